package com.dorronor.mall.web.pojo;

/** A link to load. */
public class UrlBean {
    /**
     * WebPayViewModel posts this to its observers as it is, null included.
     */
    public String url;
}
