/*
 * Shows one event dynamic and lets the user like it, comment on it, score it or delete it. The id
 * comes from the launching bundle, and loadDynamicDetail fetches the detail. Its response fills
 * the author header, a multi-type list of content blocks (text, image, video, voice), a row of
 * like avatars and a comment list. Like, unlike and comment requests post to the server and then
 * patch the local adapters instead of reloading, while a returning score screen triggers a full
 * reload. Permission checks combine the loaded entity with the project role that the view model
 * reports. isRefresh records any change, so finishBack can post a refresh message before closing.
 */
package com.zenredex.shulianyixia.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;
import cn.jiguang.imui.view.RoundImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.SoftKeyBoardListener;
import com.zenredex.shulianyixia.components.SpaceVerticalItemDecoration;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.databinding.ActivityDynamicEventBinding;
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
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.DynamicEventViewModel;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class EventDynamicActivity extends BaseDatadingActivity<ActivityDynamicEventBinding, DynamicEventViewModel> {
    /**
     * Renders content blocks by view types 1 to 4, which loadDynamicDetail assigns from
     * contentType 0 to 3. Each type is registered with its own layout, so an item's type must be
     * one of these four to get a row layout.
     */
    public class DynamicContentResponseAdapter extends BaseMultiItemQuickAdapter<MyMultipleItem, BaseViewHolder> {
        public DynamicContentResponseAdapter(List<MyMultipleItem> data) {
            super(data);
            this.addItemType(1, R.layout.item_richtext_text);
            this.addItemType(2, R.layout.item_richtext_image_norcy);
            this.addItemType(3, R.layout.item_richtext_video);
            this.addItemType(4, R.layout.item_richtext_voice);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyMultipleItem item) {
            // Every branch reads the block's ImageEntity, which carries the text, the url and the
            // video thumbnail alike. A view type outside 1 to 4 binds nothing.
            switch (helper.getItemViewType()) {
                case 1:
                    ImageEntity imageEntity = item.getDescribeDynamicContentResponseListBean().getImageEntity();
                    // When there is no entity or the text is empty, setText is skipped, so a
                    // recycled row keeps the text it showed before.
                    if(imageEntity != null){
                        if(!TextUtils.isEmpty(imageEntity.getText())){
                            helper.setText(R.id.content, imageEntity.getText());
                        }
                    }
                    break;
                case 2:
                    setDynamicImage(item.getDescribeDynamicContentResponseListBean().getImageEntity(), helper);
                    break;
                case 3:
                    // getView is generic, so the cover is taken as a RoundImageView here and the
                    // voice views as TextView and ImageView on the next case. The row layouts must
                    // hold views of those types or the calls fail with a cast error.
                    setDynamicVideo(item.getDescribeDynamicContentResponseListBean().getImageEntity(), helper.getView(R.id.aurora_iv_msgitem_cover));
                    break;
                case 4:
                    setDynamicVoice(item.getDescribeDynamicContentResponseListBean().getImageEntity(), helper.getView(R.id.aurora_tv_msgitem_message), helper.getView(R.id.aurora_iv_msgitem_voice_anim));
                    break;
            }
        }
    }

    /**
     * mDynamicId comes from the launching bundle. mProjectId and mEventId are filled only when the
     * detail response arrives, so the bottom-sheet links send 0 if they are tapped before that.
     */
    private long mEventId, mProjectId, mDynamicId;
    /**
     * The user's role in the project, copied from the view model's observer. It stays null until
     * that answer arrives, and both permission checks read it.
     */
    private String mUserInProjectType;

    /**
     * One player is shared by every voice row. It is created lazily and set back to null after
     * completion, stop, failure or destroy, so null means no player is held.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The animation of the row that started playing last. Stop calls use this field, so only that
     * row's animation is stopped.
     */
    private AnimationDrawable mVoiceAnimation;

    /**
     * Adapter for the row of like avatars. The like count shown elsewhere is this adapter's size,
     * not a server number.
     */
    public class SupprotQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DynamicLikeRResponseListBean, BaseViewHolder> {
        SupprotQuickAdapters() {
            super(R.layout.item_calendar_dynamic_support);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventDynamicEntity.DynamicLikeRResponseListBean item) {
            // With an empty avatar the image view is not touched, so a recycled row may keep an
            // earlier avatar.
            if (StringUtils.isNotEmpty(item.getUserAvatar())) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.circleCrop();
                // The circle-crop options make each avatar round.
                ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.productIv), item.getUserAvatar(), requestOptions);
            }
        }
    }

    /**
     * Adapter for the comment list, filled from the detail response and extended by addComment.
     */
    public class CommentQuickAdapters extends BaseQuickAdapter<EventDynamicEntity.DynamicCommentResponseListBean, BaseViewHolder> {
        CommentQuickAdapters() {
            super(R.layout.item_scheduledynamic_mark);
        }

        @Override
        protected void convert(BaseViewHolder helper, EventDynamicEntity.DynamicCommentResponseListBean item) {
            if (StringUtils.isNotEmpty(item.getUserAvatar())) {
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.circleCrop();
                ImageLoaderUtils.loadImage(getApplication(), helper.getView(R.id.userSculpture), item.getUserAvatar(), requestOptions);
            }
            // The nickname wins and the account name is the fallback, even when that name is
            // empty. Local comments from addComment put the nickname into userName, so they reach
            // the same text through the fallback.
            if (StringUtils.isNotEmpty(item.getUserNickName())) {
                helper.setText(R.id.userName, item.getUserNickName());
            } else {
                helper.setText(R.id.userName, item.getUserName());
            }
            if (StringUtils.isNotEmpty(item.getComment())) {
                helper.setText(R.id.userProfession, item.getComment());
            }
            // A null or non-positive timestamp leaves the time text as the layout or recycled row
            // had it.
            if (item.getCreateTimeStamp() != null && item.getCreateTimeStamp() > 0) {
                helper.setText(R.id.time, DateUtil.getDateDetail(item.getCreateTimeStamp(), null));
            }
        }
    }

    private static final int SCORE = 123;
    private EventDynamicEntity mDynamicEntity;
    //点赞和留言
    public SupprotQuickAdapters supprotQuickAdapters;
    public CommentQuickAdapters commentQuickAdapters;
    public DynamicContentResponseAdapter dynamicContentResponseAdapter;
    /**
     * Backing list of the content adapter. loadDynamicDetail clears and refills this same object,
     * so the adapter and this field keep pointing at one list.
     */
    private List<MyMultipleItem> datas;
    private int commentCount;
    private int likeCount;
    /**
     * Position of the current user's like in supprotQuickAdapters' data, or -1 when the user has
     * not liked. The like button reads it to choose between adding and deleting, and deleteLike
     * removes by this position, so it must match the adapter's data.
     */
    private int myLikeIndex = -1;
    /**
     * Set by a successful like, unlike, comment, score result or delete. finishBack reads it to
     * decide whether to post the list refresh.
     */
    private boolean isRefresh = false;
    private Bundle bundle;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Bottom-sheet content, inflated once in initView and reused each time the sheet opens.
     */
    private View contentView;
    /**
     * The input bar root. It is shown by the comment button and hidden when the keyboard closes or
     * a comment is sent.
     */
    public KPSwitchRootLinearLayout kpSwitchRootLinearLayout;
    public KPSwitchFSPanelLinearLayout kpSwitchFSPanelLinearLayout;
    public ImageView plusIv;
    public EditText send_edt;
    private TextView mSureText;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_dynamic_event;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry, and the window resizes when it opens so the bottom
        // input bar stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initView() {
        super.initView();
        binding.dynamicRecyclerView.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
        // The count checks keep a second pass through initView from stacking another spacing
        // decoration on the same list.
        if (binding.dynamicRecyclerView.getItemDecorationCount() == 0) {
            binding.dynamicRecyclerView.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
        }
        // The content adapter is built around this list, and later updates go through the same
        // object.
        datas = new ArrayList<>();
        dynamicContentResponseAdapter = new DynamicContentResponseAdapter(datas);
        binding.dynamicRecyclerView.setAdapter(dynamicContentResponseAdapter);

        binding.supportRecycleview.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.HORIZONTAL, false));
        SpaceVerticalItemDecoration decoration = new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1));
        if (binding.supportRecycleview.getItemDecorationCount() == 0) {
            binding.supportRecycleview.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
        }
        supprotQuickAdapters = new SupprotQuickAdapters();
        binding.supportRecycleview.setAdapter(supprotQuickAdapters);

        binding.commentRcy.setLayoutManager(new LinearLayoutManager(getApplication(), LinearLayoutManager.VERTICAL, false));
        if (binding.commentRcy.getItemDecorationCount() == 0) {
            binding.commentRcy.addItemDecoration(new SpaceVerticalItemDecoration(DensityUtil.convertDIP2PX(Objects.requireNonNull(getApplication()), 1)));
        }
        commentQuickAdapters = new CommentQuickAdapters();
        binding.commentRcy.setAdapter(commentQuickAdapters);

        // The project-name text opens the project screen, and skipProject ignores taps until the
        // detail has loaded.
        binding.userProgress.setOnClickListener(view -> skipProject());

        // The sheet layout is inflated without a parent. Each of its buttons dismisses the dialog
        // after acting.
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_event_sheetbottom, null);
        View eventRecord = contentView.findViewById(R.id.event_record);
        eventRecord.setVisibility(View.VISIBLE);
        eventRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // mEventId is only set once the detail has loaded, as noted on the field.
                bundle.putLong("id", mEventId);
                startActivity("/app/EventActivity", bundle);
                bottomSheetDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.event_project).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", mProjectId);
                startActivity("/app/ProjectDetailActivity2", bundle);
                bottomSheetDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The role check runs before any request. The screen closes only after the server
                // answers, through deleteDynamicSuccess.
                if (judgeBooleanDeleteDynamic())
                    requestDeleteDynamic();
                else
                    viewModel.showToast("该角色暂无权限删除");
                bottomSheetDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(contentView);

        // The comment list also gets a divider decoration besides its spacing one. This call has
        // no count check.
        binding.commentRcy.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.mainDivideColor)));
        // Shows the title bar's right icon, and rightDrawableClick opens the bottom sheet from it.
        binding.titlebarView.setRightDrawableVisable(View.VISIBLE);
        binding.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finishBack();
            }

            @Override
            public void rightTitleClick() {

            }

            @Override
            public void rightDrawableClick() {
                bottomSheetDialog.show();
            }
        });

        kpSwitchRootLinearLayout = findViewById(R.id.kpSwichRoot);
        kpSwitchFSPanelLinearLayout = findViewById(R.id.panel_root);
        // Hands the panel to the keyboard-panel library so the panel can take the keyboard's
        // height when the two swap.
        KeyboardUtil.attach(this, binding.panelRoot);
        plusIv = findViewById(R.id.plus_iv);
        send_edt = findViewById(R.id.send_edt);
        mSureText = findViewById(R.id.sure);
        // The confirm button and the keyboard's send action both go through publichComment.
        mSureText.setOnClickListener(v -> publichComment(v));

        send_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    publichComment(v);
                    return true;
                }
                return false;
            }
        });

        // plusIv toggles between the keyboard and the panel. Focus leaves the edit text when the
        // panel is chosen and returns when the keyboard is chosen.
        KPSwitchConflictUtil.attach(binding.panelRoot, plusIv, send_edt, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                if (switchToPanel) {
                    send_edt.clearFocus();
                } else {
                    send_edt.requestFocus();
                }
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard hides the whole input bar, so the bar is visible only while
                // typing. The comment button below opens it again.
                kpSwitchRootLinearLayout.setVisibility(View.GONE);
            }
        });

        binding.dynamicBottomComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kpSwitchRootLinearLayout.setVisibility(View.VISIBLE);
                // The root is made visible before the keyboard is requested, so the edit text is
                // on screen when it takes focus.
                KPSwitchConflictUtil.showKeyboard(kpSwitchFSPanelLinearLayout, send_edt);
            }
        });

        binding.dynamicBottomLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // myLikeIndex makes this button a toggle: -1 sends a like, and any other value
                // deletes the user's own like.
                if (myLikeIndex < 0) {
                    requestLike();
                } else {
                    requestDeleteMyLike();
                }
            }
        });

        binding.dynamicBottomMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                score();
            }
        });

    }

    @Override
    public void initParam() {
        // The id is read from the nested "bundle" extra. Without that extra mDynamicId stays 0,
        // and the detail request is sent with id 0.
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            mDynamicId = bundle.getLong("id");
        }
    }

    @Override
    public void initData() {
        loadDynamicDetail();
    }

    /**
     * Runs from initData and again after a score result, so every section is rebuilt from the
     * response. The score status request goes to the view model first. All view updates happen in
     * onNext, so a failed request leaves the screen as it was.
     */
    public void loadDynamicDetail() {
        viewModel.isHaveDynamicScore(mDynamicId);
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("id", mDynamicId);
        RetrofitUtil.getInstance().describeEventDynamicDetail(queryParams, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse != null && baseResponse.getData() != null) {
                    JSONObject jsonObject = baseResponse.getData();
                    if (jsonObject != null) {
                        // The fastjson object is written back to a JSON string and parsed with
                        // Gson into EventDynamicEntity.
                        mDynamicEntity = new Gson().fromJson(jsonObject.toJSONString(), EventDynamicEntity.class);
                        if (mDynamicEntity != null) {
                            mProjectId = mDynamicEntity.getProjectId();
                            // The project id is kept for the bottom-sheet link and also passed to
                            // the view model's project request.
                            viewModel.getProjectDetail(mProjectId);
                            mEventId = mDynamicEntity.getEventId();
                            if (StringUtils.isNotEmpty(mDynamicEntity.getCreateByAvatar())) {
                                RequestOptions requestOptions = new RequestOptions();
                                requestOptions.circleCrop();
                                ImageLoaderUtils.loadImage(getApplication(), binding.userSculpture, mDynamicEntity.getCreateByAvatar(), requestOptions);
                            }
                            if (StringUtils.isNotEmpty(mDynamicEntity.getCreateByNickName())) {
                                binding.userName.setText(mDynamicEntity.getCreateByNickName());
                            } else if (StringUtils.isNotEmpty(mDynamicEntity.getCreateByName())) {
                                binding.userName.setText(mDynamicEntity.getCreateByName());
                            }
                            if (StringUtils.isNotEmpty(mDynamicEntity.getCreateByTag())) {
                                binding.userProfession.setText(mDynamicEntity.getCreateByTag());
                            }
                            if (StringUtils.isNotEmpty(mDynamicEntity.getProjectName())) {
                                binding.userProgress.setText(mDynamicEntity.getProjectName());
                            }
                            if (mDynamicEntity.getCreateTimeStamp() != null && mDynamicEntity.getCreateTimeStamp() > 0) {
                                binding.time.setText(DateUtil.getDateDetail(mDynamicEntity.getCreateTimeStamp(), null));
                            }
                            // Only a positive total is shown. For example, a total of 4 sets the
                            // rating bar to 4 and the text to "4 分". A null or 0 leaves both
                            // unchanged.
                            if (mDynamicEntity.getTotalScore() != null && mDynamicEntity.getTotalScore() > 0) {
                                binding.rattingBar.setRating(mDynamicEntity.getTotalScore());
                                binding.score.setText(mDynamicEntity.getTotalScore() + " 分");
                            }
                            // When the content list is empty this block is skipped, so a reload
                            // keeps the previous rows.
                            if (CollectionUtils.isNotEmpty(mDynamicEntity.getDynamicContentResponseList())) {
                                List<MyMultipleItem> dataListofDynamic = new ArrayList<>();
                                for (int i = 0; i < mDynamicEntity.getDynamicContentResponseList().size(); i++) {
                                    // Maps contentType 0 to text (1), 1 to image (2), 2 to video
                                    // (3) and 3 to voice (4). Any other contentType is dropped, so
                                    // blocks of types 0, 3 and 5 give two rows, of view types 1
                                    // and 4.
                                    if (mDynamicEntity.getDynamicContentResponseList().get(i).getContentType() == 0) {
                                        dataListofDynamic.add(new MyMultipleItem(1, mDynamicEntity.getDynamicContentResponseList().get(i)));
                                    } else if (mDynamicEntity.getDynamicContentResponseList().get(i).getContentType() == 1) {
                                        dataListofDynamic.add(new MyMultipleItem(2, mDynamicEntity.getDynamicContentResponseList().get(i)));
                                    } else if (mDynamicEntity.getDynamicContentResponseList().get(i).getContentType() == 2) {
                                        dataListofDynamic.add(new MyMultipleItem(3, mDynamicEntity.getDynamicContentResponseList().get(i)));
                                    } else if (mDynamicEntity.getDynamicContentResponseList().get(i).getContentType() == 3) {
                                        dataListofDynamic.add(new MyMultipleItem(4, mDynamicEntity.getDynamicContentResponseList().get(i)));
                                    }
                                }
                                // The same list is refilled and handed back to setNewData, so the
                                // adapter keeps the object it was built with.
                                datas.clear();
                                datas.addAll(dataListofDynamic);
                                dynamicContentResponseAdapter.setNewData(datas);
                            }
                            if (CollectionUtils.isNotEmpty(mDynamicEntity.getDynamicLikeRResponseList())) {
                                binding.activityDynamicEventLikeLl.setVisibility(View.VISIBLE);
                                supprotQuickAdapters.replaceData(mDynamicEntity.getDynamicLikeRResponseList());
                                // getMyLikeIndex sets myLikeIndex as a side effect. Its result
                                // picks the cancel or like label for the count.
                                setLikeCount(getMyLikeIndex());
                            } else {
                                binding.activityDynamicEventLikeLl.setVisibility(View.GONE);
                            }
                            if (CollectionUtils.isNotEmpty(mDynamicEntity.getDynamicCommentResponseList())) {
                                binding.activityDynamicEventCommentLl.setVisibility(View.VISIBLE);
                                commentQuickAdapters.replaceData(mDynamicEntity.getDynamicCommentResponseList());
                                setCommentCount();
                            } else {
                                binding.activityDynamicEventCommentLl.setVisibility(View.GONE);
                            }
                            // Called last, once both ids from the response are stored.
                            viewModel.initdata(mEventId, mProjectId);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        // isMark and the member type answer separately; the mark is judged once both are known.
        viewModel.isMark.observe(this, isMark -> {
            if (mUserInProjectType != null) {
                setMarkVisibility(judgeBooleanMark(isMark));
            }
        });

        viewModel.mUserInProjectType.observe(this, mUserInProjectType -> {
            this.mUserInProjectType = mUserInProjectType;
            if (viewModel.isMark.getValue() != null) {
                setMarkVisibility(judgeBooleanMark(viewModel.isMark.getValue()));
            }
        });
        // The label shows whether the current user has already scored this dynamic.
        viewModel.isHaveScore.observe(this, isHaveScore -> {
            if (isHaveScore) {
                binding.scoreStatus.setText("已评价");
            } else {
                binding.scoreStatus.setText("未评价");
            }
        });

    }

    /**
     * Opens the score screen for a result, and onActivityResult reloads the detail when it returns
     * RESULT_SCORE. Before the detail has loaded this does nothing, since the entity supplies the
     * id.
     */
    public void score() {
        if (mDynamicEntity == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong("dynamicId", mDynamicEntity.getId());
        startActivityForResult("/app/DynamicScoreActivity", bundle);
    }

    private void setMarkVisibility(boolean isVisibility) {
        int visibility = isVisibility ? View.VISIBLE : View.GONE;
        binding.dynamicBottomMark.setVisibility(visibility);
    }


    /**
     * The stored url is a relative path, and the attachment host prefix is put in front of it.
     * Tapping the image opens the image pager with a one-item list at index 0.
     */
    private void setDynamicImage(ImageEntity imageDynamic, BaseViewHolder helper) {
        if (imageDynamic == null) return;
        if (!TextUtils.isEmpty(imageDynamic.getUrl())) {
            ImageView imageView = helper.getView(R.id.albumIv);
            ImageLoaderUtils.loadImage(getApplication(), imageView, "http://attachments.example" + imageDynamic.getUrl(), new RequestOptions());
            Glide.with(this).load("http://attachments.example" + imageDynamic.getUrl()).into(imageView);
            imageView.setOnClickListener(view -> {
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add("http://attachments.example" + imageDynamic.getUrl());
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("image_urls", imageUrls);
                bundle.putInt("image_index", 0);
                startActivity("/app/ImagePagerActivity", bundle);
            });
        }
    }

    /**
     * The row is bound only when both the video url and its thumbnail are present. Otherwise the
     * cover gets no image and no tap action.
     */
    private void setDynamicVideo(ImageEntity videoDynamic, RoundImageView coverIv) {
        if (videoDynamic == null) return;
        if (!TextUtils.isEmpty(videoDynamic.getUrl())
                && !TextUtils.isEmpty(videoDynamic.getVideoThumbnail())) {
            ImageLoaderUtils.loadImage(getApplication(), coverIv, "http://attachments.example" + videoDynamic.getVideoThumbnail(), null);
            coverIv.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("VIDEO_PATH", "http://attachments.example" + videoDynamic.getUrl());
                startActivity("/app/VideoActivity2", bundle);
            });
        }
    }

    /**
     * A tap stops playback if any voice is playing, even one from another row. Otherwise it starts
     * this row's url. For example, with row A playing, a tap on row B stops A, and B plays only on
     * the next tap.
     */
    private void setDynamicVoice(ImageEntity voiceDynamic, TextView timeTv, ImageView voiceAnim) {
        if (voiceDynamic == null) return;
        if (!TextUtils.isEmpty(voiceDynamic.getUrl())) {
            String url = "http://attachments.example" + voiceDynamic.getUrl();
            timeTv.setOnClickListener(view -> {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    stopPlayVoice();
                } else {
                    startPlayVoice(url, voiceAnim);
                }
            });
        }
    }

    /**
     * Reuses or creates the player, resets it, sets the source and prepares it asynchronously.
     * Playback and the row animation start in the prepared callback. On completion the player is
     * released and nulled, so the next start creates a new one.
     */
    public void startPlayVoice(final String url, ImageView voiceAnim) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // Through setDynamicVoice the player is never playing when this is reached. The branch
        // matters only for other callers.
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mVoiceAnimation.stop();
        }
        // The voice image's background must be an AnimationDrawable, or this cast throws.
        mVoiceAnimation = (AnimationDrawable) voiceAnim.getBackground();
        try {
            // reset returns a reused player to its idle state, where setDataSource is allowed.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
                mVoiceAnimation.start();
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                mVoiceAnimation.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            });
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.release();
            mMediaPlayer = null;
            viewModel.showToast("语音播放失败");
        }
    }


    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy so no audio outlives the screen.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mVoiceAnimation != null) {
            mVoiceAnimation.stop();
        }
        super.onDestroy();
    }

    /**
     * Acts only while audio is playing. A player that is still preparing is left alone, and it
     * starts when preparation finishes.
     */
    public void stopPlayVoice() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mVoiceAnimation.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * The count is the adapter's size, and mylike picks the prefix "取消 " (cancel) or "点赞 " (like).
     * For example, three likes including the user's own give "取消 3".
     */
    public void setLikeCount(boolean mylike) {
        if (mDynamicEntity == null) return;
        likeCount = supprotQuickAdapters.getItemCount();
        binding.likeCount.setText((mylike ? "取消 " : "点赞 ") + likeCount);
    }

    /**
     * Appends a local like row built from the cached user and the id the server returned.
     * myLikeIndex points at that new last row: with 2 existing likes it becomes 2 and the label
     * reads "取消 3".
     */
    public void addLike(long id) {
        List<EventDynamicEntity.DynamicLikeRResponseListBean> dynamicLikeRResponseList = new ArrayList<>();
        EventDynamicEntity.DynamicLikeRResponseListBean dynamicLikeRResponseListBean = new EventDynamicEntity.DynamicLikeRResponseListBean();
        dynamicLikeRResponseListBean.setUserAvatar(Constant.userVO.getAvatar());
        dynamicLikeRResponseListBean.setId(id);
        dynamicLikeRResponseListBean.setUserId(Constant.userVO.getUserId());
        dynamicLikeRResponseList.add(dynamicLikeRResponseListBean);
        supprotQuickAdapters.addData(dynamicLikeRResponseList);
        // The new row is the last one, so its position is the size minus one.
        myLikeIndex = supprotQuickAdapters.getItemCount() - 1;
        setLikeCount(true);
        binding.activityDynamicEventLikeLl.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the row at the given position and resets the index to -1. The like section is hidden
     * once no likes remain.
     */
    public void deleteLike(int myLikeIndex) {
        supprotQuickAdapters.remove(myLikeIndex);
        this.myLikeIndex = -1;
        setLikeCount(false);
        binding.activityDynamicEventLikeLl.setVisibility(supprotQuickAdapters.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Like likes, the comment count is the adapter's size. Three rows give "留言 3".
     */
    public void setCommentCount() {
        if (mDynamicEntity == null) return;
        commentCount = commentQuickAdapters.getItemCount();
        binding.commentCount.setText("留言 " + commentCount);
    }

    /**
     * Appends a local comment row so no reload is needed. It uses the cached user's nickname as
     * userName and the device's current time as the timestamp.
     */
    public void addComment(long id, String comment) {
        if (mDynamicEntity == null) return;
        List<EventDynamicEntity.DynamicCommentResponseListBean> dynamicCommentResponseList = new ArrayList<>();
        EventDynamicEntity.DynamicCommentResponseListBean dynamicCommentResponseListBean = new EventDynamicEntity.DynamicCommentResponseListBean();
        dynamicCommentResponseListBean.setComment(comment);
        dynamicCommentResponseListBean.setUserAvatar(Constant.userVO.getAvatar());
        dynamicCommentResponseListBean.setUserName(Constant.userVO.getNickname());
        dynamicCommentResponseListBean.setCreateTimeStamp(System.currentTimeMillis());
        dynamicCommentResponseListBean.setId(id);
        dynamicCommentResponseList.add(dynamicCommentResponseListBean);
        commentQuickAdapters.addData(dynamicCommentResponseList);
        setCommentCount();
        binding.activityDynamicEventCommentLl.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the dynamic id and the user id. The id in the response becomes the new row's id, which
     * requestDeleteMyLike later sends to remove it.
     */
    public void requestLike() {
        if (mDynamicEntity == null) return;
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("dynamicId", mDynamicId);
        queryParams.put("userId", Constant.userVO.getUserId());
        RetrofitUtil.getInstance().createDynamicLike(queryParams, new BaseSubscriber<BaseResponse<ResponseData<Integer>>>() {
            @Override
            public void onNext(BaseResponse<ResponseData<Integer>> responseDataBaseResponse) {
                super.onNext(responseDataBaseResponse);
                addLike(responseDataBaseResponse.data.getData());
                isRefresh = true;
            }
        });
    }

    /**
     * Empty text shows a toast asking for a comment and sends nothing. Otherwise the input bar is
     * hidden and cleared before the request, so the typed text is not kept if the request fails.
     * repliedUserId is the dynamic's author.
     */
    public void requestComment(String content) {
        if (mDynamicEntity == null) return;
        if (TextUtils.isEmpty(content)) {
            viewModel.showToast("请输入留言内容");
            return;
        }
        kpSwitchRootLinearLayout.setVisibility(View.GONE);
        send_edt.setText("");
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("dynamicId", mDynamicId);
        queryParams.put("userId", Constant.userVO.getUserId());
        queryParams.put("comment", content);
        queryParams.put("repliedUserId", mDynamicEntity.getCreateBy());
        RetrofitUtil.getInstance().createDynamicComment(queryParams, new BaseSubscriber<BaseResponse<ResponseData<Long>>>() {
            @Override
            public void onNext(BaseResponse<ResponseData<Long>> responseData) {
                super.onNext(responseData);
                addComment(responseData.data.getData(), content);
                isRefresh = true;
            }
        });
    }


    /**
     * Takes the server id of the user's own like row at myLikeIndex and asks the server to delete
     * it. onNext checks the index again before removing the row locally.
     */
    public void requestDeleteMyLike() {
        if (myLikeIndex < 0) return;
        long id = supprotQuickAdapters.getData().get(myLikeIndex).getId();
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("id", id);
        RetrofitUtil.getInstance().deleteDynamicLike(queryParams, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                super.onNext(baseResponse);
                if (myLikeIndex >= 0) {
                    deleteLike(myLikeIndex);
                }
                isRefresh = true;
            }
        });
    }

    /**
     * Finds the first row whose userId equals the current user's, stores its position in
     * myLikeIndex and reports whether one was found. When none matches, myLikeIndex keeps its
     * previous value.
     */
    public boolean getMyLikeIndex() {
        List<EventDynamicEntity.DynamicLikeRResponseListBean> data = supprotQuickAdapters.getData();
        boolean isSupport = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getUserId() == Constant.userVO.getUserId()) {
                myLikeIndex = i;
                isSupport = true;
                break;
            }
        }
        return isSupport;
    }

    /**
     * Marks the change so finishBack posts the refresh before the screen closes.
     */
    public void deleteDynamicSuccess() {
        isRefresh = true;
        finishBack();
    }

    /**
     * Posts "refreshDynamicList" on the RxBus only when isRefresh is set, then finishes. The back
     * arrow, the back key and a delete all close the screen through here.
     */
    public void finishBack() {
        if (isRefresh) {
            RxBusUtil.getDefault().post("refreshDynamicList");
        }
        finish();
    }

    /**
     * Deletion is allowed for the author, or for project roles "owner" and "administrators".
     * Returns false while mDynamicEntity is not loaded; an unloaded role grants nothing.
     */
    public boolean judgeBooleanDeleteDynamic() {
        if (mDynamicEntity == null) return false;
        return mDynamicEntity.getCreateBy() == Constant.userVO.getUserId() ? true :
                ("owner".equals(mUserInProjectType) || "administrators".equals(mUserInProjectType)) ? true : false;
    }

    /**
     * The author may never mark their own dynamic. Role "ordinary" may always mark. Any other role
     * follows the isMark value from the view model. mDynamicEntity and mUserInProjectType must both
     * be loaded before this runs.
     */
    public boolean judgeBooleanMark(boolean isMark) {
        if (Constant.userVO.getUserId() == mDynamicEntity.getCreateBy()) {
            // 不能评价自己发布的动态
            return false;
        }
        if (mUserInProjectType.equals("ordinary")) {
            return true;
        }
        return isMark;
    }

    /**
     * Any non-null response counts as success and closes the screen.
     */
    public void requestDeleteDynamic() {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("id", mDynamicId);
        RetrofitUtil.getInstance().deleteEventDynamic(queryParams, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> baseResponse) {
                if (baseResponse != null) {
                    deleteDynamicSuccess();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_SCORE triggers the reload, and requestCode is not checked. The reload
        // refreshes both the total score and the score status.
        if (resultCode == DynamicScoreActivity.RESULT_SCORE) {
            loadDynamicDetail();
            isRefresh = true;
        }
    }

    /**
     * Passes both the project id and its name, while the bottom-sheet link passes only the id.
     */
    public void skipProject() {
        if (mDynamicEntity == null) return;
        Bundle bundle = new Bundle();
        bundle.putLong("id", mDynamicEntity.getProjectId());
        bundle.putString("projectName", mDynamicEntity.getProjectName());
        viewModel.startActivity("/app/ProjectDetailActivity2", bundle);
    }

    /**
     * Down events go through the superclass chain. Later events in the gesture go straight to the
     * window's views and then to onTouchEvent, without passing through any superclass override.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Back only runs finishBack and is consumed. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the current text, then hides the keyboard with the window token of v, which is either
     * the confirm button or the edit text.
     */
    public void publichComment(View v) {
        requestComment(send_edt.getText().toString());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
