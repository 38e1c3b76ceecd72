/*
 * Abstract binding for the activity_my_group_chat layout. It holds the layout's RecyclerView,
 * SmartRefreshLayout and TitlebarView plus the bound MyGroupChatViewModel. The static inflate and
 * bind factories all pass the same layout id to ViewDataBinding, which returns the concrete
 * subclass. setViewModel is left to that subclass, which decides how a new model triggers
 * rebinding.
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
import com.zenredex.shulianyixia.viewmodels.MyGroupChatViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMyGroupChatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarView titlebarView;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; null until a model is
   * set.
   */
  @Bindable
  protected MyGroupChatViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The concrete class
   * passes three, one per LiveData it watches.
   */
  protected ActivityMyGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myRecycleView, SmartRefreshLayout refreshLayout, TitlebarView titlebarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecycleView = myRecycleView;
    this.refreshLayout = refreshLayout;
    this.titlebarView = titlebarView;
  }

  public abstract void setViewModel(@Nullable MyGroupChatViewModel viewModel);

  @Nullable
  public MyGroupChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the usual entry point when no custom component is
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root. The layout id decides which
    // subclass inflateInternal creates.
    return ViewDataBinding.<ActivityMyGroupChatBinding>inflateInternal(inflater, R.layout.activity_my_group_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent.
    return ViewDataBinding.<ActivityMyGroupChatBinding>inflateInternal(inflater, R.layout.activity_my_group_chat, null, false, component);
  }

  public static ActivityMyGroupChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyGroupChatBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_my_group_chat, since the cast relies on that.
    return (ActivityMyGroupChatBinding)bind(component, view, R.layout.activity_my_group_chat);
  }
}
