/*
 * Abstract binding for the activity_add_member layout. It holds final references to the invite
 * text, the list, the refresh container and the title bar, and stores the bound
 * AddMemberViewModel, which a subclass assigns in setViewModel. Every static inflate and bind
 * helper ends in inflateInternal or the base bind with R.layout.activity_add_member. The overloads
 * that take no component pass DataBindingUtil's default component instead.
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
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.AddMemberViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAddMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView inviteUser;

  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitlebarView titlebarView;

  /**
   * Protected so the implementing subclass can assign it in setViewModel; getViewModel only reads
   * it and returns null until a view model is set.
   */
  @Bindable
  protected AddMemberViewModel mViewModel;

  protected ActivityAddMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView inviteUser, RecyclerView myRecycleView, SmartRefreshLayout refreshLayout,
      TitlebarView titlebarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteUser = inviteUser;
    this.myRecycleView = myRecycleView;
    this.refreshLayout = refreshLayout;
    this.titlebarView = titlebarView;
  }

  public abstract void setViewModel(@Nullable AddMemberViewModel viewModel);

  @Nullable
  public AddMemberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; root also supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_add_member, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddMemberBinding>inflateInternal(inflater, R.layout.activity_add_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_add_member, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddMemberBinding>inflateInternal(inflater, R.layout.activity_add_member, null, false, component);
  }

  public static ActivityAddMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAddMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches or creates the binding for an already inflated view against the activity_add_member
    // layout id, then narrows it to this type.
    return (ActivityAddMemberBinding)bind(component, view, R.layout.activity_add_member);
  }
}
