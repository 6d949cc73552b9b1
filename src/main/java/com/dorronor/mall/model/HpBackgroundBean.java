package com.dorronor.mall.model;

/** Home page module "background": the page's colour (hex without "#") and image. */
public class HpBackgroundBean {
    /**
     * Hex without "#", so "ff0000" needs a "#" before it is parsed as a colour.
     */
    public String background_color;
    public String background;
}
