package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** The mall's products, of a category when started with one. */
public class IndexActivity extends PlainScreenActivity {

    public static Intent buildIntent(Context context, String cateId) {
        // A null cateId gives the products of no single category.
        return new Intent(context, IndexActivity.class).putExtra("cate_id", cateId);
    }
}
