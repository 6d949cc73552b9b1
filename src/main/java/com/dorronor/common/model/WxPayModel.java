package com.dorronor.common.model;

/** A WeChat payment the server has prepared, handed to WXUtils.payWeChat. */
public class WxPayModel {
    public String appid;
    public String partnerid;
    public String prepayid;
}
