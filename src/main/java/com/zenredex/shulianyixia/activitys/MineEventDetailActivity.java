/*
 * Shows one event's details by its id: the view model loads the event and its project, and
 * observers fill the screen and set the current user's rights. Those rights come from four checks
 * against the logged-in user: event creator, project owner or administrator (read from the project
 * detail), executor and participant. Each check is false until the event and project data arrive,
 * which is why both observers re-run powerJudge and powerHide. The event form is a web page in a
 * WebView, saved by JavaScript calls on leaving edit mode. A keyboard panel posts text or photo
 * marks. One Boxing image picker serves both the WebView file chooser (request 101) and photo
 * marks (REQUEST_CODE_CHOOSE).
 */
package com.zenredex.shulianyixia.activitys;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.SoftKeyBoardListener;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.components.ZpWebChromeClient;
import com.zenredex.shulianyixia.databinding.ActivityEventDetailBinding;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.utils.AppManager;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.viewmodels.EventDetailViewModel;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 事件详情
 */

public class MineEventDetailActivity extends BaseDatadingActivity<ActivityEventDetailBinding, EventDetailViewModel> {

    /**
     * True while the form WebView accepts touch; editWebView flips it and, on leaving edit mode,
     * submits the form content.
     */
    private boolean isEdit = false;

    /**
     * True while the title field is enabled; turning it off through editTitle posts changeTitle,
     * which saves the title.
     */
    private boolean isEditTitle = false;

    /**
     * Pending single-Uri file chooser callback from the WebView, held across the permission
     * request and image picker until onActivityResult answers it.
     */
    private ValueCallback<Uri> mUploadMsg;

    public BottomSheetDialog bottomSheetDialog;

    private View contentView;

    /**
     * Request code used both as the permission request code and as the image picker request code
     * for photo marks, so both steps end up in the matching branch.
     */
    private static final int REQUEST_CODE_CHOOSE = 2;

    /**
     * Pending multi-Uri file chooser callback from the WebView; it must get a value, even null,
     * before the WebView will ask again.
     */
    private ValueCallback<Uri[]> mUploadMsgs;

    public KPSwitchPanelLinearLayout kpSwitchPanelLinearLayout;

    public KPSwitchRootLinearLayout kpSwitchRootLinearLayout;

    public ImageView plusIv;

    public EditText send_edt;

    private TextView confirm;

    private TextView selectPhoto;

    /**
     * Event id from the launching bundle; stays 0 when the intent carries no "bundle" extra.
     */
    private long mEventId;

    /**
     * Null until the first non-null event reaches initEventDetail, so every role check before that
     * returns false.
     */
    private MineEventEntity mineEventEntity;//事件任务详情

    /**
     * Random id made once per screen instance in initData and passed with every contactGroup call
     * from this screen.
     */
    private String uuID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry and resizes the window when it opens, so the mark
        // input bar stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_event_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // Reads the id from a nested Bundle under the "bundle" key, not from the intent's own
        // extras.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mEventId = bundle.getLong("id");
        }
    }

    @Override
    public void initData() {
        // Uses mEventId, so initParam must already have run; the view model then publishes
        // mineEventEntityMutableLiveData, which drives initEventDetail.
        uuID = UUID.randomUUID().toString();
        viewModel.loadData(mEventId);
    }

    @Override
    public void initViewObservable() {
        // Toggles title editing: the first tap enables the field and shows "完成" (done), the second
        // disables it again and asks for a save.
        binding.editTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditTitle) {
                    // Posting true here triggers the changeTitle observer, which sends the field's
                    // current text as the new title.
                    viewModel.changeTitle.setValue(true);
                    binding.editTitle.setText("编辑");
                    binding.content.setEnabled(false);
                    binding.editTitle.setBackground(null);
                    isEditTitle = false;
                } else {
                    binding.editTitle.setText("完成");
                    binding.content.setEnabled(true);
                    binding.editTitle.setBackgroundResource(R.drawable.shape_edit_text);
                    isEditTitle = true;
                }
            }
        });

        binding.contactGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mineEventEntity == null) {
                    return;
                }
                // When the executor is also the creator and there are no participants, nobody else
                // is in the event, so no group chat can be started.
                if (mineEventEntity.getExecutorUserId() == mineEventEntity.getCreateBy()
                        && mineEventEntity.getEventUserRResponseList().size() == 0) {
                    viewModel.showToast("抱歉，无法发起会话");
                } else {
                    // Only the creator, the executor or a participant may open the chat; project
                    // owners and administrators are not included here.
                    if (isCreateBy(mineEventEntity) || isExecutorUser() || isPartUser()) {
                        viewModel.contactGroup(uuID, mEventId);
                    } else {
                        viewModel.showToast("抱歉，您暂无权限");
                    }
                }
            }
        });

        binding.editWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode runs two scripts in order: handleSubmit first, then, in its
                // callback, getResultToAndroid to read the form data.
                if (isEdit) {
                    binding.editWebView.setText("编辑");
                    binding.webView.evaluateJavascript("javascript:handleSubmit()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            // Chaining inside the first callback makes sure the result is read
                            // only after handleSubmit has finished.
                            binding.webView.evaluateJavascript("javascript:getResultToAndroid()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String content) {
                                    LogUtil.Log("测试返回结果========",content);
                                    // evaluateJavascript hands back the JSON form of the script's
                                    // result; an empty or null string means nothing to save.
                                    if(!StringUtils.isNotEmpty(content)){
                                        return;
                                    }
                                    if (mineEventEntity != null) {
                                        viewModel.updateEventFormContent(mineEventEntity.getFormId(),mineEventEntity.getId(),content);
                                    }
                                }
                            });
                        }
                    });
                    // Touch is switched off at once, before the asynchronous scripts return.
                    binding.webView.canTouch(false);
                    isEdit = false;
                } else {
                    binding.editWebView.setText("完成");
                    binding.webView.canTouch(true);
                    isEdit = true;
                }
            }
        });

        binding.startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the time row opens the schedule screen for a result; the new times come
                // back through onActivityResult.
                skipPersonalTable();
            }
        });

        viewModel.changeTitle.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value saves, and only once the event is loaded, since the event id
                // comes from the loaded entity.
                if (aBoolean && mineEventEntity != null) {
                    viewModel.updateEventTitle(mineEventEntity.getId(), binding.content.getText().toString());
                }
            }
        });

        binding.executorUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the creator, project owner or administrator may change the executor; others
                // are turned away without a message.
                if (!isCreateDyOrisOwnerOrisAdministrators()) {
                    return;
                }
                if (eventHasFinish(mineEventEntity)) {
                    viewModel.showToast("事件已完成，不可修改");
                    return;
                }
                // Opens the member chooser with executorUser true to pick the executor; the
                // participant button below sends false to the same screen.
                Bundle bundle = new Bundle();
                if (mineEventEntity != null) {
                    bundle.putLong("projectId", mineEventEntity.getProjectId());
                    bundle.putParcelable("mineEventEntity", mineEventEntity);
                    bundle.putBoolean("executorUser", true);
                    bundle.putLong("dateID", mineEventEntity.getDateId());
                    bundle.putLong("eventId", mineEventEntity.getId());
                }
                viewModel.startActivity("/app/ProjectMemberChooseActivity", bundle);
            }
        });
        binding.addEventUserRRespone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rights and finished-state checks as the executor picker, but this one shows
                // a message when rights are missing.
                if (!isCreateDyOrisOwnerOrisAdministrators()) {
                    viewModel.showToast("抱歉，您暂无权限");
                    return;
                }
                if (eventHasFinish(mineEventEntity)) {
                    viewModel.showToast("事件已完成，不可修改");
                    return;
                }
                Bundle bundle = new Bundle();
                if (mineEventEntity != null) {
                    bundle.putLong("projectId", mineEventEntity.getProjectId());
                    bundle.putParcelable("mineEventEntity", mineEventEntity);
                    bundle.putBoolean("executorUser", false);
                    bundle.putLong("dateID", mineEventEntity.getDateId());
                    bundle.putLong("eventId", mineEventEntity.getId());
                }
                viewModel.startActivity("/app/ProjectMemberChooseActivity", bundle);
            }
        });

        viewModel.projectDetailEntityMutableLiveData.observe(this, new Observer<ProjectDetailEntity>() {
            @Override
            public void onChanged(ProjectDetailEntity projectDetailEntity) {
                // Owner and administrator rights depend on this project data, so the visibility
                // rules are run again when it arrives.
                if (projectDetailEntity != null) {
                    powerJudge(mineEventEntity);
                    powerHide(mineEventEntity);
                }
            }
        });

        viewModel.mineEventEntityMutableLiveData.observe(this, new Observer<MineEventEntity>() {
            @Override
            public void onChanged(MineEventEntity mineEventEntity) {
                // Runs on every new event value, so each reload refreshes the text, the WebView
                // and the rights.
                initEventDetail(mineEventEntity);
            }
        });

        // The bottom sheet layout is inflated once and reused each time the title bar's right icon
        // shows the dialog.
        contentView = LayoutInflater.from(this).inflate(R.layout.layout_event_sheetbottom, null);
        contentView.findViewById(R.id.event_project).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // With no event loaded the bundle stays empty, and the project screen is still
                // started.
                if (mineEventEntity != null) {
                    bundle.putLong("id", mineEventEntity.getProjectId());
                    if (viewModel.projectDetailEntity != null) {
                        bundle.putString("type", viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser());
                    }
                }
                startActivity("/app/ProjectDetailActivity2", bundle);
                bottomSheetDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the creator, project owner or administrator may delete; the sheet is closed
                // before the confirm dialog opens.
                if (!isCreateDyOrisOwnerOrisAdministrators()) {
                    viewModel.showToast("抱歉,您暂无权限");
                    return;
                }
                bottomSheetDialog.dismiss();
                new MaterialDialog.Builder(MineEventDetailActivity.this)
                        .content("确认是否删除当前事件详情？")
                        .negativeColor(getResources().getColor(R.color.colorBlue))
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .negativeText("取消")
                        .cancelable(false)
                        .positiveText("确定")
                        .positiveColor(getResources().getColor(R.color.colorBlue))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                // Deletes by mEventId from the intent, not by the loaded entity's
                                // id.
                                viewModel.deleteEvent(mEventId);
                            }
                        }).show();
            }
        });

        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(contentView);

        binding.titlebarView.setRightDrawableVisable(View.VISIBLE);
        binding.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void rightTitleClick() {

            }

            @Override
            public void rightDrawableClick() {
                bottomSheetDialog.show();
            }

            @Override
            public void leftClick() {
                // Back is blocked while the time row is empty, so the user must pick a time before
                // leaving.
                if (StringUtils.isEmpty(binding.startTime.getText().toString())) {
                    new MaterialDialog.Builder(MineEventDetailActivity.this)
                            .title("时间尚未选择，请选择时间!")
                            .positiveColor(getResources().getColor(R.color.colorBlue))
                            .titleGravity(GravityEnum.CENTER)
                            .cancelable(false)
                            .positiveText("确定").show();
                } else {
                    AppManager.getAppManager().finishActivity();
                }
            }
        });

        kpSwitchRootLinearLayout = findViewById(R.id.kpSwichRoot);
        kpSwitchPanelLinearLayout = findViewById(R.id.panel_root);
        // Hooks the panel to keyboard height changes so the panel can take the keyboard's place
        // without the layout jumping.
        KeyboardUtil.attach(this, binding.panelRoot);
        plusIv = findViewById(R.id.plus_iv);
        send_edt = findViewById(R.id.send_edt);
        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the typed text as a mark of type 0; photo marks use type 1 in
                // onActivityResult. The field is cleared and the keyboard closed afterwards.
                viewModel.addMark(send_edt.getText().toString(), 0, mineEventEntity);
                send_edt.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });
        selectPhoto = findViewById(R.id.selectPhoto);

        // The plus icon switches between the keyboard and the panel; focus moves off the text
        // field while the panel shows and back when the keyboard returns.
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


        binding.addMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks are refused on finished events first, then for users who are not creator,
                // owner, administrator, executor or participant.
                if(eventHasFinish(mineEventEntity)){
                    viewModel.showToast("事件已完成，不可修改");
                    return;
                }
                if (!isCreateDyOrisOwnerOrisAdministrators() && !isExecutorUser()
                        && !isPartUser()) {
                    viewModel.showToast("抱歉，您暂无权限");
                    return;
                }
                // The input bar is hidden again by the keyboard-hide listener below.
                kpSwitchRootLinearLayout.setVisibility(View.VISIBLE);
                KPSwitchConflictUtil.showKeyboard(kpSwitchPanelLinearLayout, send_edt);
            }
        });

        binding.markFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a finished event, the executor or a participant may go straight to the update
                // screen; finishMark reads "已完成,发动态" then.
                if (eventHasFinish(mineEventEntity)) {
                    if (!isExecutorUser() && !isPartUser()) {
                        viewModel.showToast("抱歉，您暂无权限");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    if (viewModel.projectDetailEntity != null) {
                        bundle.putLong("projectId", viewModel.projectDetailEntity.getId());
                    }
                    bundle.putLong("eventId", mEventId);
                    startActivity("/app/EventProjectActivity", bundle);
                } else {
                    // On an open event only the executor may mark it done, and must confirm first;
                    // the confirm only opens the update screen with the ids.
                    if (!isExecutorUser()) {
                        viewModel.showToast("抱歉，您暂无权限");
                        return;
                    }
                    new MaterialDialog.Builder(MineEventDetailActivity.this)
                            .title("确认事件完成？")
                            .titleGravity(GravityEnum.CENTER)
                            .negativeColor(getResources().getColor(R.color.colorBlue))
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .negativeText("取消")
                            .cancelable(false)
                            .positiveText("确定")
                            .positiveColor(getResources().getColor(R.color.colorBlue))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Bundle bundle = new Bundle();
                                    if (viewModel.projectDetailEntity != null) {
                                        bundle.putLong("projectId", viewModel.projectDetailEntity.getId());
                                    }
                                    bundle.putLong("eventId", mEventId);
                                    startActivity("/app/EventProjectActivity", bundle);
                                }
                            }).show();
                }
            }
        });

        selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for camera and storage permissions; once granted,
                // getPermissionSuccess(View, int) opens the picker for a photo mark.
                requestPermission(v,REQUEST_CODE_CHOOSE,new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });

        SoftKeyBoardListener.setListener(MineEventDetailActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Closing the keyboard hides the whole input bar, so it only shows while a mark is
                // being typed.
                kpSwitchRootLinearLayout.setVisibility(View.GONE);
            }
        });

        // The view model's time update result replaces the time row text directly.
        viewModel.updateEventResult.observe(this, s -> binding.startTime.setText(s));
    }

    /**
     * Copies the event into the views, sets up the form WebView and then applies the rights; a
     * null value changes nothing.
     */
    public void initEventDetail(MineEventEntity mineEventEntity) {
        if (mineEventEntity == null) {
            return;
        }
        this.mineEventEntity = mineEventEntity;
        // Joins the step names with "->"; steps A, B and C give "A->B->C", the last name having no
        // arrow.
        if (CollectionUtils.isNotEmpty(this.mineEventEntity.getTemplateProcedureList())) {
            String data = "";
            for (int i = 0; i < this.mineEventEntity.getTemplateProcedureList().size(); i++) {
                if (i == this.mineEventEntity.getTemplateProcedureList().size() - 1) {
                    data += this.mineEventEntity.getTemplateProcedureList().get(i).getName();
                } else {
                    data += this.mineEventEntity.getTemplateProcedureList().get(i).getName() + "->";
                }
            }
            binding.node.setText(data);
        } else {
            binding.node.setText("");
        }

        // The time row is filled only when the start time formats to a non-empty string; the end
        // time is not checked.
        if (StringUtils.isNotEmpty(DateUtil.getDateDetail(this.mineEventEntity.getStartTimeStamp(), null))) {
            binding.startTime.setText("开始:" + DateUtil.getDateDetail(this.mineEventEntity.getStartTimeStamp(), null)
                    + "\n结束:" + DateUtil.getDateDetail(this.mineEventEntity.getEndTimeStamp(), null));
        } else {
            binding.startTime.setText("");
        }

        // Prefers the nickname over the user name, each followed by its tag in brackets; with
        // neither it shows "暂无" (none).
        if(StringUtils.isNotEmpty(this.mineEventEntity.getExecutorUserNickName())){
            binding.executorUserName.setText(this.mineEventEntity.getExecutorUserNickName()+"("+this.mineEventEntity.getExecutorUserTag()+")");
        }else if (StringUtils.isNotEmpty(this.mineEventEntity.getExecutorUserName())) {
            binding.executorUserName.setText(this.mineEventEntity.getExecutorUserName()+"("+this.mineEventEntity.getExecutorUserTag()+")");
        } else {
            binding.executorUserName.setText("暂无");
        }
        // Lists participants who are not the executor, joined by "、"; two such users give
        // "Li(a)、Wang(b)".
        if (CollectionUtils.isNotEmpty(this.mineEventEntity.getEventUserRResponseList())) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < this.mineEventEntity.getEventUserRResponseList().size(); i++) {
                if (!this.mineEventEntity.getEventUserRResponseList().get(i).isExecutorFlag()) {
                    if (StringUtils.isNotEmpty(this.mineEventEntity.getEventUserRResponseList().get(i).getUserNickName())) {
                        stringBuffer.append(this.mineEventEntity.getEventUserRResponseList().get(i).getUserNickName() + "("+this.mineEventEntity.getEventUserRResponseList().get(i).getUserTag()+")");
                    } else if (StringUtils.isNotEmpty(this.mineEventEntity.getEventUserRResponseList().get(i).getUserName())) {
                        stringBuffer.append(this.mineEventEntity.getEventUserRResponseList().get(i).getUserName() +  "("+this.mineEventEntity.getEventUserRResponseList().get(i).getUserTag()+")");
                    }
                    // A separator is added only after a non-empty buffer that does not already end
                    // in one, so an entry with no name adds nothing and no doubled "、".
                    if (stringBuffer.length() > 0 && stringBuffer.charAt(stringBuffer.length() - 1) != '、') {
                        stringBuffer.append("、");
                    }
                }
            }
            // A non-empty buffer always ends in "、" here, so cutting one character removes only
            // the trailing separator.
            if (stringBuffer.length() > 0) {
                stringBuffer.setLength(stringBuffer.length() - 1);
            }
            binding.eventUserRResponse.setText(stringBuffer.length() > 0 ? stringBuffer.toString() : "暂无");
        } else {
            binding.eventUserRResponse.setText("暂无");
        }
        // The creation line is set only when a creator nickname or name exists; otherwise the
        // previous text stays.
        binding.content.setText(this.mineEventEntity.getTitle());
        if (StringUtils.isNotEmpty(this.mineEventEntity.getCreateByNickName())) {
            binding.time.setText(DateUtil.getDateDetail(this.mineEventEntity.getCreateTimeStamp(), null) + " " + this.mineEventEntity.getCreateByNickName() + " 创建");
        } else if (StringUtils.isNotEmpty(this.mineEventEntity.getCreateByName())) {
            binding.time.setText(DateUtil.getDateDetail(this.mineEventEntity.getCreateTimeStamp(), null) + " " + this.mineEventEntity.getCreateByName() + " 创建");
        }

        // JavaScript and DOM storage are needed for the form page and for the handleSubmit and
        // getResultToAndroid calls.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        // The form is read-only until the user enters edit mode through editWebView.
        binding.webView.canTouch(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The form page is found by formId and this event's id, and the login token travels in the
        // query string.
        String url = "http://slyx.example/formMaking.html?formId=" + this.mineEventEntity.getFormId() + "&type=2&token=" + Constant.userVO.getToken() + "&projectEventId=" + mEventId + "&isEnable=true";
        // 日志中隐藏 token
        LogUtil.Log("测试链接"+url.replace("token=" + Constant.userVO.getToken(), "token=***"));
        if (StringUtils.isNotEmpty(url)) {
            binding.webView.loadUrl(url);
            // Links open inside this same WebView rather than in an outside browser.
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url); //使用当前WebView加载新的Url
                    return true;
                }
            });
            // The custom chrome client sends file chooser requests from the page here, for both
            // the single-Uri and Uri-array forms.
            ZpWebChromeClient zpWebChromeClient = new ZpWebChromeClient();
            binding.webView.setWebChromeClient(zpWebChromeClient);
            zpWebChromeClient.setOpenFileChooserCallBack(new ZpWebChromeClient.OpenFileChooserCallBack() {

                @Override
                public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

                    // Stores the callback, then asks for permissions; code 1 leads to the picker
                    // with request 101.
                    mUploadMsg = uploadMsg;
                    requestPermission(1, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});

                }

                @Override
                public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                    // An older pending callback is answered with null first, so it is released
                    // before the new one replaces it.
                    if (mUploadMsgs != null) {
                        mUploadMsgs.onReceiveValue(null);
                    }
                    mUploadMsgs = uploadMsg;
                    requestPermission(1, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE});

                }
            });
        }
        powerJudge(this.mineEventEntity);
        powerHide(this.mineEventEntity);
    }


    public void skipPersonalTable() {
        // Does nothing until the event is loaded; the executor's nickname is passed when present,
        // otherwise the user name.
        if (mineEventEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", true);
            bundle.putLong("executorUserId", mineEventEntity.getExecutorUserId());
            if(TextUtils.isEmpty(mineEventEntity.getExecutorUserNickName())){
                bundle.putString("executorUserName", mineEventEntity.getExecutorUserName());
            }else{
                bundle.putString("executorUserName", mineEventEntity.getExecutorUserNickName());
            }
            viewModel.startActivityForResult("/app/ScheduleBuildTimeActivity", bundle);
        }
    }

    @Override
    public void getPermissionSuccess(int permsRequestCode) {
        // Code 1 comes from the WebView file chooser; the picked image returns as request 101 and
        // feeds the stored callbacks.
        if (permsRequestCode == 1) {
            Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .needCamera(R.drawable.bga_pp_ic_camera)
                    .withMediaPlaceHolderRes(R.mipmap.ic_launcher)).withIntent(this, BoxingActivity.class)
                    .start(this, 101);
        }

    }

    @Override
    public void getPermissionSuccess(View view, int permsRequestCode) {
        // Opens a single-image picker with a camera tile; the result comes back under
        // REQUEST_CODE_CHOOSE as a photo mark.
        if (permsRequestCode == REQUEST_CODE_CHOOSE) {
            Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .needCamera(R.drawable.bga_pp_ic_camera)
                    .withMediaPlaceHolderRes(R.mipmap.ic_launcher)).withIntent(MineEventDetailActivity.this, BoxingActivity.class)
                    .start(MineEventDetailActivity.this, REQUEST_CODE_CHOOSE);
            // The keyboard is closed using the tapped view's window token so it does not stay over
            // the picker.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }
    }


    /**
     * 事件创建者、项目负责人、管理员权限
     */

    private void powerHide(MineEventEntity mineEventEntity) {
        // The add-participant button shows only to creator, owner or administrator, and only while
        // the event's state is not 1 (finished).
        if (isCreateDyOrisOwnerOrisAdministrators() && mineEventEntity.getState() != 1) {
            binding.addEventUserRRespone.setVisibility(View.VISIBLE);
        } else {
            binding.addEventUserRRespone.setVisibility(View.GONE);
        }
        if (isCreateDyOrisOwnerOrisAdministrators() && mineEventEntity.getState() != 1) {
            binding.editWebView.setVisibility(View.VISIBLE);
        }
        // The bottom layout is always hidden, whatever the role.
        binding.bottomLayout.setVisibility(View.GONE);
            // Reached only for a user with some role who is not the executor; with no event loaded
            // every check is false and the state is never read.
            if ((isCreateDyOrisOwnerOrisAdministrators() || isExecutorUser() || isPartUser()) && !isExecutorUser()) {
                // A participant or creator on an open event loses the finish button; an owner or
                // administrator on a finished event loses chat and finish.
                if (isExecutorUser() || isPartUser() || isCreateBy(mineEventEntity)) {
                    if (mineEventEntity.getState() != 1) {
                        binding.bottomLine.setVisibility(View.GONE);
                        binding.markFinish.setVisibility(View.GONE);
                    }
                } else if ((isOwner() || isAdministrators()) && mineEventEntity.getState() == 1) {
                    binding.contactGroup.setVisibility(View.GONE);
                    binding.markFinish.setVisibility(View.GONE);
                }
            }
    }

    private void powerJudge(MineEventEntity mineEventEntity) {
        // Title, form and time editing are open only on an unfinished event and only to creator,
        // owner or administrator.
        if (eventHasFinish(mineEventEntity) || !isCreateDyOrisOwnerOrisAdministrators()) {
            binding.editTitle.setVisibility(View.GONE);
            //不可编辑内容
            binding.editWebView.setEnabled(false);
            binding.startTime.setEnabled(false);
        } else {
            binding.editTitle.setVisibility(View.VISIBLE);
            //可编辑内容
            binding.editWebView.setEnabled(true);
            binding.startTime.setEnabled(true);
        }

        // On a finished event, any user with a role sees the finish button text changed to the
        // post-update label.
        if (eventHasFinish(mineEventEntity)) {
            if (isCreateDyOrisOwnerOrisAdministrators() || isExecutorUser() || isPartUser()) {
                binding.finishMark.setText("已完成,发动态");
            }

        }

    }

    /**
     * 判断事件是否完成
     *
     * @return
     */
    private boolean eventHasFinish(MineEventEntity mineEventEntity) {
        // State 1 counts as finished; a null event counts as not finished.
        if (mineEventEntity != null && mineEventEntity.getState() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false until the event is loaded; owner and administrator also need the project data.
     */
    public boolean isCreateDyOrisOwnerOrisAdministrators() {
        if (mineEventEntity == null) {
            return false;
        }
        return isCreateBy(mineEventEntity) || isOwner() || isAdministrators();
    }

    private boolean isCreateBy(MineEventEntity mineEventEntity) {
        // Compares the event creator with the logged-in user in Constant.userVO.
        return mineEventEntity.getCreateBy() == Constant.userVO.getUserId() ? true : false;
    }

    /**
     * 是否为项目负责人
     */
    public boolean isOwner() {
        // Reads the current user's member type from the project data; false while that data has
        // not arrived.
        if (viewModel.projectDetailEntity != null && viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("owner")) {
            return true;
        }
        return false;
    }

    /**
     * 是否为管理员
     */
    public boolean isAdministrators() {
        // Same member type lookup as isOwner, matching "administrators".
        if (viewModel.projectDetailEntity != null && viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("administrators")) {
            return true;
        }
        return false;
    }

    /**
     * 是否为事件负责人
     *
     * @return
     */
    public boolean isExecutorUser() {
        // True when the logged-in user is the event's executor.
        if (mineEventEntity != null && mineEventEntity.getExecutorUserId() == Constant.userVO.getUserId()) {
            return true;
        }
        return false;
    }

    /**
     * 是否为参与人
     *
     * @return
     */
    public boolean isPartUser() {
        // Scans the participant list for the logged-in user's id; false for a missing or empty
        // list.
        if (mineEventEntity != null && CollectionUtils.isNotEmpty(mineEventEntity.getEventUserRResponseList())) {
            for (int i = 0; i < mineEventEntity.getEventUserRResponseList().size(); i++) {
                if (mineEventEntity.getEventUserRResponseList().get(i).getUserId() == Constant.userVO.getUserId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of RESULT_OK is checked before the time result code, so each result goes to
        // just one of these branches.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                List<BaseMedia> result = Boxing.getResult(data);
                if (CollectionUtils.isNotEmpty(result)) {
                    // Only the first picked image is used; each pending callback gets the file Uri
                    // once and is then cleared.
                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(Uri.fromFile(new File(result.get(0).getPath())));
                        mUploadMsg = null;
                    }
                    if (mUploadMsgs != null) {
                        File file = new File(result.get(0).getPath());
                        mUploadMsgs.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                        mUploadMsgs = null;
                    }
                }
            }else if(requestCode==REQUEST_CODE_CHOOSE){
                List<BaseMedia> result = Boxing.getResult(data);
                // Sends the picked image's path as a mark of type 1.
                viewModel.addMark(result.get(0).getPath(), 1, mineEventEntity);
            }
        } else if (resultCode == PersonalTimetableActivity.RESULT_CODE_TIME) {
            //事件参与人时间更新
            updateExecutorTime(data);
        }
        // On cancel or an empty pick the callbacks are still pending, so they get null; after a
        // successful pick they are already null and this does nothing.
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
     * 软键盘处理
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取当前获得焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each touch-down, if isShouldHideInput approves for the focused view, that
            // EditText loses focus before the touch goes on as usual.
            View v = getCurrentFocus();
            //调用方法判断是否需要隐藏键盘
            if (isShouldHideInput(v, ev)) {
                if (v instanceof EditText) {
                    // Remembers the last focused EditText in the field below, so a later tap can
                    // still clear it.
                    editText = (EditText) v;
                }
                if (editText != null) {
                    editText.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);

        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other touch events go to the window first and reach onTouchEvent only when the window
        // does not take them.
        return onTouchEvent(ev);
    }

    //定义一个全局的Editext，当点击其余地方的时候，让他隐藏
    EditText editText = null;/*全局EditText*/

    private void updateExecutorTime(Intent data) {
        // Passes the start and end strings on unchanged, with this event's id and its current
        // executor.
        String startTime = data.getStringExtra("startTime");
        String endTime = data.getStringExtra("endTime");
        viewModel.updateEventExecutorTime(mEventId, mineEventEntity.getExecutorUserId(), startTime, endTime);
    }

}
