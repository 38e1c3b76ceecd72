// Stand-in for DefaultRefreshHeaderCreater of SmartRefreshLayout 1.0.x (not served by any
// registry): makes the header of every SmartRefreshLayout built afterwards.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
