package com.dorronor.common.model;

/** An answer whose data is not read: its error code and message. */
public class SharedResponse {
    public String error;
    public String message;
}
