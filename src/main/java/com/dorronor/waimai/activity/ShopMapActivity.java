/*
 * Shows one point on an AMap map with a marker and, below the map, a text line and the
 * coordinates. The point comes from the intent extras "lat" and "lng".
 * getDisplayDeliveryStaffLocationIntent builds such an intent with a "desc", which gives the
 * marker the rider's icon and an info window holding that text. initView sets the layout and the
 * MapView, initData reads the extras and draws, and onCreate and onDestroy pass the lifecycle on
 * to the MapView.
 */
package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dorronor.waimai.R;

/**
 * A place on the map: a shop's (extras "lat", "lng" and, when given, "address") or the rider's
 * position with its description ("desc").
 */
public class ShopMapActivity extends BaseActivity {
    private MapView mapView;

    /**
     * Puts no "address" in the intent, so the text line shows markerDesc.
     */
    public static Intent getDisplayDeliveryStaffLocationIntent(Context context, double latitude, double longitude, String markerDesc) {
        return new Intent(context, ShopMapActivity.class).putExtra("lat", latitude).putExtra("lng", longitude).putExtra("desc", markerDesc);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop_map);
        mapView = findViewById(R.id.map_view);
    }

    @Override
    protected void initData() {
        // A missing extra falls back to 0, so an intent without coordinates puts the marker at
        // latitude 0, longitude 0.
        LatLng position = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
        String address = getIntent().getStringExtra("address");
        // The text line prefers desc, then address, then an empty string.
        String desc = getIntent().getStringExtra("desc");
        ((TextView) findViewById(R.id.tv_map_address)).setText(desc != null ? desc : address == null ? "" : address);
        ((TextView) findViewById(R.id.tv_map_location)).setText(getString(R.string.shop_map_location,
                position.latitude, position.longitude));
        AMap map = mapView.getMap();
        MarkerOptions marker = new MarkerOptions().position(position);
        // Without desc the marker keeps the map's default icon and gets no title or snippet.
        if (desc != null) {
            marker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_staff_mark)).title(getString(R.string.骑手位置)).snippet(desc);
        }
        map.addMarker(marker).showInfoWindow();
        // Zoom 16 with tilt and bearing 0, a duration of 0 ms and no callback.
        map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, 16, 0, 0)), 0, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is only set in initView, so this line relies on initView having run inside
        // super.onCreate; the saved state is passed on to the MapView here.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
