package com.dorronor.mall.model;

/** Home page module "waimai_product": the recommended products. */
public class HpRecommendProduct extends HpModule<HpItem> {
}
