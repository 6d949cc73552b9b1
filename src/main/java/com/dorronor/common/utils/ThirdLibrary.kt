package com.dorronor.common.utils

import android.content.Context
import com.amap.api.location.AMapLocationClient

/** After the user agreed to the privacy policy: the third-party libraries that need the agreement learn of it. */
fun initThirdLibrary(context: Context) {
    // Call only after the user agreed: this tells AMap the policy was shown and accepted.
    AMapLocationClient.updatePrivacyShow(context, true, true)
    AMapLocationClient.updatePrivacyAgree(context, true)
}
