package com.dorronor.waimai.activity;

import android.widget.TextView;

/**
 * The order details on Google's map, opened with the order id (ORDER_ID); the order details issue
 * completes it.
 */
public class OrderDetailsGMSActivity extends BaseActivity {
    private TextView tvOrderId;

    @Override
    protected void initView() {
        tvOrderId = new TextView(this);
        setContentView(tvOrderId);
    }

    @Override
    protected void initData() {
        tvOrderId.setText(getIntent().getStringExtra(ORDER_ID));
    }
}
