/*
 * Shows filter options as text chips. Their selected look comes from FilterBean's state for mType,
 * not from the adapter. Callers give display titles with setTitle and matching option values with
 * setData, and the row count follows the titles. When a listener is set, a tap flips the chip's
 * colours, records the value with FilterBean.addSelector and reports a dash-joined string. After
 * any tap, every row is rebound.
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
import com.dorronor.waimai.model.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class RvFilterAdapter extends RecyclerView.Adapter<RvFilterAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mTitleList, mDataList;
    private int mPosition;

    private OnItemClickListener mListener;
    private List<String> allSelector = new ArrayList<>();
    /**
     * Key under which FilterBean stores and checks this list's selections.
     */
    private String mType = "";

    public RvFilterAdapter(Context context, boolean setSectionList, String type) {
        this.mContext = context;
        if (!setSectionList) {
            mPosition = RecyclerView.NO_POSITION;
        }
        this.mType = type;

        allSelector.clear();
    }

    /**
     * Both setters only store the reference; the adapter does not refresh itself here.
     */
    public void setTitle(List<String> titleList) {
        this.mTitleList = titleList;
    }

    public void setData(List<String> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public RvFilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_rv_filter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RvFilterAdapter.ViewHolder holder, int position) {
        // The clicked position is captured at bind time. The data lookups in the click handler use
        // this value.
        // mDataList must be at least as long as mTitleList, because positions follow the title
        // count.
        if (allSelector.contains(mDataList.get(position))) {

        }

        // Selection is read from FilterBean for this type and the row's value, so the adapter
        // keeps no selected flag of its own.
        if (FilterBean.isSelected(mType, mDataList.get(position))) {
            holder.tvTitle.setTextColor(Color.parseColor("#FF4D5B"));
            holder.rlItem.setBackgroundResource(R.drawable.bg_filter_selected);
        } else {

            holder.tvTitle.setTextColor(Color.parseColor("#666666"));
            holder.rlItem.setBackgroundResource(R.drawable.bg_filter_normal);
        }
        holder.tvTitle.setText(mTitleList.get(position));
        holder.rlItem.setOnClickListener((View view) -> {
            mPosition = holder.getAdapterPosition();
            if (mListener != null) {

                // The colours are toggled against the state before addSelector runs.
                // notifyDataSetChanged below then redraws every row from FilterBean.
                if (FilterBean.isSelected(mType, mDataList.get(position))) {
                    holder.tvTitle.setTextColor(Color.parseColor("#666666"));
                    holder.rlItem.setBackgroundResource(R.drawable.bg_filter_normal);
                } else {
                    holder.tvTitle.setTextColor(Color.parseColor("#FF4D5B"));
                    holder.rlItem.setBackgroundResource(R.drawable.bg_filter_selected);
                }

                FilterBean.addSelector(mType, mDataList.get(position));
                // Joins entries with "-": [a, b, c] gives "a-b-c", and an empty list gives "".
                StringBuilder joinedSelectors = new StringBuilder();
                for (int i = 0; i < allSelector.size(); i++) {
                    if (i == 0) {
                        joinedSelectors.append(allSelector.get(i));
                    } else {
                        joinedSelectors.append("-" + allSelector.get(i));
                    }
                }
                mListener.onClick(joinedSelectors.toString());
            }
            // Runs even with no listener set, so any tap rebinds all rows.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // Counts titles only; null or empty titles give zero rows even if data is set.
        return (mTitleList != null && !mTitleList.isEmpty() ? mTitleList.size() : 0);
    }

    public void setListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {

        void onClick(String data);
    }

    /**
     * Stores the position, empties allSelector and redraws all rows.
     */
    public void setPosition(int position) {

        mPosition = position;
        allSelector.clear();
        this.notifyDataSetChanged();
    }


    /**
     * Its fields are filled in the constructor by ButterKnife.bind through
     * RvFilterAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.yida.waimai.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_item)
        RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
