/*
 * Gives typed access to the twelve id-carrying views of the item_calendar_footer layout and holds
 * its CalendarEventDynamicItemViewModel variable. The views are three recycler views, two linear
 * layouts, five text views and two image views, all located once by the subclass and passed to the
 * protected constructor. Every public inflate or bind overload fills in DataBindingUtil's default
 * component and calls a deprecated overload. That overload hands R.layout.item_calendar_footer to
 * the library's inflateInternal or bind, so the library builds the concrete subclass. getViewModel
 * returns what that subclass's setViewModel stored.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.CalendarEventDynamicItemViewModel;

public abstract class ItemCalendarFooterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commentRcy;

  @NonNull
  public final RecyclerView dynamicRecyclerView;

  @NonNull
  public final LinearLayout itemCalendarFooterCommentLl;

  @NonNull
  public final LinearLayout itemCalendarFooterLikeLl;

  @NonNull
  public final TextView itemInformScore;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RecyclerView supportRecycleview;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userProfession;

  @NonNull
  public final TextView userProgress;

  @NonNull
  public final ImageView userSculpture;

  @Bindable
  protected CalendarEventDynamicItemViewModel mViewModel;

  /**
   * Parameters follow alphabetical field order rather than the slot order used in the subclass, so
   * the subclass must cast each slot to match this list. Two views of the same type swapped in the
   * call would still compile but land in the wrong fields.
   */
  protected ItemCalendarFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentRcy, RecyclerView dynamicRecyclerView,
      LinearLayout itemCalendarFooterCommentLl, LinearLayout itemCalendarFooterLikeLl,
      TextView itemInformScore, ImageView more, RecyclerView supportRecycleview, TextView time,
      TextView userName, TextView userProfession, TextView userProgress, ImageView userSculpture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentRcy = commentRcy;
    this.dynamicRecyclerView = dynamicRecyclerView;
    this.itemCalendarFooterCommentLl = itemCalendarFooterCommentLl;
    this.itemCalendarFooterLikeLl = itemCalendarFooterLikeLl;
    this.itemInformScore = itemInformScore;
    this.more = more;
    this.supportRecycleview = supportRecycleview;
    this.time = time;
    this.userName = userName;
    this.userProfession = userProfession;
    this.userProgress = userProgress;
    this.userSculpture = userSculpture;
  }

  public abstract void setViewModel(@Nullable CalendarEventDynamicItemViewModel viewModel);

  /**
   * Null until setViewModel is called with a model, and null again after it is called with null.
   */
  @Nullable
  public CalendarEventDynamicItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCalendarFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root immediately; with false, root only supplies
    // layout parameters and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_calendar_footer, root, attachToRoot);
   */
  @NonNull
  @Deprecated
  public static ItemCalendarFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarFooterBinding>inflateInternal(inflater, R.layout.item_calendar_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_calendar_footer, null, false);
   */
  @NonNull
  @Deprecated
  public static ItemCalendarFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarFooterBinding>inflateInternal(inflater, R.layout.item_calendar_footer, null, false, component);
  }

  public static ItemCalendarFooterBinding bind(@NonNull View view) {
    // For a view already inflated from item_calendar_footer without data binding; the cast below
    // holds only for that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent())
   */
  @Deprecated
  public static ItemCalendarFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCalendarFooterBinding)bind(component, view, R.layout.item_calendar_footer);
  }
}
