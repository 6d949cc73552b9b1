package com.dorronor.common.model;

/** The server's answer to paying an order: what the client payment flow needs to go on. */
public class Data_WaiMai_PayOrder {
    /** "1": the server finished the payment itself. */
    public String go_order_detail;
    /** The page a friend pays on (code "friend"). */
    public String friendpay_link;
    /** Alipay (code "alipay"). */
    public String partner;
    public String pkey;
    public String content;
    /** WeChat (code "wxpay"). */
    public WxPayModel wx_data;
}
