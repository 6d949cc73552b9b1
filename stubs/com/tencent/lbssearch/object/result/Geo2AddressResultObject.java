/*
 * Stand-in for the Tencent LBS search SDK (com.tencent.lbssearch), which asks its vendor's server;
 * see TencentSearch.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.Poi;

import java.util.List;

/** The address of a position: the nearest place's address and city, and the places nearby. */
public class Geo2AddressResultObject extends BaseObject {
    public Result result;

    public static class Result {
        public String address;
        public String city;
        public String cityCode;
        /** Nearest first; null unless asked for with getPoi. */
        public List<Poi> pois;
    }
}
