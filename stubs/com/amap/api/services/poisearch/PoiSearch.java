/*
 * Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves and which asks
 * its vendor's server: the search within a bound hands on to the Tencent search stand-in's places.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/** A place search. */
public class PoiSearch {
    /** AMap's success code. */
    private static final int SUCCESS = 1000;
    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    /** What a search looks for: a keyword (empty for any), place types and a city. */
    public static class Query {
        final String keyword;

        /**
         * Types and city are dropped here; AMap's query narrows the search by them.
         */
        public Query(String keyword, String types, String city) {
            this.keyword = keyword;
        }
    }

    /** The circle a search keeps to. */
    public static class SearchBound {
        final LatLonPoint center;
        final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** The places within the bound whose name holds the keyword, nearest first, to the listener. */
    public void searchPOIAsyn() {
        // Needs a bound; AMap, without one, searches the query's city.
        LatLng center = new LatLng(bound.center.getLatitude(), bound.center.getLongitude());
        Geo2AddressParam param = new Geo2AddressParam().location(center).getPoi(true)
                .setPoiOptions(new Geo2AddressParam.PoiOptions().setPageSize(Integer.MAX_VALUE));
        new TencentSearch(context).geo2address(param, new HttpResponseListener<Geo2AddressResultObject>() {
            @Override
            public void onSuccess(int statusCode, Geo2AddressResultObject object) {
                PoiResult result = new PoiResult();
                for (Poi poi : object.result.pois) {
                    float[] distance = new float[1];
                    Location.distanceBetween(center.getLatitude(), center.getLongitude(),
                            poi.latLng.getLatitude(), poi.latLng.getLongitude(), distance);
                    if (distance[0] <= bound.radiusInMeters && poi.title.contains(query.keyword)) {
                        result.getPois().add(new PoiItem(poi.title));
                    }
                }
                // Every match comes in one result, without AMap's paging.
                listener.onPoiSearched(result, SUCCESS);
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable error) {
                listener.onPoiSearched(new PoiResult(), statusCode);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }
}
