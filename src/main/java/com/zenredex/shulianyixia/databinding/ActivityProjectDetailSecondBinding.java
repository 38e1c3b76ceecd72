/*
 * Gives typed access to the views of the activity_project_detail_second layout and to a
 * ProjectInformationDetailViewModel variable, and offers the static entry points that build a
 * binding for that layout. The inflate overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. Those pass
 * R.layout.activity_project_detail_second to ViewDataBinding.inflateInternal, and bind does the
 * same for a view that is already inflated. A concrete subclass supplies the view instances
 * through the protected constructor and implements setViewModel.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ProjectInformationDetailViewModel;

public abstract class ActivityProjectDetailSecondBinding extends ViewDataBinding {

    @NonNull
    public final TextView address;
    @NonNull
    public final TextView area;
    @NonNull
    public final TextView budget;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView housePlan;
    @NonNull
    public final ImageView modifyName;
    @NonNull
    public final TextView needTitle;
    @NonNull
    public final TextView style;
    @NonNull
    public final TitlebarView titlebarView;
    @NonNull
    public final EditText titles;
    @NonNull
    public final TextView type;
    /**
     * Only the subclass writes this, in setViewModel, and getViewModel just reads it back, so it
     * returns null until a view model has been set.
     */
    @Bindable
    protected ProjectInformationDetailViewModel mViewModel;

    /**
     * Each view argument is the instance the subclass located in the layout, and each is stored
     * unchanged in the matching final field. _localFieldCount tells the base class how many
     * observable fields this binding tracks.
     */
    protected ActivityProjectDetailSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView address, TextView area, TextView budget, TextView description, ImageView housePlan,
        ImageView modifyName, TextView needTitle, TextView style, TitlebarView titlebarView, EditText titles,
        TextView type) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.area = area;
        this.budget = budget;
        this.description = description;
        this.housePlan = housePlan;
        this.modifyName = modifyName;
        this.needTitle = needTitle;
        this.style = style;
        this.titlebarView = titlebarView;
        this.titles = titles;
        this.type = type;
    }

    public abstract void setViewModel(@Nullable ProjectInformationDetailViewModel viewModel);

    @Nullable
    public ProjectInformationDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityProjectDetailSecondBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root the attachToRoot flag has no effect, as with LayoutInflater, and the
        // tree comes back detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProjectDetailSecondBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProjectDetailSecondBinding>inflateInternal(inflater, R.layout.activity_project_detail_second, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProjectDetailSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProjectDetailSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root has no parent
        // LayoutParams applied.
        return ViewDataBinding.<ActivityProjectDetailSecondBinding>inflateInternal(inflater, R.layout.activity_project_detail_second, null, false, component);
    }

    public static ActivityProjectDetailSecondBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProjectDetailSecondBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an activity_project_detail_second layout,
        // because ViewDataBinding.bind resolves the binding class from that layout id.
        return (ActivityProjectDetailSecondBinding)bind(component, view, R.layout.activity_project_detail_second);
    }
}
