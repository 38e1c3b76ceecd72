package com.zenredex.shulianyixia.base;

import android.support.annotation.NonNull;

/**
 * 列表条目的 ViewModel 基类，持有所在页面的 ViewModel
 *
 * @param <VM> 所在页面的 ViewModel 类型
 */
public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
