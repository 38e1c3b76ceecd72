/*
 * Gives typed access to the item_dynamic_score layout: a name TextView and a RatingBar as public
 * final fields, plus a slot for a DynamicScoreItemViewModel. Every static inflate or bind call
 * ends in the data binding library's inflateInternal or bind with R.layout.item_dynamic_score, and
 * ItemDynamicScoreBindingImpl provides setViewModel and the view lookup. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so callers can leave the
 * component out.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.DynamicScoreItemViewModel;

/**
 * Callers reach the views through the two final fields rather than findViewById, and set the item
 * model through setViewModel.
 */
public abstract class ItemDynamicScoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemDynamicScoreName;

  @NonNull
  public final RatingBar itemDynamicScoreRattingBar;

  @Bindable
  protected DynamicScoreItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the concrete
   * subclass passes 0; the two views have already been found in the inflated tree by the time they
   * are stored.
   */
  protected ItemDynamicScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemDynamicScoreName, RatingBar itemDynamicScoreRattingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDynamicScoreName = itemDynamicScoreName;
    this.itemDynamicScoreRattingBar = itemDynamicScoreRattingBar;
  }

  /**
   * Abstract so the concrete binding decides how a new model is kept; the parameter may be null.
   */
  public abstract void setViewModel(@Nullable DynamicScoreItemViewModel viewModel);

  @Nullable
  public DynamicScoreItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemDynamicScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated views are added to root,
    // otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated in favour of the default-component overload; the layout id passed here is what
    // tells inflateInternal which binding to build.
    return ViewDataBinding.<ItemDynamicScoreBinding>inflateInternal(inflater, R.layout.item_dynamic_score, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view receives no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached
    // anywhere.
    return ViewDataBinding.<ItemDynamicScoreBinding>inflateInternal(inflater, R.layout.item_dynamic_score, null, false, component);
  }

  public static ItemDynamicScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for a binding of item_dynamic_score over an existing view; the cast assumes
    // the view was inflated from that layout.
    return (ItemDynamicScoreBinding)bind(component, view, R.layout.item_dynamic_score);
  }
}
