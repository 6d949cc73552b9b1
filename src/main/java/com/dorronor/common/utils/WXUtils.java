package com.dorronor.common.utils;

import android.app.Activity;

import com.dorronor.common.model.Data_PaymentWeiXin;

public class WXUtils {
    /** Pays through the WeChat app; in this plain form nothing is paid (issue 11 hands it to the billing stand-in). */
    public static void payWeChat(Activity activity, Data_PaymentWeiXin.WxData request) {
    }
}
