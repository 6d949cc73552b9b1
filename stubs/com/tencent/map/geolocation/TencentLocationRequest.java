/*
 * Stand-in for the Tencent location SDK's request (com.tencent.map.geolocation); see
 * TencentLocationManager.
 */
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** How much the vendor's SDK adds to a fix (names, addresses); here every level gives the position alone. */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }
}
