package com.dorronor.common.model;

/** A shop as the shop page loads it: quota is how many discounted units an order gets (empty or "0": no limit). */
public class ShopDetail {
    public String shop_id;
    public String quota;
}
