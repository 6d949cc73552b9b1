/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a vendor map renderer with native code
 * that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
