/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a vendor map renderer with native code
 * that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new com.amap.api.maps.model.LatLng(0, 0), 10, 0, 0);
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private float minZoomLevel = 3;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMinZoomLevel(float zoom) {
        minZoomLevel = zoom;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** Moves the camera at once (nothing is drawn to animate) and reports the move as finished. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        CameraPosition next = update.apply(camera);
        camera = new CameraPosition(next.target, Math.max(next.zoom, minZoomLevel), next.tilt, next.bearing);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Every marker added, on screen or not; AMap gives only those in view.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * Package-private here, while AMap's clear is public.
     */
    void clear() {
        markers.clear();
    }
}
