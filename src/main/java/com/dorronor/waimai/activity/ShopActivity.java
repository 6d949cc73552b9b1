/*
 * Loads a shop's detail from the server, turns its products into cart-ready Goods kept in
 * Api.GOOD_LIST and its categories into header-led groups for MarketProductAdapter, and fills the
 * header, activity, hongbao and coupon views. The cart itself lives in SaveCommodityUtils, keyed
 * by shopId and, for a multi-person order, by the ordering person's id. Changes made from the cart
 * sheet and the spec sheet go through cartChanged, which redraws the cart bar through
 * updateCommodity and posts REFRESH_GOODS on EventBus. The three ViewPager pages share this
 * activity: ProductsFragment reads productAdapter straight from it, so initView creates the
 * adapter before setting up the pager. The ziti flag lifts the minimum-amount check and replaces
 * the freight line.
 */
package com.dorronor.waimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.dorronor.common.model.Data_WaiMai_Info;
import com.dorronor.common.model.Data_WaiMai_ShopDetail;
import com.dorronor.common.model.ProductModle;
import com.dorronor.common.model.ShopDetail;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.JHRoute;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.utils.Utils;
import com.dorronor.mall.model.HongbaoBean;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.MarketProductAdapter;
import com.dorronor.waimai.fragment.SearchForGoodsFragment;
import com.dorronor.waimai.fragment.ShopDetailsFragment;
import com.dorronor.waimai.litepal.Commodity;
import com.dorronor.waimai.model.CateNodeInfo;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.MessageEvent;
import com.dorronor.waimai.model.OrderingPersonBean;
import com.dorronor.waimai.widget.MaxLineFlowLayoutNew;
import com.dorronor.waimai.widget.MyLiveEnterView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static com.dorronor.waimai.adapter.SortDataKt.sortData;

/**
 * A shop's page: the menu to fill the cart from, the shop's details and a search in its products; the
 * cart bar at the bottom shows the cart and goes on to confirm the order.
 */
public class ShopActivity extends BaseActivity {
    /** The shop id's extra; order details start the shop with "TYPE", so the key is that. */
    public static final String SHOP_ID = "TYPE";
    /** The products (ArrayList of ProductModle) of an earlier order to put back in the cart. */
    public static final String ORDER_AGAIN = "ORDER_AGAIN";
    /** EventBus message: the cart changed. */
    public static final String REFRESH_COMMODITY = "REFRESH_COMMODITY";
    /**
     * Private keys: code outside this class can set them only through the two build...Intent
     * methods.
     */
    private static final String PRODUCT_ID = "product_id";
    private static final String ORDERING_PERSON = "ORDERING_PERSON";

    /** The product ids (Goods.productId) of the shop's hot list; the shop page fills it. */
    private static List<String> hotComm = new ArrayList<>();

    /**
     * Returns the live static list, not a copy. showShop swaps in a new list on each load, so a
     * reference held from an earlier load does not follow the next shop.
     */
    public static List<String> getHotComm() {
        return hotComm;
    }

    /** The shop with one of its products to choose (its specs open). */
    public static Intent buildSelectProductIntent(Context context, String shopId, String productId) {
        return new Intent(context, ShopActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra(PRODUCT_ID, productId);
    }

    /** The shop where several people order together, each into a cart of their own. */
    public static Intent buildMultiPersonOrderingIntent(Context context, String shopId, OrderingPersonBean orderingPersonBean) {
        // The flag is set on the caller's own bean before it goes into the intent. This activity
        // later reads it to show tvPindan, and hands the bean on to the adapter, the cart calls
        // and ConfirmOrderActivity.
        orderingPersonBean.setMutiPersonOrdering(true);
        return new Intent(context, ShopActivity.class)
                .putExtra(SHOP_ID, shopId)
                .putExtra(ORDERING_PERSON, orderingPersonBean);
    }

    ImageView ivShopLogo;
    Toolbar toolbar;
    TabLayout toolbarTab;
    ViewPager mainVpContainer;
    CoordinatorLayout rootLayout;
    ImageView imgCart;
    TextView tvCount;
    RelativeLayout rlShopCart;
    TextView tvCost;
    TextView tvTips;
    TextView tvSubmit;
    LinearLayout llBottom;
    LinearLayout rlBottom;
    CardView cvJiesuanBar;
    ViewGroup anim_mask_layout;
    BottomSheetLayout shopCartLayout;
    BottomSheetLayout minatoLayout;
    BottomSheetLayout formatLayout;
    FrameLayout contentLayout;
    MultipleStatusView statusView;
    ImageView ivMore;
    TextView tvSelected;
    TextView tvOldCost;
    TextView tvZiti;
    TextView tvBottomTip;
    TextView tvDeliverPrice;
    TextView tvPindan;
    TextView tvCouponPrice;
    TextView tvCouponsInfo;
    TextView tvGetCoupon;
    ConstraintLayout clCoupons;
    ConstraintLayout clRedPacket;
    TextView tvRedPacketPrice;
    TextView tvHongbaoLingqu;
    TextView tvRedPacketInfo;
    ConstraintLayout clRedPacketExclusive;
    TextView tvRedPacketPriceExclusive;
    TextView tvHongbaoLingquExclusive;
    TextView tvRedPacketInfoExclusive;
    ImageView ivHeaderBg;
    TextView tvShopName;
    TextView tvShopStatus;
    TextView tvAnnouncement;
    TextView tvDeliveryInfo;
    TextView tvActivityTag;
    TextView tvActivityCount;
    TextView tvActivityInfo;
    ConstraintLayout clActivities;
    LinearLayout llActivityTagContainer;
    TextView tvActivityCount2;
    ConstraintLayout clYouhui;
    TextView tvDeliveryTime;
    ConstraintLayout clDeliveryInfo;
    TextView tvAnnouncementDetail;
    ConstraintLayout clAnnouncement;
    NestedScrollView nsvDetail;
    FrameLayout head;
    FrameLayout fmBehavior;
    View vForegroundLayer;
    FrameLayout fmBottomArrow;
    TextView tvTitle;
    MaxLineFlowLayoutNew mMaxLineActivitys;
    MyLiveEnterView mLiveingView;
    MyLiveEnterView mLiveReplayView;
    LinearLayout mLlHuodongCard;

    /**
     * Read from the SHOP_ID extra. It is posted to the detail request and keys every
     * SaveCommodityUtils cart call on this page.
     */
    private String shopId;
    /**
     * Null when the shop was opened without ORDERING_PERSON. orderingPersonId() then returns null,
     * and showShopCart falls back to the whole shop's list.
     */
    private OrderingPersonBean orderingPersonBean;
    /**
     * Null until the first successful load. updateCommodity returns early while it is null, and
     * toGoods reads its title, so showShop assigns it before building any Goods.
     */
    private ShopDetail shop;
    private MarketProductAdapter productAdapter;
    private ShopDetailsFragment detailsFragment;
    /**
     * Toggled by tv_ziti. When set, updateCommodity skips the minimum-amount check and shows the
     * ziti freight text, and the value is passed on to ConfirmOrderActivity.
     */
    private boolean ziti;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra(SHOP_ID);
        orderingPersonBean = (OrderingPersonBean) getIntent().getSerializableExtra(ORDERING_PERSON);
        toolbar.setNavigationIcon(R.drawable.shop_back_icon);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Each tap flips the detail scroll view between shown and gone.
        fmBottomArrow.setOnClickListener(v -> nsvDetail.setVisibility(nsvDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // tvPindan shows only when a bean was passed and it marks a multi-person order.
        tvPindan.setVisibility(orderingPersonBean != null && orderingPersonBean.isMutiPersonOrdering() ? View.VISIBLE : View.GONE);

        productAdapter = new MarketProductAdapter(this);
        productAdapter.setShopActivityObject(this);
        productAdapter.setOrderingPersonBean(orderingPersonBean);
        // The adapter's listeners are Kotlin functions returning Unit, so each lambda ends with
        // Unit.INSTANCE.
        productAdapter.setShowSpecListener(goods -> {
            showSpecs(goods);
            return Unit.INSTANCE;
        });
        // A reload asked for by the adapter re-runs the whole detail request, just as the status
        // view's retry does.
        productAdapter.setReloadListener(() -> {
            loadShop();
            return Unit.INSTANCE;
        });
        statusView.setOnRetryClickListener(v -> loadShop());

        // Kept in a field so showShop can call setClose on it. It gets the shop id under the same
        // SHOP_ID key.
        detailsFragment = new ShopDetailsFragment();
        Bundle args = new Bundle();
        args.putString(SHOP_ID, shopId);
        detailsFragment.setArguments(args);
        // The page order fixes the indices used elsewhere: 0 is the menu (coucou) and 2 is the
        // search (iv_more). R.array.shop_tabs is matched by index, so it needs at least three
        // titles in this order.
        Fragment[] pages = {new ProductsFragment(), detailsFragment, new SearchForGoodsFragment()};
        String[] titles = getResources().getStringArray(R.array.shop_tabs);
        // A limit of pages.length - 1 (2 here) keeps both off-screen pages alive, so switching
        // tabs does not tear the fragments' views down.
        mainVpContainer.setOffscreenPageLimit(pages.length - 1);
        // With this behavior only the page on screen is resumed; the others stay started.
        mainVpContainer.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        toolbarTab.setupWithViewPager(mainVpContainer);
    }

    @Override
    protected void initData() {
        loadShop();
    }

    public OrderingPersonBean getOrderingPersonBean() {
        return orderingPersonBean;
    }

    /**
     * Passed to the SaveCommodityUtils calls that take a person. showShopCart treats a null or
     * empty id as the single shop-wide cart.
     */
    private String orderingPersonId() {
        return orderingPersonBean == null ? null : orderingPersonBean.getOrderingPersonId();
    }

    /**
     * Shows the loading state and posts shop_id to client/waimai/shop/detail. On success, showShop
     * rebuilds the page. On failure, the error view is shown (its retry calls here again) and the
     * adapter is told the load failed.
     */
    private void loadShop() {
        statusView.showLoading();
        JSONObject object = new JSONObject();
        // A JSONException is only logged; the request is still sent with whatever the object
        // holds.
        try {
            object.put("shop_id", shopId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/shop/detail", object.toString(), false,
                new OnRequestSuccess<BaseResponse<Data_WaiMai_ShopDetail>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<Data_WaiMai_ShopDetail> data) {
                        super.onSuccess(url, data);
                        showShop(data.data);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        statusView.showError();
                        productAdapter.setLoadFail(true);
                    }
                });
    }

    private void showShop(Data_WaiMai_ShopDetail data) {
        shop = data.shop;
        // The shop info is handed to SaveCommodityUtils before any Goods is built or added to the
        // cart below.
        SaveCommodityUtils.addShopInfo(shop);
        // A missing hot list becomes an empty one, so getHotComm never returns null.
        hotComm = data.hot == null ? new ArrayList<>() : data.hot;
        // Replaced, not cleared, on each load. It holds one Goods per product with spec_id "0",
        // and findGoods searches only this list.
        Api.GOOD_LIST = new ArrayList<>();
        for (Data_WaiMai_ShopDetail.DetailEntity product : data.products) {
            Api.GOOD_LIST.add(toGoods(product, null));
        }
        // Each category becomes one group: first a header Goods carrying only shop_id and
        // cateNodeInfo, then what sortData returns for that category. For example, three goods
        // give a group of four entries, header first.
        ArrayList<ArrayList<Goods>> groups = new ArrayList<>();
        for (CateNodeInfo cate : data.cates) {
            Goods header = new Goods();
            header.shop_id = shopId;
            header.cateNodeInfo = cate;
            ArrayList<Goods> group = new ArrayList<>();
            group.add(header);
            group.addAll(sortData(cate));
            groups.add(group);
        }
        productAdapter.addData(groups);
        // Clears the failure flag that loadShop's onFailure sets.
        productAdapter.setLoadFail(false);

        tvShopName.setText(shop.title);
        tvTitle.setText(shop.title);
        Utils.LoadRoundPicture(this, shop.logo, ivShopLogo);
        // Only yy_status "1" counts as open. Any other value, null included, shows the closed text
        // and marks the details page closed at setClose below.
        boolean open = "1".equals(shop.yy_status);
        tvShopStatus.setText(open ? R.string.shop_open : R.string.shop_closed);
        tvAnnouncement.setText(getString(R.string.shop_notice, shop.notice));
        tvAnnouncementDetail.setText(shop.notice);
        tvDeliveryInfo.setText(getString(R.string.shop_delivery_info, shop.min_amount, shop.freight));
        tvDeliveryTime.setText(getString(R.string.shop_delivery_time, shop.pei_time));
        showActivities(shop.huodong);
        showHongbao(shop.hongbao, clRedPacket, tvRedPacketPrice, tvRedPacketInfo);
        showHongbao(shop.exclusive_hongbao, clRedPacketExclusive, tvRedPacketPriceExclusive, tvRedPacketInfoExclusive);
        // The card hides only when both hongbao kinds are null.
        mLlHuodongCard.setVisibility(shop.hongbao == null && shop.exclusive_hongbao == null ? View.GONE : View.VISIBLE);
        // Only the first coupon's amount and description are shown; the count text covers all of
        // them.
        clCoupons.setVisibility(shop.coupons == null || shop.coupons.isEmpty() ? View.GONE : View.VISIBLE);
        if (shop.coupons != null && !shop.coupons.isEmpty()) {
            tvCouponPrice.setText(money(Utils.parseDouble(shop.coupons.get(0).amount)));
            tvCouponsInfo.setText(shop.coupons.get(0).getDescription(this));
            tvGetCoupon.setText(getString(R.string.shop_coupon_count, shop.coupons.size()));
        }
        // Each live entry shows only when its link is non-empty; onBindClick routes to the same
        // link.
        mLiveingView.setVisibility(TextUtils.isEmpty(shop.live_link) ? View.GONE : View.VISIBLE);
        mLiveReplayView.setVisibility(TextUtils.isEmpty(shop.replay_link) ? View.GONE : View.VISIBLE);
        tvZiti.setVisibility("1".equals(shop.is_ziti) ? View.VISIBLE : View.GONE);
        detailsFragment.setClose(!open);

        // Products of the earlier order are matched by id against GOOD_LIST, and ones no longer on
        // the menu are skipped. The old count is written onto the shared menu Goods itself before
        // it is added to the cart.
        ArrayList<ProductModle> orderAgain = (ArrayList<ProductModle>) getIntent().getSerializableExtra(ORDER_AGAIN);
        if (orderAgain != null) {
            for (ProductModle product : orderAgain) {
                Goods goods = findGoods(product.getProduct_id());
                if (goods != null) {
                    goods.count = Utils.parseInt(product.getProduct_number());
                    SaveCommodityUtils.addAgainCommodity(goods, "", goods.name, orderingPersonId());
                }
            }
        }
        // A missing PRODUCT_ID extra matches nothing, since equals(null) is false. A found product
        // opens its spec sheet only when is_spec is "1".
        Goods selected = findGoods(getIntent().getStringExtra(PRODUCT_ID));
        if (selected != null && "1".equals(selected.is_spec)) {
            showSpecs(selected);
        }
        statusView.showContent();
        // Runs after shop is set, so it does not return early. It refreshes the adapter so counts
        // restored above appear in the menu.
        updateCommodity(true);
    }

    /**
     * All prices on this page go through here: NumberFormatUtils formats the number, then it is
     * placed into the shop_money string.
     */
    private String money(double value) {
        return getString(R.string.shop_money, NumberFormatUtils.getInstance().format(value));
    }

    /**
     * Linear scan, first match wins. Spec rows are built on demand and are never in GOOD_LIST, so
     * an id such as "12_3" never matches.
     */
    private Goods findGoods(String productId) {
        for (Goods goods : Api.GOOD_LIST) {
            if (goods.productId.equals(productId)) {
                return goods;
            }
        }
        return null;
    }

    /** A product of the menu as the cart takes it; with a spec, that spec of it (its own row in the cart). */
    private Goods toGoods(Data_WaiMai_ShopDetail.DetailEntity product, Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity spec) {
        // productId always stays the bare product id, so findGoods and the hot list match spec
        // rows to their parent. product_id becomes the cart key: without a spec it equals
        // productId and spec_id is "0"; with spec 3 of product 12 it is "12_3".
        Goods goods = new Goods();
        goods.productsEntity = product;
        goods.shop_id = shopId;
        goods.shop_name = shop.title;
        goods.productId = product.product_id;
        goods.product_id = product.product_id;
        goods.spec_id = "0";
        goods.name = product.title;
        goods.logo = product.photo;
        goods.price = product.price;
        goods.oldprice = product.oldprice;
        goods.pagePrice = product.package_price;
        goods.is_discount = product.is_discount;
        goods.is_spec = product.is_spec;
        goods.is_must = product.is_must;
        goods.is_dandian = product.is_dandian;
        goods.is_half = product.is_half;
        goods.halflabel = product.halflabel;
        goods.unit = product.unit;
        goods.intro = product.intro;
        goods.chucan_time_label = product.chucan_time_label;
        goods.typeId = product.cate_id;
        goods.cate_id = product.cate_id;
        goods.sale_sku = product.sale_sku;
        goods.start_selling = product.start_selling;
        goods.quota = Utils.parseDouble(product.quota);
        if (spec != null) {
            goods.spec_id = spec.spec_id;
            goods.product_id = product.product_id + "_" + spec.spec_id;
            // The name becomes the product title followed by the spec name in parentheses, so each
            // spec reads as its own cart row.
            goods.name = product.title + "(" + spec.spec_name + ")";
            goods.price = spec.price;
            goods.oldprice = spec.oldprice;
            goods.is_discount = spec.is_discount;
        }
        // Computed after any spec override. For example, oldprice "10" and price "8" give "2.0",
        // the text of a double.
        goods.diffprice = String.valueOf(Utils.parseDouble(goods.oldprice) - Utils.parseDouble(goods.price));
        return goods;
    }

    /**
     * Both tag containers are emptied before the early return, so a reload neither stacks tags nor
     * leaves old ones.
     */
    private void showActivities(List<Data_WaiMai_Info.DetailEntity.HuodongEntity> huodong) {
        boolean any = huodong != null && !huodong.isEmpty();
        clActivities.setVisibility(any ? View.VISIBLE : View.GONE);
        clYouhui.setVisibility(any ? View.VISIBLE : View.GONE);
        mMaxLineActivitys.removeAllViews();
        llActivityTagContainer.removeAllViews();
        if (!any) {
            return;
        }
        // Only the first activity fills the summary line; the loop below adds a coloured tag and a
        // text line for each activity.
        tvActivityTag.setText(huodong.get(0).word);
        tvActivityInfo.setText(huodong.get(0).title);
        tvActivityCount.setText(getString(R.string.shop_activity_count, huodong.size()));
        tvActivityCount2.setText(getString(R.string.shop_activity_count, huodong.size()));
        for (Data_WaiMai_Info.DetailEntity.HuodongEntity entity : huodong) {
            SuperTextView tag = new SuperTextView(this);
            tag.setText(entity.title);
            tag.setTextColor(Color.WHITE);
            tag.setPadding(8, 2, 8, 2);
            // entity.color is taken as hex without the '#'. Color.parseColor throws
            // IllegalArgumentException for text it cannot read.
            tag.setSolid(Color.parseColor("#" + entity.color));
            mMaxLineActivitys.addView(tag);
            TextView line = new TextView(this);
            line.setText(entity.word + "  " + entity.title);
            llActivityTagContainer.addView(line);
        }
    }

    /**
     * Shared by the normal and exclusive hongbao cards; a null bean hides its container and leaves
     * the texts as they were.
     */
    private void showHongbao(HongbaoBean hongbao, View container, TextView tvPrice, TextView tvInfo) {
        container.setVisibility(hongbao == null ? View.GONE : View.VISIBLE);
        if (hongbao != null) {
            tvPrice.setText(money(Utils.parseDouble(hongbao.amount)));
            tvInfo.setText(hongbao.getDescription(this));
        }
    }

    /** Redraws the cart bar from the cart (and the menu's counts too when refreshGoods). */
    public void updateCommodity(boolean refreshGoods) {
        // Every figure below needs the shop's min_amount and freight, so nothing is drawn before
        // the first load.
        if (shop == null) {
            return;
        }
        int count = SaveCommodityUtils.getShopCartCommCount(shopId);
        // The discounted cart total, without packaging, which is added separately for display.
        double cost = SaveCommodityUtils.getShopCartTotalAmountAfterDiscount(shopId, SaveCommodityUtils.getXianGou(shopId));
        double packagePrice = SaveCommodityUtils.getShopCartPagePrices(shopId);
        double oldCost = 0;
        // The struck-through total sums count × oldprice over the shop-wide commodity list.
        for (Commodity commodity : SaveCommodityUtils.getCommodityList(shopId)) {
            oldCost += commodity.getCount() * commodity.getOldprice();
        }
        // Example: min_amount "20" and cost 15 give shortOf 5, so the cart is not enough unless
        // ziti is on. An empty cart is never enough.
        double shortOf = Utils.parseDouble(shop.min_amount) - cost;
        boolean enough = count > 0 && (ziti || shortOf <= 0);

        tvCount.setText(String.valueOf(count));
        tvCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvSelected.setText(getString(R.string.shop_selected, count));
        // The shown total adds packaging, but shortOf does not. Cost 18 plus packaging 2 shows 20,
        // yet shortOf stays 2 against a minimum of 20.
        tvCost.setText(money(cost + packagePrice));
        tvOldCost.setText(money(oldCost + packagePrice));
        tvOldCost.setPaintFlags(tvOldCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Shown only when the summed old prices exceed the discounted cost; both sides are
        // compared without packaging.
        tvOldCost.setVisibility(oldCost > cost ? View.VISIBLE : View.GONE);
        tvDeliverPrice.setText(ziti ? getString(R.string.shop_ziti_no_freight) : getString(R.string.shop_freight, shop.freight));
        tvZiti.setSelected(ziti);
        // When the cart is enough, tvTips keeps its last text but is hidden below.
        if (count == 0) {
            tvTips.setText(getString(R.string.shop_min_amount, shop.min_amount));
        } else if (!enough) {
            tvTips.setText(getString(R.string.shop_short_of, money(shortOf)));
        }
        tvTips.setVisibility(enough ? View.GONE : View.VISIBLE);
        tvSubmit.setVisibility(enough ? View.VISIBLE : View.GONE);
        // The text is always set; it is shown only for a non-empty cart that falls short.
        tvBottomTip.setText(getString(R.string.shop_coucou, money(shortOf)));
        tvBottomTip.setVisibility(count > 0 && !enough ? View.VISIBLE : View.GONE);
        if (refreshGoods) {
            productAdapter.notifyDataSetChanged();
        }
        // An open cart sheet is rebuilt so its rows follow the change, or closed once the cart is
        // empty.
        if (shopCartLayout.isSheetShowing()) {
            if (count > 0) {
                showShopCart();
            } else {
                shopCartLayout.dismissSheet();
            }
        }
    }

    /** The cart's rows, each with its price and count to change, and a button to clear the cart. */
    private void showShopCart() {
        // Each call inflates a new sheet and rows from the current cart rather than updating the
        // old views.
        View sheet = LayoutInflater.from(this).inflate(R.layout.layout_shop_cart_sheet, shopCartLayout, false);
        LinearLayout rows = sheet.findViewById(R.id.ll_cart_rows);
        String personId = orderingPersonId();
        for (Commodity commodity : TextUtils.isEmpty(personId) ? SaveCommodityUtils.getCommodityList(shopId)
                : SaveCommodityUtils.getCommodityList(shopId, personId)) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_shop_cart_row, rows, false);
            ((TextView) row.findViewById(R.id.tv_cart_name)).setText(commodity.getShopcart_name());
            ((TextView) row.findViewById(R.id.tv_cart_price)).setText(money(commodity.getTotalAmount()));
            ((TextView) row.findViewById(R.id.tv_cart_count)).setText(String.valueOf(commodity.getCount()));
            // Each row's buttons act on that row's Commodity. Through cartChanged and
            // updateCommodity, they reopen this sheet with fresh rows.
            row.findViewById(R.id.tv_cart_minus).setOnClickListener(v -> {
                SaveCommodityUtils.minusExistedCommodity(commodity, orderingPersonId());
                cartChanged();
            });
            row.findViewById(R.id.tv_cart_add).setOnClickListener(v -> {
                SaveCommodityUtils.addExistedCommodity(commodity, orderingPersonId());
                cartChanged();
            });
            rows.addView(row);
        }
        sheet.findViewById(R.id.tv_cart_clear).setOnClickListener(v -> {
            // Clearing takes the whole bean, not just the person id the row buttons use.
            SaveCommodityUtils.clearShopCart(shopId, orderingPersonBean);
            cartChanged();
        });
        shopCartLayout.showWithSheetView(sheet);
    }

    /**
     * Refreshes this page with the menu counts, then posts InStoreSearchActivity.REFRESH_GOODS so
     * subscribers to that message update theirs.
     */
    private void cartChanged() {
        updateCommodity(true);
        EventBus.getDefault().post(new MessageEvent(InStoreSearchActivity.REFRESH_GOODS));
    }

    /** The specs of a product to choose one; the chosen spec goes into the cart. */
    private void showSpecs(Goods goods) {
        View sheet = LayoutInflater.from(this).inflate(R.layout.layout_shop_spec_sheet, formatLayout, false);
        ((TextView) sheet.findViewById(R.id.tv_spec_title)).setText(goods.name);
        LinearLayout specs = sheet.findViewById(R.id.ll_specs);
        for (Data_WaiMai_ShopDetail.DetailEntity.SpecsEntity spec : goods.productsEntity.specs) {
            TextView option = (TextView) LayoutInflater.from(this).inflate(R.layout.item_sheet_option, specs, false);
            option.setText(spec.spec_name + "  " + money(Utils.parseDouble(spec.price)));
            option.setOnClickListener(v -> {
                // A spec Goods is built fresh on each tap; it carries the combined product_id and
                // the spec's own prices.
                Goods specGoods = toGoods(goods.productsEntity, spec);
                // The sheet closes and the page redraws only when addCommodity returns true;
                // otherwise the sheet stays open.
                if (SaveCommodityUtils.addCommodity(specGoods, spec.spec_name, specGoods.name, orderingPersonId())) {
                    formatLayout.dismissSheet();
                    cartChanged();
                }
            });
            specs.addView(option);
        }
        formatLayout.showWithSheetView(sheet);
    }

    /** Takes the shop's red packet for the signed-in customer. */
    private void receiveHongbao(HongbaoBean hongbao, TextView tvLingqu) {
        JSONObject object = new JSONObject();
        try {
            // Posts hongbao_id to client/waimai/hongbao/lingqu. On success the given label and a
            // toast show the received text; on failure the exception's message is toasted.
            object.put("hongbao_id", hongbao.hongbao_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/hongbao/lingqu", object.toString(), true,
                new OnRequestSuccess<BaseResponse<HongbaoBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<HongbaoBean> data) {
                        super.onSuccess(url, data);
                        tvLingqu.setText(R.string.shop_hongbao_received);
                        ToastUtil.show(getString(R.string.shop_hongbao_received));
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        ToastUtil.show(e.getMessage());
                    }
                });
    }

    /** Back to the menu for more products. */
    private void coucou() {
        // Page 0 is the menu.
        mainVpContainer.setCurrentItem(0);
        shopCartLayout.dismissSheet();
    }

    public void onBindClick(View view) {
        // The three cart-bar ids toggle the cart sheet, which opens only when the shop's cart
        // holds anything. tv_ziti flips the flag and redraws the bar without refreshing the menu
        // list.
        switch (view.getId()) {
            case R.id.tvTips:
            case R.id.ll_bottom:
            case R.id.tv_selected:
                if (shopCartLayout.isSheetShowing()) {
                    shopCartLayout.dismissSheet();
                } else if (SaveCommodityUtils.getShopCartCommCount(shopId) > 0) {
                    showShopCart();
                }
                break;
            case R.id.tvSubmit:
                // Passes the current ziti choice and the ordering person on to order confirmation.
                startActivity(ConfirmOrderActivity.buildIntentForShopCart(this, shopId, ziti, orderingPersonBean));
                break;
            case R.id.iv_more:
                mainVpContainer.setCurrentItem(2);
                break;
            case R.id.tv_ziti:
                ziti = !ziti;
                updateCommodity(false);
                break;
            case R.id.tv_bottom_tip:
            case R.id.iv_coucou:
                coucou();
                break;
            case R.id.cl_red_packet:
                // These cases and the live routes below read shop, which is set only after a
                // successful load.
                receiveHongbao(shop.hongbao, tvHongbaoLingqu);
                break;
            case R.id.cl_red_packet_exclusive:
                receiveHongbao(shop.exclusive_hongbao, tvHongbaoLingquExclusive);
                break;
            case R.id.mLiveingView:
                JHRoute.route(shop.live_link);
                break;
            case R.id.mLiveReplayView:
                JHRoute.route(shop.replay_link);
                break;
        }
    }

    /** The menu page: the shop's products by category. */
    public static class ProductsFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            RecyclerView recyclerView = new RecyclerView(inflater.getContext());
            // With an id set, the view hierarchy can save and restore the list's state.
            recyclerView.setId(R.id.rv_shop_products);
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            // Casts the host to ShopActivity, so this fragment works only inside it. It shares the
            // activity's single productAdapter, which initView builds before the pager asks for
            // pages.
            recyclerView.setAdapter(((ShopActivity) getActivity()).productAdapter);
            return recyclerView;
        }
    }
}
