/*
 * Holds the Application for other helpers, counts started activities to tell foreground from
 * background, compares version strings, and finds and installs the downloaded update package. init
 * must be called with the Application before anything that calls getApp, including ToastUtil. init
 * also registers the lifecycle callbacks that keep the started count. checkNewHasNewVersion
 * compares numeric segments through parseVersionPart, and installApk finds the file through
 * getApkFile.
 */
package com.zenredex.shulianyixia.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用级工具：持有 Application，提供版本比较、安装包安装、前后台判断
 */
public class Utils {
    /**
     * 新版本安装包的文件名，下载到公共 Download 目录
     */
    public static final String APK_NAME = "数联一下.apk";

    /**
     * Set by init; getApp throws until then.
     */
    private static Application sApplication;
    //处于 started 状态的 Activity 数
    private static int startedActivityCount = 0;

    private Utils() {
    }

    /**
     * 初始化，在 Application.onCreate 中调用
     */
    public static void init(Application application) {
        // A repeated init with the same Application returns early, so the callbacks are not
        // registered twice and each start is not counted twice.
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Each start is matched by a stop below, so the count stays above zero while any
                // activity is started.
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Guarded so it never drops below zero, e.g. when an activity started before the
                // callbacks were registered later stops.
                if (startedActivityCount > 0) {
                    startedActivityCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Application getApp() {
        if (sApplication == null) {
            throw new IllegalStateException("Utils.init(application) has not been called");
        }
        return sApplication;
    }

    /**
     * 应用是否在前台（有可见的 Activity）
     */
    public static boolean isAppForeground() {
        return startedActivityCount > 0;
    }

    /**
     * 本地版本名，取不到时返回 ""
     */
    public static String getLocalVersionName() {
        try {
            PackageInfo info = getApp().getPackageManager().getPackageInfo(getApp().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 服务器版本是否比本地版本新，按 "." 分段逐段比较数字，如 "1.0.10" 比 "1.0.9" 新
     *
     * @param newVersion   服务器版本
     * @param localVersion 本地版本
     */
    public static boolean checkNewHasNewVersion(String newVersion, String localVersion) {
        // An empty server version is never newer, while an empty local version makes any server
        // version newer.
        if (newVersion == null || newVersion.trim().isEmpty()) {
            return false;
        }
        if (localVersion == null || localVersion.trim().isEmpty()) {
            return true;
        }
        String[] newParts = newVersion.trim().split("\\.");
        String[] localParts = localVersion.trim().split("\\.");
        // Missing segments count as 0, so "1.2" equals "1.2.0"; the first differing segment
        // decides, e.g. "1.0.10" against "1.0.9" compares 10 with 9.
        int length = Math.max(newParts.length, localParts.length);
        for (int i = 0; i < length; i++) {
            long newPart = i < newParts.length ? parseVersionPart(newParts[i]) : 0;
            long localPart = i < localParts.length ? parseVersionPart(localParts[i]) : 0;
            if (newPart != localPart) {
                return newPart > localPart;
            }
        }
        // All segments equal means the same version, which is not newer.
        return false;
    }

    /**
     * 取一段版本号中的数字，如 "2-beta" 为 2，没有数字为 0
     */
    private static long parseVersionPart(String part) {
        StringBuilder digits = new StringBuilder();
        // Only leading digits count, and digits after the first non-digit are ignored, so
        // "2-beta3" gives 2.
        for (char c : part.trim().toCharArray()) {
            if (c >= '0' && c <= '9') {
                digits.append(c);
            } else {
                break;
            }
        }
        if (digits.length() == 0) {
            return 0;
        }
        try {
            // A digit run too long for a long throws here and is treated as 0.
            return Long.parseLong(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 已下载的安装包是否就是该版本（文件存在且版本名相同）
     */
    public static boolean isSameVersion(String newVersion, File apkFile) {
        if (newVersion == null || apkFile == null || !apkFile.exists()) {
            return false;
        }
        // getPackageArchiveInfo reads the manifest of the package file and returns null when the
        // file cannot be read as a package, which counts as not the same version.
        PackageInfo info = getApp().getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        return info != null && newVersion.equals(info.versionName);
    }

    /**
     * 下载目录中的新版本安装包
     */
    public static File getApkFile() {
        // The path is built whether or not the file exists; existence is checked by the callers.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    /**
     * 打开系统安装界面安装下载目录中的新版本（Android 7.0 起经 FileProvider 授权，authority 为 包名 + ".fileprovider"）
     */
    public static void installApk() {
        File apkFile = getApkFile();
        if (!apkFile.exists()) {
            ToastUtil.showShort("安装包不存在");
            return;
        }
        Application app = getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Starting an activity from the Application context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        app.startActivity(intent);
    }
}
