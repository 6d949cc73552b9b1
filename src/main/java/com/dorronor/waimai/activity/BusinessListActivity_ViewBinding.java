/*
 * Looks up BusinessListActivity's view fields by id under a root view and assigns them. Each
 * lookup throws with the quoted field description if the view is missing or has the wrong type.
 * The three sort and filter rows also get debouncing click listeners that all call target.onClick.
 * The binder keeps the target and those three rows, so unbind can clear every field and detach the
 * listeners. It works only once.
 */
package com.dorronor.waimai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.yida.waimai.R;

public class BusinessListActivity_ViewBinding implements Unbinder {
  private BusinessListActivity target;

  private View llAllSortView;
  private View llSequenceView;
  private View llFilterView;

  @UiThread
  public BusinessListActivity_ViewBinding(BusinessListActivity target) {
    // Uses the window's decor view as the root, so it must be called after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessListActivity_ViewBinding(final BusinessListActivity target, View source) {
    this.target = target;

    // Reused for each clickable row, which is looked up as a plain View first so the same
    // reference can be cast into a field and also given a listener.
    View view;
    // tv_title and content_view come from com.yida.waimai.R while the other ids come from
    // com.dorronor.waimai.R; both resource classes must define these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvAllSort = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_allSort, "field 'tvAllSort'", TextView.class);
    target.ivAllSort = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.iv_allSort, "field 'ivAllSort'", ImageView.class);
    // The description names both the field and onClick, so a missing view reports both bindings.
    view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_allSort, "field 'llAllSort' and method 'onClick'");
    target.llAllSort = Utils.castView(view, com.dorronor.waimai.R.id.ll_allSort, "field 'llAllSort'", LinearLayout.class);
    llAllSortView = view;
    // The debouncing base class filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three rows share one handler, so BusinessListActivity.onClick must tell them apart
        // by the clicked view's id.
        target.onClick(clicked);
      }
    });
    target.tvSequence = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_sequence, "field 'tvSequence'", TextView.class);
    target.ivSequence = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.iv_sequence, "field 'ivSequence'", ImageView.class);
    view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_sequence, "field 'llSequence' and method 'onClick'");
    target.llSequence = Utils.castView(view, com.dorronor.waimai.R.id.ll_sequence, "field 'llSequence'", LinearLayout.class);
    llSequenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    view = Utils.findRequiredView(source, com.dorronor.waimai.R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, com.dorronor.waimai.R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llBuss = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.ll_buss, "field 'llBuss'", LinearLayout.class);
    // The list field is bound from content_view, not from an id named after the field.
    target.businessList = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'businessList'", LRecyclerView.class);
    target.statusview = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.statusview, "field 'statusview'", MultipleStatusView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.line = Utils.findRequiredView(source, com.dorronor.waimai.R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessListActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that may belong to a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even an exception below leaves
    // the binder marked as unbound.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvAllSort = null;
    target.ivAllSort = null;
    target.llAllSort = null;
    target.tvSequence = null;
    target.ivSequence = null;
    target.llSequence = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.llFilter = null;
    target.llBuss = null;
    target.businessList = null;
    target.statusview = null;
    target.line = null;

    // Clearing the listeners removes the anonymous classes that capture target, so the row views
    // no longer keep the activity reachable.
    llAllSortView.setOnClickListener(null);
    llAllSortView = null;
    llSequenceView.setOnClickListener(null);
    llSequenceView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
