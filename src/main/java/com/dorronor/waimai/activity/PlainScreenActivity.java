package com.dorronor.waimai.activity;

import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

/**
 * A screen the app opens whose content is not part of this app's code yet: it shows its title (its
 * label) and the values it was started with.
 */
public abstract class PlainScreenActivity extends BaseActivity {

    @Override
    protected void initView() {
        StringBuilder shown = new StringBuilder(getTitle());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The keys are sorted so the lines come out in the same order every time, whatever
            // order the Bundle keeps them in.
            for (String key : new TreeSet<>(extras.keySet())) {
                shown.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        TextView text = new TextView(this);
        // This is 16 dp in pixels. On a density-2 screen it is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(shown);
        setContentView(text);
    }

    @Override
    protected void initData() {
    }
}
