package com.dorronor.waimai.model;

import com.dorronor.mall.model.HpItem;
import com.dorronor.mall.model.HpModule;

/** Home page module "gonggao": the notices. */
public class HomeGonggaoBean extends HpModule<HpItem> {
}
