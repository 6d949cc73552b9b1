/*
 * Shows places from a Tencent location search in a RecyclerView, each row holding a title with the
 * search keyword passed to a highlighting helper, an optional address line and a clickable area.
 * Callers set the keyword and click listener, then supply places through setData, which replaces
 * the list and redraws every row, or through addData and clearData, which change the current list
 * in place. A row click reports its position and place to the listener.
 */
package com.dorronor.shequ.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimai.utils.RichTextUtils;
import com.tencent.lbssearch.httpresponse.Poi;
import com.yida.waimai.R;

import java.util.ArrayList;

public class SearchMapAddressAdapter_tencent extends RecyclerView.Adapter<SearchMapAddressAdapter_tencent.MapViewHolder> {

    private String keyWord = "";
    private OnPoiItemClickListener poiClickListener;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Starts as an empty list so addData and clearData work before any setData call.
     */
    private ArrayList<Poi> mapPoiItems;
    private int type;

    public SearchMapAddressAdapter_tencent(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        mapPoiItems = new ArrayList<>();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPoiClickListener(OnPoiItemClickListener poiClickListener) {
        this.poiClickListener = poiClickListener;
    }

    @NonNull
    @Override
    public MapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_map_address_item, parent, false);
        return new MapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MapViewHolder holder, final int position) {
        RichTextUtils.setLightText(holder.tvAddressTitle, keyWord, mapPoiItems.get(position).title, "#2797FF");
        // Holders are recycled, so a row with an address must set VISIBLE again in case an earlier
        // row hid it; rows without one use GONE so the line takes no space.
        if (!TextUtils.isEmpty(mapPoiItems.get(position).address)) {
            holder.tvAddressContent.setVisibility(View.VISIBLE);
            holder.tvAddressContent.setText(mapPoiItems.get(position).address);
        } else {
            holder.tvAddressContent.setVisibility(View.GONE);
        }
        // The listener is read at click time, so one set after binding still receives clicks; with
        // none set, the click does nothing.
        holder.llAddress.setOnClickListener(v -> {
            if (poiClickListener != null) {
                poiClickListener.onPoiItemClick(position, mapPoiItems.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mapPoiItems == null ? 0 : mapPoiItems.size();
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then refreshes all rows.
     */
    public void setData(ArrayList<Poi> data, int type) {
        this.type = type;
        this.mapPoiItems = data;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<Poi> data, int type) {
        this.mapPoiItems.addAll(data);
        this.type = type;
    }

    public void clearData() {
        this.mapPoiItems.clear();
    }

    public interface OnPoiItemClickListener {

        void onPoiItemClick(int position, Poi poi);
    }

    public class MapViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_address_title)
        TextView tvAddressTitle;
        @BindView(R.id.tv_address_content)
        TextView tvAddressContent;
        @BindView(R.id.ll_address)
        LinearLayout llAddress;

        public MapViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
