/*
 * Returns a device identifier: the system ANDROID_ID when it is present and not the shared invalid
 * value, otherwise a random UUID stored through SPUtils under KEY_DEVICE_ID, so later calls return
 * the same value.
 */
package com.zenredex.shulianyixia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {
    //部分设备共用的无效 ANDROID_ID
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";
    private static final String KEY_DEVICE_ID = "deviceId";

    private DeviceUtils() {
    }

    /**
     * 设备唯一标识（聊天登录用）：取 ANDROID_ID，取不到时生成一个 UUID 并保存，之后一直用它
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId) && !INVALID_ANDROID_ID.equals(androidId)) {
            return androidId;
        }
        // The "" default makes SPUtils.get read a String; once a UUID is stored, later fallbacks
        // reuse it rather than generate a new one.
        String saved = (String) SPUtils.get(context, KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(saved)) {
            saved = UUID.randomUUID().toString().replace("-", "");
            SPUtils.put(context, KEY_DEVICE_ID, saved);
        }
        return saved;
    }
}
