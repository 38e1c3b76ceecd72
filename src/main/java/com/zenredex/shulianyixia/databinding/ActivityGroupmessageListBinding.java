/*
 * Gives typed access to every view with an id in the activity_groupmessage_list layout, including
 * a MessageList, a ChatInputView, a SmartRefreshLayout, a RecyclerView and a TitlebarView. It also
 * holds a MessageGroupListActivityModel slot. The static inflate and bind methods build an
 * instance for this one layout id through ViewDataBinding, using DataBindingUtil's default
 * component when none is passed. No view is driven by a binding expression: the implementing
 * subclass only stores the view model. Callers therefore set up content, listeners and state
 * through the public fields themselves.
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

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.ChatView;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.MessageGroupListActivityModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityGroupmessageListBinding extends ViewDataBinding {
  /**
   * Each field below is final and set once by the constructor, so it always refers to the view of
   * the hierarchy this instance was built for.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressicon;

  @NonNull
  public final ChatInputView chatInput;

  @NonNull
  public final ChatView chatView;

  @NonNull
  public final TextView checkConstructionRequirement;

  @NonNull
  public final TextView createBy;

  @NonNull
  public final ImageView createByicon;

  @NonNull
  public final View divide;

  @NonNull
  public final View divide2;

  @NonNull
  public final RelativeLayout eventDetailShrink;

  @NonNull
  public final RelativeLayout eventDetailSpread;

  @NonNull
  public final com.coorchice.library.SuperTextView eventState;

  @NonNull
  public final ImageView expandDown;

  @NonNull
  public final ImageView expandUp;

  @NonNull
  public final ImageView finishStateExpand;

  @NonNull
  public final ImageView finishStateShrink;

  @NonNull
  public final TextView itemSecondEventTreeDelayTime;

  @NonNull
  public final TextView markState;

  @NonNull
  public final MessageList msgList;

  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final SmartRefreshLayout pullToRefreshLayout;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeShrink;

  @NonNull
  public final ImageView timeicon;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleShrink;

  @NonNull
  public final TitlebarView titlebarView;

  @NonNull
  public final TextView titles;

  @NonNull
  public final TextView totalMember;

  /**
   * Holds whatever was last passed to setViewModel and is null until then. The implementing
   * subclass stores it without refreshing any view, so changing it has no visible effect; callers
   * can only read it back through getViewModel.
   */
  @Bindable
  protected MessageGroupListActivityModel mViewModel;

  /**
   * Views arrive by position, in the same order as the fields, so adding or reordering one means
   * changing both lists together. The implementing subclass passes 0 for _localFieldCount and
   * supplies the root ChatView as chatView.
   */
  protected ActivityGroupmessageListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView address, ImageView addressicon, ChatInputView chatInput,
      ChatView chatView, TextView checkConstructionRequirement, TextView createBy,
      ImageView createByicon, View divide, View divide2, RelativeLayout eventDetailShrink,
      RelativeLayout eventDetailSpread, SuperTextView eventState, ImageView expandDown,
      ImageView expandUp, ImageView finishStateExpand, ImageView finishStateShrink,
      TextView itemSecondEventTreeDelayTime, TextView markState, MessageList msgList,
      RecyclerView myRecycleView, SmartRefreshLayout pullToRefreshLayout, LinearLayout stateLayout,
      TextView time, TextView timeShrink, ImageView timeicon, LinearLayout titleContainer,
      TextView titleShrink, TitlebarView titlebarView, TextView titles, TextView totalMember) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressicon = addressicon;
    this.chatInput = chatInput;
    this.chatView = chatView;
    this.checkConstructionRequirement = checkConstructionRequirement;
    this.createBy = createBy;
    this.createByicon = createByicon;
    this.divide = divide;
    this.divide2 = divide2;
    this.eventDetailShrink = eventDetailShrink;
    this.eventDetailSpread = eventDetailSpread;
    this.eventState = eventState;
    this.expandDown = expandDown;
    this.expandUp = expandUp;
    this.finishStateExpand = finishStateExpand;
    this.finishStateShrink = finishStateShrink;
    this.itemSecondEventTreeDelayTime = itemSecondEventTreeDelayTime;
    this.markState = markState;
    this.msgList = msgList;
    this.myRecycleView = myRecycleView;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.stateLayout = stateLayout;
    this.time = time;
    this.timeShrink = timeShrink;
    this.timeicon = timeicon;
    this.titleContainer = titleContainer;
    this.titleShrink = titleShrink;
    this.titlebarView = titlebarView;
    this.titles = titles;
    this.totalMember = totalMember;
  }

  public abstract void setViewModel(@Nullable MessageGroupListActivityModel viewModel);

  @Nullable
  public MessageGroupListActivityModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupmessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupmessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_groupmessage_list with the given parent. As with LayoutInflater, root
    // supplies layout parameters and receives the view only when attachToRoot is true.
    return ViewDataBinding.<ActivityGroupmessageListBinding>inflateInternal(inflater, R.layout.activity_groupmessage_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupmessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupmessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned ChatView root carries no container layout parameters
    // and the caller must attach it.
    return ViewDataBinding.<ActivityGroupmessageListBinding>inflateInternal(inflater, R.layout.activity_groupmessage_list, null, false, component);
  }

  public static ActivityGroupmessageListBinding bind(@NonNull View view) {
    // Uses the default component, the same one used by the inflate overloads that take no
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupmessageListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root ChatView of a hierarchy inflated from
    // activity_groupmessage_list.
    return (ActivityGroupmessageListBinding)bind(component, view, R.layout.activity_groupmessage_list);
  }
}
