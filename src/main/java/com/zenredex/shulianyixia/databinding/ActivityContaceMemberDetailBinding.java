/*
 * Exposes the seventeen id'd views of the activity_contace_member_detail layout as typed fields,
 * and holds one bindable ContactMemberDetailViewModel. The static inflate and bind overloads all
 * call the library with that layout id and get back the concrete subclass. That subclass's
 * constructor resolves the views and passes them to the protected constructor here. The model is
 * written by the subclass's setViewModel and read back through getViewModel.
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
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;

public abstract class ActivityContaceMemberDetailBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once in the constructor. By type, position is an ImageView
     * while job, jobTitle and responsibility are TextViews, so code that sets text must use the
     * TextView fields.
     */
    @NonNull
    public final TextView authority;
    @NonNull
    public final ImageView authorityIcon;
    @NonNull
    public final LinearLayout callPhone;
    @NonNull
    public final LinearLayout confirmInvite;
    @NonNull
    public final LinearLayout contactMember;
    @NonNull
    public final TextView deleteMember;
    @NonNull
    public final TextView job;
    @NonNull
    public final ImageView jobRightIcon;
    @NonNull
    public final TextView jobTitle;
    @NonNull
    public final ImageView leftIv;
    @NonNull
    public final TextView name;
    @NonNull
    public final LinearLayout permissionButton;
    @NonNull
    public final TextView phone;
    @NonNull
    public final ImageView position;
    @NonNull
    public final TextView responsibility;
    @NonNull
    public final LinearLayout tagConfig;
    @NonNull
    public final TitlebarView titlebarView;

    /**
     * Parameters follow alphabetical field order, not layout order. Seven are TextViews and four
     * are ImageViews, so misordering two arguments of the same type compiles but attaches views to
     * the wrong fields.
     */
    protected ActivityContaceMemberDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 TextView authority, ImageView authorityIcon, LinearLayout callPhone, LinearLayout confirmInvite,
                                                 LinearLayout contactMember, TextView deleteMember, TextView job, ImageView jobRightIcon,
                                                 TextView jobTitle, ImageView leftIv, TextView name, LinearLayout permissionButton, TextView phone,
                                                 ImageView position, TextView responsibility, LinearLayout tagConfig, TitlebarView titlebarView) {
        // Passes the observed-field count straight to the library base class; the subclass
        // supplies 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.authority = authority;
        this.authorityIcon = authorityIcon;
        this.callPhone = callPhone;
        this.confirmInvite = confirmInvite;
        this.contactMember = contactMember;
        this.deleteMember = deleteMember;
        this.job = job;
        this.jobRightIcon = jobRightIcon;
        this.jobTitle = jobTitle;
        this.leftIv = leftIv;
        this.name = name;
        this.permissionButton = permissionButton;
        this.phone = phone;
        this.position = position;
        this.responsibility = responsibility;
        this.tagConfig = tagConfig;
        this.titlebarView = titlebarView;
    }

    /**
     * Abstract so the subclass decides what setting the model involves; the subclass shown here
     * only stores the reference.
     */
    public abstract void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ContactMemberDetailViewModel viewModel);
    /**
     * Returns whatever model was last stored, or null before any has been set.
     */
    @Nullable
    public com.zenredex.shulianyixia.viewmodels.ContactMemberDetailViewModel getViewModel() {
        return mViewModel;
    }
    @Bindable
    @Nullable
    protected com.zenredex.shulianyixia.viewmodels.ContactMemberDetailViewModel mViewModel;

    /**
     * Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityContaceMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityContaceMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_contace_member_detail; the library creates the concrete binding and
        // returns it under this abstract type.
        return ViewDataBinding.<ActivityContaceMemberDetailBinding>inflateInternal(
                inflater, R.layout.activity_contace_member_detail, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent view, using the default component.
     */
    @NonNull
    public static ActivityContaceMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityContaceMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // Passes null and false, so the returned root is not attached anywhere and has no parent
        // layout parameters.
        return ViewDataBinding.<ActivityContaceMemberDetailBinding>inflateInternal(
                inflater, R.layout.activity_contace_member_detail, null, false, component);
    }

    /**
     * Wraps a view tree that is already inflated, using the default component.
     */
    public static ActivityContaceMemberDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityContaceMemberDetailBinding bind(@NonNull View view,
                                                          @Nullable Object component) {
        // The cast is valid only for a view inflated from activity_contace_member_detail, because
        // the layout id selects the binding class.
        return (ActivityContaceMemberDetailBinding)bind(component, view, R.layout.activity_contace_member_detail);
    }
}
