/*
 * Stand-in for the WeChat open SDK's payment request (billing): the real one hands the prepared
 * payment to the WeChat app and WeChat's server, neither of which can run here. It answers every
 * payment unpaid; only a test's own call to setPaid(true) makes it answer paid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXPayApi {
    private static volatile boolean paid;
    private final String appId;

    /** For tests only: whether the next payments are answered paid. */
    public static void setPaid(boolean paid) {
        WXPayApi.paid = paid;
    }

    public WXPayApi(Context context, String appId) {
        this.appId = appId;
    }

    /** Pays the prepared payment; true when it was paid. */
    public boolean pay(String partnerId, String prepayId) {
        return paid && appId != null && prepayId != null && !prepayId.isEmpty();
    }
}
