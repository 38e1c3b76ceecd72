/*
 * Pages a project's events from the server 15 at a time into observableList and shows them in a
 * RecyclerView through QuickAdapter. Each row shows the time, title and address, an icon and
 * colours chosen by the event state, and a nested horizontal list of up to six member avatars.
 * loadData appends each page's records to the same list and posts it to totalData, while
 * currentCount and totalCount carry the page just loaded and the server's page count. A
 * "refreshDynamicList" string on the RxBus restarts paging at page 1 while the subscription from
 * registerRxBus is active. Tapping a row chains two requests, one for the event's chat group id
 * and one for that group's name, and then opens a screen chosen by the event state.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.zenredex.shulianyixia.entities.ProjectEventEntity;
import com.zenredex.shulianyixia.entities.ResponsePage;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.utils.TimeUtils;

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

public class ProjectUserEventFragmentVM extends BaseViewModel {

    /**
     * Both counters start at 1, the value of page at construction; after a load, totalCount holds
     * the page count from the response and currentCount the page just loaded.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData();
    public MutableLiveData<Integer> currentCount = new MutableLiveData();
    /**
     * Kept so registerRxBus subscribes only once and removeRxBus can cancel that same
     * subscription.
     */
    private Subscription rxSubscription;
    /**
     * Only the refresh event resets this to 1; loadData uses its own page parameter, which shadows
     * this field.
     */
    public int page = 1;
    /**
     * Remembered from the last loadData call so the refresh event can reload the same project.
     */
    private long mProjectId;
    //完整数据
    public MutableLiveData<ArrayList<ProjectEventEntity>> totalData = new MutableLiveData();
    /**
     * Collects records across pages; totalData is posted this same list instance, so its observers
     * see the accumulated records.
     */
    public ArrayList<ProjectEventEntity> observableList = new ArrayList<>();
    //条目点击事件
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        // The command's handler does nothing; row taps are handled by the click listener that
        // QuickAdapter.convert sets on each row.
        @Override
        public void call(Integer item) {
        }
    });
    public QuickAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * The adapter and a vertical layout manager are created once per view model for the fragment's
     * RecyclerView to bind.
     */
    public ProjectUserEventFragmentVM(Application application) {
        super(application);
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());
    }
    /**
     * Page 1 first resets currentCount and clears the list, so a refresh replaces the data; any
     * other page appends to it. The callback updates the counters with postValue, which works from
     * any thread, then appends the records and posts the whole list.
     */
    public void loadData(final int page, final long mProjectId){
        this.mProjectId = mProjectId;
        if(page==1){
            currentCount.setValue(page);
            observableList.clear();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        // Paging goes out as flat "page.current" and "page.size" entries next to projectId, with
        // 15 records asked for per page.
        map.put("page.current", page);
        map.put("page.size", 15);
        map.put("projectId",mProjectId);
        RetrofitUtil.getInstance().describeEventPageByProjectId(map, new BaseSubscriber<BaseResponse<ResponsePage<ProjectEventEntity>>>() {

            //请求成功
            @Override
            public void onNext(BaseResponse<ResponsePage<ProjectEventEntity>> responsePageBaseResponse) {
                currentCount.postValue(page);
                totalCount.postValue(responsePageBaseResponse.getData().getPages());
                List<ProjectEventEntity> lst = responsePageBaseResponse.getData().getRecords();
                // Records are appended without any duplicate check, so loading the same page twice
                // lists its events twice.
                observableList.addAll(lst);
                //创建一条最完整的数据
                totalData.postValue(observableList);
            }

        });
    }

    //注册RxBus
    @Override
    public void registerRxBus() {
        // Subscribes only once per view model; a later call while rxSubscription is set does
        // nothing.
        if(rxSubscription==null){
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String eventName) {
                            // Other strings on the shared bus are ignored; the reload starts at
                            // page 1, which also clears the list inside loadData.
                            if(eventName.equals("refreshDynamicList")){
                                page = 1;
                                loadData(1,mProjectId);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // Errors are ignored here; in RxJava an error still ends the subscription,
                        // after which no refresh events arrive.
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    //销毁reBus
    @Override
    public void removeRxBus() {
        // rxSubscription is only set in registerRxBus, so that call must come first; a
        // subscription that has already ended is left alone.
        if(!rxSubscription.isUnsubscribed())rxSubscription.unsubscribe();
    }

    //自定义适配器
    public class QuickAdapter extends BaseQuickAdapter<ProjectEventEntity, BaseViewHolder>{
        /**
         * Replaced on every row bind, so it refers to the layout manager of the row bound last.
         */
        public LinearLayoutManager layoutManager2;
        /**
         * Like layoutManager2, replaced on every bind with the avatar adapter of the row bound
         * last.
         */
        public SupprotQuickAdapters supprotQuickAdapters;
        QuickAdapter() {
            super(R.layout.item_programme_fragment);
        }

        @Override
        protected void convert(BaseViewHolder helper,final ProjectEventEntity item) {
            // bind returns the binding already attached to a recycled itemView or creates one, and
            // the item is set as the layout's viewModel before the fields below are set by hand.
            ItemProgrammeFragmentBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel,item);
            // Pending binding expressions are applied now, so the texts and colours set by hand
            // below are the last values written.
            Objects.requireNonNull(binding).executePendingBindings();
            //项目事件
            if(item!=null){
                //时间设置本地Format
                binding.time.setText(TimeUtils.getDifferentTimeFormat(item.getStartTimeStamp(),item.getEndTimeStamp()));
                binding.title.setText(item.getTitle());
                //设置地址信息
                binding.address.setText(item.getProjectAddress());
                /**
                 * 根据状态 更新图片资源
                 */
                if(item.getState()==0){
                    // State 0 uses the new-task icon and the unfinished colour, state 1 the
                    // finished ones, and both hide the delay text so a reused row from a delayed
                    // event does not keep it. A state outside 0 to 2 matches no branch and leaves
                    // the icon, colours and delay text as the reused view last had them.
                    binding.task.setImageResource(R.drawable.task_new);
                    binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_unfinish));
                    binding.time.setTextColor(getApplication().getResources().getColor(R.color.event_unfinish));
                    //设置延期时间
                    binding.itemSecondEventTreeDelayTime.setVisibility(View.GONE);
                }else if(item.getState()==1){
                    binding.task.setImageResource(R.drawable.task_finish);
                    binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_finish));
                    binding.time.setTextColor(getApplication().getResources().getColor(R.color.event_finish));
                    //设置延期时间
                    binding.itemSecondEventTreeDelayTime.setVisibility(View.GONE);
                }else if(item.getState() ==2 ){
                    binding.task.setImageResource(R.drawable.task_delay);
                    binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_delayed));
                    binding.time.setTextColor(getApplication().getResources().getColor(R.color.event_delayed));
                    //设置延期时间
                    binding.itemSecondEventTreeDelayTime.setVisibility(View.VISIBLE);
                    // Only delayed events (state 2) show the delay text, formatted from the end
                    // timestamp alone.
                    binding.itemSecondEventTreeDelayTime.setText(TimeUtils.getDalayTimeFormat(item.getEndTimeStamp()));
                }


                // A new horizontal layout manager is made on every bind because a layout manager
                // can be attached to only one RecyclerView, and each row has its own.
                layoutManager2 = new LinearLayoutManager(getApplication());
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

                //给头像列表设置1dp的空间间隔
                binding.myRecycleView.setLayoutManager(layoutManager2);
                // Reused rows keep their decoration, so the 1dp gap is added only when none is
                // present; without this check every rebind would add one more gap.
                if(binding.myRecycleView.getItemDecorationCount()==0){
                    binding.myRecycleView.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()),1)));
                }

                //嵌套设置adapter
                supprotQuickAdapters = new SupprotQuickAdapters();
                binding.myRecycleView.setAdapter(supprotQuickAdapters);
                //处理控件显示（头像、人数  等信息）
                ArrayList<PersonEntity> datas = new ArrayList<>();
                // The loop walks every user but builds avatars only for indexes 0 to 5; for
                // example 9 users give 6 avatars.
                if(CollectionUtils.isNotEmpty(item.getEventUserRResponseList())){
                    for(int i=0;i<item.getEventUserRResponseList().size();i++){
                        if(i<6){
                            PersonEntity entity = new PersonEntity();
                            entity.setAvater(item.getEventUserRResponseList().get(i).getUserAvatar());
                            // The nickname falls back to the user name when it is null, empty or
                            // only whitespace.
                            if(StringUtils.isNotBlank(item.getEventUserRResponseList().get(i).getUserNickName())){
                                entity.setNickName(item.getEventUserRResponseList().get(i).getUserNickName());
                            }else{
                                entity.setNickName(item.getEventUserRResponseList().get(i).getUserName());
                            }
                            datas.add(entity);
                        }
                    }
                }

                //设置数据源
                supprotQuickAdapters.replaceData(datas);
                // The count is the size of the whole user list, not of the avatar list. For
                // example, 9 users show "等9人".
                binding.totalMember.setText("等"+(CollectionUtils.isNotEmpty(item.getEventUserRResponseList()) ? item.getEventUserRResponseList().size() : 0)+"人");

                //给Item添加点击事件
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // States 0 and 2 open the group message list, and every other state opens
                        // the event detail screen. Both paths first fetch the event's chat group
                        // id and then the group's name, and do nothing if either response has no
                        // data or lacks the expected key.
                        if(item.getState()!=0&&item.getState()!=2){
                            //单聊
                            Map<String,Object> map = new HashMap<>();
                            // A new random UUID with its hyphens removed, 32 hex characters, is
                            // sent as distinctToken on every tap.
                            map.put("distinctToken", UUID.randomUUID().toString().replaceAll("-",""));
                            map.put("projectEventId",item.getId());
                            map.put("projectId",item.getProjectId());
                            // First request: looks up the chat group id from the event and project
                            // ids; the group lookup runs only inside this callback.
                            RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    if (jsonObjectBaseResponse.getData() != null) {
                                        JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                        if (jsonObject.containsKey("chatGroupId")) {
                                            // chatGroupId is captured by the inner callback and
                                            // becomes the friend id of the entity handed to the
                                            // next screen.
                                            Long chatGroupId = jsonObject.getLong("chatGroupId");
                                            Map<String,Object> map1 = new HashMap<>();
                                            map1.put("groupId",chatGroupId);
                                            // Second request: fetches the group by id to read its
                                            // name for the chat entity.
                                            RetrofitUtil.getInstance().describeGroupById(map1, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                        @Override
                                                        public void onError(Throwable t) {
                                                            super.onError(t);
                                                        }

                                                        @Override
                                                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                            if (jsonObjectBaseResponse.getData() != null) {
                                                                JSONObject jsonObject1 = jsonObjectBaseResponse.getData();
                                                                if (jsonObject1.containsKey("groupName")) {
                                                                    String groupName = jsonObject1.getString("groupName");
                                                                    Bundle bundle = new Bundle();
                                                                    ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                                                                    chatFriendEntity.setFriendId(chatGroupId);
                                                                    chatFriendEntity.setNickname(groupName);
                                                                    //将事件Id传过去
                                                                    chatFriendEntity.setEventId(item.getId());
                                                                    // This branch passes the event id twice, inside the
                                                                    // entity and as the separate "eventId" extra, and
                                                                    // stores the entity under "chatFriendEntity".
                                                                    bundle.putParcelable("chatFriendEntity", chatFriendEntity);
                                                                    bundle.putLong("eventId",item.getId());
                                                                    //跳转到事件详情界面
                                                                    startActivity("/app/NewEventDetailActivity", bundle);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }

                                                    }
                                            );
                                        }
                                    }

                                }

                                @Override
                                public void onComplete() {

                                }

                            });

                        }else {
                            //多聊
                            Map<String,Object> map = new HashMap<>();
                            map.put("distinctToken", UUID.randomUUID().toString().replaceAll("-",""));
                            map.put("projectEventId",item.getId());
                            map.put("projectId",item.getProjectId());
                            // Same two-step lookup as the other branch; only the extras and the
                            // target screen differ.
                            RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                    if (jsonObjectBaseResponse.getData() != null) {
                                        JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                        if (jsonObject.containsKey("chatGroupId")) {
                                            Long chatGroupId = jsonObject.getLong("chatGroupId");
                                            Map<String,Object> map1 = new HashMap<>();
                                            map1.put("groupId",chatGroupId);
                                            RetrofitUtil.getInstance().describeGroupById(map1, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                        @Override
                                                        public void onError(Throwable t) {
                                                            super.onError(t);
                                                        }

                                                        @Override
                                                        public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                            if (jsonObjectBaseResponse.getData() != null) {
                                                                JSONObject jsonObject1 = jsonObjectBaseResponse.getData();
                                                                if (jsonObject1.containsKey("groupName")) {
                                                                    String groupName = jsonObject1.getString("groupName");
                                                                    Bundle bundle = new Bundle();
                                                                    ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                                                                    chatFriendEntity.setFriendId(chatGroupId);
                                                                    chatFriendEntity.setNickname(groupName);
                                                                    //将事件Id传过去
                                                                    chatFriendEntity.setEventId(item.getId());
                                                                    // Here the entity goes under the key "friend" and no
                                                                    // separate eventId extra is added.
                                                                    bundle.putParcelable("friend", chatFriendEntity);
                                                                    //跳转到群聊界面
                                                                    startActivity("/app/MessageGroupListActivity", bundle);
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }

                                                    }
                                            );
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
    }

    /**
     * 嵌套适配器
     * 显示头像，第一个头像放大1.2倍
     */
    public class SupprotQuickAdapters extends BaseQuickAdapter<PersonEntity, BaseViewHolder> {

        SupprotQuickAdapters() {
            super(R.layout.item_programme_head);
        }

        @Override
        protected void convert(final BaseViewHolder helper, PersonEntity item) {
            // indexOf compares with equals, so the first element, or any element equal to it, gets
            // the enlarged avatar. The layout's size is kept in a tag, so a rebound or recycled
            // view is scaled from it and not from its last size.
            ImageView imageView = helper.getView(R.id.productIv);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int[] baseSize = (int[]) imageView.getTag(R.id.productIv);
            if (baseSize == null) {
                baseSize = new int[]{layoutParams.width, layoutParams.height};
                imageView.setTag(R.id.productIv, baseSize);
            }
            float scale = getData().indexOf(item) == 0 ? 1.2f : 1f;
            layoutParams.width = (int) (baseSize[0]*scale);
            layoutParams.height = (int) (baseSize[1]*scale);
            imageView.setLayoutParams(layoutParams);
            // Avatars are drawn circle-cropped, with the options passed to ImageLoaderUtils along
            // with the entity's avatar value.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.circleCrop();
            ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.productIv),item.getAvater() ,requestOptions);
        }
    }
}
