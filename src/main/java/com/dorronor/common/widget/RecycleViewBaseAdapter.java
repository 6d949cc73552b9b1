/*
 * Subclasses supply one row layout and a bind method. Both of BaseRvAdapter's layout hooks return
 * that layout, and every holder is a SuperViewHolder that is handed back to onBindItemHolder.
 */
package com.dorronor.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorronor.common.adapter.BaseRvAdapter;
import com.dorronor.common.adapter.BaseViewHolder;
import com.dorronor.waimai.model.Items;

import java.util.List;

/**
 * A list adapter over Items (BaseRvAdapter's data, here mDataList): every row inflates getLayoutId and
 * is bound by onBindItemHolder.
 */
public abstract class RecycleViewBaseAdapter extends BaseRvAdapter<Items> {
    /**
     * Assigned after super(context) returns, so it refers to whatever list data held at
     * construction.
     */
    protected List<Items> mDataList = data;

    public RecycleViewBaseAdapter(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public int getLayoutResourceId(int viewType) {
        return getLayoutId();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView
        // attaches the row itself.
        return new SuperViewHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes every holder a SuperViewHolder.
        onBindItemHolder((SuperViewHolder) holder, position);
    }
}
