/*
 * Gives typed access to the product image view and root linear layout of
 * item_calendar_dynamic_support and holds its DynamicItemProductModel variable. Each public
 * inflate or bind overload adds DataBindingUtil's default component and forwards to a deprecated
 * overload. That overload calls the library's inflateInternal or bind with this layout id, so the
 * library returns the concrete subclass. A subclass implements setViewModel, and getViewModel
 * reads back the mViewModel field it fills, which is null until then.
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
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.DynamicItemProductModel;

public abstract class ItemCalendarDynamicSupportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productIv;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected DynamicItemProductModel mViewModel;

  /**
   * Both views, including the root, are found by the subclass before this runs and are stored here
   * as final fields that stay fixed for the life of the binding.
   */
  protected ItemCalendarDynamicSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView productIv, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productIv = productIv;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable DynamicItemProductModel viewModel);

  @Nullable
  public DynamicItemProductModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCalendarDynamicSupportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_calendar_dynamic_support, root, attachToRoot);
   */
  @NonNull
  @Deprecated
  public static ItemCalendarDynamicSupportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is the parent that will hold the view; with attachToRoot false it only supplies layout
    // parameters and the view stays unattached.
    return ViewDataBinding.<ItemCalendarDynamicSupportBinding>inflateInternal(inflater, R.layout.item_calendar_dynamic_support, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarDynamicSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a parent and
    // the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_calendar_dynamic_support, null, false);
   */
  @NonNull
  @Deprecated
  public static ItemCalendarDynamicSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarDynamicSupportBinding>inflateInternal(inflater, R.layout.item_calendar_dynamic_support, null, false, component);
  }

  public static ItemCalendarDynamicSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent())
   */
  @Deprecated
  public static ItemCalendarDynamicSupportBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCalendarDynamicSupportBinding)bind(component, view, R.layout.item_calendar_dynamic_support);
  }
}
