/*
 * Gives typed access to the views of the activity_forgetpassword layout and holds the
 * ForgetPasswordViewModel bound to it. The static inflate and bind methods create an instance for
 * this one layout id through ViewDataBinding. They use DataBindingUtil's default component when
 * none is passed. The concrete subclass they return fills the view fields through the constructor
 * and implements setViewModel, so callers use the public fields in place of view lookups.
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
import android.widget.EditText;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ForgetPasswordViewModel;

public abstract class ActivityForgetpasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText account;

  @NonNull
  public final View divide1;

  @NonNull
  public final EditText password;

  @NonNull
  public final SuperTextView register;

  @NonNull
  public final EditText resetPassword;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final EditText verificationCode;

  /**
   * Holds the last view model passed to setViewModel and is null until then. It is protected so
   * the implementing subclass can write it and its text listener can read it.
   */
  @Bindable
  protected ForgetPasswordViewModel mViewModel;

  /**
   * Views arrive by position, in the same order as the fields, and each is stored once in a final
   * field. _localFieldCount tells the base class how many observable sources the subclass
   * registers, which is 1 for the forget-password implementation.
   */
  protected ActivityForgetpasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText account, View divide1, EditText password, SuperTextView register,
      EditText resetPassword, TextView sendMessage, EditText verificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.divide1 = divide1;
    this.password = password;
    this.register = register;
    this.resetPassword = resetPassword;
    this.sendMessage = sendMessage;
    this.verificationCode = verificationCode;
  }

  public abstract void setViewModel(@Nullable ForgetPasswordViewModel viewModel);

  @Nullable
  public ForgetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityForgetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_forgetpassword with the given parent. As with LayoutInflater, root
    // supplies layout parameters and receives the view only when attachToRoot is true.
    return ViewDataBinding.<ActivityForgetpasswordBinding>inflateInternal(inflater, R.layout.activity_forgetpassword, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root has no container layout parameters and the caller
    // must attach it.
    return ViewDataBinding.<ActivityForgetpasswordBinding>inflateInternal(inflater, R.layout.activity_forgetpassword, null, false, component);
  }

  public static ActivityForgetpasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetpasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a hierarchy inflated from activity_forgetpassword.
    return (ActivityForgetpasswordBinding)bind(component, view, R.layout.activity_forgetpassword);
  }
}
