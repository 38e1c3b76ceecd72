/*
 * Shows the detail screen for one project event and gates what the current user can see and do by
 * their role. initParam reads the event id, initView builds the comment input, bottom-sheet menu,
 * member-avatar row and pull-to-refresh list, and initViewObservable subscribes to the view
 * model's event and project LiveData. When the event arrives it sets the state colours and icons,
 * loads page 1 of the project's dynamics and applies role checks. Those checks compare the
 * logged-in user's id from Constant.userVO with the event's creator, executor and participants,
 * and read the user's project member type. A read-only form in a web view replaces the dynamics
 * list for users with no role on the event.
 */
package com.zenredex.shulianyixia.activitys;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.EventMemberHeadAdapter;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.SoftKeyBoardListener;
import com.zenredex.shulianyixia.components.TencentZpWebChromeClient;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.databinding.ActivityNewEventDetailBinding;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.PersonEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.TimeUtils;
import com.zenredex.shulianyixia.viewmodels.NewEventDetailViewModel;
import com.zenredex.shulianyixia.viewmodels.ProjectDynamicEntityViewModel;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The role checks below compare ids against Constant.userVO, so that user object must already be
 * set when these callbacks run.
 */
public class NewEventDetailActivity extends BaseDatadingActivity<ActivityNewEventDetailBinding, NewEventDetailViewModel> {
    public LinearLayoutManager layoutManager2;
    public EventMemberHeadAdapter mEventMemberHeadAdapter;
    /**
     * Holds the bundle extra named "bundle" from the launching intent; it stays null when the
     * caller sent none.
     */
    private Bundle bundle;
    /**
     * Id of the event this screen shows; it stays 0 when no "bundle" extra was passed, and that 0
     * is still sent to loadData.
     */
    private long eventId;
    public KPSwitchRootLinearLayout kpSwitchRootLinearLayout;
    public KPSwitchPanelLinearLayout kpSwitchPanelLinearLayout;
    public ImageView plusIv;
    public EditText send_edt;
    private TextView confirm;
    /**
     * File-chooser callback in the single-Uri form; it is stored until onActivityResult answers
     * it.
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * File-chooser callback in the Uri-array form; it is held the same way as mUploadMsg, and only
     * one may be pending at a time.
     */
    private ValueCallback<Uri[]> mUploadMsgs;

    /**
     * Runs before initData, so eventId is set before the first load request uses it.
     */
    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            eventId = bundle.getLong("eventId");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry and lets the window resize, rather than pan, when the
        // keyboard opens, so the comment bar stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager
                .LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Starts the event load; views filled from the result are set later by the mineEventEntity
     * observer.
     */
    @Override
    public void initData() {
        // This single-argument overload loads the event by id; the two-argument loadData(page,
        // projectId) used later loads the project's dynamics.
        viewModel.loadData(eventId);
        binding.checkConstructionRequirement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // eventEntity is null until the event observer has run, so a tap before that opens
                // the web page with only a title and no url.
                if (eventEntity != null) {
                    bundle.putString("url", "http://forms.example/formMaking.html?formId=" + eventEntity.getFormId() +
                            "&type=2&token=" + Constant.userVO.getToken() + "&projectEventId=" + eventId + "&isEnable=false");
                }
                bundle.putString("title", "施工要求");
                startActivity("/app/WebViewActivity", bundle);
            }
        });
        // Passes the view model's chat friend entity on to the group message list; the value is
        // read at click time.
        binding.checkChatDistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("friend", viewModel.chatFriendEntity);
                startActivity("/app/MessageGroupListActivity", bundle);
            }
        });
    }


    /**
     * Builds views that the observers in initViewObservable later update, so it must run before
     * any LiveData delivers a value.
     */
    @Override
    public void initView() {
        // Links the keyboard-height tracking to the switch panel so the panel can take the
        // keyboard's height when it replaces it.
        KeyboardUtil.attach(this, binding.panelRoot);
        kpSwitchRootLinearLayout = findViewById(R.id.kpSwichRoot);
        kpSwitchPanelLinearLayout = findViewById(R.id.panel_root);
        plusIv = this.findViewById(R.id.plus_iv);
        send_edt = findViewById(R.id.send_edt);
        confirm = findViewById(R.id.sure);
        // A tap on the confirm button and the IME send action both go through publichComment.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publichComment(v);
            }
        });
        send_edt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for the send action consumes it; any other action falls
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    publichComment(v);
                    return true;
                }
                return false;
            }
        });
        // The plus icon toggles between the soft keyboard and the extra panel; focus is dropped
        // when the panel opens and taken back when the keyboard should return.
        KPSwitchConflictUtil.attach(binding.panelRoot, plusIv,
                send_edt, new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        if (switchToPanel) {
                            send_edt.clearFocus();
                        } else { // Should focus
                            send_edt.requestFocus();
                        }
                    }
                });

        layoutManager2 = new LinearLayoutManager(getApplication());
        // Lays the member avatars out in a single horizontal row.
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.myRecycleView.setLayoutManager(layoutManager2);
        mEventMemberHeadAdapter = new EventMemberHeadAdapter(this);
        binding.myRecycleView.setAdapter(mEventMemberHeadAdapter);
        // Inflated with no parent because the bottom sheet dialog, not this layout, owns the view.
        contentView = LayoutInflater.from(NewEventDetailActivity.this).inflate(R.layout.layout_chatgroup_event_sheetbottom, null);
        edit_event = contentView.findViewById(R.id.edit_event);
        edit_event.setText("事件记录");
        edit_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("id", eventId);
                startActivity("/app/EventActivity", bundle);
                // Each menu action dismisses the sheet after starting its target screen.
                bottomSheetDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.event_project).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Without loaded project details the project screen is opened with an empty
                // bundle, so no id, type or name is passed.
                if (viewModel.projectDetailEntityMutableLiveData.getValue() != null) {
                    bundle.putLong("id", viewModel.projectDetailEntityMutableLiveData.getValue().getId());
                    bundle.putString("type", viewModel.projectDetailEntityMutableLiveData.getValue().getProjectMemberTypeOfCurrentUser());
                    bundle.putString("projectName", viewModel.projectDetailEntityMutableLiveData.getValue().getName());
                }
                startActivity("/app/ProjectDetailActivity2", bundle);
                bottomSheetDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog = new BottomSheetDialog(NewEventDetailActivity.this);
        bottomSheetDialog.setContentView(contentView);
        // Makes the title bar's right icon visible; tapping it opens the bottom-sheet menu, and
        // the left and right-title taps do nothing here.
        binding.titlebarView.setRightDrawableVisable(View.VISIBLE);
        binding.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightTitleClick() {
            }

            @Override
            public void rightDrawableClick() {
                bottomSheetDialog.show();
            }
        });
        // Tracks the collapsing header in state and shows the compact header (eventDetailShrink)
        // only while fully collapsed. With a scroll range of 400, an offset of -400 marks
        // COLLAPSED and shows it, while a later -150 marks INTERNEDIATE and hides it again because
        // the previous state was COLLAPSED.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    // state starts as null, so the first callback always records a value.
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                        binding.eventDetailShrink.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Moving from EXPANDED to the middle leaves the compact header hidden; only
                    // leaving COLLAPSED hides it.
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            binding.eventDetailShrink.setVisibility(View.GONE);
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
        // Lets load-more fire even when the list does not fill the screen, so a short first page
        // can still request page 2.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        binding.refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both handlers need the project id from the loaded event, so gestures made before
                // the event arrives send no request.
                if (eventEntity != null) {
                    viewModel.page = 1;
                    viewModel.loadData(1, eventEntity.getProjectId());
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (eventEntity != null) {
                    // The pre-increment advances the shared page before the call, so from page 1 a
                    // load-more asks for page 2, and a refresh sets it back to 1.
                    viewModel.loadData(++viewModel.page, eventEntity.getProjectId());
                }
            }
        });
        // A zero change duration makes updated dynamic items redraw in place without the
        // cross-fade change animation.
        binding.dynamicRecycleView.getItemAnimator().setChangeDuration(0);
    }

    /**
     * Last recorded header position; it is written only by the offset listener.
     */
    private CollapsingToolbarLayoutState state;
    private View contentView;
    private TextView edit_event;
    public BottomSheetDialog bottomSheetDialog;

    /**
     * The three header positions the offset listener tells apart.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Copy of the latest loaded event, used by the click and refresh handlers that run after the
     * observer.
     */
    private MineEventEntity eventEntity;


    @Override
    public void initViewObservable() {
        // Recomputes edit_event visibility when project details arrive, because the owner and
        // administrator checks depend on the project member type. Whichever of the event and
        // project values arrives second then sees both. For a finished event (state 1) it also
        // reapplies gotoPublishDynamic and sets the progress title.
        viewModel.projectDetailEntityMutableLiveData.observe(this, new Observer<ProjectDetailEntity>() {
            @Override
            public void onChanged(ProjectDetailEntity projectDetailEntity) {
                if (viewModel.mineEventEntityMutableLiveData.getValue() != null) {
                    // States used across this class: 0 shows task_new, 1 shows task_finish and 2
                    // shows task_delay; 0 and 2 allow record editing for creator, owner or
                    // administrator, and 1 never does.
                    if (viewModel.mineEventEntityMutableLiveData.getValue().getState() == 0) {
                        if (isCreateDyOrisOwnerOrisAdministrators(viewModel.mineEventEntityMutableLiveData.getValue())) {
                            edit_event.setVisibility(View.VISIBLE);
                        } else {
                            edit_event.setVisibility(View.GONE);
                        }
                    } else if (viewModel.mineEventEntityMutableLiveData.getValue().getState() == 1) {
                        edit_event.setVisibility(View.GONE);
                    } else if (viewModel.mineEventEntityMutableLiveData.getValue().getState() == 2) {
                        if (isCreateDyOrisOwnerOrisAdministrators(viewModel.mineEventEntityMutableLiveData.getValue())) {
                            edit_event.setVisibility(View.VISIBLE);
                        } else {
                            edit_event.setVisibility(View.GONE);
                        }
                    }
                }
                if (viewModel.mineEventEntityMutableLiveData.getValue() != null && viewModel.mineEventEntityMutableLiveData.getValue().getState() == 1) {
                    gotoPublishDynamic(viewModel.mineEventEntityMutableLiveData.getValue());
                    judgeOrdinary(projectDetailEntity);
                }
            }
        });

        // Main render path for the event: stores it, reloads page 1 of the project's dynamics, and
        // fills the headers, state styling, role-dependent buttons and member avatars.
        viewModel.mineEventEntityMutableLiveData.observe(this, new Observer<MineEventEntity>() {
            @Override
            public void onChanged(MineEventEntity mineEventEntity) {
                eventEntity = mineEventEntity;
                // Resets paging so later load-more calls count on from this fresh first page.
                viewModel.page = 1;
                viewModel.loadData(1, mineEventEntity.getProjectId());
                // The expanded and compact headers get the same time range text.
                binding.time.setText(TimeUtils.getDifferentTimeFormat(mineEventEntity.getStartTimeStamp(), mineEventEntity.getEndTimeStamp()));
                binding.timeShrink.setText(TimeUtils.getDifferentTimeFormat(mineEventEntity.getStartTimeStamp(), mineEventEntity.getEndTimeStamp()));
                binding.titles.setText(mineEventEntity.getTitle() + "");
                binding.address.setText(mineEventEntity.getProjectAddress());
                if (mineEventEntity.getState() == 0) {
                    binding.finishStateExpand.setImageResource(R.drawable.task_new);
                    binding.finishStateShrink.setImageResource(R.drawable.task_new);
                    binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_unfinish));
                    binding.time.setTextColor(getApplication().getResources().getColor(R.color.event_unfinish));
                    binding.timeShrink.setTextColor(getApplication().getResources().getColor(R.color.event_unfinish));
                    // The delay line is shown only for state 2, where it shows text built from the
                    // end timestamp by getDalayTimeFormat.
                    binding.itemSecondEventTreeDelayTime.setVisibility(View.GONE);
                    if (isCreateDyOrisOwnerOrisAdministrators(mineEventEntity)) {
                        edit_event.setVisibility(View.VISIBLE);
                    } else {
                        edit_event.setVisibility(View.GONE);
                    }
                    // For states 0 and 2 judgePower may swap the dynamics list for the read-only
                    // form web view; state 1 goes to gotoPublishDynamic instead.
                    judgePower(mineEventEntity);
                } else {
                    if (mineEventEntity.getState() == 1) {
                        binding.finishStateExpand.setImageResource(R.drawable.task_finish);
                        binding.finishStateShrink.setImageResource(R.drawable.task_finish);
                        binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_finish));
                        binding.time.setTextColor(getApplication().getResources().getColor(R.color.event_finish));
                        binding.timeShrink.setTextColor(getApplication().getResources().getColor(R.color.event_finish));
                        binding.itemSecondEventTreeDelayTime.setVisibility(View.GONE);
                        edit_event.setVisibility(View.GONE);
                        gotoPublishDynamic(mineEventEntity);

                    } else if (mineEventEntity.getState() == 2) {
                        binding.finishStateExpand.setImageResource(R.drawable.task_delay);
                        binding.finishStateShrink.setImageResource(R.drawable.task_delay);
                        binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_delayed));
                        binding.time.setTextColor(getApplication().getResources().getColor(R.color.event_delayed));
                        binding.timeShrink.setTextColor(getApplication().getResources().getColor(R.color.event_delayed));
                        // A delayed event forces the ongoing view visible and the finished view
                        // hidden.
                        binding.projectGoing.setVisibility(View.VISIBLE);
                        binding.projectFinish.setVisibility(View.GONE);
                        binding.itemSecondEventTreeDelayTime.setVisibility(View.VISIBLE);
                        binding.itemSecondEventTreeDelayTime.setText(TimeUtils.getDalayTimeFormat(mineEventEntity.getEndTimeStamp()));
                        if (isCreateDyOrisOwnerOrisAdministrators(mineEventEntity)) {
                            edit_event.setVisibility(View.VISIBLE);
                        } else {
                            edit_event.setVisibility(View.GONE);
                        }
                        judgePower(mineEventEntity);
                    }

                }
                binding.titleShrink.setText(mineEventEntity.getTitle() + "");
                // The creator line is set only when the formatted creation time is non-empty, so a
                // previous value stays otherwise.
                if (org.apache.commons.lang.StringUtils.isNotEmpty(DateUtil.getDateDetail(mineEventEntity.getCreateTimeStamp(), null))) {
                    binding.createBy.setText(DateUtil.getDateDetail(mineEventEntity.getCreateTimeStamp(), null) + " " + mineEventEntity.getCreateByNickName() + " 创建");
                }
                //加载用户参与管理头像
                List<PersonEntity> personEntityList = new ArrayList<>();
                // At most six avatars are built; for nine participants six heads are shown while
                // the count reads 等9人 from the full list size. A blank nickname falls back to the
                // user name.
                if (CollectionUtils.isNotEmpty(mineEventEntity.getEventUserRResponseList())) {
                    for (int i = 0; i < mineEventEntity.getEventUserRResponseList().size(); i++) {
                        if (i < 6) {
                            PersonEntity personEntity = new PersonEntity();
                            personEntity.setAvater(mineEventEntity.getEventUserRResponseList().get(i).getUserAvatar());
                            if (StringUtils.isNotBlank(mineEventEntity.getEventUserRResponseList().get(i).getUserNickName())) {
                                personEntity.setNickName(mineEventEntity.getEventUserRResponseList().get(i).getUserNickName());
                            } else {
                                personEntity.setNickName(mineEventEntity.getEventUserRResponseList().get(i).getUserName());
                            }
                            personEntityList.add(personEntity);
                        }
                    }
                }
                // replaceData swaps in the new list, so a reload does not add duplicate heads.
                mEventMemberHeadAdapter.replaceData(personEntityList);
                binding.totalMember.setText("等" + (CollectionUtils.isNotEmpty(mineEventEntity.getEventUserRResponseList()) ? mineEventEntity.getEventUserRResponseList().size() : 0) + "人");
                // The listener is set again on every event update; any avatar opens the full
                // member list with this event and project id.
                mEventMemberHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("eventId", eventId);
                        if (mineEventEntity != null) {
                            bundle.putLong("projectId", mineEventEntity.getProjectId());
                        }
                        startActivity("/app/EventMemberActivity", bundle);
                    }
                });
            }
        });
        // A showPop emission reveals the input bar and opens the keyboard on the comment field;
        // the value passed in is not read here.
        viewModel.showPop.observe(this, new Observer<ProjectDynamicEntityViewModel>() {
            @Override
            public void onChanged(ProjectDynamicEntityViewModel projectDynamicEntityViewModel) {
                kpSwitchRootLinearLayout.setVisibility(View.VISIBLE);
                KPSwitchConflictUtil.showKeyboard(kpSwitchPanelLinearLayout, send_edt);
            }
        });

        // Hiding the keyboard by any means also hides the input bar, which pairs with showPop
        // revealing it.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                kpSwitchRootLinearLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Chooses the completion message by member type: "ordinary" members get one text and every
     * other type gets the other.
     */
    private void judgeOrdinary(ProjectDetailEntity projectDetailEntity) {
        if (projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("ordinary")) {
            binding.progressTitle.setText("本次施工已完成，您离梦想的家又近了");
        } else {
            binding.progressTitle.setText("施工已完成，因为您业主离梦想的家更近");
        }
    }

    /**
     * Users who created, execute or take part in the event keep the default layout. Anyone else
     * sees the dynamics list hidden and the event's form loaded read-only (isEnable=false) in the
     * web view, built from its form id, the user's token and this event id.
     */
    private void judgePower(MineEventEntity mineEventEntity) {
        if (isCreateBy(mineEventEntity) || isExecutorUser(mineEventEntity) || isPartUser(mineEventEntity)) {

        } else {
            binding.projectFinish.setVisibility(View.GONE);
            binding.projectGoing.setVisibility(View.VISIBLE);
            binding.dynamicRecycleView.setVisibility(View.GONE);
            binding.webView.setVisibility(View.VISIBLE);
            // JavaScript and DOM storage are turned on for the form page; wide viewport with
            // overview mode fits the page to the view width.
            binding.webView.getSettings().setJavaScriptEnabled(true);
            binding.webView.getSettings().setDomStorageEnabled(true);
            binding.webView.getSettings().setUseWideViewPort(true);
            binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            binding.webView.getSettings().setSupportZoom(true);
            binding.webView.getSettings().setLoadWithOverviewMode(true);
            binding.webView.getSettings().setLoadsImagesAutomatically(true);
            binding.webView.canTouch(false);
            if (Build.VERSION.SDK_INT >= 21) {
                // 0: allow mixed content
                binding.webView.getSettings().setMixedContentMode(0);
            }
            String url = "http://forms.example/formMaking.html?formId=" + mineEventEntity.getFormId()
                    + "&type=2&token=" + Constant.userVO.getToken() + "&projectEventId=" + eventId + "&isEnable=false";
            if (StringUtils.isNotEmpty(url)) {
                binding.webView.loadUrl(url);
                // Every link is loaded in this same web view rather than handed to another app.
                binding.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                        webView.loadUrl(s);
                        return true;
                    }
                });
                TencentZpWebChromeClient webChromeClient = new TencentZpWebChromeClient();
                binding.webView.setWebChromeClient(webChromeClient);
                // The page's file inputs reach these callbacks; each stores the WebView's callback
                // and asks for camera and storage permissions, and the picked file is returned
                // later in onActivityResult under request code 101.
                webChromeClient.setOpenFileChooserCallBack(new TencentZpWebChromeClient.OpenFileChooserCallBack() {
                    @Override
                    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                        mUploadMsg = uploadMsg;
                        requestPermission(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }

                    @Override
                    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams params) {
                        // A pending array callback is answered with null first, because the web
                        // view waits for each callback to get an answer before it opens another
                        // chooser.
                        if (mUploadMsgs != null) {
                            mUploadMsgs.onReceiveValue(null);
                        }
                        mUploadMsgs = uploadMsg;
                        requestPermission(1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                });
            }
        }
    }


    /**
     * True when the event's creator id equals the logged-in user's id.
     */
    private boolean isCreateBy(MineEventEntity mineEventEntity) {
        if (mineEventEntity.getCreateBy() == Constant.userVO.getUserId()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the logged-in user is the event's executor; a null event gives false.
     */
    public boolean isExecutorUser(MineEventEntity mineEventEntity) {
        if (mineEventEntity != null && mineEventEntity.getExecutorUserId() == Constant.userVO.getUserId()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans the participant list and returns true on the first entry whose user id matches the
     * logged-in user; a null event or empty list gives false.
     */
    public boolean isPartUser(MineEventEntity mineEventEntity) {
        if (mineEventEntity != null && CollectionUtils.isNotEmpty(mineEventEntity.getEventUserRResponseList())) {
            for (int i = 0; i < mineEventEntity.getEventUserRResponseList().size(); i++) {
                if (mineEventEntity.getEventUserRResponseList().get(i).getUserId() == Constant.userVO.getUserId()) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Handles only request code 101; any other request code leaves the file callbacks pending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success the first picked file's path is turned into a file Uri; the single and array
        // callback forms are each answered and then cleared.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            List<BaseMedia> medias = Boxing.getResult(data);
            if (CollectionUtils.isNotEmpty(medias)) {
                if (mUploadMsg != null) {
                    mUploadMsg.onReceiveValue(Uri.fromFile(new File(medias.get(0).getPath())));
                    mUploadMsg = null;
                }
                if (mUploadMsgs != null) {
                    File file = new File(medias.get(0).getPath());

                    mUploadMsgs.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                    mUploadMsgs = null;
                }
            }
        }
        // Runs after the success branch, so it answers with null only callbacks still pending,
        // such as after a cancelled pick or an empty result, and the web page is not left waiting.
        if (requestCode == 101) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsgs != null) {
                mUploadMsgs.onReceiveValue(null);
                mUploadMsgs = null;
            }
        }
    }


    /**
     * Sets button access for the event. The creator, executor or a participant sees chat history;
     * otherwise chat history is hidden and the construction-requirement button is centred in its
     * place. Publishing a dynamic is offered only to the executor or a participant, not to a
     * creator who is neither.
     */
    private void gotoPublishDynamic(MineEventEntity eventEntity) {
        if (isExecutorUser(eventEntity) || isPartUser(eventEntity) || isCreateBy(eventEntity)) {
            binding.checkChatDistory.setVisibility(View.VISIBLE);
        } else {
            binding.checkChatDistory.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.checkConstructionRequirement.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            binding.checkConstructionRequirement.setLayoutParams(layoutParams);
        }

        if (isExecutorUser(eventEntity) || isPartUser(eventEntity)) {
            binding.publishDynamic.setVisibility(View.VISIBLE);
        } else {
            binding.publishDynamic.setVisibility(View.GONE);
        }
        binding.publishDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click repeats the role check, so a user without the role gets a toast rather
                // than the publish screen.
                if (isExecutorUser(eventEntity) || isPartUser(eventEntity)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("projectId", eventEntity.getProjectId());
                    bundle.putLong("eventId", eventId);
                    startActivity("/app/EventProjectActivity", bundle);
                } else {
                    viewModel.showToast("抱歉，您暂无权限");
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_new_event_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * True for the event's creator, or for a project owner or administrator; the last two need the
     * project details to be loaded.
     */
    public boolean isCreateDyOrisOwnerOrisAdministrators(MineEventEntity eventEntity) {
        return isCreateBy(eventEntity) || isOwner() || isAdministrators();
    }

    public boolean isOwner() {
        // The owner and administrator checks return false until the view model holds project
        // details, and they compare the exact strings "owner" and "administrators".
        return viewModel.projectDetailEntity != null && viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("owner");
    }

    public boolean isAdministrators() {
        return viewModel.projectDetailEntity != null && viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("administrators");
    }


    /**
     * Offers the touch to the window's views first and falls back to the activity's onTouchEvent,
     * like the default path but without its onUserInteraction call on ACTION_DOWN.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Sends the text and the field to the view model's comment call, then hides the keyboard using
     * the window token of the view that fired, either the button or the field.
     */
    public void publichComment(View view) {
        viewModel.comment(send_edt, send_edt.getText().toString());
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * *************键盘弹起滑动**********************
     */

    public void showInputComment(View view, int height) {
        // Records the target view's screen position and height now, before the layout moves.
        final int rvInputY = getY(view);
        final int rvInputHeight = view.getHeight();
        LogUtil.a("键盘移动" + rvInputY + "===" + rvInputHeight);
        // The 300 ms delay lets the keyboard finish resizing the window before the send field's
        // new position is read. With the view at y 1500 and height 200 and the field at y 1000,
        // the scroll target is 1500 - (1000 - 200) = 700.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                int sendEditY = getY(send_edt);
                binding.nestScrollView.smoothScrollTo(0, (rvInputY - (sendEditY - rvInputHeight)));
            }
        }, 300);
    }

    /**
     * Returns the view's top edge in screen coordinates, index 1 of getLocationOnScreen, so
     * positions of views in different parents can be compared.
     */
    private int getY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
