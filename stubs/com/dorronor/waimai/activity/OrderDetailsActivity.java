/*
 * Placeholder, not a stand-in: the first commit's OrderDetailsActivity still waits on the build's
 * exclusion list (issue 10). JHRoute starts it by class with its ORDER_ID; this keeps that line
 * compiling and opening a screen. Delete this file when OrderDetailsActivity comes off the list
 * (both would be copied to the same place in target/src).
 */
package com.dorronor.waimai.activity;

public class OrderDetailsActivity extends PlainScreenActivity {
    public static String ORDER_ID = "ORDER_ID";
}
