package com.dorronor.waimai.activity;

/** The shop's place where the app uses Google's maps: the same screen as ShopMapActivity. */
public class ShopMapActivityGMS extends ShopMapActivity {
}
