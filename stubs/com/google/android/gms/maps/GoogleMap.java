/*
 * Stand-in for Google Maps' GoogleMap (see MapView): keeps the markers added and the camera moved
 * to, and redraws its view.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    final List<Marker> markers = new ArrayList<>();
    private final View view;
    private CameraPosition camera;

    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
    }

    /**
     * Null until moveCamera has been called, unlike Google Maps, which always has a camera
     * position.
     */
    public CameraPosition getCameraPosition() {
        return camera;
    }
}
