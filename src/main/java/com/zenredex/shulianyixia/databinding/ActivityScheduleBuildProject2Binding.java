/*
 * Declares the view fields and viewModel holder for the second schedule-building layout, which
 * holds a RecyclerView, a SmartRefreshLayout and a TitlebarView, plus static inflate and bind
 * entry points. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones, which hand R.layout.activity_schedule_build__project2 to the library.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ScheduleBuildProjectSecondViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityScheduleBuildProject2Binding extends ViewDataBinding {
    public final RecyclerView myRecycleView;
    public final SmartRefreshLayout refreshLayout;
    public final TitlebarView titlebarView;
    /**
     * Stays null until a subclass's setViewModel stores it. getViewModel returns it unchanged.
     */
    @Bindable
    protected ScheduleBuildProjectSecondViewModel mViewModel;

    /**
     * The local field count from the subclass sizes the table of observed objects in
     * ViewDataBinding.
     */
    protected ActivityScheduleBuildProject2Binding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView myRecycleView, SmartRefreshLayout refreshLayout,
        TitlebarView titlebarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.refreshLayout = refreshLayout;
        this.titlebarView = titlebarView;
    }

    public abstract void setViewModel(ScheduleBuildProjectSecondViewModel viewModel);

    public ScheduleBuildProjectSecondViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityScheduleBuildProject2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @Deprecated
    public static ActivityScheduleBuildProject2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityScheduleBuildProject2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule_build__project2, root, attachToRoot, component);
    }

    public static ActivityScheduleBuildProject2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScheduleBuildProject2Binding inflate(LayoutInflater inflater,
        Object component) {
        return (ActivityScheduleBuildProject2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule_build__project2, null, false, component);
    }

    /**
     * Binds a view already inflated from the same layout id, using the default component.
     */
    public static ActivityScheduleBuildProject2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScheduleBuildProject2Binding bind(View view,
        Object component) {
        return (ActivityScheduleBuildProject2Binding)bind(component, view, R.layout.activity_schedule_build__project2);
    }
}
