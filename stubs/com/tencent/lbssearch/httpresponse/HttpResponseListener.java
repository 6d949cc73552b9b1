/*
 * Stand-in for the Tencent LBS search SDK (com.tencent.lbssearch), which asks its vendor's server;
 * see TencentSearch.
 */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String message, Throwable error);
}
