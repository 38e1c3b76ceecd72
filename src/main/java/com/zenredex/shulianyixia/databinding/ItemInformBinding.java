/*
 * Gives typed access to the item_inform layout through eleven public final views: three
 * RecyclerViews for comments, dynamic content and support, the like and comment LinearLayouts, a
 * score TextView, user name, profession and time TextViews, and the more and user-picture
 * ImageViews. It also has a ProjectDynamicEntityViewModel slot. A subclass supplies setViewModel
 * and the mapping of views into these fields. All inflate and bind overloads resolve through the
 * data binding library with R.layout.item_inform, and those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel;

/**
 * Callers take the views straight from these fields, including the three nested lists, and attach
 * the model through setViewModel.
 */
public abstract class ItemInformBinding extends ViewDataBinding {
  /**
   * Each of the three RecyclerView fields is a separate nested list inside one item; its adapter
   * is set outside this binding.
   */
  @NonNull
  public final RecyclerView commentRcy;

  @NonNull
  public final RecyclerView dynamicRecyclerView;

  @NonNull
  public final LinearLayout itemInformCommentLl;

  @NonNull
  public final LinearLayout itemInformLikeLl;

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
  public final ImageView userSculpture;

  @Bindable
  protected ProjectDynamicEntityViewModel mViewModel;

  /**
   * The eleven views are taken in field-name order, so a subclass has to pass each mapped view in
   * exactly this sequence or the casts would put views in the wrong fields.
   */
  protected ItemInformBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentRcy, RecyclerView dynamicRecyclerView, LinearLayout itemInformCommentLl,
      LinearLayout itemInformLikeLl, TextView itemInformScore, ImageView more,
      RecyclerView supportRecycleview, TextView time, TextView userName, TextView userProfession,
      ImageView userSculpture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentRcy = commentRcy;
    this.dynamicRecyclerView = dynamicRecyclerView;
    this.itemInformCommentLl = itemInformCommentLl;
    this.itemInformLikeLl = itemInformLikeLl;
    this.itemInformScore = itemInformScore;
    this.more = more;
    this.supportRecycleview = supportRecycleview;
    this.time = time;
    this.userName = userName;
    this.userProfession = userProfession;
    this.userSculpture = userSculpture;
  }

  /**
   * Abstract so the concrete binding controls how the model, which may be null, is kept.
   */
  public abstract void setViewModel(@Nullable ProjectDynamicEntityViewModel viewModel);

  @Nullable
  public ProjectDynamicEntityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether root receives the views or
    // only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload; item_inform's layout id is what picks this binding inside
    // inflateInternal.
    return ViewDataBinding.<ItemInformBinding>inflateInternal(inflater, R.layout.item_inform, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInformBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters reach the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, returning an unattached root.
    return ViewDataBinding.<ItemInformBinding>inflateInternal(inflater, R.layout.item_inform, null, false, component);
  }

  public static ItemInformBinding bind(@NonNull View view) {
    // Uses the default component to bind a view that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInformBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over an existing view; the cast assumes that view was inflated from
    // item_inform.
    return (ItemInformBinding)bind(component, view, R.layout.item_inform);
  }
}
