/*
 * Sends a nickname change request and reads the raw response body as JSON. When the body carries a
 * "nickname" key, it shows a success toast, stores the new name in the cached Constant.userVO,
 * broadcasts refresh events on the RxBus and finishes the screen. A response without that key
 * produces no toast, and the screen stays open.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ChangeNameViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> changeAvater = new MutableLiveData<>();

    public ChangeNameViewModel(@NonNull Application application) {
        super(application);
    }

    public void changeNickName(String nickname) {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", nickname);

        RetrofitUtil.getInstance().ModifyNickname(map, new BaseSubscriber<Response<ResponseBody>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                // The toast and "refreshUserInfo" fire only after the body is read
                // and it contains a nickname.
                if (responseBodyResponse != null) {
                    if (responseBodyResponse.body() != null){
                        try {
                            // An OkHttp response body can be read only once, so its text is parsed
                            // at once. A read failure goes to the catch, which logs the error and
                            // shows the failure toast.
                            JSONObject object = JSONObject.parseObject(responseBodyResponse.body().string());
                            if (object.containsKey("nickname")){
                                showToast("昵称修改成功");
                                RxBusUtil.getDefault().post("refreshUserInfo");
                                String nickname = object.getString("nickname");
                                // Constant.userVO is updated before "refreshPersonalCenter" is
                                // posted, so that event's listeners can read the new nickname from
                                // it.
                                Constant.userVO.setNickname(nickname);
                                RxBusUtil.getDefault().post("refreshPersonalCenter");
                                // The screen closes only on this success path. On a failure or a
                                // missing key the user stays on the screen.
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("昵称修改失败");
                        }
                    }
                }
            }
        });
    }

}
