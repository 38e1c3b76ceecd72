/*
 * Abstract binding for the activity_personal_center layout that exposes ten views as final fields
 * and holds a bindable PersonalCenterViewModel. The views are the avatar row and image, the
 * nickname and telephone text with their titles, the tag-config row, the quit-login row and the
 * title bar. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing view. The variants without a component pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is left to the concrete subclass, and
 * getViewModel returns whatever that subclass stored.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.PersonalCenterViewModel;

public abstract class ActivityPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout changeAvater;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout quitLogin;

  @NonNull
  public final RelativeLayout tagConfig;

  @NonNull
  public final TextView telephone;

  @NonNull
  public final TextView telephoneTitle;

  @NonNull
  public final TitlebarView titlebarView;

  @NonNull
  public final ImageView userAvater;

  @NonNull
  public final TextView userAvaterTitle;

  /**
   * Null until the subclass setter assigns it.
   */
  @Bindable
  protected PersonalCenterViewModel mViewModel;

  /**
   * Views arrive in alphabetical field order, not layout order, so the subclass must pass each one
   * from the binding slot that matches its id.
   */
  protected ActivityPersonalCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout changeAvater, TextView nameTitle, TextView nickname,
      LinearLayout quitLogin, RelativeLayout tagConfig, TextView telephone, TextView telephoneTitle,
      TitlebarView titlebarView, ImageView userAvater, TextView userAvaterTitle) {
    // _localFieldCount tells the base class how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.changeAvater = changeAvater;
    this.nameTitle = nameTitle;
    this.nickname = nickname;
    this.quitLogin = quitLogin;
    this.tagConfig = tagConfig;
    this.telephone = telephone;
    this.telephoneTitle = telephoneTitle;
    this.titlebarView = titlebarView;
    this.userAvater = userAvater;
    this.userAvaterTitle = userAvaterTitle;
  }

  /**
   * The subclass decides how the model is stored and whether a rebind follows.
   */
  public abstract void setViewModel(@Nullable PersonalCenterViewModel viewModel);

  @Nullable
  public PersonalCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a root with attachToRoot false lets it supply layout parameters without the inflated
    // view being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_personal_center and returns the binding created
    // for its root, typed by the explicit type argument.
    return ViewDataBinding.<ActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.activity_personal_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityPersonalCenterBinding>inflateInternal(inflater, R.layout.activity_personal_center, null, false, component);
  }

  public static ActivityPersonalCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPersonalCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class the mapper builds, which this cast relies on.
    return (ActivityPersonalCenterBinding)bind(component, view, R.layout.activity_personal_center);
  }
}
