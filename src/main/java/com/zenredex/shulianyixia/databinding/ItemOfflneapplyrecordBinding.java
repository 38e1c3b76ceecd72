/*
 * Declares the binding type for one application record row: five views are exposed as public final
 * fields and the view model is bindable, while static factories inflate or bind
 * R.layout.item_offlneapplyrecord. The views arrive through the constructor from a subclass that
 * has already mapped them. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated twins that call ViewDataBinding.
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
import com.zenredex.shulianyixia.viewmodels.OfflineApplyRecordItemViewModel;

/**
 * Binding for R.layout.item_offlneapplyrecord, one friend or group application: avatar,
 * nickname, the request text and the agree/reject buttons.
 */
public abstract class ItemOfflneapplyrecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView agree;
    @NonNull
    public final ImageView leftIv;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView reject;
    @NonNull
    public final TextView telephone;
    @Bindable
    protected OfflineApplyRecordItemViewModel mViewModel;
    /**
     * Views are taken in name order, and ItemOfflneapplyrecordBindingImpl passes its mapped slots
     * 4, 1, 2, 5 and 3 in this order. Reordering these parameters therefore means reordering that
     * call.
     */
    protected ItemOfflneapplyrecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView agree
        , ImageView leftIv
        , TextView nickname
        , TextView reject
        , TextView telephone
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agree = agree;
        this.leftIv = leftIv;
        this.nickname = nickname;
        this.reject = reject;
        this.telephone = telephone;
    }
    public abstract void setViewModel(@Nullable OfflineApplyRecordItemViewModel ViewModel);
    @Nullable
    public OfflineApplyRecordItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemOfflneapplyrecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOfflneapplyrecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the root comes back unattached even when a parent is passed.
        return (ItemOfflneapplyrecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_offlneapplyrecord, root, attachToRoot, component);
    }
    @NonNull
    public static ItemOfflneapplyrecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemOfflneapplyrecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller has to add the returned root to a view tree.
        return (ItemOfflneapplyrecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_offlneapplyrecord, null, false, component);
    }
    public static ItemOfflneapplyrecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view rather than inflating one; the component and the layout id go on to
     * ViewDataBinding.bind.
     */
    @Deprecated
    public static ItemOfflneapplyrecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_offlneapplyrecord.
        return (ItemOfflneapplyrecordBinding)bind(component, view, R.layout.item_offlneapplyrecord);
    }
}
