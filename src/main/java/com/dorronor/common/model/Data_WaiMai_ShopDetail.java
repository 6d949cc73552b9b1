package com.dorronor.common.model;

import com.dorronor.waimai.model.CateNodeInfo;

import java.util.List;

/** The shop page's data: the shop, its menu's categories, its products and the ids of its hot products. */
public class Data_WaiMai_ShopDetail {
    public ShopDetail shop;
    public List<CateNodeInfo> cates;
    public List<DetailEntity> products;
    public List<String> hot;

    /** A product with its specs. */
    public static class DetailEntity {
        public String product_id;
        public String cate_id;
        public String photo;
        public String title;
        public String sales;
        public String unit;
        public String good;
        public String disclabel;
        public String quotalabel;
        public String price;
        public String oldprice;
        public String package_price;
        public String is_spec;
        public String is_discount;
        public String is_must;
        public String is_dandian;
        public String is_half;
        public String halflabel;
        public String intro;
        public String chucan_time_label;
        public String quota;
        public int sale_sku;
        public int start_selling;
        public List<SpecsEntity> specs;

        /** One spec of a product, with its own prices. */
        public static class SpecsEntity {
            public String spec_id;
            public String spec_name;
            public String price;
            public String oldprice;
            public String diffprice;
            public String is_discount;
        }
    }
}
