package com.dorronor.mall.model;

/** Home page module "qiang": the rush-buy products. */
public class HpRushBuyBean extends HpModule<HpItem> {
}
