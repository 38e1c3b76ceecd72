/*
 * Declares the binding type for the group member row: it exposes the avatar image view and the
 * bindable view model, and offers static factories that inflate or bind
 * R.layout.item_chatgroupmember. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which do the work through
 * ViewDataBinding. A subclass supplies setViewModel.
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

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ChatGroupMemberItemViewModel;

/**
 * Binding for R.layout.item_chatgroupmember, one group member: avatar and nickname.
 */
public abstract class ItemChatgroupmemberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIv;
    @Bindable
    protected ChatGroupMemberItemViewModel mViewModel;
    protected ItemChatgroupmemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIv = leftIv;
    }
    public abstract void setViewModel(@Nullable ChatGroupMemberItemViewModel ViewModel);
    @Nullable
    public ChatGroupMemberItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemChatgroupmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatgroupmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated root comes back without being added to root.
        return (ItemChatgroupmemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatgroupmember, root, attachToRoot, component);
    }
    @NonNull
    public static ItemChatgroupmemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatgroupmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view tree itself.
        return (ItemChatgroupmemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatgroupmember, null, false, component);
    }
    public static ItemChatgroupmemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that was already inflated instead of creating one; the component and the layout
     * id go to ViewDataBinding.bind.
     */
    @Deprecated
    public static ItemChatgroupmemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_chatgroupmember.
        return (ItemChatgroupmemberBinding)bind(component, view, R.layout.item_chatgroupmember);
    }
}
