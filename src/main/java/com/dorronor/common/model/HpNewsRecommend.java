package com.dorronor.common.model;

import com.dorronor.mall.model.HpItem;
import com.dorronor.mall.model.HpModule;

/** Home page module "newstuijian": the recommended news. */
public class HpNewsRecommend extends HpModule<HpItem> {
}
