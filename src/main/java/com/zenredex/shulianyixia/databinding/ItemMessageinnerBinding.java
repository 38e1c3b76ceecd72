/*
 * Declares typed handles for the item_messageinner layout, a MessageInnerFragmentItemViewModel
 * slot, and static factories that inflate the layout or bind an existing view of it. Besides plain
 * TextViews and an ImageView, content is an EmoticonsEditText and unread is a SuperTextView. The
 * layout must declare those exact view classes for a subclass's casts to succeed. Each overload
 * without a component argument forwards DataBindingUtil's default component to a deprecated
 * overload that takes it.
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

import cn.jiguang.imui.chatinput.emoji.widget.EmoticonsEditText;

import com.coorchice.library.SuperTextView;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.viewmodels.MessageInnerFragmentItemViewModel;

public abstract class ItemMessageinnerBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final EmoticonsEditText content;
    @NonNull
    public final TextView creatime;
    @NonNull
    public final ImageView leftIv;
    @NonNull
    public final SuperTextView unread;
    /**
     * This stays null until a subclass's setViewModel assigns it, and getViewModel returns it as
     * is.
     */
    @Bindable
    protected MessageInnerFragmentItemViewModel mViewModel;

    protected ItemMessageinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView address, EmoticonsEditText content, TextView creatime, ImageView leftIv,
                                      SuperTextView unread) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.content = content;
        this.creatime = creatime;
        this.leftIv = leftIv;
        this.unread = unread;
    }

    public abstract void setViewModel(@Nullable MessageInnerFragmentItemViewModel viewModel);

    @Nullable
    public MessageInnerFragmentItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemMessageinnerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument overload with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageinnerBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object bindingComponent) {
        // Inflates R.layout.item_messageinner under root, attaching only when attachToRoot is
        // true, and returns the binding created for the new tree.
        return (ItemMessageinnerBinding) android.databinding.ViewDataBinding.<ItemMessageinnerBinding>inflateInternal(inflater, R.layout.item_messageinner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemMessageinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMessageinnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the caller must add the returned root view
        // to a container itself.
        return (ItemMessageinnerBinding) android.databinding.ViewDataBinding.<ItemMessageinnerBinding>inflateInternal(inflater, R.layout.item_messageinner, null, false, bindingComponent);
    }

    public static ItemMessageinnerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMessageinnerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Works only on a view already inflated from R.layout.item_messageinner; the cast holds
        // only for such a view.
        return (ItemMessageinnerBinding) bind(bindingComponent, view, R.layout.item_messageinner);
    }
}
