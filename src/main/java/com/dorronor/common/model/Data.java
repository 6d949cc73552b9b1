package com.dorronor.common.model;

/** The signed-in user, as cached under Hawk "user". */
public class Data {
    public String face;
}
