package com.dorronor.mall.web.pojo;

/** An order a page pays, and the page to come back to. */
public class PaymentInfoBean {
    /**
     * Text as the page sends it; parse it before any arithmetic.
     */
    public String amount;
    public String order_id;
    public String rebackurl;
    public String change_id;
}
