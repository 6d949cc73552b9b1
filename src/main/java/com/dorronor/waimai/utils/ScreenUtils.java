package com.dorronor.waimai.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;

public class ScreenUtils {

    /** The status bar takes the colour of the screen's title bar, so the two read as one. */
    public static void setImmersive(Context context, View titleBar) {
        // Only a plain colour background can be copied; any other background leaves the status bar
        // as it was.
        if (context instanceof Activity && titleBar.getBackground() instanceof ColorDrawable) {
            ((Activity) context).getWindow().setStatusBarColor(((ColorDrawable) titleBar.getBackground()).getColor());
        }
    }

    /** The status bar's height in pixels. */
    public static int getStatusBarSize(Activity activity) {
        // Read from the platform's own dimen; 0 when the system does not define it.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The screen's size and density. */
    public static DisplayMetrics getScreenSize(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
