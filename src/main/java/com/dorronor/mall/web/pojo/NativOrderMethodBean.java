package com.dorronor.mall.web.pojo;

/** An action on a mall order (order_function: show_code, pay, share, confirm) with the order's values. */
public class NativOrderMethodBean {
    public String order_function;
    public Params params;

    /**
     * All values are text. The times are seconds, so "1000" becomes 1000000 ms before any
     * millisecond date arithmetic.
     */
    public static class Params {
        public String shop_title;
        public String number;
        public String stock_name;
        /** Seconds. */
        public String pick_end_time;
        public String pick_code;
        /** "8": picked up. */
        public String order_status;
        /** Seconds. */
        public String order_end_time;
        /** Seconds. */
        public String order_create_time;
        public String order_id;
        public String order_amount;
        /** "cut": a bargain's order. */
        public String from;
        public String log_id;
        public String product_id;
        public String stock_id;
        public String solebuy;
    }
}
