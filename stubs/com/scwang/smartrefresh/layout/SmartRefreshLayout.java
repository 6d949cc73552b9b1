/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry serves
 * under this package: the pull to refresh is androidx SwipeRefreshLayout's.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loading more at the bottom: SwipeRefreshLayout has none, so there is nothing to turn off. */
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    /** A pull calls the listener with this layout (SwipeRefreshLayout's own listener type has the same simple name). */
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        setOnRefreshListener(() -> listener.onRefresh(this));
        return this;
    }

    /** The refresh is over: the spinner goes. */
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
