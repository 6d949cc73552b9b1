/*
 * Stand-in for the Tencent location SDK's fix (com.tencent.map.geolocation), whose SDK needs its
 * vendor's server and a device: a fix that Android's LocationManager reported.
 */
package com.tencent.map.geolocation;

import android.location.Location;

public class TencentLocation {
    private final Location location;

    TencentLocation(Location location) {
        this.location = location;
    }

    public float getAccuracy() {
        return location.getAccuracy();
    }

    public double getAltitude() {
        return location.getAltitude();
    }

    public float getBearing() {
        return location.getBearing();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getSpeed() {
        return location.getSpeed();
    }

    public long getTime() {
        return location.getTime();
    }

    /** The name of the place at the fix: Android's LocationManager names none. */
    public String getName() {
        return null;
    }
}
