package com.dorronor.mall.activity;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** A shop's yellow page, opened with its "shopId". */
public class YellowPageActivity extends PlainScreenActivity {
}
