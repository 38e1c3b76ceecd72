/*
 * Exposes sixteen views of R.layout.activity_project_detail2 as public final fields and holds the
 * ProjectDetail2ViewModel assigned to that layout. Among these views are an app bar with a
 * collapsing toolbar, several text and image views, a RecyclerView and a FrameLayout. The static
 * inflate and bind methods build an instance either from the layout resource or from an existing
 * view. The concrete subclass implements setViewModel and applies the model's click commands to
 * two of the image views. Overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overload that takes one.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ProjectDetail2ViewModel;

public abstract class ActivityProjectDetail2Binding extends ViewDataBinding {
  public final ImageView activityProjectDetail2BackButton;

  public final FrameLayout activityProjectDetail2Framelayout;

  /**
   * The concrete subclass attaches the model's processNodeOnClickCommand to this view, or null
   * when no model is set.
   */
  public final ImageView activityProjectDetail2More;

  public final LinearLayout activityProjectDetail2RightLl;

  public final TextView activityProjectDetail2Title;

  public final AppBarLayout appBar;

  /**
   * Bound by the concrete subclass to the model's chatClick command, with null when the model is
   * null.
   */
  public final ImageView comment;

  /**
   * Also the layout's root view; the subclass fills it from slot 0 of its bindings array.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final TextView projectAddress;

  public final RecyclerView projectMemberRecycler;

  public final TextView projectName;

  public final ImageView projectProfession;

  public final TextView projectSchedule;

  public final TextView projectTotalMember;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout toolbarLayout;

  @Bindable
  protected ProjectDetail2ViewModel mViewModel;

  /**
   * Takes the views already resolved by the subclass, in name order, and forwards the local field
   * count to ViewDataBinding. Reordering these parameters would require matching changes to the
   * subclass casts.
   */
  protected ActivityProjectDetail2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView activityProjectDetail2BackButton,
      FrameLayout activityProjectDetail2Framelayout, ImageView activityProjectDetail2More,
      LinearLayout activityProjectDetail2RightLl, TextView activityProjectDetail2Title,
      AppBarLayout appBar, ImageView comment, CoordinatorLayout coordinatorLayout,
      TextView projectAddress, RecyclerView projectMemberRecycler, TextView projectName,
      ImageView projectProfession, TextView projectSchedule, TextView projectTotalMember,
      Toolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityProjectDetail2BackButton = activityProjectDetail2BackButton;
    this.activityProjectDetail2Framelayout = activityProjectDetail2Framelayout;
    this.activityProjectDetail2More = activityProjectDetail2More;
    this.activityProjectDetail2RightLl = activityProjectDetail2RightLl;
    this.activityProjectDetail2Title = activityProjectDetail2Title;
    this.appBar = appBar;
    this.comment = comment;
    this.coordinatorLayout = coordinatorLayout;
    this.projectAddress = projectAddress;
    this.projectMemberRecycler = projectMemberRecycler;
    this.projectName = projectName;
    this.projectProfession = projectProfession;
    this.projectSchedule = projectSchedule;
    this.projectTotalMember = projectTotalMember;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  public abstract void setViewModel(ProjectDetail2ViewModel viewModel);

  public ProjectDetail2ViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityProjectDetail2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectDetail2Binding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout under root. With attachToRoot false, root only provides layout
    // parameters and the new view is not added to it.
    return ViewDataBinding.<ActivityProjectDetail2Binding>inflateInternal(inflater, R.layout.activity_project_detail2, root, attachToRoot, component);
  }

  public static ActivityProjectDetail2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectDetail2Binding inflate(LayoutInflater inflater,
      Object component) {
    // Uses a null parent and false, so the layout is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityProjectDetail2Binding>inflateInternal(inflater, R.layout.activity_project_detail2, null, false, component);
  }

  public static ActivityProjectDetail2Binding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectDetail2Binding bind(View view, Object component) {
    // Looks up the binding for an already inflated view of this layout and casts it to this type.
    return (ActivityProjectDetail2Binding)bind(component, view, R.layout.activity_project_detail2);
  }
}
