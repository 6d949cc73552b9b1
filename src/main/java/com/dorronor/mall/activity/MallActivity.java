package com.dorronor.mall.activity;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** The mall's micro page, opened with its "pageId". */
public class MallActivity extends PlainScreenActivity {
}
