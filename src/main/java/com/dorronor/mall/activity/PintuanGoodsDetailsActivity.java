/*
 * Builds the Intent that opens a group-buy product screen, carrying the product id and,
 * optionally, a stock id and a group id as string extras.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** A group-buy product. */
public class PintuanGoodsDetailsActivity extends PlainScreenActivity {

    public static Intent buildIntent(Context context, String productId) {
        // The short form stores null stock and group ids, so readers of those extras must accept
        // null.
        return buildIntent(context, productId, null, null);
    }

    public static Intent buildIntent(Context context, String productId, String stockId, String groupId) {
        return new Intent(context, PintuanGoodsDetailsActivity.class)
                .putExtra("product_id", productId)
                .putExtra("stock_id", stockId)
                .putExtra("group_id", groupId);
    }
}
