package com.dorronor.waimai.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

public class ScreenUtils {

    /** The status bar takes the colour of the screen's title bar, so the two read as one. */
    public static void setImmersive(Context context, View titleBar) {
        if (context instanceof Activity && titleBar.getBackground() instanceof ColorDrawable) {
            ((Activity) context).getWindow().setStatusBarColor(((ColorDrawable) titleBar.getBackground()).getColor());
        }
    }
}
