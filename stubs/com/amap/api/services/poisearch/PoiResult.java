/*
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves and which asks
 * its vendor's server: the members the app calls.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** The places a search found. */
public class PoiResult {
    private final ArrayList<PoiItem> pois = new ArrayList<>();

    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
