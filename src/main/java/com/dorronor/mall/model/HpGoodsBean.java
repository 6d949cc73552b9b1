package com.dorronor.mall.model;

/** Home page module "product": its title (the products come in the page's list "product", GoodsBean). */
public class HpGoodsBean extends HpModule<HpItem> {
}
