/*
 * Stand-in for the Tencent LBS search SDK (com.tencent.lbssearch), which asks its vendor's server;
 * see TencentSearch.
 */
package com.tencent.lbssearch.object.param;

/** A keyword search in a city. */
public class SearchParam {
    public final String keyword;
    public final Region region;
    /**
     * Only a page size is kept: a search always starts at the first place. The SDK's SearchParam
     * also takes a page index.
     */
    public int pageSize = 10;

    public SearchParam(String keyword, Region region) {
        this.keyword = keyword;
        this.region = region;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** A city by name; an empty name is every city. */
    public static class Region {
        public final String city;
        public boolean autoExtend = true;

        public Region(String city) {
            this.city = city;
        }

        /** Whether a search that finds nothing in the city goes on to every city. */
        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }
    }
}
