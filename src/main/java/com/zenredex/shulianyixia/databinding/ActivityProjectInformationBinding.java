/*
 * Gives typed access to the views of activity_project_information and to a
 * ProjectInformationViewModel variable, and offers static factories that inflate or attach that
 * layout. The overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the deprecated ones. Those pass R.layout.activity_project_information to
 * ViewDataBinding.inflateInternal or bind. A concrete subclass provides the view instances through
 * the protected constructor and implements setViewModel.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ProjectInformationViewModel;

public abstract class ActivityProjectInformationBinding extends ViewDataBinding {

    @NonNull
    public final TextView deleteProject;
    @NonNull
    public final TextView number;
    @NonNull
    public final TitlebarView titlebarView;
    /**
     * A container rather than a text view; the subclass attaches the view model's detail click
     * command to it.
     */
    @NonNull
    public final RelativeLayout userDetail;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView userProfession;
    @NonNull
    public final ImageView userSculpture;
    /**
     * The subclass's setViewModel writes this and getViewModel reads it back, returning null
     * before one is set.
     */
    @Bindable
    protected ProjectInformationViewModel mViewModel;

    /**
     * The views arrive already located and cast by the subclass, and each is stored unchanged.
     */
    protected ActivityProjectInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView deleteProject, TextView number, TitlebarView titlebarView, RelativeLayout userDetail, TextView userName,
        TextView userProfession, ImageView userSculpture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteProject = deleteProject;
        this.number = number;
        this.titlebarView = titlebarView;
        this.userDetail = userDetail;
        this.userName = userName;
        this.userProfession = userProfession;
        this.userSculpture = userSculpture;
    }

    public abstract void setViewModel(@Nullable ProjectInformationViewModel viewModel);

    @Nullable
    public ProjectInformationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityProjectInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root the attachToRoot flag has no effect, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProjectInformationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProjectInformationBinding>inflateInternal(inflater, R.layout.activity_project_information, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProjectInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProjectInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root comes back detached.
        return ViewDataBinding.<ActivityProjectInformationBinding>inflateInternal(inflater, R.layout.activity_project_information, null, false, component);
    }

    public static ActivityProjectInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProjectInformationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an activity_project_information layout.
        return (ActivityProjectInformationBinding)bind(component, view, R.layout.activity_project_information);
    }
}
