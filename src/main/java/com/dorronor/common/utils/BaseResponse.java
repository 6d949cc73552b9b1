package com.dorronor.common.utils;

/** The envelope the server answers in: error "0" with data, or another error with its message. */
public class BaseResponse<T> {
    public String error;
    public String message;
    public T data;
}
