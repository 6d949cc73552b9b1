/*
 * Gives only a plain intent to open the search screen; it carries no extras.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** Searching the mall's products. */
public class MallSearchActivity extends PlainScreenActivity {

    public static Intent buildIntent(Context context) {
        return new Intent(context, MallSearchActivity.class);
    }
}
