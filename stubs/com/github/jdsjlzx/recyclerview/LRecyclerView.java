/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview), which no registry serves: the
 * list as androidx's RecyclerView shows it.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LRecyclerView extends RecyclerView {

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
