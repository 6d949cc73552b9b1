package com.dorronor.common.model;

import com.dorronor.mall.model.HongbaoBean;

import java.util.List;

/** An order before it is placed: the shop, the products with their prices and fees, and what the customer can choose. */
public class Data_WaiMai_PreOrder {
    public ShopDetail shop;
    public List<Product> products;
    public String product_number;
    public String product_amount;
    public String package_price;
    public String freight;
    /** What a first order in the shop takes off ("0": none). */
    public String first_order;
    public String tip;
    public List<Addr> addrs;
    /** The service times to choose from, the first one "as soon as possible". */
    public List<String> times;
    /** The customer's red packets, and the shop's coupons. */
    public List<HongbaoBean> hongbaos;
    public List<HongbaoBean> coupons;
    /** The delivery card the order can buy (null when none): no delivery fee while it lasts. */
    public VipCard vip_card;

    public static class Product {
        public String title;
        public String number;
        public String amount;
    }

    public static class Addr {
        public String addr_id;
        public String contact;
        public String mobile;
        public String addr;
        public String house;
    }

    public static class VipCard {
        public String card_id;
        public String title;
        public String price;
        public String days;
        public String intro;
    }
}
