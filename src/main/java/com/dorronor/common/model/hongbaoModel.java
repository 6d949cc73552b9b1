package com.dorronor.common.model;

/** The red packets an order gives to share. */
public class hongbaoModel {
    private String title;
    private String link;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }
}
