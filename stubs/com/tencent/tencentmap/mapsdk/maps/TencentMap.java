/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps), a vendor map renderer with
 * native code that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.tencent.tencentmap.mapsdk.maps;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    final List<TencentMapGestureListener> gestureListeners = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng center = new LatLng(0, 0);

    public void addTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.add(listener);
    }

    public void removeTencentMapGestureListener(TencentMapGestureListener listener) {
        gestureListeners.remove(listener);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Moves the camera at once (nothing is drawn to animate) and reports the move as finished. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        center = update.center;
        if (callback != null) {
            callback.onFinish();
        }
    }

    public LatLng getCameraCenter() {
        return center;
    }

    public List<Marker> getScreenMarkers() {
        return new ArrayList<>(markers);
    }
}
