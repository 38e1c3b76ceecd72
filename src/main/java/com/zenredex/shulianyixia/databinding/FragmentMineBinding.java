/*
 * Abstract data binding for the profile tab layout. It exposes nine views as public final fields
 * and keeps the view model in a bindable field. A concrete subclass finds and casts the views,
 * passes them to the constructor and implements setViewModel; this class only stores them. Every
 * inflate and bind overload resolves to ViewDataBinding.inflateInternal or bind with this layout's
 * id, and DataBindingUtil supplies the default component when none is given.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.MineFragmentViewModel;

/**
 * Binding for R.layout.fragment_mine, the profile tab: user header, switch of home type,
 * invitation, settings and the resource partner entry with today's income.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, so a binding always refers to
     * the views of the one layout it was created for.
     */
    @NonNull
    public final RelativeLayout centerPerson;
    @NonNull
    public final LinearLayout changeUserTypeLl;
    @NonNull
    public final TextView income;
    @NonNull
    public final LinearLayout inviteFriend;
    @NonNull
    public final RelativeLayout resourcePartner;
    @NonNull
    public final TextView resourcePartnerTitle;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userProfession;
    @NonNull
    public final ImageView userSculpture;
    /**
     * Null until the subclass's setViewModel runs; getViewModel reads it directly.
     */
    @Bindable
    protected MineFragmentViewModel mViewModel;
    /**
     * The parameters follow alphabetical field order, so the subclass must pass slots in that
     * order rather than slot order. For example, income is slot 11 but the third argument.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout centerPerson
        , LinearLayout changeUserTypeLl
        , TextView income
        , LinearLayout inviteFriend
        , RelativeLayout resourcePartner
        , TextView resourcePartnerTitle
        , TextView userName
        , TextView userProfession
        , ImageView userSculpture
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerPerson = centerPerson;
        this.changeUserTypeLl = changeUserTypeLl;
        this.income = income;
        this.inviteFriend = inviteFriend;
        this.resourcePartner = resourcePartner;
        this.resourcePartnerTitle = resourcePartnerTitle;
        this.userName = userName;
        this.userProfession = userProfession;
        this.userSculpture = userSculpture;
    }
    public abstract void setViewModel(@Nullable MineFragmentViewModel ViewModel);
    @Nullable
    public MineFragmentViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Delegates to the four-argument form with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id fixes which binding the library creates; its result is cast to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller must attach the returned root view.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMineBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }
    /**
     * Binds an existing view tree instead of inflating one, using the default component.
     */
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_mine.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
