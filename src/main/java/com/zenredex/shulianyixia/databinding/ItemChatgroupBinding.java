/*
 * Abstract data binding for a group chat list item that exposes no view fields, only the bindable
 * view model. A subclass supplies setViewModel and does any binding; this class stores nothing
 * else. The inflate and bind overloads resolve to ViewDataBinding calls with this layout's id,
 * using DataBindingUtil's default component when none is passed.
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

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ChatGroupItemViewModel;

/**
 * Binding for R.layout.item_chatgroup, one group chat: its name.
 */
public abstract class ItemChatgroupBinding extends ViewDataBinding {
    /**
     * Null until the subclass's setViewModel stores a model; getViewModel reads it directly.
     */
    @Bindable
    protected ChatGroupItemViewModel mViewModel;
    /**
     * There are no view parameters; only the root and the local field count reach the base class.
     */
    protected ItemChatgroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable ChatGroupItemViewModel ViewModel);
    @Nullable
    public ChatGroupItemViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * attachToRoot true adds the view to root; false uses root only for layout parameters.
     */
    @NonNull
    public static ItemChatgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemChatgroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatgroup, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the caller attaches the returned root.
     */
    @NonNull
    public static ItemChatgroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChatgroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemChatgroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatgroup, null, false, component);
    }
    /**
     * Binds an existing view tree instead of inflating one, using the default component.
     */
    public static ItemChatgroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemChatgroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_chatgroup.
        return (ItemChatgroupBinding)bind(component, view, R.layout.item_chatgroup);
    }
}
