package com.dorronor.common.model;

/** The answer of client/waimai/order/change_addr: a change_id and its amount when the change costs more. */
public class Response_WaiMai_Change_Address {
    public String error;
    public String message;
    public ChangeData data;

    public ChangeData getData() {
        return data;
    }

    public static class ChangeData {
        private String change_id;
        private String amount;

        public String getChange_id() {
            return change_id;
        }

        public String getAmount() {
            return amount;
        }
    }
}
