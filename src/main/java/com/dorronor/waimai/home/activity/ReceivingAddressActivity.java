/*
 * Lists nearby places from Tencent reverse geocoding, either around the device's position or
 * around a place picked in SearchAddressActivity. onCreate makes a tap on a place return it to the
 * caller. It then starts locating at once, or after location permission is granted. locate and
 * onActivityResult both feed listPlacesAround, which keeps the city name and code from each
 * answer. The city name goes to the search screen and the code goes back with the pick. A tap
 * before any answer returns a null cityCode.
 */
package com.dorronor.waimai.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.listener.PermissionListener2;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.shequ.adapter.SearchMapAddressAdapter_tencent;
import com.dorronor.waimai.R;
import com.dorronor.waimai.utils.PermissionUtil;
import com.dorronor.waimai.utils.TencentAddressSearchHelper;
import com.dorronor.waimai.utils.TencentLocationHelper;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Picking the address by hand: the places near the current position are listed; a place found
 * through SearchAddressActivity lists the places around it instead, its name highlighted. The
 * tapped place goes back as "address", "cityCode", "lng" and "lat" with RESULT_OK.
 */
public class ReceivingAddressActivity extends AppCompatActivity {
    /**
     * Request code checked in onActivityResult to recognise a result from the search screen.
     */
    private static final int REQUEST_SEARCH = 0x124;
    /**
     * Only fine location is checked and requested.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    private SearchMapAddressAdapter_tencent mAddressAdapter;
    private TencentAddressSearchHelper mSearchHelper;
    private String mCityName;
    private String mCityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiving_address);
        mSearchHelper = new TencentAddressSearchHelper(this);
        mAddressAdapter = new SearchMapAddressAdapter_tencent(this);
        // The coordinates go back as doubles taken from the place's LatLng. cityCode is the one
        // from the latest successful answer.
        mAddressAdapter.setPoiClickListener((position, poi) -> {
            Intent intent = new Intent();
            intent.putExtra("address", poi.title);
            intent.putExtra("cityCode", mCityCode);
            intent.putExtra("lng", poi.latLng.getLongitude());
            intent.putExtra("lat", poi.latLng.getLatitude());
            // The caller reads RESULT_OK and the extras. finish closes the picker right away.
            setResult(RESULT_OK, intent);
            finish();
        });
        RecyclerView rvAddress = findViewById(R.id.rv_nearby_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(mAddressAdapter);
        // The search screen gets the current city name, which is null until the first answer
        // arrives.
        findViewById(R.id.tv_search_address).setOnClickListener(v ->
                startActivityForResult(SearchAddressActivity.buildIntent(this, mCityName), REQUEST_SEARCH));

        // If permission is already held, locating starts at once. Otherwise it starts only when
        // the user grants it.
        if (PermissionUtil.lacksPermissions(this, LOCATION_PERMISSIONS)) {
            PermissionUtil.requestLocationPermissions(this, LOCATION_PERMISSIONS, new PermissionListener2() {
                @Override
                public void onGranted() {
                    locate();
                }

                @Override
                public void onDenied() {
                    // Without the position the places can still be searched.
                }

                @Override
                public void onDeniedWithNeverAsk() {
                    // When the user chose not to be asked again, the settings dialog is what
                    // remains for granting it.
                    PermissionUtil.showLocationSettingDialog(ReceivingAddressActivity.this);
                }
            });
        } else {
            locate();
        }
    }

    private void locate() {
        new TencentLocationHelper(this).startLocation(new TencentLocationHelper.LocationCallback() {
            @Override
            public void onLocation(TencentLocation location) {
                // An empty keyword means no place is highlighted.
                listPlacesAround(new LatLng(location.getLatitude(), location.getLongitude()), "");
            }

            @Override
            public void onLocationFailed(int error, String reason) {
                // On failure only the reason is shown, and the list stays as it was.
                ToastUtil.show(reason);
            }

            @Override
            public void onStatus(boolean enable, String name) {
            }
        });
    }

    private void listPlacesAround(LatLng latLng, String keyWord) {
        mSearchHelper.latLngSearch(latLng, new TencentAddressSearchHelper.SearchCallback() {
            @Override
            public void onSearchSucceed(Geo2AddressResultObject onData) {
                // City name and code are replaced on each answer, so a search in another city
                // changes what the pick returns and what the search screen gets next.
                mCityName = onData.result.city;
                mCityCode = onData.result.cityCode;
                mAddressAdapter.setKeyWord(keyWord);
                // The pois are copied into a new ArrayList before they go to the adapter.
                mAddressAdapter.setData(new ArrayList<>(onData.result.pois), 0);
            }

            @Override
            public void onSearchFailed(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled and other results are ignored, and data is read only on RESULT_OK.
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK) {
            // The picked place's coordinates become the centre of the new list, with 0 used if an
            // extra is absent. Its address becomes the keyword to highlight.
            listPlacesAround(new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("lng", 0)),
                    data.getStringExtra("address"));
        }
    }
}
