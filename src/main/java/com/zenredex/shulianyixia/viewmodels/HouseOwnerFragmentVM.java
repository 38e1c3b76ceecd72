/*
 * Loads what the homeowner's project home shows. loadProject fetches the current user's first page
 * of projects and publishes the first entry and whether more than one exists. getProjectDetail
 * fires two independent requests, detail and members, each filling its own LiveData. getGroupId
 * publishes a project's chat group id, defaulting to 0, and getGroupChatName turns a group id into
 * a ChatFriendEntity posted to group. All results go out with postValue from network callbacks.
 * The bus subscription reloads projects on "finishProjectDetail", and removeRxBus must follow
 * registerRxBus because it reads the subscription field directly.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.MineProjectEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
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

public class HouseOwnerFragmentVM extends BaseViewModel {

    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MemberEntity>> memberEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> groupId = new MutableLiveData<>();
    public MutableLiveData<Boolean> haveMoreProject = new MutableLiveData<>();
    public MutableLiveData<ChatFriendEntity> group = new MutableLiveData<>();

    private Subscription rxSubscription;

    /**
     * Holds the first project of the page, or null when the server returns an empty list, so
     * observers must handle null.
     */
    public MutableLiveData<MineProjectEntity> mFirstProjectEntity = new MutableLiveData<>();

    public HouseOwnerFragmentVM(Application application) {
        super(application);
    }

    /**
     * 获取项目详情
     *
     * @param projectId
     */
    public void getProjectDetail(Long projectId, String name) {
        // The detail and member requests run independently and may complete in either order, so
        // the two LiveData can update at different times.
        Map<String, Object> params = new HashMap<>();
        params.put("id", projectId);
        RetrofitUtil.getInstance().DescribeProjectById(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                JSONObject data = null;
                if (response != null && response.getData() != null) {
                    data = response.getData();
                    if (data != null) {
                        // The fastjson object is serialized back to text and parsed by Gson into
                        // ProjectDetailEntity.
                        ProjectDetailEntity projectDetailEntity = new Gson().fromJson(data.toJSONString(), ProjectDetailEntity.class);
                        projectDetailEntityMutableLiveData.postValue(projectDetailEntity);
                    }
                }
            }
        });

        Map<String, Object> params2 = new HashMap<>();
        params2.put("projectId", projectId);
        RetrofitUtil.getInstance().DescribeProjectMemberListByProjectId(params2, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    List<MemberEntity> members;
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    if (jsonObject.containsKey("list")) {
                        JSONArray list = jsonObject.getJSONArray("list");
                        // An absent or empty list posts nothing, so memberEntityMutableLiveData
                        // keeps whatever it held before.
                        if (CollectionUtils.isNotEmpty(list)) {
                            members = new Gson().fromJson(list.toJSONString(), new TypeToken<List<MemberEntity>>() {
                            }.getType());
                            if (members != null && members.size() > 0) {
                                memberEntityMutableLiveData.postValue(members);
                            }

                        }
                    }
                }

            }
        });
    }

    public void loadProject() {
        Map<String, Object> params = new HashMap<>();
        // Only the first page of 15 is requested; one extra entry on it is enough to report more
        // projects.
        params.put("currentPage", 1);
        params.put("pageSize", 15);
        RetrofitUtil.getInstance().describeProjectPageListByCurrentUser(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response != null && response.getData() != null) {
                    JSONObject data = response.getData();
                    if (data.containsKey("list")) {
                        JSONArray jsonArray = data.getJSONArray("list");
                        // With 3 entries haveMoreProject is true and the first entry is posted.
                        // With 1 entry it is false. With 0 it is false and null is posted. Without
                        // a "list" key neither LiveData is posted.
                        haveMoreProject.postValue(jsonArray.size() > 1);
                        if (jsonArray.size() > 0) {
                            // Each array element is cast to a fastjson JSONObject and mapped field
                            // by field into MineProjectEntity.
                            mFirstProjectEntity.postValue(JSONObject.toJavaObject((JSONObject) jsonArray.get(0), MineProjectEntity.class));
                        } else {
                            mFirstProjectEntity.postValue(null);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void registerRxBus() {
        // The null check prevents a duplicate subscription when the fragment registers more than
        // once.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().
                    toObservable(String.class).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<String>() {
                        @Override
                        public void call(String eventName) {
                            // "finishProjectDetail" follows the deletion of the shown project: the
                            // home stays and shows the first remaining project (or the empty
                            // view). Other events are ignored and bus errors are dropped.
                            if (eventName.equals("finishProjectDetail")) {
                                loadProject();
                            }
                        }
                    }, throwable -> {

                    });
        }
    }

    @Override
    public void removeRxBus() {
        // Clearing the field afterwards lets a later registerRxBus subscribe again.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }

    public void getGroupId(long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("distinctToken", "");
        params.put("projectEventId", 0);
        params.put("projectId", id);
        RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // Stays 0 when the reply has no data or no "chatGroupId", so observers still
                // receive a value, 0, instead of nothing.
                long groupId = 0;
                if (response.getData() != null) {
                    JSONObject data = response.getData();
                    if (data.containsKey("chatGroupId")) {
                        groupId = data.getLong("chatGroupId");

                    }
                }
                // Qualified with the outer instance because the local long groupId shadows the
                // LiveData field.
                HouseOwnerFragmentVM.this.groupId.postValue(groupId);
            }
        });
    }

    /**
     * 根据群组id， 查询群组信息
     *
     * @param groupId
     */
    public void getGroupChatName(long groupId) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        RetrofitUtil.getInstance().describeGroupById(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // The entity is built from the requested id even when the reply has no data. The
                // nickname is set only if "groupName" is present, and group is posted once for
                // every reply.
                ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                // This groupId is the method parameter, captured by the anonymous subscriber.
                chatFriendEntity.setFriendId(groupId);
                if (response.getData() != null) {
                    JSONObject data = response.getData();
                    if (data.containsKey("groupName")) {
                        chatFriendEntity.setNickname(data.getString("groupName"));
                    }
                }
                group.postValue(chatFriendEntity);
            }
        });
    }
}
