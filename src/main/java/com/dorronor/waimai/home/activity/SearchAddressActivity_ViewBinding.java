/*
 * Wires SearchAddressActivity's bound fields to views found under a root view, and routes both
 * clickable labels to the activity's single onClick, which switches on the view id. Each required
 * lookup throws if its id is missing from the layout. The two clickable views are kept here so
 * unbind can detach their listeners after nulling the activity's fields.
 */
package com.dorronor.waimai.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorronor.waimai.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  private View viewTvSearch;

  private View viewTvCancel;

  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    // The one-argument form searches the window's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAddressActivity_ViewBinding(final SearchAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    view = Utils.findRequiredView(source, com.yida.waimai.R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, com.yida.waimai.R.id.tvSearch, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // DebouncingOnClickListener drops taps that follow one another too quickly before they reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvSearchAddress = Utils.findRequiredViewAsType(source, R.id.rv_search_address, "field 'rvSearchAddress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Target is nulled on the first call, so a second unbind throws.
    SearchAddressActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvCityName = null;
    target.tvSearch = null;
    target.tvCancel = null;
    target.etSearch = null;
    target.rvSearchAddress = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
