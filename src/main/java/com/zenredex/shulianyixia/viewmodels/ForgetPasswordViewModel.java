/*
 * Runs a password reset by phone in two requests. sendMessageCode asks the server to text a code
 * and keeps the phoneBizId from its reply. forgetPasword then sends the number, the code, that id
 * and the new password, and on a reply body shows a toast and finishes the screen. The id lives
 * only in a private field between the two calls, so the code request must answer before the reset
 * is sent; until then null goes out as phoneBizId. sendMessageClickCommand only posts an empty
 * string to sendMessage for an observer to react to.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ForgetPasswordViewModel extends BaseViewModel {

    /**
     * Carries no data: the empty string posted by sendMessageClickCommand is just a signal to
     * whatever observes it.
     */
    public MutableLiveData<String> sendMessage = new MutableLiveData<>();
    public MutableLiveData<String> account = new MutableLiveData<>();


    public BindingCommand sendMessageClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            sendMessage.postValue("");
        }
    });

    /**
     * Written only by sendMessageCode's reply and read by forgetPasword. It stays null until a
     * reply containing "phoneBizId" arrives, and each newer reply overwrites it.
     */
    private String phoneBizId;

    public ForgetPasswordViewModel(Application application) {
        super(application);
    }

    public void sendMessageCode(String phoneNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("platformNo", "0001");
        RetrofitUtil.getInstance().SendResetPasswordSMS(params, new BaseSubscriber<Response<ResponseBody>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                // The body is read once as a string and parsed with fastjson. A reply without
                // "phoneBizId" leaves the field unchanged, and an IOException while reading is
                // only printed.
                if (response != null && response.body() != null) {
                    try {
                        JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                        if (jsonObject != null && jsonObject.containsKey("phoneBizId")) {
                            phoneBizId = jsonObject.getString("phoneBizId");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    public void forgetPasword(String phoneNumber, String phoneCode, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("phoneCode", phoneCode);
        params.put("phoneBizId", phoneBizId);
        params.put("password", password);
        params.put("state", "ssss");
        RetrofitUtil.getInstance().ResetPersonalPasswordByPhone(params, new BaseSubscriber<Response<ResponseBody>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(Response<ResponseBody> response) {
                // Success is judged only by a non-null body; its content is not read before the
                // toast and finish().
                super.onNext(response);
                if (response.body() != null) {
                    showToast("重置密码成功");
                    finish();
                }
            }
        });
    }

}
