package com.dorronor.waimai.activity;

/**
 * Base of the swipe-back screens. Its ORDER_ID is BaseActivity's, the key the order details read.
 */
public abstract class SwipeBaseActivity extends BaseActivity {
}
