/*
 * Declares the typed binding for the fragment_event layout, holding final references to its three
 * text views, the recycler view and the refresh layout, plus the bindable EventFragmentViewModel.
 * The static inflate and bind methods create or attach a binding for that layout, the shorter
 * overloads supplying the default DataBindingComponent.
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
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.EventFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentEventBinding extends ViewDataBinding {
  @NonNull
  public final TextView allNode;

  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final TextView newPreview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView timeState;

  @Bindable
  protected EventFragmentViewModel mViewModel;

  /**
   * Views are assigned once from the inflated hierarchy; _localFieldCount tells the base class how
   * many observable fields the subclass watches.
   */
  protected FragmentEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allNode, RecyclerView myRecycleView, TextView newPreview,
      SmartRefreshLayout refreshLayout, TextView timeState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allNode = allNode;
    this.myRecycleView = myRecycleView;
    this.newPreview = newPreview;
    this.refreshLayout = refreshLayout;
    this.timeState = timeState;
  }

  public abstract void setViewModel(@Nullable EventFragmentViewModel viewModel);

  @Nullable
  public EventFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument form, which inflates
    // R.layout.fragment_event and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEventBinding>inflateInternal(inflater, R.layout.fragment_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view.
    return ViewDataBinding.<FragmentEventBinding>inflateInternal(inflater, R.layout.fragment_event, null, false, component);
  }

  public static FragmentEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_event rather than inflating a new one.
    return (FragmentEventBinding)bind(component, view, R.layout.fragment_event);
  }
}
