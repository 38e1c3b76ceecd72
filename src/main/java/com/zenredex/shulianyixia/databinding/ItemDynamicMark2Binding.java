/*
 * Declares the binding type for one entry of the mark list: it holds the bindable view model and
 * offers static factories that inflate or bind R.layout.item_dynamic_mark2. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent() to deprecated twins, which do the work
 * through ViewDataBinding. A subclass supplies setViewModel.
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
import com.zenredex.shulianyixia.viewmodels.DynamicItemMarkModel;

/**
 * Binding for R.layout.item_dynamic_mark2, one mark of the mark list.
 */
public abstract class ItemDynamicMark2Binding extends ViewDataBinding {
    @Bindable
    protected DynamicItemMarkModel mViewModel;
    /**
     * Only the component, the root and the observed field count go to ViewDataBinding; this layout
     * hands no views up as fields.
     */
    protected ItemDynamicMark2Binding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable DynamicItemMarkModel ViewModel);
    @Nullable
    public DynamicItemMarkModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemDynamicMark2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDynamicMark2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root is returned without being added to the given parent.
        return (ItemDynamicMark2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dynamic_mark2, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDynamicMark2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDynamicMark2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemDynamicMark2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dynamic_mark2, null, false, component);
    }
    public static ItemDynamicMark2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an already inflated view rather than inflating one; the component and the layout id go
     * on to ViewDataBinding.bind.
     */
    @Deprecated
    public static ItemDynamicMark2Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_dynamic_mark2.
        return (ItemDynamicMark2Binding)bind(component, view, R.layout.item_dynamic_mark2);
    }
}
