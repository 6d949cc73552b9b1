package com.dorronor.common.model;

/** The signed-in member (client/member/info). */
public class Response_Mine {
    public String error;
    public String message;
    public Data data;

    public Data getData() {
        return data;
    }
}
