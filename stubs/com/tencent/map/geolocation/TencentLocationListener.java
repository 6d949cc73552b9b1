/*
 * Stand-in for the Tencent location SDK's listener (com.tencent.map.geolocation); see
 * TencentLocationManager.
 */
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** error 0 is a fix; any other error comes with a null location and its reason. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /** A location provider was switched on (status 1) or off (status 0). */
    void onStatusUpdate(String name, int status, String desc);
}
