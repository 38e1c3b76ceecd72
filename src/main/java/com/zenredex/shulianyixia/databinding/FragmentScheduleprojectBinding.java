/*
 * Abstract binding for the schedule project fragment layout. It holds the RecyclerView and
 * SmartRefreshLayout found in the inflated layout, along with the bound view model. Its static
 * inflate and bind methods build the concrete binding for R.layout.fragment_scheduleproject. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones
 * that take it.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ScheduleProjectFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentScheduleprojectBinding extends ViewDataBinding {
    /**
     * Set only through setViewModel in the concrete class; getViewModel returns it, and it is null
     * until set.
     */
    @Bindable
    protected ScheduleProjectFragmentViewModel mViewModel;
    @NonNull
    public final RecyclerView myRecycleView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * _localFieldCount is the number of observable slots the concrete class tracks.
     */
    protected FragmentScheduleprojectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView myRecycleView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(@Nullable ScheduleProjectFragmentViewModel ViewModel);
    @Nullable
    public ScheduleProjectFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentScheduleprojectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleprojectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while the layout resource maps to a binding of this type.
        return (FragmentScheduleprojectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scheduleproject, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentScheduleprojectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentScheduleprojectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root view.
        return (FragmentScheduleprojectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scheduleproject, null, false, component);
    }
    public static FragmentScheduleprojectBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentScheduleprojectBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from fragment_scheduleproject instead of inflating a new
        // one.
        return (FragmentScheduleprojectBinding)bind(component, view, R.layout.fragment_scheduleproject);
    }
}
