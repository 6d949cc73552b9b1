/*
 * Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps), a vendor map renderer with
 * native code that can't run here: a plain map that keeps the markers and the camera the code sets.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

/** A marker icon. */
public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
