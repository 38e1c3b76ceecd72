/*
 * Gives typed access to the list, search field, refresh container and title bar of
 * activity_project_member, together with a ProjectMemberViewModel variable, and creates bindings
 * for that layout. The inflate and bind overloads without a component argument obtain
 * DataBindingUtil's default component. They forward to deprecated overloads that call
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_project_member. A concrete
 * subclass supplies the four views through the protected constructor and implements setViewModel.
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
import android.widget.EditText;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.ProjectMemberViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityProjectMemberBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView myRecycleView;
    @NonNull
    public final EditText searchEditText;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final TitlebarView titlebarView;
    /**
     * Only the subclass's setViewModel writes this; getViewModel returns it as is, so it is null
     * until a view model has been set.
     */
    @Bindable
    protected ProjectMemberViewModel mViewModel;

    /**
     * The four views arrive already located and cast by the subclass, and each is stored unchanged
     * in its final field.
     */
    protected ActivityProjectMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView myRecycleView, EditText searchEditText, SmartRefreshLayout smartRefresh,
        TitlebarView titlebarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.searchEditText = searchEditText;
        this.smartRefresh = smartRefresh;
        this.titlebarView = titlebarView;
    }

    public abstract void setViewModel(@Nullable ProjectMemberViewModel viewModel);

    @Nullable
    public ProjectMemberViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityProjectMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root the attachToRoot flag has no effect, as with LayoutInflater, and the
        // tree comes back detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProjectMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityProjectMemberBinding>inflateInternal(inflater, R.layout.activity_project_member, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityProjectMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityProjectMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root has no parent
        // LayoutParams.
        return ViewDataBinding.<ActivityProjectMemberBinding>inflateInternal(inflater, R.layout.activity_project_member, null, false, component);
    }

    public static ActivityProjectMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProjectMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of an activity_project_member layout, since
        // ViewDataBinding.bind picks the binding by that layout id.
        return (ActivityProjectMemberBinding)bind(component, view, R.layout.activity_project_member);
    }
}
