/*
 * Shows place search results in a list, one row per result with its title and address. The part of
 * the title matching the search text is highlighted. setPoiItems supplies the results and redraws.
 * setLightText only stores the text, so it must be set before setPoiItems, or before another
 * redraw, to affect the rows. A tap passes the tapped result to the registered listener.
 */
package com.dorronor.waimai.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimai.R;
import com.dorronor.waimai.utils.RichTextUtils;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.List;

public class RvSearchAddressAdapter extends RecyclerView.Adapter<RvSearchAddressAdapter.ViewHolder> {

    private List<SearchResultObject.SearchResultData> mPoiItems;
    private Context mContext;
    /**
     * Search text to highlight in each title. It is read only when a row is bound.
     */
    private String mLightText;

    public interface OnItemClickListener{
        void onClick(SearchResultObject.SearchResultData poiItem);
    }

    private OnItemClickListener mListener;

    public RvSearchAddressAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_search_address,parent,false);

        ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tvMainTitle.setText(mPoiItems.get(position).title);
        holder.tvSubTitle.setText(mPoiItems.get(position).address);

        // Runs after setText on the same view, so what this call applies to tvMainTitle is what
        // stays shown. It passes the search text, the full title and the highlight color.
        RichTextUtils.setLightText(holder.tvMainTitle,mLightText,mPoiItems.get(position).title,"#2797FF");

        // The distance view is hidden on every row.
        holder.tvDistance.setVisibility(View.GONE);

        holder.rlRootItem.setOnClickListener(view -> {
            if(mListener != null){
                // Reads the position at tap time rather than the bound position, which can be
                // stale after setPoiItems.
                mListener.onClick(mPoiItems.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null result list and an empty one both give zero rows.
        return mPoiItems != null && !mPoiItems.isEmpty() ? mPoiItems.size() : 0;
    }

    public void setPoiItems(List<SearchResultObject.SearchResultData> poiItems){
        mPoiItems = poiItems;
        notifyDataSetChanged();
    }

    public void setLightText(String lightText){
        mLightText = lightText;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_root_item)
        RelativeLayout rlRootItem;
        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setListener(OnItemClickListener listener){
        mListener = listener;
    }
}
