package com.dorronor.common.utils;

import android.text.TextUtils;

/** Whether a user is signed in: the sign-in screen sets the token (Api.TOKEN) that every request sends. */
public class Auth {
    public static boolean hasLogin() {
        return !TextUtils.isEmpty(Api.TOKEN);
    }
}
