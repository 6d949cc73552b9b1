package com.dorronor.waimai.activity;

/** The cart of every shop. */
public class ShopCartActivity extends PlainScreenActivity {
}
