/*
 * Gives typed access to the single avatar ImageView of the project-detail member item layout.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and the bind
 * overloads wrap a view already inflated from it. The variants without a component argument
 * substitute DataBindingUtil's default component. The object returned is a concrete subclass,
 * which fills the view field through the protected constructor.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenredex.shulianyixia.R;

/**
 * Binding for R.layout.item_project_detail_memeber, one member avatar of a project.
 */
public abstract class ItemProjectDetailMemeberBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and never reassigned; it refers to the view inside this
     * binding's root.
     */
    @NonNull
    public final ImageView productIv;
    /**
     * Subclasses pass in the view they found by id in the inflated tree, and the field count tells
     * the base class how many observable fields it tracks.
     */
    protected ItemProjectDetailMemeberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView productIv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productIv = productIv;
    }
    @NonNull
    public static ItemProjectDetailMemeberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectDetailMemeberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemProjectDetailMemeberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project_detail_memeber, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProjectDetailMemeberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectDetailMemeberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return (ItemProjectDetailMemeberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project_detail_memeber, null, false, component);
    }
    public static ItemProjectDetailMemeberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProjectDetailMemeberBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_project_detail_memeber.
        return (ItemProjectDetailMemeberBinding)bind(component, view, R.layout.item_project_detail_memeber);
    }
}
