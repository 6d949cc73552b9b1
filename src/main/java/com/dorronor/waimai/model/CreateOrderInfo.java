package com.dorronor.waimai.model;

/** An order a page has put together: the products as the order confirmation takes them. */
public class CreateOrderInfo {
    public String shop_id;
    public String product_id;
    /**
     * One string, not a list: the whole product selection in the form the order confirmation
     * takes.
     */
    public String products;
    public String huodong_id;
    public String is_ziti;
}
