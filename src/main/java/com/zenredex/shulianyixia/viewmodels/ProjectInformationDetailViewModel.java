/*
 * Loads one project's detail from the server and sends a rename request for it, handing results to
 * the screen through two LiveData fields it observes. getProjectDetail sends the id to
 * DescribeProjectById, turns the fastjson object in the response back into JSON text and parses
 * that with Gson into a ProjectDetailEntity. updateProjectNameById reports success or failure as a
 * Boolean. Both use postValue, which may be called from any thread.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ProjectInformationDetailViewModel extends BaseViewModel {
    /**
     * Holds the latest parsed project. It stays unchanged when the request fails or the response
     * carries no data, so observers keep whatever they last saw.
     */
    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();
    /**
     * Posts true after a rename response that carries data and false after an error. A response
     * with no data posts nothing, so the observer gets no signal at all in that case.
     */
    public MutableLiveData<Boolean> modifyPorjectResult = new MutableLiveData<>();

    public ProjectInformationDetailViewModel(Application application) {
        super(application);
    }

    public void getProjectDetail(long projectId) {
        Map<String, Object> parms = new HashMap<>();
        parms.put("id", projectId);
        RetrofitUtil.getInstance().DescribeProjectById(parms, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // A missing response or missing data ends the callback without posting anything.
                if (response == null || response.getData() == null) {
                    return;
                }
                JSONObject jsonObject = response.getData();
                if (jsonObject != null) {
                    Gson gson = new Gson();
                    // Converting through JSON text lets Gson fill the entity from fastjson's
                    // object. Fields that are absent in the response keep their defaults.
                    ProjectDetailEntity entity = gson.fromJson(jsonObject.toJSONString(), ProjectDetailEntity.class);
                    projectDetailEntityMutableLiveData.postValue(entity);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void updateProjectNameById(long id, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("name", name);
        RetrofitUtil.getInstance().updateProjectNameById(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                // The base subscriber's error handling runs first, and then the failure is
                // reported to the observer.
                super.onError(t);
                modifyPorjectResult.postValue(false);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                JSONObject jsonObject = response.getData();
                if (jsonObject == null) {
                    return;
                }
                modifyPorjectResult.postValue(true);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
