/*
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation), which needs its vendor's
 * server, a native library and a device: the position comes from Android's LocationManager, whose
 * GPS and network providers a run sets.
 */
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static final int ERROR_NO_PERMISSION = 1;
    private static final int ERROR_NO_PROVIDER = 2;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static TencentLocationManager instance;

    private final Context context;
    private final Map<TencentLocationListener, LocationListener> requests = new HashMap<>();
    private TencentLocation lastLocation;

    private TencentLocationManager(Context context) {
        this.context = context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Waits for the next fix of the enabled providers and reports it once on the looper; without
     * the location permission or an enabled provider the listener gets that error instead.
     * Returns 0 when the request is made, else the error.
     */
    public int requestSingleFreshLocation(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        return request(listener, looper, true);
    }

    /** As requestSingleFreshLocation, on the main looper, but reports every fix until removeUpdates. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        // The request's interval is ignored here: every provider fix is reported, where the
        // vendor's SDK reports at the request's interval.
        return request(listener, Looper.getMainLooper(), false);
    }

    private int request(final TencentLocationListener listener, Looper looper, boolean once) {
        int error = 0;
        String reason = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Return codes 1 and 2 mean no permission and no provider only here; the vendor's SDK
            // gives these codes other meanings.
            error = ERROR_NO_PERMISSION;
            reason = "no location permission";
        } else if (!manager.isProviderEnabled(PROVIDERS[0]) && !manager.isProviderEnabled(PROVIDERS[1])) {
            error = ERROR_NO_PROVIDER;
            reason = "location providers are off";
        }
        if (error != 0) {
            final int code = error;
            final String why = reason;
            new Handler(looper).post(() -> listener.onLocationChanged(null, code, why));
            return error;
        }
        removeUpdates(listener);
        LocationListener updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (once) {
                    removeUpdates(listener);
                }
                lastLocation = new TencentLocation(location);
                listener.onLocationChanged(lastLocation, 0, "OK");
            }

            @Override
            public void onProviderEnabled(String provider) {
                listener.onStatusUpdate(provider, 1, provider + " on");
            }

            @Override
            public void onProviderDisabled(String provider) {
                listener.onStatusUpdate(provider, 0, provider + " off");
            }
        };
        requests.put(listener, updates);
        for (String provider : PROVIDERS) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, 0, 0, updates, looper);
            }
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener updates = requests.remove(listener);
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
        }
    }

    /** The last fix this manager reported, or null. */
    public TencentLocation getLastKnownLocation() {
        return lastLocation;
    }
}
