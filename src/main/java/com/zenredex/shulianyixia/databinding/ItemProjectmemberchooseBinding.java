/*
 * Declares the typed holder for the item_projectmemberchoose layout. It has five public view
 * references, a protected view model slot and static factories. The inflate overloads build a new
 * view tree from that layout and may attach it to a parent. The bind overloads wrap a view that
 * already exists. Overloads without a component pass DataBindingUtil's default component, and a
 * concrete subclass supplies setViewModel and decides how a model reaches the views.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ProjectMemberChooseItemViewModel;

public abstract class ItemProjectmemberchooseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView position;

  @NonNull
  public final TextView tagConfig;

  /**
   * Returned by getViewModel and written only by subclasses through setViewModel, so it is null
   * until a model is set.
   */
  @Bindable
  protected ProjectMemberChooseItemViewModel mViewModel;

  /**
   * Takes views the subclass has already found and keeps them in final fields, so each reference
   * stays fixed for the life of the binding.
   */
  protected ItemProjectmemberchooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ImageView leftIv, TextView name, ImageView position, TextView tagConfig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.leftIv = leftIv;
    this.name = name;
    this.position = position;
    this.tagConfig = tagConfig;
  }

  public abstract void setViewModel(@Nullable ProjectMemberChooseItemViewModel viewModel);

  @Nullable
  public ProjectMemberChooseItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemProjectmemberchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectmemberchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives the inflated view its layout parameters and the
    // view is not added to the parent.
    return ViewDataBinding.<ItemProjectmemberchooseBinding>inflateInternal(inflater, R.layout.item_projectmemberchoose, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProjectmemberchooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProjectmemberchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached anywhere and gets no layout
    // parameters from a container.
    return ViewDataBinding.<ItemProjectmemberchooseBinding>inflateInternal(inflater, R.layout.item_projectmemberchoose, null, false, component);
  }

  public static ItemProjectmemberchooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProjectmemberchooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view was inflated from item_projectmemberchoose.
    return (ItemProjectmemberchooseBinding)bind(component, view, R.layout.item_projectmemberchoose);
  }
}
