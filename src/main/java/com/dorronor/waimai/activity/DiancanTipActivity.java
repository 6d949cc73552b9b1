package com.dorronor.waimai.activity;

import android.view.Gravity;
import android.widget.TextView;

/** The order reminder screen the "mine" functions open: shows its title. */
public class DiancanTipActivity extends BaseActivity {

    @Override
    protected void initView() {
        // The screen is built in code, with no layout: one centred text showing the activity's
        // title.
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(getTitle());
        setContentView(title);
    }

    @Override
    protected void initData() {
    }
}
