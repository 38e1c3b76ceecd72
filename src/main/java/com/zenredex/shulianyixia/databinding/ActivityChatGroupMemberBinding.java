/*
 * Holds the typed handle for the group-member list screen: a RecyclerView, a SmartRefreshLayout
 * around it, the title bar, and a bindable ChatGroupMemberViewModel. A subclass passes the three
 * views to the constructor, and the public final fields keep them from then on. setViewModel is
 * abstract so the subclass can pair the assignment with its own rebind bookkeeping. The static
 * inflate and bind overloads resolve the activity_chat_group_member layout through
 * ViewDataBinding. The overloads without a component supply DataBindingUtil's default one.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenredex.shulianyixia.viewmodels.ChatGroupMemberViewModel;

public abstract  class ActivityChatGroupMemberBinding extends ViewDataBinding {
    @NonNull
        public final android.support.v7.widget.RecyclerView myRecycleView;
    @NonNull
        public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
        public final com.zenredex.shulianyixia.components.TitlebarView titlebarView;
    /**
     * Written by the subclass's setViewModel, which also flags the bindings that depend on it. It
     * is null until then.
     */
    @Bindable
    protected ChatGroupMemberViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve; the subclass
     * passes one per watched LiveData.
     */
    protected ActivityChatGroupMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView myRecycleView
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.zenredex.shulianyixia.components.TitlebarView titlebarView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.refreshLayout = refreshLayout;
        this.titlebarView = titlebarView;
    }
    public abstract void setViewModel(@Nullable ChatGroupMemberViewModel viewModel);
    @Nullable
    public ChatGroupMemberViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityChatGroupMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the result may be attached to root depending on
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChatGroupMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller must
        // attach getRoot() itself.
        return ViewDataBinding.<ActivityChatGroupMemberBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.activity_chat_group_member, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityChatGroupMemberBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChatGroupMemberBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is used, so layout parameters on the layout's root element are not resolved
        // against one.
        return ViewDataBinding.<ActivityChatGroupMemberBinding>inflateInternal(inflater, com.zenredex.shulianyixia.R.layout.activity_chat_group_member, null, false, component);
    }
    @NonNull
    public static ActivityChatGroupMemberBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChatGroupMemberBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Works only for a view inflated from activity_chat_group_member, since bind looks the
        // binding up by that layout id.
        return (ActivityChatGroupMemberBinding)bind(component, view, com.zenredex.shulianyixia.R.layout.activity_chat_group_member);
    }
}
