/*
 * Binds rows of a "you may like" list built on a shared base adapter: each bound item's title goes
 * into the title view, and the row container gets this adapter as its click listener. Clicking
 * that container shows a fixed toast message.
 */
package com.dorronor.shequ.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.common.utils.ToastUtil;
import com.dorronor.common.widget.RecycleViewBaseAdapter;
import com.dorronor.common.widget.SuperViewHolder;
import com.dorronor.waimai.model.Items;
import com.yida.waimai.R;

public class YouLikeAdapterAdapter extends RecycleViewBaseAdapter implements View.OnClickListener {

    private LinearLayout llComm;
    private TextView tvCommTitle;
    private ImageView ivCommPic;
    private TextView tvShopName;
    private TextView tvCommPices;

    public YouLikeAdapterAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // These fields are reassigned on every bind, so they point to the views of the most
        // recently bound row, not to any particular item.
        Items item = mDataList.get(position);
        llComm = holder.getView(R.id.ll_comm);
        tvCommTitle = holder.getView(R.id.tv_comm_title);
        ivCommPic = holder.getView(R.id.iv_comm_pic);
        tvCommPices = holder.getView(R.id.tv_comm_pices);
        tvShopName = holder.getView(R.id.tv_shop_name);


        llComm.setOnClickListener(this);

        tvCommTitle.setText(item.title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_you_like_item;
    }

    @Override
    public void onClick(View v) {
        // Only the container id is handled; clicks from any other view fall through with no
        // effect.
        switch (v.getId()) {
            case R.id.ll_comm:
                ToastUtil.show("进入商品详情");
                break;
        }
    }
}
