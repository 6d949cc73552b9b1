/*
 * Binds each list element into a single TextView row and forwards row clicks, with the position
 * and item, to the inherited listener. Items implementing ItemData are shown by getItemStr(), and
 * any other item by toString(), so a null element cannot be shown. Rows are separated by a 1dp
 * bottom margin that the last row does not get.
 */
package com.dorronor.mall.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.yida.waimai.R;

public class UniversalItemAdapter<T> extends BaseRvAdapter<T> {

    public interface ItemData {
        String getItemStr();
    }

    /**
     * Bottom gap in pixels for 1dp, fixed at construction. For example, a display density of 3.0
     * gives 3 px.
     */
    private int margin;

    public UniversalItemAdapter(Context context) {
        super(context);
        //基础间距1dp
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.mall_list_universal_item_layout;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = data.get(position);
        String text;
        if (item instanceof ItemData) {
            //getItemStr()格式化展示数据
            ItemData itemData = (ItemData) item;
            text = itemData.getItemStr();
        } else {
            //toString格式化展示数据
            text = item.toString();
        }
        ((TextView) holder.itemView).setText(text);
        //点击事件
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // position is the one captured at bind time, while the item is read from data when
                // the click happens.
                listener.onItemClick(position, data.get(position));
            }
        });
        //设置条目底部间距
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        //非最后一项 才设置底部间距
        layoutParams.bottomMargin = position < getItemCount() - 1 ? margin : 0;
        // With 5 items, rows 0 to 3 get the margin and row 4 gets 0. Setting the params back is
        // what applies the changed margin to the view.
        holder.itemView.setLayoutParams(layoutParams);
    }
}
