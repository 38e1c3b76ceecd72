/*
 * Exposes the four views of one project row as final fields and keeps the ProjectItemViewModel
 * that supplies its texts. All static factories go through ViewDataBinding, which builds the
 * concrete subclass for item_project and passes the views to the protected constructor. The two
 * texts follow the model on each binding pass, while the two image views are left for callers to
 * fill.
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
import com.zenredex.shulianyixia.viewmodels.ProjectItemViewModel;

/**
 * Binding for R.layout.item_project, one project: cover, name with the role badge and the
 * detailed address.
 */
public abstract class ItemProjectBinding extends ViewDataBinding {
    /**
     * Despite its name this view shows the project name, taken from entity.getName() in each pass.
     */
    @NonNull
    public final TextView address;
    /**
     * Receives entity.getDetailAddress() in each pass, so any text a caller sets here is
     * overwritten by the next pass.
     */
    @NonNull
    public final TextView content;
    /**
     * Never written by the binding; the caller loads its image.
     */
    @NonNull
    public final ImageView leftIv;
    /**
     * An ImageView; the binding leaves it alone, so the caller decides what it shows.
     */
    @NonNull
    public final ImageView position;
    /**
     * Replaced only through setViewModel, which marks it dirty so that both texts are rewritten.
     */
    @Bindable
    protected ProjectItemViewModel mViewModel;
    /**
     * The views arrive in alphabetical order of the field names; the subclass must pass its slots
     * in that same order.
     */
    protected ItemProjectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView address
        , TextView content
        , ImageView leftIv
        , ImageView position
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.content = content;
        this.leftIv = leftIv;
        this.position = position;
    }
    /**
     * The new model shows on the next binding pass, not during this call; executePendingBindings
     * forces the pass at once.
     */
    public abstract void setViewModel(@Nullable ProjectItemViewModel ViewModel);
    @Nullable
    public ProjectItemViewModel getViewModel() {
        // Returns the last model set, or null before any.
        return mViewModel;
    }
    @NonNull
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout params.
        return (ItemProjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout_ attributes are ignored.
        return (ItemProjectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project, null, false, component);
    }
    public static ItemProjectBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_project.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProjectBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_project.
        return (ItemProjectBinding)bind(component, view, R.layout.item_project);
    }
}
