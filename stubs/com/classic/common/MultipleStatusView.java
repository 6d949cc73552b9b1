/*
 * Stand-in for MultipleStatusView (com.classic.common), which no registry serves: a layout whose
 * children are the content, with a status line over them while loading, after an error (a tap on
 * it retries) or when there is nothing to show.
 */
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MultipleStatusView extends FrameLayout {
    private TextView statusText;
    private View.OnClickListener retryListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        showStatus(null, false);
    }

    public void showLoading() {
        showStatus("加载中…", false);
    }

    public void showEmpty() {
        showStatus("暂无数据", false);
    }

    public void showError() {
        showStatus("加载失败，点击重试", true);
    }

    private void showStatus(String text, boolean retry) {
        if (statusText == null) {
            statusText = new TextView(getContext());
            statusText.setGravity(Gravity.CENTER);
            statusText.setTextColor(Color.DKGRAY);
            statusText.setBackgroundColor(Color.WHITE);
            statusText.setClickable(true);
            addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        statusText.setText(text);
        statusText.setVisibility(text == null ? GONE : VISIBLE);
        statusText.setOnClickListener(retry ? v -> {
            if (retryListener != null) {
                retryListener.onClick(v);
            }
        } : null);
        statusText.bringToFront();
    }
}
