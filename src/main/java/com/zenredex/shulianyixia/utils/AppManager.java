/*
 * Process-wide registry of live activities kept in one stack, with the singleton created lazily
 * under double-checked locking. Activities are removed either singly or all at once, and each one
 * is finished only if it is not already finishing.
 */
package com.zenredex.shulianyixia.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：AppApplication 在 Activity 创建时加入，销毁时移除
 */
public class AppManager {
    /**
     * volatile so the double-checked locking never hands out a partly constructed instance.
     */
    private static volatile AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束当前Activity（最后压入的）
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // lastElement is the activity added most recently.
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 从堆栈移除并结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finishing, so the stack stops listing it at once; calling this again
            // with the same activity is harmless.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy so that any removal made while activities finish cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
