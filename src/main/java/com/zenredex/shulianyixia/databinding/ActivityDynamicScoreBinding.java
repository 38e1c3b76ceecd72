/*
 * Declares the binding type for the dynamic-score layout. It exposes that layout's RecyclerView
 * and TitlebarView as final fields and holds the bindable DynamicScoreViewModel. A concrete
 * subclass supplies setViewModel and passes the two views to the protected constructor. The static
 * inflate and bind overloads reach ViewDataBinding with R.layout.activity_dynamic_score, and the
 * ones without a component argument use DataBindingUtil.getDefaultComponent().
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

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.DynamicScoreViewModel;

public abstract class ActivityDynamicScoreBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView activityDynamicScoreRecycler;
    @NonNull
    public final TitlebarView activityDynamicScoreTitle;
    /**
     * The concrete binding reads this field during each rebind. It is null until setViewModel
     * stores a model, and getViewModel returns it unchanged.
     */
    @Bindable
    protected DynamicScoreViewModel mViewModel;

    protected ActivityDynamicScoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView activityDynamicScoreRecycler
        , TitlebarView activityDynamicScoreTitle
    ) {
        // _localFieldCount tells ViewDataBinding how many observed fields to track. The concrete
        // binding passes one for each LiveData it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityDynamicScoreRecycler = activityDynamicScoreRecycler;
        this.activityDynamicScoreTitle = activityDynamicScoreTitle;
    }

    public abstract void setViewModel(@Nullable DynamicScoreViewModel viewModel);

    @Nullable
    public DynamicScoreViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDynamicScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDynamicScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDynamicScoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_score, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDynamicScoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and has no parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDynamicScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDynamicScoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_score, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDynamicScoreBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout rather than inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDynamicScoreBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityDynamicScoreBinding)bind(bindingComponent, view, R.layout.activity_dynamic_score);
    }
}
