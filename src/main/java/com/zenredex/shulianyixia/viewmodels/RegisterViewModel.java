/*
 * Drives phone registration in two steps: sendMessageCode asks the server to send an SMS code and
 * keeps the phoneBizId from the reply, and forgetPasword later submits the phone, code, passwords
 * and that phoneBizId to create the account. The SMS step has to finish first, since phoneBizId is
 * only set from its response and is sent as null before that. sendMessageClickCommand makes no
 * request itself; it only signals the view through sendMessage.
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

public class RegisterViewModel extends BaseViewModel {
    public RegisterViewModel(Application application) {
        super(application);
    }
    public MutableLiveData<String> sendMessage = new MutableLiveData<>();
    public MutableLiveData<String> account = new MutableLiveData<>();
    /**
     * An empty string is posted just to notify observers; the value carries no data.
     */
    public BindingCommand sendMessageClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //通知界面发送验证码
            sendMessage.postValue("");
        }
    });
    /**
     * Set from the SMS response and read when registering; it stays null until a reply containing
     * the key arrives.
     */
    private String phoneBizId;
    //发送验证码
    public void sendMessageCode(String phone){
        Map<String,Object> map = new HashMap<>();
        map.put("phoneNumber",phone);
        map.put("platformNo","0001");
        RetrofitUtil.getInstance().SendRegistrationSMS(map, new BaseSubscriber<Response<ResponseBody>>(){
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(Response<ResponseBody> s) {
                if(s!=null){
                    if(s.body()!=null){
                        try {
                            // The raw body is read as JSON text; body().string() consumes the
                            // body, so it can be read only once, and a read failure is only
                            // printed.
                            JSONObject jsonObject = JSONObject.parseObject(s.body().string());
                            if(jsonObject!=null){
                                if(jsonObject.containsKey("phoneBizId")){
                                    phoneBizId = jsonObject.getString("phoneBizId");
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }
    //注册用户   phone（电话号码）、 phoneCode（验证码）、 phoneBizId 记录操作值、password ,confirmPassword,state
    public void forgetPasword(String phone, String phoneCode, String password, String confirmPassword){
        Map<String,Object> map = new HashMap<>();
        map.put("phone",phone);
        map.put("phoneCode",phoneCode);
        map.put("phoneBizId",phoneBizId);
        map.put("password",password);
        map.put("confirmPassword",confirmPassword);
        map.put("state","ssss");
        // Success is judged only by a non-null body: the toast and finish run for any such reply,
        // whatever it contains.
        RetrofitUtil.getInstance().CreatePersonalByPhone(map, new BaseSubscriber<Response<ResponseBody>>(){
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyBaseResponse) {
                super.onNext(responseBodyBaseResponse);
                if(responseBodyBaseResponse.body()!=null){
                    showToast("注册成功");
                    finish();
                }
            }
        });
    }
}
