/*
 * Declares the login layout's views as final fields together with a bindable LoginViewModel, and
 * provides static inflate and bind factories. Every factory ends in the data binding library using
 * R.layout.activity_main; the overloads without a component pass DataBindingUtil's default
 * component. A concrete subclass supplies setViewModel and the change tracking.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.LoginViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @Bindable
  protected LoginViewModel mViewModel;

  public final EditText account;

  public final View divide1;

  public final View divide2;

  public final SuperTextView login;

  public final ImageView loginTopBg;

  public final EditText password;

  /**
   * The views come already resolved from the subclass; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText account, View divide1, View divide2, SuperTextView login, ImageView loginTopBg,
      EditText password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.divide1 = divide1;
    this.divide2 = divide2;
    this.login = login;
    this.loginTopBg = loginTopBg;
    this.password = password;
  }

  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below, supplying the component that DataBindingUtil currently has
    // set as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the library maps activity_main to an ActivityMainBinding type.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the inflated view is left detached for the caller
    // to place.
    return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityMainBinding bind(View view, Object component) {
    // Wraps a view that was already inflated from activity_main instead of inflating a new one.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
