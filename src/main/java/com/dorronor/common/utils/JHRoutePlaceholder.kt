package com.dorronor.common.utils

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.dorronor.waimai.MyApplication

/**
 * Stands for the first commit's JHRoute (common/utils/JHRoute.java) while that file waits on the
 * build's exclusion list for its own issue: route() opens the link as a web page. Drop this file
 * when JHRoute.java comes off the list.
 */
object JHRoute {
    @JvmStatic
    fun route(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        MyApplication.getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return false
    }
}
