/*
 * Connects a map-address view holder's three fields to views in an item view, and later clears
 * them. The constructor looks up each view by id and checks its type, failing with a message
 * naming the field if it is missing or of the wrong class. unbind nulls those fields and the
 * stored target.
 */
package com.dorronor.shequ.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yida.waimai.R;

public class SearchMapAddressAdapter_tencent$MapViewHolder_ViewBinding implements Unbinder {
  private SearchMapAddressAdapter_tencent.MapViewHolder target;

  public SearchMapAddressAdapter_tencent$MapViewHolder_ViewBinding(
      SearchMapAddressAdapter_tencent.MapViewHolder target, View source) {
    this.target = target;

    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'tvAddressContent'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchMapAddressAdapter_tencent.MapViewHolder target = this.target;
    // Because target is nulled on the first unbind, a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressTitle = null;
    target.tvAddressContent = null;
    target.llAddress = null;
  }
}
