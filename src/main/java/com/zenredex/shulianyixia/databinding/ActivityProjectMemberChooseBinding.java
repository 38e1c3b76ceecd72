/*
 * Base binding for the activity_project_member_choose layout: it holds the list, search box,
 * refresh layout and titlebar views plus the bindable ProjectMemberChooseViewModel, and leaves
 * setViewModel to a subclass. The static inflate and bind methods all pass into
 * ViewDataBinding.inflateInternal or bind with that layout id. They use the default
 * DataBindingComponent unless one is given, then cast the library's result to this type.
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
import android.widget.EditText;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityProjectMemberChooseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView myRecycleView;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final TitlebarView titlebarView;
    /**
     * Written only by a subclass's setViewModel. getViewModel returns it as is, so it is null
     * until a model is set.
     */
    @Bindable
    protected ProjectMemberChooseViewModel mViewModel;

    /**
     * The views arrive already located by the subclass, and _localFieldCount is the number of
     * observable slots that subclass uses.
     */
    protected ActivityProjectMemberChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
          , RecyclerView myRecycleView
          , EditText searchEditText
          , SmartRefreshLayout smartRefresh
          , TitlebarView titlebarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.searchEditText = searchEditText;
        this.smartRefresh = smartRefresh;
        this.titlebarView = titlebarView;
    }
    public abstract void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseViewModel viewModel);
    @Nullable
    public com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * root may be null; with attachToRoot true the inflated views are added to it.
     */
    @NonNull
    public static ActivityProjectMemberChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectMemberChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityProjectMemberChooseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_project_member_choose, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityProjectMemberChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so nothing is attached and no container layout params apply.
     */
    @NonNull
    @Deprecated
    public static ActivityProjectMemberChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityProjectMemberChooseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_project_member_choose, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    @NonNull
    public static ActivityProjectMemberChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectMemberChooseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityProjectMemberChooseBinding)bind(component, view, R.layout.activity_project_member_choose);
    }
}
