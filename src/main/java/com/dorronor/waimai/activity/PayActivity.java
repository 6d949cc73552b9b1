package com.dorronor.waimai.activity;

import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.dorronor.common.utils.WaiMaiPay;

/** A screen that pays orders through the payment apps. */
public abstract class PayActivity extends BaseActivity {
    /** Pays the server's pay order and reports whether it was paid; nothing is paid in this plain form (issue 11). */
    protected void DealWithPayOrder(String payCode, Data_WaiMai_PayOrder data, WaiMaiPay.OnPayListener listener) {
        listener.onFinish(false);
    }
}
