package com.dorronor.mall.model;

/** Home page the page's list "product": the products of module "product". */
public class GoodsBean extends HpModule<HpItem> {
}
