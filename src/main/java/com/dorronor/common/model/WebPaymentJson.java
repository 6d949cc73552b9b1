package com.dorronor.common.model;

/** A page's payment of its order with a pay code (money: the balance). */
public class WebPaymentJson {
    public String order_id;
    public String code;
}
