/*
 * Abstract binding for the fragment_project layout. It holds the layout's RecyclerView and
 * SmartRefreshLayout plus a ProjectFragmentViewModel reference, and leaves setViewModel to a
 * subclass. Every static inflate and bind method ends in a ViewDataBinding call keyed by
 * R.layout.fragment_project. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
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

import com.zenredex.shulianyixia.viewmodels.ProjectFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentProjectBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView myRecycleView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    protected ProjectFragmentViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields a subclass tracks; it goes straight to
     * ViewDataBinding along with the component and root.
     */
    protected FragmentProjectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView myRecycleView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(@Nullable ProjectFragmentViewModel viewModel);
    @Nullable
    public ProjectFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root. root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentProjectBinding)ViewDataBinding.<FragmentProjectBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.fragment_project, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return (FragmentProjectBinding)ViewDataBinding.<FragmentProjectBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.fragment_project, null, false, component);
    }
    @NonNull
    public static FragmentProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProjectBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_project instead of inflating a new one.
        return (FragmentProjectBinding)bind(component, view, com.zenredex.shulianyixia.R.layout.fragment_project);
    }
}
