package com.dorronor.mall.model;

/** One entry of a home page module: what its row shows, and the link a tap on it opens. */
public class HpItem {
    public String title;
    public String photo;
    public String intro;
    public String price;
    /**
     * Passed unchanged to the home link handler when the row is tapped.
     */
    public String link;
}
