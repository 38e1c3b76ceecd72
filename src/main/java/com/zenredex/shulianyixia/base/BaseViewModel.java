/*
 * ViewModel base that reaches its page only through one-shot events. Each helper puts a value into
 * one of the SingleLiveEvents in a lazily created UIChangeLiveData, and the page's observers turn
 * it into a toast, dialog or navigation. send uses setValue on the main thread and postValue
 * elsewhere, so the helpers work from any thread. Navigation helpers pack the ARouter path and an
 * optional Bundle into a map keyed by ParameterField. As a LifecycleObserver it receives the
 * page's lifecycle events, and the page calls registerRxBus and removeRxBus once per instance.
 */
package com.zenredex.shulianyixia.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ViewModel 基类：感知页面生命周期，并通过 UIChangeLiveData 通知页面做 Toast、加载框、跳转、关闭等操作
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    private UIChangeLiveData uc;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 页面与 ViewModel 之间的 UI 事件
     */
    public UIChangeLiveData getUC() {
        // Created on first use so that every helper and the page's observers share one instance.
        if (uc == null) {
            uc = new UIChangeLiveData();
        }
        return uc;
    }

    /**
     * 显示 Toast
     */
    public void showToast(String text) {
        send(getUC().toastEvent, text);
    }

    /**
     * 显示加载对话框
     */
    public void showLoadingDialog() {
        send(getUC().showDialogEvent, "请稍后...");
    }

    /**
     * 关闭加载对话框
     */
    public void dismissDialog() {
        send(getUC().dismissDialogEvent, true);
    }

    /**
     * 按 ARouter 路径跳转页面
     *
     * @param path 路由路径，如 "/app/LoginActivity"
     */
    public void startActivity(String path) {
        startActivity(path, null);
    }

    /**
     * 按 ARouter 路径跳转页面，bundle 以 "bundle" 为键传给目标页面
     */
    public void startActivity(String path, Bundle bundle) {
        // BUNDLE is left out when null, so observers reading it get null.
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, path);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        send(getUC().startActivityEvent, params);
    }

    /**
     * 按 ARouter 路径跳转页面并等待返回结果（requestCode 为 1）
     */
    public void startActivityForResult(String path, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, path);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        send(getUC().startActivityForResultEvent, params);
    }

    /**
     * 关闭当前页面
     */
    public void finish() {
        send(getUC().finishEvent, true);
    }

    /**
     * 主线程直接分发，其他线程交给主线程分发
     */
    private <T> void send(SingleLiveEvent<T> event, T value) {
        // postValue keeps only the last value set before the main thread runs, so rapid events
        // from background threads can merge into one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            event.setValue(value);
        } else {
            // postValue ends in setValue on the main thread, so SingleLiveEvent's pending flag is
            // set on both paths.
            event.postValue(value);
        }
    }

    /**
     * 页面 onCreate 时回调
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    /**
     * 注册 RxBus，页面创建完成后调用
     */
    public void registerRxBus() {
    }

    /**
     * 解除 RxBus 注册，页面销毁时调用
     */
    public void removeRxBus() {
    }

    /**
     * 页面要响应的 UI 事件；每个事件只送达一次，页面重新订阅时不会重放
     */
    public static final class UIChangeLiveData {
        private final SingleLiveEvent<String> toastEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Boolean> dismissDialogEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startActivityForResultEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Map<String, Object>> startContainerActivityEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Boolean> finishEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Boolean> onBackPressedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getToastLiveData() {
            return toastEvent;
        }

        public SingleLiveEvent<String> getShowDialogLiveData() {
            return showDialogEvent;
        }

        public SingleLiveEvent<Boolean> getDismissDialogLiveData() {
            return dismissDialogEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityLiveData() {
            return startActivityEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityForResultLiveData() {
            return startActivityForResultEvent;
        }

        public SingleLiveEvent<Map<String, Object>> getStartContainerActivityLiveData() {
            return startContainerActivityEvent;
        }

        public SingleLiveEvent<Boolean> getFinishLiveData() {
            return finishEvent;
        }

        public SingleLiveEvent<Boolean> getOnBackPressedLiveData() {
            return onBackPressedEvent;
        }
    }

    /**
     * 只送达一次的 LiveData：每次 setValue 后只有一个观察者收到一次，之后订阅的观察者收不到旧值
     */
    public static class SingleLiveEvent<T> extends MutableLiveData<T> {
        /**
         * True from a setValue until the first wrapped observer consumes the value.
         */
        private final AtomicBoolean pending = new AtomicBoolean(false);

        @MainThread
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<T> observer) {
            // Each observer is wrapped; with two observers on one event, only the first to run
            // gets the value, because compareAndSet succeeds once per setValue.
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(@Nullable T t) {
                    // When a new view subscribes, LiveData replays the last value, but pending is
                    // already false, so the old event is swallowed.
                    if (pending.compareAndSet(true, false)) {
                        observer.onChanged(t);
                    }
                }
            });
        }

        @MainThread
        @Override
        public void setValue(@Nullable T t) {
            // Set before super.setValue because the wrapped observers run inside that call and
            // must see the flag.
            pending.set(true);
            super.setValue(t);
        }
    }

    /**
     * 跳转参数 Map 的键
     */
    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String CANONICALNAME = "CANONICAL_NAME";
        public static final String BUNDLE = "BUNDLE";
    }
}
