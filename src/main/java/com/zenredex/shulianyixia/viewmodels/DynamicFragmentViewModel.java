/*
 * Loads a project's event dynamics from the server one page at a time, wraps each record in an
 * item view model and binds every record into a feed card with nested lists for its content, its
 * likes and its comments. loadData appends each page to observableList and posts that list through
 * totalData, while currentCount and totalCount carry the page just loaded and the server's page
 * count. Each card's more button opens one shared popup: its like action posts a like, and its
 * comment action publishes the item through showPop, which comment later reads back. A like, a
 * comment or a "refreshDynamicList" bus message each reload the stored page for the stored
 * projectId. A single MediaPlayer is shared by every voice row and is released on stop, on
 * completion, on failure or in onCleared.
 */
package com.zenredex.shulianyixia.viewmodels;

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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jiguang.imui.view.RoundImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseViewModel;
import com.zenredex.shulianyixia.binding.command.BindingCommand;
import com.zenredex.shulianyixia.binding.command.BindingConsumer;
import com.zenredex.shulianyixia.components.SpaceVerticalItemDecoration;
import com.zenredex.shulianyixia.databinding.ItemInformBinding;
import com.zenredex.shulianyixia.entities.EventDynamicEntity;
import com.zenredex.shulianyixia.entities.ImageEntity;
import com.zenredex.shulianyixia.entities.MyMultipleItem;
import com.zenredex.shulianyixia.entities.ResponseData;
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
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * ViewModel behind the dynamics feed; it holds the paging state, the card adapter and its nested
 * adapters, the shared more popup and the shared voice player.
 */
public class DynamicFragmentViewModel extends BaseViewModel {
    /**
     * Built once in the constructor with an empty view, so an empty feed shows the empty layout
     * instead of a blank list.
     */
    public QuickAdapter adapter;
    /**
     * Seeded with page (1) by the constructor, then replaced by the server's "pages" value after
     * each successful response.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    /**
     * The page number of the last response that carried data, posted alongside totalCount.
     */
    public MutableLiveData<Integer> currentCount = new MutableLiveData<>();
    /**
     * Nothing in this class changes page, so reloads after a like, a comment or a bus message all
     * request this same page number.
     */
    public int page = 1;//页
    /**
     * layoutManage, layoutManager2 and layoutManager3 are reassigned on every card bind, so each
     * holds only the manager of the card bound most recently.
     */
    public LinearLayoutManager layoutManage;
    public LinearLayoutManager layoutManager2;
    public LinearLayoutManager layoutManager3;
    public LinearLayoutManager layoutManager;

    /**
     * Every post hands over the same observableList instance, so observers receive the whole
     * accumulated feed, not just the newest page.
     */
    public MutableLiveData<ArrayList<ProjectDynamicEntityViewModel>> totalData = new MutableLiveData<>();//总数据
    /**
     * Accumulates cards across pages; it is emptied only when loadData is asked for page 1.
     */
    public ArrayList<ProjectDynamicEntityViewModel> observableList = new ArrayList<>();

    /**
     * Remembers the last non-null projectId passed to loadData so that later reloads can reuse it.
     */
    private Long projectId;
    /**
     * Set to the card whose comment action was tapped in the popup; comment() reads the target
     * dynamic and its author from here.
     */
    public MutableLiveData<ProjectDynamicEntityViewModel> showPop = new MutableLiveData<>();
    public BindingCommand<Integer> onItemClickCommand = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {

        }
    });

    /**
     * Requests one page of dynamics and appends the returned records to observableList. The
     * request always uses the projectId argument as given, while the field is updated only when
     * that argument is non-null.
     */
    public void loadData(int page, Long projectId) {
        if (projectId != null) {
            this.projectId = projectId;
        }
        // The list is cleared before the request goes out, so after a page-1 reload it holds only
        // the new response.
        if (page == 1) {
            observableList.clear();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page.current", page);
        // Asks for 10 records per page.
        params.put("page.size", 10);
        params.put("projectId", projectId);
        RetrofitUtil.getInstance().describeEventDynamicPageByProjectId(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                // A null response or null data leaves the counts and the list untouched.
                if (jsonObjectBaseResponse != null && jsonObjectBaseResponse.getData() != null) {
                    JSONObject jsonObject = jsonObjectBaseResponse.getData();
                    LogUtil.Log("测试总页数======", jsonObject.toJSONString());
                    // postValue may be called from any thread, because the callback thread is
                    // decided by the subscriber.
                    currentCount.postValue(page);
                    // fastjson's getIntValue yields 0 when "pages" is absent, so totalCount
                    // becomes 0 in that case.
                    totalCount.postValue(jsonObject.getIntValue("pages"));
                    LogUtil.Log("测试总页数", jsonObject.getIntValue("pages") + "");
                    if (jsonObject.containsKey("records")) {
                        JSONArray dynamicArr = jsonObject.getJSONArray("records");
                        if (CollectionUtils.isNotEmpty(dynamicArr)) {
                            // The fastjson array is serialized back to a JSON string and parsed by
                            // Gson into typed entities.
                            Gson gson = new Gson();
                            List<EventDynamicEntity> dynamicList = gson.fromJson(dynamicArr.toJSONString(), new TypeToken<List<EventDynamicEntity>>() {
                            }.getType());
                            // An empty page adds nothing and posts nothing, so observers see only
                            // the count updates.
                            if (CollectionUtils.isNotEmpty(dynamicList)) {
                                for (int i = 0; i < dynamicList.size(); i++) {
                                    // Each card keeps a reference to this ViewModel so that its
                                    // bindings can reach shared state.
                                    ProjectDynamicEntityViewModel projectDynamicEntityViewModel = new ProjectDynamicEntityViewModel(DynamicFragmentViewModel.this, dynamicList.get(i));
                                    observableList.add(projectDynamicEntityViewModel);
                                }
                                LogUtil.Log("测试事件加载", dynamicList.size() + "");
                                totalData.postValue(observableList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Binds one dynamic card. On every bind it builds fresh nested adapters for the card's rich
     * content, its likes and its comments.
     */
    public class QuickAdapter extends BaseQuickAdapter<ProjectDynamicEntityViewModel, BaseViewHolder> {
        /**
         * These three fields are overwritten on each bind, so they refer to the adapters of the
         * card bound most recently.
         */
        public SupprotQuickAdapters supprotQuickAdapters;

        public CommentQuickAdapters commentQuickAdapters;
        public DynamicContentResponseAdapter dynamicContentResponseAdapter;

        QuickAdapter() {
            super(R.layout.item_inform);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectDynamicEntityViewModel item) {
            // The item layout must be a data-binding layout, or requireNonNull throws here;
            // binding the variable and executing the pending bindings at once keeps the card from
            // showing stale values.
            ItemInformBinding itemBinding = DataBindingUtil.bind(helper.itemView);
            Objects.requireNonNull(itemBinding).setVariable(BR.viewModel, item);
            Objects.requireNonNull(itemBinding).executePendingBindings();
            // Without an item or an entity, only the more button listener below is attached.
            if (item != null && item.entity != null) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The entity id is passed under "id" to the detail route.
                        bundle.putLong("id", item.entity.getId());
                        startActivity("/app/EventDynamicActivity", bundle);
                    }
                });

                if (StringUtils.isNotEmpty(item.entity.getCreateByAvatar())) {
                    RequestOptions options = new RequestOptions().circleCrop();
                    // The avatar is loaded circle-cropped, and only when the URL is non-empty.
                    ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.userSculpture), item.entity.getCreateByAvatar(), options);
                }
                // The nickname is preferred, and the plain name is the fallback.
                if (StringUtils.isNotEmpty(item.entity.getCreateByNickName())) {
                    itemBinding.userName.setText(item.entity.getCreateByNickName());
                } else {
                    itemBinding.userName.setText(item.entity.getCreateByName());
                }
                // The tag is shown when present; otherwise the fixed placeholder text is shown.
                if (StringUtils.isNotEmpty(item.entity.getCreateByTag())) {
                    itemBinding.userProfession.setText(item.entity.getCreateByTag());
                } else {
                    itemBinding.userProfession.setText("暂无");
                }
                // The time is set only for a positive timestamp.
                if (item.entity.getCreateTimeStamp() != null && item.entity.getCreateTimeStamp()>0) {
                    itemBinding.time.setText(DateUtil.getDateDetail(item.entity.getCreateTimeStamp(), null));
                }
                // A positive score is shown with the unit character appended (85 shows as 85
                // followed by the unit); zero or null hides the view.
                if (item.entity.getTotalScore() != null && item.entity.getTotalScore() > 0) {
                    itemBinding.itemInformScore.setVisibility(View.VISIBLE);
                    itemBinding.itemInformScore.setText(item.entity.getTotalScore() + "分");
                } else {
                    itemBinding.itemInformScore.setVisibility(View.GONE);
                }
                // A LayoutManager can be attached to only one RecyclerView, so every bind creates
                // a new one for this card's content list.
                layoutManage = new LinearLayoutManager(getApplication());
                layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
                itemBinding.dynamicRecyclerView.setLayoutManager(layoutManage);
                // Recycled cards already carry the 1dp spacer, and this check keeps spacers from
                // stacking up on each rebind.
                if (itemBinding.dynamicRecyclerView.getItemDecorationCount() == 0) {
                    itemBinding.dynamicRecyclerView.addItemDecoration(
                            new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
                }
                // The adapter is attached with an empty list first, so a card with no content
                // items shows no rows instead of the rows from its previous binding.
                List<MyMultipleItem> dynamicData = new ArrayList<>();
                dynamicContentResponseAdapter = new DynamicContentResponseAdapter(dynamicData, item.entity.getId());
                itemBinding.dynamicRecyclerView.setAdapter(dynamicContentResponseAdapter);
                if (CollectionUtils.isNotEmpty(item.entity.getDynamicContentResponseList())) {
                    List<MyMultipleItem> textList = new ArrayList<>();
                    List<EventDynamicEntity.DescribeDynamicContentResponseListBean> imageList = new ArrayList<>();
                    List<MyMultipleItem> videoList = new ArrayList<>();
                    List<MyMultipleItem> voiceList = new ArrayList<>();
                    // Content types are sorted into view types: 0 becomes text (1), 1 is collected
                    // as an image, 2 becomes video (3) and 3 becomes voice (4). Any other content
                    // type is dropped.
                    for (int i = 0; i < item.entity.getDynamicContentResponseList().size(); i++) {
                        if (item.entity.getDynamicContentResponseList().get(i).getContentType() == 0) {
                            EventDynamicEntity.DescribeDynamicContentResponseListBean textBean = item.entity.getDynamicContentResponseList().get(i);
                            textList.add(new MyMultipleItem(1, textBean));
                        } else if (item.entity.getDynamicContentResponseList().get(i).getContentType() == 1) {
                            imageList.add(item.entity.getDynamicContentResponseList().get(i));
                        } else if (item.entity.getDynamicContentResponseList().get(i).getContentType() == 2) {
                            EventDynamicEntity.DescribeDynamicContentResponseListBean videoBean = item.entity.getDynamicContentResponseList().get(i);
                            videoList.add(new MyMultipleItem(3, videoBean));
                        } else if (item.entity.getDynamicContentResponseList().get(i).getContentType() == 3) {
                            EventDynamicEntity.DescribeDynamicContentResponseListBean voiceBean = item.entity.getDynamicContentResponseList().get(i);
                            voiceList.add(new MyMultipleItem(4, voiceBean));
                        }
                    }
                    // Display order is fixed, whatever the server order: all texts, then one album
                    // row holding every image, then videos, then voices. For example [image, text,
                    // voice, image] becomes text, album of 2, voice. With no images there is no
                    // album row.
                    dynamicData.addAll(textList);
                    if (CollectionUtils.isNotEmpty(imageList)) {
                        dynamicData.add(new MyMultipleItem(2, imageList));
                    }
                    dynamicData.addAll(videoList);
                    dynamicData.addAll(voiceList);

                    LogUtil.Log("测试富文本数据", dynamicData.size() + "===" + item.entity.getId() + "===" + textList.size() + "===" + imageList.size() + "===" + videoList.size() + "===" + voiceList.size());
                    // The filled list is the same instance the adapter was created with, handed
                    // over again to refresh the rows.
                    dynamicContentResponseAdapter.setNewData(dynamicData);
                }
                // The likes strip scrolls horizontally.
                layoutManager2 = new LinearLayoutManager(getApplication());
                layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                itemBinding.supportRecycleview.setLayoutManager(layoutManager2);
                SpaceVerticalItemDecoration spaceVerticalItemDecoration = new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1));
                if (itemBinding.supportRecycleview.getItemDecorationCount() == 0) {
                    itemBinding.supportRecycleview.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
                }
                // Fresh likes adapter for this card.
                supprotQuickAdapters = new SupprotQuickAdapters();
                itemBinding.supportRecycleview.setAdapter(supprotQuickAdapters);
                // The likes section is visible only when the dynamic has at least one like.
                if (CollectionUtils.isNotEmpty(item.entity.getDynamicLikeRResponseList())) {
                    itemBinding.itemInformLikeLl.setVisibility(item.entity.getDynamicLikeRResponseList().size() > 0 ? View.VISIBLE : View.GONE);
                    supprotQuickAdapters.replaceData(item.entity.getDynamicLikeRResponseList());
                } else {
                    itemBinding.itemInformLikeLl.setVisibility(View.GONE);
                }

                // The comments list is vertical, with a 1dp spacer added once per recycled view.
                layoutManager3 = new LinearLayoutManager(getApplication());
                layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
                itemBinding.commentRcy.setLayoutManager(layoutManager3);
                if (itemBinding.commentRcy.getItemDecorationCount() == 0) {
                    itemBinding.commentRcy.addItemDecoration(
                            new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
                }
                commentQuickAdapters = new CommentQuickAdapters();
                itemBinding.commentRcy.setAdapter(commentQuickAdapters);
                // The comments section is visible only when at least one comment exists.
                if (CollectionUtils.isNotEmpty(item.entity.getDynamicCommentResponseList())) {
                    itemBinding.itemInformCommentLl.setVisibility(item.entity.getDynamicCommentResponseList().size() > 0 ? View.VISIBLE : View.GONE);
                    commentQuickAdapters.replaceData(item.entity.getDynamicCommentResponseList());
                } else {
                    itemBinding.itemInformCommentLl.setVisibility(View.GONE);
                }
            }

            // This listener is attached even when the item or entity is null.
            itemBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMore(view, item);
                }
            });
        }
    }

    /**
     * Shows each liker's avatar, circle-cropped, in the horizontal likes strip.
     */
    public class SupprotQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DynamicLikeRResponseListBean, BaseViewHolder> {
        SupprotQuickAdapters() {
            super(R.layout.item_calendar_dynamic_support);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EventDynamicEntity.DynamicLikeRResponseListBean item) {
            if (StringUtils.isNotEmpty(item.getUserAvatar())) {
                RequestOptions options = new RequestOptions().circleCrop();
                ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.productIv), item.getUserAvatar(), options);
            }
        }
    }


    /**
     * Binds one comment row with the commenter's avatar, name, comment text and time.
     */
    public class CommentQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DynamicCommentResponseListBean, BaseViewHolder> {
        CommentQuickAdapters() {
            super(R.layout.item_scheduledynamic_mark);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EventDynamicEntity.DynamicCommentResponseListBean item) {
            if (StringUtils.isNotEmpty(item.getUserAvatar())) {
                RequestOptions options = new RequestOptions().circleCrop();
                ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.userSculpture), item.getUserAvatar(), options);
            }
            // The nickname is preferred over the plain name, as on the card header.
            if (StringUtils.isNotEmpty(item.getUserNickName())) {
                helper.setText(R.id.userName, item.getUserNickName());
            } else {
                helper.setText(R.id.userName, item.getUserName());
            }
            // The comment text goes into the userProfession view of this layout.
            if (StringUtils.isNotEmpty(item.getComment())) {
                helper.setText(R.id.userProfession, item.getComment());
            }
            // The time is set only for a positive timestamp.
            if (item.getCreateTimeStamp()!=null && item.getCreateTimeStamp()>0) {
                helper.setText(R.id.time, DateUtil.getDateDetail(item.getCreateTimeStamp(), null));
            }
        }
    }

    /**
     * Both counts start at 1, so before any response the paging reads as page 1 of 1. The empty
     * view is inflated without a parent, so its own root layout params are not applied.
     */
    public DynamicFragmentViewModel(Application application) {
        super(application);
        totalCount.setValue(page);
        currentCount.setValue(page);
        adapter = new QuickAdapter();
        View emptyView = LayoutInflater.from(getApplication()).inflate(R.layout.layout_emptyview, null);
        adapter.setEmptyView(emptyView);
        layoutManager = new LinearLayoutManager(getApplication());
    }

    /**
     * Binds a video row only when both the URL and the thumbnail path are present; otherwise the
     * cover is left unbound. Relative paths are prefixed with the fixed base string.
     */
    private void setDynamicVideo(ImageEntity imageEntity, RoundImageView roundImageView) {
        if (imageEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(imageEntity.getUrl()) && !TextUtils.isEmpty(imageEntity.getVideoThumbnail())) {
            String videoThumUrl = "http://attachments.example" + imageEntity.getVideoThumbnail();
            ImageLoaderUtils.loadImage(getApplication(), roundImageView, videoThumUrl, null);
            // A tap opens the video route with the full video path.
            roundImageView.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("VIDEO_PATH", "http://attachments.example" + imageEntity.getUrl());
                startActivity("/app/VideoActivity2", bundle);
            });
        }
    }

    /**
     * Binds a voice row. A tap stops playback when the shared player is playing, whichever row
     * started it; otherwise it starts this row's audio.
     */
    private void setDynamicVoice(ImageEntity imageEntity, TextView voice_content, ImageView sign_voice) {
        if (imageEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(imageEntity.getUrl())) {
            String audiourl = "http://attachments.example" + imageEntity.getUrl();
            voice_content.setOnClickListener(view -> {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    stopPlayVoice();
                } else {
                    startPlayVoice(audiourl, sign_voice);
                }
            });
        }
    }

    /**
     * Frame animation taken from the background of the row that started playback last.
     */
    private AnimationDrawable mVoiceAnimation;

    /**
     * Plays a voice file through the shared player. Any current playback stops first, and the new
     * row's background animation runs while audio plays.
     */
    public void startPlayVoice(String voicePath, ImageView image) {
        // The player is created lazily, because completion and stop release it and null it out.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }

        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            // The previous row's animation is stopped before mVoiceAnimation is replaced on the
            // next line; swapping these steps would leave the old row animating.
            mVoiceAnimation.stop();
        }
        // The view's background must be an AnimationDrawable, or this cast throws.
        mVoiceAnimation = (AnimationDrawable) image.getBackground();

        try {
            // reset returns the player to its idle state, which setDataSource requires, even after
            // an earlier playback.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(voicePath);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Preparation is asynchronous; the animation and playback begin only in the prepared
            // callback.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                mVoiceAnimation.start();
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            });
            // On completion the player is released and nulled, so the next tap builds a fresh one.
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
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

    /**
     * Shared by every voice row; null means no player currently exists.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Acts only while audio is playing; a player that is still preparing is left as it is.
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
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * One popup is created on first use and reused for every card; its size is measured once.
     */
    private PopupWindow mMorePopupWindow;
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;

    /**
     * Toggles the more popup next to the tapped button. The like and comment listeners are rebound
     * on each call, so they act on this card.
     */
    private void showMore(final View parent, final ProjectDynamicEntityViewModel dynamicItem) {
        if (mMorePopupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.layout_more, null, false);

            mMorePopupWindow = new PopupWindow(view,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            // A background drawable is set so that touches outside the popup can dismiss it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);

            // Measuring with UNSPECIFIED gives the content's natural size, which is used for
            // positioning before the popup has ever been shown.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mShowMorePopupWindowWidth = view.getMeasuredWidth();
            mShowMorePopupWindowHeight = view.getMeasuredHeight();
        }
        View contentView = mMorePopupWindow.getContentView();
        TextView like = contentView.findViewById(R.id.like);

        TextView comment = contentView.findViewById(R.id.comment);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is sent as a string.
                like(dynamicItem.entity.getId() + "");
                mMorePopupWindow.dismiss();
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen card is published for the comment input, and comment() later reads it
                // back.
                showPop.setValue(dynamicItem);
                mMorePopupWindow.dismiss();
            }
        });
        // A second tap while the popup is open closes it.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int parentHeight = parent.getHeight();
            // showAsDropDown anchors at the button's bottom-left corner. The x offset places the
            // popup's right edge at the button's left edge, and the y offset centres it
            // vertically. For example, with a popup 40 high and a button 24 high the offset is
            // -32, so the popup spans from 8 above to 8 below the button.
            mMorePopupWindow.showAsDropDown(parent, -mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight + parentHeight) / 2);

        }

    }

    /**
     * Posts a like from the current user for the given dynamic, then reloads the stored page with
     * the stored projectId on success.
     */
    public void like(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", id);
        params.put("userId", Constant.userVO.getUserId());
        RetrofitUtil.getInstance().createDynamicLike(params, new BaseSubscriber<BaseResponse<ResponseData<Integer>>>() {
            @Override
            public void onNext(BaseResponse<ResponseData<Integer>> responseDataBaseResponse) {
                super.onNext(responseDataBaseResponse);
                loadData(page, projectId);

            }
        });

    }

    /**
     * Posts a comment on the dynamic held in showPop, replying to that dynamic's creator. showPop
     * must already hold a card, which the popup's comment action sets; on success the stored page
     * is reloaded.
     */
    public void comment(String content) {
        Long id = showPop.getValue().entity.getId();
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", id);
        params.put("userId", Constant.userVO.getUserId());
        params.put("comment", content);
        params.put("repliedUserId", showPop.getValue().entity.getCreateBy());
        RetrofitUtil.getInstance().createDynamicComment(params, new BaseSubscriber<BaseResponse<ResponseData<Long>>>() {
            @Override
            public void onNext(BaseResponse<ResponseData<Long>> longBaseResponse) {
                super.onNext(longBaseResponse);
                loadData(page, projectId);

            }
        });
    }

    /**
     * Binds one album tile. A tap opens the image pager with this single image at index 0.
     */
    public class AlbumQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DescribeDynamicContentResponseListBean, BaseViewHolder> {
        AlbumQuickAdapters() {
            super(R.layout.item_album_inner);
        }

        @Override
        protected void convert(BaseViewHolder helper, final EventDynamicEntity.DescribeDynamicContentResponseListBean item) {
            // The tile is bound only when its image URL is non-empty.
            if (item.getImageEntity() != null && !TextUtils.isEmpty(item.getImageEntity().getUrl())) {
                ImageView iconIv = helper.getView(R.id.albumIv);
                ImageLoaderUtils.loadImage(getApplication(), iconIv, "http://attachments.example" + item.getImageEntity().getUrl(), null);
                iconIv.setOnClickListener(view -> {
                    String url = "http://attachments.example" + item.getImageEntity().getUrl();
                    ArrayList<String> imageUrl = new ArrayList<>();
                    imageUrl.add(url);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("image_urls", imageUrl);
                    bundle.putInt("image_index", 0);
                    startActivity("/app/ImagePagerActivity", bundle);
                });
            }
        }
    }


    /**
     * Renders a dynamic's content rows. View types 1 to 4 map to text, image album, video and
     * voice layouts, matching the types assigned in QuickAdapter.convert.
     */
    public class DynamicContentResponseAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {
        public AlbumQuickAdapters albumQuickAdapters;
        public LinearLayoutManager layoutManager2;
        /**
         * The owning dynamic's id, used to open its detail page from an album.
         */
        private long eventId;

        public DynamicContentResponseAdapter(List<MyMultipleItem> data, long id) {
            super(data);
            addItemType(1, R.layout.item_richtext_text);
            addItemType(2, R.layout.item_richtext_image);
            addItemType(3, R.layout.item_richtext_video);
            addItemType(4, R.layout.item_richtext_voice);
            this.eventId = id;

        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            // The view type equals the type the MyMultipleItem was built with.
            switch (helper.getItemViewType()) {
                // text
                case 1:
                    // Text content is read from the ImageEntity's text field.
                    ImageEntity imageEntity = item.getDescribeDynamicContentResponseListBean().getImageEntity();
                    if (imageEntity != null && !TextUtils.isEmpty(imageEntity.getText())) {
                        helper.setText(R.id.content, imageEntity.getText());
                    }

                    break;
                // image album
                case 2:
                    // Albums lay their images out in a 3-column grid.
                    layoutManager2 = new GridLayoutManager(getApplication(), 3);
                    RecyclerView recyclerView = helper.getView(R.id.myRecycleView);
                    // ACTION_DOWN reaching the grid opens the dynamic's detail page. Returning
                    // true consumes every event this listener receives.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    Bundle bundle = new Bundle();
                                    bundle.putLong("id", eventId);
                                    startActivity("/app/EventDynamicActivity", bundle);
                                    break;
                            }
                            return true;
                        }
                    });

                    recyclerView.setLayoutManager(layoutManager2);
                    albumQuickAdapters = new AlbumQuickAdapters();
                    recyclerView.setAdapter(albumQuickAdapters);
                    // Fills the grid with the image beans collected into this album item.
                    albumQuickAdapters.replaceData(item.getAblums());

                    break;
                // video
                case 3:
                    // The video cover is bound with the rules in setDynamicVideo.
                    setDynamicVideo(item.getDescribeDynamicContentResponseListBean().getImageEntity(), helper.getView(R.id.aurora_iv_msgitem_cover));
                    break;
                // voice
                case 4:
                    // The text view receives the play toggle and the image view supplies the
                    // animation.
                    setDynamicVoice(item.getDescribeDynamicContentResponseListBean().getImageEntity(), helper.getView(R.id.aurora_tv_msgitem_message), helper.getView(R.id.aurora_iv_msgitem_voice_anim));
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The bus subscription; null means the ViewModel is not subscribed.
     */
    private Subscription rxSubscription;

    @Override
    public void registerRxBus() {
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(String.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String message) {
                            switch (message) {
                                case "refreshDynamicList":

                                    loadData(page, projectId);

                            }
                        }
                    }, e -> {});
        }
    }

    /**
     * 解除事件总线广播
     */
    @Override
    public void removeRxBus() {
        // Unsubscribes while still active. The field is cleared, so a later registerRxBus
        // subscribes again.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = null;
    }
}
