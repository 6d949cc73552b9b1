/*
 * Stand-in for SpringView's DensityUtil (com.liaoinstan.springview, not served by Maven Central):
 * dip2px, as JPushMsgUtil calls it.
 */
package com.liaoinstan.springview.utils;

import android.content.Context;

public class DensityUtil {
    /** Density-independent pixels to pixels of this context's screen, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
