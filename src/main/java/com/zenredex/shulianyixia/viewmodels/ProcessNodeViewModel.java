/*
 * Adds no state or behavior beyond BaseViewModel; its constructor only passes the Application to
 * the base class.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.support.annotation.NonNull;

import com.zenredex.shulianyixia.base.BaseViewModel;

/**
 * 流程节点页面（ProcessNodeActivity）的 ViewModel。节点树的加载和点击都在页面里完成，
 * 页面只通过它关闭自己（finish）。
 */
public class ProcessNodeViewModel extends BaseViewModel {

    public ProcessNodeViewModel(@NonNull Application application) {
        super(application);
    }
}
