package com.dorronor.mall.widget

import android.content.Context
import android.util.TypedValue

/** dp in pixels on this screen. */
fun dp2px(dp: Int, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
