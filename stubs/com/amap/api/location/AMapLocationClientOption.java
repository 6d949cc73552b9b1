/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves and which
 * needs its vendor's server and a device: the members the app calls.
 */
package com.amap.api.location;

/** The options of a location client; the stand-in always takes one fix, the latest known, without an address. */
public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocationLatest;
    private boolean needAddress = true;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
    }

    /**
     * Shares its field with onceLocationLatest here; AMap keeps the two apart.
     */
    public boolean isOnceLocation() {
        return onceLocationLatest;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocationLatest = onceLocation;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
