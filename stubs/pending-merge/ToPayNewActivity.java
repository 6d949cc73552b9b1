/*
 * NOT a stand-in: the plainest ToPayNewActivity, only so order details (issue 10) compiles while
 * the first commit's ToPayNewActivity waits on the exclusion list for issue 11. Delete this file
 * when issue 11 is merged (a duplicate class error says so).
 */
package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ToPayNewActivity extends AppCompatActivity {
    public static String MONEY = "MONEY";
    public static String ORDER_ID = "ORDER_ID";
    public static String FROM = "FROM";
    public static String TO_WAIMAI = "TO_WAIMAI";
}
