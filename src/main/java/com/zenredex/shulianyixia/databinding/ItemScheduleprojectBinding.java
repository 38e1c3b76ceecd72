/*
 * Declares the typed holder for the item_scheduleproject layout. It has two text views, three
 * image views, a protected view model slot and static factories. inflate builds a new tree from
 * that layout, and bind wraps an existing view. Overloads without a component fall back to
 * DataBindingUtil's default component, and the subclass implements setViewModel to push model data
 * into the views.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ScheduleProjectItemViewModel;

public abstract class ItemScheduleprojectBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageView position;

  @NonNull
  public final ImageView rightIv;

  /**
   * Read through getViewModel and written only by the subclass setter, so it is null before the
   * first setViewModel call.
   */
  @Bindable
  protected ScheduleProjectItemViewModel mViewModel;

  /**
   * Stores the views found by the subclass in final fields, so later code can use them without
   * another lookup.
   */
  protected ItemScheduleprojectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, TextView content, ImageView leftIv, ImageView position, ImageView rightIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.content = content;
    this.leftIv = leftIv;
    this.position = position;
    this.rightIv = rightIv;
  }

  public abstract void setViewModel(@Nullable ScheduleProjectItemViewModel viewModel);

  @Nullable
  public ScheduleProjectItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemScheduleprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduleprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only provides layout parameters and the new view is
    // returned unattached.
    return ViewDataBinding.<ItemScheduleprojectBinding>inflateInternal(inflater, R.layout.item_scheduleproject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduleprojectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduleprojectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no container layout parameters and is not
    // attached.
    return ViewDataBinding.<ItemScheduleprojectBinding>inflateInternal(inflater, R.layout.item_scheduleproject, null, false, component);
  }

  public static ItemScheduleprojectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduleprojectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_scheduleproject.
    return (ItemScheduleprojectBinding)bind(component, view, R.layout.item_scheduleproject);
  }
}
