/*
 * Loads an event's detail and then the project it belongs to, publishing each through LiveData.
 * loadData records the requested event id, so a refreshEventDetail tag on the RxBus can reload the
 * same event later. The project request is issued only from inside a successful event response,
 * using that event's projectId, so project data arrives after the event data.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageGroupListActivityModel extends BaseViewModel {

    public MutableLiveData<MineEventEntity> mineEventEntityMutableLiveData = new MutableLiveData<>();

    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();

    public ProjectDetailEntity projectDetailEntity;

    private Subscription rxSubscription;

    private long eventId;

    public MessageGroupListActivityModel(Application application) {
        super(application);
    }

    @Override
    public void registerRxBus() {
        // The null check makes repeated registration a no-op; removeRxBus must run only after a
        // registration, because it dereferences this subscription.
        if(rxSubscription == null) {
            // Tags are delivered on the main thread; errors are swallowed by the empty handler,
            // although in RxJava an error still ends the subscription, so later tags would not
            // arrive.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {

                        @Override
                        public void call(String tag) {
                            // Other tags are ignored; eventId is whatever loadData last stored, or
                            // 0 if it has not run yet.
                            if(tag.equals("refreshEventDetail")){
                                loadData(eventId);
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
        // Clearing the field lets a later registerRxBus subscribe again.
        rxSubscription = null;
    }


    public void loadData(long id){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Stored before the request is sent, so a refresh reloads this id even if this request
        // fails.
        eventId = id;
        RetrofitUtil.getInstance().describeEventDetail(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                if(t==null || t.getData()==null){
                    return;
                }
                JSONObject eventDetail = t.getData();
                if(eventDetail!=null) {
                    // The fastjson object is turned back into JSON text and parsed by Gson into
                    // the entity; postValue lets the update come from a non-main thread.
                    MineEventEntity mineEventEntity = new Gson().fromJson(eventDetail.toJSONString(), MineEventEntity.class);
                    mineEventEntityMutableLiveData.postValue(mineEventEntity);
                    Map<String, Object> params1 = new HashMap<>();
                    params1.put("id", mineEventEntity.getProjectId());
                    RetrofitUtil.getInstance().DescribeProjectById(params1, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onNext(BaseResponse<JSONObject> t) {
                            if(t==null || t.getData()==null){
                                return;
                            }
                            JSONObject projectDetail = t.getData();
                            if(projectDetail!=null) {
                                // Also kept in the public field for direct reads; both the field
                                // and the LiveData are overwritten by each successful reload.
                                projectDetailEntity = new Gson().fromJson(projectDetail.toJSONString(), ProjectDetailEntity.class);
                                projectDetailEntityMutableLiveData.postValue(projectDetailEntity);
                            }
                        }
                    });
                }
            }
        });
    }


}
