/*
 * Temporary, for the build only: the real OrderDetailsActivity (src/main) still waits on the pom's
 * exclusion list for the order details issue, and ToPayNewActivity.goBack() opens it. Delete this
 * file when that one comes off the list.
 */
package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

public class OrderDetailsActivity extends AppCompatActivity {
}
