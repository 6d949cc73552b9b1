/*
 * Shows a checkout screen for an order or an address-change fee, lets the user pick account
 * balance, Alipay, WeChat Pay or WeChat friend pay, and posts that choice to the server. Launch
 * extras supply the order id, amount, origin and an optional countdown deadline. A member-info
 * request then fetches the balance and chooses single-select mode, where the balance covers the
 * amount, or multi-select mode, where the balance can be combined with one third-party method. The
 * confirm button is throttled and validated. onSuccess then dispatches by request URL to finish,
 * open a friend-pay page or use the inherited payment flow, and goBack decides where the user
 * lands.
 */
package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.dorronor.common.model.RefreshEvent;
import com.dorronor.common.model.Response_Mine;
import com.dorronor.common.model.Response_WaiMai_PayOrder;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.utils.WaiMaiPay;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.R;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ToPayNewActivity extends PayActivity implements OnRequestSuccessCallback {

  /**
   * Extra keys. FROM carries one of the TO_* values, which goBack compares against.
   */
  public static String MONEY = "MONEY";
  public static String ORDER_ID = "ORDER_ID";
  public static String CHANGE_ADDRESS_ID = "CHANGE_ADDRESS_ID";     // 改址费id
  public static String FROM = "FROM";
  public static String TO_OFFER = "TO_OFFER";
  public static String TO_GROUP = "TO_GROUP";
  public static String TO_WAIMAI = "TO_WAIMAI"; // 外卖模块
  public static String TO_PAOTUI = "TO_PAOTUI";
  public static String TO_WEBVIEW = "TO_WEBVIEW";
  public static String BACK_URL = "BACK_URL";
  public static final String INTENT_PARAM_COUNTDOWN_TIME = "countdownTime";
  /**
   * Request code for the friend-pay web page; any result for it leads to goBack.
   */
  public static final int REQUEST_CODE_FRIEND_PAY = 18;

  /**
   * Sets only order id, amount and origin, so a screen opened this way has no countdown, no
   * address-change id and no back URL.
   */
  public static void startActivity(Context context, String orderId, double money,
      String code) {
    Log.e("startActivity", "startActivity: " + orderId + money + code);
    Intent intent = new Intent(context, ToPayNewActivity.class);
    intent.putExtra(ORDER_ID, orderId);
    intent.putExtra(MONEY, money);
    intent.putExtra(FROM, code);
    context.startActivity(intent);
  }
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_more)
  TextView tvMore;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.v_bg)
  View vBg;
  @BindView(R.id.tv_payment_amount)
  TextView tvPaymentAmount;
  @BindView(R.id.iv_money)
  ImageView ivMoney;
  @BindView(R.id.tv_money_tip)
  TextView tvMoneyTip;
  @BindView(R.id.cl_money)
  ConstraintLayout clMoney;
  @BindView(R.id.iv_ali)
  ImageView ivAli;
  @BindView(R.id.tv_ali_tip)
  TextView tvAliTip;
  @BindView(R.id.cl_ali)
  ConstraintLayout clAli;
  @BindView(R.id.iv_wechat)
  ImageView ivWechat;
  @BindView(R.id.tv_wechat_tip)
  TextView tvWechatTip;
  @BindView(R.id.cl_wechat)
  ConstraintLayout clWechat;
  @BindView(com.yida.waimai.R.id.ivWechatFriend)
  ImageView ivWechatFriend;
  @BindView(com.yida.waimai.R.id.clWechatFriend)
  ConstraintLayout clWechatFriend;
  @BindView(R.id.bt_confirm)
  Button btConfirm;
  @BindView(R.id.v_bg2)
  View vBg2;
  @BindView(R.id.tag1)
  TextView tag1;
  @BindView(R.id.tag2)
  TextView tag2;
  @BindView(R.id.tag3)
  TextView tag3;
  @BindView(R.id.tag4)
  TextView tag4;
  @BindView(com.yida.waimai.R.id.tv_title)
  TextView tvTitle;
  public static final String TAG = "ToPayNewActivity";
  /**
   * Amount due, shown formatted and compared with the balance to choose the selection mode.
   */
  private double money;
  /**
   * Balance text from the member-info response; it stays null until that response is handled.
   */
  private String balance;
  private String orderId;
  private String changeId;
  /**
   * Payment code sent to the server. It is overwritten from the selected icon on each confirm, and
   * onSuccess reads it to choose the follow-up step.
   */
  private String code = "alipay";
  private boolean isBalance = false;
  private Disposable countdownDisposable;
  private Disposable clickDisposable;
  private int use_money = 1;
  /**
   * True until member info is handled, and after that true only when the balance is at least
   * money.
   */
  private boolean singleSelectMode = true;
  private String from;
  private String backUrl;
  private NumberFormat nf;

  @Override
  protected void initData() {
    // Bound views are used here, so binding must already have happened in onCreate or initView.
    tvTitle.setText(R.string.支付页面);
    ivBack.setOnClickListener(v -> goBack());
    nf = NumberFormatUtils.getInstance();
    getuserInfo();
    Intent intent = getIntent();
    orderId = intent.getStringExtra(ORDER_ID);
    changeId = intent.getStringExtra(CHANGE_ADDRESS_ID);
    money = intent.getDoubleExtra(MONEY, 0.00);
    from = intent.getStringExtra(FROM);
    backUrl = intent.getStringExtra(BACK_URL);
    // A missing extra leaves 0, but the countdown below runs only when the extra is present.
    endTimestamp = intent.getLongExtra(INTENT_PARAM_COUNTDOWN_TIME, 0); // 倒计时的目标时间
    tvPaymentAmount.setText(nf.format(money));
    if (intent.hasExtra(INTENT_PARAM_COUNTDOWN_TIME)) {
      // Example: a target 125000 ms ahead gives 125, and a target already passed gives a negative
      // value, which times out immediately.
      long countdownSec = (endTimestamp - System.currentTimeMillis()) / 1000;
      if (countdownSec < 0) {
        // Returning here also skips the friend-pay and balance row visibility set at the end of
        // this method.
        doOnTimeout();
        return;
      }
      // The tick count is 1 + countdownSec so the first tick shows the full remaining time and the
      // last shows 0:00. Example: 125 gives 126 ticks, from 2 min 5 s down to 0 min 0 s, after
      // which completion calls doOnTimeout.
      countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(1 + countdownSec)
          .map(elapsed -> {
            // elapsed counts 0, 1, 2 and so on, so countdownSec - elapsed is the seconds left.
            // With 125 and elapsed 0 this gives 2 min 5 s.
            long min = (countdownSec - elapsed) / 60;
            long sec = (countdownSec - elapsed) % 60;
            return getString(R.string.pay_time_format, min, sec);
          })
          .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> tvTime.setText(s),
              Throwable::printStackTrace, this::doOnTimeout);
    }
    // The friend-pay row is shown only when the stored flag is exactly the string "1".
    if ("1".equals(Hawk.get("wxFriend"))) {
      clWechatFriend.setVisibility(View.VISIBLE);
    } else {
      clWechatFriend.setVisibility(View.GONE);
    }
    // Address-change payments hide the balance row, so they never offer balance.
    if (TextUtils.isEmpty(changeId)) {
      clMoney.setVisibility(View.VISIBLE);
    } else {
      clMoney.setVisibility(View.GONE);
    }
  }

  private long endTimestamp;  // 结束时间的时间戳 ms

  // 处理倒计时超时的逻辑
  private void doOnTimeout() {
    tvTime.setText(R.string.支付超时);
    // A new listener replaces the one RxView.clicks installed, so after a timeout the confirm
    // button only shows the timeout message.
    btConfirm.setOnClickListener(v -> ToastUtil.show(R.string.支付超时));
  }

  private void getuserInfo() {
    try {
      // The response comes back through onSuccess under this same URL key.
      HttpUtils.postUrl(ToPayNewActivity.this, "client/member/info", null, true, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void initView() {
    setContentView(R.layout.activity_pay_order_layout);
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    // throttleFirst drops repeat taps within one second, so one burst of taps sends one request;
    // checkValide blocks taps that lack a valid choice.
    clickDisposable = RxView.clicks(btConfirm).throttleFirst(1, TimeUnit.SECONDS)
        .filter(o -> checkValide()).subscribe(o -> {
          code = getPayCode();
          // A non-empty changeId marks an address-change fee, which uses its own endpoint and
          // sends change_id instead of order_id.
          if (TextUtils.isEmpty(changeId)) {
            payOrder("client/payment/order");
          } else {
            payChangeAddress();
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Disposing keeps the countdown from touching views or calling doOnTimeout after the activity
    // is destroyed.
    if (clickDisposable != null && !clickDisposable.isDisposed()) {
      clickDisposable.dispose();
    }
    if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
      countdownDisposable.dispose();
    }
  }

  public void payOrder(String url) {
    JSONObject object = new JSONObject();

    try {
      object.put("order_id", orderId);
      object.put("code", code);
      // use_money is sent only in multi-select mode. In single-select mode the code "money" alone
      // marks a balance payment.
      if (!singleSelectMode) {
        object.put("use_money", ivMoney.isSelected() ? 1 : 0);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String url_params = object.toString();
    HttpUtils.postUrl(this, url, url_params, true, this);
    Log.e(TAG, url_params);
  }

  public void payChangeAddress() {
    JSONObject object = new JSONObject();

    try {
      object.put("change_id", changeId);
      object.put("code", code);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    String url_params = object.toString();
    HttpUtils.postUrl(this, "client/payment/change_addr", url_params, true, this);
    Log.e(TAG, url_params);
  }

  @Override
  public void onBeforeAnimate() {

  }

  @Override
  public void onSuccess(String url, String content) {
    // Any exception from parsing or handling, such as a null error field, ends in the generic
    // parse-error toast.
    try {
      Gson gson = new Gson();
      switch (url) {
        case "client/payment/order":
        case "client/payment/change_addr":
          Response_WaiMai_PayOrder response_waiMai_payOrder = gson
              .fromJson(content, Response_WaiMai_PayOrder.class);
          if (response_waiMai_payOrder.error.equals("0")) {
            // When go_order_detail is "1", no client-side payment is started; the message is shown
            // and the user is sent back.
            if (response_waiMai_payOrder.data.go_order_detail != null
                && "1".equals(response_waiMai_payOrder.data.go_order_detail)) {
              ToastUtil.show(response_waiMai_payOrder.message);
              goBack();
            } else {
              // A balance payment needs no further client step, so only the server message is
              // shown.
              if (code.equals("money")) {
                ToastUtil.show(response_waiMai_payOrder.message);
                goBack();
              }else if ("friend".equals(code)) {
                // Friend pay opens the returned link, and onActivityResult handles the return from
                // it.
                Intent intent = WebActivity.buildIntentWithoutFlag(this,response_waiMai_payOrder.data.friendpay_link);
                startActivityForResult(intent, REQUEST_CODE_FRIEND_PAY);
              } else {
                // Alipay and WeChat Pay go to the inherited payment flow with the server's payment
                // data, and only a successful finish leads back.
                PayOrder(code, response_waiMai_payOrder.data);
              }
            }
          } else {
            ToastUtil.show(response_waiMai_payOrder.message);
          }
          break;
        case "client/member/info":
          Response_Mine response_mine = gson.fromJson(content, Response_Mine.class);
          if (response_mine.error.equals("0")) {
            balance = response_mine.getData().getMoney();
            // Example: balance "20" and money 15 give single-select mode with balance preselected
            // (Alipay for an address change); balance "10" gives multi-select mode.
            singleSelectMode = Utils.parseDouble(balance) >= money;
            if (singleSelectMode) {
              if (TextUtils.isEmpty(changeId)) {
                ivMoney.setSelected(true);
              } else {
                ivAli.setSelected(true);
              }
            } else {
              // In multi-select mode both balance (where it is offered) and Alipay start selected,
              // so checkValide passes without further input.
              ivMoney.setSelected(TextUtils.isEmpty(changeId));
              ivAli.setSelected(true);
            }
            // Different selector drawables give the balance icon a single-choice or multi-choice
            // look.
            ivMoney.setBackgroundResource(
                singleSelectMode ? R.drawable.btn_dx_selector : R.drawable.btn_fx_selector);
            changeTextStatus();
          } else {
            ToastUtil.show(response_mine.message);
          }
          break;

        default:
          break;
      }
    } catch (Exception e) {
      ToastUtil.show("解析错误！");
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result code, including a cancel, leads back.
    if (requestCode == REQUEST_CODE_FRIEND_PAY) {
      goBack();
    }
  }

  @Override
  public void onErrorAnimate() {

  }

  private void PayOrder(String payMode, Data_WaiMai_PayOrder payData) {
    DealWithPayOrder(payMode, payData, new WaiMaiPay.OnPayListener() {
      @Override
      public void onFinish(boolean isSuccess) {
        if (isSuccess) {
          goBack();
        }
      }
    });
  }

  @Subscribe
  public void onMessageEvent(RefreshEvent event) {
    // WeChat success goes through goBack and can open order details, while Alipay success only
    // finishes.
    if (event.getmMsg().equals("weixin_pay_success")) {
      goBack();
    }
    if (event.getmMsg().equals("ali_pay_success_done")) {
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    goBack();
  }

  private void goBack() {
    // Without an origin the activity just finishes.
    if (!TextUtils.isEmpty(from)) {
      Intent it = new Intent();
      if (from.equals(TO_WAIMAI)) {//跳到外卖订单详情界面
        // The details screen class depends on the map provider set in the application.
        if (MyApplication.MAP.equals(Api.GAODE)) {
          it.setClass(this, OrderDetailsActivity.class);
        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
          it.setClass(this, OrderDetailsGMSActivity.class);
        }
        it.putExtra(SwipeBaseActivity.ORDER_ID, orderId);
        startActivity(it);
      } else if (TO_WEBVIEW.equals(from)) {
        // The web origin gets RESULT_OK with the launch intent returned as data.
        setResult(RESULT_OK, getIntent());
      }
    }
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({com.yida.waimai.R.id.clWechatFriend, R.id.iv_back, R.id.cl_money, R.id.cl_ali, R.id.cl_wechat})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case com.yida.waimai.R.id.clWechatFriend:
      case R.id.cl_money:
      case R.id.cl_ali:
      case R.id.cl_wechat:
        // Selection rules depend on the mode decided when member info was handled.
        if (singleSelectMode) {
          changeSelectStatusForSingleMode(view);
        } else {
          changeSelectStatusForMultipleMode(view);
        }
        break;
      case R.id.iv_back:
        goBack();
        break;
    }
  }

  // 校验选择项的合法性
  private boolean checkValide() {
    if (singleSelectMode) {
      // XOR of the four flags is true when an odd number are selected, so the single choice kept
      // by changeSelectStatusForSingleMode passes and no choice fails.
      return ivMoney.isSelected() ^ ivAli.isSelected() ^ ivWechat.isSelected() ^ ivWechatFriend.isSelected();
    } else {
      // Balance is left out here. The multi-mode click handler keeps at most one third-party
      // choice, so this passes when one is selected.
      return ivAli.isSelected() ^ ivWechat.isSelected() ^ ivWechatFriend.isSelected();
    }
  }

  /**
   * Falls back to "friend" when no other icon is selected; checkValide has already required one
   * selection.
   */
  private String getPayCode() {
    if (singleSelectMode) {
      // 以下各项只有一个被选中
      return ivMoney.isSelected() ? "money"
          : (ivAli.isSelected() ? "alipay" : (ivWechat.isSelected() ? "wxpay" : "friend"));
    } else {
      // alipay被选中 或者 wxpay被选中
      return ivAli.isSelected() ? "alipay" : (ivWechat.isSelected() ? "wxpay" : "friend");
    }
  }

  // 单选模式
  private void changeSelectStatusForSingleMode(View view) {
    // Each icon is selected only if its own row was tapped, which leaves exactly one choice.
    ivMoney.setSelected(view.getId() == R.id.cl_money);
    ivAli.setSelected(view.getId() == R.id.cl_ali);
    ivWechat.setSelected(view.getId() == R.id.cl_wechat);
    ivWechatFriend.setSelected(view.getId() == com.yida.waimai.R.id.clWechatFriend);
    changeTextStatus();
  }

  // 多选模式
  private void changeSelectStatusForMultipleMode(View view) {
    // 点击余额时切换余额的选中状态
    if (view.getId() == R.id.cl_money) {
      ivMoney.setSelected(!ivMoney.isSelected());
      // 如果没有选中三方,则自动选中支付宝
      if (!ivAli.isSelected() && !ivWechat.isSelected()) {
        ivAli.setSelected(true);
        // Friend pay is cleared when Alipay is forced on, so only one third-party method stays
        // selected.
        ivWechatFriend.setSelected(false);
      }
      changeTextStatus();
    } else {
      // 余额没有被点击
      if (view.getId() == R.id.cl_ali && ivAli.isSelected()) {
        // Tapping the method that is already selected does nothing, so the third-party choice
        // cannot be cleared to none.
        return;
      }
      if (view.getId() == R.id.cl_wechat && ivWechat.isSelected()) {
        return;
      }
      if (view.getId() == com.yida.waimai.R.id.clWechatFriend && ivWechatFriend.isSelected()) {
        return;
      }
      ivAli.setSelected(view.getId() == R.id.cl_ali);
      ivWechat.setSelected(view.getId() == R.id.cl_wechat);
      ivWechatFriend.setSelected(view.getId() == com.yida.waimai.R.id.clWechatFriend);
      // Friend pay cannot be combined with balance, so choosing it drops the balance selection.
      if (ivWechatFriend.isSelected()) {
        ivMoney.setSelected(false);
      }
      changeTextStatus();
    }
  }

  // 更新提示框的文字
  private void changeTextStatus() {
    if (singleSelectMode) {
      // In single-select mode the tip shows the full amount, because one method pays everything.
      String tip = getString(R.string.pay_tip_format,
          NumberFormatUtils.getInstance().format(money));
      // 单选
      tvMoneyTip.setText(ivMoney.isSelected() ? "(" + balance + ")" : "");
      // Only the selected Alipay or WeChat row shows the amount; friend pay gets no tip.
      tvAliTip.setText(ivAli.isSelected() ? tip : "");
      tvWechatTip.setText(ivWechat.isSelected() ? tip : "");
    } else {
      SpannableString span = getMoneyTip();
      // In multi-select mode the balance is shown whether or not it is selected.
      tvMoneyTip.setText("(" + span + ")");
      // 多选,只允许第三方和余额同时选中
      double thirdPartPay = money - (ivMoney.isSelected() ? Utils.parseDouble(balance) : 0);
      // Example: money 30 with a selected balance of 12.5 leaves 17.5 for the third-party row;
      // without the balance it stays 30.
      String tip = getString(R.string.pay_tip_format2,
          NumberFormatUtils.getInstance().format(thirdPartPay));
      tvAliTip.setText(ivAli.isSelected() ? tip : "");
      tvWechatTip.setText(ivWechat.isSelected() ? tip : "");
    }
  }

  private SpannableString getMoneyTip() {
    // Wraps the balance text with no spans added.
    return new SpannableString(balance);
  }

}
