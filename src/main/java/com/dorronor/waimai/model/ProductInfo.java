package com.dorronor.waimai.model;

/** A product a page orders; is_spec 1 means it has several specifications to choose from. */
public class ProductInfo {
    /**
     * A string: "1" when the product has several specifications.
     */
    public String is_spec;
    public String shop_id;
    public String product_id;
}
