/*
 * Holds the typed handle for the change-name layout: four views, a bindable ChangeNameViewModel
 * slot and static factories. A subclass hands the views to the constructor once, and the public
 * final fields never change after that. setViewModel is left to the subclass, while getViewModel
 * returns whatever is stored. The non-deprecated factories fill in DataBindingUtil's default
 * component and delegate to deprecated overloads. Those overloads call ViewDataBinding's
 * inflateInternal or bind with the activity_change_name layout id.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.viewmodels.ChangeNameViewModel;

public abstract  class ActivityChangeNameBinding extends ViewDataBinding {
    @NonNull
        public final android.widget.ImageView resetAccount;
    @NonNull
        public final com.zenredex.shulianyixia.components.TitlebarView titlebarView;
    @NonNull
        public final android.widget.RelativeLayout userLayout;
    @NonNull
        public final android.widget.EditText userNameText;
    /**
     * Stays null until a subclass stores a view model; getViewModel reads it back unchanged.
     */
    @Bindable
    protected ChangeNameViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views must
     * arrive already cast, in the order of the fields they fill.
     */
    protected ActivityChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView resetAccount
        , com.zenredex.shulianyixia.components.TitlebarView titlebarView
        , android.widget.RelativeLayout userLayout
        , android.widget.EditText userNameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetAccount = resetAccount;
        this.titlebarView = titlebarView;
        this.userLayout = userLayout;
        this.userNameText = userNameText;
    }
    public abstract void setViewModel(@Nullable ChangeNameViewModel viewModel);
    @Nullable
    public ChangeNameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityChangeNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChangeNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Follows LayoutInflater rules: with attachToRoot true the layout is added to root; with
        // false, root only supplies layout parameters.
        return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.activity_change_name, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChangeNameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChangeNameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a
        // hierarchy itself.
        return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.activity_change_name, null, false, component);
    }
    @NonNull
    public static ActivityChangeNameBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChangeNameBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from activity_change_name, because bind
        // resolves the binding class from that layout id.
        return (ActivityChangeNameBinding)bind(component, view, com.zenredex.shulianyixia.R.layout.activity_change_name);
    }
}
