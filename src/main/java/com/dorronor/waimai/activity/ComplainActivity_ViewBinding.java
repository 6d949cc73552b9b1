/*
 * Assigns ComplainActivity's six view fields by id from a root view, throwing with the quoted
 * field description when a view is missing or has the wrong type. No click listeners are attached,
 * so unbind only has to null the fields, and it may be called once.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yida.waimai.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // The decor view root means this constructor only works after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
    this.target = target;

    // tv_title comes from com.yida.waimai.R and the rest from com.dorronor.waimai.R; both must define
    // their ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.phone, "field 'mTvPhone'", TextView.class);
    target.mEdContent = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.content, "field 'mEdContent'", EditText.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rv_photo, "field 'mPhoneView'", RecyclerView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.submit_bt, "field 'mTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    // Calling unbind again throws, because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.mTvPhone = null;
    target.mEdContent = null;
    target.mPhoneView = null;
    target.mTvSubmit = null;
  }
}
