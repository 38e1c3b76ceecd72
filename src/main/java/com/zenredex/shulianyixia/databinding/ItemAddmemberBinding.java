/*
 * Abstract binding for the add-member list item layout. It exposes the item's two TextViews, its
 * ImageView and the bound AddMemberItemViewModel. Its static inflate and bind methods produce the
 * concrete binding for R.layout.item_addmember. Overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.AddMemberItemViewModel;

public abstract class ItemAddmemberBinding extends ViewDataBinding {
    /**
     * Holds whatever setViewModel in the concrete class stores; null until then.
     */
    @Bindable
    protected AddMemberItemViewModel mViewModel;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView leftIv;
    @NonNull
    public final TextView name;
    /**
     * The views arrive already found in the inflated layout, and the fields are final, so they
     * cannot be swapped later.
     */
    protected ItemAddmemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView content, ImageView leftIv, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.leftIv = leftIv;
        this.name = name;
    }
    public abstract void setViewModel(@Nullable AddMemberItemViewModel ViewModel);
    @Nullable
    public AddMemberItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemAddmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; the cast holds only if item_addmember
        // maps to this binding type.
        return (ItemAddmemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_addmember, root, attachToRoot, component);
    }
    @NonNull
    public static ItemAddmemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemAddmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so no parent layout params are applied to the root view.
        return (ItemAddmemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_addmember, null, false, component);
    }
    public static ItemAddmemberBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemAddmemberBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated item_addmember view rather than inflating a new one.
        return (ItemAddmemberBinding)bind(component, view, R.layout.item_addmember);
    }
}
