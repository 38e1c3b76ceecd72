/*
 * Gives typed access to the item_eventdetail_time layout: a createBy TextView, a note ImageView
 * and a note TextView as public final fields, with a slot for an EventDetailTimeItemViewModel.
 * ItemEventdetailTimeBindingImpl provides setViewModel and maps the views into these fields. All
 * inflate and bind overloads reach the data binding library with R.layout.item_eventdetail_time.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.zenredex.shulianyixia.viewmodels.EventDetailTimeItemViewModel;

/**
 * Callers read the three views from these fields and attach the row model through setViewModel.
 */
public abstract class ItemEventdetailTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView createBy;

  @NonNull
  public final ImageView noteIv;

  @NonNull
  public final TextView noteTv;

  @Bindable
  protected EventDetailTimeItemViewModel mViewModel;

  /**
   * Arguments come in field-name order, createBy, noteIv, noteTv, which differs from the slot
   * order the subclass maps them from.
   */
  protected ItemEventdetailTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createBy, ImageView noteIv, TextView noteTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createBy = createBy;
    this.noteIv = noteIv;
    this.noteTv = noteTv;
  }

  /**
   * Abstract so the concrete binding decides how the model, which may be null, is held.
   */
  public abstract void setViewModel(@Nullable EventDetailTimeItemViewModel viewModel);

  @Nullable
  public EventDetailTimeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEventdetailTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot chooses between adding to root and only taking
    // layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventdetailTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form; the layout id selects which binding inflateInternal creates.
    return ViewDataBinding.<ItemEventdetailTimeBinding>inflateInternal(inflater, R.layout.item_eventdetail_time, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventdetailTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventdetailTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root.
    return ViewDataBinding.<ItemEventdetailTimeBinding>inflateInternal(inflater, R.layout.item_eventdetail_time, null, false, component);
  }

  public static ItemEventdetailTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventdetailTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from item_eventdetail_time; the cast holds only if the view came from
    // that layout.
    return (ItemEventdetailTimeBinding)bind(component, view, R.layout.item_eventdetail_time);
  }
}
