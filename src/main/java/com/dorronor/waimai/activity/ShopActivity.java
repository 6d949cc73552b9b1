package com.dorronor.waimai.activity;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A shop's page: shows the shop it was opened with, extra SHOP_ID (the shop page issue completes it). */
public class ShopActivity extends BaseActivity {
    public static final String SHOP_ID = "TYPE";
    /** An earlier order's products (ArrayList of ProductModle) to put back in the cart. */
    public static final String ORDER_AGAIN = "ORDER_AGAIN";
    /** The product ids (Goods.productId) of the shop's hot list; the shop page fills it. */
    private static List<String> hotComm = new ArrayList<>();

    public static List<String> getHotComm() {
        return hotComm;
    }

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
