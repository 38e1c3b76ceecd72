/*
 * Loads the members of one event: initdata sends the event and project ids to the server. When the
 * response data has a non-empty list array, it is parsed with Gson into participant beans and
 * posted through listMutableLiveData. Missing data, a missing list key or an empty list posts
 * nothing.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public class EventMemberViewModel extends BaseViewModel {
    /**
     * Changes only after a successful load with at least one member, so observers keep the
     * previous value when a later response is empty.
     */
    public MutableLiveData<List<MineEventEntity.EventUserRResponseListBean>> listMutableLiveData = new MutableLiveData<>();

    public EventMemberViewModel(Application application) {
        super(application);
    }

    public void initdata(long eventId, long projectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("eventId", eventId);
        map.put("projectId", projectId);
        RetrofitUtil.getInstance().describeEventExecutorCreateUser(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response != null) {
                    if (response.data != null) {
                        JSONObject jsonObject = response.data;
                        if (jsonObject.containsKey("list")) {
                            JSONArray list = jsonObject.getJSONArray("list");
                            if (CollectionUtils.isNotEmpty(list)) {

                                // The fastjson array is written back to JSON text and parsed with
                                // Gson, so bean fields are filled by Gson's field mapping rather
                                // than fastjson's.
                                List<MineEventEntity.EventUserRResponseListBean> data = new Gson().fromJson(list.toJSONString(), new TypeToken<List<MineEventEntity.EventUserRResponseListBean>>() {
                                }.getType());
                                listMutableLiveData.postValue(data);
                            }

                        }

                    }

                }
            }
        });
    }
}
