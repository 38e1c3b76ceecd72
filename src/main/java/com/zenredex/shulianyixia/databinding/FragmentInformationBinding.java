/*
 * Abstract binding for fragment_information that holds a RecyclerView and a SmartRefreshLayout
 * plus a bindable DynamicFragmentViewModel slot. The subclass's setViewModel stores the model, and
 * getViewModel returns that reference, which is null until set. The static factories inflate
 * R.layout.fragment_information or bind an existing root through ViewDataBinding.
 * DataBindingUtil.getDefaultComponent() fills in when no component is given.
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

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.DynamicFragmentViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentInformationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected DynamicFragmentViewModel mViewModel;

  /**
   * _localFieldCount is passed through unchanged; the subclass uses it for the three LiveData
   * fields it observes.
   */
  protected FragmentInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myRecycleView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myRecycleView = myRecycleView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable DynamicFragmentViewModel viewModel);

  @Nullable
  public DynamicFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the view is returned detached, and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library maps to R.layout.fragment_information, cast to this type.
    return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached.
    return ViewDataBinding.<FragmentInformationBinding>inflateInternal(inflater, R.layout.fragment_information, null, false, component);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an already inflated fragment_information layout.
    return (FragmentInformationBinding)bind(component, view, R.layout.fragment_information);
  }
}
