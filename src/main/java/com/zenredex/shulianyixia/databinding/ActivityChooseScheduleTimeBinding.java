/*
 * Exposes the views of the activity_choose_schedule_time layout as typed fields, and gives static
 * entry points that produce them. The inflate overloads build the view tree from that layout,
 * while the bind overloads wrap a tree that already exists. Every entry point ends in a library
 * call with the same layout id, and that call returns the concrete subclass cast to this type. The
 * subclass's constructor resolves each view and hands it to the protected constructor here. No
 * data variable is declared, so the class holds only view references.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;

import liuyongxiang.robert.com.testtime.wheelview.WheelView;

public abstract class ActivityChooseScheduleTimeBinding extends ViewDataBinding {

    /**
     * All eleven view fields are final and are set once by the constructor, so callers read them
     * directly for the life of the binding instead of looking views up again.
     */
    @NonNull
    public final LinearLayout chooseEndTime;
    @NonNull
    public final LinearLayout chooseStartTime;
    @NonNull
    public final WheelView endHour;
    @NonNull
    public final WheelView endMinute;
    @NonNull
    public final TextView endTime;
    @NonNull
    public final WheelView endYear;
    @NonNull
    public final WheelView startHour;
    @NonNull
    public final WheelView startMinute;
    @NonNull
    public final TextView startTime;
    @NonNull
    public final WheelView startYear;
    @NonNull
    public final TitlebarView titlebarView;

    /**
     * The views arrive in alphabetical order of field name, not in layout order, so a subclass
     * must pass them in exactly this sequence. Swapping two arguments of the same type, such as
     * two WheelViews, still compiles but binds the wrong picker.
     */
    protected ActivityChooseScheduleTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                LinearLayout chooseEndTime, LinearLayout chooseStartTime, WheelView endHour, WheelView endMinute,
                                                TextView endTime, WheelView endYear, WheelView startHour, WheelView startMinute, TextView startTime,
                                                WheelView startYear, TitlebarView titlebarView) {
        // _localFieldCount sizes the library's table of observed fields; the subclass passes 0, so
        // nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseEndTime = chooseEndTime;
        this.chooseStartTime = chooseStartTime;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.endTime = endTime;
        this.endYear = endYear;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.startTime = startTime;
        this.startYear = startYear;
        this.titlebarView = titlebarView;
    }

    /**
     * Uses the default DataBindingComponent set through DataBindingUtil. When root is non-null and
     * attachToRoot is false, root only supplies layout parameters and the new view is not added to
     * it.
     */
    @NonNull
    public static ActivityChooseScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityChooseScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding the library builds for it;
        // callers only see this abstract type.
        return ViewDataBinding.<ActivityChooseScheduleTimeBinding>inflateInternal(
                inflater, R.layout.activity_choose_schedule_time, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view has no parent layout parameters until it is
     * added somewhere.
     */
    @NonNull
    public static ActivityChooseScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityChooseScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // Passes null and false, so the returned root is detached, matching the one-argument
        // inflate.
        return ViewDataBinding.<ActivityChooseScheduleTimeBinding>inflateInternal(
                inflater, R.layout.activity_choose_schedule_time, null, false, component);
    }

    /**
     * Wraps an already inflated view tree, such as an activity's content view, using the default
     * component.
     */
    public static ActivityChooseScheduleTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityChooseScheduleTimeBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // The cast holds only for a view inflated from activity_choose_schedule_time; the layout
        // id tells the library which binding class to build.
        return (ActivityChooseScheduleTimeBinding)bind(component, view, R.layout.activity_choose_schedule_time);
    }
}
