/*
 * Loads one order by the id from the intent and keeps the server's answer in detail, which every
 * section and action reads. initData starts RequestData; on success, BinddataView fills the
 * status, buttons, map, shop and fees, delivery and order info in that order, then the status view
 * shows the content. The map arrives on its own schedule in onMapReady, and the markers are drawn
 * by whichever of the map or the order data comes second. Server actions go through
 * postOrderAction, which reloads the order afterwards. onResume also reloads once an order is
 * present, so any change made on another screen is shown.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.dorronor.common.model.Data_Orederdetail;
import com.dorronor.common.model.OrderdetailModel;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.StaffModel;
import com.dorronor.common.model.YouHuiModel;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.common.widget.ListViewForListView;
import com.dorronor.mall.activity.WebActivity;
import com.dorronor.waimai.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import butterknife.ButterKnife;
import cn.iwgang.countdownview.CountdownView;
import com.dorronor.waimai.dialog.ComplainDialog;
import com.dorronor.waimai.utils.ContactServiceUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * An order's details where the maps are Google's (extra ORDER_ID, from the pay screen): its status
 * and the buttons the server's show_btn names, the rider on the map, the shop and products, fees,
 * delivery and order info, contact, complaint, pickup code and red packets.
 */
public class OrderDetailsGMSActivity extends BaseActivity implements OnMapReadyCallback {
    /** The show_btn keys this screen has a button for, in the order they take the numbered buttons. */
    private static final String[] BUTTON_KEYS = {"cui", "canel", "confirm", "admin", "pay", "comment", "see", "refund_detail",
            "payback", "dialogue", "callkf"};
    /**
     * Parallel to BUTTON_KEYS: the text at index i belongs to the key at index i, so both arrays
     * must keep the same length and order.
     */
    private static final int[] BUTTON_TEXTS = {R.string.gms_btn_cui, R.string.gms_btn_cancel, R.string.gms_btn_confirm,
            R.string.gms_btn_admin, R.string.gms_btn_pay, R.string.gms_btn_comment, R.string.gms_btn_see,
            R.string.gms_btn_refund_detail, R.string.申请退款, R.string.在线联系, R.string.gms_contact_kefu};
    /**
     * Request code for the refund screen, matched in onActivityResult to tell its result from any
     * other.
     */
    private static final int REQUEST_REFUND = 1;

    /**
     * These view fields are read only after initView has run ButterKnife.bind(this); before that
     * every one is null.
     */
    TextView tvTitle;
    Toolbar toolbar;
    TextView tvOrderStatus;
    LinearLayout mLayOrderDescription;
    SuperTextView stvFour;
    SuperTextView stvThree;
    SuperTextView stvTwo;
    SuperTextView stvOne;
    TextView tvStaff;
    ImageView ivStaffCall;
    MapView mapStaff;
    RelativeLayout rlStaffInfo;
    TextView tvShopName;
    LinearLayout llShopName;
    LinearLayout llAllcomm;
    TextView tvDeliveryPrices;
    TextView tvPackingPrices;
    ListViewForListView mYouhuiListview;
    TextView tvDeliveryTime;
    TextView tvDeliveryAddress;
    TextView tvDeliveryMode;
    LinearLayout llDelivery;
    TextView tvOrderNum;
    TextView tvOrderPayway;
    TextView tvOrderTime;
    TextView tvOrderNote;
    ImageView ivSaoma;
    ImageView ivRedbag;
    ImageView ivCall;
    ImageView ivComplain;
    SuperTextView StvSeven;
    SuperTextView StvEight;
    SuperTextView STvFive;
    SuperTextView mStvSix;
    SuperTextView mTvagain;
    MultipleStatusView multiplestatusview;
    CountdownView countdownView;
    TextView persongUser;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tvYouhui;
    TextView tvTotalPrice;

    /**
     * Taken from the intent's ORDER_ID extra in initData and sent with every request this screen
     * makes.
     */
    private String order_id;
    /**
     * Null until the first successful load. onMapReady, onClick and onResume check it so that
     * nothing runs against a missing order.
     */
    private OrderdetailModel detail;
    /**
     * Null until onMapReady. initOrderMap returns before drawing anything while it is still null.
     */
    private GoogleMap googleMap;
    /**
     * Set in initData and used for every money value this screen shows.
     */
    private NumberFormat nf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapStaff is dereferenced right after super.onCreate, so it must already be bound by
        // then. The map also needs this onCreate before getMapAsync.
        mapStaff.onCreate(savedInstanceState);
        mapStaff.getMapAsync(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_details_gms);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.gms_title);
        toolbar.setNavigationOnClickListener(v -> finish());
        nf = NumberFormatUtils.getInstance();
        order_id = getIntent().getStringExtra(ORDER_ID);
        // Pulling to refresh and tapping retry on the error state both reload the same order.
        mSwipeRefreshLayout.setOnRefreshListener(this::RequestData);
        multiplestatusview.setOnRetryClickListener(v -> RequestData());
        RequestData();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (detail != null) {
            initOrderMap();
        }
    }

    /**
     * Posts the order id and replaces detail with the response. The refresh spinner is stopped on
     * both success and failure. A JSONException while building the body is only printed, and then
     * no request is sent.
     */
    private void RequestData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/detail", jsonObject.toString(), false, new OnRequestSuccess<BaseResponse<Data_Orederdetail>>() {
                @Override
                public void onSuccess(String url, BaseResponse<Data_Orederdetail> data) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // data.data is dereferenced without a check, so a success response without
                    // data throws here.
                    detail = data.data.getDetail();
                    BinddataView();
                    multiplestatusview.showContent();
                }

                @Override
                public void onFailure(Exception e) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    ToastUtil.show(e.getMessage());
                    multiplestatusview.showError();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each step reads the current detail. Running them all again on every reload resets views left
     * over from an earlier state of the order.
     */
    private void BinddataView() {
        initOrderStatus();
        initButtons();
        initOrderMap();
        initShop();
        initDeliveryInfo();
        initOrderInfo();
    }

    /**
     * The complain icon is hidden for status "0" or an unpaid online order. The red packet icon
     * shows when hongbao_num parses above 0, and the scan icon only for pei_type "3" with a pickup
     * code.
     */
    private void initOrderStatus() {
        tvOrderStatus.setText(detail.getMsg());
        String status = detail.getOrder_status();
        boolean unpaidOnline = "1".equals(detail.getOnline_pay()) && "0".equals(detail.getPay_status());
        ivComplain.setVisibility("0".equals(status) || unpaidOnline ? View.GONE : View.VISIBLE);
        ivRedbag.setVisibility(Utils.parseInt(detail.getHongbao_num()) > 0 ? View.VISIBLE : View.GONE);
        ivSaoma.setVisibility("3".equals(detail.getPei_type()) && !TextUtils.isEmpty(detail.getSpend_number()) ? View.VISIBLE : View.GONE);
        // An online order not paid in pay_ltime minutes from its dateline is cancelled.
        if (unpaidOnline && "0".equals(status)) {
            // Minutes allowed minus time already passed, in ms. Example: pay_ltime "15" and a
            // dateline 600 s ago give 900000 − 600000 = 300000 ms, a 5-minute countdown.
            long remaining = Utils.parseInt(detail.getPay_ltime()) * 60 * 1000L
                    - (System.currentTimeMillis() - (long) Utils.parseDouble(detail.getDateline()) * 1000);
            mLayOrderDescription.setVisibility(View.VISIBLE);
            countdownView.start(remaining);
            countdownView.setOnCountdownEndListener(cv -> {
                mLayOrderDescription.setVisibility(View.GONE);
                // Running out of time posts the chargeback request with no toast and no reason,
                // and its success reloads the order.
                postOrderAction("client/waimai/order/chargeback", null, null);
            });
        } else {
            // Stopped on every other state, so a countdown started by an earlier load cannot fire
            // a chargeback after the order has changed.
            countdownView.stop();
            mLayOrderDescription.setVisibility(View.GONE);
        }
    }

    /** Puts the buttons show_btn names on the numbered buttons in turn; the rest are hidden. */
    private void initButtons() {
        // A missing show_btn means no buttons: every numbered button is hidden, and so is "again".
        HashMap<String, String> show_btn = detail.getShow_btn() == null ? new HashMap<>() : detail.getShow_btn();
        SuperTextView[] buttons = {stvOne, stvTwo, stvThree, stvFour, STvFive, mStvSix, StvSeven, StvEight};
        int next = 0;
        // Example: show_btn {"canel":"1","comment":"1"} gives stvOne the cancel text and tag
        // "canel", and stvTwo the comment text. stvThree to StvEight are hidden. Keys past the
        // eighth shown one are dropped.
        for (int i = 0; i < BUTTON_KEYS.length && next < buttons.length; i++) {
            if ("1".equals(show_btn.get(BUTTON_KEYS[i]))) {
                buttons[next].setText(BUTTON_TEXTS[i]);
                // The tag holds the key, so onClick can route any numbered button through doButton
                // without knowing which button it is.
                buttons[next].setTag(BUTTON_KEYS[i]);
                buttons[next].setVisibility(View.VISIBLE);
                next++;
            }
        }
        for (; next < buttons.length; next++) {
            buttons[next].setVisibility(View.GONE);
        }
        // "again" has its own button outside the numbered ones, so it never takes one of their
        // slots.
        mTvagain.setVisibility("1".equals(show_btn.get("again")) ? View.VISIBLE : View.GONE);
    }

    private void initOrderMap() {
        StaffModel staff = detail.getStaff();
        // A staff object with staff_id "0" counts as no rider, and then both the rider row and the
        // rider label are hidden.
        boolean hasStaff = staff != null && !"0".equals(staff.getStaff_id());
        rlStaffInfo.setVisibility(hasStaff ? View.VISIBLE : View.GONE);
        persongUser.setVisibility(hasStaff ? View.VISIBLE : View.GONE);
        if (hasStaff) {
            tvStaff.setText(staff.getName() + " " + staff.getMobile());
            persongUser.setText(getString(R.string.gms_staff, staff.getName()));
        }
        // The rider shows on the map while the order is on its way (status 2 or 3).
        String status = detail.getOrder_status();
        boolean onTheWay = hasStaff && ("2".equals(status) || "3".equals(status)) && !TextUtils.isEmpty(staff.getLat());
        mapStaff.setVisibility(onTheWay ? View.VISIBLE : View.GONE);
        // The map view's visibility is set even when the map is not ready yet. Markers wait for
        // onMapReady in that case.
        if (!onTheWay || googleMap == null) {
            return;
        }
        LatLng staffLatLng = new LatLng(Utils.parseDouble(staff.getLat()), Utils.parseDouble(staff.getLng()));
        // Cleared first so a reload does not stack a second set of markers on the old ones.
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(new LatLng(Utils.parseDouble(detail.getWaimai().getLat()),
                Utils.parseDouble(detail.getWaimai().getLng()))).title(detail.getWaimai().getTitle()));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(Utils.parseDouble(detail.getLat()),
                Utils.parseDouble(detail.getLng()))).title(detail.getContact()));
        googleMap.addMarker(new MarkerOptions().position(staffLatLng).title(getString(R.string.gms_staff_marker)));
        // Zoom level 14 centred on the rider, not on the shop or the customer.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(staffLatLng, 14));
    }

    /**
     * Product rows are rebuilt from scratch on each load, with one row per product across all
     * baskets.
     */
    private void initShop() {
        tvShopName.setText(detail.getWaimai().getTitle());
        llAllcomm.removeAllViews();
        if (detail.getProducts() != null) {
            for (OrderdetailModel.ProductBean basket : detail.getProducts()) {
                for (ProductModle product : basket.getProduct()) {
                    View row = LayoutInflater.from(this).inflate(R.layout.item_gms_product, llAllcomm, false);
                    ((TextView) row.findViewById(R.id.tv_name)).setText(product.getProduct_name());
                    ((TextView) row.findViewById(R.id.tv_count)).setText("x" + product.getProduct_number());
                    ((TextView) row.findViewById(R.id.tv_price)).setText(nf.format(Utils.parseDouble(product.getProduct_prices())));
                    llAllcomm.addView(row);
                }
            }
        }
        // A freight that parses to 0 shows the free delivery text instead of a formatted amount.
        tvDeliveryPrices.setText(Utils.parseDouble(detail.getFreight()) == 0 ? getString(R.string.gms_free_delivery) : nf.format(Utils.parseDouble(detail.getFreight())));
        tvPackingPrices.setText(nf.format(Utils.parseDouble(detail.getPackage_price())));
        ArrayList<String> youhui = new ArrayList<>();
        if (detail.getYouhui() != null) {
            for (YouHuiModel model : detail.getYouhui()) {
                youhui.add(model.getTitle() + "  -" + nf.format(Utils.parseDouble(model.getAmount())));
            }
        }
        mYouhuiListview.setAdapter(new ArrayAdapter<>(this, R.layout.item_gms_youhui, youhui));
        // The discount shown is total_price minus amount. Example: total 50 and amount 42 show 8.
        tvYouhui.setText(nf.format(Utils.parseDouble(detail.getTotal_price()) - Utils.parseDouble(detail.getAmount())));
        tvTotalPrice.setText(nf.format(Utils.parseDouble(detail.getAmount())));
    }

    private void initDeliveryInfo() {
        boolean ziti = "3".equals(detail.getPei_type());
        // A pei_time of "0" means as soon as possible, with wording that depends on pickup versus
        // delivery. Any other value is treated as epoch seconds.
        if ("0".equals(detail.getPei_time())) {
            tvDeliveryTime.setText(ziti ? R.string.gms_ziti_now : R.string.gms_deliver_now);
        } else {
            tvDeliveryTime.setText(time(detail.getPei_time()));
        }
        // pei_type "3" picks the ziti mode, "1" the platform mode, and any other value the shop
        // mode.
        tvDeliveryMode.setText(ziti ? R.string.gms_mode_ziti : "1".equals(detail.getPei_type()) ? R.string.gms_mode_platform : R.string.gms_mode_shop);
        // The delivery block is hidden for ziti, but the contact and address text below is still
        // filled.
        llDelivery.setVisibility(ziti ? View.GONE : View.VISIBLE);
        tvDeliveryAddress.setText(detail.getContact() + "\n" + detail.getMobile() + "\n" + detail.getAddr() + "\n" + detail.getHouse());
    }

    private void initOrderInfo() {
        tvOrderNum.setText(detail.getOrder_id());
        tvOrderPayway.setText("1".equals(detail.getOnline_pay()) ? R.string.gms_pay_online : R.string.gms_pay_on_delivery);
        tvOrderTime.setText(time(detail.getDateline()));
        tvOrderNote.setText(TextUtils.isEmpty(detail.getIntro()) ? getString(R.string.gms_no_note) : detail.getIntro());
    }

    /**
     * Parses the seconds as a double, cuts the fraction, and multiplies by 1000 for Date. Example:
     * "1.5e9" becomes 1500000000000 ms.
     */
    private static String time(String epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date((long) Utils.parseDouble(epochSeconds) * 1000));
    }

    /**
     * Clicks before the first load are ignored, because every branch reads detail.
     */
    public void onClick(View v) {
        if (detail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_order_status:
                startActivity(WebActivity.buildIntent(this, detail.getLink()));
                break;
            case R.id.stv_one:
            case R.id.stv_two:
            case R.id.stv_three:
            case R.id.stv_four:
            case R.id.Stvfive:
            case R.id.StvSix:
            case R.id.StvSeven:
            case R.id.StvEight:
                // The key comes from the tag initButtons set. A hidden button never got a tag from
                // the current load.
                doButton((String) v.getTag());
                break;
            case R.id.again:
                orderAgain();
                break;
            case R.id.iv_staff_call:
                // Reads the staff's mobile without checking that a rider exists.
                Utils.dialPhone(this, detail.getStaff().getMobile());
                break;
            case R.id.iv_call:
                showContactList();
                break;
            case R.id.ll_shop_name: {
                Intent intent = new Intent(this, ShopActivity.class);
                intent.putExtra(ShopActivity.SHOP_ID, detail.getWaimai().getShop_id());
                startActivity(intent);
                break;
            }
            case R.id.iv_saoma:
                showPickupCode();
                break;
            case R.id.iv_redbag: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, detail.getHongbao().getTitle());
                intent.putExtra(Intent.EXTRA_TEXT, detail.getHongbao().getDesc() + " " + detail.getHongbao().getLink());
                startActivity(Intent.createChooser(intent, getString(R.string.gms_share_hongbao)));
                break;
            }
            case R.id.iv_complain:
                complain();
                break;
        }
    }

    /**
     * Keys without a case do nothing. "cui" posts at once with a toast on success, while the
     * cancel, confirm and admin keys first ask for confirmation.
     */
    private void doButton(String key) {
        switch (key) {
            case "cui":
                postOrderAction("client/waimai/order/remind", getString(R.string.gms_remind_done), null);
                break;
            case "canel":
                confirm(R.string.gms_cancel_ask, "client/waimai/order/chargeback");
                break;
            case "confirm":
                confirm(R.string.gms_confirm_ask, "client/waimai/order/confirm");
                break;
            case "admin":
                confirm(R.string.gms_admin_ask, "client/waimai/order/kefu");
                break;
            case "pay":
                goPay();
                break;
            case "comment":
                goToEvaluation();
                break;
            case "see": {
                Intent intent = new Intent(this, LookMerchantEvaluationActivity.class);
                intent.putExtra("comment_id", detail.getComment_id());
                intent.putExtra("peitype", detail.getPei_type());
                startActivity(intent);
                break;
            }
            case "refund_detail":
                startActivity(WebActivity.buildIntent(this, detail.getRefund_url()));
                break;
            case "payback":
                // Started for a result, so the reason the refund screen returns can be posted in
                // onActivityResult.
                startActivityForResult(ApplyForRefundActivity.buildIntent(this, detail.getOrder_id(), detail.getWaimai().getPhone()), REQUEST_REFUND);
                break;
            case "dialogue":
                startActivity(ContactDialogueActivity.getIntent(this, detail.getOrder_id()));
                break;
            case "callkf":
                showContactList();
                break;
        }
    }

    /** The refund reason ApplyForRefundActivity gives back goes to the server with the refund request. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REFUND && resultCode == RESULT_OK && data != null) {
            // The only call that sends a reason. The server sees it under "reason" together with
            // the order id.
            postOrderAction("client/waimai/order/payback", null, data.getStringExtra("reason"));
        }
    }

    /** The pay screen for the order, with its deadline (epoch ms); it comes back to the order when paid. */
    private void goPay() {
        Intent intent = new Intent(this, ToPayNewActivity.class);
        intent.putExtra(ToPayNewActivity.MONEY, Utils.parseDouble(detail.getAmount()));
        intent.putExtra(ToPayNewActivity.ORDER_ID, detail.getOrder_id());
        intent.putExtra(ToPayNewActivity.FROM, ToPayNewActivity.TO_WAIMAI);
        intent.putExtra(ToPayNewActivity.INTENT_PARAM_COUNTDOWN_TIME,
                (Utils.parseInt(detail.getPay_ltime()) * 60 + (long) Utils.parseDouble(detail.getDateline())) * 1000L);
        startActivity(intent);
        // This screen closes, so paying does not land back on a stale copy of the order.
        finish();
    }

    /**
     * Nothing is sent unless the user taps OK. Cancel only closes the dialog.
     */
    private void confirm(int message, String api) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.gms_ok, (dialog, which) -> postOrderAction(api, null, null))
                .setNegativeButton(R.string.gms_cancel, null)
                .show();
    }

    /** Asks the server to do something with this order, then shows it as it now is. */
    private void postOrderAction(String api, String done, String reason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            if (reason != null) {
                jsonObject.put("reason", reason);
            }
            // Every action posts the order id (plus the reason if present), and on success reloads
            // the whole order instead of patching views locally. On failure only a toast is shown,
            // with no reload.
            HttpUtils.postUrlWithBaseResponse(this, api, jsonObject.toString(), true, new OnRequestSuccess<BaseResponse<Object>>() {
                @Override
                public void onSuccess(String url, BaseResponse<Object> data) {
                    if (done != null) {
                        ToastUtil.show(done);
                    }
                    RequestData();
                }

                @Override
                public void onFailure(Exception e) {
                    ToastUtil.show(e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The order's products, each once, to evaluate. */
    private void goToEvaluation() {
        // putIfAbsent keeps the first product seen for each product_id, in order of first
        // appearance. Example: basket A with id 5 and basket B with ids 5 and 7 give [5 from A,
        // 7].
        LinkedHashMap<String, ProductModle> products = new LinkedHashMap<>();
        for (OrderdetailModel.ProductBean basket : detail.getProducts()) {
            for (ProductModle product : basket.getProduct()) {
                products.putIfAbsent(product.getProduct_id(), product);
            }
        }
        MerchantEvaluationActivity.OrderInfoBean model = new MerchantEvaluationActivity.OrderInfoBean();
        model.shop_logo = detail.getWaimai().getLogo();
        model.shop_title = detail.getWaimai().getTitle();
        model.products = new ArrayList<>(products.values());
        model.time = detail.getTime();
        model.order_id = detail.getOrder_id();
        model.spend_number = detail.getSpend_number();
        model.jifen_total = detail.getJifen_total();
        model.pei_type = detail.getPei_type();
        model.default_shop_score = detail.default_shop_score;
        model.default_peisong_score = detail.default_peisong_score;
        Intent intent = new Intent(this, MerchantEvaluationActivity.class);
        intent.putExtra("model", model);
        startActivity(intent);
    }

    /** The order's products again in the shop's cart (add-on items left out), on the shop's page. */
    private void orderAgain() {
        // The shop's cart is emptied first, so reordering does not mix the old order's items with
        // whatever was already in that cart.
        SaveCommodityUtils.clearShopCart(detail.getWaimai().getShop_id());
        ArrayList<ProductModle> products = new ArrayList<>();
        for (OrderdetailModel.ProductBean basket : detail.getProducts()) {
            for (ProductModle product : basket.getProduct()) {
                // Only products whose huangou_id parses to 0 or less are copied into the new cart.
                if (Utils.parseInt(product.getHuangou_id()) <= 0) {
                    products.add(product);
                }
            }
        }
        Intent intent = new Intent(this, ShopActivity.class);
        intent.putExtra(ShopActivity.SHOP_ID, detail.getWaimai().getShop_id());
        intent.putExtra(ShopActivity.ORDER_AGAIN, products);
        startActivity(intent);
    }

    /** The contact sheet of the order details: rider, shop, station, customer service. */
    private void showContactList() {
        ContactServiceUtil.showServiceList(this, detail.getStaff(), detail.getWaimai(), detail.getKefu_phone(), detail.getGroup_phone());
    }

    /** The pickup code and its QR code, to show at the shop. */
    private void showPickupCode() {
        ImageView qr = new ImageView(this);
        // 200 dp converted to pixels for the device's density, used for both sides of the QR
        // image.
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        qr.setImageBitmap(CodeUtils.createImage(detail.getSpend_number(), size, size, null));
        new AlertDialog.Builder(this)
                .setTitle(detail.getSpend_number())
                .setView(qr)
                .setPositiveButton(R.string.gms_ok, null)
                .show();
    }

    /** About the shop, or where a rider brought the order, about the shop or the rider. */
    private void complain() {
        // Any complaint value other than "0" means one was already filed, so only a toast is
        // shown.
        if (!"0".equals(detail.getComplaint())) {
            ToastUtil.show(getString(R.string.gms_complained));
            return;
        }
        // Only with status 2 or later and a staff_id above 0 does the user choose a target.
        // Example: status "3" and staff_id "12" open the dialog; status "1" goes straight to a
        // complaint about the shop.
        if (Utils.parseInt(detail.getOrder_status()) >= 2 && Utils.parseInt(detail.getStaff_id()) > 0) {
            ComplainDialog dialog = new ComplainDialog(this);
            // The choice "compainstaff", spelled as it stands, picks the rider. Every other choice
            // picks the shop.
            dialog.setOnCallPhoneListener(choice -> startComplain("compainstaff".equals(choice)));
            dialog.show();
        } else {
            startComplain(false);
        }
    }

    private void startComplain(boolean aboutStaff) {
        Intent intent = new Intent(this, ComplainActivity.class);
        intent.putExtra("orderid", detail.getOrder_id());
        intent.putExtra("phone", detail.getWaimai().getPhone());
        // Only one of staffid or shopid is put in the intent, and that tells ComplainActivity what
        // the complaint is about.
        if (aboutStaff) {
            intent.putExtra("staffid", detail.getStaff_id());
        } else {
            intent.putExtra("shopid", detail.getWaimai().getShop_id());
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapStaff.onResume();
        // Back from a screen this one opened (complaint, evaluation, ...): the order may have changed.
        if (detail != null) {
            RequestData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapStaff.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map gets the outgoing bundle, so whatever it saves is handed back through its
        // onCreate on recreation.
        mapStaff.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapStaff.onDestroy();
    }
}
