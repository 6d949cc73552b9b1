/*
 * Shows a list of BusinessBean shops in a RecyclerView. Each row has the logo, the title, score
 * and sales, and a delivery line. setDataList supplies the list and redraws; until it is called
 * the adapter has no rows. Tapping a row passes that row's shop to the listener set with
 * setListener, if there is one.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorronor.waimai.R;
import com.dorronor.waimai.model.BusinessBean;

import java.util.List;

/**
 * The rows of a shop list; a tap hands the shop to the listener. Shops without delivery terms
 * (the mall's) show no delivery line.
 */
public class BusinessListAdapter extends RecyclerView.Adapter<BusinessListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so changes to it show only after another
     * setDataList or notify call.
     */
    private List<BusinessBean> mDataList;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(BusinessBean shop);
    }

    public BusinessListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_business_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BusinessBean shop = mDataList.get(position);
        // The placeholder shows while the logo loads.
        Glide.with(mContext).load(shop.logo).placeholder(R.drawable.bg_shop_logo).into(holder.ivLogo);
        holder.tvTitle.setText(shop.title);
        holder.tvScore.setText(mContext.getString(R.string.business_score_sales, shop.score, shop.sales));
        // A null min_amount hides the delivery line; its text is still set, so a recycled row does
        // not keep a previous shop's line.
        holder.tvDelivery.setVisibility(shop.min_amount == null ? View.GONE : View.VISIBLE);
        holder.tvDelivery.setText(mContext.getString(R.string.business_delivery, shop.min_amount, shop.freight, shop.juli));
        // The listener is read at tap time, so one set after binding still receives clicks.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClick(shop);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setDataList is called the list is null and the adapter has no rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setDataList(List<BusinessBean> dataList) {
        mDataList = dataList;
        // Redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLogo;
        TextView tvTitle;
        TextView tvScore;
        TextView tvDelivery;

        ViewHolder(View view) {
            super(view);
            ivLogo = view.findViewById(R.id.iv_logo);
            tvTitle = view.findViewById(R.id.tv_shop_title);
            tvScore = view.findViewById(R.id.tv_score);
            tvDelivery = view.findViewById(R.id.tv_delivery);
        }
    }
}
