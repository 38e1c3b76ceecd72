/*
 * Abstract binding for the activity_message_list layout. It holds final references to six views
 * from that layout and keeps the bound MessageListActivityModel. Its static factories either
 * inflate the layout or bind a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the data binding library
 * returns the concrete subclass registered for that layout. Callers then supply a view model
 * through setViewModel.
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
import android.widget.LinearLayout;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.messages.MessageList;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.ChatView;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.MessageListActivityModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMessageListBinding extends ViewDataBinding {
  @NonNull
  public final ChatInputView chatInput;

  @NonNull
  public final ChatView chatView;

  @NonNull
  public final MessageList msgList;

  @NonNull
  public final SmartRefreshLayout pullToRefreshLayout;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TitlebarView titlebarView;

  /**
   * Bindable, so the library can route the view model variable through it. Subclasses write it in
   * setViewModel, and getViewModel only reads it back, so it stays null until a model is set.
   */
  @Bindable
  protected MessageListActivityModel mViewModel;

  /**
   * Receives view references that the subclass has already resolved and stores each one once.
   * _localFieldCount tells the base class how many observable fields the subclass will track.
   */
  protected ActivityMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatInputView chatInput, ChatView chatView, MessageList msgList,
      SmartRefreshLayout pullToRefreshLayout, LinearLayout titleContainer,
      TitlebarView titlebarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInput = chatInput;
    this.chatView = chatView;
    this.msgList = msgList;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.titleContainer = titleContainer;
    this.titlebarView = titlebarView;
  }

  /**
   * Abstract because the concrete binding decides whether storing a new model marks bindings
   * dirty.
   */
  public abstract void setViewModel(@Nullable MessageListActivityModel viewModel);

  @Nullable
  public MessageListActivityModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so inflating with a custom component needs the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and attaches to root only when attachToRoot is true, as LayoutInflater
    // does.
    return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, null, false, component);
  }

  public static ActivityMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_message_list; the cast holds only for a view
    // from that layout.
    return (ActivityMessageListBinding)bind(component, view, R.layout.activity_message_list);
  }
}
