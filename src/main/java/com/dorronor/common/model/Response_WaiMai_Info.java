package com.dorronor.common.model;

/** The answer of client/waimai/shop/info. */
public class Response_WaiMai_Info {
    public String error;
    public String message;
    public Data_WaiMai_Info data;
}
