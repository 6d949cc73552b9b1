/*
 * Shows sort options as a single-choice list backed by two parallel lists: mDataTitle holds the
 * text shown and mDataList the value returned for each option. mPosition marks the chosen row. A
 * click moves it, sends the option's title and value to the listener, and redraws.
 */
package com.dorronor.waimai.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimai.R;

import java.util.List;

/**
 * @描述：选择排序
 */

public class RvSortAdapter extends RecyclerView.Adapter<RvSortAdapter.ViewHolder> {

    /**
     * Values handed to the listener. Their count sets the row count, so mDataTitle must hold at
     * least as many entries.
     */
    private List<String> mDataList;
    private List<String> mDataTitle;
    private Context mContext;
    /**
     * Starts at 0, so the first option shows as chosen until a click.
     */
    private int mPosition;
    private PopupWindow mPopWin;

    public interface OnItemClickListener{
        void onClick(String title, String classid);
    }

    private OnItemClickListener mListener;

    public RvSortAdapter(Context context){
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_sort,parent,false);

        ViewHolder holder = new ViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each branch sets both the text color and the image visibility, so recycled rows don't
        // keep an earlier look.
        if(mPosition == position){
            holder.tvTitle.setTextColor(Color.parseColor("#FF4D5B"));
            holder.ivChooseState.setVisibility(View.VISIBLE);
        }else {
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.ivChooseState.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(mDataTitle.get(position));

        holder.rlRootItem.setOnClickListener(view -> {

            mPosition = holder.getAdapterPosition();

            if (mListener != null) {
                // With titles [A, B] and values [x, y], tapping row 1 reports ("B", "y").
                mListener.onClick(mDataTitle.get(mPosition), mDataList.get(mPosition));
                // The redraw sits inside the listener branch. Without a listener, mPosition still
                // changes, but the rows update only on the next refresh.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList != null && !mDataList.isEmpty() ? mDataList.size() : 0;
    }

    public void setDataList(List<String> dataList){
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Call this before setDataList. Rows are counted from mDataList, and each bind reads a title
     * from this list.
     */
    public void setDataListTitle(List<String> dataListTitle){
        mDataTitle = dataListTitle;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_root_item)
        RelativeLayout rlRootItem;
        @BindView(com.yida.waimai.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_choose_state)
        ImageView ivChooseState;

        public ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public void setPopWin(PopupWindow pop){
        mPopWin = pop;
    }

    public void setListener(OnItemClickListener listener){
        mListener = listener;
    }
}
