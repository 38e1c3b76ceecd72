/*
 * Writes messages to Logcat at debug level under the fixed tag or a caller-given tag, plus an
 * ASSERT-level variant.
 */
package com.zenredex.shulianyixia.utils;

/**
 * 日志工具，统一用 Logcat 输出
 */
public class LogUtil {
    public static final String TAG = "shulianyixia";

    private LogUtil() {
    }

    /**
     * 以默认标签输出调试日志
     */
    public static void Log(String msg) {
        // String.valueOf turns a null message into "null", since Log.d throws on a null message.
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    /**
     * 以指定标签输出调试日志
     */
    public static void Log(String tag, Object msg) {
        android.util.Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    /**
     * 以默认标签输出 ASSERT 级别日志，便于筛选
     */
    public static void a(String msg) {
        // ASSERT is the highest priority, so these lines still show when lower levels are filtered
        // out.
        android.util.Log.println(android.util.Log.ASSERT, TAG, String.valueOf(msg));
    }

    /**
     * 以默认标签输出调试日志
     */
    public static void d(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }
}
