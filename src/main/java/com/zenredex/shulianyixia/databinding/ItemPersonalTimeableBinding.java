/*
 * Gives typed access to the two time texts of one timetable row, and creates the binding either by
 * inflating item_personal_timeable, with or without a parent, or by wrapping a view already
 * inflated from it. Every entry point ends in ViewDataBinding, which builds the concrete subclass
 * and fills the final view fields once through the protected constructor.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;

/**
 * Binding for R.layout.item_personal_timeable, one busy stretch of a timetable: its start
 * and end time.
 */
public abstract class ItemPersonalTimeableBinding extends ViewDataBinding {
    /**
     * Final and set once, so it points at the same TextView, the one with id
     * item_personal_timeable_botoom_time, for the binding's whole life.
     */
    @NonNull
    public final TextView itemPersonalTimeableBotoomTime;
    @NonNull
    public final TextView itemPersonalTimeableTopTime;
    /**
     * Subclasses pass the bottom view before the top one; swapping the two arguments would swap
     * the fields.
     */
    protected ItemPersonalTimeableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemPersonalTimeableBotoomTime
        , TextView itemPersonalTimeableTopTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPersonalTimeableBotoomTime = itemPersonalTimeableBotoomTime;
        this.itemPersonalTimeableTopTime = itemPersonalTimeableTopTime;
    }
    @NonNull
    public static ItemPersonalTimeableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPersonalTimeableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and the caller attaches
        // the row itself.
        return (ItemPersonalTimeableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_personal_timeable, root, attachToRoot, component);
    }
    @NonNull
    public static ItemPersonalTimeableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPersonalTimeableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout_ attributes from the XML are not applied.
        return (ItemPersonalTimeableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_personal_timeable, null, false, component);
    }
    public static ItemPersonalTimeableBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPersonalTimeableBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_personal_timeable.
        return (ItemPersonalTimeableBinding)bind(component, view, R.layout.item_personal_timeable);
    }
}
