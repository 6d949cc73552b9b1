/*
 * Connects the shop details fragment to its inflated layout: it finds each view by id, assigns it
 * to the fragment's field, and routes taps on the phone and address rows to onViewClicked. unbind
 * undoes all of it, nulling the fields and detaching both click listeners.
 */
package com.dorronor.waimai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.dorronor.waimai.R;

public class ShopDetailsFragment_ViewBinding implements Unbinder {
    private ShopDetailsFragment target;

    /**
     * The two clickable rows are kept here so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View llShopPhoneView;
    private View llShopAddressView;

    public ShopDetailsFragment_ViewBinding(ShopDetailsFragment target, View source) {
        this.target = target;

        target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
        View view;
        // A single lookup serves both the field and the click method, and the description string
        // names both for the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_shop_phone, "field 'llShopPhone' and method 'onViewClicked'");
        target.llShopPhone = Utils.castView(view, R.id.ll_shop_phone, "field 'llShopPhone'", LinearLayout.class);
        llShopPhoneView = view;
        // ButterKnife's debouncing listener drops a second click that arrives in quick succession,
        // then passes the view on; onViewClicked picks the action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_shop_address, "field 'llShopAddress' and method 'onViewClicked'");
        target.llShopAddress = Utils.castView(view, R.id.ll_shop_address, "field 'llShopAddress'", LinearLayout.class);
        llShopAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvYyPeitime = Utils.findRequiredViewAsType(source, R.id.tv_yy_peitime, "field 'tvYyPeitime'", TextView.class);
        target.allYouhui = Utils.findRequiredViewAsType(source, R.id.all_youhui, "field 'allYouhui'", LinearLayout.class);
        target.rvQualification = Utils.findRequiredViewAsType(source, R.id.rv_qualification, "field 'rvQualification'", RecyclerView.class);
        target.rvRealScene = Utils.findRequiredViewAsType(source, R.id.rv_real_scene, "field 'rvRealScene'", RecyclerView.class);
        target.tvPeiType = Utils.findRequiredViewAsType(source, R.id.tv_pei_type, "field 'tvPeiType'", TextView.class);
        target.statusview = Utils.findRequiredViewAsType(source, R.id.statusview, "field 'statusview'", MultipleStatusView.class);
        target.ivPlaceLogo = Utils.findRequiredViewAsType(source, R.id.iv_place_logo, "field 'ivPlaceLogo'", ImageView.class);
        target.layout_sunshine = Utils.findRequiredViewAsType(source, R.id.layout_sunshine, "field 'layout_sunshine'", LinearLayout.class);
        target.rvSunshine = Utils.findRequiredViewAsType(source, R.id.rv_sunshine, "field 'rvSunshine'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopDetailsFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopPhone = null;
        target.llShopPhone = null;
        target.tvShopAddress = null;
        target.llShopAddress = null;
        target.tvYyPeitime = null;
        target.allYouhui = null;
        target.rvQualification = null;
        target.rvRealScene = null;
        target.tvPeiType = null;
        target.statusview = null;
        target.ivPlaceLogo = null;
        target.layout_sunshine = null;
        target.rvSunshine = null;

        // Removing the listeners stops these views from still calling into the fragment after
        // unbind.
        llShopPhoneView.setOnClickListener(null);
        llShopPhoneView = null;
        llShopAddressView.setOnClickListener(null);
        llShopAddressView = null;
    }
}
