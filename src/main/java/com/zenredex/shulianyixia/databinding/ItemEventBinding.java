/*
 * Gives typed access to the item_event layout through eleven public final views: the header
 * RelativeLayout, the text and image views, a SuperTextView, a nested RecyclerView and the hasMore
 * LinearLayout. It also holds an EventItemModel slot. ItemEventBindingImpl supplies setViewModel
 * and decides which mapped slot feeds each constructor argument. Every static inflate and bind
 * overload resolves through the data binding library with R.layout.item_event. Those without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.EventItemModel;

/**
 * Exposes the views as fields so adapters can reach them, including the inner RecyclerView,
 * without findViewById.
 */
public abstract class ItemEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clock1;

  @NonNull
  public final ImageView clock2;

  @NonNull
  public final TextView event;

  /**
   * Typed as the library's SuperTextView rather than a plain TextView, so its extra API is
   * available without a cast.
   */
  @NonNull
  public final SuperTextView eventState;

  @NonNull
  public final TextView eventUserRResponse;

  @NonNull
  public final LinearLayout hasMore;

  @NonNull
  public final RelativeLayout itemEventHeadRl;

  /**
   * A nested list inside each event item; its adapter and layout manager are set outside this
   * binding.
   */
  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final TextView node;

  @NonNull
  public final ImageView task;

  @NonNull
  public final TextView time;

  @Bindable
  protected EventItemModel mViewModel;

  /**
   * The arguments follow field-name order, not the order of the views in the layout, so the
   * subclass must pass each mapped slot in this order; for example, clock1 comes first here but
   * sits in slot 6.
   */
  protected ItemEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clock1, ImageView clock2, TextView event, SuperTextView eventState,
      TextView eventUserRResponse, LinearLayout hasMore, RelativeLayout itemEventHeadRl,
      RecyclerView myRecycleView, TextView node, ImageView task, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clock1 = clock1;
    this.clock2 = clock2;
    this.event = event;
    this.eventState = eventState;
    this.eventUserRResponse = eventUserRResponse;
    this.hasMore = hasMore;
    this.itemEventHeadRl = itemEventHeadRl;
    this.myRecycleView = myRecycleView;
    this.node = node;
    this.task = task;
    this.time = time;
  }

  /**
   * Abstract so the concrete binding defines how a model, possibly null, is stored.
   */
  public abstract void setViewModel(@Nullable EventItemModel viewModel);

  @Nullable
  public EventItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is false, root is used only to build
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload; item_event's layout id is what selects this binding inside
    // inflateInternal.
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, leaving the returned root unattached.
    return ViewDataBinding.<ItemEventBinding>inflateInternal(inflater, R.layout.item_event, null, false, component);
  }

  public static ItemEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_event; the cast relies on the view really coming
    // from that layout.
    return (ItemEventBinding)bind(component, view, R.layout.item_event);
  }
}
