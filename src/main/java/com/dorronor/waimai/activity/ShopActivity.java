package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** A shop's page (issue 6 completes it). */
public class ShopActivity extends AppCompatActivity {
    /** Extra: the shop's id. */
    public static final String SHOP_ID = "SHOP_ID";
    /** Extra: the products (ArrayList of ProductModle) of an order to put in the cart again. */
    public static final String ORDER_AGAIN = "ORDER_AGAIN";
}
