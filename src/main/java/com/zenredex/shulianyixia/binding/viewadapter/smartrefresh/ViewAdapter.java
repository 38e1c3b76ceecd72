/*
 * Ends the refresh and load-more animations after each bound page-count change and turns load-more
 * on or off from the counts.
 */
package com.zenredex.shulianyixia.binding.viewadapter.smartrefresh;

import android.databinding.BindingAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * SmartRefreshLayout 的绑定适配器
 */
public class ViewAdapter {

    /**
     * 分页数据变化后结束刷新/加载动画，并按页数决定能否继续加载更多。
     *
     * @param refreshLayout 刷新控件
     * @param totalCount    总页数（服务端返回的 pages）
     * @param currentCount  当前已加载到的页码
     */
    @BindingAdapter(value = {"totalCount", "currentCount"}, requireAll = false)
    public static void refreshLoad(SmartRefreshLayout refreshLayout, int totalCount, int currentCount) {
        if (refreshLayout == null) {
            return;
        }
        // Both animations are stopped whichever was running; then e.g. page 2 of 5 keeps load-more
        // on, 5 of 5 turns it off, and unset attributes arrive as 0, so 0 < 0 turns it off.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        //还有下一页时才允许上拉加载
        refreshLayout.setEnableLoadMore(currentCount < totalCount);
    }
}
