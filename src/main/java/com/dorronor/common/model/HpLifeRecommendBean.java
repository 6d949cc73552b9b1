package com.dorronor.common.model;

import com.dorronor.mall.model.HpItem;
import com.dorronor.mall.model.HpModule;

/** Home page module "lifetuijian": the life circle's categories. */
public class HpLifeRecommendBean extends HpModule<HpItem> {
}
