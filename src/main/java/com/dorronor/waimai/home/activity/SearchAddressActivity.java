/*
 * Lets the user search for an address by keyword within a city and hands the chosen place back to
 * the caller as an activity result. The caller starts it with buildIntent, which may preset the
 * city. Tapping the city label opens SelectCityActivity, and onActivityResult stores the picked
 * city in cityName and on the label. The search button appears only while the box has text; it
 * sends the trimmed keyword to TencentSearch, limited to cityName, and a successful reply fills
 * RvSearchAddressAdapter. Tapping a result finishes with RESULT_OK and the extras address, lng and
 * lat.
 */
package com.dorronor.waimai.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.SelectCityActivity;
import com.dorronor.waimai.home.adapter.RvSearchAddressAdapter;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchAddressActivity extends AppCompatActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener, TextWatcher {

    /**
     * Created in onCreate and refilled by each successful search reply; its row listener ends this
     * screen.
     */
    RvSearchAddressAdapter mSearchAddressAdapter;

    @BindView(R.id.et_search)
    EditText etSearch;
    private PoiSearch.Query mQuery;
    private PoiSearch mPoiSearch;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which nulls the bound
     * view fields.
     */
    private Unbinder mUnbinder;


    @BindView(R.id.rv_search_address)
    RecyclerView rvSearchAddress;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(com.yida.waimai.R.id.tvSearch)
    TextView tvSearch;

    private AMapLocation mMapLocation;
    private AMapLocationClientOption mLocationClientOption;
    private AMapLocationClient mLocationClient;
    /**
     * City the search is limited to. It comes from the launching intent, is replaced by the
     * SelectCityActivity result, and is null when neither supplied one.
     */
    private String cityName;

    /**
     * The cityName extra is added only for a non-empty city, so null or "" leaves the label
     * showing the select-city string.
     */
    public static Intent buildIntent(Context context, String city) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        if (!TextUtils.isEmpty(city)) {
            intent.putExtra("cityName", city);
        }
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search_address);
        // Binding must run before any bound view is used below; before it, etSearch and the other
        // view fields are still null.
        mUnbinder = ButterKnife.bind(this);
        // The activity is its own watcher; only afterTextChanged does anything, toggling the
        // search button.
        etSearch.addTextChangedListener(this);
        rvSearchAddress.setNestedScrollingEnabled(false);
        rvSearchAddress.setLayoutManager(new LinearLayoutManager(this));
        rvSearchAddress.setHasFixedSize(true);
        cityName = getIntent().getStringExtra("cityName");
        tvCityName.setText(TextUtils.isEmpty(cityName) ? getString(R.string.选择城市) : cityName);
        mSearchAddressAdapter = new RvSearchAddressAdapter(SearchAddressActivity.this);
        rvSearchAddress.setAdapter(mSearchAddressAdapter);
        // A tapped result closes the screen: the caller gets the item's title as address and its
        // coordinates as the lng and lat doubles, with RESULT_OK.
        mSearchAddressAdapter.setListener((poiItem) -> {
            Intent intent = new Intent();
            LatLng latLng = poiItem.latLng;
            intent.putExtra("address", poiItem.title);
            intent.putExtra("lng", latLng.getLongitude());
            intent.putExtra("lat", latLng.getLatitude());
            setResult(RESULT_OK, intent);
            finish();
        });
        tvCityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SearchAddressActivity.this, SelectCityActivity.class);
                intent.putExtra(SelectCityActivity.CITY, tvCityName.getText());
                // The request code 291 must match the check in onActivityResult, or the chosen
                // city is dropped.
                startActivityForResult(intent, 291);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound views are null, which is why the search reply checks isDestroyed
        // before touching them.
        mUnbinder.unbind();
    }

    /**
     * Search ignores a keyword that is empty after trimming, so a box holding only spaces sends no
     * request. Cancel finishes with a custom exit animation.
     */
    @OnClick({R.id.tv_cancel, com.yida.waimai.R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.yida.waimai.R.id.tvSearch:
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }
                tencentSearchAddress(keyword);
                break;
            case R.id.tv_cancel:
                finish();
                // Called right after finish so the exit animation replaces the default transition.
                overridePendingTransition(0, R.anim.exit_out_anim);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        // Whitespace-only text still shows the button; the click handler then drops the input
        // after trimming.
        tvSearch.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only a successful fix is used. It stops further updates and puts the fix's city on the
        // label.
        if (null != location && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mLocationClient.stopLocation();
            mMapLocation = location;
            tvCityName.setText(location.getCity());
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int errCode) {
        Log.e("size", "" + cityName);
        Log.e("size", "" + result.getPois().size());
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int errCode) {

    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. The picked city is read from the
        // CITY_NAME extra, and it becomes the region for later searches.
        if (requestCode == 291 && resultCode == RESULT_OK) {
            cityName = data.getStringExtra(SelectCityActivity.CITY_NAME);
            tvCityName.setText(cityName);
        }
    }

    /**
     * 腾讯地图搜索地址
     */
    private void tencentSearchAddress(String addressKey) {
        // autoExtend(false) keeps results inside the region instead of widening past it. With no
        // city, an empty region name is passed. At most 20 results are asked for per request.
        TencentSearch tencentSearch = new TencentSearch(this);
//填入请求参数
        SearchParam.Region region = new SearchParam.Region(TextUtils.isEmpty(cityName) ? "" : cityName).autoExtend(false);
        SearchParam searchParam = new SearchParam(addressKey, region);
        searchParam.pageSize(20);

        SuggestionParam param = new SuggestionParam();
        param.keyword(addressKey);
        param.region(TextUtils.isEmpty(cityName) ? "合肥" : cityName);

//发起请求
        tencentSearch.search(searchParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject result) {

                // A reply after the screen is gone has no views to fill.
                if (result != null && !isDestroyed()) {
                    // The cast relies on this listener serving only the search call. A null data
                    // list leaves the previous results on screen.
                    SearchResultObject searchResultObject = (SearchResultObject) result;
                    if (searchResultObject.data != null) {
                        mSearchAddressAdapter.setPoiItems(searchResultObject.data);
                        // The box text is read when the reply arrives, not when the request was
                        // sent, so edits made in between are what setLightText receives.
                        mSearchAddressAdapter.setLightText(etSearch.getText().toString());
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Throwable error) {
                // Unlike onSuccess, this path does not check isDestroyed. The application context
                // lets the toast show even if the activity has finished meanwhile.
                Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
