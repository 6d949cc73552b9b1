package com.dorronor.common.utils;

import android.app.Activity;

import com.dorronor.common.model.RefreshEvent;
import com.dorronor.common.model.WxPayModel;
import com.tencent.mm.opensdk.openapi.WXPayApi;

import org.greenrobot.eventbus.EventBus;

/** WeChat payment. */
public class WXUtils {
    /** Hands the payment the server prepared to WeChat; a paid one is told to the screens as RefreshEvent("weixin_pay_success"). */
    public static void payWeChat(Activity activity, WxPayModel data) {
        // The event is posted only when pay returns true; a false return posts nothing.
        if (new WXPayApi(activity, data.appid).pay(data.partnerid, data.prepayid)) {
            EventBus.getDefault().post(new RefreshEvent("weixin_pay_success"));
        }
    }
}
