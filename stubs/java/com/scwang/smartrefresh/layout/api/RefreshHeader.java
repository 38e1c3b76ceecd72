// Stand-in for the RefreshHeader interface of SmartRefreshLayout 1.0.x (not served by any
// registry): the view shown above the content while pulling down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    /**
     * The layout moved from oldState to newState.
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
