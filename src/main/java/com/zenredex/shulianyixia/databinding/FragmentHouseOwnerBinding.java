/*
 * Abstract binding for the fragment_house_owner layout, exposing sixteen final, non-null view
 * references. They range from a CoordinatorLayout, AppBarLayout, CollapsingToolbarLayout and
 * Toolbar to several TextViews and ImageViews, a RecyclerView and a RelativeLayout/FrameLayout
 * pair. It declares no bindable variable and therefore no setViewModel or getViewModel; holders of
 * the binding work with the view fields directly. All six static factories resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_house_owner, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;

public abstract class FragmentHouseOwnerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView changeProject;

  @NonNull
  public final ImageView comment;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView emptyImg;

  @NonNull
  public final RelativeLayout emptyRl;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RecyclerView projectMemberRecycler;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final ImageView projectProfession;

  @NonNull
  public final TextView projectSchedule;

  @NonNull
  public final TextView projectTotalMember;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameters come in alphabetical field order, not layout order. A subclass must pass each view
   * in exactly this position, because several share a type (five TextViews, four ImageViews) and a
   * swapped pair would still compile and cast without error.
   */
  protected FragmentHouseOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView changeProject, ImageView comment, CoordinatorLayout coordinatorLayout,
      ImageView emptyImg, RelativeLayout emptyRl, FrameLayout framelayout, ImageView more,
      RecyclerView projectMemberRecycler, TextView projectName, ImageView projectProfession,
      TextView projectSchedule, TextView projectTotalMember, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.changeProject = changeProject;
    this.comment = comment;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyImg = emptyImg;
    this.emptyRl = emptyRl;
    this.framelayout = framelayout;
    this.more = more;
    this.projectMemberRecycler = projectMemberRecycler;
    this.projectName = projectName;
    this.projectProfession = projectProfession;
    this.projectSchedule = projectSchedule;
    this.projectTotalMember = projectTotalMember;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentHouseOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument inflate; with attachToRoot false, root only
    // provides layout parameters and the view comes back detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHouseOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_house_owner and returns the binding the library maps to
    // that layout, cast to this type.
    return ViewDataBinding.<FragmentHouseOwnerBinding>inflateInternal(inflater, R.layout.fragment_house_owner, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHouseOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHouseOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned view is detached and carries
    // no parent-derived layout parameters.
    return ViewDataBinding.<FragmentHouseOwnerBinding>inflateInternal(inflater, R.layout.fragment_house_owner, null, false, component);
  }

  @NonNull
  public static FragmentHouseOwnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHouseOwnerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an already inflated fragment_house_owner layout.
    return (FragmentHouseOwnerBinding)bind(component, view, R.layout.fragment_house_owner);
  }
}
