package com.dorronor.common.model;

/** The signed-in user. */
public class Data {
    /** The account balance. */
    public String money;

    public String getMoney() {
        return money;
    }
}
