/*
 * Gives typed access to the views of activity_event_member (a title bar, a SmartRefreshLayout and
 * a RecyclerView) and holds a slot for an EventMemberViewModel. The static inflate and bind
 * methods create or attach an instance through ViewDataBinding using that layout id. The subclass
 * supplies the views through the constructor and implements setViewModel.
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
import com.zenredex.shulianyixia.viewmodels.EventMemberViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityEventMemberBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView eventMemberRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarView titlebarView;

  /**
   * Written only by the subclass's setViewModel and null until a view model is set. The subclass's
   * binding pass never reads it.
   */
  @Bindable
  protected EventMemberViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount because it watches no observable fields. The three
   * views are stored exactly as passed.
   */
  protected ActivityEventMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView eventMemberRecycleView, SmartRefreshLayout refreshLayout,
      TitlebarView titlebarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventMemberRecycleView = eventMemberRecycleView;
    this.refreshLayout = refreshLayout;
    this.titlebarView = titlebarView;
  }

  public abstract void setViewModel(@Nullable EventMemberViewModel viewModel);

  @Nullable
  public EventMemberViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * If root is given it supplies layout params, and attachToRoot decides whether the inflated tree
   * is also added to root.
   */
  @NonNull
  public static ActivityEventMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with R.layout.activity_event_member, so the result is this
    // layout's binding.
    return ViewDataBinding.<ActivityEventMemberBinding>inflateInternal(inflater, R.layout.activity_event_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventMemberBinding>inflateInternal(inflater, R.layout.activity_event_member, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_event_member rather than inflating a new one.
   * The view must come from that layout, because the result is cast to this type.
   */
  public static ActivityEventMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventMemberBinding)bind(component, view, R.layout.activity_event_member);
  }
}
