/*
 * Declares the binding for the fragment_schedule layout, exposing its MyViewPager and XTabLayout
 * as final fields and a bindable ScheduleFragmentViewModel whose setter the subclass supplies. The
 * static inflate and bind methods either inflate R.layout.fragment_schedule or bind an existing
 * view, and the non-deprecated forms pass DataBindingUtil's default component.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.MyViewPager;
import com.zenredex.shulianyixia.viewmodels.ScheduleFragmentViewModel;

public abstract class FragmentScheduleBinding extends ViewDataBinding {
  @Bindable
  protected ScheduleFragmentViewModel mViewModel;

  public final MyViewPager myViewPager;

  public final XTabLayout tabLayout;

  /**
   * The two view arguments come from the subclass's mapped view array, slots 3 and 2.
   */
  protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyViewPager myViewPager, XTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myViewPager = myViewPager;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable ScheduleFragmentViewModel viewModel);

  @Nullable
  public ScheduleFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_schedule into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, null, false, bindingComponent);
  }

  public static FragmentScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view already inflated from fragment_schedule rather than inflating a new one.
    return (FragmentScheduleBinding)bind(bindingComponent, view, R.layout.fragment_schedule);
  }
}
