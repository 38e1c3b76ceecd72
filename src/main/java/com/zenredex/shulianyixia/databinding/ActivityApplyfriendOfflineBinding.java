/*
 * Declares the views and view model slot for R.layout.activity_applyfriend_offline, together with
 * the static entry points that inflate that layout or bind an existing view to it. Each inflate
 * and bind overload without a component passes DataBindingUtil's default component on to the
 * deprecated overload that takes one. setViewModel is left to the subclass, which stores the model
 * here and schedules the rebind.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.OfflineApplyFriendViewModel;

public abstract class ActivityApplyfriendOfflineBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView myRecycleView;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.zenredex.shulianyixia.components.TitlebarView titlebarView;
    /**
     * Written by the subclass's setViewModel; getViewModel only reads it back.
     */
    @Bindable
    protected OfflineApplyFriendViewModel mViewModel;

    protected ActivityApplyfriendOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView myRecycleView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.zenredex.shulianyixia.components.TitlebarView titlebarView
        ) {
        // _localFieldCount is how many LiveData fields the subclass observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.refreshLayout = refreshLayout;
        this.titlebarView = titlebarView;
    }
    public abstract void setViewModel(@Nullable OfflineApplyFriendViewModel viewModel);
    @Nullable
    public OfflineApplyFriendViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityApplyfriendOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }@NonNull
    @Deprecated
    public static ActivityApplyfriendOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; the binding is returned
        // either way.
        return (ActivityApplyfriendOfflineBinding)ViewDataBinding.<ActivityApplyfriendOfflineBinding>inflateInternal(inflater, R.layout.activity_applyfriend_offline, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityApplyfriendOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityApplyfriendOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view hierarchy itself.
        return (ActivityApplyfriendOfflineBinding)ViewDataBinding.<ActivityApplyfriendOfflineBinding>inflateInternal(inflater, R.layout.activity_applyfriend_offline, null, false, component);
    }
    public static ActivityApplyfriendOfflineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }@Deprecated
    public static ActivityApplyfriendOfflineBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout and casts the result to this binding
        // type.
        return (ActivityApplyfriendOfflineBinding)bind(component, view, R.layout.activity_applyfriend_offline);
    }
}
