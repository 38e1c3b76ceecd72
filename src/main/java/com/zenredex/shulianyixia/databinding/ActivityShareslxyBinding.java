/*
 * Holds the container and title-bar views of the share layout together with an optional
 * BaseViewModel, and offers the inflate and bind entry points that create a binding for that
 * layout. Every overload ends in ViewDataBinding.inflateInternal or the base bind with the same
 * layout resource. When no component is given, it substitutes
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setViewModel.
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
import android.widget.LinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.components.TitlebarView;

public abstract class ActivityShareslxyBinding extends ViewDataBinding {
    @Bindable
    protected BaseViewModel mViewModel;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final TitlebarView titlebarView;
    /**
     * Receives views the subclass has already located; the local field count sizes the base
     * class's table of watched observables.
     */
    protected ActivityShareslxyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerLayout
        , TitlebarView titlebarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titlebarView = titlebarView;
    }
    /**
     * Typed as BaseViewModel, so any subclass of it can be set.
     */
    public abstract void setViewModel(@Nullable BaseViewModel ViewModel);
    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityShareslxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShareslxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityShareslxyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_shareslxy, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityShareslxyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add the returned root to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShareslxyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityShareslxyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_shareslxy, null, false, bindingComponent);
    }
    public static ActivityShareslxyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityShareslxyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id resolving to this binding type.
        return (ActivityShareslxyBinding)bind(bindingComponent, view, R.layout.activity_shareslxy);
    }
}
