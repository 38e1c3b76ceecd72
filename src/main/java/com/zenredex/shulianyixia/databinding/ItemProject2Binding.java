/*
 * Holds the ChooseFromWorkItemViewModel of one template row and exposes no view fields, because
 * its one text view stays private to the subclass that writes it. Inflate and bind go through
 * ViewDataBinding, which returns the subclass for item_project2. After that, setViewModel is the
 * only way to change what the row shows.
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

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ChooseFromWorkItemViewModel;

/**
 * Binding for R.layout.item_project2, one form template to choose from.
 */
public abstract class ItemProject2Binding extends ViewDataBinding {
    @Bindable
    protected ChooseFromWorkItemViewModel mViewModel;
    /**
     * Takes no views: the layout gives none of them an id to expose.
     */
    protected ItemProject2Binding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * The subclass stores the model, marks it dirty and schedules a pass, so the text changes
     * after this call returns, not during it.
     */
    public abstract void setViewModel(@Nullable ChooseFromWorkItemViewModel ViewModel);
    @Nullable
    public ChooseFromWorkItemViewModel getViewModel() {
        // Returns the last model set, or null before any.
        return mViewModel;
    }
    @NonNull
    public static ItemProject2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProject2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only lends layout params.
        return (ItemProject2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project2, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProject2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProject2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout_ attributes are not applied.
        return (ItemProject2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project2, null, false, component);
    }
    public static ItemProject2Binding bind(@NonNull View view) {
        // Binds a view already inflated from item_project2 instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProject2Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_project2.
        return (ItemProject2Binding)bind(component, view, R.layout.item_project2);
    }
}
