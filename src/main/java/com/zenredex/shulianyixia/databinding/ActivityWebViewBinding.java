/*
 * Abstract data binding for the web view layout: it exposes the title bar and web view as final
 * fields and keeps the view model for subclasses. The static inflate methods inflate
 * R.layout.activity_web_view and cast the result; bind attaches to a root view that has already
 * been inflated. A subclass must implement setViewModel, while getViewModel only returns the
 * stored field.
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
import android.webkit.WebView;

import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.viewmodels.WebViewViewModel;

/**
 * Binding for R.layout.activity_web_view: a title bar above a web page. Both web view screens
 * use it; WebViewActivity2 hides the title bar.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
    @NonNull
    public final TitlebarView titlebarView;
    @NonNull
    public final WebView webView;
    @Bindable
    protected WebViewViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and it is handed on
     * to ViewDataBinding.
     */
    protected ActivityWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitlebarView titlebarView
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titlebarView = titlebarView;
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable WebViewViewModel ViewModel);
    @Nullable
    public WebViewViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // These overloads use DataBindingUtil's default component; the deprecated ones take a
        // component explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding class registered for this
        // layout id.
        return (ActivityWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the returned root has no parent and no
        // container layout params; the caller must add it to a parent.
        return (ActivityWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
    }
    /**
     * Inflates nothing; it wraps a view hierarchy that already exists.
     */
    public static ActivityWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_web_view.
        return (ActivityWebViewBinding)bind(component, view, R.layout.activity_web_view);
    }
}
