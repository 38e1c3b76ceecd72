/*
 * Abstract binding for the fragment_project_event layout. It exposes that layout's
 * SmartRefreshLayout as fragmentProjectEventRefreshLayout and its RecyclerView, and keeps a
 * ProjectEventFragmentViewModel reference whose setter a subclass supplies. The static factories
 * either inflate the layout or wrap an already-inflated view. Each one reaches ViewDataBinding
 * with R.layout.fragment_project_event, and the overloads without a component fill in
 * DataBindingUtil's default component.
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

import com.zenredex.shulianyixia.viewmodels.ProjectEventFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentProjectEventBinding extends ViewDataBinding {
    @NonNull
    public final SmartRefreshLayout fragmentProjectEventRefreshLayout;
    @NonNull
    public final RecyclerView myRecycleView;
    @Bindable
    protected ProjectEventFragmentViewModel mViewModel;

    /**
     * The view arguments arrive already cast from the subclass's mapped bindings and are stored as
     * the public final fields.
     */
    protected FragmentProjectEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout fragmentProjectEventRefreshLayout
        , RecyclerView myRecycleView
        ) {
        // _localFieldCount goes unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentProjectEventRefreshLayout = fragmentProjectEventRefreshLayout;
        this.myRecycleView = myRecycleView;
    }
    public abstract void setViewModel(@Nullable ProjectEventFragmentViewModel viewModel);
    @Nullable
    public ProjectEventFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentProjectEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout
        // parameters context, and the view is not added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProjectEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentProjectEventBinding)ViewDataBinding.<FragmentProjectEventBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.fragment_project_event, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentProjectEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProjectEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment: the caller adds the returned root.
        return (FragmentProjectEventBinding)ViewDataBinding.<FragmentProjectEventBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.fragment_project_event, null, false, component);
    }
    @NonNull
    public static FragmentProjectEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProjectEventBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of fragment_project_event without inflating.
        return (FragmentProjectEventBinding)bind(component, view, com.zenredex.shulianyixia.R.layout.fragment_project_event);
    }
}
