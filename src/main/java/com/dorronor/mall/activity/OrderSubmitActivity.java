/*
 * Builds the Intent that opens the mall order confirmation screen, carrying the product, stock,
 * group and log ids, the quantity and the maximum quantity as extras.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** Confirms a mall order of a product's stock. */
public class OrderSubmitActivity extends PlainScreenActivity {

    /**
     * number and maxNumber are stored as int extras and the rest as strings, so a reader must
     * fetch them with these same keys and types.
     */
    public static Intent buildIntent(Context context, String productId, String stockId, int number, String solebuy,
                                     String groupId, String logId, int maxNumber) {
        return new Intent(context, OrderSubmitActivity.class)
                .putExtra("product_id", productId)
                .putExtra("stock_id", stockId)
                .putExtra("number", number)
                .putExtra("solebuy", solebuy)
                .putExtra("group_id", groupId)
                .putExtra("log_id", logId)
                .putExtra("max_number", maxNumber);
    }
}
