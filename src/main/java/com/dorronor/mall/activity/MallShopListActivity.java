/*
 * Lists the shops of one category and reloads them whenever a sort is picked. initView builds the
 * list and a popup of sort options, and a choice in the popup sets order and calls loadShops.
 * initData reads the category and makes the first load. loadShops posts cate_id and order without
 * a loading dialog, then puts the parsed shops into the adapter or toasts the error.
 */
package com.dorronor.mall.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.mall.adapter.RvSortAdapter;
import com.dorronor.waimai.activity.BaseActivity;
import com.dorronor.waimai.adapter.BusinessListAdapter;
import com.dorronor.waimai.model.BusinessBean;
import com.yida.waimai.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The mall's shops of a category (extra "cateId"), in the order chosen in the sort popup.
 */
public class MallShopListActivity extends BaseActivity {
    private String cateId;
    /**
     * Sent as the order until the user picks a sort in the popup.
     */
    private String order = "default";
    private TextView tvSort;
    private BusinessListAdapter mAdapter;
    private PopupWindow mSortPop;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mall_shop_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvSort = findViewById(R.id.tv_sort);
        mAdapter = new BusinessListAdapter(this);
        RecyclerView rvShop = findViewById(R.id.rv_shop);
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        rvShop.setAdapter(mAdapter);

        RvSortAdapter sortAdapter = new RvSortAdapter(this);
        RecyclerView rvSort = new RecyclerView(this);
        rvSort.setLayoutManager(new LinearLayoutManager(this));
        rvSort.setAdapter(sortAdapter);
        // Focusable, so a tap outside or the back key closes the popup first.
        mSortPop = new PopupWindow(rvSort, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mSortPop.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        sortAdapter.setPopWin(mSortPop);
        // The titles and values come from two arrays that must match by position: the listener
        // gets both the title shown and the value sent.
        sortAdapter.setDataListTitle(Arrays.asList(getResources().getStringArray(R.array.mall_sort_titles)));
        sortAdapter.setDataList(Arrays.asList(getResources().getStringArray(R.array.mall_sort_values)));
        sortAdapter.setListener((title, data) -> {
            // The label shows the chosen title, the stored value goes into the next request, and
            // the list reloads at once.
            tvSort.setText(title);
            order = data;
            loadShops();
        });
        findViewById(R.id.ll_sort).setOnClickListener(v -> mSortPop.showAsDropDown(findViewById(R.id.line)));
    }

    @Override
    protected void initData() {
        cateId = getIntent().getStringExtra("cateId");
        loadShops();
    }

    private void loadShops() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put drops the key when the value is null, so without a category cate_id
            // is left out.
            jsonObject.put("cate_id", cateId);
            jsonObject.put("order", order);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // show is false, so no loading dialog appears; this screen is the tag that cancelTag can
        // match.
        HttpUtils.postUrlWithBaseResponse(this, "client/mall/shop/items", jsonObject.toString(), false,
                new OnRequestSuccess<BaseResponse<List<BusinessBean>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<List<BusinessBean>> data) {
                        // Replaces the whole list with this answer's shops.
                        mAdapter.setDataList(data.data);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // The message is the server's own for an error answer, "HTTP " and the
                        // code for a bad status, or the exception's text otherwise.
                        ToastUtil.show(e.getMessage());
                    }
                });
    }
}
