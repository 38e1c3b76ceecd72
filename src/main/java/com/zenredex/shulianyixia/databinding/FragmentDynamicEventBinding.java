/*
 * Declares the typed binding for the fragment_dynamic_event layout: it holds final references to
 * its recycler view, keyboard-panel switch root and panel, and refresh layout, plus the bindable
 * view model. The static inflate and bind methods resolve the layout and hand back a concrete
 * binding, with the shorter overloads filling in the default DataBindingComponent.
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

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentDynamicEventBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dynamicRecyclerView;

  @NonNull
  public final KPSwitchRootLinearLayout kpSwichRoot;

  @NonNull
  public final KPSwitchFSPanelLinearLayout panelRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Set only through the concrete setViewModel, which also schedules the views to be refreshed
   * from it.
   */
  @Bindable
  protected CalendarFragmentViewModel mViewModel;

  /**
   * Subclasses pass the views pulled from the inflated hierarchy and the number of observable
   * fields they watch; the views are fixed for the binding's lifetime.
   */
  protected FragmentDynamicEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dynamicRecyclerView, KPSwitchRootLinearLayout kpSwichRoot,
      KPSwitchFSPanelLinearLayout panelRoot, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicRecyclerView = dynamicRecyclerView;
    this.kpSwichRoot = kpSwichRoot;
    this.panelRoot = panelRoot;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable CalendarFragmentViewModel viewModel);

  @Nullable
  public CalendarFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDynamicEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, which inflates
    // R.layout.fragment_dynamic_event into root and attaches it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDynamicEventBinding>inflateInternal(inflater, R.layout.fragment_dynamic_event, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDynamicEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDynamicEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentDynamicEventBinding>inflateInternal(inflater, R.layout.fragment_dynamic_event, null, false, component);
  }

  public static FragmentDynamicEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDynamicEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (FragmentDynamicEventBinding)bind(component, view, R.layout.fragment_dynamic_event);
  }
}
