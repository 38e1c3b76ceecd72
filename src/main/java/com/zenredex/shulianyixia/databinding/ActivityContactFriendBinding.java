/*
 * Exposes the six id'd views of the activity_contact_friend layout as typed fields, together with
 * one bindable ContactFriendDetailViewModel. Each static inflate or bind overload ends in a
 * library call with that layout id, which creates the concrete subclass. That subclass's
 * constructor resolves the views and passes them to the protected constructor here. The model is
 * stored by the subclass's setViewModel and read through getViewModel.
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

public abstract class ActivityContactFriendBinding extends ViewDataBinding {

    /**
     * Final fields assigned once from the layout's views; read them directly rather than looking
     * the views up again.
     */
    @NonNull
    public final LinearLayout concact;
    @NonNull
    public final TextView deleteFriend;
    @NonNull
    public final ImageView leftIv;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView phone;
    @NonNull
    public final TitlebarView titlebarView;

    /**
     * Arguments follow field declaration order. name, phone and deleteFriend are all TextViews, so
     * a caller must match this order exactly or the views land in the wrong fields.
     */
    protected ActivityContactFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LinearLayout concact, TextView deleteFriend, ImageView leftIv, TextView name, TextView phone,
                                           TitlebarView titlebarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.concact = concact;
        this.deleteFriend = deleteFriend;
        this.leftIv = leftIv;
        this.name = name;
        this.phone = phone;
        this.titlebarView = titlebarView;
    }

    /**
     * The subclass implements this by storing the reference. It is also reached from setVariable
     * when the id is 2.
     */
    public abstract void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ContactFriendDetailViewModel viewModel);
    /**
     * Null until a model has been stored.
     */
    @Nullable
    public com.zenredex.shulianyixia.viewmodels.ContactFriendDetailViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Bindable property that starts null and is filled only through the subclass's setter path.
     */
    @Bindable
    @Nullable
    protected com.zenredex.shulianyixia.viewmodels.ContactFriendDetailViewModel mViewModel;

    /**
     * Uses the default component. With attachToRoot false, root only supplies layout parameters
     * and the view stays detached.
     */
    @NonNull
    public static ActivityContactFriendBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityContactFriendBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates activity_contact_friend and builds the matching concrete binding.
        return ViewDataBinding.<ActivityContactFriendBinding>inflateInternal(
                inflater, R.layout.activity_contact_friend, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static ActivityContactFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityContactFriendBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // null and false give a detached root with no parent layout parameters.
        return ViewDataBinding.<ActivityContactFriendBinding>inflateInternal(
                inflater, R.layout.activity_contact_friend, null, false, component);
    }

    /**
     * Wraps an existing view tree with the default component.
     */
    public static ActivityContactFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityContactFriendBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // Valid only for a view whose tree came from activity_contact_friend; the layout id picks
        // the binding class.
        return (ActivityContactFriendBinding)bind(component, view, R.layout.activity_contact_friend);
    }
}
