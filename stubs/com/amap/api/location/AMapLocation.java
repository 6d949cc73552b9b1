/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves and which
 * needs its vendor's server and a device: the members the app calls.
 */
package com.amap.api.location;

/** A fix: its error code (LOCATION_SUCCESS for a fix), position and city. */
public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;
    /** No position could be had (no location permission, or none known to the device). */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;
    private int errorCode;
    private String city;
    private String cityCode;
    private double latitude;
    private double longitude;

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Always null in this stub; AMap fills it with the address.
     */
    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
