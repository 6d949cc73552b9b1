/*
 * Feeds an order's discounts into a BaseAdapter for a list view. Each row shows the discount's
 * title and, after a minus sign, its amount formatted by NumberFormatUtils. The list is fixed when
 * the adapter is built.
 */
package com.dorronor.waimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.common.model.YouHuiModel;
import com.dorronor.common.utils.NumberFormatUtils;
import com.dorronor.common.utils.Utils;
import com.dorronor.waimai.R;

import java.util.ArrayList;

/** The discounts of an order: each one's name and the amount it takes off. */
public class OrderDetailsActivityYouHuiAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<YouHuiModel> list;

    public OrderDetailsActivityYouHuiAdapter(Context context, ArrayList<YouHuiModel> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView never meet null.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public YouHuiModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no ids of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, so both text views are overwritten below on
        // every call.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_order_youhui, parent, false);
        // The amount arrives as a string and is parsed with Utils.parseDouble before formatting;
        // the minus sign is added to the formatted text, not taken from the value.
        YouHuiModel youhui = list.get(position);
        ((TextView) view.findViewById(R.id.tv_youhui_name)).setText(youhui.getTitle());
        ((TextView) view.findViewById(R.id.tv_youhui_amount)).setText("-" + NumberFormatUtils.getInstance().format(Utils.parseDouble(youhui.getAmount())));
        return view;
    }
}
