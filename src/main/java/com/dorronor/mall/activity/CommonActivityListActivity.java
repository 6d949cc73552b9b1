package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.activity.PlainScreenActivity;

/** The products of a promotion (list type rushToBuy, groupBuy or bargainList), of a category when started with one. */
public class CommonActivityListActivity extends PlainScreenActivity {

    public static Intent buildItent(Context context, String listType, String cateId) {
        // A null cateId is stored as a null extra, so no category reaches the screen.
        return new Intent(context, CommonActivityListActivity.class)
                .putExtra("list_type", listType)
                .putExtra("cate_id", cateId);
    }
}
