/*
 * Fetches one user's profile by user id and publishes it through userInfoEntityMutableLiveData.
 * The raw response body is read as text and mapped onto UserInfoEntity with Gson.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.UserInfoEntity;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

public class ContactMemberDetailViewModel extends BaseViewModel {



    public MutableLiveData<UserInfoEntity> userInfoEntityMutableLiveData = new MutableLiveData<>();
    public ContactMemberDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The uid is logged, then sent as "userId".
     */
    public void indata(long uid){
        LogUtil.a("测试用户uid"+uid);
        Map<String,Object> map = new HashMap<>();
        map.put("userId",uid);

        // This is a plain DisposableObserver rather than BaseSubscriber, so errors go to its empty
        // onError. On failure nothing is shown and nothing is posted.
        RetrofitUtil.getInstance().DescribeUserByUserId(map, new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> responseBodyResponse) {
                if (responseBodyResponse != null){
                    if (responseBodyResponse.body() != null){

                        try {

                            String content = responseBodyResponse.body().string();
                            // A blank body posts nothing, and observers keep their last value.
                            if (StringUtils.isNotBlank(content)){
                                Gson gson = new Gson();
                                // Gson fills fields whose names match the JSON keys. Fields absent
                                // from the JSON keep their defaults.
                                UserInfoEntity userInfoEntity = gson.fromJson(content,UserInfoEntity.class);
                                userInfoEntityMutableLiveData.postValue(userInfoEntity);
                            }
                        } catch (IOException e) {
                            // A read failure is only logged; no value is posted.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
