/*
 * Abstract binding for the fragment_find layout. It holds final references to two LinearLayouts
 * and a com.tencent.smtt.sdk WebView, plus a bindable FindFragmentViewModel slot. Every static
 * factory ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_find. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). A subclass supplies
 * setViewModel, and getViewModel returns whatever that setter stored, which is null until then.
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
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.FindFragmentViewModel;
import com.tencent.smtt.sdk.WebView;

public abstract class FragmentFindBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headLl;

  @NonNull
  public final LinearLayout nodate;

  @NonNull
  public final WebView webView;

  @Bindable
  protected FindFragmentViewModel mViewModel;

  /**
   * Only stores the views the subclass located; _localFieldCount tells ViewDataBinding how many
   * observable fields the subclass watches.
   */
  protected FragmentFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headLl, LinearLayout nodate, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headLl = headLl;
    this.nodate = nodate;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable FindFragmentViewModel viewModel);

  @Nullable
  public FindFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated tree is returned unattached, and root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent-derived layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<FragmentFindBinding>inflateInternal(inflater, R.layout.fragment_find, null, false, component);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFindBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an already inflated fragment_find layout.
    return (FragmentFindBinding)bind(component, view, R.layout.fragment_find);
  }
}
