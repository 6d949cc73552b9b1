package com.dorronor.common.utils;

/** Callback of HttpUtils.postUrlWithBaseResponse; the type argument of the subclass says what the answer is parsed to. */
public class OnRequestSuccess<T> {
    /**
     * Both methods do nothing by default, so a subclass overrides only what it needs.
     */
    public void onSuccess(String url, T data) {
    }

    public void onFailure(Exception e) {
    }
}
