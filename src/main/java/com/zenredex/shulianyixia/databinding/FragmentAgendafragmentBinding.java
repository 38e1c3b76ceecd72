/*
 * Holds the two views of the agenda list and the view model reference, and offers static factories
 * that either inflate fragment_agendafragment or attach to a root already inflated from it. Each
 * factory without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component, and FragmentAgendafragmentBindingImpl passes the views into the constructor
 * and implements setViewModel.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.AgendaFragmentViewModel;

/**
 * Binding for R.layout.fragment_agendafragment: the refreshable agenda list.
 */
public abstract class FragmentAgendafragmentBinding extends ViewDataBinding {
    /**
     * Gets its adapter, layout manager and rows from FragmentAgendafragmentBindingImpl.
     */
    @NonNull
    public final RecyclerView myRecycleView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Null until setViewModel runs; FragmentAgendafragmentBindingImpl then binds null or 0 in
     * place of every value it would read from the model.
     */
    @Bindable
    protected AgendaFragmentViewModel mViewModel;
    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to track;
     * FragmentAgendafragmentBindingImpl passes 3.
     */
    protected FragmentAgendafragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView myRecycleView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * FragmentAgendafragmentBindingImpl stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable AgendaFragmentViewModel ViewModel);
    @Nullable
    public AgendaFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentAgendafragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the inflated view to root, false uses
        // root only for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAgendafragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAgendafragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_agendafragment, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAgendafragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAgendafragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the inflated view stays detached and gets no parent layout
        // params.
        return (FragmentAgendafragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_agendafragment, null, false, component);
    }
    public static FragmentAgendafragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAgendafragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_agendafragment.
        return (FragmentAgendafragmentBinding)bind(component, view, R.layout.fragment_agendafragment);
    }
}
