package com.dorronor.common.model;

import java.util.List;

/** The shop page's products. */
public class Data_WaiMai_ShopDetail {

    /** A product with its specs. */
    public static class DetailEntity {
        public String photo;
        public String title;
        public String sales;
        public String unit;
        public String good;
        public String disclabel;
        public String quotalabel;
        public String price;
        public String oldprice;
        public String is_spec;
        public String is_discount;
        public int sale_sku;
        public int start_selling;
        public List<SpecsEntity> specs;

        /** One spec of a product, with its own prices. */
        public static class SpecsEntity {
            public String spec_id;
            public String price;
            public String oldprice;
            public String diffprice;
            public String is_discount;
        }
    }
}
