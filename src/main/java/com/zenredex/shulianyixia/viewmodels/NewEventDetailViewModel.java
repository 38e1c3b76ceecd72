/*
 * Backs an event detail screen: it loads the event's header fields, its project and its chat
 * group, pages the event's dynamics into a list, and renders each dynamic with nested lists for
 * its content, likes and comments. loadData(long) has to run before the paging loadData, because
 * the paging request sends the eventId field that loadData(long) stores, which is 0 until then.
 * Like, unlike and comment actions from the popup menu each send one request and then call
 * loadDynamicDetail. That method fetches the single dynamic again and refreshes only its row. One
 * MediaPlayer field is shared by every voice row, and RxBus string events either reload the list
 * or close the screen.
 */
package com.zenredex.shulianyixia.viewmodels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.components.SpaceVerticalItemDecoration;
import com.zenredex.shulianyixia.databinding.ItemInformBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.EventDynamicEntity;
import com.zenredex.shulianyixia.entities.ImageEntity;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.MyMultipleItem;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.entities.ResponseData;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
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
import rx.schedulers.Schedulers;

public class NewEventDetailViewModel extends BaseViewModel {

    /**
     * Replaced on every QuickAdapter bind with a new vertical manager for that row's content list,
     * so after binding it holds the manager of the most recently bound row.
     */
    public LinearLayoutManager layoutManage;
    /**
     * Same pattern as layoutManage, for the horizontal likes list of the most recently bound row.
     */
    public LinearLayoutManager layoutManager2;
    /**
     * Same pattern again, for the vertical comment list of the most recently bound row.
     */
    public LinearLayoutManager layoutManager3;
    /**
     * Position of the dynamic last targeted by a like, unlike or comment. It is written before the
     * request; the reload response finds its row by dynamic id.
     */
    private int updateDynamicIndex;
    /**
     * Set by loadData(long) and sent by the paging loadData; it stays 0 until the first call.
     */
    private long eventId;
    private TextView time;//事件时间
    private TextView createBy;
    private TextView titles;
    private TextView finishStateExpand;
    /**
     * Built only after the project, chat group id and group name requests all succeed and the
     * group response contains groupName; otherwise it keeps its previous value, which starts as
     * null.
     */
    public ChatFriendEntity chatFriendEntity;
    /**
     * Parsed from the project response; its id is sent when the chat group for this project and
     * event is looked up.
     */
    public ProjectDetailEntity projectDetailEntity;
    /**
     * Keeps the last non-null projectId passed to the paging loadData, so the refreshDynamicList
     * event can repeat that request.
     */
    private Long projectId;

    /**
     * Renders one dynamic per row: author, time and score go into the bound layout, and three
     * nested RecyclerViews hold the content items, the liking users' avatars and the comments.
     * Each nested list gets a fresh adapter on every bind.
     */
    public class QuickAdapter extends BaseQuickAdapter<ProjectDynamicEntityViewModel, BaseViewHolder> {
        /**
         * Like the other two adapter fields, this is replaced on every bind, so it refers only to
         * the adapter of the most recently bound row.
         */
        public DynamicContentResponseAdapter dynamicContentResponseAdapter;
        public SupprotQuickAdapters supprotQuickAdapters;
        public CommentQuickAdapters commentQuickAdapters;

        QuickAdapter() {
            super(R.layout.item_inform);
        }

        @Override
        protected void convert(BaseViewHolder helper, final ProjectDynamicEntityViewModel item) {
            // DataBindingUtil.bind returns the binding already attached to a recycled item view,
            // or creates one the first time the view is bound.
            ItemInformBinding binding = DataBindingUtil.bind(helper.itemView);
            // Binds the item under BR.viewModel and applies it at once. The explicit
            // setText calls below then run after the binding pass and are not overwritten by a
            // later pending one.
            Objects.requireNonNull(binding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(binding).executePendingBindings();

            // Without an entity the row keeps only its data-bound values and the more-button
            // listener; no nested lists are set up.
            if (item != null && item.entity != null) {
                // Tapping the row, any content item or any comment opens the dynamic detail screen
                // for this dynamic's id.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        skipDynamicDetail(item.entity.getId());
                    }
                });
                // The avatar is circle-cropped and loaded only when its URL is non-empty.
                if (StringUtils.isNotEmpty(item.entity.getCreateByAvatar())) {
                    RequestOptions options = new RequestOptions();
                    options.circleCrop();
                    ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.userSculpture), item.entity.getCreateByAvatar(), options);
                }
                // The nickname is preferred; an empty nickname falls back to the plain name.
                if (StringUtils.isNotEmpty(item.entity.getCreateByNickName())) {
                    binding.userName.setText(item.entity.getCreateByNickName());
                } else {
                    binding.userName.setText(item.entity.getCreateByName());
                }
                // Authors without a tag get the placeholder text instead.
                if (StringUtils.isNotEmpty(item.entity.getCreateByTag())) {
                    binding.userProfession.setText(item.entity.getCreateByTag());
                } else {
                    binding.userProfession.setText("暂无");
                }
                // Time is written only for a positive timestamp, formatted by
                // DateUtil.getDateDetail with a null second argument.
                if (item.entity.getCreateTimeStamp() != null && item.entity.getCreateTimeStamp() > 0) {
                    binding.time.setText(DateUtil.getDateDetail(item.entity.getCreateTimeStamp(), null));
                }

                // The score badge shows a score of 85 as 85分, and it is hidden when the score is
                // null, zero or negative.
                if (item.entity.getTotalScore() != null && item.entity.getTotalScore() > 0) {
                    binding.itemInformScore.setVisibility(View.VISIBLE);
                    binding.itemInformScore.setText(item.entity.getTotalScore() + "分");
                } else {
                    binding.itemInformScore.setVisibility(View.GONE);
                }

                /*动态内容列表*/
                layoutManage = new LinearLayoutManager(getApplication());
                layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
                binding.dynamicRecyclerView.setLayoutManager(layoutManage);
                // A recycled view keeps its decorations, so one is added only when the view has
                // none; otherwise every rebind would stack another 1dp gap.
                if (binding.dynamicRecyclerView.getItemDecorationCount() == 0) {
                    binding.dynamicRecyclerView.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
                }
                // The adapter is created over this empty list and later receives the same list,
                // filled, through setNewData; when the dynamic has no content it stays empty.
                List<MyMultipleItem> list = new ArrayList<>();
                dynamicContentResponseAdapter = new DynamicContentResponseAdapter(list, item.entity.getId());
                dynamicContentResponseAdapter.setOnItemClickListener((adapter, view, position) -> {
                    skipDynamicDetail(item.entity.getId());
                });
                binding.dynamicRecyclerView.setAdapter(dynamicContentResponseAdapter);
                List<EventDynamicEntity.DescribeDynamicContentResponseListBean> dynamicContentResponseList = item.entity.getDynamicContentResponseList();
                if (CollectionUtils.isNotEmpty(dynamicContentResponseList)) {
                    List<MyMultipleItem> commonItem = new ArrayList<>();
                    List<EventDynamicEntity.DescribeDynamicContentResponseListBean> pictureItem = new ArrayList<>();
                    List<MyMultipleItem> videoItem = new ArrayList<>();
                    List<MyMultipleItem> voiceItem = new ArrayList<>();
                    // Text items (type 0) are counted first, so the single text row that is shown
                    // can end with an ellipsis when the dynamic has more than one.
                    int count = 0;
                    for (int i = 0; i < dynamicContentResponseList.size(); i++) {
                        if (dynamicContentResponseList.get(i).getContentType() == 0) {
                            count++;
                        }
                    }
                    dynamicContentResponseAdapter.setMoreText(count > 1);
                    // only the first text item is shown; images are grouped into one album item
                    for (int i = 0; i < dynamicContentResponseList.size(); i++) {
                        if (dynamicContentResponseList.get(i).getContentType() == 0) {
                            // count is zeroed after the first text item, so any later text items
                            // are skipped. Example: types 0,1,0,2,1 give a count of 2, which turns
                            // more-text on, and the rows become the first text, one album holding
                            // both pictures, and one video. Types other than 0 to 3 produce no
                            // row.
                            if (count > 0) {
                                commonItem.add(new MyMultipleItem(1, dynamicContentResponseList.get(i)));
                            }
                            count = 0;
                        } else if (dynamicContentResponseList.get(i).getContentType() == 1) {
                            pictureItem.add(dynamicContentResponseList.get(i));
                        } else if (dynamicContentResponseList.get(i).getContentType() == 2) {
                            videoItem.add(new MyMultipleItem(3, dynamicContentResponseList.get(i)));
                        } else if (dynamicContentResponseList.get(i).getContentType() == 3) {
                            voiceItem.add(new MyMultipleItem(4, dynamicContentResponseList.get(i)));
                        }
                    }
                    list.addAll(commonItem);
                    // The album row is added only when there are pictures. Rows are always ordered
                    // text, album, video, voice, whatever order the server used.
                    if (CollectionUtils.isNotEmpty(pictureItem)) {
                        list.add(new MyMultipleItem(2, pictureItem));
                    }
                    list.addAll(videoItem);
                    list.addAll(voiceItem);
                    dynamicContentResponseAdapter.setNewData(list);
                }
                /*点赞列表*/
                layoutManager2 = new LinearLayoutManager(getApplication());
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                binding.supportRecycleview.setLayoutManager(layoutManager2);
                SpaceVerticalItemDecoration horSpacingItemDecoration = new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1));
                if (binding.supportRecycleview.getItemDecorationCount() == 0) {
                    binding.supportRecycleview.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
                }
                supprotQuickAdapters = new SupprotQuickAdapters();
                binding.supportRecycleview.setAdapter(supprotQuickAdapters);
                // The likes block is shown only when the list has entries; a null or empty list
                // hides it.
                if (CollectionUtils.isNotEmpty(item.entity.getDynamicLikeRResponseList())) {
                    binding.itemInformLikeLl.setVisibility(item.entity.getDynamicLikeRResponseList().size() > 0 ? View.VISIBLE : View.GONE);
                    supprotQuickAdapters.replaceData(item.entity.getDynamicLikeRResponseList());
                } else {
                    binding.itemInformLikeLl.setVisibility(View.GONE);
                }
                /*评论列表*/
                layoutManager3 = new LinearLayoutManager(getApplication());
                layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
                binding.commentRcy.setLayoutManager(layoutManager3);
                if (binding.commentRcy.getItemDecorationCount() == 0) {
                    binding.commentRcy.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
                }
                commentQuickAdapters = new CommentQuickAdapters();
                commentQuickAdapters.setOnItemClickListener((adapter, view, position) -> {
                    skipDynamicDetail(item.entity.getId());
                });
                binding.commentRcy.setAdapter(commentQuickAdapters);
                // The comment block follows the same rule: it is visible only for a non-empty
                // comment list.
                if (CollectionUtils.isNotEmpty(item.entity.getDynamicCommentResponseList())) {
                    binding.itemInformCommentLl.setVisibility(item.entity.getDynamicCommentResponseList().size() > 0 ? View.VISIBLE : View.GONE);
                    commentQuickAdapters.replaceData(item.entity.getDynamicCommentResponseList());
                } else {
                    binding.itemInformCommentLl.setVisibility(View.GONE);
                }
            }
            // The position is looked up with indexOf when the button is clicked, not when the row
            // is bound. It is therefore the item's current index in the adapter data, without any
            // header offset.
            binding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMore(view, item, getData().indexOf(item));
                }
            });
        }
    }

    /**
     * Shows a dynamic's content as at most one text row and one album row, plus any video and
     * voice rows; view types 1 to 4 match the MyMultipleItem types that QuickAdapter creates.
     */
    public class DynamicContentResponseAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {
        public AlbumQuickAdapters albumQuickAdapters;
        public LinearLayoutManager layoutManager2;
        /**
         * Holds the id that QuickAdapter passes in, which is the dynamic's id; the album sends it
         * as the id extra when it opens the dynamic screen.
         */
        private long eventId;
        /**
         * True when the dynamic has more than one text item; the text row then ends with an
         * ellipsis.
         */
        private boolean isMoreText;

        public boolean isMoreText() {
            return isMoreText;
        }

        public void setMoreText(boolean moreText) {
            isMoreText = moreText;
        }

        public DynamicContentResponseAdapter(List<MyMultipleItem> data, long eventId) {
            super(data);
            addItemType(1, R.layout.item_richtext_text);
            addItemType(2, R.layout.item_richtext_image_new);
            addItemType(3, R.layout.item_richtext_video);
            addItemType(4, R.layout.item_richtext_voice);
            this.eventId = eventId;
        }

        @Override
        protected void convert(BaseViewHolder holder, MyMultipleItem item) {
            int itemViewType = holder.getItemViewType();
            switch (itemViewType) {
                case 1:
                    /*设置文本类型*/
                    ImageEntity imageEntity = item.getDescribeDynamicContentResponseListBean().getImageEntity();
                    if (imageEntity != null && !TextUtils.isEmpty(imageEntity.getText())) {
                        if (isMoreText()) {
                            holder.setText(R.id.content, imageEntity.getText() + "...");
                        } else {
                            holder.setText(R.id.content, imageEntity.getText());
                        }
                    }
                    break;
                case 2:
                    // The album uses a three-column grid; a new manager and a new adapter are
                    // created each time this row binds, and the adapter field holds the latest
                    // one.
                    layoutManager2 = new GridLayoutManager(getApplication(), 3);
                    RecyclerView rcy = holder.getView(R.id.myRecycleView);
                    rcy.setLayoutManager(layoutManager2);
                    albumQuickAdapters = new AlbumQuickAdapters();
                    albumQuickAdapters.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapters, View view, int i) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", eventId);
                            startActivity("/app/EventDynamicActivity", bundle);
                        }
                    });
                    // Lifting a finger anywhere on the grid also opens the dynamic screen.
                    // Returning false leaves the event unconsumed, so the grid still handles it
                    // itself.
                    rcy.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    break;
                                case MotionEvent.ACTION_UP:
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("id", eventId);
                                    startActivity("/app/EventDynamicActivity", bundle);
                                    break;
                                default:
                                    break;
                            }
                            return false;
                        }
                    });
                    rcy.setAdapter(albumQuickAdapters);
                    albumQuickAdapters.replaceData(item.getAblums());
                    break;
                case 3:
                    // Video rows show a cover that opens the player; voice rows make their
                    // duration text start or stop playback.
                    setDynamicVideo(item.getDescribeDynamicContentResponseListBean().getImageEntity(), holder.getView(R.id.aurora_iv_msgitem_cover));
                    break;
                case 4:
                    /*设置音频类型*/
                    setDynamicVoice(item.getDescribeDynamicContentResponseListBean().getImageEntity(), holder.getView(R.id.aurora_tv_msgitem_message), holder.getView(R.id.aurora_iv_msgitem_voice_anim));
                    break;
            }
        }
    }

    /**
     * Album cells load each picture with rounded corners from the attachment host plus the item's
     * relative URL; items without a URL load nothing.
     */
    public class AlbumQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DescribeDynamicContentResponseListBean, BaseViewHolder> {
        AlbumQuickAdapters() {
            super(R.layout.item_album_inner);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventDynamicEntity.DescribeDynamicContentResponseListBean item) {
            if (item.getImageEntity() != null && !TextUtils.isEmpty(item.getImageEntity().getUrl())) {
                ImageView imageView = helper.getView(R.id.albumIv);
                ImageLoaderUtils.loadCornerImage(getApplication(), imageView, "http://attachments.example" + item.getImageEntity().getUrl());
            }
        }
    }

    /**
     * Shows liking users only as circle-cropped avatars, loaded when the avatar URL is non-empty.
     */
    public class SupprotQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DynamicLikeRResponseListBean, BaseViewHolder> {
        SupprotQuickAdapters() {
            super(R.layout.item_calendar_dynamic_support);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper, EventDynamicEntity.DynamicLikeRResponseListBean item) {
            if (StringUtils.isNotEmpty(item.getUserAvatar())) {
                RequestOptions options = new RequestOptions();
                options.circleCrop();
                ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.productIv), item.getUserAvatar(), options);
            }
        }
    }

    /**
     * Comment rows show the avatar, the nickname (falling back to the user name), the comment text
     * in the userProfession view, and the time when its timestamp is positive.
     */
    public class CommentQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DynamicCommentResponseListBean, BaseViewHolder> {
        CommentQuickAdapters() {
            super(R.layout.item_scheduledynamic_mark);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper, EventDynamicEntity.DynamicCommentResponseListBean item) {
            if (StringUtils.isNotEmpty(item.getUserAvatar())) {
                RequestOptions options = new RequestOptions();
                options.circleCrop();
                ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.userSculpture), item.getUserAvatar(), options);
            }
            if (StringUtils.isNotEmpty(item.getUserNickName())) {
                helper.setText(R.id.userName, item.getUserNickName());
            } else {
                helper.setText(R.id.userName, item.getUserName());
            }
            if (StringUtils.isNotEmpty(item.getComment())) {
                helper.setText(R.id.userProfession, item.getComment());
            }
            if (item.getCreateTimeStamp() != null && item.getCreateTimeStamp() > 0) {
                helper.setText(R.id.time, DateUtil.getDateDetail(item.getCreateTimeStamp(), null));
            }
        }
    }

    public QuickAdapter adapter;
    /**
     * totalCount holds the server's page count and currentCount the last page requested; the
     * constructor sets both to 1.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * The page that the refreshDynamicList event requests again.
     */
    public int page = 1;
    /**
     * Receives observableList itself after each page, so observers see the rows of all loaded
     * pages together.
     */
    public MutableLiveData<ArrayList<ProjectDynamicEntityViewModel>> totalData = new MutableLiveData<>();
    /**
     * Cleared when page 1 is requested and appended to on every other page.
     */
    public ArrayList<ProjectDynamicEntityViewModel> observableList = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Holds the dynamic chosen from the popup's comment button. comment() reads its entity, so it
     * must be set before comment() runs.
     */
    public MutableLiveData<ProjectDynamicEntityViewModel> showPop = new MutableLiveData<>();

    /**
     * Created on the first showMore call and reused after that; its measured width and height are
     * cached in the next two fields for positioning.
     */
    private PopupWindow mMorePopupWindow;
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * The popup's comment view, looked up again on each showMore call.
     */
    public TextView comment;

    /**
     * Receives the event parsed from the event detail response; the project LiveData receives the
     * parsed project.
     */
    public MutableLiveData<MineEventEntity> mineEventEntityMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<ProjectDetailEntity> projectDetailEntityMutableLiveData = new MutableLiveData<>();

    /**
     * Inflates the head layout once and keeps its time, creator, title and state views, which
     * loadData(long) fills later.
     */
    public NewEventDetailViewModel(Application application) {
        super(application);
        totalCount.setValue(page);
        currentCount.setValue(page);
        View headView = LayoutInflater.from(getApplication()).inflate(R.layout.layout_head_neweventdetail, null);
        time = headView.findViewById(R.id.time);
        createBy = headView.findViewById(R.id.createBy);
        titles = headView.findViewById(R.id.titles);
        finishStateExpand = headView.findViewById(R.id.finishStateExpand);
        adapter = new QuickAdapter();
        layoutManager = new LinearLayoutManager(getApplication());

    }

    /**
     * Runs four requests in a chain, each started from the previous one's response: the event
     * detail, its project, the chat group id for that project and event, and then the group's
     * name.
     */
    public void loadData(long eventId) {
        /*根据事件id访问当前事件*/
        this.eventId = eventId;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", eventId);
        RetrofitUtil.getInstance().describeEventDetail(paramMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response != null && response.getData() != null) {
                    JSONObject eventDetail = response.getData();
                    if (eventDetail != null) {
                        Gson gson = new Gson();
                        MineEventEntity mineEventEntity = gson.fromJson(eventDetail.toJSONString(), MineEventEntity.class);
                        mineEventEntityMutableLiveData.postValue(mineEventEntity);
                        // The time range is written only when both the start and end timestamps
                        // format to non-empty text; it is shown as start-end.
                        if (StringUtils.isNotEmpty(DateUtil.getDateDetail(mineEventEntity.getStartTimeStamp(), null)) && StringUtils.isNotEmpty(DateUtil.getDateDetail(mineEventEntity.getEndTimeStamp(), null))) {
                            time.setText(DateUtil.getDateDetail(mineEventEntity.getStartTimeStamp(), null) + "-" + DateUtil.getDateDetail(mineEventEntity.getEndTimeStamp(), null));
                        }
                        titles.setText("" + mineEventEntity.getTitle());
                        // States 0, 1 and 2 map to the unfinished, finished and delayed labels;
                        // any other value leaves the previous text.
                        if (mineEventEntity.getState() == 0) {
                            finishStateExpand.setText("未完成");
                        } else if (mineEventEntity.getState() == 1) {
                            finishStateExpand.setText("已完成");
                        } else if (mineEventEntity.getState() == 2) {
                            finishStateExpand.setText("延时");
                        }
                        if (StringUtils.isNotEmpty(DateUtil.getDateDetail(mineEventEntity.getCreateTimeStamp(), null))) {
                            // The creator line is the formatted creation time, the creator's
                            // nickname and a created label, separated by spaces.
                            createBy.setText(DateUtil.getDateDetail(mineEventEntity.getCreateTimeStamp(), null) + " " + mineEventEntity.getCreateByNickName() + " 创建");
                        }
                        /*请求事件所属项目信息*/
                        Map<String, Object> paramMap = new HashMap<>();
                        // The project is looked up by the projectId from the event detail, not by
                        // the projectId field.
                        paramMap.put("id", mineEventEntity.getProjectId());
                        RetrofitUtil.getInstance().DescribeProjectById(paramMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onNext(BaseResponse<JSONObject> response) {
                                if (response != null && response.getData() != null) {
                                    JSONObject projectDetail = response.getData();
                                    if (projectDetail != null) {
                                        Gson gson = new Gson();
                                        projectDetailEntity = gson.fromJson(projectDetail.toJSONString(), ProjectDetailEntity.class);
                                        projectDetailEntityMutableLiveData.postValue(projectDetailEntity);
                                        /*查找当前事件所属项目-所属群组id根据projectId和projectEventId*/
                                        Map<String, Object> map = new HashMap<>();
                                        // distinctToken is a fresh random UUID with its four
                                        // hyphens removed, leaving 32 hex characters, so each
                                        // lookup sends a different token.
                                        map.put("distinctToken", UUID.randomUUID().toString().replaceAll("-", ""));
                                        map.put("projectEventId", eventId);
                                        map.put("projectId", projectDetailEntity.getId());
                                        RetrofitUtil.getInstance().DescribeProjectChatGroupIdByProjectIdAndProjectEventId(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<JSONObject> response) {
                                                if (response.getData() != null) {
                                                    JSONObject data = response.getData();
                                                    // Without a chatGroupId key the chain stops here and
                                                    // chatFriendEntity is left unchanged.
                                                    if (data.containsKey("chatGroupId")) {
                                                        Long chatGroupId = data.getLong("chatGroupId");
                                                        Map<String, Object> paramMap = new HashMap<>();
                                                        paramMap.put("groupId", chatGroupId);
                                                        RetrofitUtil.getInstance().describeGroupById(paramMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                            @Override
                                                            public void onNext(BaseResponse<JSONObject> response) {
                                                                if (response.getData() != null) {
                                                                    JSONObject data = response.getData();
                                                                    if (data.containsKey("groupName")) {
                                                                        String nickName = data.getString("groupName");
                                                                        // The group id becomes the friend id and the group
                                                                        // name the nickname, and the current eventId is
                                                                        // attached.
                                                                        chatFriendEntity = new ChatFriendEntity();
                                                                        chatFriendEntity.setFriendId(chatGroupId);
                                                                        chatFriendEntity.setNickname(nickName);
                                                                        chatFriendEntity.setEventId(eventId);
                                                                    }
                                                                }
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
                            }
                        });
                    }
                }
            }
        });
    }

    ///获取动态列表
    public void loadData(int indexPage, Long projectId) {
        // Requests one page of 10 dynamics for the stored eventId. A null projectId leaves the
        // field unchanged, but the request still sends the argument, which may be null.
        if (projectId != null) {
            this.projectId = projectId;
        }
        // Page 1 resets the shown page and empties the list before the request, so a refresh does
        // not keep rows from earlier pages.
        if (indexPage == 1) {
            currentCount.postValue(indexPage);
            observableList.clear();
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page.current", indexPage);
        paramMap.put("page.size", 10);
        paramMap.put("eventId", eventId);
        paramMap.put("projectId", projectId);
        RetrofitUtil.getInstance().describeEventDynamicPageByEventId(paramMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response != null && response.getData() != null) {
                    JSONObject recordsJO = response.getData();
                    // The server's pages value becomes totalCount; getIntValue gives 0 when the
                    // key is absent.
                    currentCount.postValue(indexPage);
                    totalCount.postValue(recordsJO.getIntValue("pages"));
                    if (recordsJO.containsKey("records")) {
                        JSONArray jsonArray = recordsJO.getJSONArray("records");
                        if (CollectionUtils.isNotEmpty(jsonArray)) {
                            Gson gson = new Gson();
                            List<EventDynamicEntity> eventDynamicEntitys = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<EventDynamicEntity>>() {
                            }.getType());
                            if (CollectionUtils.isNotEmpty(eventDynamicEntitys)) {
                                for (int i = 0; i < eventDynamicEntitys.size(); i++) {
                                    // Each entity is wrapped, in server order, in an item view
                                    // model that holds a reference to this view model.
                                    ProjectDynamicEntityViewModel itemViewModel = new ProjectDynamicEntityViewModel(NewEventDetailViewModel.this, eventDynamicEntitys.get(i));
                                    observableList.add(itemViewModel);
                                }
                                // Posted only when the page has records; an empty page leaves
                                // totalData unchanged.
                                totalData.postValue(observableList);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the dynamic screen with the given id in the id extra; the row, content and comment
     * clicks all go through here.
     */
    public void skipDynamicDetail(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        startActivity("/app/EventDynamicActivity", bundle);
    }

    /*设置视频消息的封面和点击播放*/
    private void setDynamicVideo(ImageEntity imageEntity, RoundImageView cover) {
        if (imageEntity == null) {
            return;
        }
        // A video needs both a file URL and a thumbnail; without either, the cover gets no image
        // and no click listener.
        if (TextUtils.isEmpty(imageEntity.getUrl()) || TextUtils.isEmpty(imageEntity.getVideoThumbnail())) {
            return;
        }
        String imagePath = "http://attachments.example" + imageEntity.getVideoThumbnail();
        ImageLoaderUtils.loadImage(getApplication(), cover, imagePath, null);
        // Tapping the cover opens the video player with the full attachment URL of the file.
        cover.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("VIDEO_PATH", "http://attachments.example" + imageEntity.getUrl());
            startActivity("/app/VideoActivity2", bundle);
        });
    }

    private void setDynamicVoice(ImageEntity imageEntity, TextView tvDuration, ImageView audioVoice) {
        if (null == imageEntity) {
            return;
        }
        // Taps toggle the shared player. While any voice is playing, a tap on any voice row stops
        // it instead of starting this row's audio; the next tap then starts this row.
        if (!TextUtils.isEmpty(imageEntity.getUrl())) {
            String voiceUrl;
            voiceUrl = "http://attachments.example" + imageEntity.getUrl();
            tvDuration.setOnClickListener(v -> {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    stopPlayVoice();
                } else {
                    startPlayVoice(voiceUrl, audioVoice);
                }
            });
        }
    }

    /**
     * One player serves all voice rows. It is null after completion, stop, failure or clearing,
     * and it is created again on the next start.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The animation of the row that started the current playback, taken from that row's icon
     * background.
     */
    private AnimationDrawable mVoiceAnimation;

    /**
     * Stops any playback that is already running, then resets the player, sets the new source and
     * prepares it asynchronously; sound and animation start only when preparation completes.
     */
    public void startPlayVoice(String voicePath, ImageView audioVoice) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mVoiceAnimation.stop();
        }
        // The icon's background must be an AnimationDrawable, or this cast throws.
        mVoiceAnimation = (AnimationDrawable) audioVoice.getBackground();

        try {
            // reset returns a reused player to its idle state, which setDataSource requires.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(voicePath);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(mp -> {
                mVoiceAnimation.start();
                if (!mp.isPlaying()) {
                    mp.start();
                }
            });

            // When the clip ends, the player is released and cleared, so the next start builds a
            // new one.
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                mVoiceAnimation.stop();
                //播放完毕后释放 MediaPlayer 所占用的资源
                mMediaPlayer.release();
                mMediaPlayer = null;
            });
        } catch (IOException e) {
            // If the source cannot be set, the player is released, cleared and a playback-failed
            // toast is shown.
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            showToast("语音播放失败");
        }

    }

    /**
     * Only a playing player is stopped and released; a player that is not playing is left as it
     * is.
     */
    public void stopPlayVoice() {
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
        // Releases the player when the view model is cleared, so its native resources do not
        // outlive the screen.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Builds a thumbnail path by inserting _200*200 before the extension, for example pic/a.jpg
     * becomes pic/a_200*200.jpg; empty paths and paths without a dot are returned unchanged.
     */
    public String getSamllPic(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String[] split = path.split("\\.");
        if (split.length <= 1) {
            return path;
        }
        return split[0] + "_200*200." + split[1];
    }

    /**
     * Shows the like and comment popup beside the given row's more button, or hides it if it is
     * already showing.
     */
    private void showMore(View view, ProjectDynamicEntityViewModel dynamicItem, int position) {
        if (mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With outside touches enabled, a background lets a touch outside the popup dismiss
            // it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            // Measuring with zero specs gives the content's natural size. It is cached here
            // because the popup is built only once.
            contentView.measure(0, 0);
            mShowMorePopupWindowWidth = contentView.getMeasuredWidth();
            mShowMorePopupWindowHeight = contentView.getMeasuredHeight();
        }
        View contentView = mMorePopupWindow.getContentView();
        TextView like = contentView.findViewById(R.id.like);
        // The like button reads 赞 when the current user has no like on this dynamic and 取消 when a
        // like of theirs exists.
        if (TextUtils.isEmpty(judgeHaveLike(dynamicItem))) {
            like.setText("赞");
        } else {
            like.setText("取消");
        }
        comment = contentView.findViewById(R.id.comment);
        // Listeners are replaced on each call, so they act on the item and position of the row
        // that last opened the popup.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like state is checked again at click time: with no like, a new one is
                // created; otherwise the user's like record is deleted by its id.
                if (TextUtils.isEmpty(judgeHaveLike(dynamicItem))) {
                    like(dynamicItem.entity.getId(), position);
                } else {
                    requestDeleteMyLike(dynamicItem.entity.getId(), judgeHaveLike(dynamicItem), position);
                }
                mMorePopupWindow.dismiss();
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position and item are stored here because comment() later reads the target
                // dynamic from showPop and reloads it.
                updateDynamicIndex = position;
                showPop.setValue(dynamicItem);
                mMorePopupWindow.dismiss();
            }
        });

        // A second tap while the popup is visible closes it instead of moving it.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int vHeight = view.getHeight();
            // The x offset puts the popup's right edge at the anchor's left edge, and the y offset
            // centres it vertically on the anchor. For example, a 40px popup and a 30px anchor
            // give an offset of minus 35px from the anchor's bottom, so both centres sit 15px
            // above that bottom.
            mMorePopupWindow.showAsDropDown(view, -mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight + vHeight) / 2);
        }
    }

    /*点赞*/
    public void like(long id, int position) {
        // The index is stored before the request; the reload after success finds the row by id.
        updateDynamicIndex = position;
        // Sends the dynamic id and the logged-in user's id; a response then triggers a fetch of
        // that dynamic to show the new like.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("dynamicId", id);
        paramMap.put("userId", Constant.userVO.getUserId());
        RetrofitUtil.getInstance().createDynamicLike(paramMap, new BaseSubscriber<BaseResponse<ResponseData<Integer>>>() {
            @Override
            public void onNext(BaseResponse<ResponseData<Integer>> responseBody) {
                super.onNext(responseBody);
                loadDynamicDetail(id);
            }
        });
    }

    /*取消赞*/
    public void requestDeleteMyLike(long id, String likeId, int position) {
        // Deletes by the like record's id; the dynamic id is used only to fetch the row again
        // afterwards.
        updateDynamicIndex = position;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", likeId);
        RetrofitUtil.getInstance().deleteDynamicLike(paramMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> o) {
                super.onNext(o);
                loadDynamicDetail(id);
            }
        });
    }

    /**
     * Returns the current user's like id as a string, or null when the like list is null or has no
     * entry from that user. Example: likes by users 5 and 7 with ids 90 and 91 give "91" for user
     * 7.
     */
    public String judgeHaveLike(ProjectDynamicEntityViewModel item) {
        List<EventDynamicEntity.DynamicLikeRResponseListBean> dynamicLikeRResponseList = item.entity.getDynamicLikeRResponseList();
        if (dynamicLikeRResponseList == null) {
            return null;
        }
        for (int i = 0; i < dynamicLikeRResponseList.size(); i++) {
            EventDynamicEntity.DynamicLikeRResponseListBean like = dynamicLikeRResponseList.get(i);
            if (like.getUserId().longValue() == Constant.userVO.getUserId()) {
                return like.getId() + "";
            }
        }
        return null;
    }

    /*评论*/
    public void comment(EditText send_edt, String content) {
        // Empty content shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }
        // The target dynamic comes from showPop, which the popup's comment button sets; the
        // dynamic's creator is sent as the replied user.
        Long id = showPop.getValue().entity.getId();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("dynamicId", id);
        paramMap.put("userId", Constant.userVO.getUserId());//获取当前登陆的用户id
        paramMap.put("comment", content);
        paramMap.put("repliedUserId", showPop.getValue().entity.getCreateBy());
        RetrofitUtil.getInstance().createDynamicComment(paramMap, new BaseSubscriber<BaseResponse<ResponseData<Long>>>() {
            @Override
            public void onNext(BaseResponse<ResponseData<Long>> responseBody) {
                super.onNext(responseBody);
                // The input is cleared in onNext, once a response arrives, and then the row is
                // fetched again.
                send_edt.setText("");
                loadDynamicDetail(id);
            }
        });
    }

    private Subscription rxSubscription;

    @Override
    public void registerRxBus() {
        // The null check stops repeated registration from adding a second subscription.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // refreshDynamicList repeats the page request with the page field and the
                        // stored projectId, finishNewEventDetail closes the screen, and any other
                        // string is ignored.
                        if (s.equals("refreshDynamicList")) {
                            loadData(page, projectId);
                        } else if (s.equals("finishNewEventDetail")) {
                            finish();
                        }
                    }, throwable -> {
                    });
        }
    }

    @Override
    public void removeRxBus() {
        // Unsubscribes and clears the field, so a later registerRxBus call subscribes again.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }

    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(
            new BindingConsumer<Integer>() {
                @Override
                public void call(Integer integer) {
                }
            });

    /**
     * Fetches one dynamic and replaces only the entity of the row with that id, then notifies that
     * single row instead of reloading the whole list.
     */
    private void loadDynamicDetail(long id) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("id", id);
        RetrofitUtil.getInstance().describeEventDynamicDetail(paramMap, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response == null) {
                    return;
                }
                if (response.getData() != null) {
                    JSONObject infoDetail = response.getData();
                    if (infoDetail != null) {
                        Gson gson = new Gson();
                        EventDynamicEntity informationDetail = gson.fromJson(infoDetail.toJSONString(), EventDynamicEntity.class);
                        // The row is found by dynamic id, so overlapping requests each update
                        // their own row.
                        List<ProjectDynamicEntityViewModel> data = adapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            // Rows without an entity are skipped; Objects.equals compares the
                            // boxed ids, so a null entity id does not match.
                            if (data.get(i).entity != null && Objects.equals(data.get(i).entity.getId(), id)) {
                                data.get(i).setEntity(informationDetail);
                                // The data index plus the header count gives the adapter position,
                                // so index 2 with one header refreshes position 3; when no row
                                // matches, nothing is updated.
                                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

}
