/*
 * Fills RvFilterAdapter.ViewHolder's title and item-container fields from an item view, throwing
 * if either id is missing, and nulls them on unbind. A second unbind throws IllegalStateException.
 */
package com.dorronor.waimai.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yida.waimai.R;

public class RvFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvFilterAdapter.ViewHolder target;

  public RvFilterAdapter$ViewHolder_ViewBinding(RvFilterAdapter.ViewHolder target, View source) {
    this.target = target;

    // The title id comes from com.yida.waimai.R and the container id from com.dorronor.waimai.R;
    // both must resolve in the inflated item layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RvFilterAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.rlItem = null;
  }
}
