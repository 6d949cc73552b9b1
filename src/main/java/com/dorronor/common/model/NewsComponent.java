package com.dorronor.common.model;

import com.dorronor.mall.model.HpItem;
import com.dorronor.mall.model.HpModule;

/** Home page module "news": the news. */
public class NewsComponent extends HpModule<HpItem> {
}
