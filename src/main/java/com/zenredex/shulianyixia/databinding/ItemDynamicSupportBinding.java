/*
 * Gives typed access to the item_dynamic_support layout: a product ImageView and the
 * ConstraintLayout that ItemDynamicSupportBindingImpl takes from slot 0, which is the layout's
 * root. It also holds a DynamicItemProductModel slot. The static inflate and bind overloads all
 * resolve through the data binding library using R.layout.item_dynamic_support. The forms without
 * a component argument delegate to the deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.DynamicItemProductModel;

/**
 * Callers use productIv and rootLayout directly instead of searching the view tree, and set the
 * model through setViewModel.
 */
public abstract class ItemDynamicSupportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productIv;

  /**
   * Holds the layout's root view itself, so callers can reach the outer container without
   * getRoot() and a cast.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected DynamicItemProductModel mViewModel;

  /**
   * The concrete subclass passes 0 for _localFieldCount because it observes no fields; both views
   * come from the mapped tree.
   */
  protected ItemDynamicSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productIv, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productIv = productIv;
    this.rootLayout = rootLayout;
  }

  /**
   * Left abstract so the concrete binding controls how the model is kept; null is accepted.
   */
  public abstract void setViewModel(@Nullable DynamicItemProductModel viewModel);

  @Nullable
  public DynamicItemProductModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDynamicSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component; attachToRoot decides whether
    // the new views join root or root only shapes their layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated variant; the layout id tells inflateInternal which binding type to construct.
    return ViewDataBinding.<ItemDynamicSupportBinding>inflateInternal(inflater, R.layout.item_dynamic_support, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root is detached.
    return ViewDataBinding.<ItemDynamicSupportBinding>inflateInternal(inflater, R.layout.item_dynamic_support, null, false, component);
  }

  public static ItemDynamicSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding of item_dynamic_support over a view that already exists; the cast assumes
    // the view came from that layout.
    return (ItemDynamicSupportBinding)bind(component, view, R.layout.item_dynamic_support);
  }
}
