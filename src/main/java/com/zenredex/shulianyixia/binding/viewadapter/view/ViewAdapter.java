/*
 * Binds a data-binding command to a view's click, optionally dropping repeat clicks that come too
 * soon after the last one that ran.
 */
package com.zenredex.shulianyixia.binding.viewadapter.view;

import android.databinding.BindingAdapter;
import android.view.View;

import com.zenredex.shulianyixia.binding.command.BindingCommand;

/**
 * View 的绑定适配器
 */
public class ViewAdapter {
    //防重复点击间隔(毫秒)
    public static final int CLICK_INTERVAL = 1000;

    /**
     * 点击事件绑定：点击时执行 clickCommand
     *
     * @param view            被点击的控件
     * @param clickCommand    要执行的命令，为 null 时不设置点击监听
     * @param isThrottleFirst 为 true 时，上次执行后 CLICK_INTERVAL 毫秒内的点击被忽略
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Each bound view gets its own listener and so its own timestamp; zero means no click
            // has run yet, so the first click always passes.
            private long lastClickTime = 0;

            @Override
            public void onClick(View v) {
                if (isThrottleFirst) {
                    long now = System.currentTimeMillis();
                    // Example: a click runs at 5000 ms, and a click at 5600 gives 600 < 1000, so
                    // it is dropped without moving the timestamp; a click at 6000 gives 1000,
                    // which is not less, so it runs.
                    if (lastClickTime != 0 && now - lastClickTime < CLICK_INTERVAL) {
                        return;
                    }
                    lastClickTime = now;
                }
                clickCommand.execute();
            }
        });
    }
}
