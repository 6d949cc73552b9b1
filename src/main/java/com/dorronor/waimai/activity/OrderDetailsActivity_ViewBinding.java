/*
 * Connects an OrderDetailsActivity to the views of its layout. The constructor looks up each
 * required id under a root view and casts it to the field's type before assigning it to the
 * target. For ids tied to onClick, it also keeps the view in a private field and installs a
 * debouncing listener that forwards to target.onClick. unbind reverses all of this exactly once:
 * it nulls the target's view fields, detaches every listener it installed and drops its own view
 * references. A second unbind fails, because target is cleared on the first call.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.amap.api.maps.MapView;
import com.classic.common.MultipleStatusView;
import com.dorronor.common.widget.ListViewForListView;
import com.dorronor.common.widget.RoundImageView;
import com.dorronor.waimai.R;
import com.dorronor.waimai.widget.MyOrderDetailHeadLinearLayout;

/**
 * Binds OrderDetailsActivity's views (its @BindView fields) and sends the clicks its @OnClick lists
 * to onClick(View). The number 2131297569 here is the id res/values/public.xml keeps for
 * tv_estimated_delivery_time.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It stays non-null until unbind, which uses it as the
     * "still bound" flag.
     */
    private OrderDetailsActivity target;

    /**
     * Views given click listeners are kept here so unbind can detach those listeners after the
     * target's fields are already nulled.
     */
    private View tvOrderStatusView;
    private View llShopNameView;
    private View llStaffBountyView;
    private View ivComplainView;
    private View ivRedbagView;
    private View tvChangeAddressView;
    private View ivSaomaView;
    private View rlStaffView;
    private View ivCallView;
    private View llStaffCallView;
    /**
     * Kept only to detach its listener in unbind. The view has no field on the target.
     */
    private View view2131297569;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's whole view tree.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Order matters only in that each view is assigned before its listener is set. A missing id or
     * a wrong view type throws here, so a layout change that drops or retypes a bound view fails
     * at bind time rather than later on use.
     */
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent. The text names both
        // the field and the method so the error shows which binding broke.
        view = Utils.findRequiredView(source, R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
        // castView checks the found view against LinearLayout and throws if the layout declares
        // another type under this id.
        target.llShopName = Utils.castView(view, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
        llShopNameView = view;
        // DebouncingOnClickListener drops clicks that come too close together across all such
        // listeners. A double tap therefore reaches onClick once, and tapping two bound views at
        // once fires only one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click-bound view forwards to the same onClick. The activity tells them
                // apart by the view it receives.
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, for views that only
        // need a field and no listener.
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.llAllcomm = Utils.findRequiredViewAsType(source, R.id.ll_allcomm, "field 'llAllcomm'", LinearLayout.class);
        target.tvDeliveryPrices = Utils.findRequiredViewAsType(source, R.id.tv_delivery_prices, "field 'tvDeliveryPrices'", TextView.class);
        target.tvPackingPrices = Utils.findRequiredViewAsType(source, R.id.tv_packing_prices, "field 'tvPackingPrices'", TextView.class);
        target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvOrderPayway = Utils.findRequiredViewAsType(source, R.id.tv_order_payway, "field 'tvOrderPayway'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderNote = Utils.findRequiredViewAsType(source, R.id.tv_order_note, "field 'tvOrderNote'", TextView.class);
        target.persongUser = Utils.findRequiredViewAsType(source, R.id.personguser, "field 'persongUser'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvDeliveryMode = Utils.findRequiredViewAsType(source, R.id.tv_delivery_mode, "field 'tvDeliveryMode'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        target.tvAddressTag = Utils.findRequiredViewAsType(source, R.id.tv_address_tag, "field 'tvAddressTag'", TextView.class);
        // Same find, cast and listener pattern as ll_shop_name. The field and the retained view
        // reference point to the same view object.
        view = Utils.findRequiredView(source, R.id.tv_change_address, "field 'tvChangeAddress' and method 'onClick'");
        target.tvChangeAddress = Utils.castView(view, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
        tvChangeAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The status text is clickable as well as displayed, so it gets both a target field and a
        // forwarded listener.
        view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus' and method 'onClick'");
        target.tvOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        tvOrderStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.backIv = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.back_iv, "field 'backIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.yida.waimai.R.id.title_tv, "field 'titleTv'", TextView.class);
        // Typed as the status view container so the activity can switch between content, loading
        // and error states.
        target.statusview = Utils.findRequiredViewAsType(source, R.id.multiplestatusview, "field 'statusview'", MultipleStatusView.class);
        // The map view is only bound here. Its lifecycle calls are left to the activity.
        target.mapStaff = Utils.findRequiredViewAsType(source, R.id.map_staff, "field 'mapStaff'", MapView.class);
        // The whole staff row is one click target. The views inside it are bound separately below
        // without listeners.
        view = Utils.findRequiredView(source, R.id.rl_staff, "field 'rlStaff' and method 'onClick'");
        target.rlStaff = Utils.castView(view, R.id.rl_staff, "field 'rlStaff'", RelativeLayout.class);
        rlStaffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvStaffTable = Utils.findRequiredViewAsType(source, R.id.tv_staff_table, "field 'tvStaffTable'", TextView.class);
        target.tvStaffName = Utils.findRequiredViewAsType(source, R.id.tv_staff_name, "field 'tvStaffName'", TextView.class);
        target.tvStaffPhone = Utils.findRequiredViewAsType(source, R.id.tv_staff_phone, "field 'tvStaffPhone'", TextView.class);
        target.ivStaffHead = Utils.findRequiredViewAsType(source, R.id.iv_staff_head, "field 'ivStaffHead'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_saoma, "field 'ivSaoma' and method 'onClick'");
        target.ivSaoma = Utils.castView(view, R.id.iv_saoma, "field 'ivSaoma'", ImageView.class);
        ivSaomaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_redbag, "field 'ivRedbag' and method 'onClick'");
        target.ivRedbag = Utils.castView(view, R.id.iv_redbag, "field 'ivRedbag'", ImageView.class);
        ivRedbagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_complain, "field 'ivComplain' and method 'onClick'");
        target.ivComplain = Utils.castView(view, R.id.iv_complain, "field 'ivComplain'", ImageView.class);
        ivComplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvZitiAddress is display only, unlike the clickable views around it.
        target.tvZitiAddress = Utils.findRequiredViewAsType(source, R.id.tv_ziti_address, "field 'tvZitiAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onClick'");
        target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
        ivCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'llBtnContainer'", GridLayout.class);
        target.llAddr = Utils.findRequiredViewAsType(source, R.id.ll_addr, "field 'llAddr'", LinearLayout.class);
        target.llContentCard = Utils.findRequiredViewAsType(source, R.id.ll_content_card, "field 'llContentCard'", LinearLayout.class);
        target.llDelivery = Utils.findRequiredViewAsType(source, R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
        target.llRefundtime = Utils.findRequiredViewAsType(source, R.id.ll_refundtime, "field 'llRefundtime'", LinearLayout.class);
        // refundCountdown and countdownView below are distinct CountdownView instances under
        // different ids.
        target.refundCountdown = Utils.findRequiredViewAsType(source, R.id.refund_countdown, "field 'refundCountdown'", CountdownView.class);
        // The description uses the field name ll_staff_bounty as it stands, so errors for this
        // view name that field.
        view = Utils.findRequiredView(source, R.id.ll_staff_bounty, "field 'll_staff_bounty' and method 'onClick'");
        target.ll_staff_bounty = Utils.castView(view, R.id.ll_staff_bounty, "field 'll_staff_bounty'", LinearLayout.class);
        llStaffBountyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLayOrderDescription = Utils.findRequiredViewAsType(source, R.id.order_description, "field 'mLayOrderDescription'", LinearLayout.class);
        target.mYouhuiListview = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'mYouhuiListview'", ListViewForListView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdownView'", CountdownView.class);
        target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", NestedScrollView.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        target.llStaffInfo = Utils.findRequiredViewAsType(source, R.id.ll_staff_info, "field 'llStaffInfo'", LinearLayout.class);
        target.rlStaffInfo = Utils.findRequiredViewAsType(source, R.id.rl_staff_info, "field 'rlStaffInfo'", RelativeLayout.class);
        // Bound as a plain View, so the activity gets no map-specific methods through this field.
        target.tencentFragmentMap = Utils.findRequiredViewAsType(source, R.id.fragment_map, "field 'tencentFragmentMap'", View.class);
        // The cast requires the layout's view under ll_orderdetail_head to be
        // MyOrderDetailHeadLinearLayout or a subclass.
        target.llOrderdetailHead = Utils.findRequiredViewAsType(source, R.id.ll_orderdetail_head, "field 'llOrderdetailHead'", MyOrderDetailHeadLinearLayout.class);
        target.tvEstimatedDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_estimated_delivery_time, "field 'tvEstimatedDeliveryTime'", TextView.class);
        // The description names only the method: this view has a listener but no field on the
        // target, so it is reachable later only through llStaffCallView.
        view = Utils.findRequiredView(source, R.id.ll_staff_call, "method 'onClick'");
        llStaffCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up by the literal id instead of an R reference. Like ll_staff_call, it is a click
        // target with no field of its own; the same view is also assigned to
        // tvEstimatedDeliveryTime above.
        view = Utils.findRequiredView(source, 2131297569, "method 'onClick'");
        view2131297569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must run at most once per binding, after which the target keeps no references to the
     * layout's views.
     */
    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the binding no longer holds the activity, even though
        // the local copy is still used below.
        this.target = null;

        // Nulling the target's fields lets the views be collected even if the activity object
        // outlives its layout.
        target.llShopName = null;
        target.tvShopName = null;
        target.llAllcomm = null;
        target.tvDeliveryPrices = null;
        target.tvPackingPrices = null;
        target.tvYouhui = null;
        target.tvTotalPrice = null;
        target.tvTotal = null;
        target.tvOrderPayway = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.tvOrderNote = null;
        target.persongUser = null;
        target.tvDeliveryTime = null;
        target.tvDeliveryMode = null;
        target.tvDeliveryAddress = null;
        target.tvAddressTag = null;
        target.tvChangeAddress = null;
        target.tvOrderStatus = null;
        target.backIv = null;
        target.titleTv = null;
        target.statusview = null;
        target.mapStaff = null;
        target.rlStaff = null;
        target.tvStaffTable = null;
        target.tvStaffName = null;
        target.tvStaffPhone = null;
        target.ivStaffHead = null;
        target.ivSaoma = null;
        target.ivRedbag = null;
        target.ivComplain = null;
        target.tvZitiAddress = null;
        target.ivCall = null;
        target.llBtnContainer = null;
        target.llAddr = null;
        target.llContentCard = null;
        target.llDelivery = null;
        target.llRefundtime = null;
        target.refundCountdown = null;
        target.ll_staff_bounty = null;
        target.mLayOrderDescription = null;
        target.mYouhuiListview = null;
        target.countdownView = null;
        target.nsvScroll = null;
        target.llHead = null;
        target.llStaffInfo = null;
        target.rlStaffInfo = null;
        target.tencentFragmentMap = null;
        target.llOrderdetailHead = null;
        target.tvEstimatedDeliveryTime = null;

        // Listeners are removed from the retained views rather than through target fields, because
        // those fields were just nulled and ll_staff_call and the literal id never had fields.
        tvOrderStatusView.setOnClickListener(null);
        tvOrderStatusView = null;
        llShopNameView.setOnClickListener(null);
        llShopNameView = null;
        llStaffBountyView.setOnClickListener(null);
        llStaffBountyView = null;
        ivComplainView.setOnClickListener(null);
        ivComplainView = null;
        ivRedbagView.setOnClickListener(null);
        ivRedbagView = null;
        tvChangeAddressView.setOnClickListener(null);
        tvChangeAddressView = null;
        ivSaomaView.setOnClickListener(null);
        ivSaomaView = null;
        rlStaffView.setOnClickListener(null);
        rlStaffView = null;
        ivCallView.setOnClickListener(null);
        ivCallView = null;
        llStaffCallView.setOnClickListener(null);
        llStaffCallView = null;
        // Like every view reset above, this assumes the constructor completed; if it threw
        // partway, these references could still be null here.
        view2131297569.setOnClickListener(null);
        view2131297569 = null;
    }
}
