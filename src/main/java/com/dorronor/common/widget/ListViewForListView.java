package com.dorronor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list inside a scrolling page: as tall as all its rows, so it never scrolls itself. */
public class ListViewForListView extends ListView {
    public ListViewForListView(Context context) {
        super(context);
    }

    public ListViewForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same as the grid: every row is measured, within the MeasureSpec's 30 size bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
