/*
 * initView builds the shop list and three drop-down popups for category, sort and filter. initData
 * reads the launch extras and starts two independent requests, one for the category tree and one
 * for the shops. The fields cateId, hongbaoId and order, with the filter selection held by
 * FilterBean, make up the whole query: each popup choice updates one part and calls loadShops,
 * which sends all of them again. The category answer only marks a category and sets the title; it
 * triggers no reload.
 */
package com.dorronor.waimai.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.classic.common.MultipleStatusView;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.waimai.R;
import com.dorronor.waimai.adapter.BusinessListAdapter;
import com.dorronor.waimai.home.adapter.RvFilterAdapter;
import com.dorronor.waimai.home.adapter.RvPrimaryListAdapter;
import com.dorronor.waimai.home.adapter.RvSecondaryListAdapter;
import com.dorronor.waimai.home.adapter.RvSortAdapter;
import com.dorronor.waimai.model.BusinessBean;
import com.dorronor.waimai.model.FilterBean;
import com.dorronor.waimai.model.HomeCategory;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The shops of a category (extra "cate_id"), or of a red packet (the red packet's id in "cate_id"
 * with "IS_HONGBAO_SHOP_LIST" true); the bar under the title picks the category, the sort and the
 * filters, and each choice reloads the list.
 */
public class BusinessListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read once in initData; CATE_ID's value changes meaning when IS_HONGBAO_SHOP_LIST is true.
     */
    public static final String CATE_ID = "cate_id";
    public static final String IS_HONGBAO_SHOP_LIST = "IS_HONGBAO_SHOP_LIST";
    /** The filter chips' type key in FilterBean. */
    private static final String FILTER_TYPE = "shop_feature";

    TextView tvTitle;
    ImageView ivBack;
    TextView tvAllSort;
    ImageView ivAllSort;
    LinearLayout llAllSort;
    TextView tvSequence;
    ImageView ivSequence;
    LinearLayout llSequence;
    TextView tvFilter;
    ImageView ivFilter;
    LinearLayout llFilter;
    LinearLayout llBuss;
    LRecyclerView businessList;
    MultipleStatusView statusview;
    View line;

    private String cateId;
    /**
     * Stays empty for a category list; loadCategories marks a category and sets the title only
     * while it is empty.
     */
    private String hongbaoId = "";
    /**
     * Sent as "order" until the sort popup replaces it with the chosen value.
     */
    private String order = "default";
    private BusinessListAdapter mAdapter;
    private RvPrimaryListAdapter mPrimaryAdapter;
    private RvSecondaryListAdapter mSecondaryAdapter;
    private RvSortAdapter mSortAdapter;
    private RvFilterAdapter mFilterAdapter;
    private PopupWindow mCategoryPop, mSortPop, mFilterPop;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_business_list);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> finish());
        mAdapter = new BusinessListAdapter(this);
        mAdapter.setListener(shop -> {
            Intent intent = new Intent(this, ShopActivity.class);
            intent.putExtra(ShopActivity.SHOP_ID, shop.shop_id);
            startActivity(intent);
        });
        businessList.setLayoutManager(new LinearLayoutManager(this));
        businessList.setAdapter(mAdapter);

        mSecondaryAdapter = new RvSecondaryListAdapter(this);
        // Choices at both levels of the category popup end in chooseCategory, so either a parent
        // or a child id can become cateId.
        mSecondaryAdapter.setListener((title, classid) -> chooseCategory(title, classid));
        mPrimaryAdapter = new RvPrimaryListAdapter(this);
        // The primary adapter receives the secondary one, the list shown beside it in the same
        // popup.
        mPrimaryAdapter.setSecondaryListAdapter(mSecondaryAdapter);
        mPrimaryAdapter.setListener((title, classid) -> chooseCategory(title, classid));
        LinearLayout lists = new LinearLayout(this);
        // Zero width with weights 1 and 2 splits the popup width: the primary list gets one third,
        // the secondary two thirds.
        lists.addView(list(mPrimaryAdapter, 1), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        lists.addView(list(mSecondaryAdapter, 1), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        mCategoryPop = popup(lists);

        mSortAdapter = new RvSortAdapter(this);
        mSortAdapter.setDataListTitle(Arrays.asList(getResources().getStringArray(R.array.business_sort_titles)));
        mSortAdapter.setDataList(Arrays.asList(getResources().getStringArray(R.array.business_sort_values)));
        mSortPop = popup(list(mSortAdapter, 1));
        // The adapter is given its popup as well, and the listener below also dismisses it before
        // reloading.
        mSortAdapter.setPopWin(mSortPop);
        mSortAdapter.setListener((title, classid) -> {
            mSortPop.dismiss();
            tvSequence.setText(title);
            order = classid;
            loadShops();
        });

        // The filter selection is kept by FilterBean through static calls, not by this screen, so
        // it is cleared first; otherwise chips picked earlier would go into this list's first
        // request.
        FilterBean.clear();
        mFilterAdapter = new RvFilterAdapter(this, false, FILTER_TYPE);
        mFilterAdapter.setTitle(Arrays.asList(getResources().getStringArray(R.array.business_filter_titles)));
        mFilterAdapter.setData(Arrays.asList(getResources().getStringArray(R.array.business_filter_values)));
        // Each filter change reloads at once; loadShops reads the full current selection, not the
        // single changed item.
        mFilterAdapter.setListener(data -> loadShops());
        // The filter chips show in a three-column grid; the other popups use one column.
        mFilterPop = popup(list(mFilterAdapter, 3));
    }

    @Override
    protected void initData() {
        cateId = getIntent().getStringExtra(CATE_ID);
        // For a red packet list the id moves to hongbaoId and cateId becomes empty, so the first
        // request filters by red packet alone; a later category choice fills cateId again while
        // hongbaoId stays.
        if (getIntent().getBooleanExtra(IS_HONGBAO_SHOP_LIST, false)) {
            hongbaoId = cateId;
            cateId = "";
            tvTitle.setText(R.string.business_list_hongbao);
        }
        // Both requests start together and don't wait on each other; the shop list never depends
        // on the category answer.
        loadCategories();
        loadShops();
    }

    private RecyclerView list(RecyclerView.Adapter<?> adapter, int columns) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(columns == 1 ? new LinearLayoutManager(this) : new GridLayoutManager(this, columns));
        list.setAdapter(adapter);
        return list;
    }

    private PopupWindow popup(View content) {
        // Full width, as tall as its content; focusable true gives the popup input focus, so the
        // back key closes it before the screen.
        PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        return pop;
    }

    /**
     * Shared by both category levels; hongbaoId, sort and filters are kept, so only the category
     * part of the query changes.
     */
    private void chooseCategory(String title, String classid) {
        mCategoryPop.dismiss();
        tvAllSort.setText(title);
        cateId = classid;
        loadShops();
    }

    @Override
    public void onClick(View view) {
        if (view == llAllSort) {
            mCategoryPop.showAsDropDown(line);
        } else if (view == llSequence) {
            mSortPop.showAsDropDown(line);
        } else if (view == llFilter) {
            mFilterPop.showAsDropDown(line);
        }
    }

    /** The category tree; the category the list was opened with is marked and titles the page. */
    private void loadCategories() {
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/shop/cate", "{}", false,
                new OnRequestSuccess<BaseResponse<List<HomeCategory.CategoryBean>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<List<HomeCategory.CategoryBean>> data) {
                        mPrimaryAdapter.setDataList(data.data);
                        // In a red packet list nothing is marked and the red packet title set in
                        // initData stays.
                        if (hongbaoId.isEmpty()) {
                            // A non-null result is taken as a top-level match: its title is shown
                            // and the child search is skipped.
                            HomeCategory.CategoryBean category = mPrimaryAdapter.setSelectedCateId(cateId);
                            if (category != null) {
                                tvTitle.setText(category.getTitle());
                                return;
                            }
                            // Otherwise cateId is looked up among children: if it is "12" under
                            // parent "3", parent "3" is passed to setSelectedCateId and the
                            // child's title becomes the page title.
                            for (HomeCategory.CategoryBean parent : data.data) {
                                // A parent whose children list is null is treated as having none.
                                for (HomeCategory.CategoryBean.ChildrensBean child : parent.getChildrens() == null
                                        ? Collections.<HomeCategory.CategoryBean.ChildrensBean>emptyList() : parent.getChildrens()) {
                                    if (child.getCate_id().equals(cateId)) {
                                        mPrimaryAdapter.setSelectedCateId(parent.getCate_id());
                                        tvTitle.setText(child.getTitle());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void loadShops() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The query sent on every load: category, red packet, sort and the filter selection
            // for FILTER_TYPE.
            jsonObject.put("cate_id", cateId);
            jsonObject.put("hongbao_id", hongbaoId);
            jsonObject.put("order", order);
            jsonObject.put("filter", FilterBean.getSelector(FILTER_TYPE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statusview.showLoading();
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/shop/items", jsonObject.toString(), false,
                new OnRequestSuccess<BaseResponse<List<BusinessBean>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<List<BusinessBean>> data) {
                        mAdapter.setDataList(data.data);
                        if (data.data.isEmpty()) {
                            statusview.showEmpty();
                        } else {
                            statusview.showContent();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        statusview.showError();
                    }
                });
    }
}
