/*
 * Binds the views of the merchant-evaluation screen to fields of LookMerchantEvaluationActivity
 * and sends clicks on three of them to its onClick. The constructor looks up each view by id in a
 * source view and casts it to the field's type. It keeps the three clickable views so unbind can
 * detach their listeners later. unbind nulls each field the constructor set, clears those
 * listeners, and throws if it is called a second time.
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

import com.dorronor.common.widget.GridViewForScrollView;
import com.dorronor.common.widget.RoundImageView;
import com.yida.waimai.R;

public class LookMerchantEvaluationActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null here means the bindings have already been cleared.
     */
    private LookMerchantEvaluationActivity target;

    /**
     * These three are kept only so unbind can remove their click listeners, which hold a reference
     * to the activity.
     */
    private View staffTimeClickView;
    private View publishClickView;
    private View takePhotoClickView;

    /**
     * Uses the activity's window decor view as the lookup root, so the activity's content view
     * must already be set, or the required lookups fail.
     */
    public LookMerchantEvaluationActivity_ViewBinding(LookMerchantEvaluationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is absent from source or the view is not of the
     * given class. The quoted description names the field in that error message and has no other
     * use.
     */
    public LookMerchantEvaluationActivity_ViewBinding(final LookMerchantEvaluationActivity target, View source) {
        this.target = target;

        // This id comes from R of the com.yida.waimai package, while every other id here comes
        // from com.dorronor.waimai.R. Both must hold tv_title for the lookup to match the layout.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rivEvaShopLogo = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.riv_eva_shop_logo, "field 'rivEvaShopLogo'", RoundImageView.class);
        target.tvEvaShopName = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_eva_shop_name, "field 'tvEvaShopName'", TextView.class);
        target.rbEvaShop = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rb_eva_shop, "field 'rbEvaShop'", RatingBar.class);
        target.etEvaShop = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.et_eva_shop, "field 'etEvaShop'", EditText.class);
        target.rvEvaComm = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rv_eva_comm, "field 'rvEvaComm'", RecyclerView.class);
        target.tvEvaStaffTime = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_eva_staff_time, "field 'tvEvaStaffTime'", TextView.class);
        // The clickable view is fetched once as a plain View and then cast, so the same instance
        // fills the field and receives the listener.
        View view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_eva_staff_time, "field 'llEvaStaffTime' and method 'onClick'");
        target.llEvaStaffTime = Utils.castView(view, com.dorronor.waimai.R.id.ll_eva_staff_time, "field 'llEvaStaffTime'", LinearLayout.class);
        staffTimeClickView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one from any debounced listener is still pending. Quick taps on staff time, publish and
        // take photo therefore fire onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onClick, so the activity must tell the sources
                // apart by v's id.
                target.onClick(v);
            }
        });
        target.rbEvaStaff = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rb_eva_staff, "field 'rbEvaStaff'", RatingBar.class);
        target.tvEvaIntegral = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_eva_integral, "field 'tvEvaIntegral'", TextView.class);
        // The local view variable is reused for each clickable view; the holder field keeps each
        // instance before the next reassignment.
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.tv_eva_publish, "field 'tvEvaPublish' and method 'onClick'");
        target.tvEvaPublish = Utils.castView(view, com.dorronor.waimai.R.id.tv_eva_publish, "field 'tvEvaPublish'", TextView.class);
        publishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.bottom = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.bottom, "field 'bottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.iv_take_photo, "field 'ivTakephoto' and method 'onClick'");
        target.ivTakephoto = Utils.castView(view, com.dorronor.waimai.R.id.iv_take_photo, "field 'ivTakephoto'", ImageView.class);
        takePhotoClickView = view;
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
        target.mContentText = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.content_text, "field 'mContentText'", TextView.class);
        // The layout id PhonoGrild differs in spelling from the field name; only the id has to
        // match the layout.
        target.mPhontoGrildview = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.PhonoGrild, "field 'mPhontoGrildview'", GridViewForScrollView.class);
        target.songdaImage = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.songdaImage, "field 'songdaImage'", ImageView.class);
        target.shop_reply = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.shop_reply, "field 'shop_reply'", TextView.class);
        target.cbHideName = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.cb_hide_name, "field 'cbHideName'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        // A local copy lets this.target be cleared first while the fields are still nulled through
        // the activity reference.
        final LookMerchantEvaluationActivity target = this.target;
        // A second unbind is an error rather than a no-op. This also keeps the holder views below,
        // already nulled by the first call, from being dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.mContentText = null;
        target.mPhontoGrildview = null;
        target.songdaImage = null;
        target.shop_reply = null;
        target.cbHideName = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        staffTimeClickView.setOnClickListener(null);
        staffTimeClickView = null;
        publishClickView.setOnClickListener(null);
        publishClickView = null;
        takePhotoClickView.setOnClickListener(null);
        takePhotoClickView = null;
    }
}
