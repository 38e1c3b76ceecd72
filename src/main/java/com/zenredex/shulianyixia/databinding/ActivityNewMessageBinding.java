/*
 * Abstract binding for the activity_new_message layout that holds final references to its
 * recycler, refresh layout and title bar, plus the bound NewMessageViewModel. The static inflate
 * overloads create the views through ViewDataBinding.inflateInternal with that layout id. The bind
 * overloads attach to a view that is already inflated. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent(). The concrete subclass implements setViewModel,
 * and getViewModel only returns what that setter stored in mViewModel.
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
import com.zenredex.shulianyixia.viewmodels.NewMessageViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityNewMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarView titlebarView;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected NewMessageViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view arguments
   * arrive already located in the inflated layout.
   */
  protected ActivityNewMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myRecycleView, SmartRefreshLayout refreshLayout, TitlebarView titlebarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecycleView = myRecycleView;
    this.refreshLayout = refreshLayout;
    this.titlebarView = titlebarView;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model also marks views dirty
   * and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable NewMessageViewModel viewModel);

  @Nullable
  public NewMessageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated root is not
   * added to it.
   */
  @NonNull
  public static ActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewMessageBinding>inflateInternal(inflater, R.layout.activity_new_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityNewMessageBinding>inflateInternal(inflater, R.layout.activity_new_message, null, false, component);
  }

  public static ActivityNewMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityNewMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the data-binding mapper choose which binding class to build for the view
    // before it is cast here.
    return (ActivityNewMessageBinding)bind(component, view, R.layout.activity_new_message);
  }
}
