/*
 * Loads one project's details and its member list for a detail screen, and opens the project
 * information screen on request. getProjectDetail stores the id and type, then sends two
 * independent requests. Each callback posts to its own LiveData, so the two results can arrive in
 * either order. processNodeOnClickCommand reads the stored id and type, so it relies on
 * getProjectDetail having run first.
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
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class ProjectDetailViewModel extends BaseViewModel {

    /**
     * Member type given by the caller of getProjectDetail; it is kept only to forward to the
     * information screen.
     */
    private String type;
    private Long projectId;
    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MemberEntity>> memberEntityMutableLiveData = new MutableLiveData<>();

    public ProjectDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Passes the id and type saved by the latest getProjectDetail call to the information screen
     * in a Bundle.
     */
    public BindingCommand processNodeOnClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putLong("projectId",projectId);
            bundle.putString("type",type);
            startActivity("/app/ProjectInformationActivity",bundle);
        }
    });

    public void getProjectDetail(Long id, String type){
        this.type = type;
        this.projectId = id;
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        // Results are delivered with postValue, which is allowed from any thread, so the thread
        // the callback runs on does not matter.
        RetrofitUtil.getInstance().DescribeProjectById(params, new BaseSubscriber<BaseResponse<JSONObject>>(){

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null){
                    JSONObject object = jsonObjectBaseResponse.getData();
                    if (object != null){
                        // The fastjson object is written back to a JSON string and parsed again
                        // with Gson into the entity. A null response or null data posts nothing,
                        // and observers keep their previous value.
                        ProjectDetailEntity projectDetailEntity = new Gson().fromJson(object.toJSONString(),ProjectDetailEntity.class);
                        projectDetailEntityMutableLiveData.postValue(projectDetailEntity);
                    }
                }

            }

            @Override
            public void onComplete() {

            }
        });

        // The member request goes out at once, without waiting for the detail response.
        Map<String,Object> params1 = new HashMap<>();
        params1.put("projectId",id);
        RetrofitUtil.getInstance().DescribeProjectMemberListByProjectId(params1, new BaseSubscriber<BaseResponse<JSONObject>>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    JSONObject object = jsonObjectBaseResponse.getData();
                    // Members are read from the "list" array. A missing or empty array posts
                    // nothing, so observers keep any earlier member list instead of getting an
                    // empty one.
                    if (object.containsKey("list")){
                        JSONArray array = object.getJSONArray("list");
                        if (CollectionUtils.isNotEmpty(array)) {
                            // The anonymous TypeToken keeps the generic List<MemberEntity> type,
                            // so Gson builds MemberEntity elements rather than plain maps.
                            List<MemberEntity> memberEntityList = new Gson().fromJson(array.toJSONString(),
                                    new TypeToken<List<MemberEntity>>() {
                                    }.getType());
                            memberEntityMutableLiveData.postValue(memberEntityList);
                        }
                    }

                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

}
