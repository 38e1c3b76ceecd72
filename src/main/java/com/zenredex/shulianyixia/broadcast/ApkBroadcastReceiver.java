/*
 * Reacts to the system's download-complete broadcast by looking up the finished download's status
 * through DownloadManager, and hands over to Utils.installApk only when that status is successful.
 */
package com.zenredex.shulianyixia.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.Utils;

/**
 * 安装包下载完成的广播：DownloadManager 下载成功后安装下载目录中的新版本
 */
public class ApkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        // -1 is the default when the extra is absent; with no id there is nothing to query.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId == -1) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        // Stays -1 if the query returns no row, so an unknown or removed download never leads to
        // installation.
        int status = -1;
        Cursor cursor = null;
        try {
            cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The cursor is closed even when getColumnIndexOrThrow throws because the status
            // column is missing.
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.Log("安装包下载完成", "status=" + status);
        //下载成功才安装
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            Utils.installApk();
        }
    }
}
