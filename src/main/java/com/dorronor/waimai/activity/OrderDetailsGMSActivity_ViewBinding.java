/*
 * Binds the order-details activity to its layout with ButterKnife. The constructor looks up each
 * view by resource id, casts it to the field's type and stores it straight into the activity's
 * fields. For sixteen of those views it also installs a debouncing click listener that forwards
 * every tap to the activity's single onClick. The raw View behind each listener is kept in a
 * private field so unbind can detach it later. Construct only once the activity's content is in
 * place; unbind may run at most once, and a second call throws.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.classic.common.MultipleStatusView;
import com.coorchice.library.SuperTextView;
import com.google.android.gms.maps.MapView;
import com.dorronor.common.widget.ListViewForListView;
import com.yida.waimai.R;

/**
 * 订单详情界面
 */

public class OrderDetailsGMSActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is non-null exactly while the bindings are live,
     * and unbind uses it as the guard against a second call.
     */
    private OrderDetailsGMSActivity target;

    /**
     * Each of the sixteen fields below holds a view that got a click listener, so unbind can clear
     * that listener. Their names only loosely track the activity's field names: stvSevenView
     * belongs to StvSeven and tvAgainView to mTvagain. Keep each pairing in step when editing.
     */
    private View tvOrderStatusView;
    private View stvFourView;
    private View stvThreeView;
    private View stvTwoView;
    private View stvOneView;
    private View ivStaffCallView;
    private View llShopNameView;
    private View ivSaomaView;
    private View ivRedbagView;
    private View ivCallView;
    private View ivComplainView;
    private View stvSevenView;
    private View stvEightView;
    private View stvFiveView;
    private View stvSixView;
    private View tvAgainView;

    /**
     * Binds against the window's decor view, so it only works after the activity's content view
     * has been set. Called earlier, the first required lookup finds nothing and throws.
     */
    public OrderDetailsGMSActivity_ViewBinding(OrderDetailsGMSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source is the root searched for every id, and target is final because the anonymous click
     * listeners capture it. Lookups run in a fixed order and the first missing or wrongly typed
     * view throws. The fields set so far stay assigned, but the constructor never completes, so
     * there is nothing to unbind.
     */
    public OrderDetailsGMSActivity_ViewBinding(final OrderDetailsGMSActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one step. The quoted description is used only
        // in the exception message: a layout without tv_title fails with a message naming field
        // 'tvTitle'.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // A scratch holder reused for each clickable view. Each view is found once as a plain
        // View, cast into the activity field, remembered in a private field, then given its
        // listener.
        View view;
        // The description names both the field and the onClick method, so a missing view's error
        // tells which binding needs it.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.tv_order_status, "field 'tvOrderStatus' and method 'onClick'");
        // castView throws if the found view is not a TextView, so changing the widget type in the
        // layout requires changing the field type as well.
        target.tvOrderStatus = Utils.castView(view, com.dorronor.waimai.R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        tvOrderStatusView = view;
        // DebouncingOnClickListener drops taps that arrive before the re-enable, which it posts
        // after a handled tap, has run. That flag is shared by all such listeners, so a quick
        // double tap on this or any other bound view reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All sixteen listeners call this same method with the tapped view, so onClick has
                // to tell them apart itself, for example by the view's id.
                target.onClick(v);
            }
        });
        // Plain lookups like this one only fill the field. No listener is set, so no holder field
        // is kept and unbind just nulls the field.
        target.mLayOrderDescription = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.order_description, "field 'mLayOrderDescription'", LinearLayout.class);
        // The four, three, two and one buttons are bound in descending order. Lookup order matters
        // only for which missing view is reported first.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.stv_four, "field 'stvFour' and method 'onClick'");
        target.stvFour = Utils.castView(view, com.dorronor.waimai.R.id.stv_four, "field 'stvFour'", SuperTextView.class);
        stvFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.stv_three, "field 'stvThree' and method 'onClick'");
        target.stvThree = Utils.castView(view, com.dorronor.waimai.R.id.stv_three, "field 'stvThree'", SuperTextView.class);
        stvThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.stv_two, "field 'stvTwo' and method 'onClick'");
        target.stvTwo = Utils.castView(view, com.dorronor.waimai.R.id.stv_two, "field 'stvTwo'", SuperTextView.class);
        stvTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.stv_one, "field 'stvOne' and method 'onClick'");
        target.stvOne = Utils.castView(view, com.dorronor.waimai.R.id.stv_one, "field 'stvOne'", SuperTextView.class);
        stvOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvStaff = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_staff, "field 'tvStaff'", TextView.class);
        // This view uses the same find, cast, store and listen sequence as every clickable view
        // here. Adding a new clickable view means adding a holder field and the matching two
        // clean-up lines in unbind.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.iv_staff_call, "field 'ivStaffCall' and method 'onClick'");
        target.ivStaffCall = Utils.castView(view, com.dorronor.waimai.R.id.iv_staff_call, "field 'ivStaffCall'", ImageView.class);
        ivStaffCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The map is only looked up and typed here; nothing in this class forwards activity
        // lifecycle calls to the MapView.
        target.mapStaff = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.map_staff, "field 'mapStaff'", MapView.class);
        target.rlStaffInfo = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rl_staff_info, "field 'rlStaffInfo'", RelativeLayout.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
        target.llShopName = Utils.castView(view, com.dorronor.waimai.R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
        llShopNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llAllcomm = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_allcomm, "field 'llAllcomm'", LinearLayout.class);
        target.tvDeliveryPrices = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_delivery_prices, "field 'tvDeliveryPrices'", TextView.class);
        target.tvPackingPrices = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_packing_prices, "field 'tvPackingPrices'", TextView.class);
        // mYouhuiListview is bound to id youhui, while tvYouhui near the end binds tv_youhui.
        // These are two separate views.
        target.mYouhuiListview = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.youhui, "field 'mYouhuiListview'", ListViewForListView.class);
        // This id and the one for tv_title come from the R class imported at the top, while every
        // other id is written out in full as com.dorronor.waimai.R. Both classes must define the id,
        // or binding fails at compile time or throws at runtime.
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        target.tvDeliveryMode = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_delivery_mode, "field 'tvDeliveryMode'", TextView.class);
        target.llDelivery = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_delivery, "field 'llDelivery'", LinearLayout.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.tvOrderPayway = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_order_payway, "field 'tvOrderPayway'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderNote = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_order_note, "field 'tvOrderNote'", TextView.class);
        // The four image views from iv_saoma to iv_complain each get a listener. Their holders are
        // released in the same order in unbind.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.iv_saoma, "field 'ivSaoma' and method 'onClick'");
        target.ivSaoma = Utils.castView(view, com.dorronor.waimai.R.id.iv_saoma, "field 'ivSaoma'", ImageView.class);
        ivSaomaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.iv_redbag, "field 'ivRedbag' and method 'onClick'");
        target.ivRedbag = Utils.castView(view, com.dorronor.waimai.R.id.iv_redbag, "field 'ivRedbag'", ImageView.class);
        ivRedbagView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.iv_call, "field 'ivCall' and method 'onClick'");
        target.ivCall = Utils.castView(view, com.dorronor.waimai.R.id.iv_call, "field 'ivCall'", ImageView.class);
        ivCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.iv_complain, "field 'ivComplain' and method 'onClick'");
        target.ivComplain = Utils.castView(view, com.dorronor.waimai.R.id.iv_complain, "field 'ivComplain'", ImageView.class);
        ivComplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here the ids are capitalised and no longer match the lower-case style of the
        // earlier stv_ ids. Check the exact constant name against the layout when moving or
        // renaming these views.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.StvSeven, "field 'StvSeven' and method 'onClick'");
        target.StvSeven = Utils.castView(view, com.dorronor.waimai.R.id.StvSeven, "field 'StvSeven'", SuperTextView.class);
        stvSevenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.StvEight, "field 'StvEight' and method 'onClick'");
        target.StvEight = Utils.castView(view, com.dorronor.waimai.R.id.StvEight, "field 'StvEight'", SuperTextView.class);
        stvEightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Id Stvfive fills field STvFive, whose holder is stvFiveView. The three spellings differ,
        // so a rename has to search for each of them.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.Stvfive, "field 'STvFive' and method 'onClick'");
        target.STvFive = Utils.castView(view, com.dorronor.waimai.R.id.Stvfive, "field 'STvFive'", SuperTextView.class);
        stvFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Id StvSix fills field mStvSix, held in stvSixView. The description string repeats the
        // field name, so update it with any rename to keep error messages accurate.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.StvSix, "field 'mStvSix' and method 'onClick'");
        target.mStvSix = Utils.castView(view, com.dorronor.waimai.R.id.StvSix, "field 'mStvSix'", SuperTextView.class);
        stvSixView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Id again fills field mTvagain, cast to SuperTextView and held in tvAgainView.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.again, "field 'mTvagain' and method 'onClick'");
        target.mTvagain = Utils.castView(view, com.dorronor.waimai.R.id.again, "field 'mTvagain'", SuperTextView.class);
        tvAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views are plain lookups with no listeners. They are still required, so
        // each id must exist in the layout or binding throws.
        target.multiplestatusview = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.multiplestatusview, "field 'multiplestatusview'", MultipleStatusView.class);
        target.countdownView = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.countdown, "field 'countdownView'", CountdownView.class);
        target.persongUser = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.personguser, "field 'persongUser'", TextView.class);
        // This id constant is literally named SwipeRefreshLayout, the same spelling as the widget
        // class.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvYouhui = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
        // This is the last lookup. Once it succeeds, every field and all sixteen holders are set,
        // which unbind relies on when it dereferences the holders.
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    }

    /**
     * Drops every reference this binder set up, so the activity keeps no views and the views'
     * listeners stop holding the activity.
     */
    @Override
    public void unbind() {
        OrderDetailsGMSActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the binder itself no longer refers to the activity,
        // even if a later step fails.
        this.target = null;

        // Each of the forty-one view fields set in the constructor is nulled. Any access to them
        // in the activity after this point sees null.
        target.tvTitle = null;
        target.toolbar = null;
        target.tvOrderStatus = null;
        target.mLayOrderDescription = null;
        target.stvFour = null;
        target.stvThree = null;
        target.stvTwo = null;
        target.stvOne = null;
        target.tvStaff = null;
        target.ivStaffCall = null;
        target.mapStaff = null;
        target.rlStaffInfo = null;
        target.tvShopName = null;
        target.llShopName = null;
        target.llAllcomm = null;
        target.tvDeliveryPrices = null;
        target.tvPackingPrices = null;
        target.mYouhuiListview = null;
        target.tvDeliveryTime = null;
        target.tvDeliveryAddress = null;
        target.tvDeliveryMode = null;
        target.llDelivery = null;
        target.tvOrderNum = null;
        target.tvOrderPayway = null;
        target.tvOrderTime = null;
        target.tvOrderNote = null;
        target.ivSaoma = null;
        target.ivRedbag = null;
        target.ivCall = null;
        target.ivComplain = null;
        target.StvSeven = null;
        target.StvEight = null;
        target.STvFive = null;
        target.mStvSix = null;
        target.mTvagain = null;
        target.multiplestatusview = null;
        target.countdownView = null;
        target.persongUser = null;
        target.mSwipeRefreshLayout = null;
        target.tvYouhui = null;
        target.tvTotalPrice = null;

        // Removing each listener matters because the anonymous listener captured target; a view
        // that outlives the activity would otherwise still reach it. The holders are non-null here
        // only because a completed constructor set all sixteen.
        tvOrderStatusView.setOnClickListener(null);
        tvOrderStatusView = null;
        stvFourView.setOnClickListener(null);
        stvFourView = null;
        stvThreeView.setOnClickListener(null);
        stvThreeView = null;
        stvTwoView.setOnClickListener(null);
        stvTwoView = null;
        stvOneView.setOnClickListener(null);
        stvOneView = null;
        ivStaffCallView.setOnClickListener(null);
        ivStaffCallView = null;
        llShopNameView.setOnClickListener(null);
        llShopNameView = null;
        ivSaomaView.setOnClickListener(null);
        ivSaomaView = null;
        ivRedbagView.setOnClickListener(null);
        ivRedbagView = null;
        ivCallView.setOnClickListener(null);
        ivCallView = null;
        ivComplainView.setOnClickListener(null);
        ivComplainView = null;
        stvSevenView.setOnClickListener(null);
        stvSevenView = null;
        stvEightView.setOnClickListener(null);
        stvEightView = null;
        stvFiveView.setOnClickListener(null);
        stvFiveView = null;
        stvSixView.setOnClickListener(null);
        stvSixView = null;
        tvAgainView.setOnClickListener(null);
        tvAgainView = null;
    }
}
