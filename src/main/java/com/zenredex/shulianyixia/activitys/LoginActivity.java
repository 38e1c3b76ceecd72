/*
 * Runs the login screen and the app's self-update flow. On start it prefills the saved mobile
 * number, then does one of two things: if the launching intent carried an APK URL it starts
 * downloading at once, and otherwise it fetches a remote version description. The fetched JSON
 * fills newVersion, msg and mApkUrl, and a dialog appears only when a newer version exists.
 * Confirming that dialog either installs an APK already in Downloads or starts a DownloadManager
 * download. A single-thread scheduler polls that download every second and posts bytes and status
 * to a main-thread Handler, which moves the progress fragment and calls close() when the download
 * finishes or fails.
 */
package com.zenredex.shulianyixia.activitys;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.broadcast.ApkBroadcastReceiver;
import com.zenredex.shulianyixia.components.UpdataDialog;
import com.zenredex.shulianyixia.databinding.ActivityMainBinding;
import com.zenredex.shulianyixia.dialogfragments.LoadingUpdateDialogFragment;
import com.zenredex.shulianyixia.entities.UpdateVersionVO;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.SPUtils;
import com.zenredex.shulianyixia.utils.StatusBarUtil;
import com.zenredex.shulianyixia.utils.Utils;
import com.zenredex.shulianyixia.viewmodels.LoginViewModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

public class LoginActivity extends BaseDatadingActivity<ActivityMainBinding, LoginViewModel> {
    private ApkBroadcastReceiver mApkDownLoadReceiver;
    /**
     * newVersion, msg and mApkUrl come either from intent extras in initView or from the version
     * check. The dialog click handler and showDownloadDialog read them later.
     */
    private String newVersion;
    private String msg;
    private String mApkUrl;
    private UpdataDialog updataDialog;
    /**
     * Id returned by enqueue; the one-second poller looks up this id on every tick.
     */
    private Long downloadId;
    private DownloadManager mDownloadManager;
    public static final int HANDLE_DOWNLOAD = 1;
    private LoadingUpdateDialogFragment loadingUpdateFragment;
    /**
     * Created fresh for each download; close() and onDestroy both check isShutdown before stopping
     * it.
     */
    private ScheduledExecutorService scheduledExecutorService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar and isDark are set before super.onCreate runs.
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        isDark = false;
        super.onCreate(savedInstanceState);
        // Asks for storage, phone-state and camera permissions under request code 1;
        // onActivityResult repeats the same request.
        requestPermission(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        // The default "" stands for no stored account; when a number is stored, focus jumps
        // straight to the password field.
        String account = (String) SPUtils.get(this, "mobile", "");
        if (!TextUtils.isEmpty(account)) {
            viewModel.account.setValue(account);
            binding.password.requestFocus();
        }
        Intent intent = getIntent();
        if (intent != null) {
            newVersion = intent.getStringExtra("versionCode");
            msg = intent.getStringExtra("versionMsg");
            mApkUrl = intent.getStringExtra("apkUrl");
        }
        // A null or empty URL means no extras were passed, so the version check runs. A non-empty
        // URL skips the dialog and downloads immediately.
        if (TextUtils.isEmpty(mApkUrl)) {
            checkUpdate();
        } else {
            showLoadingUpdate();
        }
    }

    /**
     * 显示版本更新对话框
     */
    public void showUpdateDialog(String msg, String newVersion) {
        // The dialog is built once and reused on later calls, so its listeners are attached only
        // once.
        if (updataDialog == null) {
            initUpdateDialog();
        }
        // Dims the window to alpha 0.6 while the dialog shows; the dismiss listener set in
        // initUpdateDialog restores 1.
        darkenBackground(0.6f);
        updataDialog.show();
        TextView message = updataDialog.findViewById(R.id.updataversion_msg);
        TextView tv_updataversion = updataDialog.findViewById(R.id.updataversioncode);
        tv_updataversion.setText(newVersion);
        message.setText(msg);
    }

    public void initUpdateDialog() {
        updataDialog = new UpdataDialog(LoginActivity.this, R.layout.dialog_updataversion, new int[]{R.id.dialog_sure});
        updataDialog.setOnDismissListener(dialog -> {
            darkenBackground(1f);
        });
        updataDialog.setOnCenterItemClickListener((dialog, view) -> {
            switch (view.getId()) {
                case R.id.dialog_sure:
                    // Uses the same directory and file name that showDownloadDialog gives
                    // DownloadManager, so this checks the file a previous download left behind.
                    File mNewApkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "数联一下.apk");
                    // When the existing file matches newVersion, it is installed and nothing is
                    // downloaded; otherwise a new download starts.
                    if (Utils.isSameVersion(newVersion, mNewApkFile)) {
                        Utils.installApk();
                    } else {
                        showLoadingUpdate();
                    }
                    break;
                default:
                    break;
            }
            // Runs after any click, so the dialog closes whether the install or the download path
            // was taken.
            updataDialog.dismiss();
        });
    }

    /**
     * 开始下载
     */
    public void showLoadingUpdate() {
        // Each call creates a new fragment and overwrites the field; the Handler and close() use
        // whichever fragment is current.
        loadingUpdateFragment = new LoadingUpdateDialogFragment();
        loadingUpdateFragment.show(getFragmentManager(), LoadingUpdateDialogFragment.class.getName());
        showDownloadDialog();
    }

    /**
     * 开始获取新版本状况
     */
    private void checkUpdate() {
        // onComplete and onError only defer to BaseSubscriber; a failed request leaves the fields
        // unchanged and shows no dialog.
        RetrofitUtil.getInstance().updateApp("http://update.example/app/slyxVersion/shulianyixia.txt", new BaseSubscriber<Response<ResponseBody>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<ResponseBody> value) {
                // A null body or a blank string is ignored without any dialog.
                if (value.body() != null) {
                    try {
                        // If reading the body throws IOException, the exception is printed before
                        // any field is assigned, so the earlier values stay.
                        String str = value.body().string();
                        if (StringUtils.isNotBlank(str)) {
                            UpdateVersionVO versionVO = new Gson().fromJson(str, UpdateVersionVO.class);
                            newVersion = versionVO.getV();
                            msg = versionVO.getMsg();
                            mApkUrl = versionVO.getSurl();
                            LogUtil.a("获取地址" + mApkUrl);
                            String versionName = Utils.getLocalVersionName();
                            // The dialog appears only when the remote version is judged newer than
                            // the local version name.
                            if (Utils.checkNewHasNewVersion(newVersion, versionName)) {
                                showUpdateDialog(msg, newVersion);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 下载更新
     */
    private void showDownloadDialog() {
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 下载链接地址
        Uri uri = Uri.parse(mApkUrl);
        // Roaming is disabled, but both Wi-Fi and mobile networks are allowed. The file is saved
        // under a fixed name in the public Downloads folder with the APK MIME type, and a
        // notification shows during the download and after it completes.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedOverRoaming(false);
        // 下载的文件放到手机中的Download文件夹下
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "数联一下.apk");

        // 允许下载的网路类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setMimeType("application/vnd.android.package-archive");
        // 在通知栏显示下载界面
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        request.setTitle("下载");
        request.setDescription("正在下载中...");
        // 设置显示在下载列表里
        request.setVisibleInDownloadsUi(true);
        downloadId = mDownloadManager.enqueue(request);

        // 广播监听下载的各个状态
        mApkDownLoadReceiver = new ApkBroadcastReceiver();
        // Registers a completion receiver for every download started; onDestroy unregisters the
        // one stored in the field.
        registerReceiver(mApkDownLoadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        //监听下载进度
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // The first poll runs at once, then one runs every 1000 ms on the scheduler thread, which
        // is why results go through the Handler.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void updateProgress() {
        // Returns {downloaded bytes, total bytes, status}; the first two stay -1 until the
        // DownloadManager row exists.
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        LogUtil.Log("开启线程====" + bytesAndStatus[0] + "====" + bytesAndStatus[1]);
        // Packs downloaded bytes into arg1, total bytes into arg2 and the status into obj as a
        // boxed Integer.
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(LoginActivity.HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }

    public Handler downLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //执行发送过来信息的方法,也就是主线程
            super.handleMessage(msg);
            //此处更新UI信息
            switch (msg.what) {
                case HANDLE_DOWNLOAD:
                    int downloadBytes = msg.arg1;
                    int totalBytes = msg.arg2;
                    // Requiring total > 0 avoids dividing by zero and skips the -1 defaults. For
                    // example, 2,500,000 of 10,000,000 bytes gives 0.25, which shows as 25.
                    if (downloadBytes >= 0 && totalBytes > 0) {
                        float howMuchPercent = (float) downloadBytes / totalBytes;
                        int value = (int) (howMuchPercent * 100);
                        LogUtil.Log("测试当前进度" + value);
                        if (loadingUpdateFragment != null && loadingUpdateFragment.waveLoadingView != null) {
                            loadingUpdateFragment.waveLoadingView.setProgressValue(value);
                        }
                        // When downloaded bytes reach the total, polling stops and the progress
                        // fragment closes.
                        if (howMuchPercent >= 1.0) {
                            close();
                        }
                    }
                    // A failed status also ends polling, even when no byte counts were reported.
                    if (msg.obj instanceof Integer && (Integer) msg.obj == DownloadManager.STATUS_FAILED) {
                        close();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 通过query查询下载状态，包括已下载数据大小，总大小，下载状态
     *
     * @param downloadId 下载id
     * @return 返回下载进度等状态。downloadBytes为 -1：下载失败或未开始.
     */
    private int[] getBytesAndStatus(long downloadId) {
        // These defaults are returned unchanged when the cursor is null or has no row for this id.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                // 已经下载的字节数
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 总需下载的字节数
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // 状态所在的列索引
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // The finally block closes the cursor even if a getColumnIndexOrThrow call throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * Sets the whole window's alpha (0.0 to 1.0) and adds FLAG_DIM_BEHIND each time; 1f undoes the
     * dimming.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgcolor;// 0.0-1.0
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
    }

    /**
     * Called on the main thread from the Handler. shutdown lets a poll already running finish, and
     * removeCallbacksAndMessages drops any progress messages still queued.
     */
    private void close() {
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }
        if (downLoadHandler != null) {
            downLoadHandler.removeCallbacksAndMessages(null);
        }
        if (loadingUpdateFragment != null) {
            loadingUpdateFragment.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow, unlike close(), also interrupts a poll that is in progress, since the
        // activity is going away.
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdownNow();
        }
        downLoadHandler.removeCallbacksAndMessages(null);
        if (mApkDownLoadReceiver != null) {
            unregisterReceiver(mApkDownLoadReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // When the result for the base class's REQUEST_PERMISSION code arrives, the same four
            // permissions are requested again.
            case REQUEST_PERMISSION:
                requestPermission(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});
                break;
        }
    }
}
