/*
 * Exposes the four id'd views of the activity_contact_person layout as typed fields: a
 * RecyclerView, a QuickSideBarView with its tips view, and the title bar. It also holds one
 * bindable ContactViewModel. The static inflate overloads build the tree from that layout, the
 * bind overloads wrap one that already exists, and both return the concrete subclass cast to this
 * type. The model is assigned through the abstract setViewModel and read back via getViewModel.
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

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;

public abstract class ActivityContactPersonBinding extends ViewDataBinding {

    /**
     * The four view fields are final and set once, so a screen can hand the list and side bar to
     * its adapters and listeners without looking them up again.
     */
    @NonNull
    public final QuickSideBarTipsView quickSideBarTipsView;
    @NonNull
    public final QuickSideBarView quickSideBarView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitlebarView titlebarView;

    /**
     * Views arrive in field declaration order, which here is alphabetical, and each is stored
     * once.
     */
    protected ActivityContactPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           QuickSideBarTipsView quickSideBarTipsView, QuickSideBarView quickSideBarView,
                                           RecyclerView recyclerView, TitlebarView titlebarView) {
        // The observed-field count is passed through unchanged to the library base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.quickSideBarTipsView = quickSideBarTipsView;
        this.quickSideBarView = quickSideBarView;
        this.recyclerView = recyclerView;
        this.titlebarView = titlebarView;
    }

    /**
     * Abstract setter; the concrete binding decides how storing the model is handled.
     */
    public abstract void setViewModel(@Nullable com.zenredex.shulianyixia.viewmodels.ContactViewModel viewModel);
    /**
     * Returns the last stored model, or null if none has been set.
     */
    @Nullable
    public com.zenredex.shulianyixia.viewmodels.ContactViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Bindable property that stays null until setViewModel runs.
     */
    @Bindable
    @Nullable
    protected com.zenredex.shulianyixia.viewmodels.ContactViewModel mViewModel;

    /**
     * Uses the default component. With a non-null root and attachToRoot false, root only lends
     * layout parameters.
     */
    @NonNull
    public static ActivityContactPersonBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityContactPersonBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates activity_contact_person and returns its concrete binding.
        return ViewDataBinding.<ActivityContactPersonBinding>inflateInternal(
                inflater, R.layout.activity_contact_person, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, using the default component.
     */
    @NonNull
    public static ActivityContactPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityContactPersonBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // Passing null and false leaves the root detached.
        return ViewDataBinding.<ActivityContactPersonBinding>inflateInternal(
                inflater, R.layout.activity_contact_person, null, false, component);
    }

    /**
     * Wraps an existing view tree with the default component.
     */
    public static ActivityContactPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityContactPersonBinding bind(@NonNull View view,
                                                    @Nullable Object component) {
        // The cast is valid only when the view came from activity_contact_person, since that
        // layout id chooses the binding class.
        return (ActivityContactPersonBinding)bind(component, view, R.layout.activity_contact_person);
    }
}
