package com.dorronor.common.widget;

import android.view.View;

import androidx.annotation.NonNull;

import com.dorronor.common.adapter.BaseViewHolder;

/** The holder of RecycleViewBaseAdapter's rows: looks up the row's views by id (getView). */
public class SuperViewHolder extends BaseViewHolder {
    public SuperViewHolder(@NonNull View itemView) {
        // Only passes the row's view to BaseViewHolder.
        super(itemView);
    }
}
