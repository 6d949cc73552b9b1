/*
 * Fills the search page with server data. initView sets up a vertical list and its adapter.
 * initData then posts an empty body to the search "you like" endpoint and passes the returned
 * items to that adapter. The success callback dereferences youLikeAdapter, so initView must have
 * run before a response can arrive.
 */
package com.dorronor.waimai.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.ToastUtil;
import com.dorronor.shequ.adapter.YouLikeAdapterAdapter;
import com.dorronor.waimai.R;
import com.dorronor.waimai.model.Items;

import java.util.List;

/** The search page: its title and the "you may like" items from the server. */
public class NewSearchActivity extends BaseActivity {
    /**
     * Created in initView and kept so the request callback in initData can feed it the server's
     * items.
     */
    private YouLikeAdapterAdapter youLikeAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_search);
        ((TextView) findViewById(R.id.tv_search_title)).setText(getTitle());
        RecyclerView rvYouLike = findViewById(R.id.rv_you_like);
        rvYouLike.setLayoutManager(new LinearLayoutManager(this));
        youLikeAdapter = new YouLikeAdapterAdapter(this);
        rvYouLike.setAdapter(youLikeAdapter);
    }

    @Override
    protected void initData() {
        // The request body is an empty string, so the server gets no search terms or paging here.
        HttpUtils.postUrlWithBaseResponse(this, "client/waimai/search/youlike", "", false,
                new OnRequestSuccess<BaseResponse<List<Items>>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<List<Items>> data) {
                        // The list from data.data goes to the adapter, and notifyDataSetChanged
                        // then redraws every row, not only the new ones.
                        youLikeAdapter.addData(data.data);
                        youLikeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // On failure only the exception's message is shown, and the list keeps
                        // whatever it already held.
                        ToastUtil.show(e.getMessage());
                    }
                });
    }
}
