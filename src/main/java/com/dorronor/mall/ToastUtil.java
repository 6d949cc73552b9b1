package com.dorronor.mall;

import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.dorronor.waimai.MyApplication;

/** The mall's toasts; debugShow tells the developer of a fault, so it shows only in a debuggable build. */
public class ToastUtil {
    public static void show(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        // resId must name a string resource.
        show(MyApplication.getContext().getString(resId));
    }

    public static void debugShow(int resId) {
        // FLAG_DEBUGGABLE is read at run time, so a build that isn't debuggable shows nothing.
        if ((MyApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            show(resId);
        }
    }
}
