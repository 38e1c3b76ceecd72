/*
 * Publishes a dynamic for an event and then keeps the event's completion state in step with it.
 * checkEventDetail fetches the event and caches it in mineEventEntity. createEvent turns the
 * dynamic's blocks into request content, takes a title from the first type-0 block and posts the
 * dynamic. After a successful post, an event whose cached state is not finished is first marked
 * finished by a second request; then three refresh signals go out on the bus, the dialog is
 * dismissed and isForward fires. If no cached event exists when the post succeeds, none of those
 * follow-up steps run.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingAction;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.entities.CreateDynamicContent;
import com.zenredex.shulianyixia.entities.ImageEntity;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.PublishDynamicEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class EventProjectViewModel extends BaseViewModel {
    /**
     * 发送验证码
     */
    public MutableLiveData<String> sendMessage = new MutableLiveData<>();
    //账号
    public MutableLiveData<String> account = new MutableLiveData<>();
    //验证码
    public MutableLiveData<String> verificationCode = new MutableLiveData<>();
    /**
     * Posted with an empty string once the dynamic is saved and the event state handled; observers
     * react to the post itself, since the value carries nothing.
     */
    public MutableLiveData<String> isForward = new MutableLiveData<>();
    /**
     * 发送验证码
     */
    public BindingCommand sendMessageClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Posts an empty string purely as a signal; nothing here sends a message or makes a
            // request.
            sendMessage.postValue("");

        }
    });
    /**
     * Filled by checkEventDetail and read when createEvent's post succeeds; it stays null until a
     * detail request has returned data.
     */
    private MineEventEntity mineEventEntity;

    public EventProjectViewModel(Application application) {
        super(application);
    }

    /**
     * 创建事件动态
     *
     * @param data 动态内容
     */
    public void createEvent(List<PublishDynamicEntity> data, Long projectId, Long eventId, String dynamicToken) {
        Map<String, Object> map = new HashMap<>();
        List<CreateDynamicContent> list = new ArrayList<>();
        // Only the first block of content type 0 can supply the title: later type-0 blocks are
        // still sent as content but ignored for the title, and if that first block is empty the
        // request has no title.
        boolean isTitle = false;
        for (int i = 0; i < data.size(); i++) {

            CreateDynamicContent entity = new CreateDynamicContent();
            entity.setContent(data.get(i).getContent());
            entity.setContentType(data.get(i).getContentType());
            list.add(entity);
            if (!isTitle) {
                if (data.get(i).getContentType() == 0) {
                    if (StringUtils.isNotEmpty(data.get(i).getContent())) {
                        // Type-0 content is parsed as a JSON object whose text field becomes the
                        // title, e.g. a block whose text is Hello gives the title Hello.
                        ImageEntity content = JSONObject.toJavaObject(JSONObject.parseObject(data.get(i).getContent()), ImageEntity.class);
                        map.put("title", content.text);
                    }
                    isTitle = true;

                }
            }

        }
        map.put("projectId", projectId);
        map.put("eventId", eventId);
        // Hyphens are removed from the token before sending, e.g. a-b-c becomes abc; dynamicToken
        // must be non-null for this call.
        map.put("dynamicToken", dynamicToken.replaceAll("-", ""));
        map.put("createDynamicContentRequestValidList", list);


        RetrofitUtil.getInstance().createEventDynamic(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                super.onError(e);

            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                //判断事件完成状态
                if (mineEventEntity != null) {
                    LogUtil.a("事件===================" + mineEventEntity.getState());
                    // State 1 counts as finished; any other state first calls
                    // updateEventStateSuccess with the event id and sends the refresh signals only
                    // after that call succeeds.
                    if (mineEventEntity.getState() != 1) {
                        LogUtil.a("事件未完成");
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("id", eventId);
                        RetrofitUtil.getInstance().updateEventStateSuccess(maps, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {
                                super.onComplete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissDialog();
                                super.onError(e);

                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> response) {
                                // The same three refresh signals as the finished branch, followed
                                // by dismissing the dialog and firing isForward.
                                RxBusUtil.getDefault().post("refreshEventDetail");
                                RxBusUtil.getDefault().post("refreshCalendar");
                                RxBusUtil.getDefault().post("refreshDynamicList");
                                dismissDialog();
                                isForward.postValue("");
                            }
                        });

                    } else {
                        LogUtil.a("事件已完成");
                        RxBusUtil.getDefault().post("refreshEventDetail");
                        RxBusUtil.getDefault().post("refreshCalendar");
                        RxBusUtil.getDefault().post("refreshDynamicList");
                        dismissDialog();
                        isForward.postValue("");
                    }

                }

            }
        });


    }

    /**
     * Parses the response data with Gson into MineEventEntity; a failed or empty response leaves
     * the previously cached entity in place.
     */
    public void checkEventDetail(Long id) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        RetrofitUtil.getInstance().describeEventDetail(maps, new BaseSubscriber<BaseResponse<JSONObject>>() {

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response != null && response.getData() != null) {
                    JSONObject jsonObject = response.getData();
                    if (jsonObject != null) {
                        mineEventEntity = new Gson().fromJson(jsonObject.toJSONString(), MineEventEntity.class);
                        LogUtil.a("事件==============" + mineEventEntity.getState());
                    }
                }
            }
        });
    }
}
