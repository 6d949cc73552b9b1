package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.model.OrderingPersonBean;

/** A shop's page. */
public class ShopActivity extends PlainScreenActivity {

    /** The shop id's key; order details start the shop with "TYPE" as well. */
    public static final String SHOP_ID = "TYPE";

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
}
