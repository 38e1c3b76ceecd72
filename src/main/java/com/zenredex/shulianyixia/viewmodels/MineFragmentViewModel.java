/*
 * Backs the profile tab: it loads the user profile into mUser, checks partner status and, for
 * partners, loads a profit amount, publishing each through LiveData. The RxBus tags
 * refreshUserInfo and refreshUserPartner rerun the matching loader. The business card command
 * forwards the currently loaded user to another screen. The subscription lifecycle is
 * registerRxBus, then removeRxBus.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.entities.UserVO;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MineFragmentViewModel extends BaseViewModel {
        //用户信息
    public MutableLiveData<UserVO> mUser = new MutableLiveData<>();

    private Subscription rxSubscription;

    public MutableLiveData<Integer> isExistLive = new MutableLiveData<>();
    public MutableLiveData<Float> profitAmountLive = new MutableLiveData<>();

    public MineFragmentViewModel(Application application) {
        super(application);
    }

    //名片信息跳转点击事件
    public BindingCommand callCardClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Passes whatever mUser holds at click time, which is null before loadUserInfo has
            // delivered a profile.
            bundle.putParcelable("user",mUser.getValue());
            startActivity("/app/VisitingActivity", bundle);
        }
    });

    /**
     * 设置点击事件
     */
    public BindingCommand settingClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Shows only a not-yet-available toast; no navigation happens.
            showToast("功能暂未开放");
        }
    });


    /***
     * 加载用户信息
     */
    public void loadUserInfo() {
        RetrofitUtil.getInstance().getUserInfo(new BaseSubscriber<ResponseBody>(){
            @Override
            public void onNext(ResponseBody t) {
                super.onNext(t);
                try {
                    String info = t.string();
                    if(!TextUtils.isEmpty(info)) {
                        // Only the nickname is copied into the shared Constant.userVO; the full
                        // parsed user goes to mUser for the view, through postValue, so it can
                        // come from any thread.
                        UserVO userVO = new Gson().fromJson(info, UserVO.class);
                        Constant.userVO.setNickname(userVO.getNickname());
                        mUser.postValue(userVO);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // An empty body posts nothing and shows no toast; only a read failure reaches
                    // this message.
                    showToast("获取用户信息失败");
                }
            }
        });
    }

    @Override
    public void registerRxBus() {
        if(rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {

                        @Override
                        public void call(String tag) {
                            // Any other tag is ignored; each matching tag starts a fresh network
                            // request.
                            if (tag.equals("refreshUserInfo")) {
                               loadUserInfo();
                            }else if(tag.equals("refreshUserPartner")){
                                initUserPartnerData();
                            }

                        }
                    }, error ->
                    {
                    });
        }
    }

    @Override
    public void removeRxBus() {
        // Expects registerRxBus to have run, since the field is dereferenced; clearing it
        // afterwards allows a later re-registration.
        if(!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }

    public void initUserPartnerData(){
        HashMap<String, Object> params = new HashMap<>();
        RetrofitUtil.getInstance().checkPartnerExist(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                if (t == null || t.getData() == null) {
                    return;
                }
                JSONObject jsonData = t.getData();
                // Without an isExist key nothing is posted. With isExist 1, the profit request
                // starts before the status is posted; any other value, for example 0, is posted
                // without loading profit.
                if (jsonData.containsKey("isExist")) {
                    // getIntValue gives 0 for a null value, so an isExist that is present but null
                    // counts as not a partner.
                    int isExist = jsonData.getIntValue("isExist");
                    if(isExist == 1){
                        describeProfit();
                    }
                    isExistLive.postValue(isExist);
                }
            }
        });
    }

    /**
     * Reached from initUserPartnerData only when isExist is 1, although it is public and can be
     * called directly.
     */
    public void describeProfit(){
        HashMap<String, Object> params = new HashMap<>();
        RetrofitUtil.getInstance().describeProfitByUid(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                if (t == null || t.getData() == null) {
                    return;
                }
                JSONObject jsonData = t.getData();
                if (jsonData.containsKey("profitAmount")) {
                    // getFloatValue yields 0 for a null entry, so a profitAmount that is present
                    // but null posts 0.0; a missing key posts nothing.
                    float profitAmount = jsonData.getFloatValue("profitAmount");
                    profitAmountLive.postValue(profitAmount);
                }
            }
        });
    }
}
