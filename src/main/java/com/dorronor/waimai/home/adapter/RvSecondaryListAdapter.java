/*
 * Lists the child categories of the selected primary category and tracks one chosen entry. The
 * primary adapter pushes each new child list through setDataList. mPosition marks the chosen row,
 * which is drawn with accent text and a visible check image. A click moves the choice, reports the
 * child's title and category id to the listener, and redraws every row.
 */
package com.dorronor.waimai.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimai.R;
import com.dorronor.waimai.model.HomeCategory;

import java.util.List;

public class RvSecondaryListAdapter extends RecyclerView.Adapter<RvSecondaryListAdapter.ViewHolder> {

    private List<HomeCategory.CategoryBean.ChildrensBean> mDataList;
    private Context mContext;
    /**
     * Index of the chosen child. It starts at 0 and is kept across setDataList, so a new list
     * shows the same index as chosen. For example, after picking the third child, a new list of
     * five highlights its third entry, while a list of two highlights none.
     */
    private int mPosition;

    public interface OnItemClickListener{
        void onClick(String title, String classid);
    }

    private RvSecondaryListAdapter.OnItemClickListener mListener;

    public RvSecondaryListAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_secondary_list,parent,false);

        ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each branch sets both the text color and the image visibility, so a recycled row never
        // keeps the look of its previous item.
        if(mPosition == position){
            holder.tvTitle.setTextColor(Color.parseColor("#FF4D5B"));
            holder.ivChooseState.setVisibility(View.VISIBLE);
        }else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.ivChooseState.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(mDataList.get(position).getTitle());

        holder.rlRootItem.setOnClickListener(view -> {

            // The current adapter position is read because the bound position can be stale by
            // click time. Before the layout that follows a refresh there is none.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            mPosition = holder.getAdapterPosition();

            if (mListener != null) {
                mListener.onClick(mDataList.get(mPosition).getTitle(),mDataList.get(mPosition).getCate_id());
            }
            // The full redraw updates both the previously chosen row and the new one.
            notifyDataSetChanged();
        });
    }

    public void setDataList(List<HomeCategory.CategoryBean.ChildrensBean> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mDataList != null && !mDataList.isEmpty() ? mDataList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_root_item)
        RelativeLayout rlRootItem;
        @BindView(com.yida.waimai.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_choose_state)
        ImageView ivChooseState;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setListener(RvSecondaryListAdapter.OnItemClickListener listener){
        mListener = listener;
    }
}
