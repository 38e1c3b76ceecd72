// Stand-in for the RefreshState enum of SmartRefreshLayout 1.0.x (not served by any registry):
// the states a SmartRefreshLayout passes its header and footer.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
