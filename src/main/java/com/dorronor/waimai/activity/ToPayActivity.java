/*
 * Pay screen for one order: it shows the order id and amount from the intent, lets the user pick
 * one of three payment codes, and posts the order id and code to client/payment/order. The reply
 * arrives in onSuccess. That method either closes the screen at once or hands the payment data to
 * PayActivity's DealWithPayOrder and closes only when that reports success. A WeChat payment can
 * also finish through an EventBus RefreshEvent, so the activity registers in initView and
 * unregisters in onDestroy. Every close as paid goes through paid(), which sets RESULT_OK.
 */
package com.dorronor.waimai.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dorronor.common.model.RefreshEvent;
import com.dorronor.common.model.Response_WaiMai_PayOrder;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.waimai.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older pay screen: the order (ToPayNewActivity.ORDER_ID, MONEY) paid by Alipay, WeChat or the
 * balance through client/payment/order; closes with RESULT_OK once paid.
 */
public class ToPayActivity extends PayActivity implements OnRequestSuccessCallback {
    TextView tvTitle;
    Toolbar toolbar;
    TextView mTvOrderId;
    TextView mTvPayMoney;
    LinearLayout mLayalipay;
    ImageView mIvalipay;
    LinearLayout mLaywechat;
    ImageView mIvwechat;
    LinearLayout mlaybalance;
    ImageView mIvbalance;
    TextView mTvSubmit;
    private String orderId;
    /**
     * The chosen payment code, "alipay", "wxpay" or "money"; it is sent in the request and passed
     * to DealWithPayOrder along with the reply.
     */
    private String code;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_to_pay);
        ButterKnife.bind(this);
        // Registration is needed for onMessageEvent to receive the WeChat success message;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.支付页面);
        toolbar.setNavigationOnClickListener(v -> finish());
        orderId = getIntent().getStringExtra(ToPayNewActivity.ORDER_ID);
        // A missing amount shows as 0.
        double money = getIntent().getDoubleExtra(ToPayNewActivity.MONEY, 0.00);
        mTvOrderId.setText(getString(R.string.pay_order_id, orderId));
        mTvPayMoney.setText(getString(R.string.pay_amount, NumberFormatUtils.getInstance().format(money)));
        mLayalipay.setOnClickListener(v -> choose("alipay"));
        mLaywechat.setOnClickListener(v -> choose("wxpay"));
        mlaybalance.setOnClickListener(v -> choose("money"));
        mTvSubmit.setOnClickListener(v -> submit());
        // Preselecting Alipay means code is never null when submit runs.
        choose("alipay");
    }

    /**
     * Sets code and selects the matching icon alone, so exactly one of the three shows as
     * selected.
     */
    private void choose(String payCode) {
        code = payCode;
        mIvalipay.setSelected("alipay".equals(code));
        mIvwechat.setSelected("wxpay".equals(code));
        mIvbalance.setSelected("money".equals(code));
    }

    private void submit() {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back to this activity's onSuccess or onErrorAnimate.
        HttpUtils.postUrl(this, "client/payment/order", object.toString(), true, this);
    }

    private void paid() {
        // The result is set before finish so the caller sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSuccess(String url, String content) {
        try {
            Response_WaiMai_PayOrder response = new Gson().fromJson(content, Response_WaiMai_PayOrder.class);
            // An error field of "0" marks success; any other value only shows the server's message
            // and keeps the screen open.
            if ("0".equals(response.error)) {
                // When go_order_detail is "1", the screen closes as paid without calling
                // DealWithPayOrder.
                if ("1".equals(response.data.go_order_detail)) {
                    ToastUtil.show(response.message);
                    paid();
                } else {
                    // A failed payment leaves the screen open, so the user can pick another method
                    // and submit again.
                    DealWithPayOrder(code, response.data, isSuccess -> {
                        if (isSuccess) {
                            paid();
                        }
                    });
                }
            } else {
                ToastUtil.show(response.message);
            }
        } catch (Exception e) {
            ToastUtil.show("解析错误！");
        }
    }

    @Override
    public void onBeforeAnimate() {
    }

    @Override
    public void onErrorAnimate() {
        // Shows a fixed toast; nothing is retried, so the user has to submit again.
        ToastUtil.show("连接服务器失败,请重试");
    }

    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
        // Other RefreshEvent messages are ignored.
        if ("weixin_pay_success".equals(event.getmMsg())) {
            paid();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
