/*
 * Stand-in for MultipleStatusView (com.classic.common), which no registry serves: a layout that
 * shows either its own content or an error view whose tap retries.
 */
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {
    private TextView errorView;
    private View.OnClickListener retryListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        }
    }

    /** Shows the content (the layout's own children) and hides the error view. */
    public void showContent() {
        show(false);
    }

    /** Hides the content and shows the error view; a tap on it calls the retry listener. */
    public void showError() {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setText(com.yida.waimai.R.string.status_error_retry);
            errorView.setGravity(Gravity.CENTER);
            errorView.setOnClickListener(retryListener);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(true);
    }

    private void show(boolean error) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child == errorView) == error ? View.VISIBLE : View.GONE);
        }
    }
}
