// Stand-in for OnRefreshListener of SmartRefreshLayout 1.0.x (not served by any registry).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * The user pulled down past the header (or autoRefresh ran); call finishRefresh() when done.
     */
    void onRefresh(RefreshLayout refreshlayout);
}
