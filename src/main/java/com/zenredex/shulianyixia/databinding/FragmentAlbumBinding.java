/*
 * Holds the list and refresh views of the album screen and the album view model reference, and
 * offers static factories that inflate fragment_album or bind to a root already inflated from it.
 * Factories without a component argument forward to the deprecated overloads with
 * DataBindingUtil's default component; FragmentAlbumBindingImpl passes the views into the
 * constructor and implements setViewModel.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.AblumFragmentViewModel;

/**
 * Binding for R.layout.fragment_album: the refreshable list of a project's album days.
 */
public abstract class FragmentAlbumBinding extends ViewDataBinding {
    /**
     * Gets its adapter, layout manager and rows from FragmentAlbumBindingImpl.
     */
    @NonNull
    public final RecyclerView myRecycleView;
    /**
     * Gets the refresh/load-more state computed from the two counts.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    protected AblumFragmentViewModel mViewModel;
    /**
     * FragmentAlbumBindingImpl passes 3 as _localFieldCount, one slot per observed LiveData.
     */
    protected FragmentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView myRecycleView
        , SmartRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myRecycleView = myRecycleView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(@Nullable AblumFragmentViewModel ViewModel);
    @Nullable
    public AblumFragmentViewModel getViewModel() {
        // May be null; returns the stored reference without touching it.
        return mViewModel;
    }
    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_album, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is detached until the caller adds it.
        return (FragmentAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_album, null, false, component);
    }
    public static FragmentAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_album.
        return (FragmentAlbumBinding)bind(component, view, R.layout.fragment_album);
    }
}
