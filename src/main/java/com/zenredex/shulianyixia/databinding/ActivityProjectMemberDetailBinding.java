/*
 * Base binding for the activity_project_member_detail layout: it holds final references to the
 * layout's text views, icons, clickable rows and titlebar, plus the bindable
 * ProjectMemberDetailViewModel, and leaves setViewModel to a subclass. Its constructor only stores
 * the views it is handed. The static inflate and bind methods route through
 * ViewDataBinding.inflateInternal or bind with the layout id, using the default
 * DataBindingComponent unless one is given, and cast the result to this type.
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
import com.zenredex.shulianyixia.viewmodels.ProjectMemberDetailViewModel;

public abstract class ActivityProjectMemberDetailBinding extends ViewDataBinding {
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
     * Set only through a subclass's setViewModel. It stays null until then, and getViewModel
     * returns it unchanged.
     */
    @Bindable
    protected ProjectMemberDetailViewModel mViewModel;

    /**
     * Each view is assigned once to its public final field, so callers read the views directly.
     * _localFieldCount goes to ViewDataBinding as the subclass's number of observable slots.
     */
    protected ActivityProjectMemberDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
          , TextView authority
          , ImageView authorityIcon
          , LinearLayout callPhone
          , LinearLayout confirmInvite
          , LinearLayout contactMember
          , TextView deleteMember
          , TextView job
          , ImageView jobRightIcon
          , TextView jobTitle
          , ImageView leftIv
          , TextView name
          , LinearLayout permissionButton
          , TextView phone
          , ImageView position
          , TextView responsibility
          , LinearLayout tagConfig
          , TitlebarView titlebarView
        ) {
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
    public abstract void setViewModel(@Nullable ProjectMemberDetailViewModel viewModel);
    @Nullable
    public ProjectMemberDetailViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * root may be null; with attachToRoot true the inflated views are added to it. The default
     * component is used.
     */
    @NonNull
    public static ActivityProjectMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated overload takes an explicit DataBindingComponent, and its cast expects the
     * library to build a binding of this type for the layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityProjectMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityProjectMemberDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_project_member_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attaches nothing.
     */
    @NonNull
    public static ActivityProjectMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityProjectMemberDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_project_member_detail, null, false, component);
    }
    /**
     * Binds an existing view from this layout, using the default component.
     */
    @NonNull
    public static ActivityProjectMemberDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityProjectMemberDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityProjectMemberDetailBinding)bind(component, view, R.layout.activity_project_member_detail);
    }
}
