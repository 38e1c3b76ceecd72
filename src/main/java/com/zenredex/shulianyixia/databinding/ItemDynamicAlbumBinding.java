/*
 * Declares the binding type for one album grid cell: it holds the bindable view model and offers
 * static factories that inflate or bind R.layout.item_dynamic_album. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to deprecated twins, which do the work
 * through ViewDataBinding. Subclasses supply setViewModel.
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

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.DynamicItemAblumModel;

/**
 * Binding for R.layout.item_dynamic_album, one cell of the album grid.
 */
public abstract class ItemDynamicAlbumBinding extends ViewDataBinding {
    @Bindable
    protected DynamicItemAblumModel mViewModel;
    /**
     * No views are passed up here; only the component, the root and the count of observed fields
     * reach ViewDataBinding.
     */
    protected ItemDynamicAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable DynamicItemAblumModel ViewModel);
    @Nullable
    public DynamicItemAblumModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ItemDynamicAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDynamicAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated root comes back unattached even when a parent is
        // given.
        return (ItemDynamicAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dynamic_album, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDynamicAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDynamicAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemDynamicAlbumBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dynamic_album, null, false, component);
    }
    public static ItemDynamicAlbumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated instead of creating one, handing the component and
     * the layout id to ViewDataBinding.bind.
     */
    @Deprecated
    public static ItemDynamicAlbumBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of item_dynamic_album.
        return (ItemDynamicAlbumBinding)bind(component, view, R.layout.item_dynamic_album);
    }
}
