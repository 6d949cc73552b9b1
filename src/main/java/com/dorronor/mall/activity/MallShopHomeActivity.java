package com.dorronor.mall.activity;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** A mall shop's home page, opened with its "shopId". */
public class MallShopHomeActivity extends PlainScreenActivity {
}
