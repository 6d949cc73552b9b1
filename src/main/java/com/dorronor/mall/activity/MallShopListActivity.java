package com.dorronor.mall.activity;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** The mall's shops of a category, opened with its "cateId". */
public class MallShopListActivity extends PlainScreenActivity {
}
