package com.dorronor.common.utils;

/** Callback of HttpUtils.postUrl: the raw answer on success, onErrorAnimate when the request failed. */
public interface OnRequestSuccessCallback {
    void onSuccess(String url, String response);

    /**
     * Called before the request is sent, on the caller's thread.
     */
    void onBeforeAnimate();

    void onErrorAnimate();
}
