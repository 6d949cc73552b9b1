package com.dorronor.common.model;

/** The red packets an order gives to share. */
public class hongbaoModel {
    private String title;
    private String imgUrl;
    private String link;
    private String desc;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }

}
