/*
 * Loads state for an event or dynamic screen and publishes it through LiveData fields for the UI
 * to observe: whether the logged-in user is among the event's listed users, the user's member type
 * in a project, and whether the user has already scored a dynamic. Each method builds a parameter
 * map, calls RetrofitUtil with a BaseSubscriber callback, and writes its result with postValue,
 * which works from any thread. The three requests are independent. initdata and isHaveDynamicScore
 * read Constant.userVO, so the logged-in user must be set before either is called.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.DynamicScroreUser;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.entities.ResponseList;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class DynamicEventViewModel extends BaseViewModel {

    public DynamicEventViewModel(Application application) {
        super(application);
    }

    /**
     * Set by initdata: true only when a userId in the returned list equals the current user's id,
     * and false on error or when the list is missing or empty.
     */
    public MutableLiveData<Boolean> isMark = new MutableLiveData<>();
    /**
     * Set by isHaveDynamicScore: true when the server returns at least one score record for this
     * user and dynamic.
     */
    public MutableLiveData<Boolean> isHaveScore = new MutableLiveData<>();

    /**
     * Sends eventId and projectId and checks the returned "list" for the current user.
     */
    public void initdata(long eventId,long projectId){
        Map<String,Object> params = new HashMap<>();
        params.put("eventId",eventId);
        params.put("projectId",projectId);
        RetrofitUtil.getInstance().describeEventExecutorCreateUser(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posts false on failure too, so observers always receive an answer.
                isMark.postValue(false);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // Stays false for a null response, null data, a missing "list" key or an empty
                // list.
                boolean isMarkData = false;
                if (jsonObjectBaseResponse !=null && jsonObjectBaseResponse.data!=null){
                    JSONObject data = jsonObjectBaseResponse.data;
                    if (data.containsKey("list")){
                        JSONArray list = data.getJSONArray("list");
                        if (CollectionUtils.isNotEmpty(list)){
                            // The fastjson array is turned back into a JSON string so Gson can
                            // build typed beans from it.
                            List<MineEventEntity.EventUserRResponseListBean> users = new Gson().fromJson(list.toJSONString(),new TypeToken<List<MineEventEntity.EventUserRResponseListBean>>(){}.getType());
                            for (MineEventEntity.EventUserRResponseListBean bean : users){
                                // Stops at the first match. For example, with users 7, 12 and 30
                                // and current user 12, the flag becomes true at the second entry.
                                if (bean.getUserId() == Constant.userVO.getUserId()){
                                    isMarkData = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                isMark.postValue(isMarkData);
            }
        });
    }

    // 获取当前项目中，当前用户的成员类型
    public MutableLiveData<String> mUserInProjectType = new MutableLiveData<>();
    /**
     * Requests the project under the key "id", maps the data to ProjectDetailEntity with Gson and
     * posts its member type. Nothing is posted on error or empty data, so observers keep the
     * previous value.
     */
    public void getProjectDetail(long projectId){
        Map<String,Object> param = new HashMap<>();
        param.put("id", projectId);
        RetrofitUtil.getInstance().DescribeProjectById(param, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    if (jsonObject != null) {
                        ProjectDetailEntity entity = new Gson().fromJson(jsonObject.toJSONString(), ProjectDetailEntity.class);
                        mUserInProjectType.postValue(entity.getProjectMemberTypeOfCurrentUser());
                    }
                }
            }
        });
    }

    /**
     * Asks only for the current user's scores on this dynamic and reduces the result to a yes or
     * no.
     */
    public void isHaveDynamicScore(long dynamicId){
        Map<String,Object> params = new HashMap<>();
        params.put("dynamicId",dynamicId);
        params.put("userId", Constant.userVO.getUserId());
        RetrofitUtil.getInstance().getUserDynamicScoreList(params, new BaseSubscriber<BaseResponse<ResponseList<DynamicScroreUser>>>() {
            @Override
            public void onNext(BaseResponse<ResponseList<DynamicScroreUser>> responseListBaseResponse) {
                super.onNext(responseListBaseResponse);
                // Null data gives a null list, which CollectionUtils.isNotEmpty treats as empty,
                // so false is posted.
                List<DynamicScroreUser> data = responseListBaseResponse.data == null ? null : responseListBaseResponse.data.getList();
                isHaveScore.postValue(CollectionUtils.isNotEmpty(data));
            }
        });
    }
}
