/*
 * Shows one takeout order's details. The order id comes from a link URI's orderId parameter or
 * from an intent extra, and the screen then posts it to client/waimai/order/detail. Each
 * successful reply goes through BinddataView, which fills status, maps, complaint flag, shop and
 * prices, delivery, order info, the red-packet prompt and the action grid, in that order. A
 * handler repeats the request every 60 seconds, and onResume reloads once the first load has
 * succeeded. Action buttons come from the reply's show_btn map; each posts an order operation and
 * then reloads. Click handlers read the shared fields mData, destinationLatlng, destinationLabel
 * and staffFlag after the binding steps have written them.
 */
package com.dorronor.waimai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.dorronor.common.dialog.TipDialog;
import com.dorronor.common.model.AddressBean;
import com.dorronor.common.model.Data;
import com.dorronor.common.model.Data_Ali;
import com.dorronor.common.model.Data_Orederdetail;
import com.dorronor.common.model.Data_PaymentWeiXin;
import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.dorronor.common.model.OrderdetailModel;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.RefreshEvent;
import com.dorronor.common.model.Response_Orederdetail;
import com.dorronor.common.model.Response_WaiMai_Change_Address;
import com.dorronor.common.model.SharedResponse;
import com.dorronor.common.model.StaffModel;
import com.dorronor.common.model.WaimaiModel;
import com.dorronor.common.model.YouHuiModel;
import com.dorronor.common.model.hongbaoModel;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.common.utils.PayAliUtils;
import com.dorronor.common.utils.ProgressDialogUtil;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.utils.WXUtils;
import com.dorronor.common.widget.BottomSheetBehavior2;
import com.dorronor.common.widget.ListViewForListView;
import com.dorronor.common.widget.RoundImageView;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.OrderDetailsActivityYouHuiAdapter;
import com.dorronor.waimai.dialog.CallDialog;
import com.dorronor.waimai.dialog.CallPhoneDialog;
import com.dorronor.waimai.dialog.ComplainDialog;
import com.dorronor.waimai.dialog.OrderCancelDialog;
import com.dorronor.waimai.dialog.OrderHongBaoDialog;
import com.dorronor.waimai.dialog.PaymentDialog;
import com.dorronor.waimai.dialog.ShareDialog;
import com.dorronor.waimai.mine.activity.ReceiveAddressActivity;
import com.dorronor.waimai.model.ShareItem;
import com.dorronor.waimai.utils.ContactServiceUtil;
import com.dorronor.waimai.widget.MyOrderDetailHeadLinearLayout;
import com.liaoinstan.springview.utils.DensityUtil;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PayActivity, whose DealWithPayOrder is used by PayOrder. Implements
 * GestureDetector.OnGestureListener so that a single tap on the AMap view, routed through
 * gestureDetector, opens the staff-location screen.
 */
public class OrderDetailsActivity extends PayActivity implements GestureDetector.OnGestureListener {
    public static final String TAG = OrderDetailsActivity.class.getSimpleName();

    /**
     * Request code for ApplyForRefundActivity. When that screen returns RESULT_OK,
     * onActivityResult reads its "reason" and "orderId" extras and passes them to requestRefund.
     */
    private static final int REQUEST_CODE_REFUND=0x12;
    @BindView(R.id.ll_shop_name)
    LinearLayout llShopName;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.ll_allcomm)
    LinearLayout llAllcomm;
    @BindView(R.id.tv_delivery_prices)
    TextView tvDeliveryPrices;
    @BindView(R.id.tv_packing_prices)
    TextView tvPackingPrices;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    //收货信息
    @BindView(R.id.tv_order_payway)
    TextView tvOrderPayway;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_note)
    TextView tvOrderNote;
    @BindView(R.id.personguser)
    TextView persongUser;
    @BindView(com.yida.waimai.R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_delivery_mode)
    TextView tvDeliveryMode;
    @BindView(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @BindView(R.id.tv_address_tag)
    TextView tvAddressTag;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;
    //头部信息
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(com.yida.waimai.R.id.back_iv)
    ImageView backIv;
    @BindView(com.yida.waimai.R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.multiplestatusview)
    MultipleStatusView statusview;
    @BindView(R.id.map_staff)
    MapView mapStaff;
    @BindView(R.id.rl_staff)
    RelativeLayout rlStaff;
    @BindView(R.id.tv_staff_table)
    TextView tvStaffTable;
    @BindView(R.id.tv_staff_name)
    TextView tvStaffName;
    @BindView(R.id.tv_staff_phone)
    TextView tvStaffPhone;
    @BindView(R.id.iv_staff_head)
    RoundImageView ivStaffHead;
    @BindView(R.id.iv_saoma)
    ImageView ivSaoma;
    @BindView(R.id.iv_redbag)
    ImageView ivRedbag;
    @BindView(R.id.iv_complain)
    ImageView ivComplain;
    @BindView(R.id.tv_ziti_address)
    TextView tvZitiAddress;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.ll_btn_container)
    GridLayout llBtnContainer;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.ll_content_card)
    LinearLayout llContentCard;
    @BindView(R.id.ll_delivery)
    LinearLayout llDelivery;
    @BindView(R.id.ll_refundtime)
    LinearLayout llRefundtime;
    @BindView(R.id.refund_countdown)
    CountdownView refundCountdown;
    @BindView(R.id.ll_staff_bounty)
    LinearLayout ll_staff_bounty;
    @BindView(R.id.order_description)
    LinearLayout mLayOrderDescription;
    @BindView(R.id.youhui)
    ListViewForListView mYouhuiListview;
    @BindView(R.id.countdown)
    CountdownView countdownView;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nsvScroll;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_staff_info)
    LinearLayout llStaffInfo;
    @BindView(R.id.rl_staff_info)
    RelativeLayout rlStaffInfo;
    @BindView(R.id.fragment_map)
    View tencentFragmentMap;
    /**
     * destinationLatlng is the point that the staff distance is measured to. Only some
     * order-status and refund branches in initOrderStatus set it, and no code resets it to null,
     * so a value from an earlier reply stays when a later reply sets none. deliveryStaffLocation
     * is written by addMarkersToMap and read by both tap handlers.
     */
    private LatLng destinationLatlng, deliveryStaffLocation;
    /**
     * Kept so initOrderMap can remove the listener it added on the previous bind before adding a
     * new one.
     */
    private TencentMapGestureListener mTencentGestureListener;
    /**
     * Text such as "2.3km" or "850m", built in addMarkersToMap and placed in the staff marker
     * snippet and markerDescStr.
     */
    private String distanceBetweenStaffAndDestination;

    @BindView(R.id.ll_orderdetail_head)
    MyOrderDetailHeadLinearLayout llOrderdetailHead;


    /**
     * initMap gets this from mapStaff. initOrderMap fetches it again only when it is still null,
     * and in that case also sets staffFlag. changeCamera and addMarkersToMap need it non-null.
     */
    private AMap aMap;
    /**
     * staffFlag is handed to the CallPhoneDialog built at the end of initOrderStatus. It turns
     * true in the status 3 and 4 branches and when initOrderMap had to fetch aMap, and nothing
     * sets it back to false. isRefresh is cleared when a detail reply or failure arrives.
     */
    private boolean staffFlag = false,isRefresh=false;
    /**
     * Options for the staff marker, rebuilt on each addMarkersToMap call with the current position
     * and distance snippet.
     */
    private MarkerOptions markerOptions;
    private TextView tvCommPices, tvCommNum, tvCommTitle;
    /**
     * A new popup is created on every tap of the code icon. The field holds the latest one so its
     * own tap listener can dismiss it.
     */
    private PopupWindow mZiTiMaPopuwindow;
    /**
     * Inserted into the staff marker text between its fixed prefix and the distance. It starts
     * empty and is overwritten by the status branches in initOrderStatus.
     */
    private String destinationLabel = "";
    /**
     * The last reply that bound successfully. Click handlers, button lambdas and dialogs read the
     * order from here, so they assume at least one load has succeeded.
     */
    private Response_Orederdetail mData;
    /**
     * The staff marker on the AMap. addMarkersToMap destroys it before adding a replacement, so at
     * most one staff marker shows.
     */
    private Marker marker;
    private OrderDetailsActivityYouHuiAdapter madapter;
    /**
     * Set by initcomplain and never cleared. When true, the complain icon opens ComplainDialog to
     * choose shop or staff; when false, it opens ComplainActivity directly or shows a toast that a
     * complaint already exists.
     */
    private boolean complainFlag = false;
    /**
     * Created in initData2 and used by initShop to format the freight and packing prices.
     */
    private NumberFormat nf;
    private ShareItem shareItem;
    private ShareDialog dialog;
    private OrderCancelDialog orderCancelDialog;
    private CallPhoneDialog callPhoneDialog;
    /**
     * order_id is resolved in inintIntent and sent with the detail request; it is also the Hawk
     * key that marks the red-packet dialog as shown. addr_id holds the last address picker result
     * and is sent both back to the picker and to change_addr.
     */
    private String order_id,addr_id;
    /**
     * Intent extra key read only when the launching intent carries no data URI.
     */
    public static String ORDER_ID = "ORDER_ID";
    /**
     * True from onCreate until the first successful detail reply. onResume skips its reload while
     * this is true, so the first load comes only from inintIntent. If every early load fails, it
     * stays true and resuming does not retry.
     */
    private boolean isFirst = false;
    /**
     * Request code for ReceiveAddressActivity. The RESULT_OK reply leads to
     * showChangeAddressConfirm.
     */
    private static final int REQUEST_ADDRESS = 0x13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initMap and initData2 because both use bound views
        // such as mapStaff, titleTv and statusview.
        super.onCreate(savedInstanceState);
        Utils.setStatusBarTextColor(getWindow());
        setContentView(R.layout.activity_order_details);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setCatchUncaughtExceptions(true);
        ButterKnife.bind(this);
        isFirst = true;
        // The AMap MapView needs its lifecycle forwarded: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy in the matching overrides. getMap inside initMap is
        // called after this.
        mapStaff.onCreate(savedInstanceState);
        // The staff row starts hidden; initOrderMap shows it when the reply has a staff member.
        rlStaff.setVisibility(View.GONE);
        initMap();
        // initData2 creates nf and the retry listener before inintIntent may start the first
        // request. An exception from either call is caught and dropped here, so a throw in
        // initData2 also skips inintIntent and no request starts.
        try {
            initData2();
            inintIntent();
        } catch (Exception e) {
        }
        // Looks up the Tencent map that markers, camera moves and the tap listener in initOrderMap
        // use.
        initTencentMap();
    }

    /**
     * Reads the Tencent map from the fragment declared in the layout; mTencentMap stays null if
     * the fragment is not found.
     */
    private void initTencentMap(){
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_map);
        if (mapFragment != null) {
            mTencentMap = mapFragment.getMap();
        }
    }
    private void inintIntent() {
        // A data URI means the screen was opened by a link, and its orderId value may carry
        // "backfromalipay", an "_type" suffix or a "?errcode" suffix. Without a URI, the id comes
        // from the ORDER_ID extra.
        Uri uri = getIntent().getData();
        Log.e("inintIntent", "uri: " + JSON.toJSONString(uri));
        if (uri != null) {
            String params = uri.getQueryParameter("orderId");
            Log.e("inintIntent", "params: " + params);
            // First cut keeps the text before "backfromalipay" when that text is non-empty. For
            // example, "456backfromalipay" becomes "456".
            if (params.contains("backfromalipay")) {
                String[] ids = params.split("backfromalipay");
                if (ids.length >= 1) {
                    if (!TextUtils.isEmpty(ids[0])) {
                        params = ids[0];
                    }
                }
            }
            Log.e("inintIntent", "params: " + params);
            // replace drops any remaining occurrence, such as one at the very start, where ids[0]
            // was empty and the first cut left params unchanged.
            String orderParam = params.replace("backfromalipay", "");
            // In "id_type" form, the part before the first "_" is the order id and the second part
            // becomes the source type; a missing or empty second part means "order". For example,
            // "789_hbpackage" gives order_id "789" and type "hbpackage".
            if (orderParam.contains("_")) {
                String[] ids = orderParam.split("_");
                if (ids.length >= 1) {
                    if (!TextUtils.isEmpty(ids[0])) {
                        order_id = ids[0];
                    }
                }
                if (ids.length >= 2) {
                    if (!TextUtils.isEmpty(ids[1])) {
                        params = ids[1];
                    } else {
                        params = "order";
                    }
                } else {
                    params = "order";
                }
            } else {
                // Without "_", a "?errcode" suffix is stripped. For example, "321?errcode=0" gives
                // order_id "321". In this branch the type is always "order".
                if (orderParam.contains("?errcode")) {
                    String[] ids = orderParam.split("\\?errcode");
                    if (ids.length >= 1) {
                        if (!TextUtils.isEmpty(ids[0])) {
                            order_id = ids[0];
                        }
                    }
                } else {
                    order_id = orderParam;
                }
                params = "order";
            }
            Log.e("inintIntent", "orderId: " + order_id + "  fromType: " + params);
            // Posted on every link-based open, whatever the type, before deciding whether to load
            // or close.
            EventBus.getDefault().post(new RefreshEvent("ali_pay_success_done"));
            // Only the "order" type loads this screen. Any other type finishes it at once, and
            // types containing "hbpackage" or "peicard" also post "pay_success_html". So
            // "789_hbpackage" closes the screen after posting both events.
            if (params.equals("order")) {
                RequestData(false);
            }else{
                finish();
                if (params.contains("hbpackage") || params.contains("peicard")) {
                    EventBus.getDefault().post(new RefreshEvent("pay_success_html"));
                }
            }
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing extra leaves order_id null, and the request below is still sent with
                // it.
                order_id = intent.getStringExtra(ORDER_ID);
                RequestData(false);
            }
        }

    }

    /**
     * Posts order_id to client/waimai/order/detail and binds the parsed Response_Orederdetail on
     * success. Callers pass true after user actions and on resume, and false for the first load
     * and timed polls. The call to HttpUtils.postUrl passes false in both cases.
     */
    final void RequestData(boolean isShow) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrl(this, "client/waimai/order/detail", jsonObject.toString(), false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String string) {
                if (isRefresh)
                    isRefresh=false;
                Gson gson = new Gson();
                try {
                    final Response_Orederdetail response = gson.fromJson(string, Response_Orederdetail.class);
                    if (response.error.equals("0")) {
                        // Every successful reply clears the handler before posting the next poll,
                        // so at most one 60-second (1000 * 60 = 60000 ms) refresh is ever queued,
                        // however many requests finish. onDestroy clears the same handler.
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.postDelayed(() -> RequestData(false), 1000 * 60);
                        // Binding runs before showContent. If any binding step throws, the catch
                        // shows the error view and saves the crash info, and the poll already
                        // posted above still retries a minute later.
                        BinddataView(response);
                        statusview.showContent();
                        // From here on, onResume reloads the order each time the screen returns to
                        // the foreground.
                        isFirst = false;
                    } else {
                        // A non-"0" error code goes to Utils.exit first, then the server message
                        // is toasted and the error view is shown.
                        Utils.exit(OrderDetailsActivity.this, response.error);
                        ToastUtil.show(response.message);
                        requestFailed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(getString(R.string.数据解析异常));
                    requestFailed();
                    Utils.saveCrashInfo2File(e);
                }

            }

            @Override
            public void onBeforeAnimate() {


            }

            @Override
            public void onErrorAnimate() {
                // Network-level failures end in the same error view, whose retry button calls
                // RequestData again.
                requestFailed();
            }
        });
    }

    /**
     * Shows the MultipleStatusView error state. The retry listener set in initData2 reloads from
     * there.
     */
    private void requestFailed() {
        statusview.showError();
        if (isRefresh)
            isRefresh = false;
    }

    /**
     * Left empty; this screen's setup is done in initData2, which onCreate calls after the views
     * are bound.
     */
    @Override
    protected void initView() {

    }

    /**
     * Left empty for the same reason as initView; initData2 does the work.
     */
    @Override
    protected void initData() {

    }

    /**
     * Sets the title, the price formatter, the back action, a cancel dialog and the retry action
     * of the status view.
     */
    private void initData2() {
        titleTv.setText(R.string.订单详情);
        nf = NumberFormatUtils.getInstance();
        backIv.setOnClickListener(v -> finish());
        orderCancelDialog = new OrderCancelDialog(this);
        statusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops rapid repeat taps, so one retry does not start several
                // parallel detail requests.
                if (!Utils.isFastDoubleClick())
                    RequestData(false);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen, like the back icon set in initData2.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the UMShareAPI share flow opened from ShareDialog receives its result. This
        // happens for every request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Refund result: the reason and order id chosen in ApplyForRefundActivity are posted by
        // requestRefund. A missing data intent does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_REFUND) {
            if (data != null) {
                String reason = data.getStringExtra("reason");
                String orderId = data.getStringExtra("orderId");
                requestRefund(orderId, reason);
            }
        }
        // Address result: addr_id is stored even when it is "0", so the next picker launch
        // receives it. Only a non-"0" id shows the confirmation, whose message joins the address
        // and house extras into one line.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADDRESS) {
            if (data != null) {
                addr_id = data.getStringExtra("addr_id");
                if (!addr_id.equals("0")) {
                    showChangeAddressConfirm(data.getStringExtra("address") + data.getStringExtra("house"), data.getStringExtra("contact"), data.getStringExtra("mobile"));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mapStaff.onResume pairs with the onPause call. The reload below happens only after the
        // first successful load.
        mapStaff.onResume();
        MobclickAgent.onResume(this);
        if (!isFirst)
            RequestData(true);
    }

    /**
     * The order matters: initOrderStatus sets destinationLatlng and destinationLabel, and
     * initOrderMap then uses them for the staff marker and distance text. initDeliveryInfo stores
     * the pickup code tag that the QR popup reads.
     */
    private void BinddataView(final Response_Orederdetail mData) {
        // Stored before the init steps run, because the button lambdas and onClick read the order
        // through this field rather than through the parameter.
        this.mData = mData;
        initOrderStatus(mData);
        initOrderMap(mData);
        initcomplain();
        initShop(mData);
        initDeliveryInfo(mData);
        initOrderInfo(mData);
        initHongBao(mData);
        // initBtn runs last; it empties and rebuilds the whole action grid on each bind, including
        // every 60-second poll.
        initBtn(llBtnContainer, mData.getData().getDetail());
    }


    /**
     * Sets complainFlag when order_status is at least 2 and both staff_id and shop_id are
     * positive. For example, status "3", staff "12" and shop "5" set it; status "1" leaves it as
     * it was. A non-numeric field makes Integer.parseInt throw, and RequestData's catch turns that
     * into the error view.
     */
    private void initcomplain() {

        if (Integer.parseInt(mData.getData().getDetail().getOrder_status()) >= 2
                && Integer.parseInt(mData.getData().getDetail().getStaff_id()) > 0
                && Integer.parseInt(mData.getData().getDetail().getWaimai().getShop_id()) > 0) {
            complainFlag = true;
        }
    }

    private void initHongBao(Response_Orederdetail response) {
        // A new ShareItem is built from the hongbao data on every bind. The red-packet icon and
        // the dialog below both share it.
        shareItem = new ShareItem();
        OrderdetailModel detail = response.getData().getDetail();
        hongbaoModel hongbao = detail.getHongbao();
        shareItem.setTitle(hongbao.getTitle());
        shareItem.setLogo(hongbao.getImgUrl() + "");
        shareItem.setUrl(hongbao.getLink());
        shareItem.setDescription(hongbao.getDesc());
        // The dialog appears once per order: Hawk stores true under the order id the first time.
        // For example, hongbao_num "2" with no stored flag shows the dialog and saves the flag, so
        // later polls and reloads skip it. An empty or "0" count never shows it.
        if (!TextUtils.isEmpty(detail.getHongbao_num()) && (Integer.parseInt(detail.getHongbao_num()) > 0)) {
            boolean isShow = Hawk.get(order_id, false);
            if (!isShow) {
                Hawk.put(order_id, true);
                OrderHongBaoDialog orderHongBaoDialog = new OrderHongBaoDialog(OrderDetailsActivity.this, detail.getHongbao_num());
                // Tapping through the red-packet dialog closes it and opens the share dialog with
                // the same shareItem that the icon uses.
                orderHongBaoDialog.setOnClickListener(() -> {
                    orderHongBaoDialog.dismiss();
                    dialog = new ShareDialog(OrderDetailsActivity.this);
                    dialog.setItem(shareItem);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                });
                orderHongBaoDialog.show();
            }
        }
    }

    /**
     * Builds a fresh adapter over the reply's discount list on every bind instead of updating the
     * old one.
     */
    private void inintYouhuiList(ArrayList<YouHuiModel> list) {
        madapter = new OrderDetailsActivityYouHuiAdapter(OrderDetailsActivity.this, list);
        mYouhuiListview.setAdapter(madapter);
    }

    private void initOrderStatus(Response_Orederdetail response) {
        OrderdetailModel detail = response.getData().getDetail();
        tvOrderStatus.setText(detail.getMsg());
        // The estimated-delivery line shows only when expect_show is "1".
        if("1".equals(detail.getExpect_show())){ //是否显示预计送达时间
            tvEstimatedDeliveryTime.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(detail.getExpect_msg());
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.delivery_time_color));
            // Characters from index 6 to the end of expect_msg get the delivery-time color, so
            // expect_msg must be at least 6 characters long for this range to be valid.
            builder.setSpan(greenSpan,6,detail.getExpect_msg().length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvEstimatedDeliveryTime.setText(builder);
        }else{
            tvEstimatedDeliveryTime.setVisibility(View.GONE);
        }
        //第三方配送
        if ("1".equals(detail.getPei_type()) || detail.getIs_third_pei().equals("1")) {
            int status = Utils.parseInt(detail.getOrder_status());
            switch (status) {
                case 1:
                case 2:
                    destinationLatlng = new LatLng(Double.parseDouble(detail.getWaimai().getLat()), Double.parseDouble(detail.getWaimai().getLng()));
                    destinationLabel = "商店";
                    break;
                case 3:
                    destinationLatlng = new LatLng(Double.parseDouble(detail.getLat()), Double.parseDouble(detail.getLng()));
                    destinationLabel = "您";
                    break;
            }
        }

        // Paid orders branch on refund, where "-1" means no refund request. The map visibility
        // chosen anywhere in this method is replaced by initOrderMap, which runs right after and
        // always sets both map views from its own needShowMap rule.
        if (Integer.parseInt(detail.getPay_status()) == 1) {
            if (detail.getRefund().equals("-1")) {         //未申请退款
                switch (Integer.parseInt(detail.getOrder_status())) {
                    case 0:
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        ivComplain.setVisibility(View.GONE); //投诉
                        ivRedbag.setVisibility(View.VISIBLE); //显示红包
                        ivSaoma.setVisibility(View.GONE); //自提码
                        break;
                    case -1:
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        ivComplain.setVisibility(View.VISIBLE); //显示投诉
                        ivRedbag.setVisibility(View.GONE); //红包
                        ivSaoma.setVisibility(View.VISIBLE); //自提码
                        break;
                    // In status 1, ivSaoma ends visible whatever pei_type is, since both arms of
                    // the check and the pei_type "1" branch all set it visible.
                    case 1:
                        ivSaoma.setVisibility(View.GONE);
                        if (!detail.getPei_type().equals("3")) {
                            ivSaoma.setVisibility(View.VISIBLE);
                        } else {
                            ivSaoma.setVisibility(View.VISIBLE);
                        }
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);

                        if (detail.getPei_type().equals("1")) {//平台配送
                            ivSaoma.setVisibility(View.VISIBLE);
                            // The staff line joins the name and mobile with no separator. It is
                            // set only when a name exists, and the view is never hidden again by
                            // this method.
                            if (detail.getStaff().getName() != null) {
                                persongUser.setVisibility(View.VISIBLE);
                                persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                            }
                        }

                        break;
                    // In status 2, pei_type "3" shows both the red-packet and code icons. A
                    // red-packet count of zero still hides the red-packet icon at the end of the
                    // method.
                    case 2:
                        if (detail.getPei_type().equals("3")) {
                            ivRedbag.setVisibility(View.VISIBLE);
                            ivSaoma.setVisibility(View.VISIBLE);
                        }
                        if (detail.getPei_type().equals("1") && detail.getStaff().getName() != null) {
                            persongUser.setVisibility(View.VISIBLE);
                            persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                        }
                        mapStaff.setVisibility(View.VISIBLE);
                        tencentFragmentMap.setVisibility(View.VISIBLE);
                        ivComplain.setVisibility(View.VISIBLE);//显示投诉图标
                        break;
                    // Status 3 marks staffFlag, so the CallPhoneDialog built at the end of this
                    // method is created with true.
                    case 3:
                        if (!detail.getPei_type().equals("3")) {//显示配送人员信息
                            if (detail.getPei_type().equals("1")) {
                                if (detail.getStaff().getName() != null) {
                                    persongUser.setVisibility(View.VISIBLE);
                                    persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                                }
                            }
                        } else {
                            if (detail.getPei_type().equals("3")) {
                                ivSaoma.setVisibility(View.VISIBLE);
                            }
                        }
                        mapStaff.setVisibility(View.VISIBLE);
                        tencentFragmentMap.setVisibility(View.VISIBLE);
                        ivComplain.setVisibility(View.VISIBLE);
                        staffFlag = true;
                        break;
                    // In status 4, pei_type "1" shows the staff line even when the staff name is
                    // null, unlike statuses 1 to 3.
                    case 4:
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        staffFlag = true;
                        if (detail.getPei_type().equals("3")) {
                            ivSaoma.setVisibility(View.VISIBLE);
                        } else {
                            if (detail.getPei_type().equals("1")) {
                                persongUser.setVisibility(View.VISIBLE);
                                persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                            } else {
                                ivSaoma.setVisibility(View.GONE);
                            }
                        }
                        ivComplain.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        if (detail.getPei_type().equals("3")) {
                            ivSaoma.setVisibility(View.VISIBLE);
                        } else {
                            ivSaoma.setVisibility(View.GONE);
                            if (detail.getStaff().getName() != null) {
                                persongUser.setVisibility(View.VISIBLE);
                                persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                            }
                        }
                        ivComplain.setVisibility(View.VISIBLE);
                        break;
                }
            } else { //已申请退款
                if (detail.getRefund().equals("0")) {   //申请退款中
                    mapStaff.setVisibility(View.GONE);
                    tencentFragmentMap.setVisibility(View.GONE);
                    ivSaoma.setVisibility(View.GONE);  //自提码
                    ivComplain.setVisibility(View.VISIBLE); //显示投诉
                } else if (detail.getRefund().equals("1")) { //退款成功
                    mapStaff.setVisibility(View.GONE);
                    tencentFragmentMap.setVisibility(View.GONE);
                    ivSaoma.setVisibility(View.GONE);  //自提码
                    ivRedbag.setVisibility(View.GONE);  //红包
                    ivComplain.setVisibility(View.VISIBLE); //显示投诉
                }
                // Refund "2" with pei_type "1" shows the staff line and maps when a staff name
                // exists, hides the maps again when order_status is "4", and sets the distance
                // target per status. Statuses 1 and 2 target the shop; statuses 3 and 4 target the
                // order's coordinates.
                if (detail.getRefund().equals("2")) { //退款失败
                    //配送类型  0 商家配送 1 平台配送
                    if (detail.getPei_type().equals("1")) {
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        ivSaoma.setVisibility(View.GONE); //自提码
                        ivComplain.setVisibility(View.VISIBLE); //显示投诉
                        if (detail.getPei_type().equals("1")) {//显示配送人员信息
                            if (detail.getStaff().getName() != null) {
                                mapStaff.setVisibility(View.VISIBLE);
                                tencentFragmentMap.setVisibility(View.VISIBLE);
                                persongUser.setVisibility(View.VISIBLE);
                                persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                            }
                            if (detail.getOrder_status().equals("4")) {
                                mapStaff.setVisibility(View.GONE);
                                tencentFragmentMap.setVisibility(View.GONE);
                            }
                            int status = Integer.parseInt(detail.getOrder_status());
                            switch (status) {
                                case 1:
                                    if (detail.getPei_type().equals("1")) {
                                        destinationLatlng = new LatLng(Double.parseDouble(detail.getWaimai().getLat()), Double.parseDouble(detail.getWaimai().getLng()));
                                        destinationLabel = "商店";
                                    }
                                    break;
                                case 2:
                                    if (detail.getPei_type().equals("1")) {
                                        destinationLatlng = new LatLng(Double.parseDouble(detail.getWaimai().getLat()), Double.parseDouble(detail.getWaimai().getLng()));
                                        destinationLabel = "商店";
                                    }
                                    break;
                                case 3:
                                    if (detail.getPei_type().equals("1")) {
                                        destinationLatlng = new LatLng(Double.parseDouble(detail.getLat()), Double.parseDouble(detail.getLng()));
                                        destinationLabel = "您";
                                    }
                                    break;
                                case 4:
                                    //第三方配送
                                    if (detail.getPei_type().equals("1") || detail.getIs_third_pei().equals("1")) {
                                        destinationLatlng = new LatLng(Double.parseDouble(detail.getLat()), Double.parseDouble(detail.getLng()));
                                        destinationLabel = "您";
                                    }
                                    break;
                            }
                        }
                    } else {
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        ivSaoma.setVisibility(View.GONE);  //自提码
                        ivComplain.setVisibility(View.VISIBLE); //显示投诉
                    }
                }
                // For refund "3", the staff line appears only when order_status is not "8" and
                // comment_status is "1".
                if (detail.getRefund().equals("3")) {
                    if (detail.getOrder_status().equals("8")) {
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        ivSaoma.setVisibility(View.GONE); //自提码
                        ivComplain.setVisibility(View.VISIBLE);//显示投诉
                    } else {
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        ivSaoma.setVisibility(View.GONE); //自提码
                        ivComplain.setVisibility(View.VISIBLE);//显示投诉
                        if (detail.getComment_status().equals("1")) {//显示配送人员信息
                            if (detail.getStaff().getName() != null) {
                                persongUser.setVisibility(View.VISIBLE);
                                persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                            }
                        }

                    }
                }
            }
        } else if (detail.getPay_status().equals("0")) { //未付款
            //该order下的ONLINE_PAY标识（0：货到付款，1：在线付款）
            if (detail.getOnline_pay().equals("0")) {
                // For cash-on-delivery orders the red-packet icon is hidden before the switch; no
                // case here shows it again.
                ivRedbag.setVisibility(View.GONE);
                switch (Integer.parseInt(detail.getOrder_status())) {
                    case -1:
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        ivComplain.setVisibility(View.VISIBLE);    //显示投诉
                        ivRedbag.setVisibility(View.GONE);        //红包
                        ivSaoma.setVisibility(View.GONE);         //自提码
                        break;
                    case 0:
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        ivComplain.setVisibility(View.VISIBLE);  //显示投诉
                        ivRedbag.setVisibility(View.GONE);       //红包
                        ivSaoma.setVisibility(View.GONE);        //自提码
                        break;
                    case 1:
                        if (!detail.getPei_type().equals("3")) {
                            ivSaoma.setVisibility(View.GONE); //自提码
                        } else {
                            ivSaoma.setVisibility(View.VISIBLE);
                        }
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        ivComplain.setVisibility(View.VISIBLE);//显示投诉图标
                        break;
                    case 2:
                        if (!detail.getPei_type().equals("3")) {
                            // A cui_time of zero or less with pei_type "1" relabels the
                            // destination. The destination itself is set just below only when both
                            // coordinates are non-null.
                            if (Long.parseLong(detail.getCui_time()) <= 0 && detail.getPei_type().equals("1")) {//催单时间
                                destinationLabel = "商家";
                            }
                        } else {
                            ivSaoma.setVisibility(View.VISIBLE);
                        }
                        mapStaff.setVisibility(View.VISIBLE);
                        tencentFragmentMap.setVisibility(View.VISIBLE);
                        ivComplain.setVisibility(View.VISIBLE);//显示投诉图标
                        if (detail.getLng() != null && detail.getLat() != null) {
                            destinationLatlng = new LatLng(Double.parseDouble(detail.getLat()), Double.parseDouble(detail.getLng()));
                        }
                        break;
                    case 3:
                        if (!detail.getPei_type().equals("3")) {
                            if (detail.getPei_type().equals("1")) {
                                if (detail.getLng() != null && detail.getLat() != null) {
                                    destinationLatlng = new LatLng(Double.parseDouble(detail.getLat()), Double.parseDouble(detail.getLng()));
                                }
                            }
                            // In status 3 with pei_type "1", the staff line is set without a null
                            // check on the staff name, and the destination label is set too.
                            if (detail.getPei_type().equals("1")) {
                                persongUser.setVisibility(View.VISIBLE);
                                persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                                destinationLabel = "您";
                            }
                        } else {
                            ivSaoma.setVisibility(View.VISIBLE);
                        }
                        mapStaff.setVisibility(View.VISIBLE);
                        tencentFragmentMap.setVisibility(View.VISIBLE);
                        ivComplain.setVisibility(View.VISIBLE); //显示投诉图标
                        staffFlag = true;
                        break;
                    case 4:
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        staffFlag = true;
                        if (detail.getPei_type().equals("3")) {
                            ivSaoma.setVisibility(View.VISIBLE);
                        } else if (detail.getPei_type().equals("1")) {
                            persongUser.setVisibility(View.VISIBLE);
                            persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                        } else {
                            ivSaoma.setVisibility(View.GONE);
                        }
                        ivComplain.setVisibility(View.VISIBLE);
                        break;
                    // In status 8, the staff line depends on comment_status "1", not on pei_type.
                    case 8:
                        mapStaff.setVisibility(View.GONE);
                        tencentFragmentMap.setVisibility(View.GONE);
                        if (detail.getComment_status().equals("1")) {
                            persongUser.setVisibility(View.VISIBLE);
                            persongUser.setText("配送人员：" + detail.getStaff().getName() + detail.getStaff().getMobile());
                        }
                        if (detail.getPei_type().equals("3")) {
                            ivSaoma.setVisibility(View.VISIBLE);
                        } else {
                            ivSaoma.setVisibility(View.GONE);
                        }
                        ivComplain.setVisibility(View.VISIBLE);
                        break;

                }
            } else { //在线支付
                // Online, unpaid orders: status "-1" hides the three icons, and status "0" also
                // starts the payment countdown. Other statuses change nothing here.
                if (detail.getOrder_status().equals("-1")) {
                    ivComplain.setVisibility(View.GONE);
                    ivRedbag.setVisibility(View.GONE); //红包
                    ivSaoma.setVisibility(View.GONE);
                } else if (detail.getOrder_status().equals("0")) {
                    ivComplain.setVisibility(View.GONE);
                    ivRedbag.setVisibility(View.GONE); //红包
                    ivSaoma.setVisibility(View.GONE); //自提码
                    Date date = new Date(); //当前日期对象
                    long current = date.getTime(); //通过日期对象获取其时间毫秒数
                    // The multiplication runs in int before widening to long, so limits fit only
                    // up to 35791 minutes. For example, pay_ltime "15" gives 900000 ms.
                    long limit = Integer.parseInt(detail.getPay_ltime()) * 60 * 1000;//订单限制的时间毫秒数
                    long past = Long.parseLong(detail.getDateline()) * 1000;
                    // Remaining time is the limit minus the time since dateline, which is read as
                    // seconds and scaled to ms. With a 15-minute limit on an order placed 5
                    // minutes ago, 900000 - 300000 = 600000 ms, so the countdown shows 10 minutes.
                    long remaining = limit - (current - past);
                    mLayOrderDescription.setVisibility(View.VISIBLE); //显示描述
                    countdownView.start(remaining); // 开始倒计时
                    // When the countdown ends, the description panel is hidden and the order is
                    // cancelled through autoCancelOrder. generateTimeButton can restart the same
                    // view and replace this listener on the same bind.
                    countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            mLayOrderDescription.setVisibility(View.GONE);  //隐藏描述
                            autoCancelOrder();
                        }
                    });
                    ivSaoma.setVisibility(View.GONE);
                }
            }
        }
        // A red-packet count of zero or less, or a non-number, hides the red-packet icon whatever
        // any branch above chose.
        if (Utils.parseInt(detail.getHongbao_num()) <= 0) {
            ivRedbag.setVisibility(View.GONE);
        }
        // Built last so it gets the staffFlag value that this bind's branches left.
        callPhoneDialog = new CallPhoneDialog(OrderDetailsActivity.this, staffFlag);
    }

    //在线支付 且未付款 倒计时结束时 自动取消订单 请求取消订单;
    private void autoCancelOrder() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            String postjsonString = jsonObject.toString();
            HttpUtils.postUrl(OrderDetailsActivity.this, "client/waimai/order/chargeback", postjsonString, true, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String url, String string) {
                    // The url check makes sure only the chargeback reply is parsed here.
                    if (url.equals("client/waimai/order/chargeback")) {
                        Gson gson = new Gson();
                        final SharedResponse bean = gson.fromJson(string, SharedResponse.class);
                        if (bean.error.equals("0")) {
                            RequestData(true);
                        } else {
                            Utils.exit(OrderDetailsActivity.this, bean.error);
                            ToastUtil.show(bean.message);
                        }
                    }
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The grid is cleared and its row and column cursor reset on every bind, so buttons always
     * start at the top-left cell. Only keys whose value is exactly "1" count. Buttons are added in
     * a fixed key order, not the map's order. For example, {"pay":"1","canel":"1","cui":"0"} puts
     * cancel at cell 0,0 and pay at 0,1, and skips cui.
     */
    private void initBtn(GridLayout llBtnContainer, OrderdetailModel data) {
        HashMap<String, String> show_btn = data.getShow_btn();
        boolean empty = show_btn == null || show_btn.size() == 0;
        llBtnContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
        llBtnContainer.removeAllViews();
        rowIndex = 0;
        columnIndex = 0;
        if (empty)
            return;
        // "endtime" adds no grid button; it only starts the payment countdown in
        // generateTimeButton.
        if (show_btn.containsKey("endtime") && valideButton(show_btn.get("endtime"))) {
            generateTimeButton(llBtnContainer, data.getPay_ltime(), data.getDateline());
        }
        if (show_btn.containsKey("payback") && valideButton(show_btn.get("payback"))) {
            // The refund deadline is shop_jiedan_time, in seconds, plus refund_ltime minutes. For
            // example, jiedan 1000 and refund_ltime 10 give 1600. With the current time at 1300,
            // 300 s remain, and the countdown starts with 300000 ms.
            long refund_ltime = Integer.parseInt(data.refund_ltime);
            long shop_jiedan_time = Long.parseLong(data.shop_jiedan_time);
            long refundTime = shop_jiedan_time + 60 * refund_ltime;  //得到后台传递的时间值
            Log.d(TAG, "initBtn: 计算后得到后台传递的可退款时间点 == " + refundTime);
            long nowLongTimeStamp = new Date().getTime() / 1000;  //得到当前的时间值 , 时间点
            Log.d(TAG, "initBtn: 当前的long时间点 == " + nowLongTimeStamp);
            if (refundTime > nowLongTimeStamp) {  //传递的时间值 > 当前的时间值  的话显示退款的 item
                refundTime = refundTime - nowLongTimeStamp;   //传递的时间差
                if (refundTime > 0) {
                     refundTime = refundTime * 1000;
                }
                // The refund countdown row shows only while the deadline is ahead and hides itself
                // when the countdown ends. The refund button below is added in either case.
                llRefundtime.setVisibility(View.VISIBLE);
                refundCountdown.start(refundTime);
                refundCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        llRefundtime.setVisibility(View.GONE);
                    }
                });
            } else {
                llRefundtime.setVisibility(View.GONE);
            }


            View btn_tuikuan = generateButton(llBtnContainer, R.string.申请退款, "tuikuan");
            // The order id and shop phone are read from mData when the button is tapped, not from
            // the bind-time data.
            btn_tuikuan.setOnClickListener(v -> {
                OrderdetailModel detailObj = mData.getData().getDetail();
                OrderDetailsActivity.this.startActivityForResult(ApplyForRefundActivity.buildIntent(OrderDetailsActivity.this, detailObj.getOrder_id(), detailObj.getWaimai().getPhone())
                        , REQUEST_CODE_REFUND);

            });
        }

        if (show_btn.containsKey("cui") && valideButton(show_btn.get("cui"))) {
            View btn_cui = generateButton(llBtnContainer, R.string.催单, "cuidan");
            btn_cui.setOnClickListener(v -> {
                // Posts a reminder for the order; a success toasts and reloads.
                orderRemind(mData.getData().getDetail().getOrder_id());
            });
        }
        if (show_btn.containsKey("canel") && valideButton(show_btn.get("canel"))) {
            View btn_cancel = generateButton(llBtnContainer, R.string.取消订单, "cancel_order");
            btn_cancel.setOnClickListener(v -> {
                CancelOrder(mData.getData().getDetail().getOrder_id());
            });
        }
        if (show_btn.containsKey("again") && valideButton(show_btn.get("again"))) {
            View btn_addorder_again = generateButton(llBtnContainer, R.string.再来一单, "again");
            btn_addorder_again.setOnClickListener(v -> {
                ShopCreatOrder();
            });
        }
        if (show_btn.containsKey("confirm") && valideButton(show_btn.get("confirm"))) {
            // pei_type "3" picks the self-collect label and icon tag; any other type uses the
            // delivered label and icon. Both open the same two-step confirmation.
            View btn_confirm_songda = generateButton(llBtnContainer, "3".equals(data.getPei_type()) ? R.string.确认自提 : R.string.确认送达, "3".equals(data.getPei_type()) ? "confirm_ziti" : "confirm_songda");
            btn_confirm_songda.setOnClickListener(v -> {
                showConfirmOrder();
            });

        }
        if (show_btn.containsKey("admin") && valideButton(show_btn.get("admin"))) {
            View btn_shenqing_kefu = generateButton(llBtnContainer, R.string.申请客服介入, "shenqing_kefu");
            btn_shenqing_kefu.setOnClickListener(v -> {
                callkefu(mData.getData());
            });
        }
        if (show_btn.containsKey("pay") && valideButton(show_btn.get("pay"))) {
            View btn_go_pay = generateButton(llBtnContainer, R.string.去支付, "gopay");
            btn_go_pay.setOnClickListener(v -> goPay());
        }

        if (show_btn.containsKey("comment") && valideButton(show_btn.get("comment"))) {
            View btn_tocomment = generateButton(llBtnContainer, R.string.去评论, "tocommemt");
            btn_tocomment.setOnClickListener(v -> {
                ArrayList<OrderdetailModel.ProductBean> products = mData.getData().getDetail().getProducts();
                getDistinctedProducts(products);
            });
        }
        if (show_btn.containsKey("see") && valideButton(show_btn.get("see"))) {
            View btn_see = generateButton(llBtnContainer, R.string.查看评价, "see");
            btn_see.setOnClickListener(v -> {
                lookEnvaluation();
            });
        }

        if (show_btn.containsKey("dialogue") && valideButton(show_btn.get("dialogue"))) {
            View contactDialogue = generateButton(llBtnContainer, R.string.在线联系, "dialogue");
            contactDialogue.setOnClickListener(v -> {
                // The shop can receive chat only in order_status "2" or "3", and the staff only
                // when staff_id is not "0". For example, status "1" gives only a toast. Status "2"
                // with staff_id "0" opens the chat with StaffIsReceiver "0". This lambda reads the
                // data passed to initBtn rather than mData.
                String orderStatus = data.getOrder_status();
                String staff_id = data.getStaff_id();
                String ShopIsReceiver = "2".equals(orderStatus) || "3".equals(orderStatus) ? "1" : "0";
                String StaffIsReceiver = staff_id.equals("0") ? "0" : "1";
                if (ShopIsReceiver.equals("0")) {
                    ToastUtil.show(getString(R.string.商家暂未接单));
                } else {
                    Intent intent = ContactDialogueActivity.getIntent(OrderDetailsActivity.this, data.getOrder_id());
                    intent.putExtra("ShopIsReceiver", ShopIsReceiver);
                    intent.putExtra("StaffIsReceiver", StaffIsReceiver);
                    intent.putExtra("kefu_phone", data.getKefu_phone());
                    startActivity(intent);
                }

            });
        }
        if (show_btn.containsKey("refund_detail") && valideButton(show_btn.get("refund_detail"))) {
            View btn_refund_detail = generateButton(llBtnContainer, R.string.退款进度, "refund_detail");
            btn_refund_detail.setOnClickListener(v -> {
                // Opens the server-supplied refund_url in WebActivity.
                startActivity(WebActivity.buildIntent(this, data.getRefund_url()));
            });
        }

        if (show_btn.containsKey("callkf") && valideButton(show_btn.get("callkf"))) {
            View btn_callkf = generateButton(llBtnContainer, R.string.联系客服, "callkf");
            // Shows the same contact list as the call icon, built from staff, shop, service and
            // group phones.
            btn_callkf.setOnClickListener(v -> showServicePhoneList()

            );


        }
    }

    /**
     * Created with the no-argument constructor during construction, so it posts to the main
     * thread's looper. It carries only the 60-second detail polls.
     */
    private Handler mHandler = new Handler();

    /**
     * Despite its name, adds no button. With a positive pay limit it shows the order description,
     * restarts countdownView with the remaining time and makes its end cancel the order. For
     * example, payLtime "0" or a non-number returns at once and leaves the description as it was.
     */
    private void generateTimeButton(GridLayout layBtnContainerTime, String payLtime, String dateline) {

        int payLimitMinutes = Utils.parseInt(payLtime);
        if (payLimitMinutes <= 0)
            return;

        mLayOrderDescription.setVisibility(View.VISIBLE);
        long current = new Date().getTime(); //通过日期对象获取其时间毫秒数
        // Same int multiplication and remaining-time formula as the online-unpaid branch of
        // initOrderStatus.
        long limit = payLimitMinutes * 60 * 1000;//订单限制的时间毫秒数
        long past = Long.parseLong(dateline) * 1000;
        long remaining = limit - (current - past);
        countdownView.start(remaining); // 开始倒计时
        countdownView.setOnCountdownEndListener(cv -> {
            mLayOrderDescription.setVisibility(View.GONE);  //隐藏描述
            autoCancelOrder();
        });
    }

    /**
     * Asks for confirmation in a TipDialog and only then posts to client/waimai/order/kefu. A
     * success toasts and reloads; an error goes to Utils.exit and a toast.
     */
    private void callkefu(Data_Orederdetail data) {
        TipDialog tipDialog = new TipDialog(this, new TipDialog.setTipDialogCilck() {
            @Override
            public void setPositiveListener() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", data.getDetail().getOrder_id());
                    String postjsonString = jsonObject.toString();
                    HttpUtils.postUrl(OrderDetailsActivity.this, "client/waimai/order/kefu", postjsonString, true, new OnRequestSuccessCallback() {
                        @Override
                        public void onSuccess(String url, String string) {
                            if (url.equals("client/waimai/order/kefu")) {
                                Gson gson = new Gson();
                                final SharedResponse bean = gson.fromJson(string, SharedResponse.class);
                                if (bean.error.equals("0")) {
                                    ToastUtil.show("申请成功耐心等待！");
                                    RequestData(true);
                                } else {
                                    Utils.exit(OrderDetailsActivity.this, bean.error);
                                    ToastUtil.show(bean.message);
                                }
                            }
                        }

                        @Override
                        public void onBeforeAnimate() {

                        }

                        @Override
                        public void onErrorAnimate() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setNegativeListener() {

            }
        });
        tipDialog.setMessage("确认申请客服介入吗？");
        tipDialog.setSettextcolor(new TipDialog.TipPositiveAndtipNegativecolor() {
            @Override
            public void settingAllcolor(TextView mTextViewPositive, TextView mTextViewNegative) {
                mTextViewPositive.setText("确认");
                mTextViewNegative.setText("取消");
            }
        });
        tipDialog.show();
    }

    /**
     * The parameter shadows the field of the same name. The id passed in comes from mData when the
     * button is tapped.
     */
    private void CancelOrder(String order_id) {
        TipDialog tipDialog = new TipDialog(this, new TipDialog.setTipDialogCilck() {
            @Override
            public void setPositiveListener() {
                // The description and countdown panel is hidden as soon as the user confirms,
                // before the chargeback reply arrives.
                mLayOrderDescription.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", order_id);
                    String postjsonString = jsonObject.toString();
                    HttpUtils.postUrl(OrderDetailsActivity.this, "client/waimai/order/chargeback", postjsonString, true, new OnRequestSuccessCallback() {
                        @Override
                        public void onSuccess(String url, String string) {
                            if (url.equals("client/waimai/order/chargeback")) {
                                Gson gson = new Gson();
                                final SharedResponse bean = gson.fromJson(string, SharedResponse.class);
                                if (bean.error.equals("0")) {
                                    RequestData(true);
                                } else {
                                    Utils.exit(OrderDetailsActivity.this, bean.error);
                                    ToastUtil.show(bean.message);
                                }
                            }
                        }

                        @Override
                        public void onBeforeAnimate() {

                        }

                        @Override
                        public void onErrorAnimate() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setNegativeListener() {

            }
        });
        tipDialog.setMessage("确认取消订单吗？");
        tipDialog.setSettextcolor(new TipDialog.TipPositiveAndtipNegativecolor() {
            @Override
            public void settingAllcolor(TextView mTextViewPositive, TextView mTextViewNegative) {
                mTextViewPositive.setText("确认");
                mTextViewNegative.setText("取消");
            }
        });
        tipDialog.show();
    }

    /**
     * Posts client/waimai/order/remind with the given id. A success toasts and reloads. In every
     * case the finally block dismisses the progress dialog that ProgressDialogUtil shows.
     */
    private void orderRemind(String orderId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", orderId);
            String postjsonString = jsonObject.toString();
            HttpUtils.postUrl(this, "client/waimai/order/remind", postjsonString, true, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String url, String string) {
                    try {
                        Gson gson = new Gson();
                        final SharedResponse bean = gson.fromJson(string, SharedResponse.class);
                        if (bean.error.equals("0")) {
                            ToastUtil.show(getString(R.string.催单成功));
                            RequestData(true);
                        } else {
                            Utils.exit(OrderDetailsActivity.this, bean.error);
                            ToastUtil.show(bean.message);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(getString(R.string.数据解析异常));
                        Utils.saveCrashInfo2File(e);
                    } finally {
                        ProgressDialogUtil.dismiss(OrderDetailsActivity.this);
                    }
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid cursor for generateButton: the cell that the next button takes. initBtn resets both to
     * 0 before rebuilding.
     */
    private int rowIndex = 0;
    private int columnIndex = 0;

    /**
     * Inflates one grid button. Its top icon is chosen by tag, and an unknown tag keeps the
     * default icon set first. It is placed at the cursor cell, and then the cursor moves on.
     */
    private View generateButton(ViewGroup group, int resId, String tag) {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_btn_layout, group, false);

        Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_cf_ziti);
        switch (tag) {
            case "gopay":
                topDrawable = getResources().getDrawable(R.mipmap.icon_gopay);
                break;
            case "confirm_ziti":
                topDrawable = getResources().getDrawable(R.mipmap.icon_cf_ziti);
                break;
            case "confirm_songda":
                topDrawable = getResources().getDrawable(R.mipmap.icon_cf_songda);
                break;
            case "tuikuan":
                topDrawable = getResources().getDrawable(R.mipmap.icon_tuikuan);
                break;
            case "cuidan":
                topDrawable = getResources().getDrawable(R.mipmap.icon_cuidan);
                break;
            case "cancel_order":
                topDrawable = getResources().getDrawable(R.mipmap.icon_cancelorder);
                break;
            case "again":
                topDrawable = getResources().getDrawable(R.mipmap.icon_addorder);
                break;
            case "dialogue":
                topDrawable = getResources().getDrawable(R.mipmap.icon_xq);
                break;
            case "shenqing_kefu":
                topDrawable = getResources().getDrawable(R.mipmap.icon_sq_kefu);
                break;
            case "tocommemt":
                topDrawable = getResources().getDrawable(R.mipmap.icon_tocomment);
                break;
            case "see":
                topDrawable = getResources().getDrawable(R.mipmap.icon_see_pingjia);
                break;
            case "refund_detail":
                topDrawable = getResources().getDrawable(R.mipmap.icon_tuikuan_progress);
                break;
            case "callkf":
                topDrawable = getResources().getDrawable(R.mipmap.icon_sq_kefu);
                break;
        }
        // setCompoundDrawables uses the drawable's bounds as they are, so a 20 dp square is set
        // first; without bounds the icon would not be drawn at a size.
        topDrawable.setBounds(0, 0, DensityUtil.dip2px(this, 20), DensityUtil.dip2px(this, 20));
        tv.setText(resId);
        tv.setCompoundDrawables(null, topDrawable, null, null);
        GridLayout.Spec rowSpec = GridLayout.spec(rowIndex);
        GridLayout.Spec columnSpec = GridLayout.spec(columnIndex);
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(rowSpec, columnSpec);

        params.setGravity(Gravity.LEFT);
        // Rows hold four buttons, in columns 0 to 3. After a button lands in column 3 the cursor
        // moves to the next row. For example, the fifth button goes to cell 1,0.
        if (columnIndex >= 3) {
            rowIndex++;
            columnIndex = 0;
        } else {
            columnIndex++;
        }
        group.addView(tv, params);
        return tv;
    }

    /**
     * Variant with its own countdown that hides the whole button when the countdown ends. It is
     * added without grid params and leaves the row and column cursor unchanged.
     */
    private View generateButton(ViewGroup group, int resId, Long refund_ltime) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_btn_layout_withtime, group, false);
        TextView tv = view.findViewById(R.id.tv_btn);
        CountdownView refund_countdown = view.findViewById(R.id.refund_countdown);
        refund_countdown.start(refund_ltime);
        refund_countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {

            @Override
            public void onEnd(CountdownView cv) {
                view.setVisibility(View.GONE);
            }
        });
        tv.setText(resId);
        group.addView(view);
        return view;
    }

    /**
     * Only the exact string "1" enables a button; "0", null and any other value do not.
     */
    private boolean valideButton(String s) {
        return "1".equals(s);
    }


    /**
     * Shop and user markers are added only once each: the null checks rely on fields that are set
     * asynchronously after Glide loads the icon. For pickup orders with a pickup address, the shop
     * marker is placed there instead.
     */
    private void initOrderMap(Response_Orederdetail response) {
        OrderdetailModel detail = response.getData().getDetail();
        StaffModel staff = detail.getStaff();
        // No staff means either no staff object or a staff_id of "0".
        boolean noStaff = staff == null || "0".equals(staff.getStaff_id());

        AddressBean ziti_addr = detail.getZiti_addr();

        // The shop marker goes to the pickup address when pei_type is "3" and one exists, and to
        // the shop's coordinates otherwise. The camera centers on it only when there is no staff.
        if (shopMarker == null) {
            WaimaiModel waimai = detail.getWaimai();
            addImageMarkerResImage("3".equals(detail.getPei_type()) && ziti_addr != null ? new LatLng(Utils.parseDouble(ziti_addr.lat), Utils.parseDouble(ziti_addr.lng))
                    : new LatLng(Utils.parseDouble(waimai.getLat()), Utils.parseDouble(waimai.getLng())), R.mipmap.icon_shop_mark, noStaff, true);
        }

        // The user marker is added only when the cached "user" has a non-empty face. The face
        // value decides only whether to add it; the icon drawn is the fixed user-mark resource.
        if (userMarker == null) {
            LatLng userLatlng = new LatLng(Utils.parseDouble(detail.getLat()), Utils.parseDouble(detail.getLng()));
            Data user = Hawk.get("user");
            if (user != null && !TextUtils.isEmpty(user.face)) {
                addImageMarkerResImage(userLatlng,R.mipmap.icon_user_mark,false, false);
            }
        }
        if (noStaff) {
            mapStaff.setVisibility(View.GONE);
            tencentFragmentMap.setVisibility(View.GONE);
            rlStaff.setVisibility(View.GONE);
            llStaffInfo.setVisibility(View.GONE);
            rlStaffInfo.setVisibility(View.GONE);
        } else {
            // A reward of "0" hides the bounty row. Nothing in this method shows it again.
            if (!TextUtils.isEmpty(staff.getReward()) && staff.getReward().equals("0")) {
                ll_staff_bounty.setVisibility(View.GONE);
            }
            rlStaffInfo.setVisibility(View.VISIBLE);
            llStaffInfo.setVisibility(View.VISIBLE);
            tvStaffPhone.setText(staff.getMobile());
            persongUser.setText(staff.getName());
            if (TextUtils.isEmpty(staff.getLat())) {
                mapStaff.setVisibility(View.GONE);
                tencentFragmentMap.setVisibility(View.GONE);
            }
            rlStaff.setVisibility(View.VISIBLE);
            tvStaffName.setText(staff.getName());
            Utils.LoadUrlImage(this, staff.getFace(), ivStaffHead);
            // aMap is null here only if initMap got no map from mapStaff; fetching it here also
            // sets staffFlag.
            if (aMap == null) {
                staffFlag = true;
                aMap = mapStaff.getMap();
                UiSettings mUiSetting = aMap.getUiSettings();
                mUiSetting.setZoomControlsEnabled(false);
            }
            // Null unless both staff coordinates are non-empty. Non-numeric text makes
            // Double.parseDouble throw, which ends the bind in RequestData's catch.
            LatLng staffLatlng = !TextUtils.isEmpty(staff.getLat()) && !TextUtils.isEmpty(staff.getLng()) ? new LatLng(Double.parseDouble(staff.getLat()), Double.parseDouble(staff.getLng())) : null;

            // The staff marker and the tap-to-open handlers need destinationLatlng, which is set only
            // by the status branches in initOrderStatus, and the staff's position.
            if (destinationLatlng != null && staffLatlng != null) {
                addMarkersToMap(staffLatlng);

                // Both tap paths are set up only after addMarkersToMap has set
                // deliveryStaffLocation and markerDescStr, which the tap handlers read.
                gestureDetector = new GestureDetector(this, this);
                // Returning true consumes every touch on the AMap view, so the map itself gets no
                // pan or zoom gestures; only gestureDetector's tap detection runs.
                mapStaff.setOnTouchListener((v, ev) -> {
                    gestureDetector.onTouchEvent(ev);
                    Log.e(TAG, "initOrderMap: ");
                    return true;
                });

                // One tap listener at a time: each reload replaces the one before.
                mTencentMap.removeTencentMapGestureListener(mTencentGestureListener);
                mTencentMap.addTencentMapGestureListener(mTencentGestureListener = new TencentMapGestureListener() {
                    @Override
                    public void onMapStable() {

                    }

                    @Override
                    public boolean onDown(float x, float y) {
                        return true;
                    }

                    @Override
                    public boolean onUp(float x, float y) {
                        return false;
                    }

                    @Override
                    public boolean onSingleTap(float x, float y) {
                        // A single tap on the Tencent map opens the same staff-location screen as
                        // onSingleTapUp.
                        Intent intent = ShopMapActivity.getDisplayDeliveryStaffLocationIntent(OrderDetailsActivity.this, deliveryStaffLocation.latitude, deliveryStaffLocation.longitude, markerDescStr);
                        startActivity(intent);
                        return true;
                    }

                    @Override
                    public boolean onScroll(float distanceX, float distanceY) {
                        return false;
                    }

                    @Override
                    public boolean onFling(float velocityX, float velocityY) {
                        return false;
                    }

                    @Override
                    public boolean onDoubleTap(float x, float y) {
                        return false;
                    }

                    @Override
                    public boolean onLongPress(float x, float y) {
                        return false;
                    }
                });


            }
        }
        // The maps show for statuses 0 to 3 when paid, or when unpaid with online_pay "0", meaning
        // cash on delivery. For example, status 2 with pay_status "0" and online_pay "1" gives
        // false, and status 4 always gives false.
        int status = Utils.parseInt(detail.getOrder_status());
        boolean needShowMap = (status >= 0) && (status < 4);
        if (needShowMap) {
            needShowMap = Utils.parseInt(detail.getPay_status()) == 1;//付款,没有取消
            if ("0".equals(detail.getPay_status()) && "0".equals(detail.getOnline_pay())) {//没有付款,但是没有取消也为 true
                needShowMap = true;
            }
        }

        // The bottom-sheet behavior is swapped only when the flag changes, and lastNeesMapFlag
        // starts false. So a first bind that shows the map installs a sheet with a 200 dp peek
        // height and zero padding. A first bind without the map takes the padding branch below.
        if (lastNeesMapFlag != needShowMap) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) nsvScroll.getLayoutParams();
            if (needShowMap) {
                BottomSheetBehavior2 bottomSheetBehavior = new BottomSheetBehavior2(this, null);
                int peekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, getResources().getDisplayMetrics());
                bottomSheetBehavior.setPeekHeight(peekHeight);
                layoutParams.setBehavior(bottomSheetBehavior);
            } else {
                layoutParams.setBehavior(null);
            }
            nsvScroll.setLayoutParams(layoutParams);
            nsvScroll.setPadding(0, 0, 0, 0);
        } else if (!needShowMap) {
            int headPadding = llHead.getBottom();
            nsvScroll.setPadding(0, headPadding - DensityUtil.dip2px(this, 44), 0, 0);
            llOrderdetailHead.setOnSizeChangedListener(new MyOrderDetailHeadLinearLayout.OnSizeChangedListener() {
                @Override
                public void onSizeChanged(int w, int h) {
                    Log.d(TAG, "onSizeChanged: 重新设置头部高度空间");
                    int headPadding = llHead.getBottom();
                    nsvScroll.setPadding(0, headPadding - DensityUtil.dip2px(OrderDetailsActivity.this, 44), 0, 0);
                }
            });
        }
        lastNeesMapFlag = needShowMap;

        // These two calls set the final visibility of both maps for this bind. They replace every
        // earlier setVisibility on them in this method and in initOrderStatus.
        mapStaff.setVisibility(needShowMap ? View.VISIBLE : View.GONE); //显示高德地图
        tencentFragmentMap.setVisibility(needShowMap ? View.VISIBLE : View.GONE);

    }

    /**
     * Glide loads the resource at a 30 dp square. When it is ready, the same bitmap becomes a
     * marker on both maps. Only the AMap marker is kept, in shopMarker or userMarker, and that
     * field being set stops initOrderMap from adding another. needMove then centers both cameras.
     */
    private void addImageMarkerResImage(LatLng latlng, int res, boolean needMove, boolean isShop) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        Glide.with(this).asBitmap().load(res).into(new SimpleTarget<Bitmap>(size, size) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                MarkerOptions markerOption = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromBitmap(resource)).draggable(false);
                Marker marker = mapStaff.getMap().addMarker(markerOption);
                com.tencent.tencentmap.mapsdk.maps.model.LatLng convert =
                        new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latlng.latitude, latlng.longitude);
                BitmapDescriptor bitmapDescriptor = com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
                        .fromBitmap(resource);
                com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions options = new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions(convert)
                        .icon(bitmapDescriptor)
                        .flat(true)
                        .clockwise(false);
                mTencentMap.addMarker(options);
                if (isShop) {
                    shopMarker = marker;
                } else {
                    userMarker = marker;
                }
                if (needMove)
                    changeCamera(latlng, null);
            }
        });
    }

    /**
     * Same as addImageMarkerResImage, but loads from a URL or path and adds the marker to the AMap
     * only.
     */
    private void addImageMarker(LatLng latlng, String face, boolean needMove, boolean isShop) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        Glide.with(this).asBitmap().load(face).into(new SimpleTarget<Bitmap>(size, size) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                MarkerOptions markerOption = new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromBitmap(resource)).draggable(false);
                Marker marker = mapStaff.getMap().addMarker(markerOption);
                if (isShop) {
                    shopMarker = marker;
                } else {
                    userMarker = marker;
                }
                if (needMove)
                    changeCamera(latlng, null);
            }
        });
    }

    /**
     * Set when Glide's callback fires, so they stay null until the first icon load finishes.
     * lastNeesMapFlag holds the previous bind's needShowMap and starts false.
     */
    private Marker shopMarker, userMarker;
    private boolean lastNeesMapFlag;
    private TencentMap mTencentMap;
    private GestureDetector gestureDetector;

    /**
     * Enables the AMap location dot with a transparent circle and border, location type 0, and the
     * location button. The minimum zoom of 16 also bounds every later camera move.
     */
    private void initMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT); //隐藏圆圈
        myLocationStyle.myLocationType(0);
        aMap = mapStaff.getMap();
        if (aMap != null) {

            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);
            UiSettings mUiSetting = aMap.getUiSettings();
            mUiSetting.setMyLocationButtonEnabled(true);
            aMap.setMinZoomLevel(16f);
        }
    }

    /**
     * The staff-distance text, such as the marker snippet, passed to ShopMapActivity by both tap
     * handlers.
     */
    private String markerDescStr;

    /**
     * Measures the straight-line distance from staff to destinationLatlng in whole meters. Under
     * 1000 m it prints meters; otherwise it prints kilometers with one decimal cut off, not
     * rounded. For example, 2345 gives "2.3km", 1050 gives "1.0km" and 850 gives "850m".
     * destinationLatlng must be non-null; initOrderMap checks this before calling.
     */
    private void addMarkersToMap(LatLng staffLatlng) {
        int distance = (int) AMapUtils.calculateLineDistance(staffLatlng, new LatLng(destinationLatlng.latitude, destinationLatlng.longitude));
        int km = distance / 1000;
        int m = distance % 1000;
        if (km > 0) {
            distanceBetweenStaffAndDestination = km + "." + String.valueOf(m / 100) + "km";
        } else {
            distanceBetweenStaffAndDestination = distance + "m";
        }
        // Centers the AMap on the staff at zoom 18, with tilt 30 and bearing 30, over the 1000 ms
        // animation used by changeCamera.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(staffLatlng, 18, 30, 30)), null);

        markerOptions = new MarkerOptions().position(staffLatlng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_staff_mark)).title(getString(R.string.骑手位置)).snippet(
                "距" + destinationLabel + "还有" + distanceBetweenStaffAndDestination).draggable(true);
        markerDescStr = "距" + destinationLabel + "还有" + distanceBetweenStaffAndDestination;
        deliveryStaffLocation = staffLatlng;
        // The old staff marker is destroyed before the new one is added, so every reload keeps a
        // single staff marker.
        if (marker != null) {
            marker.destroy();
        }
        marker = aMap.addMarker(markerOptions);
        // Opens the info window at once so the title and distance snippet show without a tap.
        marker.showInfoWindow();
    }

    /**
     * Animates only the AMap, over 1000 ms.
     */
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        aMap.animateCamera(update, 1000, callback);
    }

    /**
     * Moves both maps to the same point: the AMap over 1000 ms and the Tencent map over 100 ms.
     * aMap and mTencentMap must both be non-null.
     */
    private void changeCamera(LatLng latlng, AMap.CancelableCallback callback) {
        changeCamera(CameraUpdateFactory.changeLatLng(latlng), callback);
        mTencentMap.animateCamera(com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory.newLatLng(
                new com.tencent.tencentmap.mapsdk.maps.model.LatLng(latlng.latitude, latlng.longitude)), 100, null);
    }

    private void initOrderInfo(Response_Orederdetail response) {
        tvOrderNum.setText(response.getData().getDetail().getOrder_id());

        // online_pay "1" and "0" pick the payment text; any other value keeps whatever text the
        // view had.
        if (response.getData().getDetail().getOnline_pay().equals("1")) {
            tvOrderPayway.setText(R.string.在线支付_方式);
        } else if (response.getData().getDetail().getOnline_pay().equals("0")) {
            tvOrderPayway.setText(R.string.货到付款_方式);
        }

        // A dateline of "0" shows the not-paid text; otherwise Utils.convertDate formats the
        // value.
        if (!response.getData().getDetail().getDateline().equals("0")) {
            tvOrderTime.setText("" + Utils.convertDate(Long.parseLong(response.getData().getDetail().getDateline()), null));
        } else {
            tvOrderTime.setText("未支付");
        }
        // An empty or null note shows a placeholder text instead.
        if (response.getData().getDetail().getIntro() != null && response.getData().getDetail().getIntro().length() > 0) {
            tvOrderNote.setText(response.getData().getDetail().getIntro() + "");
        } else {
            tvOrderNote.setText("无");
        }
    }

    private void initDeliveryInfo(Response_Orederdetail response) {
        if (response.getData().getDetail().getPei_type().equals("3")) {
            // For pei_type "3", a pei_time of "0" shows the immediate self-collect text; for other
            // types it shows the as-soon-as-possible text. Any other value is formatted by
            // Utils.convertDate.
            if (response.getData().getDetail().getPei_time().equals("0")) {
                tvDeliveryTime.setText("立即自提");
            } else {
                tvDeliveryTime.setText("" + Utils.convertDate(Long.parseLong(response.getData().getDetail().getPei_time()), null));
            }
        } else {
            if (response.getData().getDetail().getPei_time().equals("0")) {
                tvDeliveryTime.setText("尽快送达");
            } else {
                tvDeliveryTime.setText("" + Utils.convertDate(Long.parseLong(response.getData().getDetail().getPei_time()), null));
            }
        }

        if ("3".equals(response.getData().getDetail().getPei_type())) {
            tvAddressTag.setText(R.string.自提地址);
        } else {
            tvAddressTag.setText(R.string.收货地址);
        }

        if (response.getData().getDetail().getPei_type().equals("3")) {
            tvDeliveryMode.setText("自提");
            // The code string is kept as the code icon's tag; inintmZiTiMaPopuwindow reads it for
            // both the title and the QR image.
            if (response.getData().getDetail().getSpend_number() != null && response.getData().getDetail().getSpend_number().length() > 0) {
                ivSaoma.setTag(response.getData().getDetail().getSpend_number());
            }
            AddressBean ziti_addr = response.getData().getDetail().getZiti_addr();
            // With a pickup address, the tinted address line replaces the delivery address block;
            // without one, the block shows instead.
            if (ziti_addr != null) {
                tvZitiAddress.setText(ziti_addr.addr);
                tvZitiAddress.setTextColor(Color.parseColor("#4A9FFD"));
                tvZitiAddress.setVisibility(View.VISIBLE);
                llAddr.setVisibility(View.GONE);
            } else {
                tvZitiAddress.setVisibility(View.GONE);
                llAddr.setVisibility(View.VISIBLE);
            }
        } else if (response.getData().getDetail().getPei_type().equals("0")) {
            tvDeliveryMode.setText("商家配送");
            tvStaffTable.setText("商家配送");
            ivSaoma.setVisibility(View.GONE); //自提码
            tvDeliveryAddress.setText(response.getData().getDetail().getContact() + "\n" + response.getData().getDetail().getMobile() + "\n" + response.getData().getDetail()
                    .getAddr() + "\n" + response.getData().getDetail().getHouse());
        } else if (response.getData().getDetail().getPei_type().equals("1")) {
            tvDeliveryMode.setText("平台配送");
            tvStaffTable.setText("平台配送");
            ivSaoma.setVisibility(View.GONE); //自提码
            tvDeliveryAddress.setText(response.getData().getDetail().getContact() + "\n" + response.getData().getDetail().getMobile() + "\n" + response.getData().getDetail()
                    .getAddr() + "\n" + response.getData().getDetail().getHouse());
        }

        // The change-address link shows only when can_change is "1".
        tvChangeAddress.setVisibility(response.getData().getDetail().getCan_change().equals("1") ? View.VISIBLE : View.GONE);

    }

    private void initShop(Response_Orederdetail response) {
        tvShopName.setText(response.getData().getDetail().getWaimai().getTitle());
        // Only the exact string "0.00" shows the free-delivery text; "0" or "0.0" is formatted as
        // a price.
        if (response.getData().getDetail().getFreight().equals("0.00")) {
            tvDeliveryPrices.setText(R.string.免费配送);
        } else {
            tvDeliveryPrices.setText(nf.format(Double.parseDouble(response.getData().getDetail().getFreight())));
        }

        tvPackingPrices.setText(nf.format(Double.parseDouble(response.getData().getDetail().getPackage_price())));

        ArrayList<YouHuiModel> Youhui = response.getData().getDetail().getYouhui();
        inintYouhuiList(Youhui);

        //已优惠
        double discount = Double.parseDouble(response.getData().getDetail().getTotal_price()) - Double.parseDouble(response.getData().getDetail().getAmount());
        //实付款
        double paidAmount = Utils.parseDouble(response.getData().getDetail().getAmount());
        //商品总价
        double goodsTotalPrice = Utils.parseDouble(response.getData().getDetail().getTotal_price());

        tvYouhui.setText(NumberFormatUtils.getInstance().format(discount));

        tvTotalPrice.setText(NumberFormatUtils.getInstance().format(paidAmount));

        tvTotal.setText(NumberFormatUtils.getInstance().format(goodsTotalPrice));


        //商品展示
        ArrayList<OrderdetailModel.ProductBean> products = response.getData().getDetail().getProducts();
        bindProductsInfo(products);
    }

    /**
     * Rebuilds the product list from scratch. With one basket, its products are listed flat with
     * photos; with several, each basket gets a titled group whose products have no photo. null or
     * empty input leaves the list empty.
     */
    private void bindProductsInfo(List<OrderdetailModel.ProductBean> products) {

        llAllcomm.removeAllViews();
        if (products == null || products.size() == 0)
            return;

        if (products.size() == 1) {
            ArrayList<ProductModle> productModels = products.get(0).getProduct();
            for (ProductModle product : productModels) {
                View commodityLayout = getProductItemView(llAllcomm, product, true);
                llAllcomm.addView(commodityLayout);
            }
        } else {
            for (OrderdetailModel.ProductBean product : products) {
                View commodityLayout = getBasketView(product);
                llAllcomm.addView(commodityLayout);
            }
        }

    }

    private View getBasketView(OrderdetailModel.ProductBean product) {
        ViewGroup vg = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_basket_product_layout, llAllcomm, false);
        TextView tvBasketName = vg.findViewById(R.id.tv_basket_name);
        tvBasketName.setText(product.getBasket_title());
        ArrayList<ProductModle> productModels = product.getProduct();
        // Walks the list backwards and inserts each item at index 1, just after the title child at
        // index 0, so the final order matches the list. For example, A, B, C are inserted as C,
        // then B, then A, which gives title, A, B, C. Any other children of the layout end up
        // after the products.
        for (int i = productModels.size() - 1; i >= 0; i--) {
            ProductModle productModle = productModels.get(i);
            View productItemView = getProductItemView(vg, productModle, false);
            vg.addView(productItemView, 1);

        }
        return vg;
    }

    private View getProductItemView(View vg, ProductModle productModel, boolean useLoadImg) {
        View productItemView = LayoutInflater.from(this).inflate(R.layout.item_product_layout, (ViewGroup) vg, false);

        TextView tvName = productItemView.findViewById(R.id.tv_name);
        TextView tvCount = productItemView.findViewById(R.id.tv_count);
        TextView tvPrice = productItemView.findViewById(R.id.tv_price);
        TextView tvOriginalPrice = productItemView.findViewById(R.id.tv_original_price);
        ImageView ivPhoto = productItemView.findViewById(R.id.iv_product_phonto);

        List<ProductModle.SpecificationEntity> specification = productModel.getSpecification();
        StringBuilder builder = new StringBuilder();

        if (specification != null && specification.size() > 0) {
            for (int i = 0; i < specification.size(); i++) {
                // Each specification value is appended after a space. For example, name "Tea" with
                // values "Large" and "Iced" shows "Tea Large Iced".
                builder.append(" " + specification.get(i).val);
            }
        }

        tvName.setText(productModel.getProduct_name() + builder.toString());
        tvCount.setText("x" + productModel.getProduct_number());
        tvPrice.setText(NumberFormatUtils.getInstance().format(Utils.parseDouble(productModel.getProduct_prices())));

        // The struck-through old price shows only when the item is discounted or has a positive
        // huangou_id, and both prices are non-empty and differ as strings. For example,
        // is_discount "1" with "9.90" against "12.00" shows 12.00 struck through; equal strings
        // hide it.
        boolean isShowOriginalPrice = "1".equals(productModel.getIs_discount()) || Utils.parseInt(productModel.getHuangou_id()) > 0;
        if (!TextUtils.isEmpty(productModel.getProduct_prices()) && !TextUtils.isEmpty(productModel.getProduct_oldprices()) && !productModel.getProduct_prices().equals(productModel.getProduct_oldprices())) {
        } else {
            isShowOriginalPrice = false;
        }


        if (isShowOriginalPrice) {
            String text = NumberFormatUtils.getInstance().format(Utils.parseDouble(productModel.getProduct_oldprices()));
            SpannableString content = new SpannableString(text);
            content.setSpan(new StrikethroughSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOriginalPrice.setText(content);
        }
        tvOriginalPrice.setVisibility(isShowOriginalPrice ? View.VISIBLE : View.GONE);

        // Only the single-basket list loads photos; basket groups leave the photo view as the
        // layout defines it.
        if (useLoadImg) {
            ivPhoto.setVisibility(View.VISIBLE);
            Utils.LoadStrPicture(this, productModel.getProduct_photo(), ivPhoto);
        }
        return productItemView;
    }

    @BindView(R.id.tv_estimated_delivery_time)
    TextView tvEstimatedDeliveryTime;

    /**
     * ButterKnife routes the listed view ids here. Every branch except the red-packet and call
     * icons reads mData, so it needs a loaded order.
     */
    @OnClick({R.id.tv_order_status, R.id.ll_shop_name, R.id.ll_staff_bounty, R.id.iv_complain, R.id.iv_redbag, R.id.tv_change_address
            , R.id.iv_saoma, R.id.rl_staff, R.id.iv_call, R.id.ll_staff_call, R.id.tv_estimated_delivery_time})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_redbag:   //分享红包
                dialog = new ShareDialog(this);
                dialog.setItem(shareItem);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.iv_call:   //拨打电话
                // Shows the same contact list as the grid's callkf button.
                showServicePhoneList();
                break;
            case R.id.tv_order_status: {
                Intent webIntent = new Intent(this, WebViewActivity.class);
                webIntent.putExtra("WEB_URL", mData.getData().getDetail().getLink());
                startActivity(webIntent);
                break;
            }
            case R.id.iv_saoma: //自提码二维码
                inintmZiTiMaPopuwindow();
                break;
            case R.id.ll_shop_name:
                intent.setClass(this, ShopActivity.class);
                String shop_id = mData.getData().getDetail().getWaimai().getShop_id();
                intent.putExtra(ShopActivity.SHOP_ID, shop_id);
                startActivity(intent);
                break;
            case R.id.rl_staff:
            case R.id.ll_staff_bounty:
                // The staff row and the bounty row both hand the staff link to
                // Utils.dealWithHomeLink.
                Utils.dealWithHomeLink(this, mData.getData().getDetail().getStaff().getLink(), null);
                break;
            case R.id.ll_staff_call: {
                // ACTION_DIAL opens the dialer with the staff number filled in, without placing
                // the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mData.getData().getDetail().getStaff().getMobile());
                dialIntent.setData(data);
                startActivity(dialIntent);
                break;
            }
            case R.id.iv_complain:
                if (complainFlag) {
                    inintShowComplainView();
                } else {
                    // complaint "0" opens ComplainActivity with order id and shop phone, plus the
                    // shop id when present; any other value only toasts.
                    if (mData.getData().getDetail().getComplaint().equals("0")) {
                        Intent complainIntent = new Intent(OrderDetailsActivity.this, ComplainActivity.class);
                        complainIntent.putExtra("orderid", mData.getData().getDetail().getOrder_id());
                        complainIntent.putExtra("phone", mData.getData().getDetail().getWaimai().getPhone());
                        if (mData.getData().getDetail().getWaimai().getShop_id() != null) {
                            complainIntent.putExtra("shopid", mData.getData().getDetail().getWaimai().getShop_id());
                        }
                        startActivity(complainIntent);
                    } else {
                        ToastUtil.show("已投诉");
                    }
                }
                break;
            case R.id.tv_change_address: {
                Intent addressIntent = new Intent(this, ReceiveAddressActivity.class);
                // addr_id is null until the picker has returned once. shop_id lets the picker work
                // with the order's shop.
                addressIntent.putExtra("addr_id",addr_id);
                addressIntent.putExtra("is_mine",false);
                addressIntent.putExtra("shop_id",mData.getData().getDetail().getShop_id());
                startActivityForResult(addressIntent, REQUEST_ADDRESS);
                break;
            }
        }
    }

    /**
     * Opens ToPayNewActivity with the amount and order id, then closes this screen. countdownTime
     * is an absolute time in ms: (pay_ltime * 60 + dateline) * 1000. For example, pay_ltime 15 and
     * dateline D give (900 + D) * 1000.
     */
    private void goPay() {
        OrderdetailModel detail = mData.getData().getDetail();

        Intent intent = new Intent(this, ToPayNewActivity.class);
        intent.putExtra(ToPayNewActivity.MONEY, Double.parseDouble(detail.getAmount()));
        intent.putExtra(ToPayNewActivity.ORDER_ID, detail.getOrder_id());
        intent.putExtra(ToPayNewActivity.FROM,ToPayNewActivity.TO_WAIMAI);
        long millis = (Utils.parseInt(detail.getPay_ltime()) * 60 +Utils.parseLong(detail.getDateline())) * 1000L;
        intent.putExtra("countdownTime", millis);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the review viewer for the order's comment_id, passing pei_type along.
     */
    private void lookEnvaluation() {
        Intent intent = new Intent(this, LookMerchantEvaluationActivity.class);
        intent.putExtra("comment_id", mData.getData().getDetail().getComment_id());
        intent.putExtra("peitype", mData.getData().getDetail().getPei_type());
        startActivity(intent);
    }

    public static final String CALL_SHOP = "call_shop";
    public static final String CALL_STAFF = "call_staff";
    public static final String CALL_CSD = "call_csd";

    /**
     * Fills an OrderInfoBean from mData and the distinct products, and opens
     * MerchantEvaluationActivity with it. The two default scores are copied inside a try whose
     * exception is only printed.
     */
    private void goToEvaluation(ArrayList<ProductModle> products) {
        for (ProductModle product : products) {
            Log.e(TAG, "goToEvaluation: " + product.getProduct_name() + Thread.currentThread().getName());
        }

        MerchantEvaluationActivity.OrderInfoBean model = new MerchantEvaluationActivity.OrderInfoBean();
        model.shop_logo = mData.getData().getDetail().getWaimai().getLogo();
        model.shop_title = mData.getData().getDetail().getWaimai().getTitle();
        model.products = products;
        model.time = mData.getData().getDetail().getTime();
        model.order_id = mData.getData().getDetail().getOrder_id();
        model.spend_number = mData.getData().getDetail().getSpend_number();
        model.jifen_total = mData.getData().getDetail().getJifen_total();
        model.pei_type = mData.getData().getDetail().getPei_type();
        try {
            model.default_shop_score = mData.getData().getDetail().default_shop_score;
            model.default_peisong_score = mData.getData().getDetail().default_peisong_score;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, MerchantEvaluationActivity.class);
        intent.putExtra("model", model);
        startActivity(intent);
    }

    /*需要拿到distinct的products*/
    private void getDistinctedProducts(final ArrayList<OrderdetailModel.ProductBean> products) {

        if (products == null || products.size() == 0)
            return;
        Observable.fromIterable(products)
                .filter(bean -> bean.getProduct() != null && bean.getProduct().size() > 0)
                .flatMap(bean -> Observable.fromIterable(bean.getProduct()))
                .distinct(ProductModle::getProduct_id)
                .toList(ArrayList::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::goToEvaluation);
    }

    /**
     * Lets the user choose what to complain about. Both choices open ComplainActivity with the
     * order id and shop phone. "compainshop" adds shopid; "compainstaff" adds staffid, under the
     * same shop_id null check.
     */
    private void inintShowComplainView() {
        final ComplainDialog complainDialog = new ComplainDialog(OrderDetailsActivity.this);
        complainDialog.setOnCallPhoneListener(new ComplainDialog.OnSelectListener() {
            @Override
            public void selectListener(String string) {
                switch (string) {
                    case "compainshop": //商家投诉
                        Intent intent = new Intent(OrderDetailsActivity.this, ComplainActivity.class);
                        intent.putExtra("orderid", mData.getData().getDetail().getOrder_id());
                        intent.putExtra("phone", mData.getData().getDetail().getWaimai().getPhone());
                        if (mData.getData().getDetail().getWaimai().getShop_id() != null) {
                            intent.putExtra("shopid", mData.getData().getDetail().getWaimai().getShop_id());
                        }
                        startActivity(intent);
                        break;
                    case "compainstaff": //配送员投诉
                        Intent staffComplainIntent = new Intent(OrderDetailsActivity.this, ComplainActivity.class);
                        staffComplainIntent.putExtra("orderid", mData.getData().getDetail().getOrder_id());
                        staffComplainIntent.putExtra("phone", mData.getData().getDetail().getWaimai().getPhone());
                        if (mData.getData().getDetail().getWaimai().getShop_id() != null) {
                            staffComplainIntent.putExtra("staffid", mData.getData().getDetail().getStaff_id());
                        }
                        startActivity(staffComplainIntent);
                        break;
                }


            }
        });
        complainDialog.show();
    }

    /**
     * Shows a full-screen popup with the code from ivSaoma's tag as a title and an 80 by 80 QR
     * image. When no tag was set, "" + null turns into the text "null".
     */
    private void inintmZiTiMaPopuwindow() {
        final View popupView = LayoutInflater.from(OrderDetailsActivity.this).inflate(R.layout.waimai_order_zitima_layout, null);
        TextView mZiTiMaTitleTv = popupView.findViewById(R.id.ZiTiMaTitle_tv);
        mZiTiMaTitleTv.setText("" + ivSaoma.getTag());
        final ImageView mZiTiMaTitleIv = popupView.findViewById(R.id.ZiTiMaTitle_Iv);
        LinearLayout mZiTiMaTitleLayout = popupView.findViewById(R.id.ZiTiMaTitle_Layout);
        mZiTiMaPopuwindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        // spend_status "0" shows the QR at full alpha (255); any other value shows it at half
        // alpha (127).
        if (mData.getData().getDetail().getSpend_status().equals("0")) {
            mZiTiMaTitleIv.setAlpha(255);
        } else {
            mZiTiMaTitleIv.setAlpha(127);
        }
        mZiTiMaPopuwindow.setContentView(popupView);
        mZiTiMaPopuwindow.setOutsideTouchable(true);
        mZiTiMaPopuwindow.setFocusable(true);

        // Tapping the popup content closes it.
        mZiTiMaTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mZiTiMaPopuwindow != null && mZiTiMaPopuwindow.isShowing()) {
                    mZiTiMaPopuwindow.dismiss();
                }
            }
        });

        //生成二维码
        mZiTiMaTitleIv.setImageBitmap(CodeUtils.createImage("" + ivSaoma.getTag(), 80, 80, null));
        // Centered over the multiple-status view. Because a new popup is built on every tap, this
        // check looks only at the new instance.
        if (mZiTiMaPopuwindow != null && !mZiTiMaPopuwindow.isShowing()) {
            mZiTiMaPopuwindow.showAtLocation((View) findViewById(R.id.multiplestatusview), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Clears the saved cart for this shop before reordering. Only a single-basket order can be
     * reordered: its products are passed to ShopActivity, minus any item with a positive
     * huangou_id. Several baskets or none only show an error toast, and the cart is cleared
     * anyway.
     */
    private void ShopCreatOrder() {
        OrderdetailModel detail = mData.getData().getDetail();
        SaveCommodityUtils.clearShopCart(detail.getWaimai().getShop_id());
        ArrayList<OrderdetailModel.ProductBean> products = detail.getProducts();
        if (products != null && products.size() == 1) {
            ArrayList<ProductModle> productModelArryList = products.get(0).getProduct();
            ArrayList<ProductModle> reorderProducts = new ArrayList<>();
            for (ProductModle productModle : productModelArryList) {
                if (Utils.parseInt(productModle.getHuangou_id()) > 0)
                    continue;
                reorderProducts.add(productModle);
            }
            Intent intent = new Intent(this, ShopActivity.class);
            intent.putExtra(ShopActivity.SHOP_ID, detail.getWaimai().getShop_id());
            intent.putExtra(ShopActivity.ORDER_AGAIN, reorderProducts);
            startActivity(intent);
            return;
        }
        Toast.makeText(this, R.string.mall_程序出错, Toast.LENGTH_SHORT).show();
    }

    /**
     * 请求退款
     *
     * @param reason
     */
    private void requestRefund(String orderId, String reason) {
        final OrderCancelDialog cancelDialog = new OrderCancelDialog(OrderDetailsActivity.this);
        // Only a null reason is refused; an empty string is posted as it is.
        if (reason == null) {
            ToastUtil.show("理由不能为空！");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("order_id", orderId);
            jsonObject.put("reason", reason);
            String postjsonString = jsonObject.toString();

            // Posts the order id and reason to client/waimai/order/payback. A success toasts the
            // server message and reloads.
            HttpUtils.postUrl(this, "client/waimai/order/payback", postjsonString, true, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String url, String string) {

                    Gson gson = new Gson();
                    final SharedResponse bean = gson.fromJson(string, SharedResponse.class);
                    if (bean.error.equals("0")) {
                        ToastUtil.show(bean.message);
                        RequestData(true);
                    } else {
                        Utils.exit(OrderDetailsActivity.this, bean.error);
                        ToastUtil.show(bean.message);
                    }
                }

                @Override
                public void onBeforeAnimate() {
                }

                @Override
                public void onErrorAnimate() {
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First of two confirmations; orderConfirm then shows a TipDialog and only posts after the
     * second confirm.
     */
    private void showConfirmOrder() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.温馨提示)
                .setMessage("确认已送达吗？")
                .setNegativeButton(R.string.取消, (dialogInterface, which) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.确认, (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    orderConfirm();
                }).show();
    }

    /**
     * On the second confirm, posts the current order id to client/waimai/order/confirm and reloads
     * on success.
     */
    private void orderConfirm() {
        TipDialog tipDialog = new TipDialog(this, new TipDialog.setTipDialogCilck() {
            @Override
            public void setPositiveListener() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("order_id", mData.getData().getDetail().getOrder_id());
                    String postjsonString = jsonObject.toString();
                    HttpUtils.postUrl(OrderDetailsActivity.this, "client/waimai/order/confirm", postjsonString, true, new OnRequestSuccessCallback() {
                        @Override
                        public void onSuccess(String url, String string) {
                            if (url.equals("client/waimai/order/confirm")) {
                                Gson gson = new Gson();
                                final SharedResponse bean = gson.fromJson(string, SharedResponse.class);
                                if (bean.error.equals("0")) {
                                    RequestData(true);
                                } else {
                                    Utils.exit(OrderDetailsActivity.this, bean.error);
                                    ToastUtil.show(bean.message);
                                }
                            }
                        }

                        @Override
                        public void onBeforeAnimate() {

                        }

                        @Override
                        public void onErrorAnimate() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void setNegativeListener() {

            }
        });
        tipDialog.setMessage("确认收货吗？");
        tipDialog.setSettextcolor(new TipDialog.TipPositiveAndtipNegativecolor() {
            @Override
            public void settingAllcolor(TextView mTextViewPositive, TextView mTextViewNegative) {
                mTextViewPositive.setText("确认");
                mTextViewNegative.setText("取消");
            }
        });
        tipDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with mapStaff.onResume as the MapView lifecycle requires.
        mapStaff.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapStaff.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity and the pending 60-second poll, so no
        // reply or reload arrives after the screen is gone.
        OkGo.getInstance().cancelTag(this);
        mapStaff.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Of these gesture callbacks, only onSingleTapUp starts an action.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    /**
     * Fires only through the touch listener that initOrderMap installs after addMarkersToMap has
     * run, so deliveryStaffLocation and markerDescStr are set by then.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Intent intent = ShopMapActivity.getDisplayDeliveryStaffLocationIntent(OrderDetailsActivity.this, deliveryStaffLocation.latitude, deliveryStaffLocation.longitude, markerDescStr);
        startActivity(intent);
        return true;
    }



    /**
     * Hands staff, shop, service phone and group phone to ContactServiceUtil, which shows the
     * choices.
     */
    private void showServicePhoneList() {
        ContactServiceUtil.showServiceList(this, mData.getData().getDetail().getStaff(),mData.getData().getDetail().getWaimai(), mData.getData().getDetail().getKefu_phone(),mData.getData().getDetail().getGroup_phone());
    }

    /**
     * Asks to confirm the new address, then posts the order id and addr_id to change_addr. A
     * change_id in the reply means an extra fee: the payment dialog opens with its amount, and the
     * toast is replaced by a fee notice. Otherwise the order reloads. The server message is
     * toasted on errors too.
     */
    private void showChangeAddressConfirm(String address, String name, String phone) {
        new CallDialog(this)
                .setMessage(String.format("是否确定将地址修改为(可能需要支付额外配送费)\n地址：%s\n联系人：%s\n电话：%s",address,name,phone))
                .setTipTitle("修改配送地址")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("order_id", mData.getData().getDetail().getOrder_id());
                            jsonObject.put("addr_id", addr_id);
                            String postjsonString = jsonObject.toString();
                            HttpUtils.postUrl(OrderDetailsActivity.this, "client/waimai/order/change_addr", postjsonString, true, new OnRequestSuccessCallback() {
                                @Override
                                public void onSuccess(String url, String string) {

                                    Response_WaiMai_Change_Address response_waiMai_change_address = new Gson().fromJson(string, Response_WaiMai_Change_Address.class);
                                    String message = response_waiMai_change_address.message;
                                    if (response_waiMai_change_address.error.equals("0")) {
                                        if (response_waiMai_change_address.data != null && !TextUtils.isEmpty(response_waiMai_change_address.getData().getChange_id())) {
                                            showPaymentDialog(response_waiMai_change_address.getData().getChange_id(),Utils.parseDouble(response_waiMai_change_address.getData().getAmount()),0);
                                            message = "需要支付额外费用";
                                        }else{
                                            RequestData(true);
                                        }
                                    }
                                    ToastUtil.show(message);
                                }

                                @Override
                                public void onBeforeAnimate() {

                                }

                                @Override
                                public void onErrorAnimate() {

                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("取消",null)
                .show();
    }

    /**
     * Pays an address-change fee. The chosen code picks how the reply is parsed: "wx" starts
     * WeChat pay and "alipay" starts the Alipay app flow. Any dismissal reloads the order, balance
     * payment is turned off, and outside taps do not close the dialog.
     */
    private void showPaymentDialog(String change_id, double amount, double score) {

        PaymentDialog paymentDialog = new PaymentDialog(this, change_id, amount, score,new PaymentDialog.OnPayListener() {
            @Override
            public void onPay(String payType, String code) {
                Log.e("TAG", payType);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("change_id", change_id);
                    jsonObject.put("code", code);
                    HttpUtils.postUrl(OrderDetailsActivity.this, "client/payment/change_addr", jsonObject.toString(), true, new OnRequestSuccessCallback() {
                        @Override
                        public void onSuccess(String url, String string) {
                            try {
                                if (code.equals("wx")) {
                                    Data_PaymentWeiXin bean = new Gson().fromJson(string, Data_PaymentWeiXin.class);
                                    WXUtils.payWeChat(OrderDetailsActivity.this,bean.data.wx_data);
                                } else if (code.equals("alipay")) {
                                    Data_Ali aliData = new Gson().fromJson(string, Data_Ali.class);
                                    String partner = aliData.data.partner;
                                    String pkey = aliData.data.pkey;
                                    String content = aliData.data.content;
                                    PayAliUtils.payAli_app2app(OrderDetailsActivity.this, partner, pkey, content);
                                }
                            } catch (Exception e) {
                                // A reply that cannot be parsed into the expected pay type ends in
                                // a retry toast.
                                Toast.makeText(OrderDetailsActivity.this, "连接服务器失败,请重试", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onBeforeAnimate() {

                        }

                        @Override
                        public void onErrorAnimate() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        paymentDialog.setOnDismissListener(dialog->RequestData(true));
        paymentDialog.setCanUseBalance(false);
        paymentDialog.setCanceledOnTouchOutside(false);
        paymentDialog.show();
    }

    /**
     * Delegates to PayActivity.DealWithPayOrder and reloads the order whether or not the payment
     * succeeded.
     */
    final void PayOrder(String payMode, Data_WaiMai_PayOrder data) {
        DealWithPayOrder(payMode, data, isSuccess -> RequestData(false));
    }
}
