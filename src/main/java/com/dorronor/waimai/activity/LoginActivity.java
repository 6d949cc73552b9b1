package com.dorronor.waimai.activity;

import android.view.Gravity;
import android.widget.TextView;

/** The sign-in screen Utils.getLoginIntent opens: shows its title (signing in is issue 7's). */
public class LoginActivity extends BaseActivity {

    @Override
    protected void initView() {
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText(getTitle());
        setContentView(title);
    }

    @Override
    protected void initData() {
    }
}
