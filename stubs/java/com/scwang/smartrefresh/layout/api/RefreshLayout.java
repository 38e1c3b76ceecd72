// Stand-in for the RefreshLayout interface of SmartRefreshLayout 1.0.x
// (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry). It is what the
// refresh and load-more listeners are handed.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Ends a running refresh: the header shows that it is done and then slides away.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends a running load-more: the footer shows that it is done and then slides away.
     */
    RefreshLayout finishLoadmore();
}
