/*
 * Abstract binding for activity_personal_timetable with eight final view fields and a bindable
 * PersonalTimetableVM held in mVm. The views are a year/month header with its row and arrow, a
 * recycler, an add-event text view, a plain View named mask and the title bar. Inflate overloads
 * build the layout via ViewDataBinding.inflateInternal, and bind overloads wrap an existing view.
 * DataBindingUtil.getDefaultComponent() is used when no component is given. The variable is named
 * vm, so the accessors are setVm and getVm rather than setViewModel.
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
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.PersonalTimetableVM;

public abstract class ActivityPersonalTimetableBinding extends ViewDataBinding {
  @NonNull
  public final TextView addEvent;

  @NonNull
  public final ImageView headTimeArrow;

  @NonNull
  public final LinearLayout headTimeLl;

  @NonNull
  public final TextView headTimeMonth;

  @NonNull
  public final TextView headTimeYear;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TitlebarView titlebarView;

  /**
   * Null until the subclass's setVm assigns it.
   */
  @Bindable
  protected PersonalTimetableVM mVm;

  /**
   * Views come in alphabetical field order; the subclass maps each one from its own binding slot.
   */
  protected ActivityPersonalTimetableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addEvent, ImageView headTimeArrow, LinearLayout headTimeLl,
      TextView headTimeMonth, TextView headTimeYear, View mask, RecyclerView recycler,
      TitlebarView titlebarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addEvent = addEvent;
    this.headTimeArrow = headTimeArrow;
    this.headTimeLl = headTimeLl;
    this.headTimeMonth = headTimeMonth;
    this.headTimeYear = headTimeYear;
    this.mask = mask;
    this.recycler = recycler;
    this.titlebarView = titlebarView;
  }

  /**
   * Implemented by the subclass, which decides whether storing the model triggers a rebind.
   */
  public abstract void setVm(@Nullable PersonalTimetableVM vm);

  @Nullable
  public PersonalTimetableVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityPersonalTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only provides layout parameters unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPersonalTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_personal_timetable and returns the binding created for its root.
    return ViewDataBinding.<ActivityPersonalTimetableBinding>inflateInternal(inflater, R.layout.activity_personal_timetable, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityPersonalTimetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityPersonalTimetableBinding>inflateInternal(inflater, R.layout.activity_personal_timetable, null, false, component);
  }

  public static ActivityPersonalTimetableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPersonalTimetableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class the mapper builds, which this cast relies on.
    return (ActivityPersonalTimetableBinding)bind(component, view, R.layout.activity_personal_timetable);
  }
}
