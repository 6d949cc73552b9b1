/*
 * Shows a list of image URLs in a RecyclerView, each loaded as a rounded picture by
 * Utils.LoadRoundPicture. setData replaces the list and setClose dims every image; both redraw all
 * cells. A tap reports the cell's view and its current adapter position to the listener, if one is
 * set.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;

import java.util.ArrayList;
import java.util.List;

/** A grid of a shop's images (licences, scene photos, the kitchen); a tap reports the image's position. */
public class ShopDetailsImageAdapter extends RecyclerView.Adapter<ShopDetailsImageAdapter.ViewHolder> {
    private final Context context;
    /**
     * Never null: it starts empty, and setData turns null into an empty list.
     */
    private List<String> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * When true every image is drawn at 40% opacity.
     */
    private boolean close;

    public ShopDetailsImageAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** A closed shop's images show dimmed. */
    public void setClose(boolean close) {
        this.close = close;
        notifyDataSetChanged();
    }

    public void setData(List<String> data) {
        // The given list itself is kept, not copied.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_details_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Utils.LoadRoundPicture(context, data.get(position), holder.ivImage);
        // Alpha is set on every bind, so a recycled cell never keeps the other state's opacity.
        holder.ivImage.setAlpha(close ? 0.4f : 1f);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at tap time so it reflects changes since binding; it
                // is RecyclerView.NO_POSITION (-1) if the item was removed before layout.
                onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
