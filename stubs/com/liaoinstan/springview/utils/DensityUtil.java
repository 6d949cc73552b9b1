/*
 * Stand-in for SpringView's DensityUtil (com.liaoinstan.springview.utils), which no registry
 * serves: dp to pixels on the device's display.
 */
package com.liaoinstan.springview.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
