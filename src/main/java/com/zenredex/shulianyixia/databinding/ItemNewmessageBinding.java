/*
 * Declares typed handles for the item_newmessage layout (two TextViews and an ImageView), a
 * NewMessageItemViewModel slot, and static factories that either inflate the layout or bind an
 * existing view of it. The view fields are final and set once through the protected constructor.
 * Overloads without a component argument forward DataBindingUtil's default component to deprecated
 * overloads that take it explicitly.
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
import com.zenredex.shulianyixia.viewmodels.NewMessageItemViewModel;

public abstract class ItemNewmessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView leftIv;
    /**
     * This stays null until a subclass's setViewModel assigns it, and getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected NewMessageItemViewModel mViewModel;

    protected ItemNewmessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView address, TextView content, ImageView leftIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.content = content;
        this.leftIv = leftIv;
    }

    public abstract void setViewModel(@Nullable NewMessageItemViewModel viewModel);

    @Nullable
    public NewMessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemNewmessageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // The three-argument inflate forwards to the four-argument one with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNewmessageBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object bindingComponent) {
        // Inflates R.layout.item_newmessage under root, attaching only when attachToRoot is true,
        // and returns the binding for the new tree.
        return (ItemNewmessageBinding) android.databinding.ViewDataBinding.<ItemNewmessageBinding>inflateInternal(inflater, R.layout.item_newmessage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemNewmessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNewmessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the returned root is detached and the caller
        // must add it to a container.
        return (ItemNewmessageBinding) android.databinding.ViewDataBinding.<ItemNewmessageBinding>inflateInternal(inflater, R.layout.item_newmessage, null, false, bindingComponent);
    }

    public static ItemNewmessageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNewmessageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Valid only for a view inflated from R.layout.item_newmessage; the cast to this type
        // holds only for such a view.
        return (ItemNewmessageBinding) bind(bindingComponent, view, R.layout.item_newmessage);
    }
}
