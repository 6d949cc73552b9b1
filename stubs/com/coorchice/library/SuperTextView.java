/*
 * Stand-in for SuperTextView (com.coorchice.library), which no registry serves: the text view the
 * layouts place (its shape and stroke options are not used here).
 */
package com.coorchice.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
