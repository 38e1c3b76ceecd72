/*
 * Shows the logged-in user's avatar, nickname and phone, read from the shared Constant.userVO, and
 * lets the user change the avatar, open the rename screen, or log out. Changing the avatar goes
 * through a permission request with code 1, then the Boxing single-image picker with request 101,
 * then the view model's changeAvater with the picked path. The view model's changeAvater LiveData
 * turning true makes the avatar reload from userVO. Logout asks for confirmation, clears stored
 * login state and the chat session list, opens the login screen, finishes all activities, and then
 * sends the IM logout on a background thread.
 */
package com.zenredex.shulianyixia.activitys;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.request.RequestOptions;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.AppApplication;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.IMClientManager;
import com.zenredex.shulianyixia.databinding.ActivityPersonalCenterBinding;
import com.zenredex.shulianyixia.utils.AppManager;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.SPUtils;
import com.zenredex.shulianyixia.viewmodels.PersonalCenterViewModel;

import net.openmob.mobileimsdk.android.ClientCoreSDK;
import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;

import org.apache.commons.lang.StringUtils;

import java.util.List;

public class PersonalCenterActivity extends BaseDatadingActivity<ActivityPersonalCenterBinding, PersonalCenterViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_personal_center;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        RequestOptions options = new RequestOptions();
        // The avatar is drawn circle-cropped, the same way the changeAvater observer redraws it.
        options.circleCrop();
        ImageLoaderUtils.loadImage(getApplication(), binding.userAvater,
                Constant.userVO.getAvatar(), options);
        // Concatenating with an empty string turns the value into text whatever its type; a null
        // prints as "null".
        binding.nickname.setText(Constant.userVO.getNickname() + "");
        binding.telephone.setText(Constant.userVO.getPhone() + "");
    }

    @Override
    public void initView() {
        binding.quitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        binding.changeAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 must match the case in getPermissionSuccess, which opens the
                // picker only after all three permissions are granted.
                requestPermission(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
        binding.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.startActivity("/app/ChangeNameActivity");
            }
        });

        // Both observers read the new value from Constant.userVO rather than from the event, so
        // the view model must update userVO before posting true.
        viewModel.changeAvater.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only true triggers a reload; false leaves the current avatar shown.
                if (aBoolean) {
                    RequestOptions options = new RequestOptions();
                    options.circleCrop();
                    ImageLoaderUtils.loadImage(getApplication(), binding.userAvater,
                            Constant.userVO.getAvatar(), options);
                }
            }
        });
        viewModel.changeNickName.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    binding.nickname.setText(Constant.userVO.getNickname() + "");
                }
            }
        });

    }


    @Override
    public void getPermissionSuccess(int requestCode) {
        switch (requestCode) {
            case 1:
                // Single-image mode with a camera entry and a placeholder image for media that has
                // not loaded yet.
                final BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .needCamera(R.drawable.bga_pp_ic_camera)
                        .withMediaPlaceHolderRes(R.mipmap.ic_launcher);
                // Request code 101 is what onActivityResult checks to read the picker result.
                Boxing.of(singleCropImgConfig).withIntent(PersonalCenterActivity.this, BoxingActivity.class).start(PersonalCenterActivity.this, 101);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 is handled; any other result is passed to super
        // and otherwise ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                List<BaseMedia> medias = Boxing.getResult(data);
                // Only the first item is used, which matches the picker's single-image mode.
                BaseMedia media = medias.get(0);
                String realFilePath = media.getPath();
                // An empty or null path is skipped, so no upload is attempted.
                if (StringUtils.isNotEmpty(realFilePath)) {
                    viewModel.changeAvater(realFilePath);
                }
            }
        }
    }

    /**
     * 退出当前账号
     */
    private void doLogout() {

        new AsyncTask<Object, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Object... params) {
                // If sendLoginout throws, the code stays -1 and onPostExecute logs it as a failed
                // send.
                int code = -1;
                try {
                    // The send runs in doInBackground, off the UI thread, using the application
                    // context because this activity is already being finished.
                    code = LocalUDPDataSender.getInstance(PersonalCenterActivity.this.getApplicationContext()).sendLoginout();
                } catch (Exception e) {
                }
                LogUtil.a("203错误提示2");
                LogUtil.a("登录测试地址4");
                // The IM init flag is reset whether or not the logout send succeeded.
                IMClientManager.getInstance(PersonalCenterActivity.this).resetInitFlag();

                return code;
            }

            @Override
            protected void onPostExecute(Integer result) {
                refreshMyid();

                // Zero is treated as success; any other code, including -1, is logged as a
                // failure.
                if (result == 0) {
                    Log.d(PersonalCenterActivity.class.getSimpleName(), "注销登陆请求已完成！");
                } else {
                    LogUtil.d("注销登陆请求发送失败。错误码是：" + result + "！");
                }
            }
        }.execute();
    }

    /**
     * Only logs the current IM connection state; nothing else changes.
     */
    public void refreshMyid() {
        // 记录当前与IM服务器的连接状态
        boolean connectedToServer = ClientCoreSDK.getInstance().isConnectedToServer();
        Log.d(PersonalCenterActivity.class.getSimpleName(), connectedToServer ? "通信正常" : "连接断开");
    }

    private void showExitDialog() {
        // The dialog cannot be cancelled by back or outside touch, so only its two buttons close
        // it, and only the positive button runs exit.
        new MaterialDialog.Builder(this)
                .content("确认退出？")
                .negativeColor(getResources().getColor(R.color.colorBlue))
                .negativeText("取消")
                .cancelable(false)
                .positiveText("确定")
                .positiveColor(getResources().getColor(R.color.colorBlue))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        exit();
                    }
                })
                .show();
    }

    private void exit() {
        // Login state is cleared before navigation: the stored password, the isInit flag (written
        // synchronously with commit), the chat session list, and the user id, which becomes 0.
        SPUtils.put(this, "password", "");
        SharedPreferences sp = AppApplication.getContext().getSharedPreferences("isInit", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isInit", false);
        editor.commit();
        ChatDbUtils.getInstance().deleteSessionList();
        Constant.userVO.setUserId(0L);
        // The login screen is started before finishAllActivity runs, and the IM logout is sent
        // last.
        Intent intent = new Intent(PersonalCenterActivity.this, LoginActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
        doLogout();
    }
}
