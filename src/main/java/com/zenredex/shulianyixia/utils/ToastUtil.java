/*
 * Shows toasts on the main thread using the Application from Utils.getApp, so Utils.init must run
 * first. Calls made on the main thread show at once; calls from other threads are posted to a
 * Handler on the main looper.
 */
package com.zenredex.shulianyixia.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具，可从任意线程调用
 */
public class ToastUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    /**
     * 短时间显示
     */
    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示 Toast
     *
     * @param duration Toast.LENGTH_SHORT / Toast.LENGTH_LONG，或毫秒数（超过 2000 毫秒按长时间显示）
     */
    public static void showToast(String text, int duration) {
        int length;
        // LENGTH_SHORT and LENGTH_LONG are 0 and 1 and pass through unchanged; any other value is
        // taken as milliseconds, so 3000 becomes LENGTH_LONG and 1500 becomes LENGTH_SHORT.
        if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG) {
            length = duration;
        } else {
            length = duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        }
        show(text, length);
    }

    private static void show(final String text, final int length) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), text, length).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getApp(), text, length).show();
                }
            });
        }
    }
}
