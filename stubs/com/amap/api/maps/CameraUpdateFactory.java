/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a vendor map renderer with native code
 * that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position, null);
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(null, latLng);
    }
}
