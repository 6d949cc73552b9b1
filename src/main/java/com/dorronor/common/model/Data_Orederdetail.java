package com.dorronor.common.model;

/** The data of client/waimai/order/detail. */
public class Data_Orederdetail {
    private OrderdetailModel detail;

    public OrderdetailModel getDetail() {
        return detail;
    }
}
