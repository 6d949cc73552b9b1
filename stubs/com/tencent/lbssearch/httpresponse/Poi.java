/*
 * Stand-in for the Tencent LBS search SDK (com.tencent.lbssearch), which asks its vendor's server;
 * see TencentSearch.
 */
package com.tencent.lbssearch.httpresponse;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A place near a reverse-geocoded position. */
public class Poi {
    public String title;
    public String address;
    public LatLng latLng;
}
