/*
 * Declares the view fields and the view-model holder for the schedule-build-time layout, plus the
 * static entry points that create a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource, and bind wraps a view that is
 * already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass fills the final view fields through
 * the protected constructor and supplies setViewModel.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ScheduleBuildTimeViewModel;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class ActivityScheduleBuildTimeBinding extends ViewDataBinding {
    @Bindable
    protected ScheduleBuildTimeViewModel mViewModel;
    @NonNull
    public final LinearLayout bottomLy;
    @NonNull
    public final CalendarLayout calendarLayout;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final RecyclerView myRecycleView;
    @NonNull
    public final RecyclerView myRecycleView2;
    @NonNull
    public final NestedScrollView nestScrollView;
    @NonNull
    public final TitlebarView titlebarView;
    /**
     * Takes the views the subclass has already found; _localFieldCount tells the base class how
     * many observable slots to reserve for watched view-model data.
     */
    protected ActivityScheduleBuildTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLy
        , CalendarLayout calendarLayout
        , CalendarView calendarView
        , RecyclerView myRecycleView
        , RecyclerView myRecycleView2
        , NestedScrollView nestScrollView
        , TitlebarView titlebarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLy = bottomLy;
        this.calendarLayout = calendarLayout;
        this.calendarView = calendarView;
        this.myRecycleView = myRecycleView;
        this.myRecycleView2 = myRecycleView2;
        this.nestScrollView = nestScrollView;
        this.titlebarView = titlebarView;
    }
    /**
     * Each implementation decides whether setting the model marks the binding dirty and schedules
     * a rebind.
     */
    public abstract void setViewModel(@Nullable ScheduleBuildTimeViewModel ViewModel);
    @Nullable
    public ScheduleBuildTimeViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityScheduleBuildTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Following LayoutInflater, attachToRoot true adds the inflated tree to root; with false,
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScheduleBuildTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityScheduleBuildTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule_build__time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityScheduleBuildTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityScheduleBuildTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityScheduleBuildTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule_build__time, null, false, bindingComponent);
    }
    public static ActivityScheduleBuildTimeBinding bind(@NonNull View view) {
        // The view should come from this layout, because the result of the library lookup by
        // layout id is cast to this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScheduleBuildTimeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityScheduleBuildTimeBinding)bind(bindingComponent, view, R.layout.activity_schedule_build__time);
    }
}
