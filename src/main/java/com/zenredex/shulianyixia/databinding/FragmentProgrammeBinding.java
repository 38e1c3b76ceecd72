/*
 * Abstract data binding for the schedule screen layout. It holds the tab strip, list, refresh
 * layout and overlay as public final views and keeps the view model in a bindable field. A
 * subclass finds and casts the views, passes them to the constructor in the declared order and
 * supplies setViewModel. The static inflate and bind overloads resolve to ViewDataBinding calls
 * with this layout's id, filling in DataBindingUtil's default component when none is given.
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
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ProgrammeFragmentViewModel;

/**
 * Binding for R.layout.fragment_programme: the time-range tabs, the refreshable event list and
 * the mask shown while the date picker is open.
 */
public abstract class FragmentProgrammeBinding extends ViewDataBinding {
    /**
     * All four view fields are set once in the constructor and are annotated non-null.
     */
    @NonNull
    public final RelativeLayout mask;
    @NonNull
    public final RecyclerView myRecycleView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final XTabLayout tabLayout;
    /**
     * Holds the last model given to the subclass's setViewModel, or null before the first call.
     */
    @Bindable
    protected ProgrammeFragmentViewModel mViewModel;
    /**
     * Parameter order is alphabetical by field name (mask, list, refresh layout, tabs), so the
     * subclass must pass its slots in this order.
     */
    protected FragmentProgrammeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout mask
        , RecyclerView myRecycleView
        , SmartRefreshLayout refreshLayout
        , XTabLayout tabLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mask = mask;
        this.myRecycleView = myRecycleView;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
    }
    public abstract void setViewModel(@Nullable ProgrammeFragmentViewModel ViewModel);
    @Nullable
    public ProgrammeFragmentViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot false, root only lends layout parameters and the caller adds the view
     * itself.
     */
    @NonNull
    public static FragmentProgrammeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProgrammeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentProgrammeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_programme, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent view, so the returned root is detached.
     */
    @NonNull
    public static FragmentProgrammeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProgrammeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentProgrammeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_programme, null, false, component);
    }
    /**
     * Wraps an already inflated view tree instead of inflating a new one.
     */
    public static FragmentProgrammeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProgrammeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_programme.
        return (FragmentProgrammeBinding)bind(component, view, R.layout.fragment_programme);
    }
}
