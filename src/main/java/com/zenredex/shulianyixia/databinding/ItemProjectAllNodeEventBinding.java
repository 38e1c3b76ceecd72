/*
 * Exposes the title and the child container of one first-level node row as final fields, and
 * stores the NodeEntity that the row stands for. Every inflate and bind path ends in
 * ViewDataBinding, which creates the subclass for item_project_all_node_event and hands the two
 * views to the protected constructor. The stored node drives no view and is only returned by
 * getViewModel.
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
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.entities.NodeEntity;

/**
 * Binding for R.layout.item_project_all_node_event, one first-level node: its title line and
 * the container that receives the tree of its second-level nodes.
 */
public abstract class ItemProjectAllNodeEventBinding extends ViewDataBinding {
    /**
     * A LinearLayout, so child views can be added to it; nothing in the binding removes them, so
     * when a view is bound again it keeps its earlier children unless the caller clears them
     * first.
     */
    @NonNull
    public final LinearLayout itemPorjectAllNodeEventContainer;
    /**
     * Final, so it stays the same TextView for the binding's life.
     */
    @NonNull
    public final TextView itemPorjectAllNodeEventFirst;
    /**
     * The shown subclass only stores this value and refreshes no view, so setting it changes
     * nothing on screen.
     */
    @Bindable
    protected NodeEntity mViewModel;
    /**
     * Container first, title second: the argument order, not the layout order, decides which field
     * each view lands in.
     */
    protected ItemProjectAllNodeEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout itemPorjectAllNodeEventContainer
        , TextView itemPorjectAllNodeEventFirst
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemPorjectAllNodeEventContainer = itemPorjectAllNodeEventContainer;
        this.itemPorjectAllNodeEventFirst = itemPorjectAllNodeEventFirst;
    }
    /**
     * Accepts null, after which getViewModel returns null.
     */
    public abstract void setViewModel(@Nullable NodeEntity ViewModel);
    @Nullable
    public NodeEntity getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemProjectAllNodeEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectAllNodeEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout params.
        return (ItemProjectAllNodeEventBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project_all_node_event, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProjectAllNodeEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectAllNodeEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root's layout_ attributes are not applied.
        return (ItemProjectAllNodeEventBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_project_all_node_event, null, false, component);
    }
    public static ItemProjectAllNodeEventBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProjectAllNodeEventBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_project_all_node_event.
        return (ItemProjectAllNodeEventBinding)bind(component, view, R.layout.item_project_all_node_event);
    }
}
