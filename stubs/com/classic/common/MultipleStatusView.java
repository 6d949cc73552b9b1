/*
 * Stand-in for MultipleStatusView (com.classic.common), which no registry serves: a frame around
 * the content views of its layout that shows either that content, or a line telling that it is
 * loading, empty or failed.
 */
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MultipleStatusView extends FrameLayout {
    private final TextView statusText;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        statusText.setVisibility(GONE);
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        showStatus("加载中…");
    }

    public void showEmpty() {
        showStatus("暂无数据");
    }

    public void showError() {
        showStatus("加载失败");
    }

    public void showContent() {
        showStatus(null);
    }

    /** A tap on the status line after a failure tries again. */
    public void setOnRetryClickListener(View.OnClickListener listener) {
        statusText.setOnClickListener(v -> {
            if ("加载失败".contentEquals(statusText.getText())) {
                listener.onClick(v);
            }
        });
    }

    /** The status line with this text, or the content when the text is null. */
    private void showStatus(String text) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == statusText) == (text != null) ? VISIBLE : GONE);
        }
        statusText.setText(text);
    }
}
