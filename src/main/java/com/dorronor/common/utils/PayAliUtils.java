package com.dorronor.common.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/** Alipay app payment. */
public class PayAliUtils {
    /** Hands the order the server prepared to Alipay; true when it was paid. */
    public static boolean payAli_app2app(Activity activity, String partner, String pkey, String content) {
        // The partner goes in front of the server's content, joined by "&".
        Map<String, String> result = new PayTask(activity).payV2("partner=" + partner + "&" + content, true);
        // Only resultStatus "9000" counts as paid; any other status, or none, gives false.
        return "9000".equals(result.get("resultStatus"));
    }
}
