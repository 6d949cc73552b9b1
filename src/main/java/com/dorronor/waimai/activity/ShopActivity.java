package com.dorronor.waimai.activity;

import android.widget.TextView;

/**
 * The shop page (its own issue completes it): shows the shop it was opened with, extra SHOP_ID.
 */
public class ShopActivity extends BaseActivity {
    public static final String SHOP_ID = "TYPE";

    @Override
    protected void initView() {
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(SHOP_ID));
        setContentView(text);
    }

    @Override
    protected void initData() {
    }
}
