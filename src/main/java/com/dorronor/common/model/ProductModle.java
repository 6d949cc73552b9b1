package com.dorronor.common.model;

import java.io.Serializable;

/** A product of an order (sent on to the review screens, so Serializable). */
public class ProductModle implements Serializable {
    private String product_id;
    private String product_name;
    private String product_photo;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_photo() {
        return product_photo;
    }
}
