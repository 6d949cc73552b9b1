/*
 * Stand-in for the Tencent LBS search SDK (com.tencent.lbssearch), which asks its vendor's server;
 * see TencentSearch.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** The position of an address. */
public class Address2GeoResultObject extends BaseObject {
    public Result result;

    public static class Result {
        public LatLng latLng;
    }
}
