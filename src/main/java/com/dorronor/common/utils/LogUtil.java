package com.dorronor.common.utils;

import android.util.Log;

/** Debug log under the app's tag. */
public class LogUtil {
    /**
     * Every message carries this one tag, so one logcat filter shows them all.
     */
    private static final String TAG = "waimai";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
