/*
 * Drives the primary category list and feeds the paired secondary adapter. mPosition holds the
 * selected row. Binding that row styles it as selected and pushes its children into the secondary
 * adapter, so setSecondaryListAdapter must be called before any row is bound. A click moves the
 * selection. It then either shows the children or, for an entry without children, reports the
 * title and category id to the outer listener, and redraws all rows. setSelectedCateId moves the
 * selection from outside by id.
 */
package com.dorronor.waimai.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimai.R;
import com.dorronor.waimai.model.HomeCategory;

import java.util.List;

public class RvPrimaryListAdapter extends RecyclerView.Adapter<RvPrimaryListAdapter.ViewHolder> {

    private List<HomeCategory.CategoryBean> mDataList;
    private Context mContext;
    /**
     * Index of the selected row. It starts at 0, so the first category is highlighted until a
     * click or setSelectedCateId changes it.
     */
    private int mPosition;
    private RvSecondaryListAdapter mSecondaryListAdapter;

    public interface OnItemClickListener{
        void onClick(String title, String classid);
    }

    private OnItemClickListener mListener;

    public RvPrimaryListAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_primary_list,parent,false);

        ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only the selected row hands its children to the secondary adapter, so after each full
        // refresh the secondary list follows the current selection.
        if(mPosition == position){
            holder.rlRootItem.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tvTitle.setTextColor(Color.parseColor("#FF4D5B"));
            //根据当前position获取二级分类数据，给二级分类adapter设置数据
            mSecondaryListAdapter.setDataList(mDataList.get(holder.getAdapterPosition()).getChildrens());
        }else {
            holder.rlRootItem.setBackgroundColor(Color.parseColor("#F9F9F9"));
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
        }

        holder.tvTitle.setText(mDataList.get(position).getTitle());

        holder.rlRootItem.setOnClickListener(view -> {
            // Uses the adapter position at click time rather than the bound position, which can be
            // stale after the list changed.
            mPosition = holder.getAdapterPosition();

            //若选中的item没有子集，直接执行外部监听中的回调方法
            if (mDataList.get(mPosition).getChildrens() != null && !mDataList.get(mPosition).getChildrens().isEmpty()) {
                mSecondaryListAdapter.setDataList(mDataList.get(holder.getAdapterPosition()).getChildrens());
            } else {
                if (mListener != null) {
                    mListener.onClick(mDataList.get(mPosition).getTitle(), mDataList.get(mPosition).getCate_id());
                }
            }

            // Rebinding every row restyles both the old and the new selection. Through the
            // selected-row branch above, it also sets the secondary data again.
            notifyDataSetChanged();
        });
    }

    /**
     * Searches the primary list in order. The first entry whose cate id equals cateId becomes
     * selected and is returned. It returns null, leaving the selection unchanged, when no list is
     * set or no id matches.
     */
    public HomeCategory.CategoryBean setSelectedCateId(String cateId) {
        if (mDataList == null) {
            return null;
        }

        for (int i = 0; i < mDataList.size(); i++) {
            HomeCategory.CategoryBean primaryCategory = mDataList.get(i);
            if (primaryCategory.getCate_id().equals(cateId)) {
                mPosition = i;
                notifyDataSetChanged();

                return  primaryCategory;
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        return mDataList != null && !mDataList.isEmpty() ? mDataList.size() : 0;
    }

    public void setSecondaryListAdapter(RvSecondaryListAdapter secondaryListAdapter){
        mSecondaryListAdapter = secondaryListAdapter;
    }

    /**
     * Replaces the list without resetting mPosition, so the old index stays selected in the new
     * data.
     */
    public void setDataList(List<HomeCategory.CategoryBean> mDataList){
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_root_item)
        RelativeLayout rlRootItem;
        @BindView(com.yida.waimai.R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setListener(OnItemClickListener listener){
        mListener = listener;
    }

}
