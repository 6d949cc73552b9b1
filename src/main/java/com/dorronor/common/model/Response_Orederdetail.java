package com.dorronor.common.model;

/** The answer of client/waimai/order/detail. */
public class Response_Orederdetail {
    public String error;
    public String message;
    private Data_Orederdetail data;

    public Data_Orederdetail getData() {
        return data;
    }
}
