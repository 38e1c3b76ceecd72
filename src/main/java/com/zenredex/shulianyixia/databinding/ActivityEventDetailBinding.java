/*
 * Gives typed access to the views of the activity_event_detail layout and to the
 * EventDetailViewModel bound to it. The static inflate and bind methods pass that layout id to
 * ViewDataBinding, which returns the binding instance for the layout. The subclass fills the
 * public view fields through the constructor and implements setViewModel. Callers then reach views
 * through the final fields, and getViewModel returns whatever setViewModel last stored.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.MyWebView;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.EventDetailViewModel;

public abstract class ActivityEventDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addEventUserRRespone;

  @NonNull
  public final TextView addMark;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout contactGroup;

  @NonNull
  public final EditText content;

  @NonNull
  public final View divide;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final TextView editWebView;

  @NonNull
  public final TextView eventUserRResponse;

  @NonNull
  public final TextView executorUserName;

  @NonNull
  public final TextView finishMark;

  @NonNull
  public final ImageView implementorIv;

  @NonNull
  public final KPSwitchRootLinearLayout kpSwichRoot;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final LinearLayout markFinish;

  @NonNull
  public final TextView node;

  @NonNull
  public final KPSwitchPanelLinearLayout panelRoot;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeIv;

  @NonNull
  public final TitlebarView titlebarView;

  @NonNull
  public final MyWebView webView;

  @Bindable
  protected EventDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks;
   * ActivityEventDetailBindingImpl passes 3. Each view argument is stored as given. The subclass
   * supplies them in this parameter order, which is not the order of their slots in its bindings
   * array.
   */
  protected ActivityEventDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addEventUserRRespone, TextView addMark, LinearLayout bottomLayout,
      View bottomLine, LinearLayout contactGroup, EditText content, View divide, TextView editTitle,
      TextView editWebView, TextView eventUserRResponse, TextView executorUserName,
      TextView finishMark, ImageView implementorIv, KPSwitchRootLinearLayout kpSwichRoot,
      ImageView leftIv, LinearLayout markFinish, TextView node, KPSwitchPanelLinearLayout panelRoot,
      TextView startTime, TextView time, ImageView timeIv, TitlebarView titlebarView,
      MyWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEventUserRRespone = addEventUserRRespone;
    this.addMark = addMark;
    this.bottomLayout = bottomLayout;
    this.bottomLine = bottomLine;
    this.contactGroup = contactGroup;
    this.content = content;
    this.divide = divide;
    this.editTitle = editTitle;
    this.editWebView = editWebView;
    this.eventUserRResponse = eventUserRResponse;
    this.executorUserName = executorUserName;
    this.finishMark = finishMark;
    this.implementorIv = implementorIv;
    this.kpSwichRoot = kpSwichRoot;
    this.leftIv = leftIv;
    this.markFinish = markFinish;
    this.node = node;
    this.panelRoot = panelRoot;
    this.startTime = startTime;
    this.time = time;
    this.timeIv = timeIv;
    this.titlebarView = titlebarView;
    this.webView = webView;
  }

  /**
   * The subclass stores the view model, marks the bindings dirty and schedules a rebind, so the
   * views refresh from the new model.
   */
  public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

  @Nullable
  public EventDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. If root is given it supplies layout params, and
   * attachToRoot decides whether the inflated tree is also added to root.
   */
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, passing R.layout.activity_event_detail so that the result
    // is this layout's binding.
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventDetailBinding>inflateInternal(inflater, R.layout.activity_event_detail, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from activity_event_detail, rather than inflating
   * a new one. The view must come from that layout, because the result is cast to this type.
   */
  public static ActivityEventDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEventDetailBinding)bind(component, view, R.layout.activity_event_detail);
  }
}
