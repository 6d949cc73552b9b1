/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); see SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

/** The refresh layout a listener is called with. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
