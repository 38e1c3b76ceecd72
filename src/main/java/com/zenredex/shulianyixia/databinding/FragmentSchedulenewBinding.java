/*
 * Declares the binding for the fragment_schedulenew layout. It holds a bindable
 * CalendarFragmentViewModel plus final references to a bottom LinearLayout, a CalendarLayout, a
 * CalendarView, two TextViews, a RecyclerView and an ImageView, all set once in the constructor.
 * The subclass implements setViewModel. The static inflate and bind methods create the binding for
 * R.layout.fragment_schedulenew from an inflater or from an existing view, and the non-deprecated
 * forms use DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.CalendarFragmentViewModel;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class FragmentSchedulenewBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel and written by the subclass's setViewModel.
   */
  @Bindable
  protected CalendarFragmentViewModel mViewModel;

  public final LinearLayout bottomLy;

  public final CalendarLayout calendarLayout;

  public final CalendarView calendarView;

  public final TextView dateTime;

  public final RecyclerView recyclerView;

  public final TextView titles;

  public final ImageView today;

  /**
   * The view arguments arrive in the order the subclass casts them from its mapped view array, and
   * the local field count sets how many observables it can track.
   */
  protected FragmentSchedulenewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLy, CalendarLayout calendarLayout, CalendarView calendarView,
      TextView dateTime, RecyclerView recyclerView, TextView titles, ImageView today) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLy = bottomLy;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.dateTime = dateTime;
    this.recyclerView = recyclerView;
    this.titles = titles;
    this.today = today;
  }

  public abstract void setViewModel(@Nullable CalendarFragmentViewModel viewModel);

  @Nullable
  public CalendarFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSchedulenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchedulenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates fragment_schedulenew into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentSchedulenewBinding>inflateInternal(inflater, R.layout.fragment_schedulenew, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSchedulenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchedulenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller adds the returned root.
    return ViewDataBinding.<FragmentSchedulenewBinding>inflateInternal(inflater, R.layout.fragment_schedulenew, null, false, bindingComponent);
  }

  public static FragmentSchedulenewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchedulenewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view already inflated from fragment_schedulenew instead of inflating a new one.
    return (FragmentSchedulenewBinding)bind(bindingComponent, view, R.layout.fragment_schedulenew);
  }
}
