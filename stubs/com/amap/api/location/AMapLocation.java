/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves and which
 * needs its vendor's server and a device: the members the app calls.
 */
package com.amap.api.location;

/** A fix: its error code (LOCATION_SUCCESS for a fix) and city. */
public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;
    private int errorCode;
    private String city;
    private String cityCode;
    private double longitude;
    private double latitude;

    public int getErrorCode() {
        return errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
