/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps), a vendor map renderer with
 * native code that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A camera change to a new centre. */
public class CameraUpdate {
    final LatLng center;

    CameraUpdate(LatLng center) {
        this.center = center;
    }
}
