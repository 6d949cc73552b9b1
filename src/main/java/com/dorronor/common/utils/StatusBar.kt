package com.dorronor.common.utils

import android.app.Activity
import com.dorronor.waimai.utils.ScreenUtils

/** The status bar's height in pixels. */
fun getStatusBarHeight(activity: Activity): Int = ScreenUtils.getStatusBarSize(activity)
