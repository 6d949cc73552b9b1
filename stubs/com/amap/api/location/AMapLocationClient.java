/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves and which
 * needs its vendor's server and a device: the members the app calls.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Locates the device through Android's LocationManager (its last known position, by GPS or else the
 * network; a run can set it) and reports the fix to the listener on the main thread.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The app has shown its privacy policy (AMap asks for it before locating); nothing to record here. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /** The user agreed to the privacy policy; nothing to record here. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * One fix from the last known position, whatever the option says; AMap, unless told to locate
     * once, keeps reporting fixes.
     */
    public void startLocation() {
        started = true;
        AMapLocation fix = new AMapLocation();
        Location known = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            known = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (known == null) {
                known = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException noPermission) {
            known = null;
        }
        if (known == null) {
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        } else {
            fix.setPosition(known.getLatitude(), known.getLongitude());
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(fix);
            }
        });
    }

    /** Stops the fixes: one not yet reported is dropped. */
    public void stopLocation() {
        started = false;
    }

    /** Stops the fixes and lets go of the listener. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
