/*
 * Declares typed handles for the item_myproject3 layout (two TextViews and three ImageViews), a
 * ProjectItem2ViewModel slot, and static factories. inflate builds a new tree, and bind attaches
 * to an existing one. Overloads without a component argument forward DataBindingUtil's default
 * component to the deprecated overloads that take it. ItemMyproject3BindingImpl fills address and
 * content from the model held here.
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
import com.zenredex.shulianyixia.viewmodels.ProjectItem2ViewModel;

public abstract class ItemMyproject3Binding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView leftIv;
    @NonNull
    public final ImageView position;
    @NonNull
    public final ImageView rightIv;
    /**
     * ItemMyproject3BindingImpl.executeBindings reads this on each rebind; a null model still
     * rebinds, with every field read as null.
     */
    @Bindable
    protected ProjectItem2ViewModel mViewModel;

    protected ItemMyproject3Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView address, TextView content, ImageView leftIv, ImageView position,
                                    ImageView rightIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.content = content;
        this.leftIv = leftIv;
        this.position = position;
        this.rightIv = rightIv;
    }

    public abstract void setViewModel(@Nullable ProjectItem2ViewModel viewModel);

    @Nullable
    public ProjectItem2ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMyproject3Binding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMyproject3Binding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object bindingComponent) {
        // Inflates R.layout.item_myproject3 under root, attaching only when attachToRoot is true.
        return (ItemMyproject3Binding) android.databinding.ViewDataBinding.<ItemMyproject3Binding>inflateInternal(inflater, R.layout.item_myproject3, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMyproject3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMyproject3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false mean the caller must attach the returned root view
        // itself.
        return (ItemMyproject3Binding) android.databinding.ViewDataBinding.<ItemMyproject3Binding>inflateInternal(inflater, R.layout.item_myproject3, null, false, bindingComponent);
    }

    public static ItemMyproject3Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMyproject3Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding of a view already inflated from R.layout.item_myproject3; the cast
        // holds only for such a view.
        return (ItemMyproject3Binding) bind(bindingComponent, view, R.layout.item_myproject3);
    }
}
