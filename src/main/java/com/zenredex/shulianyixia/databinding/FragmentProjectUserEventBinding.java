/*
 * Abstract binding for the fragment_project_user_event layout. It holds the layout's RecyclerView
 * and SmartRefreshLayout plus a ProjectUserEventFragmentVM reference, and leaves setViewModel
 * abstract. The static inflate and bind methods all pass R.layout.fragment_project_user_event to
 * ViewDataBinding. Overloads that take no component supply DataBindingUtil's default component and
 * forward to the deprecated overloads that accept one.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.viewmodels.ProjectUserEventFragmentVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentProjectUserEventBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView myRecycleView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    protected ProjectUserEventFragmentVM mViewModel;

    /**
     * The two views come in already resolved and are kept in public final fields for direct
     * access.
     */
    protected FragmentProjectUserEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView myRecycleView
        , SmartRefreshLayout refreshLayout
        ) {
        // _localFieldCount is forwarded unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(@Nullable ProjectUserEventFragmentVM viewModel);
    @Nullable
    public ProjectUserEventFragmentVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentProjectUserEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot controls whether the new view joins root, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProjectUserEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentProjectUserEventBinding)ViewDataBinding.<FragmentProjectUserEventBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.fragment_project_user_event, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentProjectUserEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProjectUserEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (FragmentProjectUserEventBinding)ViewDataBinding.<FragmentProjectUserEventBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.fragment_project_user_event, null, false, component);
    }
    @NonNull
    public static FragmentProjectUserEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProjectUserEventBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses a view already inflated from fragment_project_user_event instead of inflating a
        // new one.
        return (FragmentProjectUserEventBinding)bind(component, view, com.zenredex.shulianyixia.R.layout.fragment_project_user_event);
    }
}
