/*
 * Builds the intent that opens the payment screen for one mall order.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** Pays a mall order: its amount, before its deadline (milliseconds). */
public class MallPayActivity extends PlainScreenActivity {

    /**
     * The amount is stored as a double extra and the deadline as a long.
     */
    public static Intent buildIntent(Context context, String orderId, double amount, long deadline) {
        return new Intent(context, MallPayActivity.class)
                .putExtra("order_id", orderId)
                .putExtra("amount", amount)
                .putExtra("deadline", deadline);
    }
}
