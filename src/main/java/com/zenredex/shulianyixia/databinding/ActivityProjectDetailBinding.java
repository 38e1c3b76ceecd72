/*
 * Exposes nineteen views of R.layout.activity_project_detail as public final fields and holds the
 * ProjectDetailViewModel assigned to that layout. Among these views are an app bar with a
 * collapsing toolbar, an XTabLayout with a MyViewPager, and KPSwitch root and panel containers.
 * The static inflate and bind methods build an instance either from the layout resource or from an
 * existing view. The concrete subclass implements setViewModel and binds one click command from
 * the model. Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.MyViewPager;
import com.zenredex.shulianyixia.viewmodels.ProjectDetailViewModel;

public abstract class ActivityProjectDetailBinding extends ViewDataBinding {
  public final TextView activityProjectDetailBuild;

  public final AppBarLayout appBar;

  public final ImageView backButton;

  /**
   * The concrete subclass resolves this view by id only and binds no command to it.
   */
  public final ImageView comment;

  /**
   * Not the root here: the subclass fills it from slot 4 and keeps a separate LinearLayout in slot
   * 0.
   */
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The subclass reads it from slot 2, outside its id table, and clears its tag after lookup;
   * panelRoot is handled the same way from slot 3.
   */
  public final KPSwitchRootLinearLayout kpSwichRoot;

  /**
   * The only view the subclass wires to the model, using processNodeOnClickCommand, or null when
   * no model is set.
   */
  public final ImageView more;

  public final MyViewPager myViewPager;

  public final RecyclerView numberPeople;

  public final KPSwitchFSPanelLinearLayout panelRoot;

  public final ImageView search;

  public final XTabLayout tabLayout;

  public final TextView title;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout toolbarLayout;

  public final TextView totalMember;

  public final TextView userName;

  public final TextView userProfession;

  public final ImageView userSculpture;

  @Bindable
  protected ProjectDetailViewModel mViewModel;

  /**
   * Receives the nineteen views already resolved by the subclass, in name order, and passes the
   * local field count to ViewDataBinding. The subclass casts must follow this same order.
   */
  protected ActivityProjectDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activityProjectDetailBuild, AppBarLayout appBar,
      ImageView backButton, ImageView comment, CoordinatorLayout coordinatorLayout,
      KPSwitchRootLinearLayout kpSwichRoot, ImageView more, MyViewPager myViewPager,
      RecyclerView numberPeople, KPSwitchFSPanelLinearLayout panelRoot, ImageView search,
      XTabLayout tabLayout, TextView title, Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout, TextView totalMember, TextView userName,
      TextView userProfession, ImageView userSculpture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityProjectDetailBuild = activityProjectDetailBuild;
    this.appBar = appBar;
    this.backButton = backButton;
    this.comment = comment;
    this.coordinatorLayout = coordinatorLayout;
    this.kpSwichRoot = kpSwichRoot;
    this.more = more;
    this.myViewPager = myViewPager;
    this.numberPeople = numberPeople;
    this.panelRoot = panelRoot;
    this.search = search;
    this.tabLayout = tabLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.totalMember = totalMember;
    this.userName = userName;
    this.userProfession = userProfession;
    this.userSculpture = userSculpture;
  }

  public abstract void setViewModel(ProjectDetailViewModel viewModel);

  public ProjectDetailViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityProjectDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout under root. When attachToRoot is false, root only lends layout
    // parameters and the new view is not attached.
    return ViewDataBinding.<ActivityProjectDetailBinding>inflateInternal(inflater, R.layout.activity_project_detail, root, attachToRoot, component);
  }

  public static ActivityProjectDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectDetailBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with a null parent and false, giving a detached view without parent layout
    // parameters.
    return ViewDataBinding.<ActivityProjectDetailBinding>inflateInternal(inflater, R.layout.activity_project_detail, null, false, component);
  }

  public static ActivityProjectDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectDetailBinding bind(View view, Object component) {
    // Resolves the binding for an already inflated view of this layout and casts it to this type.
    return (ActivityProjectDetailBinding)bind(component, view, R.layout.activity_project_detail);
  }
}
