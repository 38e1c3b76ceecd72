/*
 * Sends a create-event request built from a workflow node, the caller's own event entry and the
 * form inputs. On a successful response it posts true to result and broadcasts
 * "refreshProjectEventList" on the RxBus so event lists can reload. On failure it shows the error
 * message as a toast and result is left unchanged.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildNewEventModel extends BaseViewModel {
    public MutableLiveData<Boolean> result = new MutableLiveData<>();
    public BuildNewEventModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The node supplies projectId, templateProcedureId (its own id) and formId, while
     * mineEventEntity supplies only executorUserId. A null nodeEntity or mineEventEntity throws
     * NullPointerException here, before any request is sent.
     */
    public void createEvent(NodeEntity nodeEntity, MineEventEntity mineEventEntity, String title, List<Long> userIds, String dateId, String startTime, String endTime, String formContent, String eventToken){
        Map<String,Object> map = new HashMap<>();
        map.put("projectId",nodeEntity.getProjectId());
        map.put("title",title);
        map.put("templateProcedureId",nodeEntity.getId());
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        map.put("formId",nodeEntity.getTemplateProcedureFormId());
        map.put("dateId",dateId);
        map.put("executorUserId",mineEventEntity.getExecutorUserId());
        map.put("userIds",userIds);
        map.put("formContentJson",formContent);
        map.put("eventToken",eventToken);


        RetrofitUtil.getInstance().createEvent(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showToast(t.getMessage());
            }

            @Override
            public void onNext(BaseResponse<JSONObject> o) {
                super.onNext(o);
                // postValue is used instead of setValue because it accepts an update from whatever
                // thread the subscriber runs on.
                result.postValue(true);
                RxBusUtil.getDefault().post("refreshProjectEventList");
            }
        });



    }

}
