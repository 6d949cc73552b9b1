/*
 * Binds the views of a shop screen to fields of ShopActivity and routes twelve clickable views to
 * the activity's single onBindClick method, using ButterKnife's Unbinder contract. The constructor
 * finds each view by id under a source view, casts it to the field's declared type and assigns it
 * to the activity. A missing id or a view of the wrong class makes construction throw, so the
 * layout and this class must change together. Clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind then clears every activity field
 * and listener, and it may run only once per instance.
 */
package com.dorronor.waimai.activity;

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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimai.R;
import com.dorronor.waimai.widget.MaxLineFlowLayoutNew;
import com.dorronor.waimai.widget.MyLiveEnterView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class ShopActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled first thing in unbind, so a second unbind finds null
     * and throws.
     */
    private ShopActivity target;

    /**
     * These twelve fields keep each view that got a click listener, one per listener, so unbind
     * can still reach them after the activity's own fields are nulled; ivCoucouView has no
     * matching activity field at all.
     */
    private View tvTipsView;
    private View tvSubmitView;
    private View llBottomView;
    private View ivMoreView;
    private View tvSelectedView;
    private View tvZitiView;
    private View tvBottomTipView;
    private View clRedPacketView;
    private View clRedPacketExclusiveView;
    private View mLiveingViewView;
    private View mLiveReplayViewView;
    private View ivCoucouView;

    /**
     * Binds against the window's decor view, so ids anywhere in the activity's window are found;
     * it must run after the content view is set, otherwise every required lookup fails and the
     * constructor throws.
     */
    public ShopActivity_ViewBinding(ShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lets a caller bind against any root view; every lookup below searches only under source, so
     * ids outside it are not found.
     */
    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a click listener, because the raw View
        // is needed twice before the next lookup overwrites it.
        View view;
        // findRequiredViewAsType finds the view and casts it in one step; the quoted string only
        // names the field in the exception message when the id is absent or the class does not
        // match.
        target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbarTab'", TabLayout.class);
        target.mainVpContainer = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'mainVpContainer'", ViewPager.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
        target.imgCart = Utils.findRequiredViewAsType(source, R.id.imgCart, "field 'imgCart'", ImageView.class);
        // Some ids here come from com.yida.waimai.R and the rest come from com.dorronor.waimai.R.
        // Both classes must resolve to ids inside the same inflated layout, or the required lookup
        // throws.
        target.tvCount = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.tvCount, "field 'tvCount'", TextView.class);
        target.rlShopCart = Utils.findRequiredViewAsType(source, R.id.rl_shopCart, "field 'rlShopCart'", RelativeLayout.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
        // The lookup and the cast are split here so the same View can become both the typed field
        // and the click target; the message names the field and the method so a failure points to
        // both bindings.
        view = Utils.findRequiredView(source, R.id.tvTips, "field 'tvTips' and method 'onBindClick'");
        target.tvTips = Utils.castView(view, R.id.tvTips, "field 'tvTips'", TextView.class);
        tvTipsView = view;
        // ButterKnife's debouncing listener drops further clicks on debouncing listeners until the
        // main thread runs its posted reset, so a fast double tap reaches onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click goes to this one method with the clicked view, so onBindClick
                // has to tell the sources apart by p0's id.
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.yida.waimai.R.id.tvSubmit, "field 'tvSubmit' and method 'onBindClick'");
        target.tvSubmit = Utils.castView(view, com.yida.waimai.R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // The whole bottom bar is itself a click target, in addition to the text views inside the
        // cart area that have their own listeners.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onBindClick'");
        target.llBottom = Utils.castView(view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // The field name differs from the id, so searches for this view must use
        // ll_shop_cart_bottom; castView checks the found view against LinearLayout.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.ll_shop_cart_bottom, "field 'rlBottom'", LinearLayout.class);
        target.cvJiesuanBar = Utils.findRequiredViewAsType(source, R.id.cv_jiesuan_bar, "field 'cvJiesuanBar'", CardView.class);
        // Bound to content_view as a plain ViewGroup, so any container class in the layout passes
        // the cast.
        target.anim_mask_layout = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.content_view, "field 'anim_mask_layout'", ViewGroup.class);
        // Three distinct BottomSheetLayout instances are bound here; each id must name a separate
        // view of that class or the cast throws.
        target.shopCartLayout = Utils.findRequiredViewAsType(source, R.id.bottomShopCartSheetLayout, "field 'shopCartLayout'", BottomSheetLayout.class);
        target.minatoLayout = Utils.findRequiredViewAsType(source, R.id.minatoLayout, "field 'minatoLayout'", BottomSheetLayout.class);
        target.formatLayout = Utils.findRequiredViewAsType(source, R.id.bottomFormatSheetLayout, "field 'formatLayout'", BottomSheetLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
        // The status view is bound like any other required view, so the layout must contain it
        // even when no status is shown.
        target.statusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'statusView'", MultipleStatusView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onBindClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selected, "field 'tvSelected' and method 'onBindClick'");
        target.tvSelected = Utils.castView(view, R.id.tv_selected, "field 'tvSelected'", TextView.class);
        tvSelectedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // Non-clickable price view; only a field is assigned, with no listener and no entry in the
        // stored-view fields.
        target.tvOldCost = Utils.findRequiredViewAsType(source, R.id.tv_old_cost, "field 'tvOldCost'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ziti, "field 'tvZiti' and method 'onBindClick'");
        target.tvZiti = Utils.castView(view, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
        tvZitiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bottom_tip, "field 'tvBottomTip' and method 'onBindClick'");
        target.tvBottomTip = Utils.castView(view, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
        tvBottomTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // The field name and the id spell this differently, so searches in the layout must use
        // tv_delivery_price.
        target.tvDeliverPrice = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.tv_delivery_price, "field 'tvDeliverPrice'", TextView.class);
        target.tvPindan = Utils.findRequiredViewAsType(source, R.id.tv_pindan, "field 'tvPindan'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
        target.tvCouponsInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupons_info, "field 'tvCouponsInfo'", TextView.class);
        target.tvGetCoupon = Utils.findRequiredViewAsType(source, R.id.tv_getCoupon, "field 'tvGetCoupon'", TextView.class);
        target.clCoupons = Utils.findRequiredViewAsType(source, R.id.cl_coupons, "field 'clCoupons'", ConstraintLayout.class);
        // Both red-packet containers are whole click targets, and each has its own price, claim
        // and info text views bound right after it.
        view = Utils.findRequiredView(source, R.id.cl_red_packet, "field 'clRedPacket' and method 'onBindClick'");
        target.clRedPacket = Utils.castView(view, R.id.cl_red_packet, "field 'clRedPacket'", ConstraintLayout.class);
        clRedPacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.tvRedPacketPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_price, "field 'tvRedPacketPrice'", TextView.class);
        target.tvHongbaoLingqu = Utils.findRequiredViewAsType(source, R.id.tv_lingqu, "field 'tvHongbaoLingqu'", TextView.class);
        target.tvRedPacketInfo = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_info, "field 'tvRedPacketInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_red_packet_exclusive, "field 'clRedPacketExclusive' and method 'onBindClick'");
        target.clRedPacketExclusive = Utils.castView(view, R.id.cl_red_packet_exclusive, "field 'clRedPacketExclusive'", ConstraintLayout.class);
        clRedPacketExclusiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.tvRedPacketPriceExclusive = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_price_exclusive, "field 'tvRedPacketPriceExclusive'", TextView.class);
        target.tvHongbaoLingquExclusive = Utils.findRequiredViewAsType(source, R.id.tv_lingqu_exclusive, "field 'tvHongbaoLingquExclusive'", TextView.class);
        target.tvRedPacketInfoExclusive = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_info_exclusive, "field 'tvRedPacketInfoExclusive'", TextView.class);
        target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", TextView.class);
        target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
        target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
        target.tvActivityTag = Utils.findRequiredViewAsType(source, R.id.tv_activity_tag, "field 'tvActivityTag'", TextView.class);
        target.tvActivityCount = Utils.findRequiredViewAsType(source, R.id.tv_activity_count, "field 'tvActivityCount'", TextView.class);
        target.tvActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_info, "field 'tvActivityInfo'", TextView.class);
        target.clActivities = Utils.findRequiredViewAsType(source, R.id.cl_activities, "field 'clActivities'", ConstraintLayout.class);
        target.llActivityTagContainer = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.ll_activity_tag_container, "field 'llActivityTagContainer'", LinearLayout.class);
        target.tvActivityCount2 = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.tv_activity_count2, "field 'tvActivityCount2'", TextView.class);
        target.clYouhui = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.cl_youhui, "field 'clYouhui'", ConstraintLayout.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.clDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.cl_delivery_info, "field 'clDeliveryInfo'", ConstraintLayout.class);
        target.tvAnnouncementDetail = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.tv_announcement_detail, "field 'tvAnnouncementDetail'", TextView.class);
        target.clAnnouncement = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.cl_announcement, "field 'clAnnouncement'", ConstraintLayout.class);
        target.nsvDetail = Utils.findRequiredViewAsType(source, R.id.nsv_detail, "field 'nsvDetail'", NestedScrollView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", FrameLayout.class);
        target.fmBehavior = Utils.findRequiredViewAsType(source, R.id.fm_behavior, "field 'fmBehavior'", FrameLayout.class);
        // findRequiredView with no cast accepts a view of any class, since the field is only used
        // as a View.
        target.vForegroundLayer = Utils.findRequiredView(source, R.id.v_foreground_layer, "field 'vForegroundLayer'");
        target.fmBottomArrow = Utils.findRequiredViewAsType(source, R.id.fm_bottom_arrow, "field 'fmBottomArrow'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The layout must declare this custom flow layout class for the id, or castView throws.
        target.mMaxLineActivitys = Utils.findRequiredViewAsType(source, R.id.maxLineActivitys, "field 'mMaxLineActivitys'", MaxLineFlowLayoutNew.class);
        // The live and replay entries share MyLiveEnterView and the same click handler, so
        // onBindClick tells them apart only by id.
        view = Utils.findRequiredView(source, R.id.mLiveingView, "field 'mLiveingView' and method 'onBindClick'");
        target.mLiveingView = Utils.castView(view, R.id.mLiveingView, "field 'mLiveingView'", MyLiveEnterView.class);
        mLiveingViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mLiveReplayView, "field 'mLiveReplayView' and method 'onBindClick'");
        target.mLiveReplayView = Utils.castView(view, R.id.mLiveReplayView, "field 'mLiveReplayView'", MyLiveEnterView.class);
        mLiveReplayViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // The activity-card container is a plain field with no listener.
        target.mLlHuodongCard = Utils.findRequiredViewAsType(source, R.id.ll_huodongcard, "field 'mLlHuodongCard'", LinearLayout.class);
        // Bound only for its click: the message mentions just the method, and no activity field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.iv_coucou, "method 'onBindClick'");
        ivCoucouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    /**
     * Clears the activity fields first and the listeners second; the listeners are reached through
     * the stored views, which do not depend on the activity's fields.
     */
    @Override
    public void unbind() {
        // Copies the target to a local so the field can be nulled before any view is touched; the
        // null check makes a repeated call fail with IllegalStateException instead of failing on
        // the views.
        ShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling here means that even if a later step throws, this binding can never be unbound
        // again.
        this.target = null;

        // Dropping each reference lets the activity outlive its views without keeping the inflated
        // hierarchy reachable through these fields.
        target.ivShopLogo = null;
        target.toolbar = null;
        target.toolbarTab = null;
        target.mainVpContainer = null;
        target.rootLayout = null;
        target.imgCart = null;
        target.tvCount = null;
        target.rlShopCart = null;
        target.tvCost = null;
        target.tvTips = null;
        target.tvSubmit = null;
        target.llBottom = null;
        target.rlBottom = null;
        target.cvJiesuanBar = null;
        target.anim_mask_layout = null;
        target.shopCartLayout = null;
        target.minatoLayout = null;
        target.formatLayout = null;
        target.contentLayout = null;
        target.statusView = null;
        target.ivMore = null;
        target.tvSelected = null;
        target.tvOldCost = null;
        target.tvZiti = null;
        target.tvBottomTip = null;
        target.tvDeliverPrice = null;
        target.tvPindan = null;
        target.tvCouponPrice = null;
        target.tvCouponsInfo = null;
        target.tvGetCoupon = null;
        target.clCoupons = null;
        target.clRedPacket = null;
        target.tvRedPacketPrice = null;
        target.tvHongbaoLingqu = null;
        target.tvRedPacketInfo = null;
        target.clRedPacketExclusive = null;
        target.tvRedPacketPriceExclusive = null;
        target.tvHongbaoLingquExclusive = null;
        target.tvRedPacketInfoExclusive = null;
        target.ivHeaderBg = null;
        target.tvShopName = null;
        target.tvShopStatus = null;
        target.tvAnnouncement = null;
        target.tvDeliveryInfo = null;
        target.tvActivityTag = null;
        target.tvActivityCount = null;
        target.tvActivityInfo = null;
        target.clActivities = null;
        target.llActivityTagContainer = null;
        target.tvActivityCount2 = null;
        target.clYouhui = null;
        target.tvDeliveryTime = null;
        target.clDeliveryInfo = null;
        target.tvAnnouncementDetail = null;
        target.clAnnouncement = null;
        target.nsvDetail = null;
        target.head = null;
        target.fmBehavior = null;
        target.vForegroundLayer = null;
        target.fmBottomArrow = null;
        target.tvTitle = null;
        target.mMaxLineActivitys = null;
        target.mLiveingView = null;
        target.mLiveReplayView = null;
        // All sixty-five activity fields bound in the constructor are now null; ivCoucou never had
        // one, so nothing is cleared for it here.
        target.mLlHuodongCard = null;

        // Each anonymous listener captures the final target parameter, so removing it breaks the
        // view to listener to activity chain that would otherwise keep the activity reachable from
        // the views.
        tvTipsView.setOnClickListener(null);
        // Nulling the stored view afterwards drops this binding's own reference to it, so the
        // binding object holds no views once unbind returns.
        tvTipsView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        llBottomView.setOnClickListener(null);
        llBottomView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        tvSelectedView.setOnClickListener(null);
        tvSelectedView = null;
        tvZitiView.setOnClickListener(null);
        tvZitiView = null;
        tvBottomTipView.setOnClickListener(null);
        tvBottomTipView = null;
        clRedPacketView.setOnClickListener(null);
        clRedPacketView = null;
        clRedPacketExclusiveView.setOnClickListener(null);
        clRedPacketExclusiveView = null;
        mLiveingViewView.setOnClickListener(null);
        mLiveingViewView = null;
        mLiveReplayViewView.setOnClickListener(null);
        mLiveReplayViewView = null;
        // The last click target has no activity field, so this stored view is the only route by
        // which its listener can be removed.
        ivCoucouView.setOnClickListener(null);
        ivCoucouView = null;
    }
}
