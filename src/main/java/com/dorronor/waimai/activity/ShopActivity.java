package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorronor.waimai.model.OrderingPersonBean;

import java.util.ArrayList;
import java.util.List;

/** A shop's page: shows the shop it was opened with, extra SHOP_ID (the shop page issue completes it). */
public class ShopActivity extends BaseActivity {
    public static final String SHOP_ID = "TYPE";
    /** The product ids (Goods.productId) of the shop's hot list; the shop page fills it. */
    private static List<String> hotComm = new ArrayList<>();

    public static List<String> getHotComm() {
        return hotComm;
    }

    /** The shop with one of its products to choose. */
    public static Intent buildSelectProductIntent(Context context, String shopId, String productId) {
        return new Intent(context, ShopActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra("product_id", productId);
    }

    /** The shop where several people order together. */
    public static Intent buildMultiPersonOrderingIntent(Context context, String shopId, OrderingPersonBean orderingPerson) {
        return new Intent(context, ShopActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra("ordering_person_id", orderingPerson.getOrderingPersonId());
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
