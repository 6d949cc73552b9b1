/*
 * Starts the bargain product screen with its product id and, optionally, a stock id.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** A bargain product. */
public class BargainGoodsDetailsActivity extends PlainScreenActivity {

    public static Intent buildIntent(Context context, String productId) {
        // Without a stock the extra is still put, holding null.
        return buildIntent(context, productId, null);
    }

    public static Intent buildIntent(Context context, String productId, String stockId) {
        return new Intent(context, BargainGoodsDetailsActivity.class)
                .putExtra("product_id", productId)
                .putExtra("stock_id", stockId);
    }
}
