/*
 * Reports this LinearLayout's size changes to a single listener, so another view can follow its
 * width and height. setOnSizeChangedListener replaces any earlier listener. onSizeChanged lets the
 * superclass handle the change first, then passes only the new size on.
 */
package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The head of the order details page; tells its listener when its size changes. */
public class MyOrderDetailHeadLinearLayout extends LinearLayout {
    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h);
    }

    private OnSizeChangedListener onSizeChangedListener;

    public MyOrderDetailHeadLinearLayout(Context context) {
        super(context);
    }

    public MyOrderDetailHeadLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        onSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set, changes go unreported. Changes made before a listener is set are
        // not replayed to it.
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h);
        }
    }
}
