package com.dorronor.common.utils;

import android.app.Activity;

public class PayAliUtils {
    /** Pays through the Alipay app; in this plain form nothing is paid (issue 11 hands it to the billing stand-in). */
    public static void payAli_app2app(Activity activity, String partner, String pkey, String content) {
    }
}
