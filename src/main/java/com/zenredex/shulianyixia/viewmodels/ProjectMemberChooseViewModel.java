/*
 * Drives a member picker for one project: loadData fetches the project's members, wraps each in a
 * ProjectMemberChooseItemViewModel, preselects those already tied to the event and posts the list
 * to totalData. Selection then lives on the item models. onItemClickCommand and the row checkboxes
 * change it, and executorUser switches between single-choice and multi-choice behaviour.
 * updateEventUser sends the chosen ids back and, on success, broadcasts "refreshEventDetail" and
 * closes the page. registerRxBus reloads on a "refreshMemberList" event using the arguments stored
 * by the last loadData call, so loadData has to run first.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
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
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.databinding.ItemProjectmemberchooseBinding;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DateUtil;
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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 项目成员选择页视图模型,调用接口
 */
public class ProjectMemberChooseViewModel extends BaseViewModel {
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * Starts at 1 and only seeds totalCount and currentCount in the constructor; nothing here
     * changes it afterwards.
     */
    public int page = 1;
    public MutableLiveData<ArrayList<ProjectMemberChooseItemViewModel>> totalData = new MutableLiveData<>();
    /**
     * Backing list shared by every load: it is cleared and refilled in place, and this same
     * instance is posted to totalData.
     */
    public ArrayList<ProjectMemberChooseItemViewModel> observableList = new ArrayList<>();
    private Subscription rxSubscription;
    /**
     * Both are created once in the constructor, so the same adapter and layout manager live as
     * long as this view model.
     */
    public LinearLayoutManager layoutManager;
    public QuickAdapter adapter;
    /**
     * These hold the arguments of the last loadData call, so a "refreshMemberList" event can
     * repeat it and updateEventUser can reuse eventId, dateID and executorUser.
     */
    private Long projectId;
    private String type;
    private MineEventEntity mineEventEntity;
    private Boolean executorUser;
    private Long dateID;
    private Long eventId;
    /**
     * Holds user ids from the event's member list; any loaded member whose userId matches an entry
     * starts selected.
     */
    private List<Long> ids = new ArrayList<>();
    private boolean isResult;
    /**
     * Both are filled by loadData and read by QuickAdapter.convert, which forces those rows
     * selected and disables their checkboxes.
     */
    public List<Long> executorUserids = new ArrayList<>();
    public List<Long> eventUserRRids = new ArrayList<>();


    public ProjectMemberChooseViewModel(Application application) {
        super(application);
        // Both counters start at the value of page, which is 1.
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }

    @Override
    public void registerRxBus() {
        // Subscribes at most once while rxSubscription is set. Errors from the bus are dropped
        // without logging.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // Repeats loadData with the saved arguments; before any loadData call
                            // these are null, or false for isResult.
                            if (s.equals("refreshMemberList")) {
                                LogUtil.Log("测试刷新");
                                loadData(projectId, type, mineEventEntity, executorUser, dateID, eventId, isResult);
                            }
                        }
                    }, throwable -> {
                    });
        }
    }

    /**
     * 初始化数据
     */
    public void loadData(Long projectId, String type, MineEventEntity mineEventEntity, Boolean executorUser, Long dateID, Long eventId, boolean isResult) {
        this.dateID = dateID;
        this.eventId = eventId;
        this.executorUser = executorUser;
        this.mineEventEntity = mineEventEntity;
        this.projectId = projectId;
        this.type = type;
        this.isResult = isResult;
        // A null entity skips preselection, so only ids collected earlier decide which rows start
        // selected.
        if (mineEventEntity != null) {
            LogUtil.a("测试初始化集合列表====" + (mineEventEntity.getEventUserRResponseList() == null ? 0 : mineEventEntity.getEventUserRResponseList().size()));
            if (CollectionUtils.isNotEmpty(mineEventEntity.getEventUserRResponseList())) {
                for (int i = 0; i < mineEventEntity.getEventUserRResponseList().size(); i++) {
                    // A participant flagged as executor contributes the event's executorUserId,
                    // not its own userId, and goes into executorUserids. Every other participant
                    // goes into eventUserRRids under its own id.
                    if (!mineEventEntity.getEventUserRResponseList().get(i).isExecutorFlag()) {
                        ids.add(mineEventEntity.getEventUserRResponseList().get(i).getUserId());
                        eventUserRRids.add(mineEventEntity.getEventUserRResponseList().get(i).getUserId());

                    } else {
                        ids.add(mineEventEntity.getExecutorUserId());
                        executorUserids.add(mineEventEntity.getExecutorUserId());
                    }
                }
            }

        }
        // Cleared before the request, and again when the response arrives, so rows from an earlier
        // load are not kept.
        observableList.clear();
        LogUtil.a("测试初始化集合列表" + ids.size());
        Map<String, Object> datasMap = new HashMap<>();
        datasMap.put("projectId", projectId);
        RetrofitUtil.getInstance().DescribeProjectMemberListByProjectId(datasMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse<JSONObject> s) {
                JSONObject jsonObject = null;
                // A null response, null data or a missing "list" key posts nothing, which leaves
                // totalData at its previous value.
                if (s != null && s.getData() != null) {
                    jsonObject = s.getData();
                    if (jsonObject.containsKey("list")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // A null or empty array skips parsing, so the list cleared above is posted
                        // empty.
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            // The fastjson array is serialised back to a string and parsed with
                            // Gson into MemberEntity objects.
                            List<MemberEntity> datas = new Gson().fromJson(
                                    jsonArray.toJSONString(), new TypeToken<List<MemberEntity>>() {
                                    }.getType());
                            observableList.clear();
                            for (int i = 0; i < datas.size(); i++) {

                                ProjectMemberChooseItemViewModel itemModel = new ProjectMemberChooseItemViewModel(ProjectMemberChooseViewModel.this, datas.get(i));
                                // Linear scan of ids for each member: the member is selected if
                                // its userId equals any id, and duplicates only set it again. For
                                // example, ids [5, 9] against members 5, 7 and 9 selects 5 and 9.
                                if (CollectionUtils.isNotEmpty(ids)) {
                                    for (int k = 0; k < ids.size(); k++) {
                                        if (ids.get(k).longValue() == datas.get(i).getUserId().longValue()) {
                                            itemModel.setSelected(true);
                                        }
                                    }
                                }
                                observableList.add(itemModel);
                            }
                        }

                        // postValue queues delivery of the list to observers on the main thread.
                        totalData.postValue(observableList);


                    }


                }


            }
        });

    }

    /**
     * 根据事件id和用户id列表修改事件成员
     *
     * @param userIds
     */
    public void updateEventUser(List<Long> userIds) {
        // executorUser is a Boolean that is unboxed here, so loadData must have set it. In this
        // mode the first id becomes the executor, and an empty or null list stops with a toast and
        // sends no request.
        if (executorUser) {

            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("eventId", eventId);
            if (CollectionUtils.isNotEmpty(userIds)) {
                updateMap.put("executorUserId", userIds.get(0));
                updateMap.put("userIds", userIds);
                // A missing or non-positive dateID falls back to the current date: the year, month
                // and day strings are joined in that order and parsed as one Long.
                if (dateID != null && dateID > 0) {
                    updateMap.put("dateId", dateID);
                } else {
                    updateMap.put("dateId", Long.parseLong(DateUtil.getFormatDateString(System.currentTimeMillis(), "yyyy") +
                            DateUtil.getFormatDateString(System.currentTimeMillis(), "MM") + DateUtil.getFormatDateString(System.currentTimeMillis(), "dd")));
                }
            } else {
                showToast("执行者不能为空");
                return;
            }
            RetrofitUtil.getInstance().updateEventUser(updateMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(BaseResponse<JSONObject> s) {
                    // On success the event detail page is told to refresh before this page closes;
                    // errors are left to BaseSubscriber.onError.
                    RxBusUtil.getDefault().post("refreshEventDetail");
                    finish();
                }
            });
        } else {

            // Non-executor mode sends userIds as given, with no check for null or empty.
            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("eventId", eventId);
            updateMap.put("userIds", userIds);
            if (dateID != null && dateID > 0) {
                updateMap.put("dateId", dateID);
            } else {
                updateMap.put("dateId", Long.parseLong(DateUtil.getFormatDateString(System.currentTimeMillis(), "yyyy") +
                        DateUtil.getFormatDateString(System.currentTimeMillis(), "MM") + DateUtil.getFormatDateString(System.currentTimeMillis(), "dd")));
            }
            RetrofitUtil.getInstance().updateEventUser(updateMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(BaseResponse<JSONObject> s) {
                    RxBusUtil.getDefault().post("refreshEventDetail");
                    finish();
                }
            });

        }
    }


    //条目选中
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(position -> {

        // position indexes the adapter's current data. In executor mode the choice is single: a
        // tap on an unselected row clears every row and selects that one, and a tap on the
        // selected row leaves it as it is. In the other mode each tap toggles the row.
        List<ProjectMemberChooseItemViewModel> list = adapter.getData();
        ProjectMemberChooseItemViewModel item = list.get(position);
        if (executorUser) {
            if (!item.isSelected()) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(false);
                }
                item.setSelected(true);
            }
        } else {
            if (item.selected) {
                item.setSelected(false);
            } else {
                item.setSelected(true);
            }
        }
        // Redraws every row, which also reruns convert's forced selection of the locked ids.
        adapter.notifyDataSetChanged();
    });

    /**
     * Binds each row through data binding, then fills in the avatar, name, tags, role badge and
     * checkbox by hand from item.entity.
     */
    public class QuickAdapter extends BaseQuickAdapter<ProjectMemberChooseItemViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_projectmemberchoose);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectMemberChooseItemViewModel item) {
            // Executing pending bindings now applies them before the manual values below are set.
            ItemProjectmemberchooseBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();

            // Rows without an item, entity or user keep only what data binding drew.
            if (item != null && item.entity != null) {
                if (item.entity.getUser() != null) {
                    //头像
                    if (StringUtils.isNotEmpty(item.entity.getUser().getAvatar())) {
                        // The avatar is loaded circle-cropped; an empty avatar URL shows the
                        // default head image.
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.circleCrop();
                        ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.left_iv), item.entity.getUser().getAvatar(), requestOptions);
                    } else {
                        helper.<ImageView>getView(R.id.left_iv).setImageResource(R.drawable.personal_default_head);
                    }
                    // The nickname takes priority over the username. If both are empty the name
                    // text is cleared.
                    binding.name.setText("");
                    if (StringUtils.isNotEmpty(item.entity.getUser().getNickname())) {
                        binding.name.setText(item.entity.getUser().getNickname());
                    } else if (StringUtils.isNotEmpty(item.entity.getUser().getUsername())) {
                        binding.name.setText(item.entity.getUser().getUsername());
                    }

                    // Tag names are joined with "、" and no trailing separator, so tags A, B and C
                    // give "A、B、C"; no tags at all show "暂无".
                    if (CollectionUtils.isNotEmpty(item.entity.getTagConfigList())) {
                        String name = "";
                        for (int i = 0; i < item.entity.getTagConfigList().size(); i++) {
                            if (i == item.entity.getTagConfigList().size() - 1) {
                                name = name + item.entity.getTagConfigList().get(i).getName();
                            } else {
                                name = name + item.entity.getTagConfigList().get(i).getName() + "、";
                            }
                        }
                        binding.tagConfig.setText(name);


                    } else {
                        binding.tagConfig.setText("暂无");

                    }
                    // Visibility is reset because row views are recycled. An unknown or empty
                    // type hides the badge.
                    binding.position.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotEmpty(item.entity.getType())) {

                        // "owner" and "administrators" each get their own badge image; any other
                        // type hides the badge.
                        if (item.entity.getType().equals("owner")) {
                            binding.position.setImageResource(R.drawable.project_owner);

                        } else if (item.entity.getType().equals("administrators")) {
                            binding.position.setImageResource(R.drawable.project_manager);
                        } else {
                            binding.position.setVisibility(View.GONE);
                        }
                    } else {
                        binding.position.setVisibility(View.GONE);
                    }

                    // Re-enabled first because row views are recycled; only the locked ids below
                    // disable it again.
                    binding.checkbox.setEnabled(true);
                    // Executor mode: this loop runs on every bind over the whole data list, so
                    // every member in eventUserRRids is set back to selected whenever any row is
                    // drawn, and their checkboxes are disabled.
                    if (executorUser) {
                        for (int k = 0; k < eventUserRRids.size(); k++) {
                            for (int i = 0; i < getData().size(); i++) {
                                if (getData().get(i).entity.getUserId().longValue() == eventUserRRids.get(k).longValue()) {
                                    getData().get(i).setSelected(true);
                                }
                            }
                        }
                        if (CollectionUtils.isNotEmpty(eventUserRRids)) {
                            for (int k = 0; k < eventUserRRids.size(); k++) {
                                if (eventUserRRids.get(k).longValue() == item.entity.getUserId().longValue()) {
                                    binding.checkbox.setEnabled(false);
                                }
                            }
                        }
                        // A checkbox tap follows the single-choice rule: clear every row, select
                        // this one and redraw. Unlike onItemClickCommand, it also reselects a row
                        // that is already selected.
                        binding.checkbox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < getData().size(); i++) {
                                    getData().get(i).setSelected(false);
                                }
                                item.setSelected(true);
                                QuickAdapter.this.notifyDataSetChanged();
                            }
                        });

                    } else {
                        // Multi-choice mode: executor ids are forced to selected on each bind and
                        // their checkboxes disabled, so the executor stays in the chosen set.
                        for (int k = 0; k < executorUserids.size(); k++) {
                            for (int i = 0; i < getData().size(); i++) {
                                if (getData().get(i).entity.getUserId().longValue() == executorUserids.get(k).longValue()) {
                                    getData().get(i).setSelected(true);
                                }
                            }
                        }
                        if (CollectionUtils.isNotEmpty(executorUserids)) {
                            for (int k = 0; k < executorUserids.size(); k++) {
                                if ( executorUserids.get(k).longValue() == item.entity.getUserId().longValue()) {
                                    binding.checkbox.setEnabled(false);
                                }
                            }
                        }
                        // Toggles only this row, then redraws.
                        binding.checkbox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.selected) {
                                    item.setSelected(false);
                                } else {
                                    item.setSelected(true);
                                }
                                QuickAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }

                    // The checkbox state is read from item.selected last, after the forced
                    // selections above.
                    if (item.selected) {
                        binding.checkbox.setChecked(true);
                    } else {
                        binding.checkbox.setChecked(false);
                    }
                }
            }

        }
    }


    /**
     * 取消订阅
     */
    @Override
    public void removeRxBus() {
        // Expects registerRxBus to have run, since rxSubscription is dereferenced here. Nulling
        // the field afterwards lets a later registerRxBus call subscribe again.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }
}
