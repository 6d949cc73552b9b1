/*
 * Binds category entries into RecyclerView rows, each with its banner loaded through Glide and its
 * title, and passes a row tap to the listener kept by the base adapter. setMenuData swaps the
 * whole list and redraws every row.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.mall.model.HpCategoryBean;
import com.dorronor.waimai.R;

import java.util.List;

/** The entries of a web page's menu: picture and title; a click reports the entry. */
public class WebViewMenuAdapter extends BaseRvAdapter<HpCategoryBean.ContentBean> {

    public WebViewMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_web_menu;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HpCategoryBean.ContentBean item = data.get(position);
        Glide.with(context).load(item.getBanner()).into(holder.<ImageView>getView(R.id.iv_menu_icon));
        holder.<TextView>getView(R.id.tv_menu_title).setText(item.getTitle());
        // The lambda captures the position and item at bind time, so a tap reports the entry this
        // row showed then. Nothing happens while no listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, item);
            }
        });
    }

    /** Shows these entries in place of the ones before. */
    public void setMenuData(List<HpCategoryBean.ContentBean> list) {
        // Clearing before adding replaces the list rather than appending to it.
        // notifyDataSetChanged is used because every row may have changed.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }
}
