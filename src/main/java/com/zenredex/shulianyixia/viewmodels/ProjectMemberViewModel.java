/*
 * Drives a project member screen. loadData stores the project id and type, requests the project's
 * member list, wraps each parsed MemberEntity in a ProjectMemberItemViewModel and publishes the
 * list through totalData. QuickAdapter renders member rows (avatar, nickname, joined tags, owner
 * or administrator badge) and QuickAdapter2 renders group rows. The click commands open a member's
 * detail page, or for a group first make sure a local chat session exists and then open the group
 * chat. A bus subscription re-runs loadData with the stored id and type, and getProjectDetail
 * separately publishes the project's details.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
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
import com.zenredex.shulianyixia.databinding.ItemProjectmember2Binding;
import com.zenredex.shulianyixia.databinding.ItemProjectmemberBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MemberEntity;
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
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProjectMemberViewModel extends BaseViewModel {

    /**
     * The constructor seeds totalCount and currentCount with page's starting value of 1.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    public int page = 1;

    /**
     * totalData is posted the observableList instance itself, not a copy, so a later clear in
     * loadData also empties the list observers already hold.
     */
    public MutableLiveData<ArrayList<ProjectMemberItemViewModel>> totalData = new MutableLiveData<>();
    public ArrayList<ProjectMemberItemViewModel> observableList = new ArrayList<>();
    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;


    /**
     * Mirrors the first set of counters, list, adapter and layout manager for group rows; loadData
     * clears observableList2 along with observableList.
     */
    public MutableLiveData<Integer> totalCount2 = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount2 = new MutableLiveData<>();
    public int page2 = 1;

    public MutableLiveData<ArrayList<CoordinateGroupItemViewModel>> totalData2 = new MutableLiveData<>();
    public ArrayList<CoordinateGroupItemViewModel> observableList2 = new ArrayList<>();
    public QuickAdapter2 adapter2;
    public LinearLayoutManager layoutManager2;

    //请求项目详情
    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();

    /**
     * Set by loadData and read by the bus refresh and onItemClickCommand, so both act on the last
     * loaded project.
     */
    private Long projectId;
    private String type;

    public ProjectMemberViewModel(Application application) {
        super(application);

        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());

        totalCount2.setValue(page2);
        currentCount2.setValue(page2);
        adapter2 = new QuickAdapter2();
        layoutManager2 = new LinearLayoutManager(getApplication());

    }

    //接收Rxbus刷新页面
    private Subscription rxSubscription;

    @Override
    public void registerRxBus() {
        // The null check keeps repeated calls from adding a second bus subscriber. removeRxBus
        // clears the field, so calling this again after it subscribes anew.
        if (rxSubscription == null) {
            // Only String events are received, on an io thread, and handled on the main thread;
            // the empty error handler ignores failures.
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // Any other string on the shared bus is ignored; this exact value reloads
                        // using the projectId and type from the last loadData call.
                        if (s.equals("refreshMemberList")) {//刷新当前页面
                            LogUtil.Log("测试刷新");
                            loadData(projectId, type);
                        }
                    }, throwable -> {
                    });
        }
    }


    /**
     * Both lists are cleared before the request goes out; if the response is null, has no "list"
     * key or an empty array, totalData is not posted again.
     */
    public void loadData(Long projectId, String type) {
        this.projectId = projectId;
        this.type = type;
        LogUtil.Log("获取项目Id" + projectId + "===" + type);
        observableList.clear();
        observableList2.clear();
        Map<String, Object> paras = new HashMap<>();
        // Only projectId goes to the server; type is kept locally for the detail navigation.
        paras.put("projectId", projectId);
        RetrofitUtil.getInstance().DescribeProjectMemberListByProjectId(paras, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response != null && response.getData() != null) {
                    JSONObject listObject = response.getData();
                    if (listObject.containsKey("list")) {//成员列表
                        JSONArray jsonArray = listObject.getJSONArray("list");
                        // A null or empty array adds nothing, leaving observableList empty from
                        // the earlier clear.
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            Gson gson = new Gson();
                            // The fastjson array is turned back into a JSON string so Gson can
                            // parse it; the anonymous TypeToken keeps the List<MemberEntity>
                            // element type.
                            List<MemberEntity> items = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<MemberEntity>>() {
                            }.getType());
                            // Clearing again here means that when two overlapping loadData calls
                            // both get answers, the second answer replaces the first instead of
                            // appending to it.
                            observableList.clear();
                            for (int i = 0; i < items.size(); i++) {
                                ProjectMemberItemViewModel itemViewModel = new ProjectMemberItemViewModel(ProjectMemberViewModel.this, items.get(i));
                                observableList.add(itemViewModel);
                            }
                            // postValue can be called from any thread and hands the value to
                            // observers on the main thread.
                            totalData.postValue(observableList);
                        }
                    }


                }
            }
        });
    }


    public class QuickAdapter2 extends BaseQuickAdapter<CoordinateGroupItemViewModel, BaseViewHolder> {

        QuickAdapter2() {
            super(R.layout.item_projectmember2);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoordinateGroupItemViewModel item) {
            // Objects.requireNonNull throws NullPointerException if the row layout is not a
            // data-binding layout; executing pending bindings now lets the manual text and image
            // settings below override the bound values.
            ItemProjectmember2Binding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();

            if (item != null && item.entity != null) {
                // An empty name leaves the text view unchanged.
                if (StringUtils.isNotEmpty(item.entity.getName())) {
                    binding.groupName.setText(item.entity.getName());//名称
                }
                RequestOptions options = new RequestOptions();
                options.circleCrop();//圆形裁剪

                //群组头像
                ImageView imageView = helper.getView(R.id.left_iv);
                // The group image is loaded with the application context and cropped to a circle.
                ImageLoaderUtils.loadImage(getApplication(), imageView, item.entity.getImage(), options);


            }


        }
    }

    public class QuickAdapter extends BaseQuickAdapter<ProjectMemberItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_projectmember);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectMemberItemViewModel item) {
            ItemProjectmemberBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();

            if (item != null && item.entity != null) {
                // Clearing the name first keeps a recycled row from showing the previous member's
                // nickname when this member has no user or an empty nickname.
                binding.name.setText("");
                if (item.entity.getUser() != null) {
                    LogUtil.a("头像" + helper.getLayoutPosition() + "====" + item.entity.getUser().getAvatar());
                    RequestOptions options = new RequestOptions();
                    options.circleCrop();//圆形裁剪

                    //加载头像
                    ImageView imageView = helper.getView(R.id.left_iv);
                    ImageLoaderUtils.loadImage(getApplication(), imageView, item.entity.getUser().getAvatar(), options);

                    //会员名
                    if (StringUtils.isNotEmpty(item.entity.getUser().getNickname())) {
                        binding.name.setText(item.entity.getUser().getNickname());
                    }
                }

                //会员标签
                if (CollectionUtils.isNotEmpty(item.entity.getTagConfigList())) {
                    // A separator is appended after every name except the last: tags A, B, C give
                    // "A、B、C"; a single tag A gives "A".
                    String tag = "";
                    for (int i = 0; i < item.entity.getTagConfigList().size(); i++) {
                        if (i == item.entity.getTagConfigList().size() - 1) {
                            tag = tag + item.entity.getTagConfigList().get(i).getName();
                        } else {
                            tag = tag + item.entity.getTagConfigList().get(i).getName() + "、";
                        }

                    }
                    binding.tagConfig.setText(tag);
                } else {
                    // A null or empty tag list shows the placeholder text instead.
                    binding.tagConfig.setText("暂无");
                }

                // The badge starts hidden on every bind; only "owner" and "administrators" make it
                // visible with their own drawable, and any other type keeps it hidden.
                binding.position.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(item.entity.getType())) {
                    if (item.entity.getType().equals("owner")) {
                        binding.position.setVisibility(View.VISIBLE);
                        binding.position.setImageResource(R.drawable.project_owner);
                    } else if (item.entity.getType().equals("administrators")) {
                        binding.position.setVisibility(View.VISIBLE);
                        binding.position.setImageResource(R.drawable.project_manager);
                    }
                }
            }


        }
    }

    /**
     * position indexes adapter.getData(); the bundle always carries the stored projectId, type and
     * isFromMember set to true.
     */
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            Bundle bundle = new Bundle();
            bundle.putLong("projectId", projectId);
            bundle.putString("type", type);
            // With empty adapter data or a null entity, targetUserId is left out but the detail
            // page is still opened.
            if (CollectionUtils.isNotEmpty(adapter.getData())) {
                if (adapter.getData().get(position).entity != null) {
                    bundle.putLong("targetUserId", adapter.getData().get(position).entity.getUserId());

                }
            }
            bundle.putBoolean("isFromMember", true);
            startActivity("/app/ProjectMemberDetailActivity", bundle);

        }
    });


    /**
     * Opens the group chat for the clicked group row, creating the local session first if the
     * local chat database has none.
     */
    public BindingCommand<Integer> onItemClickCommand2 = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {

            //先判断会话是否存在
            if (adapter2 != null) {
                if (CollectionUtils.isNotEmpty(adapter2.getData())) {
                    if (adapter2.getData().get(position).entity != null) {//跳转到群聊
                        // The lookup is keyed by the current account id and the group's chat id; a
                        // non-null result counts as an existing session.
                        if (ChatDbUtils.getInstance().querySessioneLists(Constant.userVO.getAccountId(), adapter2.getData().get(position).entity.getChatGroupId()) != null) {
                            LogUtil.Log("会话存在");
                        } else {
                            LogUtil.Log("会话不存在");
                            //会话不存在,则先创建会话
                            SessionEntity sessionEntity = new SessionEntity();
                            // The new session is written locally, then "refreshMessageList" is
                            // posted on the bus, then the server is asked to create the same
                            // session.
                            sessionEntity.setSender(Constant.userVO.getAccountId());//自己
                            sessionEntity.setReceiver(adapter2.getData().get(position).entity.getChatGroupId());//对方ID
                            // 2 marks a group session, matching the type value sent to the server
                            // below.
                            sessionEntity.setType(2L);//群组
                            sessionEntity.setAvatar(Constant.userVO.getAvatar());//头像
                            sessionEntity.setName(adapter2.getData().get(position).entity.getName());//名称
                            sessionEntity.setCreateTime(System.currentTimeMillis());//时间
                            ChatDbUtils.getInstance().insertSession(sessionEntity);
                            //通知刷新会话列表
                            RxBusUtil.getDefault().post("refreshMessageList");

                            //调用服务器接口
                            Map<String, Object> paras = new HashMap<>();
                            paras.put("receiver", adapter2.getData().get(position).entity.getChatGroupId());
                            paras.put("sender", Constant.userVO.getAccountId());
                            paras.put("type", 2);
                            // The server call is not waited on and its response is ignored; the
                            // chat screen opens right after it is started.
                            RetrofitUtil.getInstance().createSession(paras, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> response) {


                                }
                            });



                        }

                        // Runs whether or not the session already existed: the group's chat id
                        // becomes friendId, its name the nickname, and the current user's avatar
                        // is used.
                        Bundle bundle = new Bundle();
                        ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                        chatFriendEntity.setFriendId(adapter2.getData().get(position).entity.getChatGroupId());
                        chatFriendEntity.setNickname(adapter2.getData().get(position).entity.getName());
                        chatFriendEntity.setAvatar(Constant.userVO.getAvatar());
                        bundle.putParcelable("friend", chatFriendEntity);
                        startActivity("/app/MessageGroupListActivity", bundle);
                    }
                }
            }

        }
    });


    //获取项目详情
    public void getProjectDetail(long projectId) {
        // The project is requested under the key "id"; a null response or null data posts nothing.
        Map<String, Object> parasmap = new HashMap<>();
        parasmap.put("id", projectId);
        RetrofitUtil.getInstance().DescribeProjectById(parasmap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response != null) {
                    if (response.getData() != null) {
                        JSONObject projectData = response.getData();
                        if (projectData != null) {
                            Gson gson = new Gson();
                            // The fastjson object is serialised and parsed by Gson into
                            // ProjectDetailEntity before being posted.
                            ProjectDetailEntity itemEntity = gson.fromJson(projectData.toJSONString(), ProjectDetailEntity.class);
                            projectDetailEntityMutableLiveData.postValue(itemEntity);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void removeRxBus() {
        // Stops further "refreshMemberList" reloads from reaching loadData.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }


}
