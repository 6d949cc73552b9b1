package com.dorronor.waimai.model;

/**
 * A shop as the shop lists show it.
 */
public class BusinessBean {
    /**
     * All fields are strings as the server sends them, numbers included.
     */
    public String shop_id;
    public String title;
    public String logo;
    public String score;
    public String sales;
    public String juli;
    public String min_amount;
    public String freight;
}
