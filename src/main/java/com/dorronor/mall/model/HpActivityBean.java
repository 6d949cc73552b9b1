package com.dorronor.mall.model;

/** Home page module "activity": the activities. */
public class HpActivityBean extends HpModule<HpItem> {
}
