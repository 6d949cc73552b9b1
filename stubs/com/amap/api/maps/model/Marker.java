/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a vendor map renderer with native code
 * that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.amap.api.maps.model;

import java.util.List;

/** A marker on the map; destroy takes it off. */
public class Marker {
    private final List<Marker> onMap;
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(List<Marker> onMap, MarkerOptions options) {
        this.onMap = onMap;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    /**
     * Only sets a flag; nothing is drawn, unlike AMap.
     */
    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void destroy() {
        onMap.remove(this);
    }
}
