package com.dorronor.common.model;

import java.io.Serializable;
import java.util.List;

/** A product of an order (sent on to the shop and the review screens, so Serializable). */
public class ProductModle implements Serializable {
    private String product_id;
    private String product_name;
    private String product_number;
    private String product_prices;
    private String product_oldprices;
    private String product_photo;
    private String is_discount;
    private String huangou_id;
    private List<SpecificationEntity> specification;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_number() {
        return product_number;
    }

    public String getProduct_prices() {
        return product_prices;
    }

    public String getProduct_oldprices() {
        return product_oldprices;
    }

    public String getProduct_photo() {
        return product_photo;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public String getHuangou_id() {
        return huangou_id;
    }

    public List<SpecificationEntity> getSpecification() {
        return specification;
    }

    /** One chosen specification of the product, e.g. its size. */
    public static class SpecificationEntity implements Serializable {
        public String val;
    }
}
