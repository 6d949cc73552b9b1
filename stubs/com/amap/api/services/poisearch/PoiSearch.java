/*
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves and which asks
 * its vendor's server: the members the app calls.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

/** A place search. */
public class PoiSearch {

    /** What a search looks for. */
    public static class Query {
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }
}
