/*
 * Declares the typed view handles and view-model slot for the item_message_announcement layout,
 * along with the static ways to obtain a binding for it. A subclass sets the four view fields once
 * through the constructor. inflate creates a new view tree, and bind attaches to one that already
 * exists. Every overload without a component argument passes DataBindingUtil's default component
 * on to a deprecated overload that takes it explicitly.
 */
package com.zenredex.shulianyixia.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.MessageInnerFragmentItemViewModel;

public abstract class ItemMessageAnnouncementBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final TextView content;
    @NonNull
    public final ImageView leftIv;
    @NonNull
    public final ImageView rightIv;
    /**
     * Subclasses assign this in setViewModel, and getViewModel returns null until then.
     */
    @Bindable
    protected MessageInnerFragmentItemViewModel mViewModel;

    protected ItemMessageAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextView address, TextView content, ImageView leftIv, ImageView rightIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.content = content;
        this.leftIv = leftIv;
        this.rightIv = rightIv;
    }

    public abstract void setViewModel(@Nullable MessageInnerFragmentItemViewModel viewModel);

    @Nullable
    public MessageInnerFragmentItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMessageAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.item_message_announcement under root and returns the
        // binding for the new tree; the cast assumes that layout maps to this type.
        return (ItemMessageAnnouncementBinding) android.databinding.ViewDataBinding.<ItemMessageAnnouncementBinding>inflateInternal(inflater, R.layout.item_message_announcement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMessageAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This passes a null parent with attachToRoot false, so the returned root view is detached
        // and the caller must add it to a container.
        return (ItemMessageAnnouncementBinding) android.databinding.ViewDataBinding.<ItemMessageAnnouncementBinding>inflateInternal(inflater, R.layout.item_message_announcement, null, false, bindingComponent);
    }

    public static ItemMessageAnnouncementBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageAnnouncementBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding for a view already inflated from
        // R.layout.item_message_announcement; the cast to this type holds only for a view of that
        // layout.
        return (ItemMessageAnnouncementBinding) bind(bindingComponent, view, R.layout.item_message_announcement);
    }
}
