/*
 * Placeholder, not a stand-in: the first commit's ToPayNewActivity still waits on the build's
 * exclusion list (issue 11). NewWebFragment starts it with these extras (the values the first
 * commit's file gives them); this keeps that code compiling and opening a screen. Delete this file
 * when ToPayNewActivity comes off the list (both would be copied to the same place in target/src).
 */
package com.dorronor.waimai.activity;

public class ToPayNewActivity extends PlainScreenActivity {
    public static String MONEY = "MONEY";
    public static String ORDER_ID = "ORDER_ID";
    public static String CHANGE_ADDRESS_ID = "CHANGE_ADDRESS_ID";
    public static String FROM = "FROM";
    public static String TO_WEBVIEW = "TO_WEBVIEW";
    public static String BACK_URL = "BACK_URL";
}
