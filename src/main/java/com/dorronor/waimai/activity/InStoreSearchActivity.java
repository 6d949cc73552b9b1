package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The in-shop search; its lists refresh on the EventBus message REFRESH_GOODS when the cart changes. */
public class InStoreSearchActivity extends AppCompatActivity {
    /**
     * Whoever posts and whoever receives must use this exact string.
     */
    public static final String REFRESH_GOODS = "REFRESH_GOODS";
}
