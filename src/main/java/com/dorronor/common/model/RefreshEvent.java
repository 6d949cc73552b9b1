package com.dorronor.common.model;

/** An EventBus event telling the screens what to refresh. */
public class RefreshEvent {
    private final String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
