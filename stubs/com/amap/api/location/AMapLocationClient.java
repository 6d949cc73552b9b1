/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves and which
 * needs its vendor's server and a device: the members the app calls.
 */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    /** The app has shown its privacy policy, and it mentions AMap. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    /** The user agreed to the privacy policy. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Stops the fixes; nothing here starts them. */
    public void stopLocation() {
    }
}
