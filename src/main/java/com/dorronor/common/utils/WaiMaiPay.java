package com.dorronor.common.utils;

/** A waimai order's client-side payment (PayActivity.DealWithPayOrder). */
public class WaiMaiPay {
    public interface OnPayListener {
        /**
         * Receives the payment's outcome; true when it was paid.
         */
        void onFinish(boolean isSuccess);
    }
}
