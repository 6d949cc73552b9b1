package com.dorronor.common.model;

import java.io.Serializable;

/** A product of an order: which product and how many (sent on to the shop and the review screens). */
public class ProductModle implements Serializable {
    private String product_id;
    private String product_number;
    private String product_name;
    private String product_photo;
    private String product_prices;
    private String huangou_id;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_number() {
        return product_number;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_photo() {
        return product_photo;
    }

    public String getProduct_prices() {
        return product_prices;
    }

    public String getHuangou_id() {
        return huangou_id;
    }
}
