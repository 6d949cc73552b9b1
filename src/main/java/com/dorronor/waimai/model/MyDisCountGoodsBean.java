package com.dorronor.waimai.model;

import com.dorronor.mall.model.HpItem;
import com.dorronor.mall.model.HpModule;

/** Home page modules "waimai_discount" and "waimai_xs_discount": the discounted products. */
public class MyDisCountGoodsBean extends HpModule<MyDisCountGoodsBean.DiscountGoodsBean> {

    /** A discounted product of a shop; is_spec "1" means it has specifications to choose. */
    public static class DiscountGoodsBean extends HpItem {
        /**
         * A string compared with "1", not a boolean.
         */
        public String is_spec;
        public String shop_id;
        public String product_id;
    }
}
