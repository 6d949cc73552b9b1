package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** A shop's page. */
public class ShopActivity extends BaseActivity {

    /** The shop id's key; order details start the shop with "TYPE" as well. */
    public static final String SHOP_ID = "TYPE";

    /** The shop with one of its products to choose. */
    public static Intent buildSelectProductIntent(Context context, String shopId, String productId) {
        return new Intent(context, ShopActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra("product_id", productId);
    }

    /** The product ids (Goods.productId) of the shop's hot list; the shop page fills it. */
    private static List<String> hotComm = new ArrayList<>();

    public static List<String> getHotComm() {
        return hotComm;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
