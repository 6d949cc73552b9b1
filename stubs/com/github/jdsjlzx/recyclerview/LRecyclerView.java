/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: a RecyclerView the
 * layouts name by this class; lists, layout managers and adapters are RecyclerView's own.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike LRecyclerView, this stub has no pull to refresh and no loading of more items at the
 * bottom.
 */
public class LRecyclerView extends RecyclerView {
    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
