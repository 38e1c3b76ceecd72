/*
 * Backs an event-detail screen: it loads one event by id, turns its notes into item view-models
 * shown through the inner adapter, and then fetches the event's project so the current user's role
 * can be checked. The user actions (delete, add a text or image note, edit the title, time or form
 * content, open the group chat) each go through RetrofitUtil. Their success callbacks either
 * reload via loadData, post a LiveData value or broadcast a string on RxBusUtil. loadData stores
 * the event id and the project that addMark, contactGroup and the role checks read, so it has to
 * succeed first. registerRxBus reloads the last event when "refreshEventDetail" is broadcast, and
 * removeRxBus ends that subscription.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.databinding.ItemEventdetailTimeBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventDetailViewModel extends BaseViewModel {

    /**
     * Null means no bus subscription exists yet; registerRxBus checks it to avoid subscribing
     * twice, and removeRxBus resets it so a later registration works again.
     */
    private Subscription rxSubscription;
    //分页请求的总页码
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    //分页请求的当前页码
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    //当前的页码
    public int page = 1;
    public MutableLiveData<Boolean> changeTitle = new MutableLiveData<>();
    /**
     * Each load posts the same observableList instance, so observers receive one list object whose
     * contents were replaced.
     */
    public MutableLiveData<ArrayList<EventDetailTimeItemViewModel>> totalData = new MutableLiveData<>();
    /**
     * Cleared at the start of every loadData call and refilled when the event response arrives,
     * one item per note in server order.
     */
    public ArrayList<EventDetailTimeItemViewModel> observableList = new ArrayList<>();
    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;
    public MutableLiveData<MineEventEntity> mineEventEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();
    /**
     * Set only by the project request chained inside loadData; it stays null until that request
     * succeeds, and until then isOwner and isAdministrators return false and contactGroup sends no
     * projectId.
     */
    public ProjectDetailEntity projectDetailEntity;
    /**
     * The event id from the latest loadData call; the bus refresh, addMark and contactGroup all
     * reuse it, so they act on whichever event was loaded last.
     */
    private Long id;
    public MutableLiveData<String> updateEventResult = new MutableLiveData<>();
    private Long noteId;
    private PopupWindow statePopwidnow;

    /**
     * The adapter and layout manager are built once here and live as long as the view-model; both
     * counters start at page, which is 1.
     */
    public EventDetailViewModel(Application application) {
        super(application);
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }

    @Override
    public void registerRxBus() {
        // The guard keeps repeated registrations from stacking subscribers that would each trigger
        // a reload.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        //判断类型
                        if (s.equals("refreshEventDetail")) {
                            //刷新数据
                            loadData(id);
                        }
                    }, throwable -> {
                    });
        }
    }

    //删除日历上的日程
    public void deleteEvent(long id) {
        // The server expects the event id under the key "id".
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtil.getInstance().deleteEvent(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog is dismissed before the base handler runs, so a failed delete
                // does not leave it on screen.
                dismissDialog();
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                // On success three broadcasts go out, for the calendar, the project event list and
                // "finishNewEventDetail", before this screen closes with finish().
                RxBusUtil.getDefault().post("refreshCalendar");
                RxBusUtil.getDefault().post("refreshProjectEventList");
                RxBusUtil.getDefault().post(("finishNewEventDetail"));
                finish();
            }
        });
    }

    //加载日程详情
    public void loadData(Long id) {
        // Clearing before the request means the list is empty while the request is in flight; if
        // the response is null, nothing is posted and the list stays empty.
        observableList.clear();
        this.id = id;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RetrofitUtil.getInstance().describeEventDetail(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse == null || baseResponse.getData() == null) {
                    return;
                }
                JSONObject data = baseResponse.getData();
                if (data != null) {
                    final Gson gson = new Gson();
                    // fastjson's object is written back to a string and parsed again with Gson
                    // into the entity type.
                    MineEventEntity mineEventEntity = gson.fromJson(data.toJSONString(), MineEventEntity.class);
                    mineEventEntityMutableLiveData.postValue(mineEventEntity);
                    // totalData is posted even when the event has no notes, so observers see the
                    // cleared list.
                    if (CollectionUtils.isNotEmpty(mineEventEntity.getEventNoteResponseList())) {
                        for (int i = 0; i < mineEventEntity.getEventNoteResponseList().size(); i++) {
                            EventDetailTimeItemViewModel model = new EventDetailTimeItemViewModel(EventDetailViewModel.this, mineEventEntity.getEventNoteResponseList().get(i));
                            observableList.add(model);
                        }
                    }
                    totalData.postValue(observableList);
                    //请求项目
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", mineEventEntity.getProjectId());
                    RetrofitUtil.getInstance().DescribeProjectById(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onNext(BaseResponse<JSONObject> baseResponse) {
                            if (baseResponse == null || baseResponse.getData() == null) {
                                return;
                            }
                            JSONObject data = baseResponse.getData();
                            if (data != null) {
                                final Gson gson = new Gson();
                                // The entity is kept in the field for synchronous role checks and
                                // also posted for observers.
                                projectDetailEntity = gson.fromJson(data.toJSONString(), ProjectDetailEntity.class);
                                projectDetailEntityMutableLiveData.postValue(projectDetailEntity);
                            }
                        }
                    });
                }
            }
        });

    }

    //保存备注的方法
    public void addMark(String url, int noteType, MineEventEntity eventEntity) {

        // noteType 0 sends the text in url as the note; noteType 1 treats url as a local file path
        // and uploads it first; any other value does nothing.
        if (noteType == 0) {
            if (eventEntity != null) {
                LogUtil.Log("测试保存备注====" + eventEntity.getCreateBy() + "===" + eventEntity.getCreateByName() + "===" + eventEntity.getCreateByNickName());
            }
            // An empty or null text shows a toast and sends no request.
            if (StringUtils.isNotEmpty(url)) {
                Map<String, Object> map = new HashMap<>();
                map.put("eventId", id);
                map.put("note", url);
                // For text notes, createBy and updateBy are both the logged-in user's id, and both
                // are added only when an event entity was passed in.
                if (eventEntity != null) {
                    map.put("createBy", Constant.userVO.getUserId());
                }
                if (eventEntity != null) {
                    map.put("updateBy", Constant.userVO.getUserId());
                }
                map.put("noteType", 0);
                RetrofitUtil.getInstance().createEventNote(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onNext(BaseResponse<JSONObject> baseResponse) {
                        // Reloading after the save rebuilds the whole note list so the new note
                        // appears.
                        loadData(id);
                        LogUtil.Log("测试保存备注成功");
                    }
                });
            } else {
                showToast("不能添加空备注");
            }
        } else if (noteType == 1) { //备注为图片

            // The file is sent as a multipart part named "file" with its own name as the file
            // name.
            File file = new File(url);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            LogUtil.Log("测试上传============", file.getName());
            RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", formData, new DisposableObserver<Response<ResponseBody>>() {
                @Override
                public void onNext(Response<ResponseBody> tResponse) {
                    if (tResponse != null && tResponse.body() != null) {
                        try {
                            // The upload reply is read as JSON; if it has no "url" key, nothing
                            // more happens and no toast is shown.
                            JSONObject jsonObject = JSONObject.parseObject(tResponse.body().string());
                            if (jsonObject.containsKey("url")) {
                                String imgurl = jsonObject.getString("url");
                                //保存图片备注
                                Map<String, Object> map = new HashMap<>();
                                map.put("eventId", id);
                                map.put("note", imgurl);
                                if (eventEntity != null) {
                                    // For image notes, createBy and updateBy are copied from the
                                    // event entity rather than from the logged-in user, as the
                                    // text branch does.
                                    map.put("createBy", eventEntity.getCreateBy());
                                }
                                if (eventEntity != null) {
                                    map.put("updateBy", eventEntity.getUpdateBy());
                                }
                                map.put("noteType", 1);
                                // The second request saves the uploaded image's url as a note of
                                // type 1 and reloads on success, the same way the text branch
                                // does.
                                RetrofitUtil.getInstance().createEventNote(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                    @Override
                                    public void onNext(BaseResponse<JSONObject> baseResponse) {
                                        LogUtil.Log("测试保存备注成功");
                                        loadData(id);
                                    }
                                });
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("上传图片失败");
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    showToast("上传图片失败");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
    //联系群组
    public void contactGroup(String distinctToken,Long projectEventId){
        Map<String, Object> map = new HashMap<>();
        // Dashes are stripped from the token, so "ab-cd-ef" is sent as "abcdef".
        map.put("distinctToken",distinctToken.replaceAll("-", ""));
        map.put("projectEventId",projectEventId);
        // projectId is included only when loadData's project request has already finished.
        if(projectDetailEntity!=null){
            map.put("projectId",projectDetailEntity.getId());
        }
        RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(
                map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> baseResponse) {
                        // A chain of three steps follows: resolve the chat group id for this
                        // project event, look up that group's name, then make sure a local session
                        // exists before opening the group chat.
                        if(baseResponse.getData()!=null){
                            JSONObject data = baseResponse.getData();
                            if(data.containsKey("chatGroupId")){
                                final Long chatGroupId = data.getLong("chatGroupId");
                                Map<String, Object> map = new HashMap<>();
                                map.put("groupId", chatGroupId);
                                RetrofitUtil.getInstance().describeGroupById(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                    @Override
                                    public void onNext(BaseResponse<JSONObject> baseResponse) {
                                        if(baseResponse.getData()!=null){
                                            JSONObject data = baseResponse.getData();
                                            if(data.containsKey("groupName")){
                                                final String groupName = data.getString("groupName");
                                                // The local session is looked up by the current
                                                // account id and the group id; a non-null result
                                                // means the chat already exists, and nothing is
                                                // created.
                                                if (ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()), chatGroupId) != null) {
                                                    LogUtil.Log("会话存在");
                                                } else {
                                                    //创建一个会话
                                                    LogUtil.Log("会话不存在");
                                                    // The new session has type 2, the group as receiver,
                                                    // the group name as title and the current user's
                                                    // avatar, stamped with the current time.
                                                    final SessionEntity sessionEntity = new SessionEntity();
                                                    sessionEntity.setSender(Constant.userVO.getAccountId());
                                                    sessionEntity.setReceiver(chatGroupId);
                                                    sessionEntity.setType(2L);
                                                    sessionEntity.setAvatar(Constant.userVO.getAvatar());
                                                    sessionEntity.setName(groupName);
                                                    sessionEntity.setCreateTime(System.currentTimeMillis());
                                                    //保存会话
                                                    ChatDbUtils.getInstance().insertSession(sessionEntity);
                                                    // The message list is told to refresh after the
                                                    // local insert, before the server-side session
                                                    // request is sent; that request's reply is ignored.
                                                    RxBusUtil.getDefault().post("refreshMessageList");//更新列表
                                                    Map<String, Object> sendMap = new HashMap<>();
                                                    sendMap.put("receiver",chatGroupId);
                                                    sendMap.put("sender",Constant.userVO.getAccountId());
                                                    sendMap.put("type",2);
                                                    RetrofitUtil.getInstance().createSession(sendMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                        @Override
                                                        public void onNext(BaseResponse<JSONObject> baseResponse) {
                                                        }
                                                    });
                                                }
                                                // Navigation runs whether the session existed or was
                                                // just created, and passes the group id, the group
                                                // name and the stored event id.
                                                final Bundle bundle = new Bundle();
                                                final ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                                                chatFriendEntity.setFriendId(chatGroupId);
                                                chatFriendEntity.setNickname(groupName);
                                                chatFriendEntity.setAvatar(Constant.userVO.getAvatar());
                                                chatFriendEntity.setEventId(id);
                                                bundle.putParcelable("friend", chatFriendEntity);
                                                startActivity("/app/MessageGroupListActivity", bundle);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void removeRxBus() {
        // Call only after registerRxBus: rxSubscription is read without a null check, and then set
        // to null so the next registerRxBus subscribes afresh.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }

    //判断是否是创建人、所有者或者管理员。
    public boolean isCreateDyOrisOwnerOrisAdministrators() {
        // The creator check comes first and reads the LiveData value, so loadData's event must
        // already have been delivered; the owner and admin checks depend on the project request
        // instead.
        if (isCreateBy(mineEventEntityMutableLiveData.getValue()) || isOwner() || isAdministrators()) {
            return true;
        }
        return false;
    }

    //判断是否是创建人
    private boolean isCreateBy(MineEventEntity mineEventEntity) {
        // The result is true when the event's createBy matches the logged-in user's id.
        if (mineEventEntity.getCreateBy() == Constant.userVO.getUserId()) {
            return true;
        } else {
            return false;
        }
    }

    //判断是否是备注人
    private boolean isMarkBy(MineEventEntity.EventNoteResponseListBean eventNoteResponseListBean) {
        // Applies the same comparison as isCreateBy to a note's createBy.
        if (eventNoteResponseListBean.getCreateBy() == Constant.userVO.getUserId()) {
            return true;
        } else {
            return false;
        }
    }

    //判断是否是所有者
    public boolean isOwner() {
        // The role string must be exactly "owner"; any other value, or no project yet, gives
        // false.
        if (projectDetailEntity != null && projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("owner")) {
            return true;
        } else {
            return false;
        }
    }
    //判断是否是管理员
    public boolean isAdministrators() {
        // The role string must be exactly "administrators"; any other value, or no project yet,
        // gives false.
        if (projectDetailEntity != null && projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("administrators")) {
            return true;
        } else {
            return false;
        }
    }

    //修改执行时间
    public void updateEventExecutorTime(long id, long executorUserId, String startTime, String endTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("executorUserId", executorUserId);
        // The same executor id is sent along with the new times in one update call.
        RetrofitUtil.getInstance().updateEvent(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                // The posted text puts the start and end on two lines; for start "09:00" and end
                // "10:00" it is "开始：09:00\n结束：10:00".
                String startEndtime = "开始：" + startTime + "\n结束：" + endTime;
                updateEventResult.postValue(startEndtime);
            }
        });
    }

    //修改表单内容
    public void updateEventFormContent(long formId, long eventId, String content) {
        Map mapParmer = new HashMap<>();
        mapParmer.put("formId", formId);
        mapParmer.put("eventId", eventId);
        try {
            // If content is not valid JSON, the method returns without a request; the parsed
            // object is written back to text, so contentJson travels as a string field inside the
            // outer JSON.
            if (JSONObject.parseObject(content) != null) {
                mapParmer.put("contentJson", JSONObject.parseObject(content).toJSONString());
            }
        } catch (Exception e) {
            return;
        }
        // Gson serialises the whole map into the JSON request body, giving for example formId,
        // eventId and contentJson as three top-level fields.
        String json = new Gson().toJson(mapParmer);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitUtil.getInstance().updateEventFormContent(body, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                showToast("保存表单内容成功");
            }
        });
    }

    //修改标题
    public void updateEventTitle(long id, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("title", title);
        RetrofitUtil.getInstance().updateEvent(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                // Only the calendar is told to refresh; this screen's own title is not reloaded
                // here.
                RxBusUtil.getDefault().post("refreshCalendar");
                showToast("修改标题成功");
            }
        });
    }
    /**
     * Inner class, so it can use the outer view-model's getApplication() when loading images.
     */
    public class QuickAdapter extends BaseQuickAdapter<EventDetailTimeItemViewModel, BaseViewHolder> {
        QuickAdapter() {
            super(R.layout.item_eventdetail_time);
        }
        @Override
        protected void convert(BaseViewHolder helper, EventDetailTimeItemViewModel item) {
            // The row is bound to its data-binding object each time, and the item view-model is
            // set as the viewModel variable before the note fields are filled in directly.
            ItemEventdetailTimeBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();
            // Both note views are hidden first and then only the one that matches the note type is
            // shown, so a recycled row never keeps the previous note's view.
            binding.noteTv.setVisibility(View.GONE);
            binding.noteIv.setVisibility(View.GONE);
            if(item!=null&&item.entity!=null){
                if(item.entity.getNoteType()==0){
                    binding.noteTv.setVisibility(View.VISIBLE);
                    // The nickname is preferred over the name. The note text is always set, and the
                    // author is left blank when neither is present.
                    if(StringUtils.isNotEmpty(item.entity.getCreateByNickName())){
                        binding.createBy.setText(item.entity.getCreateByNickName());
                        binding.noteTv.setText(item.entity.getNote()+"");
                    }else if(StringUtils.isNotEmpty(item.entity.getCreateByName())){
                        binding.createBy.setText(item.entity.getCreateByName());
                        binding.noteTv.setText( item.entity.getNote()+"");
                    }else{
                        binding.createBy.setText("");
                        binding.noteTv.setText(item.entity.getNote()+"");
                    }

                }
                if(item.entity.getNoteType()==1){
                    binding.noteIv.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.error(R.mipmap.ic_launcher);
                    requestOptions.placeholder(R.mipmap.ic_launcher);
                    // For image notes the stored note is a path that is appended to a fixed host
                    // prefix; the launcher icon serves as both placeholder and error image.
                    ImageLoaderUtils.loadImage(getApplication(),binding.noteIv,"http://attachments.example"+item.entity.getNote(),requestOptions);
                    // The author is chosen in the same order as for text notes: nickname, then
                    // name, then blank.
                    if(StringUtils.isNotEmpty(item.entity.getCreateByNickName())){
                        binding.createBy.setText(item.entity.getCreateByNickName());
                    }else if(StringUtils.isNotEmpty(item.entity.getCreateByName())){
                        binding.createBy.setText(item.entity.getCreateByName());
                    }else{
                        binding.createBy.setText("");
                    }
                }
            }
        }
    }

    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer item) {

        }
    });

    /**
     * Only losing focus sets changeTitle to true; gaining focus does nothing, and setValue means
     * this must run on the main thread.
     */
    public BindingCommand<Boolean> onFocusChangeCommand = new BindingCommand<Boolean>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            if (!hasFocus) {
                changeTitle.setValue(true);
            }
        }
    });
}
