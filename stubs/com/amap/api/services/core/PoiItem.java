/*
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves and which asks
 * its vendor's server: the members the app calls.
 */
package com.amap.api.services.core;

/** A place a search found. */
public class PoiItem {
    private final String title;

    public PoiItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
