/*
 * Exposes the views of R.layout.activity_process_node as public final fields and holds the
 * ProcessNodeViewModel assigned to that layout. The static inflate and bind methods build an
 * instance either by inflating the layout or by attaching to an existing view tree. The concrete
 * subclass supplies setViewModel and the binding logic. Each overload without a component argument
 * substitutes DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that
 * takes a component explicitly.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ProcessNodeViewModel;

public abstract class ActivityProcessNodeBinding extends ViewDataBinding {
  public final RelativeLayout allEvent;

  public final RelativeLayout containerView;

  public final TextView createProject;

  public final TitlebarView titlebarView;

  public final TextView titles;

  @Bindable
  protected ProcessNodeViewModel mViewModel;

  /**
   * Receives views the subclass has already located, in name order, and passes the local field
   * count on to ViewDataBinding. A subclass must supply the arguments in this same order.
   */
  protected ActivityProcessNodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout allEvent, RelativeLayout containerView, TextView createProject,
      TitlebarView titlebarView, TextView titles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allEvent = allEvent;
    this.containerView = containerView;
    this.createProject = createProject;
    this.titlebarView = titlebarView;
    this.titles = titles;
  }

  public abstract void setViewModel(ProcessNodeViewModel viewModel);

  public ProcessNodeViewModel getViewModel() {
    return mViewModel;
  }

  public static ActivityProcessNodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProcessNodeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout into root. When attachToRoot is false, root only supplies layout
    // parameters, and the returned binding's root is not added to it.
    return ViewDataBinding.<ActivityProcessNodeBinding>inflateInternal(inflater, R.layout.activity_process_node, root, attachToRoot, component);
  }

  public static ActivityProcessNodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProcessNodeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false, so the layout is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityProcessNodeBinding>inflateInternal(inflater, R.layout.activity_process_node, null, false, component);
  }

  public static ActivityProcessNodeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProcessNodeBinding bind(View view, Object component) {
    // Looks up a binding for the existing view against this layout id and casts it to this type.
    return (ActivityProcessNodeBinding)bind(component, view, R.layout.activity_process_node);
  }
}
