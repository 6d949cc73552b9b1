package com.dorronor.waimai.activity;

import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.dorronor.common.utils.PayAliUtils;
import com.dorronor.common.utils.WXUtils;
import com.dorronor.common.utils.WaiMaiPay;

/**
 * Base of the screens that pay an order: hands the server's pay-order data on to Alipay or WeChat.
 */
public abstract class PayActivity extends BaseActivity {

    /**
     * Pays by payMode ("alipay" or "wxpay"). Alipay's answer reaches the listener; a WeChat payment
     * that went through is told to the screens as RefreshEvent("weixin_pay_success").
     */
    protected void DealWithPayOrder(String payMode, Data_WaiMai_PayOrder data, WaiMaiPay.OnPayListener listener) {
        // A payMode other than these two does nothing. The listener is called only for Alipay,
        // never for WeChat.
        if ("alipay".equals(payMode)) {
            listener.onFinish(PayAliUtils.payAli_app2app(this, data.partner, data.pkey, data.content));
        } else if ("wxpay".equals(payMode)) {
            WXUtils.payWeChat(this, data.wx_data);
        }
    }
}
