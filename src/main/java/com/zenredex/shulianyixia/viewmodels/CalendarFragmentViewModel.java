/*
 * View model for a calendar screen. It loads one day's schedule events, pages through the current
 * user's event dynamics feed, loads the days to mark on the calendar, and sends likes and
 * comments, publishing each result through LiveData for the fragment to observe. Nested adapters
 * render each dynamic: its text, image grid, video cover and voice clips, plus its likes and
 * comments. A single MediaPlayer and voice animation are shared by every voice item, so only one
 * clip plays at a time, and one PopupWindow is built lazily and reused for the like and comment
 * menu. The bus subscription must be registered before it is removed, and comment() relies on
 * showPop having been set by the popup's comment action.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.app.Application;
import android.app.Service;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jiguang.imui.view.RoundImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.components.ChildRecyclerView;
import com.zenredex.shulianyixia.components.SpaceVerticalItemDecoration;
import com.zenredex.shulianyixia.databinding.ItemCalendarFooterBinding;
import com.zenredex.shulianyixia.databinding.ItemCalendarHeadBinding;
import com.zenredex.shulianyixia.entities.CalendarMarkEntity;
import com.zenredex.shulianyixia.entities.EventDynamicEntity;
import com.zenredex.shulianyixia.entities.ImageEntity;
import com.zenredex.shulianyixia.entities.MyMultipleItem;
import com.zenredex.shulianyixia.entities.ResponseData;
import com.zenredex.shulianyixia.entities.ScheduleMineEventEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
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

/**
 * Holds two independent feeds: the day's schedule rows and the dynamics rows. The fields below
 * fall into those two groups, and the second group uses a "2" suffix.
 */
public class CalendarFragmentViewModel extends BaseViewModel {
    /**
     * Shared by every voice item. It is created lazily in startPlayVoice, and released and set to
     * null on completion, stop, prepare failure or onCleared, so null means no clip is loaded.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The background animation of the voice icon that was tapped last. startPlayVoice assigns it
     * before the player can start, which stopPlayVoice depends on when it stops the animation.
     */
    private AnimationDrawable mVoiceAnimation;

    public LinearLayoutManager layoutManager;
    public QuickAdapter adapter;
    /**
     * Seeds totalPage and currentPage with 1, and is also the page passed to loadEventData when
     * the refreshDynamicList bus event arrives.
     */
    public int page = 1;
    public MutableLiveData<Integer> totalPage = new MutableLiveData<>();
    public MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    /**
     * Always carries partobservableList itself, so observers receive the live list object rather
     * than a snapshot.
     */
    public MutableLiveData<ArrayList<CalendarItemHeadViewModel>> totalData = new MutableLiveData<>();
    public ArrayList<CalendarItemHeadViewModel> partobservableList = new ArrayList<>();
    /**
     * Filled in step with partobservableList, but with separate item view models, so both lists
     * hold the same events while sharing no item objects.
     */
    public ArrayList<CalendarItemHeadViewModel> fullobservableList = new ArrayList<>();
    /**
     * Starts false in the constructor; nothing in this class changes it afterwards.
     */
    public MutableLiveData<Boolean> isExpand = new MutableLiveData<>();

    //动态title
    public LinearLayoutManager dynamicLayoutManager;
    //动态列表
    public LinearLayoutManager contentLayoutManage;
    //点赞列表
    public LinearLayoutManager likeLayoutManager;
    //评论列表
    public LinearLayoutManager commentLayoutManager;
    /**
     * Renders the dynamics feed. It is created once in the constructor with a fixed header and an
     * empty-state view.
     */
    public DynamicQuickAdapter dynamicQuickAdapter;
    /**
     * The page that like() and comment() reload after a successful request; this class reads it
     * but never assigns it.
     */
    public int page2 = 1;
    public MutableLiveData<Integer> totalPage2 = new MutableLiveData<>();
    public MutableLiveData<Integer> currentPage2 = new MutableLiveData<>();
    public MutableLiveData<ArrayList<CalendarEventDynamicItemViewModel>> totalData2 = new MutableLiveData<>();
    public ArrayList<CalendarEventDynamicItemViewModel> observableList2 = new ArrayList<>();
    /**
     * Set to true when the refreshCalendar bus event arrives, as a signal for the observer to
     * reload the calendar.
     */
    public MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
    /**
     * Receives the marked days from loadSelectedDay; an empty or missing result posts nothing, so
     * the previous value stays.
     */
    public MutableLiveData<List<CalendarMarkEntity>> memberEntityMutableLiveData = new MutableLiveData<>();
    /**
     * Holds the dynamic whose comment action was last tapped in the popup; comment() reads its id
     * and creator from here.
     */
    public MutableLiveData<CalendarEventDynamicItemViewModel> showPop = new MutableLiveData<>();
    private PopupWindow mMorePopupWindow;
    /**
     * The popup content's natural size, measured once when the popup is first built and then used
     * to place it to the left of the anchor.
     */
    private int mShowMorePopupWindowWidth, mShowMorePopupWindowHeight;
    /**
     * Remembers the timestamp of the day last requested through loadPartData.
     */
    public Long dateId;

    /**
     * Non-null while the bus listener is registered; registerRxBus checks it so it never
     * subscribes twice.
     */
    private Subscription rxSubscription;

    public CalendarFragmentViewModel(Application application) {
        super(application);
        // Both page values start at 1, so a pager sees a single page before any response arrives.
        this.totalPage.setValue(page);
        this.currentPage.setValue(page);
        adapter = new QuickAdapter();
        this.isExpand.setValue(false);
        layoutManager = new LinearLayoutManager(getApplication());


        this.totalPage2.setValue(page2);
        this.currentPage2.setValue(page2);
        // The nested layout managers for content, likes and comments are not created here; each
        // one is rebuilt on every row bind.
        dynamicQuickAdapter = new DynamicQuickAdapter();

        // headerView is added as a header, so it stays in place even when the feed is empty.
        View emptyView = LayoutInflater.from(getApplication()).inflate(R.layout.layout_no_event, null);//添加数据为空时显示的视图
        View headerView = LayoutInflater.from(getApplication()).inflate(R.layout.head_dynamic, null);
        dynamicQuickAdapter.addHeaderView(headerView);
        // The empty view appears whenever the adapter's data list is empty, for example before the
        // first page loads or when page 1 returns no records.
        dynamicQuickAdapter.setEmptyView(emptyView);
        dynamicLayoutManager = new LinearLayoutManager(getApplication());

    }

    //部分数据
    public void loadPartData(Long dateId) {
        // Stored before the request so it reflects the latest requested day even while the
        // response is still pending.
        this.dateId = dateId;
        // Posts the same list object that resetData clears next; observers see whatever it holds
        // when delivery happens, which is empty until the response fills it.
        totalData.postValue(partobservableList);
        resetData();
        Map<String, Object> params = new HashMap<>();
        // The server keys days by an eight-digit year, month and day string built from the
        // timestamp, not by the raw millisecond value.
        params.put("dateId", DateUtil.getFormatDateString(dateId, "yyyyMMdd"));
        RetrofitUtil.getInstance().describeScheduleEventList(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable t) {
                // Appending an empty string keeps the log call safe when the throwable has no
                // message: it logs the text "null" instead of passing null.
                LogUtil.Log("测试日程错误", t.getMessage() + "");
                super.onError(t);

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse<JSONObject> value) {
                // A null response, null data, a missing "list" key or an empty array all fall
                // through, leaving both lists empty because they were already cleared.
                if (value != null) {
                    if (value.getData() != null) {
                        JSONObject json = value.getData();
                        if (json.containsKey("list")) {
                            JSONArray array = json.getJSONArray("list");
                            if (CollectionUtils.isNotEmpty(array)) {
                                Gson gson = new Gson();
                                // The fastjson array is serialized back to text and parsed again
                                // by Gson, using a TypeToken to keep the generic element type.
                                List<ScheduleMineEventEntity> events = gson.fromJson(array.toJSONString(), new TypeToken<List<ScheduleMineEventEntity>>() {
                                }.getType());
                                LogUtil.Log("测试字段", json.size() + "");

                                for (int i = 0; i < events.size(); i++) {
                                    // Two view models are built per event, one for each list, so
                                    // changing an item in one list never touches the other.
                                    CalendarItemHeadViewModel viewModel = new CalendarItemHeadViewModel(CalendarFragmentViewModel.this, events.get(i));
                                    partobservableList.add(viewModel);
                                    CalendarItemHeadViewModel viewModels = new CalendarItemHeadViewModel(CalendarFragmentViewModel.this, events.get(i));
                                    fullobservableList.add(viewModels);
                                    // Each post hands over the same list instance, so observers
                                    // always read its current contents, whichever post they
                                    // receive.
                                    totalData.postValue(partobservableList);
                                }

                            }

                        }

                    }

                }

            }
        });

    }

    /**
     * Clears in place rather than swapping in new lists, so any reference already held by LiveData
     * or an adapter sees the empty state.
     */
    private void resetData() {
        partobservableList.clear();
        fullobservableList.clear();


    }

    //加载动态
    public void loadEventData(int page) {
        // Page 1 starts the feed over; any other page appends to what has already been loaded.
        if (page == 1) {
            observableList2.clear();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page.current", page);
        // Ten records per page, so the server's "pages" value is the record total divided by ten,
        // rounded up.
        params.put("page.size", 10);
        params.put("userId", Constant.userVO.getUserId());
        RetrofitUtil.getInstance().describeEventDynamicPageByUserId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> value) {
                if (value != null) {
                    if (value.getData() != null) {
                        JSONObject json = value.getData();
                        // Both page values update as soon as data arrives, even if the records
                        // array turns out to be empty. fastjson's getIntValue yields 0 when
                        // "pages" is absent.
                        currentPage2.postValue(page);
                        totalPage2.postValue(json.getIntValue("pages"));

                        if (json.containsKey("records")) {
                            JSONArray array = json.getJSONArray("records");
                            // When records are missing or empty nothing is posted. For page 1 the
                            // list has already been cleared in place at this point.
                            if (CollectionUtils.isNotEmpty(array)) {
                                Gson gson = new Gson();
                                List<EventDynamicEntity> infoList = gson.fromJson(array.toJSONString(), new TypeToken<List<EventDynamicEntity>>() {
                                }.getType());
                                if (CollectionUtils.isNotEmpty(infoList)) {

                                    // Appended in server order after any earlier pages, and the
                                    // whole accumulated list is posted once after the loop.
                                    for (int i = 0; i < infoList.size(); i++) {
                                        CalendarEventDynamicItemViewModel viewModel = new CalendarEventDynamicItemViewModel(CalendarFragmentViewModel.this, infoList.get(i));
                                        observableList2.add(viewModel);
                                    }
                                    totalData2.postValue(observableList2);

                                }
                            }
                        }

                    }

                }
            }
        });
    }

    //日历标记的日期
    public void loadSelectedDay() {
        // Only the current user's marks are requested; the call reads Constant.userVO, so a user
        // must be set before it runs.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", Constant.userVO.getUserId());
        RetrofitUtil.getInstance().describeScheduleMarkByUserId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> value) {
                if (value != null) {
                    if (value.getData() != null) {
                        JSONObject json = value.getData();
                        if (json.containsKey("list")) {
                            JSONArray array = json.getJSONArray("list");
                            if (CollectionUtils.isNotEmpty(array)) {
                                Gson gson = new Gson();
                                List<CalendarMarkEntity> marks = gson.fromJson(array.toJSONString(), new TypeToken<List<CalendarMarkEntity>>() {
                                }.getType());
                                memberEntityMutableLiveData.postValue(marks);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds each schedule event to the item_calendar_head layout through data binding, then
     * adjusts the time text, click target and state styling by hand.
     */
    public class QuickAdapter extends BaseQuickAdapter<CalendarItemHeadViewModel, BaseViewHolder> {

        QuickAdapter() {
            super(R.layout.item_calendar_head);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CalendarItemHeadViewModel item) {
            // requireNonNull makes the bind fail fast if the inflated layout is not a data-binding
            // layout.
            final ItemCalendarHeadBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            // Applies the bound values right away, before the manual view changes that follow.
            Objects.requireNonNull(binding).executePendingBindings();
            if (item.entity != null) {
                // Start and end are formatted as hour and minute and joined with a full-width
                // tilde, e.g. a 9:00 to 10:30 event shows "09:00～10:30".
                String startDateString = DateUtil.getFormatDateString(item.entity.getStartTimeStamp(), "HH:mm");
                String endDateString = DateUtil.getFormatDateString(item.entity.getEndTimeStamp(), "HH:mm");

                binding.time.setText(startDateString + "～" + endDateString);

                // Tapping the row opens the event screen route with the event id under the key
                // "id".
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putLong("id",item.entity.getId());
                        startActivity("/app/EventActivity",bundle);
                    }
                });

                // State 0, 1 and 2 each pick an icon and a tag colour; any other value leaves
                // whatever the recycled view showed before.
                if (item.entity.getState() == 0) {
                    binding.state.setBackgroundResource(R.drawable.unfinish);
                    binding.navigationTag.setTextColor(getApplication().getResources().getColor(R.color.tabSelectedTextColor));
                } else if (item.entity.getState() == 1) {
                    binding.state.setBackgroundResource(R.drawable.finish);
                    binding.navigationTag.setTextColor(getApplication().getResources().getColor(R.color.defaultTextColor));
                } else if (item.entity.getState() == 2) {
                    binding.state.setBackgroundResource(R.drawable.delay);
                    binding.navigationTag.setTextColor(getApplication().getResources().getColor(R.color.colorPink));
                }

            }

        }
    }


    /**
     * One row per dynamic. Every bind builds fresh nested adapters for the content, likes and
     * comments lists inside the row.
     */
    public class DynamicQuickAdapter extends BaseQuickAdapter<CalendarEventDynamicItemViewModel, BaseViewHolder> {
        /**
         * These three fields are reassigned on every bind, so they always point to the adapters of
         * the row bound most recently.
         */
        public DynamicContentResponseAdapter dynamicContentResponseAdapter;
        public SupprotQuickAdapters supprotQuickAdapters;
        public CommentQuickAdapters commentQuickAdapters;

        DynamicQuickAdapter() {
            super(R.layout.item_calendar_footer);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CalendarEventDynamicItemViewModel item) {
            final ItemCalendarFooterBinding binding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();
            if (item != null) {
                if (item.entity != null) {

                    // The row, its content items and its image grid all route to the same dynamic
                    // detail screen with the dynamic id.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            bundle.putLong("id",item.entity.getId());
                            startActivity("/app/EventDynamicActivity",bundle);
                        }
                    });
                    // The avatar is loaded circle-cropped only when a URL is present; otherwise
                    // the recycled ImageView keeps its previous image.
                    if (StringUtils.isNotEmpty(item.entity.getCreateByAvatar())) {
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.circleCrop();
                        ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.userSculpture), item.entity.getCreateByAvatar(), requestOptions);
                    }
                    // The nickname is preferred, falling back to the account name when the
                    // nickname is empty.
                    if (StringUtils.isNotEmpty(item.entity.getCreateByNickName())) {
                        binding.userName.setText(item.entity.getCreateByNickName());

                    } else {
                        binding.userName.setText(item.entity.getCreateByName());

                    }
                    // An empty tag or project name shows a fixed placeholder text instead of
                    // leaving stale text from a recycled row.
                    if (StringUtils.isNotEmpty(item.entity.getCreateByTag())) {
                        binding.userProfession.setText(item.entity.getCreateByTag());

                    } else {
                        binding.userProfession.setText("暂无");
                    }
                    if (StringUtils.isNotEmpty(item.entity.getProjectName())) {
                        binding.userProgress.setText(item.entity.getProjectName());
                    } else {
                        binding.userProgress.setText("暂无");
                    }
                    // The score shows only when it is non-null and positive, with the score unit
                    // appended, e.g. 85 renders as "85" plus the unit; zero or null hides the view
                    // entirely.
                    if ((item.entity.getTotalScore() != null) && (item.entity.getTotalScore() > 0)) {
                        binding.itemInformScore.setVisibility(View.VISIBLE);
                        binding.itemInformScore.setText(item.entity.getTotalScore() + "分");
                    } else {
                        binding.itemInformScore.setVisibility(View.GONE);

                    }

                    // The time text is set only for a positive timestamp; otherwise the recycled
                    // row keeps its earlier time text.
                    if (item.entity.getCreateTimeStamp() != null && item.entity.getCreateTimeStamp() > 0) {
                        binding.time.setText(DateUtil.getDateDetail(item.entity.getCreateTimeStamp(), null));
                    }
                    // Opens the like and comment popup next to the tapped button, bound to this
                    // row's dynamic.
                    binding.more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMore(v, item);
                        }
                    });
                    // A new manager is needed for each row because a RecyclerView refuses a
                    // LayoutManager that is already attached to another RecyclerView.
                    contentLayoutManage = new LinearLayoutManager(getApplication());
                    contentLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.dynamicRecyclerView.setLayoutManager(contentLayoutManage);
                    // Rows are recycled, so the decoration is added only when none exists; adding
                    // it on every bind would stack the spacing.
                    if (binding.dynamicRecyclerView.getItemDecorationCount() == 0) {
                        int spacingInPixels = DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1);
                        binding.dynamicRecyclerView.addItemDecoration(new SpaceVerticalItemDecoration(spacingInPixels));
                    }
                    List<MyMultipleItem> info = new ArrayList<>();
                    // Starts with an empty list that is filled further down; the eventId is kept
                    // for clicks on the image grid.
                    dynamicContentResponseAdapter = new DynamicContentResponseAdapter(info, item.entity.getId());
                    dynamicContentResponseAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Bundle bundle=new Bundle();
                            bundle.putLong("id",item.entity.getId());
                            startActivity("/app/EventDynamicActivity",bundle);
                        }
                    });
                    binding.dynamicRecyclerView.setAdapter(dynamicContentResponseAdapter);
                    if (CollectionUtils.isNotEmpty(item.entity.getDynamicContentResponseList())) {
                        List<MyMultipleItem> info1 = new ArrayList<>(); //放文字item
                        List<EventDynamicEntity.DescribeDynamicContentResponseListBean> info2 = new ArrayList<>(); //放图片的item
                        List<MyMultipleItem> info3 = new ArrayList<>(); //放视频的item
                        List<MyMultipleItem> info4 = new ArrayList<>(); //放声音的item
                        for (int i = 0; i < item.entity.getDynamicContentResponseList().size(); i++) {
                            // Content types 0, 1, 2 and 3 map to text, image, video and voice; any
                            // other type is dropped and not shown.
                            if (item.entity.getDynamicContentResponseList().get(i).getContentType() == 0) {
                                info1.add(new MyMultipleItem(1, item.entity.getDynamicContentResponseList().get(i)));
                            } else if (item.entity.getDynamicContentResponseList().get(i).getContentType() == 1) {
                                info2.add(item.entity.getDynamicContentResponseList().get(i));
                            } else if (item.entity.getDynamicContentResponseList().get(i).getContentType() == 2) {
                                info3.add(new MyMultipleItem(3, item.entity.getDynamicContentResponseList().get(i)));
                            } else if (item.entity.getDynamicContentResponseList().get(i).getContentType() == 3) {
                                info4.add(new MyMultipleItem(4, item.entity.getDynamicContentResponseList().get(i)));
                            }
                        }
//图片添加到集合
                        MyMultipleItem myMultipleItem4=new MyMultipleItem(2,info2);
                        // Content is grouped by kind, not kept in server order, e.g. [image, text,
                        // voice, image] becomes [text, grid of 2 images, voice].
                        info.addAll(info1);
                        // The grid item is added only when there is at least one image, so a
                        // text-only dynamic gets no empty grid.
                        if (CollectionUtils.isNotEmpty(info2)) {
                            info.add(myMultipleItem4);
                        }
                        info.addAll(info3);
                        info.addAll(info4);
                        LogUtil.Log("测试富文本数据", info.size()+"==="+item.entity.getId()+"==="+info1.size()+"==="+info2.size()+"==="+info3.size()+"==="+info4.size());

                        // Hands the assembled list to the adapter and refreshes it; when the
                        // dynamic has no content the adapter stays empty.
                        dynamicContentResponseAdapter.setNewData(info);
                    }
                    //当前点赞用户列表
                    likeLayoutManager = new LinearLayoutManager(getApplication());
                    likeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    binding.supportRecycleview.setLayoutManager(likeLayoutManager);
                    int spacingInPixels = DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1);
                    SpaceVerticalItemDecoration itemDecoration = new SpaceVerticalItemDecoration(spacingInPixels);
                    // Uses the same guard as the content list, so the spacing is added once per
                    // recycled view.
                    if (binding.supportRecycleview.getItemDecorationCount() == 0) {
                        int spacingInPixel = DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1);
                        binding.supportRecycleview.addItemDecoration(new SpaceVerticalItemDecoration(spacingInPixel));
                    }
                    supprotQuickAdapters = new SupprotQuickAdapters();
                    binding.supportRecycleview.setAdapter(supprotQuickAdapters);
                    // The like strip is hidden when the list is null or empty; otherwise the liker
                    // avatars replace the new adapter's data.
                    if (CollectionUtils.isNotEmpty(item.entity.getDynamicLikeRResponseList())) {
                        binding.itemCalendarFooterLikeLl.setVisibility(item.entity.getDynamicLikeRResponseList().size() > 0 ? View.VISIBLE : View.GONE);

                        supprotQuickAdapters.replaceData(item.entity.getDynamicLikeRResponseList());
                    } else {
                        binding.itemCalendarFooterLikeLl.setVisibility(View.GONE);
                    }
                    //当前评论
                    commentLayoutManager = new LinearLayoutManager(getApplication());
                    commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.commentRcy.setLayoutManager(commentLayoutManager);

                    // Uses the same one-time decoration guard for the comment list.
                    if (binding.commentRcy.getItemDecorationCount() == 0) {
                        int spacingInPixel = DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1);
                        binding.commentRcy.addItemDecoration(new SpaceVerticalItemDecoration(spacingInPixel));
                    }
                    commentQuickAdapters = new CommentQuickAdapters();
                    binding.commentRcy.setAdapter(commentQuickAdapters);
                    // Works like the like section: the comment block is hidden for a null or empty
                    // list, otherwise filled with the comments.
                    if (CollectionUtils.isNotEmpty(item.entity.getDynamicCommentResponseList())) {
                        binding.itemCalendarFooterCommentLl.setVisibility(item.entity.getDynamicCommentResponseList().size() > 0 ? View.VISIBLE : View.GONE);

                        commentQuickAdapters.replaceData(item.entity.getDynamicCommentResponseList());
                    } else {
                        binding.itemCalendarFooterCommentLl.setVisibility(View.GONE);

                    }


                }

            }

        }
    }


    /**
     * Multi-type adapter for a dynamic's content list. The view type picks the layout and the
     * branch in convert.
     */
    public class DynamicContentResponseAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {
        private LinearLayoutManager layoutManager2;
        private AlbumQuickAdapters albumQuickAdapters;
        private long eventId;

        public DynamicContentResponseAdapter(List<MyMultipleItem> data, long id) {
            super(data);
            // These type numbers must match the ones used when DynamicQuickAdapter builds its
            // MyMultipleItem entries.
            addItemType(1, R.layout.item_richtext_text);
            addItemType(2, R.layout.item_richtext_image);
            addItemType(3, R.layout.item_richtext_video);
            addItemType(4, R.layout.item_richtext_voice);
            this.eventId = id;
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            // 1 文字, 2 图片, 3 视频, 4 语音
            switch (helper.getItemViewType()) {
                case 1:
                    // setGone takes a visible flag here: true shows the text view and false hides
                    // it, so empty or missing text hides the view.
                    ImageEntity imageEntity = item.getDescribeDynamicContentResponseListBean().getImageEntity();
                    if (imageEntity != null && !TextUtils.isEmpty(imageEntity.getText())) {
                        helper.setGone(R.id.content, true);
                        helper.setText(R.id.content, imageEntity.getText());
                    } else
                        helper.setGone(R.id.content, false);

                    break;
                case 2:
                    // Three columns, so e.g. five images lay out as a row of three and a row of
                    // two.
                    layoutManager2 = new GridLayoutManager(getApplication(), 3);
                    ChildRecyclerView myRecycleView = helper.getView(R.id.myRecycleView);
                    // A tap on the grid opens the dynamic detail for the event id captured in the
                    // constructor.
                    myRecycleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle=new Bundle();
                            bundle.putLong("id",eventId);
                            startActivity("/app/EventDynamicActivity",bundle);
                        }
                    });
                    myRecycleView.setLayoutManager(layoutManager2);
                    albumQuickAdapters = new AlbumQuickAdapters();
                    myRecycleView.setAdapter(albumQuickAdapters);
                    // The image beans come from the list gathered into the type 2 item when the
                    // row was built.
                    albumQuickAdapters.replaceData(item.getAblums());

                    break;
                case 3:
                    imageEntity = item.getDescribeDynamicContentResponseListBean().getImageEntity();
                    // A null image entity hides the cover inside setDynamicVideo.
                    setDynamicVideo(imageEntity, helper.getView(R.id.aurora_iv_msgitem_cover));

                    break;
                case 4:
                    imageEntity = item.getDescribeDynamicContentResponseListBean().getImageEntity();
                    //语音
                    setDynamicVoice(imageEntity, helper.getView(R.id.aurora_tv_msgitem_message), helper.getView(R.id.aurora_iv_msgitem_voice_anim));

                    break;
            }


        }


    }

    //图片适配器
    public class AlbumQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DescribeDynamicContentResponseListBean, BaseViewHolder> {

        AlbumQuickAdapters() {
            // Each cell loads one image bean into item_album_inner.
            super(R.layout.item_album_inner);

        }

        @Override
        protected void convert(BaseViewHolder helper, EventDynamicEntity.DescribeDynamicContentResponseListBean item) {
            if (item.getImageEntity() != null) {
                String image = "";
                // The stored URL is a relative path that is appended to the fixed media host
                // prefix; an empty path loads nothing into the recycled cell.
                if (!TextUtils.isEmpty(item.getImageEntity().getUrl())) {
                    image = item.getImageEntity().getUrl();
                    ImageView imageView = helper.getView(R.id.albumIv);
                    ImageLoaderUtils.loadImage(getApplication(), imageView, "http://media.example" + image, null);
                }

            }
        }
    }

    //评论的适配器
    public class CommentQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DynamicCommentResponseListBean, BaseViewHolder> {

        CommentQuickAdapters() {
            super(R.layout.item_scheduledynamic_mark);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventDynamicEntity.DynamicCommentResponseListBean item) {

            // The avatar loads circle-cropped only when present, and the nickname falls back to
            // the account name as in the dynamic rows.
            if (StringUtils.isNotEmpty(item.getUserAvatar())) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.circleCrop();
                ImageView view = helper.getView(R.id.userSculpture);
                ImageLoaderUtils.loadImage(getApplication(), view, item.getUserAvatar(), requestOptions);
            }
            if (StringUtils.isNotEmpty(item.getUserNickName())) {
                helper.setText(R.id.userName, item.getUserNickName());
            } else {
                helper.setText(R.id.userName, item.getUserName());
            }
            // Empty comment text is skipped, so a recycled row keeps its previous text.
            if (StringUtils.isNotEmpty(item.getComment())) {
                helper.setText(R.id.userProfession, item.getComment());
            }
            //时间
            if (item.getCreateTimeStamp() != null && item.getCreateTimeStamp() > 0) {
                helper.setText(R.id.time, DateUtil.getDateDetail(item.getCreateTimeStamp(), null));
            }


        }
    }


    //点赞的适配器
    public class SupprotQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DynamicLikeRResponseListBean, BaseViewHolder> {

        SupprotQuickAdapters() {
            super(R.layout.item_calendar_dynamic_support);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventDynamicEntity.DynamicLikeRResponseListBean item) {

            // Shows only the liker's avatar, circle-cropped, and does nothing when the URL is
            // empty.
            if (StringUtils.isNotEmpty(item.getUserAvatar())) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.circleCrop();
                ImageView view = helper.getView(R.id.productIv);
                ImageLoaderUtils.loadImage(getApplication(), view, item.getUserAvatar(), requestOptions);
            }


        }
    }

    public void stopPlayVoice() {
        // Acts only while a clip is actually playing; a player that is still preparing is left
        // alone.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mVoiceAnimation.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Frees the shared player when the view model is destroyed; the animation is not stopped
        // here.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void setDynamicVideo(ImageEntity contentEntity, RoundImageView view) {
        //隐藏显示状态
        if (contentEntity == null) {
            view.setVisibility(View.GONE);
            return;
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // The thumbnail and click action are set only when both the video path and the thumbnail
        // path are present; the player screen gets the full URL under "VIDEO_PATH".
        if (!TextUtils.isEmpty(contentEntity.getUrl()) && !TextUtils.isEmpty(contentEntity.getVideoThumbnail())) {
            ImageLoaderUtils.loadImage(getApplication(), view, "http://media.example" + contentEntity.getVideoThumbnail(), null);
            view.setOnClickListener(view2 -> {
                Bundle bundle = new Bundle();
                bundle.putString("VIDEO_PATH", "http://media.example" + contentEntity.getUrl());
                startActivity("/app/VideoActivity2", bundle);
            });
        }
    }

    private void setDynamicVoice(ImageEntity contentEntity, TextView textTv, ImageView imageview) {
        if (contentEntity == null) {
            return;
        }
        // The URL is built once and captured by the click handler.
        if (!TextUtils.isEmpty(contentEntity.getUrl())) {
            String voicePath = "http://media.example" + contentEntity.getUrl();
            textTv.setOnClickListener(view -> {
                // Because the player is shared, tapping any voice item while another clip plays
                // stops that clip rather than starting the new one.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    stopPlayVoice();
                } else {
                    startPlayVoice(voicePath, imageview);
                }
            });
        }
    }

    public void startPlayVoice(String path, ImageView animView) {
        // Reuses the existing player or creates one on first use.
        if (mMediaPlayer == null)
            mMediaPlayer = new MediaPlayer();
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mVoiceAnimation.stop();
        }
        // reset returns a reused player to its idle state, which MediaPlayer requires before
        // setDataSource can be called again.
        mMediaPlayer.reset();
        // The anim view's background must be an AnimationDrawable, or this cast throws.
        mVoiceAnimation = (AnimationDrawable) animView.getBackground();
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepares in the background so the UI thread is not blocked; the animation and
            // playback start in the prepared callback.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(mp -> {
                mVoiceAnimation.start();
                // Guards against starting twice if the player is already running.
                if (!mp.isPlaying()) {
                    mp.start();
                }
            });
            // On completion the player is released and set to null, so the next tap creates a
            // fresh one.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mVoiceAnimation.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            });
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            showToast("语音播放失败");
        }
    }


    private void showMore(final View view, final CalendarEventDynamicItemViewModel model) {
        // The popup is inflated only once and reused for every row.
        if (mMorePopupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getApplication()
                    .getSystemService(Service.LAYOUT_INFLATER_SERVICE);
            View popView = layoutInflater.inflate(R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set together with outside-touchable, so a tap outside the
            // popup dismisses it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);

            // The view is not laid out yet, so measuring with UNSPECIFIED gives its natural size
            // for the offset math below.
            popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mShowMorePopupWindowWidth = popView.getMeasuredWidth();
            mShowMorePopupWindowHeight = popView.getMeasuredHeight();
        }

        // The listeners are rebound on every call so the actions target the dynamic of the row
        // that was just tapped.
        View contentView = mMorePopupWindow.getContentView();
        TextView likeTv = contentView.findViewById(R.id.like);
        TextView commentTv = contentView.findViewById(R.id.comment);
        likeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(model.entity.getId() + "");
                mMorePopupWindow.dismiss();
            }
        });
        commentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing the model lets the observer open the comment input; comment() later
                // reads the same value.
                showPop.setValue(model);
                mMorePopupWindow.dismiss();
            }
        });
        // Tapping the button again while the popup is open closes it.
        if (mMorePopupWindow.isShowing())
            mMorePopupWindow.dismiss();
        else {
            // 弹窗显示在锚点左侧，垂直居中
            int anchorHeight = view.getHeight();
            // showAsDropDown places the popup below the anchor, so this lifts it to centre on the
            // anchor. For a 40 px popup and a 20 px anchor the offset is -30: the popup runs from
            // 10 px above the anchor's top to 10 px below its bottom.
            int vertPos = -(mShowMorePopupWindowHeight + anchorHeight) / 2;
            // A negative popup width moves the popup left so its right edge meets the anchor's
            // left edge.
            int distanceFromAnchor = -mShowMorePopupWindowWidth;
            mMorePopupWindow.showAsDropDown(view, distanceFromAnchor, vertPos);
        }
    }

    //点赞状态
    public void like(String id) {
        // The dynamic id arrives as a string built from the entity id.
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", id);
        params.put("userId", Constant.userVO.getUserId());
        RetrofitUtil.getInstance().createDynamicLike(params, new BaseSubscriber<BaseResponse<ResponseData<Integer>>>() {
            @Override
            public void onNext(BaseResponse<ResponseData<Integer>> value) {
                super.onNext(value);
                // Any success reloads page2, so the feed shows the new like count; page 1 clears
                // the list before appending.
                loadEventData(page2);
            }
        });
    }

    public void comment(String comment) {
        // showPop must already hold a model; it is set by the popup's comment action before the
        // input calls this method.
        Long id = showPop.getValue().entity.getId();
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", id);
        params.put("userId", Constant.userVO.getUserId());
        params.put("comment", comment);
        // The reply goes to the dynamic's creator.
        params.put("repliedUserId", showPop.getValue().entity.getCreateBy());
        RetrofitUtil.getInstance().createDynamicComment(params, new BaseSubscriber<BaseResponse<ResponseData<Long>>>() {
            @Override
            public void onNext(BaseResponse<ResponseData<Long>> value) {
                super.onNext(value);
                loadEventData(page2);
            }
        });
    }

    @Override
    public void registerRxBus() {
        // Subscribes only once; a second call while registered does nothing.
        if (this.rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(eventName -> {
                        if (eventName.equals("refreshCalendar")) {
                            this.mutableLiveData.setValue(true);
                        }
                        if (eventName.equals("refreshDynamicList")) {
                            loadEventData(page);
                        }

                    }, throwable -> {
                    });
        }

    }

    @Override
    public void removeRxBus() {
        // Expects registerRxBus to have run first; the field is cleared afterwards so a later
        // register subscribes again.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;

    }
}
