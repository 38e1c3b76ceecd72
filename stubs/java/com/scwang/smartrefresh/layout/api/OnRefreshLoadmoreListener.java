// Stand-in for OnRefreshLoadmoreListener of SmartRefreshLayout 1.0.x (not served by any
// registry): called on pull-down refresh and on pull-up load-more.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {

    /**
     * The user pulled up past the footer; call finishLoadmore() when the page is in.
     */
    void onLoadmore(RefreshLayout refreshlayout);
}
