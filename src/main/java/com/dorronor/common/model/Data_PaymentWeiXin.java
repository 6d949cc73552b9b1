package com.dorronor.common.model;

/** The answer of a payment by WeChat: the pay request for the WeChat app. */
public class Data_PaymentWeiXin {
    public WeiXinData data;

    public static class WeiXinData {
        public WxPayModel wx_data;
    }
}
