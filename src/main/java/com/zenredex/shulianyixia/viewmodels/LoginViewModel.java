/*
 * Drives the login screen: the two-way bound account and password fields feed a login command.
 * After checking both fields are filled, it shows a loading dialog and posts the credentials. A
 * successful response stores the user id and token in the shared Constant.userVO and in
 * preferences, then opens the next screen. It then starts a profile request and a chat-credential
 * request; the chat response configures the MobileIMSDK UDP server and sends the IM login. The
 * offline-count request is started from inside the chat response, after the account id has been
 * set.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.api.AppApplication;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.components.IMClientManager;
import com.zenredex.shulianyixia.entities.UserVO;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DeviceUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.NetworkUtils;
import com.zenredex.shulianyixia.utils.SPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.openmob.mobileimsdk.android.conf.ConfigEntity;
import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

public class LoginViewModel extends BaseViewModel {


    //用户名的双向绑定
    public MutableLiveData<String> account = new MutableLiveData<>();
    //密码的双向绑定
    public MutableLiveData<String> password = new MutableLiveData<>();

    //登录按钮的点击事件
    public BindingCommand loginOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Validation stops at the first empty field, so only one toast is shown;
            // TextUtils.isEmpty treats a null value (a field never edited) the same as an empty
            // string.
            if(TextUtils.isEmpty(account.getValue())){
                showToast("请输入账号！");
                return;
            }

            if(TextUtils.isEmpty(password.getValue())){
                showToast("请输入密码！");
                return;
            }


            // Only opens the loading dialog and starts the account/password request; the IM setup
            // begins later, from the login response.
            initIMSDK();

        }
    });

    //注册按钮的点击事件
    public BindingCommand registerOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
           startActivity("/app/RegisterActivity");
        }
    });

    //忘记密码的点击
    public BindingCommand forgetPasswordOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity("/app/ForgetPasswordActivity");
        }
    });



    public LoginViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        LogUtil.a("登录测试地址2");
        // Called only for its side effect; the returned manager is discarded and fetched again by
        // getInstance when the chat login registers its observer.
        IMClientManager.getInstance(getApplication());
    }

    public void initIMSDK(){
          showLoadingDialog();
          initLogin();
    }

    /***
     * 账号密码登录
     */
    private void initLogin(){

        Map<String, Object> params = new HashMap<>();
        params.put("account", account.getValue());
        params.put("password", password.getValue());
        RetrofitUtil.getInstance().login(params, new BaseSubscriber<Response<ResponseBody>>(){
            @Override
            public void onNext(Response<ResponseBody> t) {
                super.onNext(t);
                // The dialog is dismissed in onNext, onError and onComplete, so it closes
                // whichever way the request ends, possibly more than once on success.
                dismissDialog();
                if(t!=null && t.body()!=null) {
                    try {
                        // A response body can be read only once; an empty body skips everything
                        // below and leaves the user on this screen with no message.
                        String strJson = t.body().string();
                        if (StringUtils.isNotEmpty(strJson)) {
                            JSONObject obj = (JSONObject) JSONObject.parse(strJson);
                            long userId = obj.getLongValue("userId");
                            Constant.userVO.setUserId(userId);
                            String token = obj.getString("token");
                            Constant.userVO.setToken(token);
                            // Token, account and password are persisted, and the token is set on
                            // Constant.userVO, before the follow-up requests below are issued.
                            SPUtils.put(getApplication(), "token", token);
                            SPUtils.put(getApplication(), "mobile", account.getValue());
                            SPUtils.put(getApplication(), "password", password.getValue());
                            // Navigation, profile loading and the chat login are started without
                            // waiting for one another; finish() then closes this screen while
                            // those requests still run.
                            startActivity("/app/ChooseHomeTypeActivity");
                            loadUserInfo();
                            //登录成功
                            initChat();
                            finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Only an IOException from reading the body reaches this toast; a network
                        // failure goes to onError, which just closes the dialog after the base
                        // handler runs.
                        showToast("登录失败，请重试！");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        });
    }

    /**
     * Fetches chat credentials for this device, then records the account id, reads the connection
     * settings, starts the offline count and sends the UDP login.
     */
    private void initChat(){
        Map<String, Object> params = new HashMap<>();
        params.put("platform","android");
        params.put("deviceId", DeviceUtils.getDeviceId(getApplication()));
        RetrofitUtil.getInstance().loginChat(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                // Each field is optional: a missing token or groups value is sent as an empty
                // string, and a missing accountId stays null, so the login name becomes
                // android_null.
                if(t.data!=null){
                    JSONObject obj = t.data;
                    Long accountId = null;
                    if(obj.containsKey("accountId")){
                        accountId = obj.getLong("accountId");
                        Constant.userVO.setAccountId(accountId);
                    }
                    String token = "";
                    if(obj.containsKey("token")){
                        token = obj.getString("token");
                    }
                    if(obj.containsKey("ip")){
                        String ip = NetworkUtils.getBatterIp(obj.getString("ip"));
                        // The MobileIMSDK server address and UDP port are static settings written
                        // before SendLoginDataAsync executes below; when the response lacks them,
                        // the previous values stay.
                        ConfigEntity.serverIP = ip;
                        LogUtil.d("设置ConfigEntity.serverIP："+ip);
                    }
                    if(obj.containsKey("port")){
                        ConfigEntity.serverUDPPort = obj.getInteger("port");
                    }
                    String groups = "";
                    if(obj.containsKey("groups")){
                        groups = obj.getString("groups");
                    }
                    //初始化离线数接口
                    initOfflineCount();

                    //重新连接单点聊天
                    LogUtil.a("重新登陆聊天接口");
                    LogUtil.a("登录测试地址3");
                    IMClientManager.getInstance(getApplication()).getBaseEventListener().setLoginOkForLaunchObserver(AppApplication.getMyApplication().onLoginSucessObserver);
                    //开始登录
                    new LocalUDPDataSender.SendLoginDataAsync(getApplication(), "android_"+accountId,token, groups){
                        @Override
                        protected void fireAfterSendLogin(int code)
                        {
                            // A code of 0 is logged as data sent and any other value as a send
                            // failure with that code; the result is only logged, not retried or
                            // shown to the user.
                            LogUtil.a("重新登陆聊天接口=========="+code);
                            if(code == 0)
                            {
                                LogUtil.Log("数据发送成功");
                            }
                            else
                            {
                                LogUtil.Log("数据发送失败。错误码是："+code+"！");
                            }
                        }
                    }.execute();
                }
            }

         });
    }


    /**
     * Copies avatar, username, nickname, phone and type field by field onto the existing
     * Constant.userVO, so the userId, token and accountId set by the login flow are kept.
     */
    public void loadUserInfo(){
        RetrofitUtil.getInstance().getUserInfo(new BaseSubscriber<ResponseBody>(){
                    @Override
                    public void onNext(ResponseBody t) {
                        super.onNext(t);
                        try {
                            String info = t.string();
                            if(!TextUtils.isEmpty(info)) {
                                UserVO userVO = new Gson().fromJson(info, UserVO.class);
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

    private void initOfflineCount(){
        Map<String, Object> params = new HashMap<>();
        // Skips the request when no positive account id has been set; after a chat response
        // carrying accountId, the id set just before this call is used.
        if(Constant.userVO.getAccountId()>0){
            params.put("accountId",Constant.userVO.getAccountId());
            RetrofitUtil.getInstance().describeOfflineApplyMsgCount(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onNext(BaseResponse<JSONObject> t) {
                    LogUtil.Log("离线消息数");
                    if(t==null || t.getData()==null){
                        return;
                    }
                    JSONObject jsonData = t.getData();
                    // The count sits one level deeper, under data inside the response data; a
                    // missing data or count key leaves the count on Constant.userVO unchanged.
                    if(jsonData.containsKey("data")){
                        JSONObject data = jsonData.getJSONObject("data");
                        if(data.containsKey("count")){
                            Integer count = data.getInteger("count");
                            Constant.userVO.setCount(count);
                        }
                    }
                }
            });
        }
    }

}
