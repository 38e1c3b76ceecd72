/*
 * Data-binding adapters that connect RecyclerView attributes to a BaseQuickAdapter. lineManager
 * adds a divider, totalData pushes the ViewModel's accumulated list into the adapter, and
 * onItemClickCommand forwards item clicks to a BindingCommand.
 */
package com.zenredex.shulianyixia.binding.viewadapter.recyclerview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenredex.shulianyixia.binding.command.BindingCommand;

import java.util.List;

/**
 * RecyclerView 的绑定适配器
 */
public class ViewAdapter {

    /**
     * 给列表加上分割线
     */
    @BindingAdapter("lineManager")
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory lineManagerFactory) {
        if (recyclerView == null || lineManagerFactory == null) {
            return;
        }
        // Each call adds one more decoration; existing ones are not removed.
        recyclerView.addItemDecoration(lineManagerFactory.create(recyclerView));
    }

    /**
     * 把 ViewModel 中累积的整页数据交给适配器显示（适配器保留自己的副本）。
     *
     * @param data         全部已加载的条目，为 null 时不处理
     * @param adapter      列表适配器，为 null 时不处理
     * @param totalCount   总页数（分页状态由 smartrefresh.ViewAdapter.refreshLoad 处理）
     * @param currentCount 当前页码
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter(value = {"totalData", "adapter", "totalCount", "currentCount"}, requireAll = false)
    public static void setData(RecyclerView recyclerView, List data, BaseQuickAdapter adapter, Integer totalCount, Integer currentCount) {
        // With requireAll false, missing attributes arrive as null; nothing happens until both the
        // list and the adapter are bound.
        if (adapter == null || data == null) {
            return;
        }
        // The whole list is replaced each time, so when page 2 loads the bound list must already
        // hold pages 1 and 2.
        adapter.replaceData(data);
    }

    public static class OnScrollListener {

        /**
         * 条目点击：以条目在数据中的位置执行 onItemClickCommand
         */
        @BindingAdapter(value = {"onItemClickCommand", "adapter"}, requireAll = false)
        public static void onNormalRecycleItemClickListener(RecyclerView recyclerView, final BindingCommand<Integer> onItemClickCommand, BaseQuickAdapter adapter) {
            if (adapter == null || onItemClickCommand == null) {
                return;
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The Integer position goes to the command's consumer; a command built from a
                    // BindingAction runs that action instead.
                    onItemClickCommand.execute(position);
                }
            });
        }
    }
}
