/*
 * Relays the refreshMessageList tag from the app-wide RxBus into the refreshMessageList LiveData,
 * so the bound view can reload its list; the two list holders are plain state for that view.
 * registerRxBus creates the subscription once, and removeRxBus releases it, expecting a prior
 * registration.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.utils.RxBusUtil;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageInnerFragmentViewModel extends BaseViewModel {
    //临时数据的集合
    public MutableLiveData<ArrayList<MessageInnerFragmentItemViewModel>> totalData = new MutableLiveData<>();
    //展示用item的集合
    public ArrayList<MessageInnerFragmentItemViewModel> observableList = new ArrayList<>();
    //刷新消息列表的通知
    public MutableLiveData<Boolean> refreshMessageList = new MutableLiveData<>();

    private Subscription rxSubscription;


    public MessageInnerFragmentViewModel(Application application) {
        super(application);
    }

    @Override
    public void registerRxBus() {
        // Repeated calls keep the first subscription; events are observed on the main thread,
        // which is what permits the setValue call below.
        if(rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {

                        @Override
                        public void call(String tag) {
                            if(tag.equals("refreshMessageList")){
                                refreshMessageList.setValue(true);
                            }

                        }
                    }, error ->
                    {
                    });
        }
    }

    @Override
    public void removeRxBus() {
        if(!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
        // Nulling the field allows the next registerRxBus to subscribe anew.
        rxSubscription = null;
    }

}
