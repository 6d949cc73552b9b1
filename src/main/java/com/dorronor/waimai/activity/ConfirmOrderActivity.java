package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;

/** Confirms an order of a shop's product. */
public class ConfirmOrderActivity extends PlainScreenActivity {

    public static Intent buildIntentForProduct(Context context, String shopId, String productId, String specId,
                                               int number, String specName) {
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra("shop_id", shopId)
                .putExtra("product_id", productId)
                .putExtra("spec_id", specId)
                .putExtra("number", number)
                .putExtra("spec_name", specName);
    }

    /** The products as the page put them together, with its promotion, and whether it is picked up at the shop. */
    public static Intent buildIntentForProduct(Context context, String shopId, String productId, String products,
                                               String huodongId, int isZiti) {
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra("shop_id", shopId)
                .putExtra("product_id", productId)
                .putExtra("products", products)
                .putExtra("huodong_id", huodongId)
                .putExtra("is_ziti", isZiti);
    }
}
