package com.dorronor.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The bottom sheet behaviour of a scroll view over a map: material's, made from code. */
public class BottomSheetBehavior2<V extends View> extends BottomSheetBehavior<V> {
    /**
     * This two-argument constructor lets a layout name the class as its behaviour.
     */
    public BottomSheetBehavior2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
