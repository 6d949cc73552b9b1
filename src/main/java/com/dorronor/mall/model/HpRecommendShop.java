package com.dorronor.mall.model;

import com.dorronor.waimai.model.HomeShopItems;

/** Home page module "waimai_shop": the recommended shops. */
public class HpRecommendShop extends HpModule<HomeShopItems.ShopItem> {
}
