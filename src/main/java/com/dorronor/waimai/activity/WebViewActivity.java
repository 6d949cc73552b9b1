package com.dorronor.waimai.activity;

import android.os.Bundle;

import com.dorronor.mall.activity.WebActivity;

/** The web page at the url given as "WEB_URL": the same screen as WebActivity. */
public class WebViewActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent is replaced before super.onCreate, so from then on the screen reads the
        // extras WebActivity.buildIntent sets, not "WEB_URL".
        setIntent(WebActivity.buildIntent(this, getIntent().getStringExtra("WEB_URL")));
        super.onCreate(savedInstanceState);
    }
}
