/*
 * The builders decide where the products come from, and initData turns them into one JSON text in
 * products: the list passed in, a single product, or the saved cart. loadPreOrder sends it with
 * the shop and pickup mode to the preinfo endpoint, and showPreOrder fills the screen and default
 * choices from the answer. Choices live in fields, and each one that changes the price calls
 * showAmount. onClick ignores taps until preOrder has arrived; submit extends orderJson with the
 * choices, creates the order, clears the cart when it was the source, and opens payment or just
 * closes.
 */
package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.model.Data_WaiMai_PreOrder;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.mall.model.HongbaoBean;
import com.dorronor.waimai.MyApplication;
import com.dorronor.waimai.R;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.model.OrderingPersonBean;
import com.flipboard.bottomsheet.BottomSheetLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Confirms an order of a shop: the products from the cart or the one passed in, delivery or pickup,
 * address, service time, payment method, red packet, coupon and note; submitting places the order
 * and opens its payment.
 */
public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Keys shared by the builders and initData; submit also checks PRODUCT_ID's presence to tell a
     * direct purchase from a cart order.
     */
    private static final String SHOP_ID = "shop_id";
    private static final String PRODUCT_ID = "product_id";
    private static final String SPEC_ID = "spec_id";
    private static final String NUMBER = "number";
    private static final String PRODUCTS = "products";
    private static final String HUODONG_ID = "huodong_id";
    private static final String IS_ZITI = "is_ziti";
    private static final String ORDERING_PERSON = "ordering_person";

    /** One product (its spec, "0" for none) of the shop, number of it. */
    public static Intent buildIntentForProduct(Context context, String shopId, String productId, String specId,
                                               int number, String specName) {
        // With no PRODUCTS extra, initData builds a one-item list from these; no IS_ZITI is put,
        // so the screen starts in delivery mode.
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra(PRODUCT_ID, productId)
                .putExtra(SPEC_ID, specId)
                .putExtra(NUMBER, number);
    }

    /** The products as the page put them together (a JSON list of product_id, spec_id, number), with its promotion, and whether it is picked up at the shop (1). */
    public static Intent buildIntentForProduct(Context context, String shopId, String productId, String products,
                                               String huodongId, int isZiti) {
        // PRODUCTS is used as given, so initData builds nothing; PRODUCT_ID is still put, so
        // submit leaves the saved cart alone.
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra(PRODUCT_ID, productId)
                .putExtra(PRODUCTS, products)
                .putExtra(HUODONG_ID, huodongId)
                .putExtra(IS_ZITI, isZiti);
    }

    /** The shop's cart (the ordering person's when several order together). */
    public static Intent buildIntentForShopCart(Context context, String shopId, boolean ziti, OrderingPersonBean orderingPersonBean) {
        // Puts neither PRODUCTS nor PRODUCT_ID, so initData reads the saved cart (the person's,
        // when the bean has an id) and submit clears it after the order is created. The boolean is
        // stored as 1 or 0 because initData reads IS_ZITI as an int.
        return new Intent(context, ConfirmOrderActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra(IS_ZITI, ziti ? 1 : 0)
                .putExtra(ORDERING_PERSON, orderingPersonBean);
    }

    TextView tvTitle;
    Toolbar toolbar;
    TextView tvTobePaid;
    TextView tvToPay;
    LinearLayout llPay;
    TextView tvServiceTime;
    LinearLayout llServiceTime;
    TextView tvPaymentMethod;
    LinearLayout llPaymentMethod;
    TextView tvRed;
    LinearLayout llRed;
    TextView tvCoupon;
    LinearLayout llCoupon;
    LinearLayout llAllcomm;
    LinearLayout llDeliveryFee;
    TextView tvDeliveryFee;
    LinearLayout llPackingFee;
    TextView tvPackingFee;
    TextView tvNumberProducts;
    TextView tvTotal;
    TextView etMessage;
    TextView tvShopName;
    LinearLayout llShopName;
    BottomSheetLayout bottomsheet;
    TextView tvTimeInfo;
    MultipleStatusView statusView;
    LinearLayout llYouhui;
    TextView tvHuangouTotalPrice;
    TextView tvHuangouPackagePrice;
    TextView tvHuangouCount;
    RecyclerView rvHuangou;
    LinearLayout llHuangou;
    TextView tvCardPrice;
    TextView tvValidDay;
    TextView tvVipCardName;
    RelativeLayout rlVipCardContainer;
    LinearLayout llDeliveryVipCard;
    LinearLayout llDeliveryVipCardInfo;
    TextView tvDeliveryVipCard;
    LinearLayout llFirstOrder;
    SwitchCompat scFirstOrder;
    TextView tvWaimai;
    View vWaimai;
    TextView tvZitiTag;
    View vZiti;
    ConstraintLayout clAddress;
    ConstraintLayout clShopAddress;
    TextView tvAddress;
    TextView tvContact;
    TextView tvShopAddress;
    View divider1;
    ImageView ivArrow;
    TextView tvHongbaoName;
    TextView tvHongbaoTip;
    TextView tvHongbaoPackage;
    RelativeLayout rlHongbaoContainer;
    ImageView ivDeliveryArrow;
    LinearLayout llHuangouBottom;
    TextView tvYouhui;
    Group groupTitle;
    SwitchCompat scButton;
    LinearLayout llBaohu;
    TextView tvTip;

    private String shopId;
    private String products;
    private OrderingPersonBean orderingPersonBean;
    /**
     * The requested mode at first; showPreOrder keeps pickup only when the shop offers it.
     */
    private boolean ziti;
    /**
     * Null until the first preinfo answer arrives; onClick and showAmount return early while it is
     * null.
     */
    private Data_WaiMai_PreOrder preOrder;
    private Data_WaiMai_PreOrder.Addr address;
    private String serviceTime;
    /**
     * True matches the first entry of the payment-method sheet; any other entry sets it false.
     */
    private boolean onlinePay = true;
    private HongbaoBean hongbao;
    /**
     * A coupon is the same bean type as a red packet; its hongbao_id is sent as coupon_id.
     */
    private HongbaoBean coupon;
    /**
     * Toggled by the card container; while true the delivery fee drops to zero and the card's
     * price is added to the total.
     */
    private boolean buyCard;
    private String note = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.confirm_order_title);
        toolbar.setNavigationIcon(R.drawable.shop_back_icon);
        toolbar.setNavigationOnClickListener(v -> finish());
        tvWaimai.setOnClickListener(v -> setZiti(false));
        tvZitiTag.setOnClickListener(v -> setZiti(true));
        // Turning the first-order discount on or off only redraws the amount; the switch is read
        // again in submit.
        scFirstOrder.setOnCheckedChangeListener((button, checked) -> showAmount());
        // Retry repeats the preinfo request with the current mode and products.
        statusView.setOnRetryClickListener(v -> loadPreOrder());
        llHuangou.setVisibility(View.GONE);
        llHuangouBottom.setVisibility(View.GONE);
        rlHongbaoContainer.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        shopId = intent.getStringExtra(SHOP_ID);
        // Only the int 1 means pickup; a missing extra gives 0, delivery.
        ziti = intent.getIntExtra(IS_ZITI, 0) == 1;
        orderingPersonBean = (OrderingPersonBean) intent.getSerializableExtra(ORDERING_PERSON);
        products = intent.getStringExtra(PRODUCTS);
        if (products == null) {
            JSONArray list = new JSONArray();
            try {
                // A PRODUCT_ID extra means the one product; otherwise the shop's saved cart is
                // read, narrowed to the ordering person when the bean carries a non-empty id.
                if (intent.hasExtra(PRODUCT_ID)) {
                    // A missing NUMBER counts as 1.
                    list.put(product(intent.getStringExtra(PRODUCT_ID), intent.getStringExtra(SPEC_ID), intent.getIntExtra(NUMBER, 1)));
                } else {
                    String personId = orderingPersonBean == null ? null : orderingPersonBean.getOrderingPersonId();
                    for (Commodity commodity : TextUtils.isEmpty(personId) ? SaveCommodityUtils.getCommodityList(shopId)
                            : SaveCommodityUtils.getCommodityList(shopId, personId)) {
                        list.put(product(commodity.getCommodity_id(), commodity.getSpec_id(), commodity.getCount()));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Kept as text: orderJson puts it as a string value, so the server receives the list
            // as a JSON string inside the object, not as a nested array.
            products = list.toString();
        }
        loadPreOrder();
    }

    private static JSONObject product(String productId, String specId, int number) throws JSONException {
        // A null or empty spec is sent as "0": product "5" with spec "" and number 2 gives spec_id
        // "0".
        return new JSONObject().put("product_id", productId).put("spec_id", TextUtils.isEmpty(specId) ? "0" : specId).put("number", number);
    }

    /**
     * Base body shared by the preinfo and create requests, so both describe the same products and
     * mode; each call builds a new object, which submit extends.
     */
    private JSONObject orderJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("shop_id", shopId);
            object.put("products", products);
            // Uses the current ziti, so a tab switch changes what the next request sends, though
            // switching alone does not reload preinfo.
            object.put("is_ziti", ziti ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void loadPreOrder() {
        // Loading shows until showPreOrder switches to content or the failure switches to the
        // error state.
        statusView.showLoading();
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/preinfo", orderJson().toString(), false,
                new OnRequestSuccess<BaseResponse<Data_WaiMai_PreOrder>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Data_WaiMai_PreOrder> data) {
                        super.onSuccess(url, data);
                        showPreOrder(data.data);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        ToastUtil.show(e.getMessage());
                        statusView.showError();
                    }
                });
    }

    private void showPreOrder(Data_WaiMai_PreOrder data) {
        preOrder = data;
        tvShopName.setText(data.shop.title);
        tvShopAddress.setText(data.shop.addr);
        // Old rows are removed first so a second answer does not append a second copy of the
        // products.
        llAllcomm.removeAllViews();
        for (Data_WaiMai_PreOrder.Product product : data.products) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_confirm_order_product, llAllcomm, false);
            ((TextView) row.findViewById(R.id.tv_product_title)).setText(product.title);
            ((TextView) row.findViewById(R.id.tv_product_number)).setText("x" + product.number);
            ((TextView) row.findViewById(R.id.tv_product_amount)).setText(money(Utils.parseDouble(product.amount)));
            llAllcomm.addView(row);
        }
        tvNumberProducts.setText(getString(R.string.confirm_order_number, data.product_number));
        tvPackingFee.setText(money(Utils.parseDouble(data.package_price)));
        // The packing fee row is hidden when the fee parses to zero or less.
        llPackingFee.setVisibility(Utils.parseDouble(data.package_price) > 0 ? View.VISIBLE : View.GONE);
        tvDeliveryFee.setText(money(Utils.parseDouble(data.freight)));
        // The first saved address is preselected; with none, address stays null and submit refuses
        // a delivery order.
        address = data.addrs == null || data.addrs.isEmpty() ? null : data.addrs.get(0);
        showAddress();
        // The first offered service time is the default until the time sheet picks another.
        serviceTime = data.times.get(0);
        tvServiceTime.setText(serviceTime);
        tvTimeInfo.setText(getString(R.string.confirm_order_time_info, data.shop.pei_time));
        tvPaymentMethod.setText(R.string.confirm_order_pay_online);
        // The labels show how many red packets and coupons can be used, as counted by usable.
        tvRed.setText(getString(R.string.confirm_order_usable, usable(data.hongbaos)));
        tvCoupon.setText(getString(R.string.confirm_order_usable, usable(data.coupons)));
        llFirstOrder.setVisibility(Utils.parseDouble(data.first_order) > 0 ? View.VISIBLE : View.GONE);
        // A first-order discount above zero is shown and switched on by default.
        scFirstOrder.setChecked(Utils.parseDouble(data.first_order) > 0);
        llDeliveryVipCard.setVisibility(data.vip_card == null ? View.GONE : View.VISIBLE);
        if (data.vip_card != null) {
            tvVipCardName.setText(data.vip_card.title);
            tvCardPrice.setText(money(Utils.parseDouble(data.vip_card.price)));
            tvValidDay.setText(getString(R.string.confirm_order_card_days, data.vip_card.days));
            tvDeliveryVipCard.setText(data.vip_card.intro);
        }
        // The delivery and pickup tabs appear only when the shop's is_ziti is "1".
        groupTitle.setVisibility("1".equals(data.shop.is_ziti) ? View.VISIBLE : View.GONE);
        tvTip.setText(data.tip);
        // Pickup asked for in the intent is kept only if the shop offers it: ziti true with
        // is_ziti "0" falls back to delivery. setZiti also draws the first amount, which needs
        // preOrder set at the top.
        setZiti(ziti && "1".equals(data.shop.is_ziti));
        statusView.showContent();
    }

    private String money(double value) {
        // Formats the value with NumberFormatUtils into the shop's money string.
        return getString(R.string.shop_money, NumberFormatUtils.getInstance().format(value));
    }

    private static int usable(List<HongbaoBean> list) {
        int count = 0;
        for (HongbaoBean bean : list) {
            // Only beans with is_canuse "1" count.
            if ("1".equals(bean.is_canuse)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Switches tab highlight, underline, address block and delivery-fee row between the two modes,
     * then recomputes the amount.
     */
    private void setZiti(boolean ziti) {
        this.ziti = ziti;
        tvWaimai.setSelected(!ziti);
        vWaimai.setVisibility(ziti ? View.INVISIBLE : View.VISIBLE);
        tvZitiTag.setSelected(ziti);
        vZiti.setVisibility(ziti ? View.VISIBLE : View.INVISIBLE);
        clAddress.setVisibility(ziti ? View.GONE : View.VISIBLE);
        clShopAddress.setVisibility(ziti ? View.VISIBLE : View.GONE);
        llDeliveryFee.setVisibility(ziti ? View.GONE : View.VISIBLE);
        showAmount();
    }

    private void showAddress() {
        // With no address the hint to choose one is shown and the contact line is empty.
        tvAddress.setText(address == null ? getString(R.string.confirm_order_choose_address) : address.addr + " " + address.house);
        tvContact.setText(address == null ? "" : address.contact + " " + address.mobile);
    }

    /** What the order comes to with the choices made; the server works it out again when the order is placed. */
    private void showAmount() {
        if (preOrder == null) {
            return;
        }
        // Delivery costs nothing in pickup or while a card is bought.
        double freight = ziti || buyCard ? 0 : Utils.parseDouble(preOrder.freight);
        double card = buyCard ? Utils.parseDouble(preOrder.vip_card.price) : 0;
        double youhui = (hongbao == null ? 0 : Utils.parseDouble(hongbao.amount))
                + (coupon == null ? 0 : Utils.parseDouble(coupon.amount))
                + (scFirstOrder.isChecked() ? Utils.parseDouble(preOrder.first_order) : 0);
        // Products 20, packing 2, freight 5 and no card give 27; a red packet of 10, a coupon of 5
        // and a first-order 3 give youhui 18, so 9 is shown.
        double total = Utils.parseDouble(preOrder.product_amount) + Utils.parseDouble(preOrder.package_price) + freight + card;
        // The amount never drops below 0.01: with youhui 30 against 27 it shows 0.01 instead of
        // -3.
        double amount = Math.max(0.01, total - youhui);
        tvDeliveryFee.setText(money(freight));
        tvYouhui.setText("-" + money(youhui));
        // The discount row is hidden when nothing is taken off.
        llYouhui.setVisibility(youhui > 0 ? View.VISIBLE : View.GONE);
        tvTotal.setText(getString(R.string.confirm_order_total, money(amount)));
        tvTobePaid.setText(money(amount));
    }

    /** A list to choose one of at the bottom of the screen. */
    private void choose(List<String> options, OnChosen onChosen) {
        LinearLayout sheet = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_choose_sheet, bottomsheet, false);
        for (int i = 0; i < options.size(); i++) {
            // The loop index is copied so each option's lambda keeps its own position.
            int position = i;
            TextView option = (TextView) LayoutInflater.from(this).inflate(R.layout.item_sheet_option, sheet, false);
            option.setText(options.get(i));
            option.setOnClickListener(v -> {
                // The sheet closes before the callback runs.
                bottomsheet.dismissSheet();
                onChosen.chosen(position);
            });
            sheet.addView(option);
        }
        bottomsheet.showWithSheetView(sheet);
    }

    private interface OnChosen {
        void chosen(int position);
    }

    /** The red packets or coupons with their conditions, and none; those that can't be used can't be chosen. */
    private void chooseCoupon(List<HongbaoBean> list, TextView textView, OnCouponChosen onChosen) {
        List<String> options = new ArrayList<>();
        // Row 0 is "none", so every bean sits one row lower: tapping row 2 picks list.get(1).
        options.add(getString(R.string.confirm_order_no_coupon));
        for (HongbaoBean bean : list) {
            options.add(bean.getTitle() + "  " + bean.getDescription(this)
                    + ("1".equals(bean.is_canuse) ? "" : "  " + bean.reason));
        }
        choose(options, position -> {
            HongbaoBean bean = position == 0 ? null : list.get(position - 1);
            // Tapping an unusable entry only shows its reason; the previous choice and label stay.
            if (bean != null && !"1".equals(bean.is_canuse)) {
                ToastUtil.show(bean.reason);
                return;
            }
            // Choosing none restores the count of usable entries as the label; choosing one shows
            // its amount as a discount.
            textView.setText(bean == null ? getString(R.string.confirm_order_usable, usable(list))
                    : "-" + money(Utils.parseDouble(bean.amount)));
            // The field is set through the callback before showAmount, so the new total already
            // uses it.
            onChosen.chosen(bean);
            showAmount();
        });
    }

    private interface OnCouponChosen {
        void chosen(HongbaoBean bean);
    }

    private void editNote() {
        EditText editText = new EditText(this);
        editText.setText(note);
        // OK replaces the note with the trimmed text; cancel keeps the old one.
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirm_order_note)
                .setView(editText)
                .setPositiveButton(R.string.confirm_order_ok, (dialog, which) -> {
                    note = editText.getText().toString().trim();
                    etMessage.setText(note);
                })
                .setNegativeButton(R.string.取消, null)
                .show();
    }

    private void submit() {
        // Delivery needs an address; pickup orders may have none and send an empty addr_id.
        if (!ziti && address == null) {
            ToastUtil.show(getString(R.string.confirm_order_choose_address));
            return;
        }
        JSONObject object = orderJson();
        try {
            object.put("addr_id", address == null ? "" : address.addr_id);
            object.put("pei_time", serviceTime);
            object.put("online_pay", onlinePay ? "1" : "0");
            object.put("hongbao_id", hongbao == null ? "" : hongbao.hongbao_id);
            object.put("coupon_id", coupon == null ? "" : coupon.hongbao_id);
            // The promotion id comes straight from the launch intent; only the list builder puts
            // it.
            object.put("huodong_id", getIntent().getStringExtra(HUODONG_ID));
            object.put("use_first", scFirstOrder.isChecked() ? "1" : "0");
            // The card's id is sent only while buyCard is true, otherwise an empty string.
            object.put("buy_card", buyCard ? preOrder.vip_card.card_id : "");
            // The scButton switch is read at submit time; no field holds it.
            object.put("is_baohu", scButton.isChecked() ? "1" : "0");
            object.put("intro", note);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/order/create", object.toString(), true,
                new OnRequestSuccess<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Map<String, String>> data) {
                        super.onSuccess(url, data);
                        // Without a PRODUCT_ID extra the products came from the saved cart, which
                        // is cleared now that the order exists.
                        if (!getIntent().hasExtra(PRODUCT_ID)) {
                            SaveCommodityUtils.clearShopCart(shopId, orderingPersonBean);
                        }
                        // Online payment opens ToPayNewActivity with the order id and amount the
                        // server returned, not the amount shown here.
                        if (onlinePay) {
                            ToPayNewActivity.startActivity(ConfirmOrderActivity.this, data.data.get("order_id"),
                                    Utils.parseDouble(data.data.get("amount")), ToPayNewActivity.TO_WAIMAI);
                        } else {
                            ToastUtil.show(getString(R.string.confirm_order_placed));
                        }
                        // The screen closes in both cases.
                        finish();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    public void onClick(View view) {
        // Every tap is ignored until the preinfo answer arrives, since each option reads preOrder.
        if (preOrder == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_toPay:
                submit();
                break;
            case R.id.ll_service_time:
                choose(preOrder.times, position -> {
                    serviceTime = preOrder.times.get(position);
                    tvServiceTime.setText(serviceTime);
                });
                break;
            case R.id.ll_payment_method:
                List<String> methods = Arrays.asList(getResources().getStringArray(R.array.confirm_order_pay_methods));
                choose(methods, position -> {
                    // Position 0 of the pay methods array is online payment; any other position is
                    // offline.
                    onlinePay = position == 0;
                    tvPaymentMethod.setText(methods.get(position));
                });
                break;
            case R.id.ll_red:
                // The lambda stores the chosen bean, or null for none, in the matching field.
                chooseCoupon(preOrder.hongbaos, tvRed, bean -> hongbao = bean);
                break;
            case R.id.ll_coupon:
                chooseCoupon(preOrder.coupons, tvCoupon, bean -> coupon = bean);
                break;
            case R.id.et_message:
                editNote();
                break;
            case R.id.ll_shop_name:
                startActivity(new Intent(this, ShopActivity.class).putExtra(ShopActivity.SHOP_ID, shopId));
                break;
            case R.id.tv_vip_card_name:
            case R.id.ll_delivery_vip_card_info:
                new AlertDialog.Builder(this)
                        .setTitle(preOrder.vip_card.title)
                        .setMessage(preOrder.vip_card.intro)
                        .setPositiveButton(R.string.confirm_order_ok, null)
                        .show();
                break;
            case R.id.rl_vip_card_container:
                // Each tap flips the card purchase; showAmount then adds or removes the card price
                // and the delivery fee.
                buyCard = !buyCard;
                rlVipCardContainer.setSelected(buyCard);
                showAmount();
                break;
            case R.id.cl_address:
                List<String> addresses = new ArrayList<>();
                // Each sheet row shows contact and phone over the street address and house.
                for (Data_WaiMai_PreOrder.Addr addr : preOrder.addrs) {
                    addresses.add(addr.contact + " " + addr.mobile + "\n" + addr.addr + " " + addr.house);
                }
                choose(addresses, position -> {
                    address = preOrder.addrs.get(position);
                    showAddress();
                });
                break;
            case R.id.cl_shop_address:
                // MyApplication.MAP picks the map screen: Api.GOOGLE opens ShopMapActivityGMS, any
                // other value ShopMapActivity.
                Intent intent = new Intent(this, Api.GOOGLE.equals(MyApplication.MAP) ? ShopMapActivityGMS.class : ShopMapActivity.class);
                intent.putExtra("lat", Utils.parseDouble(preOrder.shop.lat));
                intent.putExtra("lng", Utils.parseDouble(preOrder.shop.lng));
                intent.putExtra("address", preOrder.shop.addr);
                startActivity(intent);
                break;
        }
    }
}
