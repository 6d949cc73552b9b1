package com.dorronor.mall.model;

/** Home page module "tuijian": the recommended entries. */
public class HpRecommendBean extends HpModule<HpItem> {
}
