package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The entry to a shop's live stream or its replay: a tappable label. */
public class MyLiveEnterView extends AppCompatTextView {

    /**
     * Only this constructor exists, so the view can be inflated from XML but not built from a
     * Context alone.
     */
    public MyLiveEnterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
