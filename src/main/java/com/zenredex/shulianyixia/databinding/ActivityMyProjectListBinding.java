/*
 * Abstract binding for the activity_my_project_list layout. It exposes the layout's list, refresh
 * layout and title bar and holds a MyProjectListViewModel. Every static factory passes the layout
 * id to ViewDataBinding, which returns the binding registered for that layout. The subclass
 * implements setViewModel and so controls how a new model reaches the views.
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

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.MyProjectListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMyProjectListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarView titlebarView;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it as it is.
   */
  @Bindable
  protected MyProjectListViewModel mViewModel;

  /**
   * Stores the three views the subclass resolved. _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected ActivityMyProjectListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myRecycleView, SmartRefreshLayout refreshLayout, TitlebarView titlebarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecycleView = myRecycleView;
    this.refreshLayout = refreshLayout;
    this.titlebarView = titlebarView;
  }

  /**
   * Abstract so the subclass decides whether a new model marks bindings dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable MyProjectListViewModel viewModel);

  @Nullable
  public MyProjectListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. Either way the layout id stays
    // fixed, so the result is always this binding type.
    return ViewDataBinding.<ActivityMyProjectListBinding>inflateInternal(inflater, R.layout.activity_my_project_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivityMyProjectListBinding>inflateInternal(inflater, R.layout.activity_my_project_list, null, false, component);
  }

  public static ActivityMyProjectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProjectListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_my_project_list for the cast to hold.
    return (ActivityMyProjectListBinding)bind(component, view, R.layout.activity_my_project_list);
  }
}
