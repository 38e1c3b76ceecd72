/*
 * Fetches the data behind one project's flow screen: the node templates, the events under a node,
 * the chat group id for an event, and that group's name. Each fetch posts its result to its own
 * LiveData from the request callback. getNode, getEvent and getGroupId also store the project id.
 * registerRxBus listens on the shared bus for a refresh string and then reruns getNode with the
 * stored id. One of those three methods must run first for the refresh to target a project;
 * removeRxBus ends the listener.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.zenredex.shulianyixia.entities.ProjectEventEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProjectEventFragmentViewModel extends BaseViewModel {
    public MutableLiveData<List<NodeEntity>> totalData = new MutableLiveData<>();//字界面最下面的流程节点列表
    public MutableLiveData<List<ProjectEventEntity>> totalEventData = new MutableLiveData<>();//字界面实际的流程列表
    /**
     * Last project id passed to getNode, getEvent or getGroupId. The bus refresh reuses it.
     */
    private long projectId;

    /**
     * Receives the chat group id from getGroupId, or 0 when the response carries none.
     */
    public MutableLiveData<Long> groupId = new MutableLiveData<Long>();

    /**
     * Bus subscription. It is non-null once registerRxBus has run, and that null check stops a
     * second subscription.
     */
    private Subscription rxSubscription;

    public MutableLiveData<ChatFriendEntity> group = new MutableLiveData<ChatFriendEntity>();


    public ProjectEventFragmentViewModel(Application application) {
        super(application);
    }


    public void getNode(long projectId) {
        this.projectId = projectId;
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        RetrofitUtil.getInstance().describeEventDynamicTemplateListByProjectId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    JSONObject object = jsonObjectBaseResponse.getData();
                    // A present "list" array is posted even when it is empty, so observers get an
                    // empty node list here. getEvent, by contrast, posts nothing for an empty
                    // array.
                    if (object.containsKey("list") && object.getJSONArray("list") != null) {
                        JSONArray array = object.getJSONArray("list");
                        List<NodeEntity> entities = new Gson().fromJson(array.toJSONString(), new TypeToken<List<NodeEntity>>() {
                        }.getType());
                        totalData.postValue(entities);
                    }

                }
            }
        });
    }

    //获取节点下的流程列表
    public void getEvent(long  projectId, long templateProcedureId, int pageSize) {
        // Always asks for the first page, so a larger pageSize returns more records in one call.
        // An absent or empty "records" posts nothing.
        this.projectId = projectId;
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("templateProcedureId", templateProcedureId);
        params.put("page.size", pageSize);
        params.put("page.current", 1);
        RetrofitUtil.getInstance().describeEventAndDynamicPageByProjectId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    JSONObject object = jsonObjectBaseResponse.getData();
                    if (object.containsKey("records")) {
                        JSONArray array = object.getJSONArray("records");
                        if (CollectionUtils.isNotEmpty(array)) {
                            List<ProjectEventEntity> entities = new Gson().fromJson(array.toJSONString(), new TypeToken<List<ProjectEventEntity>>() {
                            }.getType());
                            totalEventData.postValue(entities);
                        }
                    }
                }
            }
        });
    }

    public void getGroupId(long projectId, long projectEventId) {
        this.projectId = projectId;
        Map<String, Object> params = new HashMap<>();
        params.put("distinctToken", "");
        params.put("projectEventId", projectEventId);
        params.put("projectId", projectId);
        RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(params, new
                BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        // Starts at 0 so that a response without data, or without "chatGroupId",
                        // still posts a value. For example, data {"chatGroupId": 42} posts 42, and
                        // data {} posts 0.
                        long id = 0l;
                        if (jsonObjectBaseResponse.getData() != null) {
                            JSONObject jsonObject = jsonObjectBaseResponse.getData();
                            if (jsonObject.containsKey("chatGroupId")) {
                                id =  jsonObject.getLong("chatGroupId");
                            }
                        }
                        groupId.postValue(id);
                    }
                });
    }


    public void getGroupChatName(long groupId){
        Map<String,Object> params = new HashMap<>();
        params.put("groupId",groupId);
        RetrofitUtil.getInstance().describeGroupById(params, new BaseSubscriber<BaseResponse<JSONObject>>(){

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // The requested group id becomes the entity's friend id. The nickname is set only
                // when "groupName" is present, and the entity is posted in both cases, so
                // observers get an entity for the requested group even without a name.
                final ChatFriendEntity entity = new ChatFriendEntity();
                entity.setFriendId(groupId);
                if (jsonObjectBaseResponse.getData() != null){
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    if (jsonObject.containsKey("groupName")){
                        entity.setNickname(jsonObject.getString("groupName"));
                    }
                }
                group.postValue(entity);
            }
        });
    }

    @Override
    public void registerRxBus() {
        // The null check keeps repeated registration to a single subscription.
        if (rxSubscription ==null) {
            rxSubscription =
                    RxBusUtil.getDefault().toObservable(String.class)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    // Only "refreshProjectEventList" triggers a reload, and it
                                    // refetches the node list only. The event list is not
                                    // requested again here.
                                    if (s.equals("refreshProjectEventList")) {
                                        LogUtil.d("项目全流程详情界面刷新");
                                        getNode(projectId);
                                    }
                                }
                            }, new Action1<Throwable>() {
                                // The error handler does nothing. Under RxJava an error still ends
                                // this subscription, so later refresh strings are no longer
                                // received.
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });
        }

    }

    @Override
    public void removeRxBus() {
        if (!rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
    }
}
