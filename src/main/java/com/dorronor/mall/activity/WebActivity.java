package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The web page at a url (issue 7 completes it). */
public class WebActivity extends AppCompatActivity {
    public static Intent buildIntent(Context context, String url) {
        return new Intent(context, WebActivity.class).putExtra("url", url);
    }
}
