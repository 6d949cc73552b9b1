package com.dorronor.common.model;

/** The answer of a payment by Alipay: what the Alipay app needs to pay. */
public class Data_Ali {
    public AliData data;

    public static class AliData {
        public String partner;
        public String pkey;
        public String content;
    }
}
