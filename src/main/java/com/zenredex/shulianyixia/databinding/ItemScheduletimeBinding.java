/*
 * Declares the typed holder for the item_scheduletime layout. It exposes one text view, one image
 * view, a protected view model slot and static factories. inflate creates the tree from that
 * layout, and bind wraps an existing view. Overloads without a component use DataBindingUtil's
 * default component, and the subclass implements setViewModel.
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
import com.zenredex.shulianyixia.viewmodels.ScheduleTimeItemViewModel;

public abstract class ItemScheduletimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView time;

  /**
   * Returned by getViewModel; only the subclass setter writes it, so it stays null until a model
   * is set.
   */
  @Bindable
  protected ScheduleTimeItemViewModel mViewModel;

  /**
   * Keeps the two views found by the subclass in final fields that stay fixed for the life of the
   * binding.
   */
  protected ItemScheduletimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView rightIv, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightIv = rightIv;
    this.time = time;
  }

  public abstract void setViewModel(@Nullable ScheduleTimeItemViewModel viewModel);

  @Nullable
  public ScheduleTimeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemScheduletimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduletimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout parameters only and the view comes back
    // unattached.
    return ViewDataBinding.<ItemScheduletimeBinding>inflateInternal(inflater, R.layout.item_scheduletime, root, attachToRoot, component);
  }

  @NonNull
  public static ItemScheduletimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemScheduletimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated root has no container layout parameters.
    return ViewDataBinding.<ItemScheduletimeBinding>inflateInternal(inflater, R.layout.item_scheduletime, null, false, component);
  }

  public static ItemScheduletimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemScheduletimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_scheduletime.
    return (ItemScheduletimeBinding)bind(component, view, R.layout.item_scheduletime);
  }
}
