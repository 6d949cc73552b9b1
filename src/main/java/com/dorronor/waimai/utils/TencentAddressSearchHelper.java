/*
 * Wraps the Tencent search service so that every successful lookup ends in a reverse-geocode
 * result. A keyword search first geocodes the text to a coordinate, then runs latLngSearch on it.
 * Both search kinds therefore report through the same SearchCallback, with a
 * Geo2AddressResultObject or a failure code and message.
 */
package com.dorronor.waimai.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TencentAddressSearchHelper {

  private Context mContext;

  private TencentSearch mTencentSearch;

  public TencentAddressSearchHelper(Context context) {
    mContext = context;
    // One TencentSearch is built per helper on the given context and reused for every request.
    mTencentSearch = new TencentSearch(mContext);
  }

  public void keyWordSearch(String keyword, SearchCallback callback) {
    Address2GeoParam params = new Address2GeoParam();
    params.address(keyword);
    address2geo(params, callback);
  }

  public void latLngSearch(LatLng latLng, SearchCallback callback) {
    Geo2AddressParam params = new Geo2AddressParam();
    // Also asks for nearby POIs, limited to the first page of 20.
    Geo2AddressParam.PoiOptions poiOptions = new Geo2AddressParam.PoiOptions()
            .setPageSize(20).setPageIndex(1);
    params.setPoiOptions(poiOptions);
    params.location(latLng)
            .getPoi(true);
    geo2address(params, callback);
  }


  public void address2geo(Address2GeoParam searchParams, final SearchCallback callback) {
    Log.i("TencentMap", "doKeyWordSearchQueryTencent");
    mTencentSearch.address2geo(searchParams, new HttpResponseListener<Address2GeoResultObject>() {

      @Override
      public void onFailure(int code, String msg, Throwable throwable) {
        Log.e("TencentMap", msg, throwable);
        callback.onSearchFailed(code, msg);
      }

      @Override
      public void onSuccess(int code, Address2GeoResultObject result) {
        // A null result reports failure with the response code and "is null". A non-null result
        // chains into the reverse geocode, so the caller hears nothing until that second request
        // finishes.
        if (result != null) {
          Log.i("TencentMap", "onScuess()////");
          latLngSearch(result.result.latLng, callback);
        } else {
          callback.onSearchFailed(code, "is null");
        }

      }
    });
  }

  public void geo2address(Geo2AddressParam params, final SearchCallback callback) {
    mTencentSearch.geo2address(params, new HttpResponseListener<Geo2AddressResultObject>() {
      @Override
      public void onFailure(int code, String msg, Throwable throwable) {
        Log.e("TencentMap", msg, throwable);
        callback.onSearchFailed(code, msg);
      }

      @Override
      public void onSuccess(int code, Geo2AddressResultObject result) {
        if (result != null) {
          callback.onSearchSucceed(result);
        } else {
          callback.onSearchFailed(code, "is null");
        }
      }
    });
  }

  /**
   * Searches report back through these methods from the search listener. A keyword search's
   * success arrives as the reverse-geocode result for its coordinate.
   */
  public interface SearchCallback {

    void onSearchSucceed(Geo2AddressResultObject result);

    void onSearchFailed(int code, String msg);
  }
}
