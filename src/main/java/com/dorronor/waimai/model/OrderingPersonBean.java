package com.dorronor.waimai.model;

import java.io.Serializable;

/** Who orders: with several ordering persons (service staff) each has a cart of their own in the shop. */
public class OrderingPersonBean implements Serializable {
    /**
     * Serializable, so the bean can travel in an Intent extra; both fields must stay serializable.
     */
    private String orderingPersonId;
    private boolean mutiPersonOrdering;

    public String getOrderingPersonId() {
        return orderingPersonId;
    }

    public void setOrderingPersonId(String orderingPersonId) {
        this.orderingPersonId = orderingPersonId;
    }

    public boolean isMutiPersonOrdering() {
        return mutiPersonOrdering;
    }

    public void setMutiPersonOrdering(boolean mutiPersonOrdering) {
        this.mutiPersonOrdering = mutiPersonOrdering;
    }
}
