package com.dorronor.waimai.model;

import com.dorronor.mall.model.HpItem;
import com.dorronor.mall.model.HpModule;

/** The home page's list "waimai": the waimai shops of module "shop". */
public class HomeShopItems extends HpModule<HomeShopItems.ShopItem> {

    /** A waimai shop: its id, category and discounts. */
    public static class ShopItem extends HpItem {
        public String shop_id;
        public String cate_id;
        /**
         * The shop's discounts, as one string.
         */
        public String youhui;
    }
}
