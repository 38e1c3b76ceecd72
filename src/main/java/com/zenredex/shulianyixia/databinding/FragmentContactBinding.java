/*
 * Stores the five views of fragment_contact as final fields and the view model reference that
 * subclasses fill through setViewModel. Static factories either inflate the layout or bind a root
 * already inflated from it; every factory without a component argument forwards to a deprecated
 * overload with DataBindingUtil's default component.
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

import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.ContactFragmentViewModel;

/**
 * Binding for R.layout.fragment_contact: the search field, the refreshable contact list and the
 * letter side bar with its tip bubble.
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
    /**
     * QuickSideBarView and QuickSideBarTipsView come from the quicksidebar library; this class
     * only keeps the references.
     */
    @NonNull
    public final QuickSideBarTipsView quickSideBarTipsView;
    @NonNull
    public final QuickSideBarView quickSideBarView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final EditText searchEditText;
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
     */
    @Bindable
    protected ContactFragmentViewModel mViewModel;
    /**
     * The views arrive in alphabetical order of their field names and are stored final, so they
     * never change after construction; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , QuickSideBarTipsView quickSideBarTipsView
        , QuickSideBarView quickSideBarView
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , EditText searchEditText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickSideBarTipsView = quickSideBarTipsView;
        this.quickSideBarView = quickSideBarView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchEditText = searchEditText;
    }
    /**
     * Abstract here; the concrete binding decides which views read the model.
     */
    public abstract void setViewModel(@Nullable ContactFragmentViewModel ViewModel);
    @Nullable
    public ContactFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: true adds the view to root, false uses root only
        // for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes inflateInternal returns a binding for fragment_contact.
        return (FragmentContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and false: the returned view is detached.
        return (FragmentContactBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact, null, false, component);
    }
    public static FragmentContactBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_contact.
        return (FragmentContactBinding)bind(component, view, R.layout.fragment_contact);
    }
}
