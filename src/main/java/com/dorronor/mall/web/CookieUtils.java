package com.dorronor.mall.web;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dorronor.common.utils.Api;

/** Gives a web page the signed-in user's token as a cookie (again after a sign-in), and any cookie passed. */
public class CookieUtils {
    public static void synchronizedCookie(String url, String cookie) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The token cookie is always written, empty when signed out, so a token from an earlier
        // sign-in is replaced.
        cookieManager.setCookie(url, "token=" + (Api.TOKEN == null ? "" : Api.TOKEN));
        if (!TextUtils.isEmpty(cookie)) {
            cookieManager.setCookie(url, cookie);
        }
        cookieManager.flush();
    }
}
