/*
 * Starts the app: it reads the saved mobile and password, starts the IM SDK, and routes the user
 * either to the login screen or through a permission request, an update check and an automatic
 * login. The flow is skipNext, then checkUpdate, then either showUpdateDialog or login. A
 * successful login fires loadUserInfo and initIMSDK and opens the home screen. Every network
 * callback writes into the shared Constant.userVO, and the IM callbacks also write into the static
 * ConfigEntity fields. A failed or empty response almost always falls back to navigationLogin,
 * which finishes this activity.
 */
package com.zenredex.shulianyixia.activitys;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.AppApplication;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.components.IMClientManager;
import com.zenredex.shulianyixia.components.UpdataDialog;
import com.zenredex.shulianyixia.entities.UpdateVersionVO;
import com.zenredex.shulianyixia.entities.UserVO;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DeviceUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.NetworkUtils;
import com.zenredex.shulianyixia.utils.SPUtils;
import com.zenredex.shulianyixia.utils.Utils;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.openmob.mobileimsdk.android.conf.ConfigEntity;
import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Stays true until the user clicks an item in the update dialog, so the dialog's dismiss
     * listener only logs in when the dialog was closed some other way.
     */
    private boolean isToLogin = true;
    private String mobile;
    private String password;
    private RxPermissions mRxPermissions;
    /**
     * These hold the version, message and download URL parsed in checkUpdate, so the update
     * dialog's click handler can use them later.
     */
    private String newVersion;
    private UpdataDialog updataDialog;
    private String versionMsg;
    private String mApkUrl;

    /**
     * The credentials must be loaded before skipNext runs, because skipNext picks its branch by
     * whether they are empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxPermissions = new RxPermissions(this);
        mobile = (String) SPUtils.get(this, "mobile", "");
        password = (String) SPUtils.get(this, "password", "");
        IMClientManager.getInstance(getApplication()).initMobileIMSDK();
        skipNext();
    }


    /**
     * With no saved credentials it goes straight to login and asks for no permissions. This method
     * also runs again after the user returns from the settings screen.
     */
    public void skipNext() {
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            navigationLogin();
        } else {
            // The request emits true only when all four permissions are granted. A single denial
            // shows the dialog that sends the user to the app settings.
            mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            if (aBoolean) {
                                checkUpdate();
                            } else {
                                showPermissionDialog();
                                LogUtil.d("权限被拒绝");
                            }
                        }
                    });
        }
    }


    /**
     * The dialog is built once and reused. The version and message views are filled after show(),
     * so every call refreshes the text.
     */
    public void showUpdateDialog(String msg, String version) {
        if (updataDialog == null) {
            initUpdateDialog();
        }
        // The window is dimmed to 0.6 alpha while the dialog is open. The dismiss listener
        // restores it to 1.
        darkenBackground(0.6f);
        updataDialog.show();
        TextView versionMsgTV = updataDialog.findViewById(R.id.updataversion_msg);
        TextView versionTV = updataDialog.findViewById(R.id.updataversioncode);
        versionTV.setText(version);
        versionMsgTV.setText(msg);
    }

    /**
     * The click listener runs before dismiss, and the dismiss listener reads isToLogin. This order
     * turns an accepted update into "no auto-login" and a plain dismissal into login().
     */
    public void initUpdateDialog() {
        updataDialog = new UpdataDialog(this, R.layout.dialog_updataversion, new int[]{R.id.dialog_sure});
        updataDialog.setOnDismissListener(dialogInterface -> {
            darkenBackground(1f);
            if (isToLogin) {
                login();
            }
        });
        updataDialog.setOnCenterItemClickListener((dialog, v) -> {
            // Any click, not only the confirm button, sets the flag, so the dismiss that follows
            // on the last line of this handler skips login().
            isToLogin = false;
            if (v.getId() == R.id.dialog_sure) {
                mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // If a downloaded APK with the new version is already in the
                                // public Downloads folder, it is installed directly. Otherwise the
                                // login screen gets the version details so it can handle the
                                // download.
                                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "数联一下.apk");
                                if (Utils.isSameVersion(newVersion, file)) {
                                    Utils.installApk();
                                    finish();
                                } else {
                                    navigationLogin(newVersion, versionMsg, mApkUrl);
                                }
                            } else {
                                showPermissionDialog();
                            }
                        });
            }
            updataDialog.dismiss();
        });
    }


    /**
     * Despite the name, this sets the alpha of this activity's own window and adds the dim-behind
     * flag; 0.6f fades it and 1f makes it opaque again.
     */
    private void darkenBackground(Float bgcAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    public void navigationLogin() {
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        finish();
    }

    /**
     * This is the same route as the no-argument overload, but it carries the update details as
     * string extras for the login screen.
     */
    public void navigationLogin(String versionCode, String versionMsg, String apkUrl) {
        ARouter.getInstance().build("/app/LoginActivity")
                .withString("versionCode", versionCode)
                .withString("versionMsg", versionMsg)
                .withString("apkUrl", apkUrl)
                .navigation();
        finish();
    }

    /**
     * The role is stored under the user id as its key. For example, userId 42 reads the key "42",
     * and a missing key gives 0. UN_CHOOSE sends the user to the role picker; any other value goes
     * to HomeActivity as the "role" extra.
     */
    public void navigationHome() {
        int role = (int) SPUtils.get(this, Constant.userVO.getUserId() + "", 0);
        if(role == Constant.UN_CHOOSE){
            startActivity(new Intent(this, ChooseHomeTypeActivity.class));
        }else{
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("role", role);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Logs in again with the saved credentials. On success it stores userId and token in
     * Constant.userVO and stores the token in preferences. It then starts the user-info and IM
     * requests and navigates home at once, without waiting for those two calls to finish.
     */
    public void login() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("account", mobile);
        arguments.put("password", password);
        RetrofitUtil.getInstance().login(arguments, new BaseSubscriber<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> bodyResponse) {
                super.onNext(bodyResponse);
                if (bodyResponse != null) {
                    if (bodyResponse.body() != null) {
                        try {
                            String loginJson = bodyResponse.body().string();
                            if (StringUtils.isNotEmpty(loginJson)) {
                                // The body is parsed with fastjson, and userId and token are read
                                // from the top level of the response.
                                JSONObject jsonObject = (JSONObject) JSONObject.parse(loginJson);
                                Long userId = jsonObject.getLong("userId");
                                Constant.userVO.setUserId(userId);
                                String token = jsonObject.getString("token");
                                Constant.userVO.setToken(token);
                                SPUtils.put(getApplication(), "token", token);
                                loadUserInfo();
                                initIMSDK();
                                navigationHome();
                            } else {
                                navigationLogin();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            navigationLogin();
                        }
                    } else {
                        navigationLogin();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                navigationLogin();
            }
        });
    }


    /**
     * Registers this device for chat with the platform and the device id. The reply can set the
     * account id, chat token, server IP, UDP port and group list, and each field is applied only
     * if its key is present.
     */
    public void initIMSDK() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("platform", "android");
        arguments.put("deviceId", DeviceUtils.getDeviceId(getApplication()));
        RetrofitUtil.getInstance().loginChat(arguments, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse.data != null) {
                    JSONObject jsonObject = jsonObjectBaseResponse.data;
                    Long accountId = null;
                    if (jsonObject.containsKey("accountId")) {
                        accountId = jsonObject.getLong("accountId");
                        Constant.userVO.setAccountId(accountId);
                    }
                    String token = "";
                    if (jsonObject.containsKey("token")) {
                        token = jsonObject.getString("token");
                    }
                    if (jsonObject.containsKey("ip")) {
                        // The ip value passes through NetworkUtils.getBatterIp before it is
                        // stored. Together with the port, it sets the static ConfigEntity server
                        // fields, which must be set before the UDP login below is sent.
                        ConfigEntity.serverIP = NetworkUtils.getBatterIp(jsonObject.getString("ip"));
                        LogUtil.d("设置ConfigEntity.serverIP：" + ConfigEntity.serverIP);
                    }
                    if (jsonObject.containsKey("port")) {
                        ConfigEntity.serverUDPPort = jsonObject.getInteger("port");
                    }
                    String extra = "";
                    if (jsonObject.containsKey("groups")) {
                        extra = jsonObject.getString("groups");
                    }
                    // Runs after accountId has been stored, because initOfflineCount reads the
                    // account id back from Constant.userVO.
                    initOfflineCount();
                    // The launch observer is attached before the login packet is sent, so the
                    // login result can reach it.
                    IMClientManager.getInstance(getApplication()).getBaseEventListener().setLoginOkForLaunchObserver(AppApplication.getMyApplication().onLoginSucessObserver);
                    // The UDP login uses "android_" plus the account id as the user id, with the
                    // chat token and the groups string as extra. fireAfterSendLogin only reports
                    // whether sending worked (code 0), not whether the server accepted the login.
                    new LocalUDPDataSender.SendLoginDataAsync(getApplicationContext(), "android_" + accountId, token, extra) {
                        @Override
                        protected void fireAfterSendLogin(int code) {
                            if (code == 0) {
                                LogUtil.Log("数据发送成功");

                            } else {
                                LogUtil.Log("数据发送失败。错误码是：" + code + "！");

                            }
                        }
                    }.execute();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }


    /**
     * Fetches the profile and copies five fields into the shared Constant.userVO. It does not
     * replace the object, so the userId and token set by login() stay in place.
     */
    public void loadUserInfo() {
        RetrofitUtil.getInstance().getUserInfo(new BaseSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                super.onNext(body);
                try {
                    String userJson = body.string();
                    if (!TextUtils.isEmpty(userJson)) {
                        Gson gson = new Gson();
                        UserVO userVO = gson.fromJson(userJson, UserVO.class);
                        Constant.userVO.setAvatar(userVO.getAvatar());
                        Constant.userVO.setUsername(userVO.getUsername());
                        Constant.userVO.setNickname(userVO.getNickname());
                        Constant.userVO.setPhone(userVO.getPhone());
                        Constant.userVO.setType(userVO.getType());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks for the count of offline apply messages only for a positive account id. The count sits
     * two levels deep in the reply, under data, then data, then count, and is stored on
     * Constant.userVO.
     */
    private void initOfflineCount() {
        Map<String, Object> arguments = new HashMap<>();
        if (Constant.userVO.getAccountId() > 0) {
            arguments.put("accountId", Constant.userVO.getAccountId());
            RetrofitUtil.getInstance().describeOfflineApplyMsgCount(arguments, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                    LogUtil.Log("离线消息数");
                    if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                        JSONObject result = jsonObjectBaseResponse.getData();
                        if (result.containsKey("data")) {
                            JSONObject data = result.getJSONObject("data");
                            if (data.containsKey("count")) {
                                Integer count = data.getInteger("count");
                                Constant.userVO.setCount(count);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Downloads a JSON version descriptor. A blank body, a read error, a request error or no newer
     * version all continue to login(); only a newer version stops to show the update dialog.
     */
    private void checkUpdate() {
        RetrofitUtil.getInstance().updateApp("http://update.example/app/slyxVersion/shulianyixia.txt",
                new BaseSubscriber<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.body() != null) {
                            try {
                                String newVersionMsg = response.body().string();
                                if (StringUtils.isNotBlank(newVersionMsg)) {
                                    Gson gson = new Gson();
                                    UpdateVersionVO updateVersionVO = gson.fromJson(newVersionMsg, UpdateVersionVO.class);
                                    newVersion = updateVersionVO.getV();
                                    versionMsg = updateVersionVO.getMsg();
                                    mApkUrl = updateVersionVO.getSurl();
                                    String localVersion = Utils.getLocalVersionName();
                                    // Utils.checkNewHasNewVersion compares the remote version
                                    // string with the installed version name.
                                    if (Utils.checkNewHasNewVersion(newVersion, localVersion)) {
                                        showUpdateDialog(versionMsg, newVersion);
                                    } else {
                                        login();
                                    }
                                } else {
                                    login();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                login();
                            }
                        } else {
                            login();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        login();
                    }
                });
    }


    /**
     * The dialog can't be cancelled by tapping outside it. The positive button opens this app's
     * system settings page with request code 123, which onActivityResult watches for.
     */
    public void showPermissionDialog() {
        new MaterialDialog.Builder(this)
                .content("为了确保安全地使用数联一下，需要您允许我们获取相关权限。")
                .positiveColor(getApplication().getResources().getColor(R.color.colorBlue))
                .titleGravity(GravityEnum.CENTER)
                .cancelable(false)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    Uri uri = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                    startActivityForResult(intent, 123);
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app settings screen: check permissions again
        if (requestCode == 123) {
            skipNext();
        }
    }
}
