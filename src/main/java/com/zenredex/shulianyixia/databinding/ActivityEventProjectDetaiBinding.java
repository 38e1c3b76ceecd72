/*
 * Gives typed access to the views of activity_event__project__detai (a title bar, a RichEditor and
 * a tool row of three image buttons) and holds a slot for an EventProjectViewModel. Instances come
 * from the static inflate and bind methods, which pass that layout id to ViewDataBinding. The
 * subclass passes the views to the constructor and implements setViewModel.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.EventProjectViewModel;
import com.pppcar.richeditorlibary.view.RichEditor;

public abstract class ActivityEventProjectDetaiBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibAudio;

  @NonNull
  public final ImageButton ibPic;

  @NonNull
  public final ImageButton ibVideo;

  @NonNull
  public final RichEditor richEt;

  @NonNull
  public final TitlebarView titlebarView;

  @NonNull
  public final LinearLayout toolContainer;

  /**
   * Written only by the subclass's setViewModel and null until a view model is set. The subclass's
   * binding pass never reads it.
   */
  @Bindable
  protected EventProjectViewModel mViewModel;

  /**
   * The subclass passes 0 local fields. The views are stored in parameter order, not in the order
   * of their slots in the subclass's bindings array.
   */
  protected ActivityEventProjectDetaiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibAudio, ImageButton ibPic, ImageButton ibVideo,
      RichEditor richEt, TitlebarView titlebarView, LinearLayout toolContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAudio = ibAudio;
    this.ibPic = ibPic;
    this.ibVideo = ibVideo;
    this.richEt = richEt;
    this.titlebarView = titlebarView;
    this.toolContainer = toolContainer;
  }

  public abstract void setViewModel(@Nullable EventProjectViewModel viewModel);

  @Nullable
  public EventProjectViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * If root is given it supplies layout params, and attachToRoot decides whether the inflated tree
   * is also added to root.
   */
  @NonNull
  public static ActivityEventProjectDetaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventProjectDetaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with R.layout.activity_event__project__detai, so the result
    // is this layout's binding.
    return ViewDataBinding.<ActivityEventProjectDetaiBinding>inflateInternal(inflater, R.layout.activity_event__project__detai, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityEventProjectDetaiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventProjectDetaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventProjectDetaiBinding>inflateInternal(inflater, R.layout.activity_event__project__detai, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_event__project__detai. The view must come
   * from that layout, because the result is cast to this type.
   */
  public static ActivityEventProjectDetaiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventProjectDetaiBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityEventProjectDetaiBinding)bind(component, view, R.layout.activity_event__project__detai);
  }
}
