package com.dorronor.common.model;

/** EventBus event telling open screens that something finished (e.g. "weixin_pay_success", "ali_pay_success_done"). */
public class RefreshEvent {
    private final String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
