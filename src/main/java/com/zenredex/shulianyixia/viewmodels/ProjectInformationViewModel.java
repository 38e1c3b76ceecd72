/*
 * Backs a project information screen. It loads a project's detail and member list, remembers the
 * project id and type for the two navigation commands, and listens on the app-wide RxBus for
 * refresh and rename events. getProjectDetail stores the id and type that the commands and the
 * refresh handler later read, and it fires two independent requests. registerRxBus creates each
 * bus subscription only once. removeRxBus ends both and clears them, so the pair can run again
 * across the screen's lifecycle.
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
import com.zenredex.shulianyixia.entities.CommonEventBus;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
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
import rx.schedulers.Schedulers;

public class ProjectInformationViewModel extends BaseViewModel {

    /**
     * Subscription for string events on the bus. Null means not subscribed, and registerRxBus
     * checks this to avoid subscribing twice.
     */
    private Subscription rxSubscription;
    private Subscription projectNameSub;

    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MemberEntity>> memberEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<String> projectName = new MutableLiveData<>();

    private Long projectId;
    private String type;

    /**
     * Opens the member screen with the stored project id and type. The detail command below passes
     * only the id.
     */
    public BindingCommand memberEventOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putLong("projectId", projectId);
            bundle.putString("type", type);
            startActivity("/app/ProjectMemberActivity", bundle);
        }
    });


    public BindingCommand informationDetail = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putLong("projectId", projectId);
            startActivity("/app/ProjectInformationDetailActivity", bundle);
        }
    });

    @Override
    public void registerRxBus() {
        if (rxSubscription == null) {
            // The handler is observed on the main thread, so a refresh triggered here runs
            // getProjectDetail on the main thread. The empty error handler drops bus errors
            // instead of rethrowing them.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // Any other string event on the same bus is ignored. A refresh reuses the
                        // id and type stored by the last getProjectDetail call.
                        if (s.equals("refreshMemberList")) {
                            getProjectDetail(projectId, type);
                        }
                    }, throwable -> {
                    });
        }


        if (projectNameSub == null) {
            projectNameSub = RxBusUtil.getDefault().toObservable(CommonEventBus.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bus -> {
                        // setValue is allowed here because observeOn delivers on the main thread.
                        // setValue must be called on the main thread, unlike postValue.
                        this.projectName.setValue(bus.getProjectName());
                    }, throwable -> {
                    });
        }
    }

    public ProjectInformationViewModel(Application application) {
        super(application);
    }

    public void getProjectDetail(Long projectId, String type) {
        LogUtil.Log("类型", "" + type);
        // These are stored before the requests go out, so the commands and refresh events use the
        // most recently requested project.
        this.type = type;
        this.projectId = projectId;
        Map<String, Object> parms = new HashMap<>();
        parms.put("id", projectId);
        RetrofitUtil.getInstance().DescribeProjectById(parms, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                JSONObject jsonObject = response.getData();
                if (jsonObject != null) {
                    Gson gson = new Gson();
                    ProjectDetailEntity entity = gson.fromJson(jsonObject.toJSONString(), ProjectDetailEntity.class);
                    projectDetailEntityMutableLiveData.postValue(entity);
                }
            }

            @Override
            public void onComplete() {

            }
        });

        // The member request is issued right after the detail request without waiting for it.
        // Either one may finish first, and a failure in one does not stop the other.
        Map<String, Object> p = new HashMap<>();
        // This endpoint takes the key "projectId", while the detail request takes "id".
        p.put("projectId", projectId);
        RetrofitUtil.getInstance().DescribeProjectMemberListByProjectId(p, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);

            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                JSONObject jsonObject = response.getData();
                // Members are posted only when "list" is present and not empty. An empty list
                // posts nothing, so the last posted member list stays in the LiveData.
                if (jsonObject.containsKey("list")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    if (CollectionUtils.isNotEmpty(jsonArray)) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // MemberEntity objects rather than generic maps.
                        List<MemberEntity> members = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<MemberEntity>>() {
                        }.getType());
                        memberEntityMutableLiveData.postValue(members);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void removeRxBus() {
        // Precondition: registerRxBus must have run since the last removal, because both fields
        // are used here without a null check. Setting them to null afterwards lets the next
        // registerRxBus subscribe again.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
        if (!projectNameSub.isUnsubscribed()) {
            projectNameSub.unsubscribe();
        }
        projectNameSub = null;
    }
}
