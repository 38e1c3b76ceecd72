/*
 * Exposes the visiting-card layout's views and an optional VisitingCardViewModel, and creates
 * bindings for that layout. The views are the avatar and QR images, four text fields, the title
 * bar and a relative layout. The inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or the base bind with the same layout resource, using
 * DataBindingUtil.getDefaultComponent() when no component is passed. A subclass finds the views,
 * passes them to the protected constructor and implements setViewModel.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.VisitingCardViewModel;

public abstract class ActivityVisitingCardBinding extends ViewDataBinding {
    @Bindable
    protected VisitingCardViewModel mViewModel;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView enterprise;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView position;
    @NonNull
    public final ImageView qrCode;
    @NonNull
    public final TextView telephone;
    @NonNull
    public final TitlebarView titlebarView;
    @NonNull
    public final RelativeLayout tootlayout;
    /**
     * The arguments are positional and four of them share the TextView type, so a caller that
     * swaps two still compiles. The order must match the order the subclass passes from its mapped
     * array.
     */
    protected ActivityVisitingCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , TextView enterprise
        , TextView name
        , TextView position
        , ImageView qrCode
        , TextView telephone
        , TitlebarView titlebarView
        , RelativeLayout tootlayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.enterprise = enterprise;
        this.name = name;
        this.position = position;
        this.qrCode = qrCode;
        this.telephone = telephone;
        this.titlebarView = titlebarView;
        this.tootlayout = tootlayout;
    }
    /**
     * Subclasses decide whether a new model marks the binding dirty; getViewModel returns only the
     * stored field.
     */
    public abstract void setViewModel(@Nullable VisitingCardViewModel ViewModel);
    @Nullable
    public VisitingCardViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityVisitingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Following LayoutInflater, attachToRoot true adds the inflated tree to root; with false,
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVisitingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityVisitingCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_visiting_card, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVisitingCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVisitingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityVisitingCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_visiting_card, null, false, bindingComponent);
    }
    public static ActivityVisitingCardBinding bind(@NonNull View view) {
        // The view should be inflated from this layout, since the result is cast to this binding
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVisitingCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityVisitingCardBinding)bind(bindingComponent, view, R.layout.activity_visiting_card);
    }
}
