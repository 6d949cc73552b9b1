/*
 * Searches the shop's products in Api.GOOD_LIST by name as the user types. Each query builds a new
 * MarketProductAdapter and switches the status view between content and empty. initView inflates
 * and binds the views, adds the text watcher and registers on EventBus; lazyLoad runs the first
 * search with whatever text is in the field; onDestroyView unregisters and unbinds. The host
 * activity must be a ShopActivity, because search casts to it to get the ordering person.
 */
package com.dorronor.waimai.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.utils.Api;
import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.InStoreSearchActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.adapter.MarketProductAdapter;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.MessageEvent;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

/** The search in the open shop: its products whose name holds the words typed, to add to the cart as on the menu. */
public class SearchForGoodsFragment extends CustomerBaseFragment {
    LRecyclerView rvGoods;
    MultipleStatusView statusview;

    private Unbinder unbinder;
    private EditText etSearch;
    private MarketProductAdapter adapter;

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_for_goods, null);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        etSearch = view.findViewById(R.id.et_goods_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the search with the trimmed text.
                search(s.toString().trim());
            }
        });
        // Registered here with the view and unregistered in onDestroyView, so the subscription
        // lasts as long as the view, not the fragment.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Runs the search once, the first time the page is shown, with any text already in the
        // field.
        search(etSearch.getText().toString().trim());
    }

    private void search(String keyword) {
        ArrayList<Goods> found = new ArrayList<>();
        for (Goods goods : Api.GOOD_LIST) {
            // Matching is a case-sensitive substring test on the name, and an empty or blank
            // keyword matches nothing. For example, "rice" finds "fried rice" but not "Rice".
            if (!TextUtils.isEmpty(keyword) && goods.name.contains(keyword)) {
                found.add(goods);
            }
        }
        ShopActivity shopActivity = (ShopActivity) getActivity();
        // A new adapter per query, set on the list below, so no rows from the previous query
        // remain.
        adapter = new MarketProductAdapter(getActivity());
        adapter.setShopActivityObject(shopActivity);
        adapter.setOrderingPersonBean(shopActivity.getOrderingPersonBean());
        if (!found.isEmpty()) {
            // The results go in as a single group: a one-element list that wraps the found list.
            adapter.addData(Collections.singletonList(found));
        }
        rvGoods.setAdapter(adapter);
        // An empty result shows the empty state instead of the list.
        if (found.isEmpty()) {
            statusview.showEmpty();
        } else {
            statusview.showContent();
        }
    }

    /** The cart changed on another list: the counts here follow. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the in-store search's refresh message counts. The null check covers messages that
        // arrive before the first search has made an adapter.
        if (InStoreSearchActivity.REFRESH_GOODS.equals(event.message) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
