package com.dorronor.common.model;

/** The answer of a payment by WeChat: the pay request for the WeChat app. */
public class Data_PaymentWeiXin {
    public WeiXinData data;

    public static class WeiXinData {
        public WxData wx_data;
    }

    public static class WxData {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        @com.google.gson.annotations.SerializedName("package")
        public String packageValue;
        public String sign;
    }
}
