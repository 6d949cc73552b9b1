/*
 * Stand-in for the Tencent map SDK's location source (com.tencent.tencentmap.mapsdk.maps); the
 * map SDK draws with native code its vendor ships, which can't run here. Nothing here shows a map.
 */
package com.tencent.tencentmap.mapsdk.maps;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(android.location.Location location);
    }
}
