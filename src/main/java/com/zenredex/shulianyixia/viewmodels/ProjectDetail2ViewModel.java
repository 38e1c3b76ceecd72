/*
 * Loads one project's details, its member list and its chat group for a detail screen, and
 * publishes the results through LiveData. getProjectDetail and getGroupId record the projectId
 * that the node-click command later passes on. getGroupId only publishes a group id; turning that
 * id into the ChatFriendEntity that chatClick opens takes a separate call to getGroupChatName. Two
 * bus subscriptions close the screen on a string message and update the project name from
 * CommonEventBus events.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.CommonEventBus;
import com.zenredex.shulianyixia.entities.MemberEntity;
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

public class ProjectDetail2ViewModel extends BaseViewModel {
    /**
     * Set by getProjectDetail or getGroupId. It must be set before processNodeOnClickCommand
     * fires, because putLong takes a primitive long.
     */
    private Long projectId;
    public String type;
    private Subscription projectNameSub;
    private Subscription rxSubscription;
    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MemberEntity>> memberEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> projectName = new MutableLiveData<>();
    public MutableLiveData<Long> groupId = new MutableLiveData<>();

    public ProjectDetail2ViewModel(Application application) {
        super(application);
    }

    /**
     * Starts as an empty entity and is replaced only when a getGroupChatName response arrives;
     * chatClick sends whatever it holds at click time.
     */
    public ChatFriendEntity group = new ChatFriendEntity();
    /**
     * Sends two independent requests, project details and members, which may complete in either
     * order; each posts to its own LiveData.
     */
    public void getProjectDetail(Long projectId) {
        this.projectId = projectId;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", projectId);
        RetrofitUtil.getInstance().DescribeProjectById(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                if (t != null && t.getData() != null) {
                    JSONObject projectDetail = t.getData();
                    if (projectDetail != null) {
                        ProjectDetailEntity entity = new Gson().fromJson(projectDetail.toJSONString(), ProjectDetailEntity.class);
                        projectDetailEntityMutableLiveData.postValue(entity);
                    }
                }
            }
        });

        Map<String, Object> memberParams = new HashMap<String, Object>();
        memberParams.put("projectId", projectId);
        RetrofitUtil.getInstance().DescribeProjectMemberListByProjectId(memberParams, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                if (t != null && t.getData() != null) {
                    JSONObject data = t.getData();
                    if (data.containsKey("list")) {
                        JSONArray memberArray = data.getJSONArray("list");
                        if (CollectionUtils.isNotEmpty(memberArray)) {
                            List<MemberEntity> memberEntityList = new Gson().fromJson(memberArray.toJSONString(), new TypeToken<List<MemberEntity>>() {
                            }.getType());
                            // Only a non-empty member list is posted, so an empty or missing list
                            // leaves the previous value in place.
                            if (memberEntityList != null && memberEntityList.size() > 0) {
                                memberEntityMutableLiveData.postValue(memberEntityList);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the information screen with the stored projectId and type.
     */
    public BindingCommand processNodeOnClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putLong("projectId", projectId);
            bundle.putString("type", type);
            startActivity("/app/ProjectInformationActivity", bundle);
        }
    });

    @Override
    public void registerRxBus() {
        // Each subscription has its own null guard, so calling this twice adds no second listener.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String bus) {
                            // This message finishes the screen that owns this view model.
                            if (bus .equals("finishProjectDetail")) {
                                finish();
                            }
                        }
                    }, e -> {
                    });
        }
        if (projectNameSub == null) {
            // Each CommonEventBus event replaces projectName. setValue is usable here because the
            // subscriber observes on the main thread.
            projectNameSub = RxBusUtil.getDefault().toObservable(CommonEventBus.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bus -> projectName.setValue(bus.getProjectName()), e -> {
                    });
        }
    }

    @Override
    public void removeRxBus() {
        // Both subscriptions are cancelled and nulled, so the next registerRxBus subscribes again.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
        if (projectNameSub != null) {
            projectNameSub.unsubscribe();
            projectNameSub = null;
        }
    }

    public BindingCommand chatClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("friend", group);
            startActivity("/app/MessageGroupListActivity", bundle);
        }
    });

    /**
     * Looks up the chat group for the project as a whole, with projectEventId 0. It posts 0 when
     * the response has no chatGroupId, so observers always get a value to act on.
     */
    public void getGroupId(long projectId) {
        this.projectId = projectId;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("distinctToken", "");
        params.put("projectEventId", 0);
        params.put("projectId", projectId);
        RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                long groupId = 0;
                if (t.getData() != null) {
                    JSONObject data = t.getData();
                    if (data.containsKey("chatGroupId")) {
                        groupId = data.getLongValue("chatGroupId");
                    }
                }
                ProjectDetail2ViewModel.this.groupId.postValue(groupId);
            }
        });
    }

    /**
     * Builds a ChatFriendEntity for the given group id, with the group's name as its nickname when
     * the response has one. The entity is stored in group, not posted, so the view sees it only
     * through chatClick.
     */
    public void getGroupChatName(long groupId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("groupId", groupId);
        RetrofitUtil.getInstance().describeGroupById(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                ChatFriendEntity friendEntity = new ChatFriendEntity();
                friendEntity.setFriendId(groupId);
                if (t.getData() != null) {
                    JSONObject data = t.getData();
                    if (data.containsKey("groupName")) {
                        String roomName = data.getString("groupName");
                        friendEntity.setNickname(roomName);
                    }
                }
                // The field is replaced with a new object even when groupName is missing; in that
                // case the entity carries only the id.
                ProjectDetail2ViewModel.this.group = friendEntity;
            }
        });
    }
}
