/*
 * Placeholder, not a stand-in: the first commit's JHRoute (src/main/java/com/dorronor/common/utils)
 * still waits on the build's exclusion list (issue 7). The "mine" functions route their links
 * through it; this opens the one native page their links name, the live page, the way JHRoute
 * does (a link under the app's server, in a new task from the application context). Delete this
 * file when JHRoute comes off the list (both would be copied to the same place in target/src).
 */
package com.dorronor.common.utils;

import android.content.Intent;

import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.activity.LiveActivity;

public class JHRoute {
    public static boolean route(String url) {
        if ((Api.BASE_URL + "life/live/pages/index/index.html").equals(url)) {
            Intent intent = new Intent(MyApplication.getContext(), LiveActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getContext().startActivity(intent);
            return true;
        }
        return false;
    }
}
