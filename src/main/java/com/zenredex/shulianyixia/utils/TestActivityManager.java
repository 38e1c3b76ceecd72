/*
 * Singleton that remembers one Activity through a WeakReference, so holding it does not keep the
 * Activity from being garbage-collected; each set replaces the previous reference.
 */
package com.zenredex.shulianyixia.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前在前台的 Activity（AppApplication 在 onActivityResumed 时设置）
 */
public class TestActivityManager {
    private static final TestActivityManager INSTANCE = new TestActivityManager();
    private WeakReference<Activity> currentActivity;

    private TestActivityManager() {
    }

    public static TestActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * 当前 Activity，未设置或已被回收时为 null
     */
    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        // Passing null stores a reference to null, and getCurrentActivity then returns null.
        currentActivity = new WeakReference<>(activity);
    }
}
