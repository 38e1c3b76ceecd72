/*
 * Reads and writes single values in the private preferences file FILE_NAME. put picks the typed
 * setter from the runtime class of the value and writes with apply; get picks the typed getter
 * from the runtime class of the default. A value must therefore be read back with a default of the
 * same type it was stored with.
 */
package com.zenredex.shulianyixia.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具：按值的类型存，按默认值的类型取
 */
public class SPUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    /**
     * 保存数据；value 为 null 时删除该键
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, such as Double, are stored as their toString text, so reading them back
            // needs a String default.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk asynchronously, so a get right after put
        // sees the new value.
        editor.apply();
    }

    /**
     * 读取数据，返回值的类型与 defaultObject 相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Each typed getter throws ClassCastException when the stored value has another type, e.g.
        // a value saved as Integer read with a Long default.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // With a null or unsupported default, the raw stored object is returned if the key exists,
        // whatever its type.
        return sp.contains(key) ? sp.getAll().get(key) : defaultObject;
    }
}
