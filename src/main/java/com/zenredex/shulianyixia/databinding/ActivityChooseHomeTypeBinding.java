/*
 * Holds the typed handle for the home-type choice layout: the title bar and the two LinearLayouts
 * labelled houseOwner and worker. It has no view model, so it offers only public final view fields
 * and the inflate and bind factories. A subclass supplies the views through the constructor. The
 * factories without a component use DataBindingUtil's default one and delegate to deprecated
 * overloads. Those overloads resolve activity_choose_home_type through ViewDataBinding.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract  class ActivityChooseHomeTypeBinding extends ViewDataBinding {
    @NonNull
        public final android.widget.LinearLayout houseOwner;
    @NonNull
        public final com.zenredex.shulianyixia.components.TitlebarView titlebarView;
    @NonNull
        public final android.widget.LinearLayout worker;

    /**
     * _localFieldCount is forwarded unchanged. The three views must arrive already cast, in the
     * order of the fields they fill.
     */
    protected ActivityChooseHomeTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout houseOwner
        , com.zenredex.shulianyixia.components.TitlebarView titlebarView
        , android.widget.LinearLayout worker
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.houseOwner = houseOwner;
        this.titlebarView = titlebarView;
        this.worker = worker;
    }

    @NonNull
    public static ActivityChooseHomeTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChooseHomeTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: true adds the layout to root, false uses root
        // only for layout parameters.
        return ViewDataBinding.<ActivityChooseHomeTypeBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.activity_choose_home_type, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChooseHomeTypeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChooseHomeTypeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflated detached, so the caller must place getRoot() in a hierarchy.
        return ViewDataBinding.<ActivityChooseHomeTypeBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.activity_choose_home_type, null, false, component);
    }
    @NonNull
    public static ActivityChooseHomeTypeBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChooseHomeTypeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_choose_home_type, because bind
        // resolves the binding type from that id.
        return (ActivityChooseHomeTypeBinding)bind(component, view, com.zenredex.shulianyixia.R.layout.activity_choose_home_type);
    }
}
