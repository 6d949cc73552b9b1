package com.dorronor.waimai.activity;

import android.widget.TextView;

import com.dorronor.waimai.R;

/** A shop's place (extras "lat", "lng" and, when given, "address"); the map itself is a vendor's view that can't run here. */
public class ShopMapActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop_map);
    }

    @Override
    protected void initData() {
        String address = getIntent().getStringExtra("address");
        ((TextView) findViewById(R.id.tv_map_address)).setText(address == null ? "" : address);
        ((TextView) findViewById(R.id.tv_map_location)).setText(getString(R.string.shop_map_location,
                getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0)));
    }
}
