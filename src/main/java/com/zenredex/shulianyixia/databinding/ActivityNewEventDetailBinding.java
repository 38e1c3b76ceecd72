/*
 * Declares the binding for the activity_new_event_detail layout: public final references to each
 * view with an id, a bindable NewEventDetailViewModel, and static inflate and bind factories. A
 * subclass finds the views and passes them to the protected constructor in one fixed argument
 * order, and it implements setViewModel. The factories without a component argument fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TencentWebView;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.NewEventDetailViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each view field is final and assigned once in the constructor, so a view reference never changes
 * for the life of the binding.
 */
public abstract class ActivityNewEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressicon;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView checkChatDistory;

  @NonNull
  public final TextView checkConstructionRequirement;

  @NonNull
  public final TextView createBy;

  @NonNull
  public final ImageView createByicon;

  @NonNull
  public final View divide1;

  @NonNull
  public final RecyclerView dynamicRecycleView;

  @NonNull
  public final RelativeLayout eventDetailShrink;

  @NonNull
  public final RelativeLayout eventDetailSpread;

  @NonNull
  public final SuperTextView eventState;

  @NonNull
  public final ImageView finishStateExpand;

  @NonNull
  public final ImageView finishStateShrink;

  @NonNull
  public final TextView itemSecondEventTreeDelayTime;

  @NonNull
  public final KPSwitchRootLinearLayout kpSwichRoot;

  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final LinearLayout projectFinish;

  @NonNull
  public final TextView projectGoing;

  @NonNull
  public final TextView publishDynamic;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeShrink;

  @NonNull
  public final ImageView timeicon;

  @NonNull
  public final TextView titleShrink;

  @NonNull
  public final TitlebarView titlebarView;

  @NonNull
  public final TextView titles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalMember;

  @NonNull
  public final TencentWebView webView;

  @Bindable
  protected NewEventDetailViewModel mViewModel;

  /**
   * _localFieldCount goes to the base class to size its table of observed fields. The view
   * arguments must arrive in exactly this order, because each is assigned to the field of the same
   * name without checks.
   */
  protected ActivityNewEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, ImageView addressicon, AppBarLayout appBar, TextView checkChatDistory,
      TextView checkConstructionRequirement, TextView createBy, ImageView createByicon,
      View divide1, RecyclerView dynamicRecycleView, RelativeLayout eventDetailShrink,
      RelativeLayout eventDetailSpread, SuperTextView eventState, ImageView finishStateExpand,
      ImageView finishStateShrink, TextView itemSecondEventTreeDelayTime,
      KPSwitchRootLinearLayout kpSwichRoot, RecyclerView myRecycleView,
      NestedScrollView nestScrollView, KPSwitchPanelLinearLayout panelRoot, TextView progressTitle,
      LinearLayout projectFinish, TextView projectGoing, TextView publishDynamic,
      SmartRefreshLayout refreshLayout, TextView time, TextView timeShrink, ImageView timeicon,
      TextView titleShrink, TitlebarView titlebarView, TextView titles, Toolbar toolbar,
      TextView totalMember, TencentWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressicon = addressicon;
    this.appBar = appBar;
    this.checkChatDistory = checkChatDistory;
    this.checkConstructionRequirement = checkConstructionRequirement;
    this.createBy = createBy;
    this.createByicon = createByicon;
    this.divide1 = divide1;
    this.dynamicRecycleView = dynamicRecycleView;
    this.eventDetailShrink = eventDetailShrink;
    this.eventDetailSpread = eventDetailSpread;
    this.eventState = eventState;
    this.finishStateExpand = finishStateExpand;
    this.finishStateShrink = finishStateShrink;
    this.itemSecondEventTreeDelayTime = itemSecondEventTreeDelayTime;
    this.kpSwichRoot = kpSwichRoot;
    this.myRecycleView = myRecycleView;
    this.nestScrollView = nestScrollView;
    this.panelRoot = panelRoot;
    this.progressTitle = progressTitle;
    this.projectFinish = projectFinish;
    this.projectGoing = projectGoing;
    this.publishDynamic = publishDynamic;
    this.refreshLayout = refreshLayout;
    this.time = time;
    this.timeShrink = timeShrink;
    this.timeicon = timeicon;
    this.titleShrink = titleShrink;
    this.titlebarView = titlebarView;
    this.titles = titles;
    this.toolbar = toolbar;
    this.totalMember = totalMember;
    this.webView = webView;
  }

  /**
   * The subclass stores the model, marks its dirty state and requests a rebind; null is accepted
   * and leaves the bound values empty or zero.
   */
  public abstract void setViewModel(@Nullable NewEventDetailViewModel viewModel);

  @Nullable
  public NewEventDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates activity_new_event_detail into root, attaching to it only when attachToRoot is true,
   * and uses the default binding component.
   */
  @NonNull
  public static ActivityNewEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to inflateInternal, which inflates the layout and creates the binding for
   * it; lets a caller supply its own component.
   */
  @NonNull
  @Deprecated
  public static ActivityNewEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewEventDetailBinding>inflateInternal(inflater, R.layout.activity_new_event_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityNewEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewEventDetailBinding>inflateInternal(inflater, R.layout.activity_new_event_detail, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast below assumes the view was inflated from
   * activity_new_event_detail.
   */
  public static ActivityNewEventDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls the base class's static bind with the layout id, which looks up the binding for that
   * layout.
   */
  @Deprecated
  public static ActivityNewEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNewEventDetailBinding)bind(component, view, R.layout.activity_new_event_detail);
  }
}
