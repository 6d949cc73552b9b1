/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps), a vendor map renderer with
 * native code that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
