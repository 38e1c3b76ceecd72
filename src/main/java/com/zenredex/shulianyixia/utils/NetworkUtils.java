/*
 * Reports the active network type and extracts the first address from a delimited address string
 * sent by the server.
 */
package com.zenredex.shulianyixia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 网络工具
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 当前连接的网络类型：ConnectivityManager.TYPE_WIFI(1)、TYPE_MOBILE(0) 等，未连接为 -1
     */
    public static int getConnectedType(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return -1;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not connected, e.g. one still connecting, is reported as
        // -1, the same as no network.
        if (info != null && info.isConnected()) {
            return info.getType();
        }
        return -1;
    }

    /**
     * 从服务器下发的地址中取出可用的一个：去掉空白，多个地址（逗号、分号或空白分隔）时取第一个
     */
    public static String getBatterIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return ip;
        }
        for (String part : ip.trim().split("[,;\\s]+")) {
            if (!part.isEmpty()) {
                return part;
            }
        }
        // Reached only when the input consists of separators, e.g. ",;", and then returns that
        // text trimmed.
        return ip.trim();
    }
}
