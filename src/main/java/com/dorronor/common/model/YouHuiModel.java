package com.dorronor.common.model;

/** A discount of an order: its name and the amount it takes off. */
public class YouHuiModel {
    private String title;
    private String amount;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }
}
