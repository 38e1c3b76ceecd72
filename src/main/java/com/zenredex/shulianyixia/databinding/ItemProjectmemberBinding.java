/*
 * Exposes the four views of a project or event member row (avatar image, name text, role image and
 * tag text) along with a bindable ProjectMemberItemViewModel slot. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with the item_projectmember layout id and substitutes
 * DataBindingUtil's default component when none is passed. bind wraps a view already inflated from
 * that layout. A concrete subclass looks the views up by id and hands them to the protected
 * constructor in a fixed order.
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
import com.zenredex.shulianyixia.viewmodels.ProjectMemberItemViewModel;

/**
 * Binding for R.layout.item_projectmember, one project or event member: avatar, name, role
 * badge and tags.
 */
public abstract class ItemProjectmemberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftIv;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView position;
    @NonNull
    public final TextView tagConfig;
    /**
     * The subclass's setViewModel stores the model here and getViewModel returns it; it stays null
     * until a model is set.
     */
    @Bindable
    protected ProjectMemberItemViewModel mViewModel;
    /**
     * Parameter order matters because the subclass passes its id-mapped views by position.
     * Swapping two ImageView or two TextView arguments would still compile but would wire the
     * wrong view to the field.
     */
    protected ItemProjectmemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIv
        , TextView name
        , ImageView position
        , TextView tagConfig
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIv = leftIv;
        this.name = name;
        this.position = position;
        this.tagConfig = tagConfig;
    }
    /**
     * Abstract; the concrete subclass chooses what happens when the row model changes.
     */
    public abstract void setViewModel(@Nullable ProjectMemberItemViewModel ViewModel);
    @Nullable
    public ProjectMemberItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemProjectmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot false lets a container add the row later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemProjectmemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_projectmember, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProjectmemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProjectmemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the caller places the returned root.
        return (ItemProjectmemberBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_projectmember, null, false, component);
    }
    public static ItemProjectmemberBinding bind(@NonNull View view) {
        // The view must already carry this layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProjectmemberBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_projectmember.
        return (ItemProjectmemberBinding)bind(component, view, R.layout.item_projectmember);
    }
}
