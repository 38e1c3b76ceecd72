/*
 * Declares the view fields and viewModel holder for the first schedule-building layout, a
 * container LinearLayout and a TitlebarView, along with static entry points that inflate or bind
 * R.layout.activity_schedule_build__project. Overloads without a component fill in
 * DataBindingUtil's default and defer to the deprecated variants, which call the library directly.
 * The concrete subclass supplies setViewModel.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ScheduleBuildProjectViewModel;

public abstract class ActivityScheduleBuildProjectBinding extends ViewDataBinding {
    /**
     * Final and set once by the constructor from views found in the layout.
     */
    public final LinearLayout containerLayout;
    public final TitlebarView titlebarView;
    /**
     * Null until setViewModel stores a model. getViewModel returns the stored reference.
     */
    @Bindable
    protected ScheduleBuildProjectViewModel mViewModel;

    protected ActivityScheduleBuildProjectBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout containerLayout, TitlebarView titlebarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titlebarView = titlebarView;
    }

    public abstract void setViewModel(ScheduleBuildProjectViewModel viewModel);

    public ScheduleBuildProjectViewModel getViewModel() {
        return mViewModel;
    }

    public static ActivityScheduleBuildProjectBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @Deprecated
    public static ActivityScheduleBuildProjectBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityScheduleBuildProjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule_build__project, root, attachToRoot, component);
    }

    public static ActivityScheduleBuildProjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, leaving the caller to add the returned root
     * view.
     */
    @Deprecated
    public static ActivityScheduleBuildProjectBinding inflate(LayoutInflater inflater,
        Object component) {
        return (ActivityScheduleBuildProjectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule_build__project, null, false, component);
    }

    public static ActivityScheduleBuildProjectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever binding the library returns for this view and layout id.
     */
    @Deprecated
    public static ActivityScheduleBuildProjectBinding bind(View view,
        Object component) {
        return (ActivityScheduleBuildProjectBinding)bind(component, view, R.layout.activity_schedule_build__project);
    }
}
