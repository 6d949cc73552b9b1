package com.dorronor.mall.model;

/** Home page the page's list "mall": the mall shops of module "shop". */
public class ShopListBean extends HpModule<HpItem> {
}
