/*
 * Places children left to right in rows and stops after a set number of rows. onMeasure and
 * onLayout run the same wrapping walk, so the measured height matches what is laid out. setMaxLine
 * changes the row limit and requests a new layout. Children past the limit get a zero-size layout.
 */
package com.dorronor.waimai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Lays its children out left to right, wrapping to new lines; children past maxLine lines are not shown. */
public class MaxLineFlowLayoutNew extends ViewGroup {
    /**
     * Shows one line until setMaxLine is called.
     */
    private int maxLine = 1;
    private final int spacing;

    public MaxLineFlowLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, used both between children on a line and between lines. At density 3
        // this is 18 px.
        spacing = (int) (6 * getResources().getDisplayMetrics().density);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lines = 1;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A new line starts only when the line already holds a child. A child wider than the
            // row therefore gets a line of its own rather than forcing empty lines.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                lines++;
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            // Measuring stops at the first child past maxLine, so the height counts only the lines
            // shown.
            if (lines > maxLine) {
                break;
            }
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Adds the last line's height, which the loop never adds, plus vertical padding. For
        // example, two 40 px lines with 18 px spacing give 40 + 18 + 40 = 98 px plus padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the content area's right edge, not its width, because x starts at paddingLeft.
        // It bounds the same region as onMeasure's width, which starts x at 0.
        int width = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 1;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > width) {
                lines++;
                y += lineHeight + spacing;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            if (lines > maxLine) {
                // Hidden children are laid out at zero size rather than skipped. Otherwise a child
                // shown under an earlier, larger maxLine would keep its old bounds. For the same
                // reason the loop continues instead of breaking.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
