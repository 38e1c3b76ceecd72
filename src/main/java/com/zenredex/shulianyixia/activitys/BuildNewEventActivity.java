/*
 * Hosts a screen for creating an event under a project node, with a title field, an executor,
 * participants, a time range and an embedded web form. Choices made in child screens come back
 * through onActivityResult and are folded into mineEventEntity, joinUserIds and the time fields.
 * submitEvent checks those fields, then asks the web page to validate itself and hand over its
 * form JSON. Image uploads requested by the page go through a permission request and a
 * single-image Boxing picker started with request code 101, and the result goes back to the page's
 * pending file callback. When the view model reports success, the screen closes, first opening the
 * caller's chosen screen if one was given.
 */
package com.zenredex.shulianyixia.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.components.ZpWebChromeClient;
import com.zenredex.shulianyixia.databinding.ActivityBulidNewEventBinding;
import com.zenredex.shulianyixia.entities.MemberEntity;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.BuildNewEventModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class BuildNewEventActivity extends BaseDatadingActivity<ActivityBulidNewEventBinding, BuildNewEventModel> {

    /**
     * Node passed in by the caller under "entity". initView and the click handlers dereference it
     * without checks, so the caller must supply it.
     */
    private NodeEntity mNodeEntity;

    /**
     * Working copy of the event's people: the executor's id and display name, plus a user list
     * where the executor row has executorFlag set and participant rows do not. It is created
     * lazily by getExecour or getJoin.
     */
    private MineEventEntity mineEventEntity;

    private MemberEntity mExecutor;

    /**
     * Ids of the chosen participants, rebuilt on each non-empty participant pick. It stays null
     * until the first pick, and that null is what createEvent receives if no participant was ever
     * chosen.
     */
    private List<Long> joinUserIds;

    private ArrayList<MemberEntity> mJoins = new ArrayList<>();
    /**
     * Set by getTime and emptied by cleanTime. An empty value makes submitEvent stop and ask for a
     * time.
     */
    private String dateId;
    /**
     * Form answers from the page, re-serialized just before createEvent is called.
     */
    private String formContentJson;

    private String startTime;
    private String endTime;
    /**
     * Route the caller asked to open after a successful create. A blank value means the screen
     * just finishes.
     */
    private String targetActivity;
    /**
     * Random id made once per screen instance and sent with createEvent. It is a UUID with its
     * four dashes removed, so 36 characters become 32.
     */
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置键盘模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initParam() {

        // Without the "bundle" extra, mNodeEntity stays null and initView fails on its first use.
        if (this.getIntent().getBundleExtra("bundle") != null) {
            Bundle bundle = this.getIntent().getBundleExtra("bundle");
            mNodeEntity = bundle.getParcelable("entity");
            targetActivity = bundle.getString("isFrom");
        }
    }

    @Override
    public void initView() {
        super.initView();
        uuid = UUID.randomUUID().toString().replaceAll("-", "");
        binding.activityBuildNewEventTitleProject.setText(mNodeEntity.getProjectName());
        binding.activityBuildNewEventTitleNode.setText(mNodeEntity.getName());

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // Mixed-content mode exists only from API 21. Here it lets the page load resources over
        // both http and https.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setLoadsImagesAutomatically(true);


        String webUrl = "";
        // The form page is selected by the node's form template id, and type, the user's token and
        // isEnable are passed in the query string.
        webUrl = "http://forms.example/formMaking.html?formId=" + mNodeEntity.getTemplateProcedureFormId()
                + "&type=2&token=" + Constant.userVO.getToken() + "&isEnable=true";
        if (StringUtils.isNotEmpty(webUrl)) {
            binding.webView.loadUrl(webUrl);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                // 设置加载前的函数
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation is loaded inside this WebView, and returning true keeps it
                    // from being handed to another app.
                    view.loadUrl(url);
                    return true;
                }
            });
            ZpWebChromeClient zpWebChromeClient = new ZpWebChromeClient();

            binding.webView.setWebChromeClient(zpWebChromeClient);
            zpWebChromeClient.setOpenFileChooserCallBack(new ZpWebChromeClient.OpenFileChooserCallBack() {
                @Override
                public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
                    // Holds the page's single-Uri file callback until onActivityResult answers it.
                    // The picker itself opens only after getPermissionSuccess receives request
                    // code 1.
                    mUploadMsg = uploadMsg;

                    requestPermission(1, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});

                }

                @Override
                public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
                    // Answers any still-pending multi-Uri callback with null before replacing it,
                    // because WebView expects each chooser callback to be answered exactly once.
                    if (mUploadMsgs != null) {
                        mUploadMsgs.onReceiveValue(null);
                    }
                    mUploadMsgs = uploadMsg;
                    requestPermission(1, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});

                }
            });
        }

        binding.titlebarView.setTitleRightVisable(View.VISIBLE);
        binding.titlebarView.setTitleRight("完成");
        binding.titlebarView.setTitleRightColor(getResources().getColor(R.color.colorBlue));

        binding.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void rightTitleClick() {
                submitEvent();
            }

            @Override
            public void leftClick() {

            }

            @Override
            public void rightDrawableClick() {

            }
        });
        binding.webView.canTouch(true);

        binding.activityBuildNewEventTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Time picking needs an executor because the time screen receives the executor's
                // id and display name. The nickname is sent when present, otherwise the username.
                if (mineEventEntity != null && mineEventEntity.getExecutorUserId() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("result", true);
                    bundle.putLong("executorUserId", mineEventEntity.getExecutorUserId());
                    if (TextUtils.isEmpty(mineEventEntity.getExecutorUserNickName())) {
                        bundle.putString("executorUserName", mineEventEntity.getExecutorUserName());
                    } else {
                        bundle.putString("executorUserName", mineEventEntity.getExecutorUserNickName());
                    }
                    viewModel.startActivityForResult("/app/ScheduleBuildTimeActivity", bundle);
                } else {
                    viewModel.showToast("请先邀请执行人");
                }
            }
        });
        binding.activityBuildNewEventExecutorLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("executorUser", true);
                bundle.putBoolean("result", true);
                //传过去项目id
                bundle.putLong("projectId", mNodeEntity.getProjectId());
                // The current selection is passed along to the member picker when one exists; on
                // the first open there is none.
                if (mineEventEntity != null) {
                    bundle.putParcelable("mineEventEntity", mineEventEntity);
                }
                viewModel.startActivityForResult("/app/ProjectMemberChooseActivity", bundle);
            }
        });
        binding.activityBuildNewEventJoinLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("executorUser", false);
                bundle.putBoolean("result", true);
                //传过去项目id
                bundle.putLong("projectId", mNodeEntity.getProjectId());
                if (mineEventEntity != null) {
                    bundle.putParcelable("mineEventEntity", mineEventEntity);
                    LogUtil.a("获取参与人传值======" + mineEventEntity.getEventUserRResponseList().size());
                }
                viewModel.startActivityForResult("/app/ProjectMemberChooseActivity", bundle);
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bulid_new_event;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // On success with a target route, that screen opens with the project id under "id", and
        // "finish" is posted on the Rx bus before this screen closes. Without a target route, the
        // screen just closes.
        viewModel.result.observe(this, done -> {
            if (done) {
                if (StringUtils.isNotBlank(targetActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", mNodeEntity.getProjectId());

                    viewModel.startActivity(targetActivity, bundle);
                    RxBusUtil.getDefault().post("finish");
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 创建事件
     */
    public void submitEvent() {
        // Checks run in the order title, executor, time. The first missing item shows its toast
        // and stops the submit.
        if (TextUtils.isEmpty(binding.content.getText().toString())) {
            viewModel.showToast("请输入标题");
            return;
        }


        if (mineEventEntity == null || mineEventEntity.getExecutorUserId() == 0) {
            viewModel.showToast("请输入执行人");
            return;
        } else if (TextUtils.isEmpty(dateId)) {
            viewModel.showToast("请输入执行时间");
            return;
        }
        // Runs two page calls in sequence: handleSubmit, then getResultToAndroid, whose return
        // value is treated as the form data. The second call is nested in the first call's
        // callback, so it runs only after handleSubmit has returned.
        binding.webView.evaluateJavascript("javascript:handleSubmit()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                binding.webView.evaluateJavascript("javascript:getResultToAndroid()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        LogUtil.Log("此处为 js 返回的结果" + value);
                        // evaluateJavascript reports a JavaScript null or undefined result as the
                        // string "null". Both that and an empty string mean the page returned no
                        // form data.
                        if (TextUtils.isEmpty(value) || value.equals("null")) {
                            viewModel.showToast("请先填写内容");
                        } else {
                            // Parsing the page's reply and serializing it again with fastjson
                            // normalizes the JSON text before it is sent.
                            JSONObject jsonObject = JSONObject.parseObject(value);
                            formContentJson = jsonObject.toJSONString();
                            viewModel.createEvent(mNodeEntity, mineEventEntity, binding.content.getText().toString(), joinUserIds, dateId, startTime, endTime, formContentJson,uuid);
                        }
                    }
                });
            }
        });

    }

    /**
     * Pending callbacks from the page's file chooser, one for each callback form. Each is answered
     * once and then cleared.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsgs;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Dispatch is on resultCode. The image picker returns RESULT_OK together with request code
        // 101, while the member and time screens are told apart by their own result codes.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 101) {
                    List<BaseMedia> medias = Boxing.getResult(intent);
                    if (CollectionUtils.isNotEmpty(medias)) {
                        if (mUploadMsg != null) {
                            // Only the first picked item is used; the picker runs in single-image
                            // mode.
                            mUploadMsg.onReceiveValue(Uri.fromFile(new File(medias.get(0).getPath())));
                            mUploadMsg = null;
                        }
                        if (mUploadMsgs != null) {
                            final File file = new File(medias.get(0).getPath());
                            mUploadMsgs.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                            mUploadMsgs = null;
                        }
                    }
                }
                break;
            case ProjectMemberChooseActivity.RESULT_CODE_JOIN:
                getJoin(intent);
                break;
            case ProjectMemberChooseActivity.RESULT_CODE_EXECTUOR:
                getExecour(intent);
                break;
            case PersonalTimetableActivity.RESULT_CODE_TIME:
                getTime(intent);
                break;
            default:
        }
        // Runs after the switch. After a successful pick both callbacks are already null, so this
        // only answers a cancelled or empty pick with null, which leaves the page free to open its
        // chooser again.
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
     * Stores the chosen range and shows it on two lines, "开始：" plus the start and "结束：" plus the
     * end. dateId is the value submitEvent checks.
     */
    private void getTime(Intent intent) {

        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        dateId = intent.getStringExtra("dateId");
        binding.activityBuildNewEventTime.setText("开始：" + startTime + "\n结束：" + endTime);

    }

    /**
     * Empties the range so submitEvent asks for a time again, and restores the placeholder label.
     */
    private void cleanTime() {
        startTime = "";
        endTime = "";
        dateId = "";
        binding.activityBuildNewEventTime.setText("请选择事件时间");
    }

    /**
     * Uses only the first returned member. If it differs from the current executor, a new flagged
     * row replaces the old one, and the id and display name (nickname, or username when that is
     * empty) are copied into mineEventEntity. The time is then cleared, forcing a new time pick.
     * Picking the same executor again changes nothing.
     */
    public void getExecour(Intent intent) {
        ArrayList<MemberEntity> list = intent.getParcelableArrayListExtra("result");
        if (list.size() > 0) {
            mExecutor = list.get(0);
            if (mineEventEntity == null) {
                mineEventEntity = new MineEventEntity();
            }


            if (mExecutor.getUser().getId() != mineEventEntity.getExecutorUserId()) {
                MineEventEntity.EventUserRResponseListBean bean = new MineEventEntity.EventUserRResponseListBean();
                bean.setUserId(mExecutor.getUser().getId());
                bean.setExecutorFlag(true);
                if (TextUtils.isEmpty(mExecutor.getUser().getNickname())) {
                    binding.executorUserName.setText(mExecutor.getUser().getUsername());
                    mineEventEntity.setExecutorUserName(mExecutor.getUser().getUsername());
                    bean.setUserName(mExecutor.getUser().getUsername());
                } else {
                    binding.executorUserName.setText(mExecutor.getUser().getNickname());
                    mineEventEntity.setExecutorUserNickName(mExecutor.getUser().getNickname());
                    bean.setUserNickName(mExecutor.getUser().getNickname());
                }
                mineEventEntity.setExecutorUserId(mExecutor.getUser().getId());

                // Removes every flagged row, not only the first, so after the add the list holds a
                // single executor row.
                List<MineEventEntity.EventUserRResponseListBean> eventUserRResponseList = mineEventEntity.getEventUserRResponseList();
                Iterator<MineEventEntity.EventUserRResponseListBean> executorIterator = eventUserRResponseList.iterator();
                while (executorIterator.hasNext()) {
                    if (executorIterator.next().isExecutorFlag()) {
                        executorIterator.remove();
                    }
                }
                eventUserRResponseList.add(bean);
                mineEventEntity.setEventUserRResponseList(eventUserRResponseList);
                cleanTime();
            }
        }
    }

    /**
     * Replaces the participant rows while keeping the flagged executor rows, working on a copy of
     * the user list that is set back at the end. A non-empty result rebuilds joinUserIds and the
     * label, so members A, B and C show as "A、B、C". An empty result clears the participants and
     * restores the placeholder label.
     */
    public void getJoin(Intent intent) {
        ArrayList<MemberEntity> list = intent.getParcelableArrayListExtra("result");
        if (mineEventEntity == null) {
            mineEventEntity = new MineEventEntity();
        }
        List<MineEventEntity.EventUserRResponseListBean> eventUserRResponseLists = new ArrayList<>(mineEventEntity.getEventUserRResponseList());
        if (list.size() > 0) {
            Iterator<MineEventEntity.EventUserRResponseListBean> oldIterator = eventUserRResponseLists.iterator();
            while (oldIterator.hasNext()) {
                if (!oldIterator.next().isExecutorFlag()) {
                    oldIterator.remove();
                }
            }
            this.mJoins = list;
            joinUserIds = new ArrayList<>();
            StringBuffer joinNames = new StringBuffer();
            for (int i = 0; i < mJoins.size(); i++) {
                MemberEntity.UserBean user = list.get(i).getUser();
                MineEventEntity.EventUserRResponseListBean bean = new MineEventEntity.EventUserRResponseListBean();
                bean.setUserId(user.getId());
                joinUserIds.add(user.getId());

                eventUserRResponseLists.add(bean);
                // 没有昵称时显示用户名
                if (TextUtils.isEmpty(user.getNickname())) {
                    joinNames.append(user.getUsername());
                } else {
                    joinNames.append(user.getNickname());
                }
                // Separators go only between names, so N names get N-1 separators.
                if (i != mJoins.size() - 1) {
                    joinNames.append("、");
                }
            }
            mineEventEntity.setEventUserRResponseList(eventUserRResponseLists);
            binding.eventUserResponse.setText(joinNames.toString());
        } else {
            mJoins.clear();
            if (joinUserIds != null) {
                joinUserIds.clear();
            }
            Iterator<MineEventEntity.EventUserRResponseListBean> iterator = eventUserRResponseLists.iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().isExecutorFlag()) {
                    iterator.remove();
                }
            }

            mineEventEntity.setEventUserRResponseList(eventUserRResponseLists);
            binding.eventUserResponse.setText("邀请参与者");

        }

    }


    @Override
    public void getPermissionSuccess(int requestCode) {
        // Request code 1 is used by both file-chooser permission requests. The picker shows a
        // camera entry and reports back under request code 101.
        if (requestCode == 1) {

            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera)
                    .withMediaPlaceHolderRes(R.mipmap.ic_launcher);
            Boxing.of(singleImgConfig).withIntent(this, BoxingActivity.class).start(this, 101);
        }
    }

}
