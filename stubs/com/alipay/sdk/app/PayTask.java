/*
 * Stand-in for the Alipay SDK's payment task (billing): the real one hands the order to the Alipay
 * app and Alipay's server, neither of which can run here. It answers every payment unpaid
 * (resultStatus "6001", cancelled); only a test's own call to setPaid(true) makes it answer paid ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    /** For tests only: whether the next payments are answered paid. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the order string; answers its resultStatus. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // No "result" entry, unlike the Alipay SDK's map; reading it gives null.
        Map<String, String> result = new HashMap<>();
        boolean done = paid && orderInfo != null && !orderInfo.isEmpty();
        result.put("resultStatus", done ? "9000" : "6001");
        result.put("memo", done ? "paid" : "not paid");
        return result;
    }
}
