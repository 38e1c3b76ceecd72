/*
 * Handles the personal-center screen: changing the avatar and relaying a nickname refresh from the
 * event bus. changeAvater uploads the chosen file as multipart, takes the "url" from that reply
 * and sends it to ModifyUserAvatar; from the second reply it stores the avatar on Constant.userVO,
 * posts "refreshUserInfo" and shows a toast. registerRxBus and removeRxBus share rxSubscription,
 * which holds at most one bus subscription; that subscription turns a "refreshPersonalCenter"
 * message into changeNickName = true.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalCenterViewModel extends BaseViewModel {
    /**
     * Non-null while registered; the null check in registerRxBus keeps a second subscription from
     * being added.
     */
    private Subscription rxSubscription;
    /**
     * Posted true after every reply to the avatar update request, even when its body had no
     * "avatar".
     */
    public MutableLiveData<Boolean> changeAvater = new MutableLiveData<>();
    public MutableLiveData<Boolean> changeNickName = new MutableLiveData<>();

    public PersonalCenterViewModel(Application application) {
        super(application);
    }

    @Override
    public void registerRxBus() {
        if (rxSubscription == null) {
            // Receives every String on the bus and delivers it on the main thread; the empty error
            // handler keeps bus errors from being rethrown.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Any other message is ignored.
                            if (s.equals("refreshPersonalCenter")) {
                                changeNickName.postValue(true);
                            }
                        }
                    }, throwable -> {
                    });
        }
    }

    /**
     * path must name a readable file. The loading dialog shown here is closed when the upload
     * replies or fails; the follow-up avatar request runs with no dialog.
     */
    public void changeAvater(String path) {
        showLoadingDialog();
        File file = new File(path);
        // The whole file is sent under form field "file" with its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {
            @Override
            public void onNext(Response<ResponseBody> value) {
                // Closed before parsing, so the dialog goes away whatever the reply holds.
                dismissDialog();
                if (value != null) {
                    if (value.body() != null) {
                        try {
                            // string() reads and consumes the body; if reading fails the error is
                            // only printed, no update request is sent and changeAvater is not
                            // posted.
                            JSONObject jsonObject = JSONObject.parseObject(value.body().string());
                            // A reply without "url" ends the flow with no message.
                            if (jsonObject.containsKey("url")) {
                                String url = jsonObject.getString("url");
                                Map<String, Object> requestMap = new HashMap<>();
                                requestMap.put("avatar", url);
                                RetrofitUtil.getInstance().ModifyUserAvatar(requestMap, new BaseSubscriber<Response<ResponseBody>>() {
                                    @Override
                                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                                        // The refresh event and success toast fire only after the
                                        // reply's "avatar" is stored.
                                        if (responseBodyResponse != null) {
                                            if (responseBodyResponse.body() != null) {
                                                try {
                                                    JSONObject jsonObject = JSONObject.parseObject(responseBodyResponse.body().string());
                                                    if (jsonObject.containsKey("avatar")) {
                                                        String avatarPath = jsonObject.getString("avatar");
                                                        // The reply's avatar path is stored with the upload
                                                        // host in front, and other screens are then told
                                                        // through "refreshUserInfo".
                                                        Constant.userVO.setAvatar("http://files.example" + avatarPath);
                                                        RxBusUtil.getDefault().post("refreshUserInfo");
                                                        showToast("头像修改成功");
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                        // Outside the null checks, so it runs even when the reply
                                        // or its body is null.
                                        changeAvater.postValue(true);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        super.onError(t);
                                    }

                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Upload failure only closes the dialog; no message or LiveData value is set.
                dismissDialog();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void removeRxBus() {
        // The field is cleared, so a later registerRxBus subscribes again.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }
}
