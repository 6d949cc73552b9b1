package com.dorronor.common.model;

import com.dorronor.mall.model.HpItem;
import com.dorronor.mall.model.HpModule;

/** Home page module "lifelist": the life circle's posts. */
public class LifeComponent extends HpModule<HpItem> {
}
