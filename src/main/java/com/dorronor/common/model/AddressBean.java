package com.dorronor.common.model;

/** An address with its position. */
public class AddressBean {
    public String addr;
    public String lat;
    public String lng;
}
