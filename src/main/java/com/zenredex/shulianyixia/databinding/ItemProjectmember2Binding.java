/*
 * Holds typed references to the group name text and the left image of a coordination-group row,
 * plus a bindable CoordinateGroupItemViewModel slot. Inflation goes through
 * ViewDataBinding.inflateInternal with the item_projectmember2 layout id, using DataBindingUtil's
 * default component when none is given. bind wraps a view that was already inflated from that
 * layout. A concrete subclass supplies the views it looked up to the constructor and implements
 * setViewModel.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.CoordinateGroupItemViewModel;

/**
 * Binding for R.layout.item_projectmember2, one coordination group: image and name.
 */
public abstract class ItemProjectmember2Binding extends ViewDataBinding {
    @NonNull
    public final TextView groupName;
    @NonNull
    public final ImageView leftIv;
    /**
     * The subclass's setViewModel writes this field and getViewModel reads it back; it stays null
     * until a model is set.
     */
    @Bindable
    protected CoordinateGroupItemViewModel mViewModel;
    protected ItemProjectmember2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView groupName
        , ImageView leftIv
        ) {
        // The base class must be set up before the view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupName = groupName;
        this.leftIv = leftIv;
    }
    /**
     * Abstract, so the concrete subclass decides what a new model triggers; null is an accepted
     * value.
     */
    public abstract void setViewModel(@Nullable CoordinateGroupItemViewModel ViewModel);
    @Nullable
    public CoordinateGroupItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemProjectmember2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the row is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectmember2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemProjectmember2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_projectmember2, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProjectmember2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectmember2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout parameters of the row root cannot be resolved against
        // a container here.
        return (ItemProjectmember2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_projectmember2, null, false, component);
    }
    public static ItemProjectmember2Binding bind(@NonNull View view) {
        // Delegates to the component variant using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProjectmember2Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_projectmember2.
        return (ItemProjectmember2Binding)bind(component, view, R.layout.item_projectmember2);
    }
}
