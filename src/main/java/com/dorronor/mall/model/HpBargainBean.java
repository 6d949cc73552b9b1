package com.dorronor.mall.model;

/** Home page module "cut": the bargain products. */
public class HpBargainBean extends HpModule<HpItem> {
}
