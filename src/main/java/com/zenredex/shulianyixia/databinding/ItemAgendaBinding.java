/*
 * Abstract binding for the agenda list item layout, which exposes no views, only the bound
 * AgendaFragmentItemViewModel. Its static inflate and bind methods produce the concrete binding
 * for R.layout.item_agenda. The overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.AgendaFragmentItemViewModel;

public abstract class ItemAgendaBinding extends ViewDataBinding {
    /**
     * Set through setViewModel in the concrete class and read back by getViewModel; null until
     * set.
     */
    @Bindable
    protected AgendaFragmentItemViewModel mViewModel;
    /**
     * Takes no view parameters; the concrete class keeps only the root.
     */
    protected ItemAgendaBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable AgendaFragmentItemViewModel ViewModel);
    @Nullable
    public AgendaFragmentItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemAgendaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAgendaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on item_agenda mapping to this binding type.
        return (ItemAgendaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_agenda, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAgendaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAgendaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // itself.
        return (ItemAgendaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_agenda, null, false, component);
    }
    public static ItemAgendaBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAgendaBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated item_agenda view instead of inflating a new one.
        return (ItemAgendaBinding)bind(component, view, R.layout.item_agenda);
    }
}
