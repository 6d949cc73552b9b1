/*
 * Connects MerchantEvaluationActivity's view fields to views looked up by id under a root view,
 * and sends clicks on three of them to the activity's onClick. Construction does all lookups and
 * listener setup at once, and unbind later reverses both. The binding's own target field is the
 * shared state: it is set in the constructor and cleared by the first unbind, so a second unbind
 * call throws instead of running again.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorronor.common.widget.RoundImageView;
import com.yida.waimai.R;

/**
 * One instance serves one activity; create it after the activity's layout is set, since every
 * lookup needs the views to exist already.
 */
public class MerchantEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run, which is how unbind detects a repeated call.
     */
    private MerchantEvaluationActivity target;
    /**
     * These three fields keep the clickable views so unbind can detach their listeners even after
     * the activity's own fields are cleared.
     */
    private View view7f0903c5;
    private View view7f090455;
    private View view7f09092e;

    public MerchantEvaluationActivity_ViewBinding(MerchantEvaluationActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantEvaluationActivity_ViewBinding(final MerchantEvaluationActivity target, View source) {
        this.target = target;
        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Toolbar and the fields below use ids from com.dorronor.waimai.R while the title uses the
        // imported com.yida.waimai.R; both classes must define matching ids.
        target.toolbar = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rivEvaShopLogo = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.riv_eva_shop_logo, "field 'rivEvaShopLogo'", RoundImageView.class);
        target.tvEvaShopName = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_eva_shop_name, "field 'tvEvaShopName'", TextView.class);
        target.rbEvaShop = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rb_eva_shop, "field 'rbEvaShop'", RatingBar.class);
        target.etEvaShop = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.et_eva_shop, "field 'etEvaShop'", EditText.class);
        target.rvEvaComm = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rv_eva_comm, "field 'rvEvaComm'", RecyclerView.class);
        target.tvEvaStaffTime = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_eva_staff_time, "field 'tvEvaStaffTime'", TextView.class);
        // The untyped View is looked up first so the same object can be cast into the activity
        // field and also kept here for listener cleanup.
        View view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_eva_staff_time, "field 'llEvaStaffTime' and method 'onClick'");
        target.llEvaStaffTime = Utils.castView(view, com.dorronor.waimai.R.id.ll_eva_staff_time, "field 'llEvaStaffTime'", LinearLayout.class);
        this.view7f090455 = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share one handler, so the activity's onClick must tell
                // them apart by the clicked view's id.
                target.onClick(v);
            }
        });
        target.rbEvaStaff = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rb_eva_staff, "field 'rbEvaStaff'", RatingBar.class);
        target.tvEvaIntegral = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_eva_integral, "field 'tvEvaIntegral'", TextView.class);
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.tv_eva_publish, "field 'tvEvaPublish' and method 'onClick'");
        target.tvEvaPublish = Utils.castView(view, com.dorronor.waimai.R.id.tv_eva_publish, "field 'tvEvaPublish'", TextView.class);
        this.view7f09092e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.bottom, "field 'bottom'", RelativeLayout.class);
        // The field name ivTakephoto differs in case from llTakePhoto below, so any edit must keep
        // both spellings as the activity declares them.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.iv_take_photo, "field 'ivTakephoto' and method 'onClick'");
        target.ivTakephoto = Utils.castView(view, com.dorronor.waimai.R.id.iv_take_photo, "field 'ivTakephoto'", ImageView.class);
        this.view7f0903c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvPhoto = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.llTakePhoto = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_take_photo, "field 'llTakePhoto'", LinearLayout.class);
        target.Staff = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.Staff, "field 'Staff'", LinearLayout.class);
        target.photoLayout = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.photoLayout, "field 'photoLayout'", LinearLayout.class);
        target.cbHideName = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.cb_hide_name, "field 'cbHideName'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        // A local copy is needed because the field is cleared right after the null check.
        MerchantEvaluationActivity target = this.target;
        if (target == null) {
            // Fires on a second unbind call, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling each field lets the activity drop its references to the views once unbound.
        target.tvTitle = null;
        target.toolbar = null;
        target.rivEvaShopLogo = null;
        target.tvEvaShopName = null;
        target.rbEvaShop = null;
        target.etEvaShop = null;
        target.rvEvaComm = null;
        target.tvEvaStaffTime = null;
        target.llEvaStaffTime = null;
        target.rbEvaStaff = null;
        target.tvEvaIntegral = null;
        target.tvEvaPublish = null;
        target.bottom = null;
        target.ivTakephoto = null;
        target.rvPhoto = null;
        target.llTakePhoto = null;
        target.Staff = null;
        target.photoLayout = null;
        target.cbHideName = null;
        // Each anonymous listener holds the activity, so it is removed before the stored view
        // reference is cleared.
        this.view7f090455.setOnClickListener(null);
        this.view7f090455 = null;
        this.view7f09092e.setOnClickListener(null);
        this.view7f09092e = null;
        this.view7f0903c5.setOnClickListener(null);
        this.view7f0903c5 = null;
    }
}
