/*
 * Drives a paged, date-filtered list of schedule events and the avatar strip inside each row.
 * loadData requests one page of 15 records and turns each record into a CalendarItemHeadViewModel.
 * It appends these to observableList and publishes that list through totalData, with the current
 * and total page numbers in currentCount and totalCount. A page-1 load clears the list and bumps a
 * generation counter, so responses from loads started before it are dropped. String bus messages
 * reload page 1 with the last date range. QuickAdapter binds each row, and a click on a row
 * resolves its chat group over two chained requests before opening a screen.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.components.SpaceVerticalItemDecoration;
import com.zenredex.shulianyixia.databinding.ItemProgrammeFragmentBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.PersonEntity;
import com.zenredex.shulianyixia.entities.ScheduleMineEventEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ProgrammeFragmentViewModel extends BaseViewModel {
    /**
     * Rows for the outer list; its data is set from totalData by whatever observes it, not by
     * loadData.
     */
    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Both counters start at 1 from the constructor, then take the page just loaded and the
     * server's "pages" value from each accepted response.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * Page number owned by the caller; a bus refresh resets it to 1 before reloading.
     */
    public int page = 1;
    /**
     * Always receives the same observableList instance, so observers see the whole accumulated
     * list, not only the newest page.
     */
    public MutableLiveData<ArrayList<CalendarItemHeadViewModel>> totalData = new MutableLiveData<>();
    public ArrayList<CalendarItemHeadViewModel> observableList = new ArrayList<>();
    private Subscription rxSubscription;
    // Bumped on every page-1 load so responses from earlier loads are ignored.
    private int loadGeneration;

    public ProgrammeFragmentViewModel(Application application) {
        super(application);
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }

    /**
     * The last range passed to loadData, kept so a bus refresh reloads with the same filters.
     */
    private long startTime;
    private long endTime;
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {

        }
    });

    /**
     * Loads one page and appends its rows to observableList; page 1 starts a new load, and higher
     * pages extend it. For example, after a page-1 load (generation 1) and a page-2 load (also
     * generation 1), a refresh starts generation 2, and a late page-2 response is then discarded.
     */
    public void loadData(final int page, long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // Clearing here, before the request, means a refresh starts from an empty list even if the
        // response never arrives.
        if (page == 1) {
            loadGeneration++;
            currentCount.setValue(page);
            observableList.clear();
        }
        // Captured per call; a page above 1 keeps the current generation, so it is also dropped
        // once a later page-1 load starts.
        final int generation = loadGeneration;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("page.current", page);
        params.put("page.size", 15);
        // A zero or negative timestamp leaves that bound out of the request, so loadData(1, 0, 0)
        // asks for events with no date filter.
        if (startTime > 0) {
            params.put("startTimeStamp", startTime);
        }
        if (endTime > 0) {
            params.put("endTimeStamp", endTime);
        }
        RetrofitUtil.getInstance().describeScheduleEventList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> t) {
                // A null response or data leaves the list, the counters and the empty view
                // unchanged.
                if (t == null || t.getData() == null) return;
                // A response to a load that a later page-1 load superseded is dropped.
                if (generation != loadGeneration) return;
                final JSONObject data = t.getData();
                // postValue is used because the values may be set off the main thread; observers
                // get them on the main thread.
                currentCount.postValue(page);
                totalCount.postValue(data.getIntValue("pages"));
                // Without a "records" key nothing is added and totalData is not posted again,
                // although the counters are already updated.
                if (data.containsKey("records")) {
                    final JSONArray items = data.getJSONArray("records");
                    if (CollectionUtils.isNotEmpty(items)) {
                        // The fastjson array is re-serialised and parsed with Gson so the records
                        // map onto ScheduleMineEventEntity; the anonymous TypeToken keeps the List
                        // element type at runtime.
                        List<ScheduleMineEventEntity> contentArray = new Gson().fromJson(items.toJSONString(), new TypeToken<List<ScheduleMineEventEntity>>() {
                        }.getType());
                        for (int i = 0; i < contentArray.size(); i++) {
                            CalendarItemHeadViewModel itemViewModel = new CalendarItemHeadViewModel(ProgrammeFragmentViewModel.this, contentArray.get(i));
                            observableList.add(itemViewModel);
                        }
                    } else {
                        // An empty page installs the no-event layout as the adapter's empty view;
                        // a non-empty page does not remove it.
                        View emptyView = LayoutInflater.from(getApplication()).inflate(R.layout.layout_no_event, null);
                        adapter.setEmptyView(emptyView);
                    }
                    totalData.postValue(observableList);
                }
            }
        });
    }

    @Override
    public void registerRxBus() {
        // The null check stops a second registration from adding a second listener; removeRxBus
        // clears the field so the next registration subscribes again.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String bus) {
                            // Both messages reset to page 1 and reload with the stored range. The
                            // subscriber observes on the main thread, so loadData's LiveData
                            // setValue calls run there.
                            if (bus.equals("refreshDynamicList")) {
                                page = 1;
                                loadData(page, startTime, endTime);
                            } else if (bus.equals("refreshProgramme")) {
                                page = 1;
                                loadData(page, startTime, endTime);
                            }
                        }
                    }, e -> {
                    });
        }
    }

    @Override
    public void removeRxBus() {
        // Unsubscribes and then nulls the field, which lets registerRxBus subscribe again later.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }

    /**
     * Binds one event row: time, title, address and state styling, the member avatars, and a click
     * that opens a screen for the event's chat group.
     */
    public class QuickAdapter extends BaseQuickAdapter<CalendarItemHeadViewModel, BaseViewHolder> {
        public LinearLayoutManager itemLayoutManager;
        public SupprotQuickAdapters supprotQuickAdapters;

        QuickAdapter() {
            super(R.layout.item_programme_fragment);
        }


        @Override
        protected void convert(BaseViewHolder helper, CalendarItemHeadViewModel item) {
            // Binds to the holder's existing view, so a recycled row reuses its binding.
            ItemProgrammeFragmentBinding itemBinding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(itemBinding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(itemBinding).executePendingBindings();
            // The viewModel variable is still set, and pending bindings run, before a null item
            // returns early.
            if (item == null) return;
            // The time text is built from both timestamps; the address is the region followed
            // directly by the street address.
            itemBinding.time.setText(TimeUtils.getDifferentTimeFormat(item.entity.getStartTimeStamp(), item.entity.getEndTimeStamp()));
            itemBinding.title.setText(item.entity.getTitle());
                itemBinding.address.setText(item.entity.getProjectRegion()+item.entity.getProjectAddress());
            // States 0, 1 and 2 each set their own icon, indicator colour and time colour. Only
            // state 2 shows the delay label, whose text is built from the end timestamp.
            if (item.entity.getState() == 0) {
                itemBinding.task.setImageResource(R.drawable.task_new);
                itemBinding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_unfinish));
                itemBinding.time.setTextColor(getApplication().getResources().getColor(R.color.event_unfinish));
                itemBinding.itemSecondEventTreeDelayTime.setVisibility(View.GONE);
            } else if (item.entity.getState() == 1) {
                itemBinding.task.setImageResource(R.drawable.task_finish);
                itemBinding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_finish));
                itemBinding.time.setTextColor(getApplication().getResources().getColor(R.color.event_finish));
                itemBinding.itemSecondEventTreeDelayTime.setVisibility(View.GONE);
            } else if (item.entity.getState() == 2) {
                itemBinding.task.setImageResource(R.drawable.task_delay);
                itemBinding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_delayed));
                itemBinding.time.setTextColor(getApplication().getResources().getColor(R.color.event_delayed));
                itemBinding.itemSecondEventTreeDelayTime.setVisibility(View.VISIBLE);
                itemBinding.itemSecondEventTreeDelayTime.setText(TimeUtils.getDalayTimeFormat(item.entity.getEndTimeStamp()));
            }
            // A new horizontal layout manager is made on every bind; the field only holds the one
            // from the most recent row.
            itemLayoutManager = new LinearLayoutManager(getApplication());
            itemLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemBinding.myRecycleView.setLayoutManager(itemLayoutManager);
            // Recycled rows keep their decorations, so this guard stops a 1 dp spacer from being
            // added once per bind.
            if (itemBinding.myRecycleView.getItemDecorationCount() == 0) {
                itemBinding.myRecycleView.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
            }

            // A fresh avatar adapter per bind; like itemLayoutManager, the field only refers to
            // the last row bound.
            supprotQuickAdapters = new SupprotQuickAdapters();
            supprotQuickAdapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // Tapping any avatar opens the member screen for this row's event, whichever
                    // avatar is tapped.
                    bundle.putLong("eventId", item.entity.getId());
                    bundle.putLong("projectId", item.entity.getProjectId());
                    startActivity("/app/EventMemberActivity", bundle);
                }
            });

            itemBinding.myRecycleView.setAdapter(supprotQuickAdapters);
            // At most six avatars are shown, but the count text uses the full list size. With 9
            // users, the text reports 9 and the strip holds the first 6.
            List<PersonEntity> members = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(item.entity.getEventUserRResponseList())) {
                itemBinding.totalMember.setText("等" + item.entity.getEventUserRResponseList().size() + "人");
                for (int i = 0; i < item.entity.getEventUserRResponseList().size(); i++) {
                    if (i < 6) {
                        PersonEntity member = new PersonEntity();
                        member.setAvater(item.entity.getEventUserRResponseList().get(i).getUserAvatar());
                        // A blank nickname falls back to the user name.
                        if (StringUtils.isNotBlank(item.entity.getEventUserRResponseList().get(i).getUserNickName())) {
                            member.setNickName(item.entity.getEventUserRResponseList().get(i).getUserNickName());
                        } else {
                            member.setNickName(item.entity.getEventUserRResponseList().get(i).getUserName());
                        }
                        members.add(member);
                    }
                }
            }
            // Runs even when the user list is empty, so a recycled row's old avatars are cleared.
            supprotQuickAdapters.replaceData(members);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // States 0 and 2 open MessageGroupListActivity with the group under "friend".
                    // Any other state, including 1, opens NewEventDetailActivity with the group
                    // under "chatFriendEntity" and the event id.
                    if (item.entity.getState() != 0 && item.entity.getState() != 2) {
                        Map<String, Object> params = new HashMap<String, Object>();
                        // A random UUID with its hyphens removed gives a 32-character hex token,
                        // new for each click.
                        String newKey = UUID.randomUUID().toString().replaceAll("-", "");
                        params.put("distinctToken", newKey);
                        params.put("projectEventId", item.entity.getId());
                        params.put("projectId", item.entity.getProjectId());
                        // Two chained requests: first this event's chatGroupId, then that group's
                        // name. A missing key or null data at either step ends the chain, and
                        // nothing opens.
                        RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> t) {
                                if (t.getData() != null) {
                                    JSONObject data = t.getData();
                                    if (data.containsKey("chatGroupId")) {
                                        Long groupId = data.getLong("chatGroupId");
                                        Map<String, Object> params = new HashMap<String, Object>();
                                        params.put("groupId", groupId);
                                        RetrofitUtil.getInstance().describeGroupById(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<JSONObject> t) {
                                                if (t.getData() != null) {
                                                    JSONObject data = t.getData();
                                                    if (data.containsKey("groupName")) {
                                                        String roomName = data.getString("groupName");
                                                        Bundle bundle = new Bundle();
                                                        ChatFriendEntity friendEntity = new ChatFriendEntity();
                                                        // groupId comes from the first response, captured by
                                                        // the inner callback.
                                                        friendEntity.setFriendId(groupId);
                                                        friendEntity.setNickname(roomName);
                                                        friendEntity.setEventId(item.entity.getId());
                                                        bundle.putParcelable("chatFriendEntity", friendEntity);
                                                        bundle.putLong("eventId", item.entity.getId());
                                                        startActivity("/app/NewEventDetailActivity", bundle);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    } else {
                        Map<String, Object> params = new HashMap<String, Object>();
                        // Same two-request chain as the other branch; only the target screen and
                        // bundle keys differ.
                        String newKey = UUID.randomUUID().toString().replaceAll("-", "");
                        params.put("distinctToken", newKey);
                        params.put("projectEventId", item.entity.getId());
                        params.put("projectId", item.entity.getProjectId());
                        RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> t) {
                                if (t.getData() != null) {
                                    JSONObject data = t.getData();
                                    if (data.containsKey("chatGroupId")) {
                                        Long groupId = data.getLong("chatGroupId");
                                        Map<String, Object> params = new HashMap<String, Object>();
                                        params.put("groupId", groupId);
                                        RetrofitUtil.getInstance().describeGroupById(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<JSONObject> t) {
                                                if (t.getData() != null) {
                                                    JSONObject data = t.getData();
                                                    if (data.containsKey("groupName")) {
                                                        String roomName = data.getString("groupName");
                                                        Bundle bundle = new Bundle();
                                                        ChatFriendEntity friendEntity = new ChatFriendEntity();
                                                        friendEntity.setFriendId(groupId);
                                                        friendEntity.setNickname(roomName);
                                                        friendEntity.setEventId(item.entity.getId());
                                                        bundle.putParcelable("friend", friendEntity);
                                                        startActivity("/app/MessageGroupListActivity", bundle);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onComplete() {
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * Avatar strip adapter for one row; each item shows a circle-cropped avatar.
     */
    public class SupprotQuickAdapters extends BaseQuickAdapter<PersonEntity, BaseViewHolder> {
        SupprotQuickAdapters() {
            super(R.layout.item_programme_head);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonEntity item) {
            // the first avatar is shown larger than the others
            // The layout's size is kept in a tag, so a rebound or recycled view is scaled from it
            // and not from its last size.
            int position = getData().indexOf(item);
            ImageView productIv = helper.getView(R.id.productIv);
            ViewGroup.LayoutParams layoutParams = productIv.getLayoutParams();
            int[] baseSize = (int[]) productIv.getTag(R.id.productIv);
            if (baseSize == null) {
                baseSize = new int[]{layoutParams.width, layoutParams.height};
                productIv.setTag(R.id.productIv, baseSize);
            }
            // For example, a 40×40 px base gives 48×48 for position 0, and 40×40 for the rest.
            // Reading the tagged base size keeps a view that was first at 48 from growing to 57 on
            // a later bind.
            float scale = position == 0 ? 1.2f : 1f;
            layoutParams.width = (int) (baseSize[0] * scale);
            layoutParams.height = (int) (baseSize[1] * scale);
            productIv.setLayoutParams(layoutParams);
            // circleCrop is applied to the options instance before it is passed to the image
            // loader.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.circleCrop();
            ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.productIv), item.getAvater(), requestOptions);
        }
    }
}
