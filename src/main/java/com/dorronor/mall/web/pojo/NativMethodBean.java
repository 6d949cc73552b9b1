package com.dorronor.mall.web.pojo;

/** A page's call of the bridge: the method's name and its parameters as JSON text. */
public class NativMethodBean {
    public String function_name;
    /**
     * Still JSON text here; each method parses it for its own values.
     */
    public String params;
}
