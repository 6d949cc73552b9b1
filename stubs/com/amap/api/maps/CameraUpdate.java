/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a vendor map renderer with native code
 * that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** A camera change: a whole position, or a new centre that keeps zoom, tilt and bearing. */
public class CameraUpdate {
    private final CameraPosition position;
    private final LatLng center;

    CameraUpdate(CameraPosition position, LatLng center) {
        this.position = position;
        this.center = center;
    }

    CameraPosition apply(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(center, current.zoom, current.tilt, current.bearing);
    }
}
