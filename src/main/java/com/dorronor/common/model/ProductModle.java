package com.dorronor.common.model;

import java.io.Serializable;

/** A product of an order: which product and how many. */
public class ProductModle implements Serializable {
    private String product_id;
    private String product_number;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_number() {
        return product_number;
    }
}
