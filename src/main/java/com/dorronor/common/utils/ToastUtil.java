/*
 * Shows a short toast on the application context, so no activity is needed; the resource form
 * looks the text up first.
 */
package com.dorronor.common.utils;

import android.widget.Toast;

import com.dorronor.waimai.MyApplication;

public class ToastUtil {
    public static void show(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(MyApplication.getContext().getString(resId));
    }
}
