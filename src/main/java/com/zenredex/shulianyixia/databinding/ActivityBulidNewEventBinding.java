/*
 * Declares the view references and view model slot for R.layout.activity_bulid_new_event, plus the
 * static inflate and bind entry points that create a binding for it. The constructor only stores
 * the thirteen views handed in by a subclass, which locates them and implements setViewModel. The
 * inflate and bind overloads without a component fall back to DataBindingUtil's default component.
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
import com.zenredex.shulianyixia.viewmodels.BuildNewEventModel;

/**
 * 建立新事件
 */

public abstract class ActivityBulidNewEventBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout activityBuildNewEventExecutorLl;
    @NonNull
    public final android.widget.LinearLayout activityBuildNewEventJoinLl;
    @NonNull
    public final android.widget.TextView activityBuildNewEventTime;
    @NonNull
    public final android.widget.RelativeLayout activityBuildNewEventTimeRl;
    @NonNull
    public final android.widget.ImageView activityBuildNewEventTitleImg;
    @NonNull
    public final android.widget.TextView activityBuildNewEventTitleNode;
    @NonNull
    public final android.widget.TextView activityBuildNewEventTitleProject;
    /**
     * The only editable view among the thirteen; text typed here is read straight from this field,
     * not through a bound expression.
     */
    @NonNull
    public final android.widget.EditText content;
    @NonNull
    public final android.widget.TextView eventUserResponse;
    @NonNull
    public final android.widget.TextView executorUserName;
    @NonNull
    public final android.widget.ImageView timeIv;
    @NonNull
    public final com.zenredex.shulianyixia.components.TitlebarView titlebarView;
    @NonNull
    public final com.zenredex.shulianyixia.components.MyWebView webView;
    @Bindable
    protected BuildNewEventModel mViewModel;

    /**
     * Parameters arrive in the same order as the fields; each is final and assigned once, so the
     * view references stay fixed for the binding's lifetime.
     */
    protected ActivityBulidNewEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout activityBuildNewEventExecutorLl
        , android.widget.LinearLayout activityBuildNewEventJoinLl
        , android.widget.TextView activityBuildNewEventTime
        , android.widget.RelativeLayout activityBuildNewEventTimeRl
        , android.widget.ImageView activityBuildNewEventTitleImg
        , android.widget.TextView activityBuildNewEventTitleNode
        , android.widget.TextView activityBuildNewEventTitleProject
        , android.widget.EditText content
        , android.widget.TextView eventUserResponse
        , android.widget.TextView executorUserName
        , android.widget.ImageView timeIv
        , com.zenredex.shulianyixia.components.TitlebarView titlebarView
        , com.zenredex.shulianyixia.components.MyWebView webView
        ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBuildNewEventExecutorLl = activityBuildNewEventExecutorLl;
        this.activityBuildNewEventJoinLl = activityBuildNewEventJoinLl;
        this.activityBuildNewEventTime = activityBuildNewEventTime;
        this.activityBuildNewEventTimeRl = activityBuildNewEventTimeRl;
        this.activityBuildNewEventTitleImg = activityBuildNewEventTitleImg;
        this.activityBuildNewEventTitleNode = activityBuildNewEventTitleNode;
        this.activityBuildNewEventTitleProject = activityBuildNewEventTitleProject;
        this.content = content;
        this.eventUserResponse = eventUserResponse;
        this.executorUserName = executorUserName;
        this.timeIv = timeIv;
        this.titlebarView = titlebarView;
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable BuildNewEventModel viewModel);
    @Nullable
    public BuildNewEventModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityBulidNewEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }@NonNull
    @Deprecated
    public static ActivityBulidNewEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; the binding is returned
        // either way.
        return (ActivityBulidNewEventBinding)ViewDataBinding.<ActivityBulidNewEventBinding>inflateInternal(inflater, R.layout.activity_bulid_new_event, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBulidNewEventBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: delegates to the two-argument overload using the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBulidNewEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the returned root
        // itself.
        return (ActivityBulidNewEventBinding)ViewDataBinding.<ActivityBulidNewEventBinding>inflateInternal(inflater, R.layout.activity_bulid_new_event, null, false, component);
    }
    public static ActivityBulidNewEventBinding bind(@NonNull View view) {
        // Binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }@Deprecated
    public static ActivityBulidNewEventBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout and casts the result to this binding
        // type.
        return (ActivityBulidNewEventBinding)bind(component, view, R.layout.activity_bulid_new_event);
    }
}
