/*
 * Wires the views of an order-confirmation screen into fields of ConfirmOrderActivity and sends
 * taps on twelve of them to its single onClick(View) method. The constructor looks up each id in
 * the source view tree, casts it to the field's declared type, and stores it on the target. For
 * each clickable view it also keeps a private reference and attaches a debounced listener. The
 * constructor runs once and binds everything at once; unbind() undoes all of it and may be called
 * only once, because it clears the shared target reference that it checks first.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.yida.waimai.R;

/**
 * Implements Unbinder, so whoever holds this object releases the bindings through unbind() instead
 * of clearing the activity's fields itself.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null here as "already cleared"
     * and throws rather than clearing twice.
     */
    private ConfirmOrderActivity target;

    /**
     * The private fields from here down each hold a view that was given a click listener. unbind()
     * nulls the activity's fields before it detaches listeners, so these separate references are
     * the only way left to reach those views. Their names are used as they stand and carry no
     * meaning the code relies on.
     */
    private View view7f090a5d;
    private View view7f0904b1;
    private View view7f090497;
    private View view7f0904a2;
    private View view7f090449;
    private View view7f090200;
    private View view7f0904b7;
    private View view7f09044f;
    private View view7f090134;
    private View view7f090152;
    private View view7f090a75;
    private View view7f09069f;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window. The content view must already be set when this runs; otherwise the first required
     * lookup finds nothing and throws.
     */
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in a fixed order and stops at the first failure. A missing id, or a view of the wrong
     * class, throws, and the fields and listeners bound before that point stay set on the target.
     * No Unbinder is returned in that case, so nothing can clear them through unbind().
     */
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        // Reused for every clickable lookup: the view is found once, cast into the activity's
        // field, kept in the matching private field, and then given its listener.
        View view;
        // This id and R.id.iv_arrow come from the imported com.yida.waimai.R, while every other id
        // is fully qualified to com.dorronor.waimai.R. Both must resolve to views inside the same
        // source tree.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredViewAsType fails the same way for an absent id as for a view that is not an
        // instance of the requested class. The quoted field name goes into the error message,
        // which shows which binding broke.
        target.toolbar = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTobePaid = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_tobePaid, "field 'tvTobePaid'", TextView.class);
        // Looked up as a plain View first and cast afterwards, because the uncast view is what
        // gets stored for later listener removal. The description names both the field and the
        // method, so an error points at both.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.tv_toPay, "field 'tvToPay' and method 'onClick'");
        target.tvToPay = Utils.castView(view, com.dorronor.waimai.R.id.tv_toPay, "field 'tvToPay'", TextView.class);
        view7f090a5d = view;
        // The library's debouncing drops a click that arrives before the previous debounced click
        // has been released. A quick double tap here therefore reaches onClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the tapped view itself, so onClick can tell which of the twelve views
                // fired by its id. Every listener in this constructor calls this same method.
                target.onClick(clicked);
            }
        });
        // Gets no listener: only lookups whose description mentions method 'onClick' are followed
        // by a setOnClickListener call.
        target.llPay = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_service_time, "field 'llServiceTime' and method 'onClick'");
        target.llServiceTime = Utils.castView(view, com.dorronor.waimai.R.id.ll_service_time, "field 'llServiceTime'", LinearLayout.class);
        view7f0904b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Each paired row repeats the same layout: a TextView showing a value is bound plainly,
        // and the surrounding LinearLayout is the clickable part. Taps anywhere on the row go to
        // onClick with the row view as the argument, not with the text.
        target.tvPaymentMethod = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_payment_method, "field 'llPaymentMethod' and method 'onClick'");
        target.llPaymentMethod = Utils.castView(view, com.dorronor.waimai.R.id.ll_payment_method, "field 'llPaymentMethod'", LinearLayout.class);
        view7f090497 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvRed = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_red, "field 'tvRed'", TextView.class);
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_red, "field 'llRed' and method 'onClick'");
        target.llRed = Utils.castView(view, com.dorronor.waimai.R.id.ll_red, "field 'llRed'", LinearLayout.class);
        view7f0904a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvCoupon = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
        target.llCoupon = Utils.castView(view, com.dorronor.waimai.R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        view7f090449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These fee and total views are bound only as references for the activity to fill or hide.
        // They are never given listeners, and unbind() only nulls their fields.
        target.llAllcomm = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_allcomm, "field 'llAllcomm'", LinearLayout.class);
        target.llDeliveryFee = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_delivery_fee, "field 'llDeliveryFee'", LinearLayout.class);
        target.tvDeliveryFee = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_delivery_fee, "field 'tvDeliveryFee'", TextView.class);
        target.llPackingFee = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_packing_fee, "field 'llPackingFee'", LinearLayout.class);
        target.tvPackingFee = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_packing_fee, "field 'tvPackingFee'", TextView.class);
        target.tvNumberProducts = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_number_products, "field 'tvNumberProducts'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_total, "field 'tvTotal'", TextView.class);
        // The field is typed TextView, and castView accepts any subclass of TextView found at this
        // id. A tap on this view also routes to onClick.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.et_message, "field 'etMessage' and method 'onClick'");
        target.etMessage = Utils.castView(view, com.dorronor.waimai.R.id.et_message, "field 'etMessage'", TextView.class);
        view7f090200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_shop_name, "field 'llShopName' and method 'onClick'");
        target.llShopName = Utils.castView(view, com.dorronor.waimai.R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
        view7f0904b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The BottomSheetLayout type comes from the flipboard library; if the layout places a
        // different class at this id, the cast fails and binding stops here.
        target.bottomsheet = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.bottomsheet, "field 'bottomsheet'", BottomSheetLayout.class);
        target.tvTimeInfo = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_timeInfo, "field 'tvTimeInfo'", TextView.class);
        // Bound to the multiplestatusview id, while the activity field is named statusView. The
        // quoted text in the error message uses the field name.
        target.statusView = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.multiplestatusview, "field 'statusView'", MultipleStatusView.class);
        target.llYouhui = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_youhui, "field 'llYouhui'", LinearLayout.class);
        target.tvHuangouTotalPrice = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_huangou_total_price, "field 'tvHuangouTotalPrice'", TextView.class);
        target.tvHuangouPackagePrice = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_huangou_package_price, "field 'tvHuangouPackagePrice'", TextView.class);
        target.tvHuangouCount = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_huangou_count, "field 'tvHuangouCount'", TextView.class);
        target.rvHuangou = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rv_huangou, "field 'rvHuangou'", RecyclerView.class);
        target.llHuangou = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_huangou, "field 'llHuangou'", LinearLayout.class);
        target.tvCardPrice = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
        target.tvValidDay = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_valid_day, "field 'tvValidDay'", TextView.class);
        // Both the card name and its container at the next lookup get listeners. A tap that lands
        // on the name is handled by the name's own listener, so onClick receives the name view
        // rather than the container.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.tv_vip_card_name, "field 'tvVipCardName' and method 'onClick'");
        target.tvVipCardName = Utils.castView(view, com.dorronor.waimai.R.id.tv_vip_card_name, "field 'tvVipCardName'", TextView.class);
        view7f090a75 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.rl_vip_card_container, "field 'rlVipCardContainer' and method 'onClick'");
        target.rlVipCardContainer = Utils.castView(view, com.dorronor.waimai.R.id.rl_vip_card_container, "field 'rlVipCardContainer'", RelativeLayout.class);
        view7f09069f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llDeliveryVipCard = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_delivery_vip_card, "field 'llDeliveryVipCard'", LinearLayout.class);
        // The outer llDeliveryVipCard row is bound without a listener; only this inner info view
        // is clickable.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_delivery_vip_card_info, "field 'llDeliveryVipCardInfo' and method 'onClick'");
        target.llDeliveryVipCardInfo = Utils.castView(view, com.dorronor.waimai.R.id.ll_delivery_vip_card_info, "field 'llDeliveryVipCardInfo'", LinearLayout.class);
        view7f09044f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDeliveryVipCard = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_delivery_vip_card, "field 'tvDeliveryVipCard'", TextView.class);
        target.llFirstOrder = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_first_order, "field 'llFirstOrder'", LinearLayout.class);
        // Two SwitchCompat fields, scFirstOrder here and scButton further down, are bound without
        // any listener from this class. Reacting to their checked state is left to the activity.
        target.scFirstOrder = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.sc_first_order, "field 'scFirstOrder'", SwitchCompat.class);
        target.tvWaimai = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_waimai, "field 'tvWaimai'", TextView.class);
        // Bound with findRequiredView and no cast, so any View subclass at this id is accepted;
        // the same holds for vZiti and divider1.
        target.vWaimai = Utils.findRequiredView(source, com.dorronor.waimai.R.id.v_waimai, "field 'vWaimai'");
        target.tvZitiTag = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_ziti_tag, "field 'tvZitiTag'", TextView.class);
        target.vZiti = Utils.findRequiredView(source, com.dorronor.waimai.R.id.v_ziti, "field 'vZiti'");
        // The customer address block and the shop address block below are separate clickable
        // targets. Both route to onClick, which must tell them apart by the view passed in.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.cl_address, "field 'clAddress' and method 'onClick'");
        target.clAddress = Utils.castView(view, com.dorronor.waimai.R.id.cl_address, "field 'clAddress'", ConstraintLayout.class);
        view7f090134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.cl_shop_address, "field 'clShopAddress' and method 'onClick'");
        target.clShopAddress = Utils.castView(view, com.dorronor.waimai.R.id.cl_shop_address, "field 'clShopAddress'", ConstraintLayout.class);
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_contact, "field 'tvContact'", TextView.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        target.divider1 = Utils.findRequiredView(source, com.dorronor.waimai.R.id.divider1, "field 'divider1'");
        // Resolved through the imported R, like tv_title, while the neighbouring iv_delivery_arrow
        // uses the fully qualified R.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.tvHongbaoName = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_hongbao_name, "field 'tvHongbaoName'", TextView.class);
        target.tvHongbaoTip = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_hongbao_tip, "field 'tvHongbaoTip'", TextView.class);
        target.tvHongbaoPackage = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_hongbao_package, "field 'tvHongbaoPackage'", TextView.class);
        target.rlHongbaoContainer = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rl_hongbao_container, "field 'rlHongbaoContainer'", RelativeLayout.class);
        target.ivDeliveryArrow = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.iv_delivery_arrow, "field 'ivDeliveryArrow'", ImageView.class);
        target.llHuangouBottom = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_huangou_bottom, "field 'llHuangouBottom'", LinearLayout.class);
        target.tvYouhui = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
        // Group is a ConstraintLayout helper, and only a reference to it is stored. Changing its
        // visibility affects the views it refers to in the layout.
        target.groupTitle = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.group_title, "field 'groupTitle'", Group.class);
        target.scButton = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.sc_button, "field 'scButton'", SwitchCompat.class);
        target.llBaohu = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_baohu, "field 'llBaohu'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    /**
     * Runs in three steps: check and clear the target, null every view field on the activity, then
     * detach listeners. Clearing the target first makes a second call throw instead of repeating
     * the work.
     */
    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // Example: the first unbind() sees a non-null target and proceeds; a second call reads
        // null here and throws IllegalStateException with "Bindings already cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is nulled here, so the activity stops holding the
        // views. A new binding added above needs a matching line here, or the activity keeps that
        // view after unbind().
        target.tvTitle = null;
        target.toolbar = null;
        target.tvTobePaid = null;
        target.tvToPay = null;
        target.llPay = null;
        target.tvServiceTime = null;
        target.llServiceTime = null;
        target.tvPaymentMethod = null;
        target.llPaymentMethod = null;
        target.tvRed = null;
        target.llRed = null;
        target.tvCoupon = null;
        target.llCoupon = null;
        target.llAllcomm = null;
        target.llDeliveryFee = null;
        target.tvDeliveryFee = null;
        target.llPackingFee = null;
        target.tvPackingFee = null;
        target.tvNumberProducts = null;
        target.tvTotal = null;
        target.etMessage = null;
        target.tvShopName = null;
        target.llShopName = null;
        target.bottomsheet = null;
        target.tvTimeInfo = null;
        target.statusView = null;
        target.llYouhui = null;
        target.tvHuangouTotalPrice = null;
        target.tvHuangouPackagePrice = null;
        target.tvHuangouCount = null;
        target.rvHuangou = null;
        target.llHuangou = null;
        target.tvCardPrice = null;
        target.tvValidDay = null;
        target.tvVipCardName = null;
        target.rlVipCardContainer = null;
        target.llDeliveryVipCard = null;
        target.llDeliveryVipCardInfo = null;
        target.tvDeliveryVipCard = null;
        target.llFirstOrder = null;
        target.scFirstOrder = null;
        target.tvWaimai = null;
        target.vWaimai = null;
        target.tvZitiTag = null;
        target.vZiti = null;
        target.clAddress = null;
        target.clShopAddress = null;
        target.tvAddress = null;
        target.tvContact = null;
        target.tvShopAddress = null;
        target.divider1 = null;
        target.ivArrow = null;
        target.tvHongbaoName = null;
        target.tvHongbaoTip = null;
        target.tvHongbaoPackage = null;
        target.rlHongbaoContainer = null;
        target.ivDeliveryArrow = null;
        target.llHuangouBottom = null;
        target.tvYouhui = null;
        target.groupTitle = null;
        target.scButton = null;
        target.llBaohu = null;
        target.tvTip = null;

        // Each anonymous listener holds the target, so removing it drops the link from the view
        // back to the activity. The removal order differs slightly from the order listeners were
        // attached in, which is harmless because each view is handled on its own. All twelve
        // stored views are cleared.
        view7f090a5d.setOnClickListener(null);
        view7f090a5d = null;
        view7f0904b1.setOnClickListener(null);
        view7f0904b1 = null;
        view7f090497.setOnClickListener(null);
        view7f090497 = null;
        view7f0904a2.setOnClickListener(null);
        view7f0904a2 = null;
        view7f090449.setOnClickListener(null);
        view7f090449 = null;
        view7f090200.setOnClickListener(null);
        view7f090200 = null;
        view7f0904b7.setOnClickListener(null);
        view7f0904b7 = null;
        view7f090a75.setOnClickListener(null);
        view7f090a75 = null;
        view7f09069f.setOnClickListener(null);
        view7f09069f = null;
        view7f09044f.setOnClickListener(null);
        view7f09044f = null;
        view7f090134.setOnClickListener(null);
        view7f090134 = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
    }
}
