/*
 * Stand-in for the Tencent LBS search SDK (com.tencent.lbssearch), which asks its vendor's server;
 * see TencentSearch.
 */
package com.tencent.lbssearch.object.param;

/** An address, or a place's name, to find the position of. */
public class Address2GeoParam {
    public String address;

    public Address2GeoParam address(String address) {
        this.address = address;
        return this;
    }
}
