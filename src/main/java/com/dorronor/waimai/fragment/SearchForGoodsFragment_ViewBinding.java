/*
 * Looks up the search fragment's recycler view and status view in an inflated view tree and
 * assigns them to the fragment's fields; unbind clears both again.
 */
package com.dorronor.waimai.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.yida.waimai.R;

public class SearchForGoodsFragment_ViewBinding implements Unbinder {
    private SearchForGoodsFragment target;

    public SearchForGoodsFragment_ViewBinding(SearchForGoodsFragment target, View source) {
        this.target = target;

        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'rvGoods'", LRecyclerView.class);
        target.statusview = Utils.findRequiredViewAsType(source, com.dorronor.waimai.R.id.statusview, "field 'statusview'", MultipleStatusView.class);
    }

    @Override
    public void unbind() {
        SearchForGoodsFragment target = this.target;
        // Unbind may run only once, because the first call nulls target and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGoods = null;
        target.statusview = null;
    }
}
