package com.dorronor.common.model;

/** The shop of an order. */
public class WaimaiModel {
    private String shop_id;
    private String title;
    private String logo;
    private String phone;
    private String lat;
    private String lng;

    public String getShop_id() {
        return shop_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
