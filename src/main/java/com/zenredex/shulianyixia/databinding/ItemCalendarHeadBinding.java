/*
 * Gives typed access to the navigationTag, state and time text views of the item_calendar_head
 * layout and holds its CalendarItemHeadViewModel variable. Each public inflate or bind overload
 * supplies DataBindingUtil's default component and forwards to a deprecated overload. That
 * overload passes R.layout.item_calendar_head to the library's inflateInternal or bind, so the
 * library builds the concrete subclass. A subclass implements setViewModel to fill mViewModel,
 * which getViewModel returns, or null until it is set.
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
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.CalendarItemHeadViewModel;

public abstract class ItemCalendarHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView navigationTag;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView time;

  @Bindable
  protected CalendarItemHeadViewModel mViewModel;

  /**
   * The three text views arrive already located by the subclass; since all share one type, passing
   * them in the wrong order would compile but bind the wrong views.
   */
  protected ItemCalendarHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView navigationTag, TextView state, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationTag = navigationTag;
    this.state = state;
    this.time = time;
  }

  public abstract void setViewModel(@Nullable CalendarItemHeadViewModel viewModel);

  @Nullable
  public CalendarItemHeadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCalendarHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view joins root at once; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_calendar_head, root, attachToRoot);
   */
  @NonNull
  @Deprecated
  public static ItemCalendarHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarHeadBinding>inflateInternal(inflater, R.layout.item_calendar_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_calendar_head, null, false);
   */
  @NonNull
  @Deprecated
  public static ItemCalendarHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarHeadBinding>inflateInternal(inflater, R.layout.item_calendar_head, null, false, component);
  }

  public static ItemCalendarHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent())
   */
  @Deprecated
  public static ItemCalendarHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_calendar_head for this cast to hold.
    return (ItemCalendarHeadBinding)bind(component, view, R.layout.item_calendar_head);
  }
}
