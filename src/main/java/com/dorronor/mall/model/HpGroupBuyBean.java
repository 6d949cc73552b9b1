package com.dorronor.mall.model;

/** Home page module "pintuan": the group-buy products. */
public class HpGroupBuyBean extends HpModule<HpItem> {
}
