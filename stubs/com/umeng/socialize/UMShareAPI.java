/*
 * Stand-in for Umeng share (com.umeng.socialize), a vendor's sharing service that can't run here:
 * no share ever leaves the app, so there is no share result to hand back to it.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
