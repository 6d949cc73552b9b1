/*
 * Shows a web page in a NewWebFragment that fills the screen. Callers build the Intent with the
 * link under the key "url", and initView reads the link back to create the fragment.
 */
package com.dorronor.mall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorronor.waimai.activity.BaseActivity;
import com.dorronor.waimai.fragment.NewWebFragment;

/** The web page: a link shown in NewWebFragment. */
public class WebActivity extends BaseActivity {
    private static final String URL = "url";

    /** From a context that is not an activity (JHRoute's application context) in a new task. */
    public static Intent buildIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class).putExtra(URL, url);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; from an activity, the screen stays in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Never adds the new-task flag, so the caller must start it from an activity or add the flag
     * itself.
     */
    public static Intent buildIntentWithoutFlag(Context context, String url) {
        return new Intent(context, WebActivity.class).putExtra(URL, url);
    }

    @Override
    protected void initView() {
        // After recreation the fragment manager restores the existing fragment, and this check
        // keeps a second copy from being stacked on it.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, NewWebFragment.newInstance(getIntent().getStringExtra(URL)))
                    .commitNow();
        }
    }

    @Override
    protected void initData() {
    }
}
