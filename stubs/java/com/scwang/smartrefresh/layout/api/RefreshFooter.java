// Stand-in for the RefreshFooter interface of SmartRefreshLayout 1.0.x (not served by any
// registry): the view shown below the content while pulling up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    /**
     * The layout moved from oldState to newState.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
