/*
 * Abstract binding for fragment_message that exposes an ImageView (addFriend), a LinearLayout
 * (headLl), a MyViewPager and an XTabLayout, plus a bindable MessageFragmentViewModel slot. That
 * slot is read through getViewModel and written by a subclass's setViewModel. The static inflate
 * and bind overloads all target R.layout.fragment_message. Those without a component argument
 * delegate with DataBindingUtil.getDefaultComponent(), while the ones taking a component call
 * ViewDataBinding directly.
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

import com.androidkun.xtablayout.XTabLayout;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.MyViewPager;
import com.zenredex.shulianyixia.viewmodels.MessageFragmentViewModel;

public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addFriend;

  @NonNull
  public final LinearLayout headLl;

  @NonNull
  public final MyViewPager myViewPager;

  @NonNull
  public final XTabLayout tabLayout;

  @Bindable
  protected MessageFragmentViewModel mViewModel;

  /**
   * Stores the four located views; the order is alphabetical by field name, so a subclass must
   * pass them in exactly this sequence.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addFriend, LinearLayout headLl, MyViewPager myViewPager, XTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriend = addFriend;
    this.headLl = headLl;
    this.myViewPager = myViewPager;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable MessageFragmentViewModel viewModel);

  @Nullable
  public MessageFragmentViewModel getViewModel() {
    // Null until the subclass's setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the view is returned detached, and root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the library maps to R.layout.fragment_message, cast to this type.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the root view comes back standalone.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an already inflated fragment_message layout.
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
