/*
 * Gives typed access to the views of the activity_home layout, including a MyViewPager, several
 * LinearLayouts, ImageViews and TextViews, and a SuperTextView field named unread. It also holds a
 * HomeViewModel slot. The static inflate and bind methods build an instance for this one layout id
 * through ViewDataBinding, using DataBindingUtil's default component when none is passed. An
 * implementing subclass supplies the views through the constructor and implements setViewModel.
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

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.MyViewPager;
import com.zenredex.shulianyixia.viewmodels.HomeViewModel;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLy;

  @NonNull
  public final LinearLayout createLl;

  @NonNull
  public final ImageView findIv;

  @NonNull
  public final LinearLayout findLy;

  @NonNull
  public final TextView findTitle;

  @NonNull
  public final ImageView messageIv;

  @NonNull
  public final RelativeLayout messageLy;

  @NonNull
  public final LinearLayout messageLyLl;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final LinearLayout mineLy;

  @NonNull
  public final TextView mineTitle;

  @NonNull
  public final MyViewPager myViewPager;

  @NonNull
  public final LinearLayout scheduleLy;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final ImageView scheduleTv;

  @NonNull
  public final SuperTextView unread;

  /**
   * Holds the last view model passed to setViewModel and is null until then. It is protected so
   * the implementing subclass can write it.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Views arrive by position, in the same order as the fields, and each is stored once in a final
   * field. _localFieldCount tells the base class how many observable sources the subclass
   * registers.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLy, LinearLayout createLl, ImageView findIv, LinearLayout findLy,
      TextView findTitle, ImageView messageIv, RelativeLayout messageLy, LinearLayout messageLyLl,
      TextView messageTitle, ImageView mineIv, LinearLayout mineLy, TextView mineTitle,
      MyViewPager myViewPager, LinearLayout scheduleLy, TextView scheduleTitle,
      ImageView scheduleTv, SuperTextView unread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLy = bottomLy;
    this.createLl = createLl;
    this.findIv = findIv;
    this.findLy = findLy;
    this.findTitle = findTitle;
    this.messageIv = messageIv;
    this.messageLy = messageLy;
    this.messageLyLl = messageLyLl;
    this.messageTitle = messageTitle;
    this.mineIv = mineIv;
    this.mineLy = mineLy;
    this.mineTitle = mineTitle;
    this.myViewPager = myViewPager;
    this.scheduleLy = scheduleLy;
    this.scheduleTitle = scheduleTitle;
    this.scheduleTv = scheduleTv;
    this.unread = unread;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_home with the given parent. As with LayoutInflater, root supplies layout
    // parameters and receives the view only when attachToRoot is true.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root carries no container layout parameters and the
    // caller must attach it.
    return ViewDataBinding.<ActivityHomeBinding>inflateInternal(inflater, R.layout.activity_home, null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    // Uses the default component, the same one used by the inflate overloads that take no
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a hierarchy inflated from activity_home.
    return (ActivityHomeBinding)bind(component, view, R.layout.activity_home);
  }
}
