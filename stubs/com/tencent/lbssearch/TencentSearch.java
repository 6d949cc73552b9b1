/*
 * Stand-in for the Tencent LBS search SDK (com.tencent.lbssearch), which asks its vendor's server:
 * it searches the places of pois.json beside it (keyword match within a city, nearest by distance,
 * none farther than 50 km for reverse geocoding)
 * and answers on the main thread, as the SDK does.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TencentSearch {
    private static final int NOT_FOUND = 404;
    private static final int NO_DATA = 500;
    /** Reverse geocoding finds no address when no place of pois.json is this near the position. */
    private static final double NEAR_METRES = 50_000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored in this stub.
     */
    public TencentSearch(Context context) {
    }

    /** The places whose name or address holds the keyword, in the region's city, at most pageSize. */
    public void search(SearchParam param, HttpResponseListener<BaseObject> listener) {
        answer(listener, () -> {
            List<Place> found = match(param.keyword, param.region.city);
            if (found.isEmpty() && param.region.autoExtend) {
                found = match(param.keyword, "");
            }
            SearchResultObject result = new SearchResultObject();
            result.data = new ArrayList<>();
            for (Place place : found.subList(0, Math.min(param.pageSize, found.size()))) {
                SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
                data.title = place.title;
                data.address = place.address;
                data.latLng = place.latLng;
                result.data.add(data);
            }
            return result;
        });
    }

    /** The position of the first place whose name or address holds the address; none is a failure. */
    public void address2geo(Address2GeoParam param, HttpResponseListener<Address2GeoResultObject> listener) {
        answer(listener, () -> {
            List<Place> found = match(param.address, "");
            if (found.isEmpty()) {
                throw new SearchException(NOT_FOUND, "no place matches " + param.address);
            }
            Address2GeoResultObject result = new Address2GeoResultObject();
            result.result = new Address2GeoResultObject.Result();
            result.result.latLng = found.get(0).latLng;
            return result;
        });
    }

    /**
     * The nearest place's address and city and, with getPoi, the asked page of places, nearest first;
     * a failure when no place is within NEAR_METRES.
     */
    public void geo2address(Geo2AddressParam param, HttpResponseListener<Geo2AddressResultObject> listener) {
        answer(listener, () -> {
            List<Place> places = new ArrayList<>(places());
            if (places.isEmpty()) {
                throw new SearchException(NO_DATA, "no places");
            }
            LatLng at = param.location;
            Collections.sort(places, Comparator.comparingDouble(place -> distance(at, place.latLng)));
            if (distance(at, places.get(0).latLng) > NEAR_METRES) {
                throw new SearchException(NOT_FOUND, "no place near " + at.getLatitude() + "," + at.getLongitude());
            }
            Geo2AddressResultObject result = new Geo2AddressResultObject();
            result.result = new Geo2AddressResultObject.Result();
            result.result.address = places.get(0).address;
            result.result.city = places.get(0).city;
            result.result.cityCode = places.get(0).cityCode;
            if (param.getPoi) {
                int from = Math.min((param.poiOptions.pageIndex - 1) * param.poiOptions.pageSize, places.size());
                int to = Math.min(from + param.poiOptions.pageSize, places.size());
                result.result.pois = new ArrayList<>();
                for (Place place : places.subList(from, to)) {
                    Poi poi = new Poi();
                    poi.title = place.title;
                    poi.address = place.address;
                    poi.latLng = place.latLng;
                    result.result.pois.add(poi);
                }
            }
            return result;
        });
    }

    private interface Answer<T> {
        T get() throws Exception;
    }

    private static class SearchException extends Exception {
        final int code;

        SearchException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The lookup, including the first read of pois.json, runs on the calling thread, and only the
     * listener call is posted to the main thread, whereas the SDK does its request in the
     * background.
     */
    private <T> void answer(HttpResponseListener<? super T> listener, Answer<T> answer) {
        try {
            T result = answer.get();
            handler.post(() -> listener.onSuccess(200, result));
        } catch (SearchException e) {
            handler.post(() -> listener.onFailure(e.code, e.getMessage(), e));
        } catch (Exception e) {
            handler.post(() -> listener.onFailure(NO_DATA, String.valueOf(e.getMessage()), e));
        }
    }

    private static class Place {
        String title;
        String address;
        String city;
        String cityCode;
        LatLng latLng;
    }

    private static List<Place> places;

    private static synchronized List<Place> places() throws Exception {
        if (places == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = TencentSearch.class.getResourceAsStream("pois.json")) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            JSONObject cities = json.getJSONObject("cities");
            JSONArray array = json.getJSONArray("pois");
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Place place = new Place();
                place.title = item.getString("title");
                place.address = item.getString("address");
                place.city = item.getString("city");
                place.cityCode = cities.getString(place.city);
                place.latLng = new LatLng(item.getDouble("lat"), item.getDouble("lng"));
                list.add(place);
            }
            places = list;
        }
        return places;
    }

    private static List<Place> match(String keyword, String city) throws Exception {
        List<Place> found = new ArrayList<>();
        String word = keyword == null ? "" : keyword.trim().toLowerCase();
        for (Place place : places()) {
            boolean inCity = city == null || city.isEmpty() || city.equals(place.city);
            if (inCity && !word.isEmpty() && (place.title.toLowerCase().contains(word) || place.address.toLowerCase().contains(word))) {
                found.add(place);
            }
        }
        return found;
    }

    private static double distance(LatLng from, LatLng to) {
        float[] metres = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), metres);
        return metres[0];
    }
}
