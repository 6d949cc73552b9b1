package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The web page screen, showing the page at the url it was started with; the web issue completes it.
 */
public class WebActivity extends AppCompatActivity {
    public static final String URL = "url";

    public static Intent buildIntentWithoutFlag(Context context, String url) {
        return new Intent(context, WebActivity.class).putExtra(URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
