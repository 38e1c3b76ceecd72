/*
 * Declares the binding type for the dynamic-event layout. It exposes each view from
 * R.layout.activity_dynamic_event as a final public field, holds the bindable
 * DynamicEventViewModel, and offers static inflate and bind entry points. A concrete subclass maps
 * the view tree and fills the fields once through the protected constructor, and it also supplies
 * setViewModel. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take a component, and those call
 * ViewDataBinding with this layout's id.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.DynamicEventViewModel;

public abstract class ActivityDynamicEventBinding extends ViewDataBinding {
    /**
     * Each view field is final, so the reference the constructor assigns stays fixed for the life
     * of the binding. Callers reach the views through these fields rather than through
     * findViewById.
     */
    @NonNull
    public final LinearLayout activityDynamicEventCommentLl;
    @NonNull
    public final LinearLayout activityDynamicEventLikeLl;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final RecyclerView commentRcy;
    @NonNull
    public final LinearLayout dynamicBottom;
    @NonNull
    public final LinearLayout dynamicBottomComment;
    @NonNull
    public final LinearLayout dynamicBottomLike;
    @NonNull
    public final LinearLayout dynamicBottomMark;
    @NonNull
    public final RecyclerView dynamicRecyclerView;
    @NonNull
    public final KPSwitchRootLinearLayout kpSwichRoot;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final KPSwitchFSPanelLinearLayout panelRoot;
    @NonNull
    public final RatingBar rattingBar;
    @NonNull
    public final TextView score;
    @NonNull
    public final TextView scoreStatus;
    @NonNull
    public final RecyclerView supportRecycleview;
    @NonNull
    public final TextView time;
    @NonNull
    public final TitlebarView titlebarView;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userProfession;
    @NonNull
    public final TextView userProgress;
    @NonNull
    public final ImageView userSculpture;
    @Bindable
    protected DynamicEventViewModel mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding and sets how many observed fields the subclass
     * may register. The remaining parameters are assigned to the fields of the same name, one for
     * one.
     */
    protected ActivityDynamicEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout activityDynamicEventCommentLl
        , LinearLayout activityDynamicEventLikeLl
        , TextView commentCount
        , RecyclerView commentRcy
        , LinearLayout dynamicBottom
        , LinearLayout dynamicBottomComment
        , LinearLayout dynamicBottomLike
        , LinearLayout dynamicBottomMark
        , RecyclerView dynamicRecyclerView
        , KPSwitchRootLinearLayout kpSwichRoot
        , TextView likeCount
        , KPSwitchFSPanelLinearLayout panelRoot
        , RatingBar rattingBar
        , TextView score
        , TextView scoreStatus
        , RecyclerView supportRecycleview
        , TextView time
        , TitlebarView titlebarView
        , TextView userName
        , TextView userProfession
        , TextView userProgress
        , ImageView userSculpture
    ) {
        // The superclass must be set up before any view field is assigned, because Java requires
        // the super call to come first.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityDynamicEventCommentLl = activityDynamicEventCommentLl;
        this.activityDynamicEventLikeLl = activityDynamicEventLikeLl;
        this.commentCount = commentCount;
        this.commentRcy = commentRcy;
        this.dynamicBottom = dynamicBottom;
        this.dynamicBottomComment = dynamicBottomComment;
        this.dynamicBottomLike = dynamicBottomLike;
        this.dynamicBottomMark = dynamicBottomMark;
        this.dynamicRecyclerView = dynamicRecyclerView;
        this.kpSwichRoot = kpSwichRoot;
        this.likeCount = likeCount;
        this.panelRoot = panelRoot;
        this.rattingBar = rattingBar;
        this.score = score;
        this.scoreStatus = scoreStatus;
        this.supportRecycleview = supportRecycleview;
        this.time = time;
        this.titlebarView = titlebarView;
        this.userName = userName;
        this.userProfession = userProfession;
        this.userProgress = userProgress;
        this.userSculpture = userSculpture;
    }

    /**
     * Each concrete binding supplies the body, and that subclass alone determines whether storing
     * a model also sets flags or schedules a rebind.
     */
    public abstract void setViewModel(@Nullable DynamicEventViewModel viewModel);

    @Nullable
    public DynamicEventViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDynamicEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDynamicEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by its id and returns its binding, and the cast
        // narrows the result to this abstract type.
        return (ActivityDynamicEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_event, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDynamicEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDynamicEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDynamicEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_event, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDynamicEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDynamicEventBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passes R.layout.activity_dynamic_event so that the lookup is made for this layout's
        // binding.
        return (ActivityDynamicEventBinding)bind(bindingComponent, view, R.layout.activity_dynamic_event);
    }
}
