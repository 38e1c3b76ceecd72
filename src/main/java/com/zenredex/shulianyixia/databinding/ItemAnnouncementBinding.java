/*
 * Gives typed access to the address text view of the item_announcement layout and holds its
 * AnnouncementItemViewModel variable. The inflate and bind overloads differ only in how they
 * handle the parent and the component. Each public one fills in DataBindingUtil's default
 * component and forwards to a deprecated one, which asks the library's inflateInternal or bind to
 * build the concrete subclass for R.layout.item_announcement. getViewModel returns what the
 * subclass's setViewModel stored, or null before that.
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
import com.zenredex.shulianyixia.viewmodels.AnnouncementItemViewModel;

public abstract class ItemAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @Bindable
  protected AnnouncementItemViewModel mViewModel;

  /**
   * Only address is exposed as a field here; the root linear layout is kept privately by
   * ItemAnnouncementBindingImpl.
   */
  protected ItemAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
  }

  public abstract void setViewModel(@Nullable AnnouncementItemViewModel viewModel);

  @Nullable
  public AnnouncementItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout parameters and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_announcement, root, attachToRoot);
   */
  @NonNull
  @Deprecated
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAnnouncementBinding>inflateInternal(inflater, R.layout.item_announcement, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(
   *   DataBindingUtil.getDefaultComponent(), R.layout.item_announcement, null, false);
   */
  @NonNull
  @Deprecated
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAnnouncementBinding>inflateInternal(inflater, R.layout.item_announcement, null, false, component);
  }

  public static ItemAnnouncementBinding bind(@NonNull View view) {
    // For a view inflated without data binding, such as one from a plain LayoutInflater; the view
    // must come from item_announcement for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, DataBindingUtil.getDefaultComponent())
   */
  @Deprecated
  public static ItemAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAnnouncementBinding)bind(component, view, R.layout.item_announcement);
  }
}
