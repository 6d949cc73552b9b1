/*
 * Stand-in for Google Maps' MapView (com.google.android.gms.maps), which Maven Central does not
 * serve and whose map is drawn from Google's servers: a plain view that keeps the markers and the
 * camera its GoogleMap is given, drawing each marker as a dot around the camera's target.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        paint.setColor(Color.rgb(0xE0, 0x4A, 0x3A));
    }

    /** Hands the map on to the callback once this view's queue runs, as the real view does when loaded. */
    public void getMapAsync(OnMapReadyCallback callback) {
        post(() -> callback.onMapReady(map));
    }

    /**
     * The lifecycle calls do nothing in this stub, whereas the real MapView needs each one
     * forwarded to it to load, draw and free its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map.getCameraPosition() == null) {
            return;
        }
        LatLng center = map.getCameraPosition().target;
        // Pixels per degree at this zoom: 256 * 2^zoom for the whole 360 degrees, as web maps scale.
        double scale = 256 * Math.pow(2, map.getCameraPosition().zoom) / 360;
        for (Marker marker : map.markers) {
            float x = (float) (getWidth() / 2f + (marker.getPosition().longitude - center.longitude) * scale);
            float y = (float) (getHeight() / 2f - (marker.getPosition().latitude - center.latitude) * scale);
            canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
