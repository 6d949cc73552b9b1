package com.dorronor.mall.model;

/** Home page module "keyword": the hot search words. */
public class HpKeywordBean extends HpModule<HpItem> {
}
