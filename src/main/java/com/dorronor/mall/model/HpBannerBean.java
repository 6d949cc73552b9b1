package com.dorronor.mall.model;

/** Home page module "banner": the adverts. */
public class HpBannerBean extends HpModule<HpItem> {
}
