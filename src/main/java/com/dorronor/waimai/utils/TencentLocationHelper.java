/*
 * Feeds Tencent location fixes to a map, as its LocationSource, and to an optional
 * LocationCallback. The map path runs continuous updates from activate until deactivate, and
 * startLocation asks for a single fresh fix on the main looper. Both report to onLocationChanged,
 * which stores the fix, converts it to an android.location.Location for the map and passes the raw
 * fix to the callback.
 */
package com.dorronor.waimai.utils;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;

public class TencentLocationHelper implements LocationSource, TencentLocationListener {

    private Context mContext;

    /**
     * The last fix seen, either received in onLocationChanged or read by getLastLocationLatLng.
     */
    private TencentLocation mLastLocation;

    private OnLocationChangedListener mOnLocationChangedListener;

    /**
     * Set only by startLocation. Once set, it also receives fixes and status from the map's
     * continuous updates.
     */
    private LocationCallback mLocationCallback;


    public TencentLocationHelper(Context context) {
        mContext = context;
    }

    /**
     * 位置改变回调
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Error 0 is a fix; any other error goes to onLocationFailed.
        if (error == 0) {
            // This Location goes to the map's listener once activate has set it.
            Location location = new Location("TencentLocation");
            // Copies only accuracy, altitude, bearing, position, speed and time. Other Location
            // fields keep their defaults.
            location.setAccuracy(tencentLocation.getAccuracy());
            location.setAltitude(tencentLocation.getAltitude());
            location.setBearing(tencentLocation.getBearing());
            location.setLatitude(tencentLocation.getLatitude());
            location.setLongitude(tencentLocation.getLongitude());
            location.setSpeed(tencentLocation.getSpeed());
            location.setTime(tencentLocation.getTime());
            mLastLocation = tencentLocation;
            if (mOnLocationChangedListener != null) {
                mOnLocationChangedListener.onLocationChanged(location);
            }
            if (mLocationCallback != null) {
                mLocationCallback.onLocation(tencentLocation);
            }
        } else if (mLocationCallback != null) {
            // Failures reach only the callback, never the map listener.
            mLocationCallback.onLocationFailed(error, reason);
        }
    }

    /**
     * 状态改变
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        if (mLocationCallback != null) {
            // Passes status == 1 as the enable flag, together with the provider name.
            mLocationCallback.onStatus(status == 1, name);
        }
    }

    /**
     * 此方法在 mapView.getMap().setLocationSource(this); 时激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // From here on each fix also goes to this map listener.
        mOnLocationChangedListener = listener;
        // Uses the default request settings, unlike the request level that startLocation sets.
        TencentLocationManager.getInstance(mContext).requestLocationUpdates(TencentLocationRequest.create(), this);

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // 移除定位请求
        TencentLocationManager.getInstance(mContext).removeUpdates(this);
    }

    public void startLocation(LocationCallback callback) {
        // The callback stays set for all later fixes, not just this single request.
        mLocationCallback = callback;
        TencentLocationManager manager = TencentLocationManager.getInstance(mContext);
        TencentLocationRequest request  = TencentLocationRequest.create()
                .setRequestLevel(4);
        manager.requestSingleFreshLocation(request, this, Looper.getMainLooper());
    }

    /**
     * Prefers the manager's last known location and falls back to the stored fix when that is
     * null. It returns null if neither exists.
     */
    public TencentLocation getLastLocationLatLng() {
        TencentLocation lastLocation = TencentLocationManager.getInstance(mContext).getLastKnownLocation();
        if (lastLocation != null) {
            mLastLocation = lastLocation;
        }
        return mLastLocation;
    }

    /**
     * Reads the manager directly and leaves the stored fix unchanged.
     */
    public TencentLocation getLastLocation() {
        return TencentLocationManager.getInstance(mContext).getLastKnownLocation();
    }

    public interface LocationCallback {

        void onLocation(TencentLocation location);

        void onLocationFailed(int error, String reason);

        void onStatus(boolean enable, String name);
    }
}
