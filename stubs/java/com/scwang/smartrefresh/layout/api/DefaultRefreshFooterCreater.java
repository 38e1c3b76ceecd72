// Stand-in for DefaultRefreshFooterCreater of SmartRefreshLayout 1.0.x (not served by any
// registry): makes the footer of every SmartRefreshLayout built afterwards.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
