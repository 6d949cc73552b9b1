package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A product's page; it refreshes its counts on the EventBus message REFRESH_COMMODITY when the cart changes. */
public class ShopDetailActivity extends AppCompatActivity {
    /**
     * Listeners match on this exact string, so it must stay equal on the sending and receiving
     * sides.
     */
    public static final String REFRESH_COMMODITY = "REFRESH_PRODUCT_COMMODITY";
}
