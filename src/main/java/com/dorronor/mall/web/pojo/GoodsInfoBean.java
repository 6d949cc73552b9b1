package com.dorronor.mall.web.pojo;

/** A product a page opens; true_type 0 or 1 rush buy, 2 bargain, 3 group buy. */
public class GoodsInfoBean {
    public String product_id;
    /**
     * Held as text, so its values are strings such as "2", not numbers.
     */
    public String true_type;
}
