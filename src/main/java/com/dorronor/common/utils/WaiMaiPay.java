package com.dorronor.common.utils;

public class WaiMaiPay {
    public interface OnPayListener {
        void onFinish(boolean isSuccess);
    }
}
