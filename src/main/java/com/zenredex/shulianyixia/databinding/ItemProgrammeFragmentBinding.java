/*
 * Exposes the eight views of one event row as final fields and keeps one bindable row object typed
 * Object, so any model class can be attached under the same variable. The static inflate and bind
 * methods all end in ViewDataBinding, which builds the concrete subclass for
 * item_programme_fragment and passes the views through the protected constructor in a fixed
 * argument order. Callers fill the row through the public fields, while setViewModel and
 * getViewModel move the row object in and out.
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
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;

/**
 * Binding for R.layout.item_programme_fragment, one event row: state icon and badge, title,
 * time (with the delay), address and the member avatars.
 */
public abstract class ItemProgrammeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    /**
     * Typed as the SuperTextView class from the com.coorchice library rather than a plain
     * TextView, so callers get that class's own methods on it.
     */
    @NonNull
    public final SuperTextView eventState;
    @NonNull
    public final TextView itemSecondEventTreeDelayTime;
    /**
     * A nested list inside the row; this binding never sets its adapter or contents, so the caller
     * has to.
     */
    @NonNull
    public final RecyclerView myRecycleView;
    @NonNull
    public final ImageView task;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView totalMember;
    /**
     * Declared as Object, so any type can be stored in it; reading it back needs a cast, and a
     * wrong type fails only at the place that casts.
     */
    @Bindable
    protected Object mViewModel;
    /**
     * The views arrive in alphabetical order of the field names, not in layout order; a subclass
     * that passes a slot in the wrong place puts a view into the wrong field, or fails with
     * ClassCastException when the types differ.
     */
    protected ItemProgrammeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView address
        , SuperTextView eventState
        , TextView itemSecondEventTreeDelayTime
        , RecyclerView myRecycleView
        , ImageView task
        , TextView time
        , TextView title
        , TextView totalMember
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.eventState = eventState;
        this.itemSecondEventTreeDelayTime = itemSecondEventTreeDelayTime;
        this.myRecycleView = myRecycleView;
        this.task = task;
        this.time = time;
        this.title = title;
        this.totalMember = totalMember;
    }
    /**
     * No view in this layout depends on the value, so implementations are free to just keep it.
     */
    public abstract void setViewModel(@Nullable Object ViewModel);
    @Nullable
    public Object getViewModel() {
        // Returns the last value stored, or null before anything is set.
        return mViewModel;
    }
    @NonNull
    public static ItemProgrammeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProgrammeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Pass attachToRoot false when the parent should only supply layout params.
        return (ItemProgrammeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_programme_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ItemProgrammeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemProgrammeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root's layout_ attributes in the XML are ignored.
        return (ItemProgrammeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_programme_fragment, null, false, component);
    }
    public static ItemProgrammeFragmentBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemProgrammeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_programme_fragment.
        return (ItemProgrammeFragmentBinding)bind(component, view, R.layout.item_programme_fragment);
    }
}
