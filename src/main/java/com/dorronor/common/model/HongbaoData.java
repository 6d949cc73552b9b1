package com.dorronor.common.model;

import java.util.List;

/** The red packets the home page offers the user. */
public class HongbaoData {
    public HongBao hongBao;

    public static class HongBao {
        public String title;
        public List<Item> items;
    }

    /** A red packet: its amount, the order amount it needs, its name. */
    public static class Item {
        public String title;
        public String amount;
        public String min_amount;
    }
}
