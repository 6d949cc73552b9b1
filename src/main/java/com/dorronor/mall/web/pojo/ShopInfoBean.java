package com.dorronor.mall.web.pojo;

/** A shop (and product) a page opens. */
public class ShopInfoBean {
    public String shop_id;
    /**
     * Both ids are text, as the page sends them.
     */
    public String product_id;
}
