/*
 * Runs a one-to-one chat screen with a project member: stored history is read from the local chat
 * database ten rows a page and shown through a MsgListAdapter, and the user can send text, voice,
 * image and video messages. Each outgoing message is added to the list and inserted into the
 * database with a sending status first; files are then uploaded, the message is posted through the
 * network API, and the result is saved and broadcast with the "updateMessageMember" action, which
 * UpdateMessageReceiver applies to the adapter. Messages pushed by the peer arrive on the event
 * bus subscription opened in onResume, which also carries avatar and nickname changes into rows
 * already shown. A proximity sensor and a headset receiver move voice playback between speaker and
 * earpiece and turn the screen off near the face. sendId, recevierId, friend and totalPage are set
 * in initParam and read later by the loading, paging and sending code.
 */
package com.zenredex.shulianyixia.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.OnMenuClickListener;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;
import cn.jiguang.imui.chatinput.model.FileItem;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.messages.MsgListAdapter;
import cn.jiguang.imui.messages.ViewHolderController;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.VideoSelecctDialog;
import com.zenredex.shulianyixia.databinding.ActivityMessageListBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MyMessage;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.viewmodels.MessageListActivityModel;
import com.pppcar.richeditorlibary.utils.UriUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.observers.DisposableObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Chat activity that also serves as the touch listener for the chat view, to close the input menu
 * and keyboard, and as the proximity sensor listener for voice playback.
 */
public class MessageMemberListActivity extends BaseDatadingActivity<ActivityMessageListBinding, MessageListActivityModel> implements View.OnTouchListener, SensorEventListener {
    /**
     * Looked up in initViewObservable; onTouch skips hiding the keyboard while it is still null.
     */
    private InputMethodManager mImm;
    /**
     * Window whose soft input mode onTouch resets after hiding the keyboard.
     */
    private Window mWindow;
    private static final String TAG = "MessageListActivity";
    /**
     * Registered in initViewObservable and unregistered in onDestroy; forwards headset plug state
     * to the adapter.
     */
    private HeadsetDetectReceiver mReceiver;
    /**
     * Registered with a permission in initViewObservable so that only status broadcasts sent
     * through the sendBroadcast override reach it.
     */
    private UpdateMessageReceiver updateMessageReceiver;
    /**
     * Created in initMsgAdapter; every send path, the bus subscriber and both receivers read this
     * field, so none of them may run before that method.
     */
    private MsgListAdapter<MyMessage> mAdapter;
    /**
     * Stays empty; it is added once in initMsgAdapter, and history enters the adapter later
     * through getMessages.
     */
    private List<MyMessage> mData = new ArrayList<>();
    /**
     * Sensor service and proximity sensor stored by registerProximitySensorListener;
     * onSensorChanged compares readings with mSensor's maximum range.
     */
    private SensorManager mSensorManager;
    private Sensor mSensor;
    /**
     * Held only while voice plays with something near the sensor; set to null on release and
     * created again by setScreenOff.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Kept so that setScreenOff can build a new wake lock after setScreenOn has dropped the old
     * one.
     */
    private PowerManager mPowerManager;
    /**
     * Request codes passed to requestPermission. Only RC_PHOTO and RC_CAMERA have branches
     * in getPermissionSuccess.
     */
    private final int RC_PHOTO = 0x0001;
    private final int RC_CAMERA = 0x0002;
    private final int RC_RECORD_VOICE = 0x0003;
    /**
     * Built on first use by showMore and reused on later calls.
     */
    private PopupWindow mMorePopupWindow;//显示更多的内容
    /**
     * Measured once when the popup is built; showMore uses these to centre the popup above its
     * anchor.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Created in the first onResume and kept across later resumes; onDestroy unsubscribes it.
     */
    private Subscription rxSubscription;
    private Bundle bundle;
    private ChatFriendEntity friend;
    /**
     * Zero-based index of the last page read from the database; getMessages resets it to 0 and
     * loadNextPage increments it before each read.
     */
    private int page = 0;
    /**
     * Number of ten-message pages in stored history, computed in initParam; it stays 0 when either
     * id is missing, so pull-to-refresh loads nothing.
     */
    private int totalPage = 0;
    /**
     * Current account id, taken from Constant.userVO in initParam only when it is above zero; goes
     * into every send request as "accountId".
     */
    public Long sendId;
    /**
     * Peer account id from the friend parcel; used as "receiver" in requests and to filter pushed
     * messages.
     */
    public Long recevierId;
    /**
     * Peer name and avatar kept apart from the rows so that getMessages, loadNextPage and
     * refreshConversation can stamp them on received messages and session rows; the bus subscriber
     * replaces them when a pushed message carries new values.
     */
    private String friendNickname;//用户昵称
    private String friendAvatar;//用户头像

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps a single subscription across pause and resume cycles instead of
        // adding a new one on each resume.
        if (rxSubscription == null) {
            // Listens for MyMessage events posted on the app-wide bus; subscription work is placed
            // on the io scheduler and delivery on the main thread, because the callback touches
            // the adapter and its views.
            rxSubscription = RxBusUtil.getDefault().toObservable(MyMessage.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MyMessage>() {
                        @Override
                        public void call(MyMessage event) {
                            LogUtil.a("收到推送成员");
                            // Only messages sent by the open peer are handled; comparing
                            // longValue() avoids matching Long objects by reference, so equal ids
                            // held in different Long instances still match.
                            if(event.getSender()!=null && recevierId!=null && event.getSender().longValue()==recevierId.longValue()){
                                // The avatar and nickname scans run only when rows are already
                                // shown; with an empty list the event is simply added at the end
                                // of this block.
                                if(CollectionUtils.isNotEmpty(mAdapter.getMessageList())){
                                    LogUtil.a("测试头像修改"+event.getAvatar());
                                    // Scans the rows with user type 2 and marks a change when the
                                    // pushed avatar is non-null and differs from any such row's
                                    // avatar; a null avatar on the event never counts as a change.
                                    boolean avatarIsSame=true;
                                    for (int i = 0; i < mAdapter.getMessageList().size(); i++) {
                                        if (mAdapter.getMessageList().get(i).getUserType()==2) {
                                            if(event.getAvatar()!=null && !event.getAvatar().equals(mAdapter.getMessageList().get(i).getAvatar())){
                                                avatarIsSame=false;
                                            }
                                        }
                                    }
                                    // On a change, friendAvatar is updated for later pages and
                                    // session rows, every type-2 row takes the new avatar, and the
                                    // whole list is redrawn once.
                                    if(!avatarIsSame){
                                        friendAvatar  = event.getAvatar();
                                        for (int i = 0; i < mAdapter.getMessageList().size(); i++) {
                                            if (mAdapter.getMessageList().get(i).getUserType()==2) {
                                                mAdapter.getMessageList().get(i).setAvatar(event.getAvatar());
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    LogUtil.a("测试名称修改"+event.getNickname());
                                    // Same check and rewrite as for the avatar, applied to the
                                    // nickname; for example, if the peer renames themselves, every
                                    // earlier received row shows the new name before the new
                                    // message appears.
                                    boolean nicknameIsSame=true;
                                    for (int i = 0; i < mAdapter.getMessageList().size(); i++) {
                                        if (mAdapter.getMessageList().get(i).getUserType()==2) {
                                            if(event.getNickname()!=null && !event.getNickname().equals(mAdapter.getMessageList().get(i).getNickname())){
                                                nicknameIsSame=false;
                                            }
                                        }
                                    }
                                    if(!nicknameIsSame){
                                        friendNickname = event.getNickname();
                                        for (int i = 0; i < mAdapter.getMessageList().size(); i++) {
                                            if (mAdapter.getMessageList().get(i).getUserType()==2) {
                                                mAdapter.getMessageList().get(i).setNickname(event.getNickname());
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                // The pushed message goes in at position 0, the newest end of the
                                // list, with scrolling turned on.
                                mAdapter.addToStart(event, true);// event内容自己定义与发送方协商
                            }
                        }
                    }, throwable -> {
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 当聊点击聊天框时，弹出键盘，同时聊天界面上移， 这样输入框上个录音布局等一同上移。
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void initViewObservable() {
        LogUtil.Log("项目成员发送");
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mWindow = getWindow();
        // Registered before the adapter exists; a sensor event that arrives before initMsgAdapter
        // assigns mAdapter throws inside onSensorChanged's try block and is only printed.
        registerProximitySensorListener();
        //设置 聊天输入模块界面的回调
        binding.chatView.initModule();
        // The title comes from the friend parcel read in initParam; without it the title bar keeps
        // its layout default.
        if (friend != null) {
            binding.titlebarView.setTitle(friend.getNickname() + "");
        }
        // The adapter has to exist before getMessages, whose delayed task adds the loaded rows to
        // it.
        initMsgAdapter();
        //获取指定会话的消息
        getMessages();
        mReceiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // The headset receiver is registered without a permission, because ACTION_HEADSET_PLUG is
        // sent by the system.
        registerReceiver(mReceiver, intentFilter);
        updateMessageReceiver = new UpdateMessageReceiver();
        IntentFilter intentFilterUpdate = new IntentFilter();
        intentFilterUpdate.addAction("updateMessageMember");
        // Passing Constant.PERMISSION_CHAT_UPDATE means only senders holding that permission can
        // deliver "updateMessageMember"; the sendBroadcast override below supplies the same
        // permission when this screen sends.
        registerReceiver(updateMessageReceiver, intentFilterUpdate, Constant.PERMISSION_CHAT_UPDATE, null);
        binding.chatView.setOnTouchListener(this);
        // Touching the text field scrolls to the newest message; returning false lets the field
        // still take focus and place its cursor.
        binding.chatView.getChatInputView().getInputView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollToBottom();
                return false;
            }
        });
        binding.chatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input is rejected here; unlike the IME send path below, text made only of
                // spaces still has a non-zero length and is sent.
                if (input.length() == 0) {
                    return false;
                }
                Log.d("测试文本", input.toString());
                // The message is built locally with a random UUID, user type 1 and SEND_GOING; the
                // server response can later replace the UUID and time.
                MyMessage message = new MyMessage();
                message.setSender(sendId);
                message.setReceiver(recevierId);
                message.setMessageUserType(1);//1自己发的，2接收的
                message.setMsg(input.toString());
                message.setMessagePattern(Constant.TEXT);
                message.setMessageStatus(Constant.SEND_GOING);//当前是发送中状态
                message.setCreateTime(System.currentTimeMillis());
                message.setUuid(UUID.randomUUID().toString());
                message.setAvatar(Constant.userVO.getAvatar());
                message.setNickname(Constant.userVO.getNickname());
                // Shown at once, before any network call, so the user sees the bubble in its
                // sending state.
                mAdapter.addToStart(message, true);
                //数据库插入消息
                ChatDbUtils.getInstance().insertMessage(message);
                //更新模型
                refreshConversation(message);
                //调用接口发送
                Map<String, Object> data = new HashMap<>();
                // Request body for a text message; "uuid" carries the local id so that the server
                // can return the id it stores.
                data.put("receiver", recevierId);
                data.put("accountId", sendId);
                data.put("msg", input.toString());
                data.put("ext", Constant.TEXT);
                data.put("platform", "android");
                data.put("uuid", message.getUUID());
                RetrofitUtil.getInstance().sendMemberMessage(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onError(Throwable e) {
                        //更新消息状态
                        message.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(message);
                        Intent updateIntent = new Intent();
                        updateIntent.setAction("updateMessageMember");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("message", message);
                        updateIntent.putExtras(bundle);
                        sendBroadcast(updateIntent);
                        LogUtil.Log("适配器测试发送失败"+message.getCreateTime());
                        // The base subscriber's onError still runs after the local update.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        // The server's "uuid" and "createTime", when present, replace the local
                        // ones before the row is saved; either key may be absent, and a null
                        // response or data leaves both local values in place.
                        if (response != null && response.getData() != null) {
                            JSONObject object = response.getData();
                            if (object.containsKey("uuid")) {
                                String messageId = object.getString("uuid");
                                message.setUuid(messageId);
                            }
                            if (object.containsKey("createTime")) {
                                Long createTime = object.getLong("createTime");
                                message.setCreateTime(createTime);
                            }
                        }
                        //更新消息状态
                        message.setMessageStatus(Constant.SEND_SUCCEED);
                        //更新推荐消息内容
                        refreshConversation(message);
                        // The database update and broadcast come after the session refresh, so the
                        // session row and the message row both carry the server time when it was
                        // returned.
                        refreshBackgroundConversation();
                        ChatDbUtils.getInstance().updateMessage(message);
                        Intent updateIntent = new Intent();
                        updateIntent.setAction("updateMessageMember");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("message", message);
                        updateIntent.putExtras(bundle);
                        sendBroadcast(updateIntent);
                        LogUtil.Log("适配器测试发送成功"+message.getCreateTime());
                    }
                });

                // Returning true reports the text as handled by this listener.
                return true;
            }

            @Override
            public boolean switchToMicrophoneMode() {
                scrollToBottom();
                //项目成员麦克风
                requestPermission(RC_RECORD_VOICE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return true;
            }

            @Override
            public boolean switchToGalleryMode() {
                //项目成员选择相册
                requestPermission(RC_PHOTO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return false;
            }

            @Override
            public boolean switchToCameraMode() {
                //项目成员选择视频
                requestPermission(RC_CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return false;
            }

            @Override
            public boolean switchToEmojiMode() {
                scrollToBottom();
                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {
            }
        });
        binding.chatView.getChatInputView().getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是发送键
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // isNotBlank rejects text made only of whitespace, which the menu send path
                    // would accept.
                    if (StringUtils.isNotBlank(binding.chatView.getChatInputView().getInputView().getText().toString())) {
                        MyMessage message = new MyMessage();
                        message.setSender(sendId);
                        message.setReceiver(recevierId);
                        message.setMessageUserType(1);//1自己发的，2接收的
                        // The text is read from the field for the message and again for the
                        // request body; both reads happen before the field is cleared below.
                        message.setMsg(binding.chatView.getChatInputView().getInputView().getText().toString());
                        message.setMessagePattern(Constant.TEXT);
                        message.setMessageStatus(Constant.SEND_GOING);//当前是发送中状态
                        message.setCreateTime(System.currentTimeMillis());
                        message.setUuid(UUID.randomUUID().toString());
                        message.setAvatar(Constant.userVO.getAvatar());
                        message.setNickname(Constant.userVO.getNickname());
                        mAdapter.addToStart(message, true);
                        //数据库插入消息
                        ChatDbUtils.getInstance().insertMessage(message);
                        //更新模型
                        refreshConversation(message);
                        //调用接口发送
                        Map<String, Object> data = new HashMap<>();
                        data.put("receiver", recevierId);
                        data.put("accountId", sendId);
                        data.put("msg", binding.chatView.getChatInputView().getInputView().getText().toString());
                        data.put("ext", Constant.TEXT);
                        data.put("platform", "android");
                        data.put("uuid", message.getUUID());
                        // Cleared after the request body is built and before the request is sent,
                        // so the text sent is the text shown in the new row.
                        binding.chatView.getChatInputView().getInputView().setText("");
                        RetrofitUtil.getInstance().sendMemberMessage(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onError(Throwable e) {
                                //更新消息状态
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent updateIntent = new Intent();
                                updateIntent.setAction("updateMessageMember");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                updateIntent.putExtras(bundle);
                                sendBroadcast(updateIntent);
                                LogUtil.Log("适配器测试发送失败"+message.getCreateTime());
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> response) {
                                if (response != null && response.getData() != null) {
                                    JSONObject object = response.getData();
                                    if (object.containsKey("uuid")) {
                                        String messageId = object.getString("uuid");
                                        message.setUuid(messageId);
                                    }
                                    if (object.containsKey("createTime")) {
                                        Long createTime = object.getLong("createTime");
                                        message.setCreateTime(createTime);
                                    }
                                }
                                //更新消息状态
                                message.setMessageStatus(Constant.SEND_SUCCEED);
                                //更新推荐消息内容
                                refreshConversation(message);
                                refreshBackgroundConversation();
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent updateIntent = new Intent();
                                updateIntent.setAction("updateMessageMember");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                updateIntent.putExtras(bundle);
                                sendBroadcast(updateIntent);
                                LogUtil.Log("适配器测试发送成功"+message.getCreateTime());
                            }
                        });
                    }
                }
                // Returns false in every case, so the default editor action handling still
                // follows.
                return false;
            }
        });
        binding.chatView.setRecordVoiceListener(new RecordVoiceListener() {
            @Override
            public void onStartRecord() {
                // Recordings go in a "voice" folder at the root of external storage, created on
                // first use.
                String path = Environment.getExternalStorageDirectory().getPath() + "/voice";
                File fileDir = new File(path);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                // The file name is the local time to the second in the given pattern; the input
                // view adds the recording into fileDir under that name.
                String filePath = "" + DateFormat.format("yyyy-MM-dd-HHmmss", Calendar.getInstance(Locale.CHINA));
                binding.chatView.setRecordVoiceFile(fileDir.getPath(), filePath);
            }

            @Override
            public void onFinishRecord(final File voiceFile, final int duration) {
                final MyMessage message = new MyMessage();
                message.setUuid(UUID.randomUUID().toString());
                message.setAvatar(Constant.userVO.getAvatar());
                message.setNickname(Constant.userVO.getNickname());
                message.setSender(sendId);
                message.setReceiver(recevierId);
                message.setMessageUserType(1);//1自己发的，2接收的
                message.setMessagePattern(Constant.VOICE);
                message.setMessageStatus(Constant.SEND_GOING);//当前是发送中状态
                message.setMediaFilePath(voiceFile.getPath());
                // The recorder's int duration is widened to long for storage; the request below
                // sends the original int.
                message.setDuration((long) duration);
                message.setCreateTime(System.currentTimeMillis());
                mAdapter.addToStart(message, true);
                //数据库插入消息
                ChatDbUtils.getInstance().insertMessage(message);
                refreshConversation(message);
                File file = new File(voiceFile.getPath());
                // The recording is sent as a multipart part named "file" with the file name as its
                // filename.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                LogUtil.Log("测试上传============", file.getName());
                RetrofitUtil.getInstance().fileUpLoad("http://attachments.chat.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                    @Override
                    public void onError(Throwable e) {
                        // An upload failure keeps the local file path, so a resend can upload the
                        // same file again.
                        message.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(message);
                        Intent updateIntent = new Intent();
                        updateIntent.setAction("updateMessageMember");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("message", message);
                        updateIntent.putExtras(bundle);
                        sendBroadcast(updateIntent);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                // response.body().string() reads the whole body; an IOException
                                // here goes to onError through the catch below.
                                JSONObject object = JSONObject.parseObject(response.body().string());
                                // Without a "url" key, or on an IOException while reading the
                                // body, the message is marked failed through onError.
                                if (object.containsKey("url")) {
                                    String fileUrl = object.getString("url");
                                    Map<String, Object> data = new HashMap<>();
                                    data.put("receiver", recevierId);
                                    data.put("accountId", sendId);
                                    data.put("ext", Constant.VOICE);
                                    data.put("fileName", file.getName());
                                    data.put("fileUrl", fileUrl);
                                    data.put("duration", duration);
                                    data.put("platform", "android");
                                    data.put("uuid", message.getUUID());
                                    //更新本地数据库消息地址
                                    message.setMediaFilePath("http://attachments.chat.example" + fileUrl);
                                    ChatDbUtils.getInstance().updateMessage(message);
                                    RetrofitUtil.getInstance().sendMemberMessage(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            message.setMessageStatus(Constant.SEND_FAILED);
                                            // Restores the recording's local path so the resend
                                            // branch in initMsgAdapter can build a File from
                                            // getMediaFilePath.
                                            message.setMediaFilePath(file.getPath());
                                            ChatDbUtils.getInstance().updateMessage(message);
                                            Intent updateIntent = new Intent();
                                            updateIntent.setAction("updateMessageMember");
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("message", message);
                                            updateIntent.putExtras(bundle);
                                            sendBroadcast(updateIntent);
                                            LogUtil.Log("适配器测试发送失败"+message.getCreateTime());
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onNext(BaseResponse<JSONObject> response) {
                                            if (response != null && response.getData() != null) {
                                                JSONObject object = response.getData();
                                                if (object.containsKey("uuid")) {
                                                    String messageId = object.getString("uuid");
                                                    message.setUuid(messageId);
                                                }
                                                if (object.containsKey("createTime")) {
                                                    Long createTime = object.getLong("createTime");
                                                    message.setCreateTime(createTime);
                                                }
                                            }
                                            //更新消息状态
                                            message.setMessageStatus(Constant.SEND_SUCCEED);
                                            //更新推荐消息内容
                                            refreshConversation(message);
                                            refreshBackgroundConversation();
                                            ChatDbUtils.getInstance().updateMessage(message);
                                            Intent updateIntent = new Intent();
                                            updateIntent.setAction("updateMessageMember");
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("message", message);
                                            updateIntent.putExtras(bundle);
                                            sendBroadcast(updateIntent);
                                            LogUtil.Log("适配器测试发送成功"+message.getCreateTime());
                                        }
                                    });

                                } else {
                                    onError(new IOException("missing url"));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                onError(e);
                            }

                        }
                    }
                });
            }

            @Override
            public void onCancelRecord() {
            }

            @Override
            public void onPreviewCancel() {
            }

            @Override
            public void onPreviewSend() {
            }
        });

    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // Screen parameters arrive in a Bundle extra named "bundle" holding a "friend" parcel;
        // without it the ids stay null and no history is counted.
        if(getIntent().getBundleExtra("bundle")!=null){
            bundle = getIntent().getBundleExtra("bundle");
            friend = bundle.getParcelable("friend");
            if(friend!=null){
                recevierId = friend.getFriendId();
                friendNickname = friend.getNickname();//用户昵称
                friendAvatar = friend.getAvatar();
                LogUtil.Log("数据库头像",friendAvatar+"===="+friend.getFriendId()+"=="+friend.getNickname());
                //清除会话指定内容
                SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()), recevierId);
                if (sessionEntity != null) {
                    sessionEntity.setHasNewMessage(false);
                    sessionEntity.setCounts(0);
                    ChatDbUtils.getInstance().updateSession(sessionEntity);
                    RxBusUtil.getDefault().post("refreshMessageList");
                    RxBusUtil.getDefault().post("refreshUnReadCount");
                }
            }
        }
        // sendId is set only for a logged-in account with a positive id; otherwise it stays null
        // and the page count below is skipped.
        if (Constant.userVO != null && Constant.userVO.getAccountId() > 0) {
            sendId = Constant.userVO.getAccountId();
        }
        if (recevierId != null && recevierId > 0 && sendId != null && sendId > 0) {
            List<MyMessage> messages = ChatDbUtils.getInstance().queryFriendMessageLists(sendId, recevierId);
            if (CollectionUtils.isNotEmpty(messages)) {
                // Ceiling division into pages of ten: 25 stored messages give (25 + 9) / 10 = 3
                // pages, 30 give 39 / 10 = 3, and 1 gives 1.
                int d = ((messages.size() + 10) - 1) / 10;
                totalPage = d;
            }
        }

    }

    /**
     * 注册距离感应器监听
     */
    private void registerProximitySensorListener() {
        // Any exception from the power or sensor services is printed and not rethrown, so the
        // screen still opens without proximity handling.
        try {
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A proximity screen-off wake lock is created here but not acquired; setScreenOff
            // acquires it only while voice plays with something near.
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE); // 获得传感器管理器
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY); // 获得近距离传感器
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL); // 注册事件监听器
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化消息列表适配器，并且做一些属性设置
     */
    private void initMsgAdapter() {
        // Bubble limits in pixels from dp: at density 2.0, MAX_WIDTH and MAX_HEIGHT are 400 px and
        // MIN_HEIGHT is 120 px; MIN_HEIGHT also serves as the minimum width.
        float density = getResources().getDisplayMetrics().density;
        final float MAX_WIDTH = 200 * density;
        final float MIN_HEIGHT = 60 * density;
        final float MAX_HEIGHT = 200 * density;
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // You can use other image load libraries.
                Glide.with(MessageMemberListActivity.this.getApplicationContext())
                        .load(string)
                        .circleCrop()
                        .apply(new RequestOptions().placeholder(R.drawable.aurora_headicon_default))
                        .into(avatarImageView);
            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                // You can use other image load libraries.
                Log.d("测试文本表情", string);
                // Loaded as a raw Bitmap so that the code below can size both the view and the
                // bitmap itself.
                Glide.with(MessageMemberListActivity.this.getApplicationContext())
                        .asBitmap()
                        .load(string)
                        .apply(new RequestOptions().fitCenter().placeholder(R.drawable.aurora_picture_not_found))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // You can Extends DefaultContentItem
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                Log.d(TAG, "Image width " + imageWidth + " height: " + imageHeight);
                                // Resize image
                                float width, height;
                                // Wider-than-tall images are fitted by width. At density 2.0,
                                // 1000×500 gives ratio 2.5, so 400×200; 100×50 is under 120 wide,
                                // so width becomes 120 and height 50 / (100 / 120) = 60.
                                if (imageWidth > imageHeight) {
                                    width = imageWidth;
                                    if (width > MAX_WIDTH) {
                                        float ratio = width / MAX_WIDTH;
                                        width = MAX_WIDTH;
                                        height = imageHeight / ratio;
                                        if (height < MIN_HEIGHT) {
                                            height = MIN_HEIGHT;
                                        }
                                    } else if (width < MIN_HEIGHT) {
                                        float ratio = width / MIN_HEIGHT;
                                        width = MIN_HEIGHT;
                                        height = imageHeight / ratio;
                                        if (height > MAX_HEIGHT) {
                                            height = MAX_HEIGHT;
                                        }
                                    } else {
                                        // 宽高比，最大为3
                                        float ratio = (float) imageWidth / imageHeight;
                                        if (ratio > 3) {
                                            ratio = 3;
                                        }
                                        height = width / ratio;
                                    }
                                } else {
                                    // Square and tall images are fitted by height the same way:
                                    // 500×1000 gives ratio 2.5, so 200×400 at density 2.0, and a
                                    // too-small width is raised to MIN_HEIGHT.
                                    height = imageHeight;
                                    if (height > MAX_HEIGHT) {
                                        float ratio = height / MAX_HEIGHT;
                                        height = MAX_HEIGHT;
                                        width = imageWidth / ratio;
                                        if (width < MIN_HEIGHT) {
                                            width = MIN_HEIGHT;
                                        }
                                    } else if (height < MIN_HEIGHT) {
                                        float ratio = height / MIN_HEIGHT;
                                        height = MIN_HEIGHT;
                                        width = imageWidth / ratio;
                                        if (width > MAX_WIDTH) {
                                            width = MAX_WIDTH;
                                        }
                                    } else {
                                        // 高宽比，最大为3
                                        float ratio = (float) imageHeight / imageWidth;
                                        if (ratio > 3) {
                                            ratio = 3;
                                        }
                                        width = height / ratio;
                                    }
                                }
                                // The view is resized to the computed box before the scaled bitmap
                                // is set, so the bubble matches the image.
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.width = (int) width;
                                params.height = (int) height;
                                imageView.setLayoutParams(params);
                                // Load image
                                Matrix matrix = new Matrix();
                                float scaleWidth = width / imageWidth;
                                float scaleHeight = height / imageHeight;
                                // Separate x and y scales stretch the bitmap to exactly width ×
                                // height, so an image whose ratio was capped at 3 is drawn
                                // distorted instead of cropped.
                                matrix.postScale(scaleWidth, scaleHeight);
                                Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, imageWidth, imageHeight, matrix, true);
                                imageView.setImageBitmap(bitmap);
                            }
                        });
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                Log.d("视频缩略============", uri);
                Glide.with(MessageMemberListActivity.this.getApplicationContext())
                        .asBitmap()
                        .load(uri)
                        .apply(new RequestOptions().frame(5000000).override(200, 400))
                        .into(imageCover);
            }
        };
        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
        Log.d("适配器更新创建", mAdapter + "");
        // Tapping a video with a non-empty path opens VideoActivity; tapping an image opens
        // ImagePagerActivity with a one-item list at index 0; other message types do nothing.
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MyMessage>() {
            @Override
            public void onMessageClick(final MyMessage message) {
                LogUtil.Log("测试点击事件" + message.getMessagePattern()+"==="+message.getMediaFilePath());
                if (message.getMessagePattern().equals(Constant.VIDEO)) {
                    if(!TextUtils.isEmpty(message.getMediaFilePath())){
                        Log.d("播放地址视频",message.getMediaFilePath());
                        Intent intent = new Intent(MessageMemberListActivity.this, VideoActivity.class);
                        // The path may be local or remote, depending on whether the send stored a
                        // remote address.
                        intent.putExtra("VIDEO_PATH", message.getMediaFilePath());
                        startActivity(intent);
                    }
                } else if (message.getMessagePattern().equals(Constant.IMAGE)) {
                    Log.d("播放地址图片",message.getMediaFilePath());
                    Intent intent = new Intent(MessageMemberListActivity.this, ImagePagerActivity.class);
                    ArrayList<String> urls=new ArrayList<>();
                    urls.add(message.getMediaFilePath());
                    intent.putExtra("image_urls", urls );
                    intent.putExtra("image_index", 0);
                    startActivity(intent);
                }

            }
        });

        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MyMessage>() {
            @Override
            public void onMessageLongClick(View view, MyMessage message) {
                //消息长按点击事件
            }
        });

        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MyMessage>() {
            @Override
            public void onAvatarClick(MyMessage message) {
                // Only avatars of messages from other accounts open the member detail page, keyed
                // by the message's uid.
                if (message.getSender() != Constant.userVO.getAccountId()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", message.getUid());
                    viewModel.startActivity("/app/ContactMemberDetailActivity", bundle);
                }
            }
        });
        // Tapping a message's status view resends it, choosing the route by message pattern; a
        // message with an empty pattern is ignored.
        mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<MyMessage>() {
            @Override
            public void onStatusViewClick(MyMessage message) {
                if (StringUtils.isNotEmpty(message.getMessagePattern())) {
                    // A text resend resets the time to now and the status to SEND_GOING, redraws
                    // and saves the row, and posts the same text with the same uuid.
                    if (message.getMessagePattern().equals(Constant.TEXT)) {
                        //当前是发送中状态
                        message.setCreateTime(System.currentTimeMillis());
                        message.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(message);
                        LogUtil.Log("测试重发会话", message.toString());
                        //数据库更新消息
                        ChatDbUtils.getInstance().updateMessage(message);
                        //调用接口发送
                        Map<String, Object> data = new HashMap<>();
                        data.put("receiver", recevierId);
                        data.put("accountId", sendId);
                        data.put("msg", message.getMsg());
                        data.put("ext", Constant.TEXT);
                        data.put("platform", "android");
                        data.put("uuid", message.getUUID());
                        RetrofitUtil.getInstance().sendMemberMessage(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onError(Throwable e) {
                                //更新消息状态
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent updateIntent = new Intent();
                                updateIntent.setAction("updateMessageMember");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                updateIntent.putExtras(bundle);
                                sendBroadcast(updateIntent);
                                LogUtil.Log("适配器测试发送失败"+message.getCreateTime());
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> response) {
                                if (response != null && response.getData() != null) {
                                    JSONObject object = response.getData();
                                    if (object.containsKey("uuid")) {
                                        String messageId = object.getString("uuid");
                                        message.setUuid(messageId);
                                    }
                                    if (object.containsKey("createTime")) {
                                        Long createTime = object.getLong("createTime");
                                        message.setCreateTime(createTime);
                                    }
                                }
                                //更新消息状态
                                message.setMessageStatus(Constant.SEND_SUCCEED);
                                //更新推荐消息内容
                                refreshConversation(message);
                                refreshBackgroundConversation();
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent updateIntent = new Intent();
                                updateIntent.setAction("updateMessageMember");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                updateIntent.putExtras(bundle);
                                sendBroadcast(updateIntent);
                            }
                        });
                    } else if (message.getMessagePattern().equals(Constant.VOICE)) {
                        message.setCreateTime(System.currentTimeMillis());
                        message.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(message);
                        LogUtil.Log("测试重发会话", message.toString());
                        //数据库更新消息
                        ChatDbUtils.getInstance().updateMessage(message);
                        File file = new File(message.getMediaFilePath());
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        LogUtil.Log("测试上传============", file.getName());
                        RetrofitUtil.getInstance().fileUpLoad("http://attachments.chat.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                            @Override
                            public void onError(Throwable e) {
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent updateIntent = new Intent();
                                updateIntent.setAction("updateMessageMember");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                updateIntent.putExtras(bundle);
                                sendBroadcast(updateIntent);
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject object = JSONObject.parseObject(response.body().string());
                                        if (object.containsKey("url")) {
                                            String fileUrl = object.getString("url");
                                            Map<String, Object> data = new HashMap<>();
                                            data.put("receiver", recevierId);
                                            data.put("accountId", sendId);
                                            data.put("ext", Constant.VOICE);
                                            data.put("fileName", file.getName());
                                            data.put("fileUrl", fileUrl);
                                            // Duration comes from the stored message, a long,
                                            // where the first send used the recorder's int.
                                            data.put("duration", message.getDuration());
                                            data.put("platform", "android");
                                            data.put("uuid", message.getUUID());
                                            // The remote address is saved before posting; the
                                            // send's onError puts the local path back, as on the
                                            // first send.
                                            message.setMediaFilePath("http://attachments.chat.example" + fileUrl);
                                            ChatDbUtils.getInstance().updateMessage(message);
                                            RetrofitUtil.getInstance().sendMemberMessage(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    message.setMessageStatus(Constant.SEND_FAILED);
                                                    message.setMediaFilePath(file.getPath());
                                                    ChatDbUtils.getInstance().updateMessage(message);
                                                    Intent updateIntent = new Intent();
                                                    updateIntent.setAction("updateMessageMember");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("message", message);
                                                    updateIntent.putExtras(bundle);
                                                    sendBroadcast(updateIntent);
                                                    LogUtil.Log("适配器测试发送失败"+message.getCreateTime());
                                                    super.onError(e);
                                                }

                                                @Override
                                                public void onComplete() {
                                                }

                                                @Override
                                                public void onNext(BaseResponse<JSONObject> response) {
                                                    if (response != null && response.getData() != null) {
                                                        JSONObject object = response.getData();
                                                        if (object.containsKey("uuid")) {
                                                            String messageId = object.getString("uuid");
                                                            message.setUuid(messageId);
                                                        }
                                                        if (object.containsKey("createTime")) {
                                                            Long createTime = object.getLong("createTime");
                                                            message.setCreateTime(createTime);
                                                        }
                                                    }
                                                    //更新消息状态
                                                    message.setMessageStatus(Constant.SEND_SUCCEED);
                                                    //更新推荐消息内容
                                                    refreshConversation(message);
                                                    refreshBackgroundConversation();
                                                    ChatDbUtils.getInstance().updateMessage(message);
                                                    Intent updateIntent = new Intent();
                                                    updateIntent.setAction("updateMessageMember");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("message", message);
                                                    updateIntent.putExtras(bundle);
                                                    sendBroadcast(updateIntent);
                                                    LogUtil.Log("适配器测试发送成功"+message.getCreateTime());
                                                }
                                            });

                                        } else {
                                            onError(new IOException("missing url"));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onError(e);
                                    }

                                }
                            }
                        });
                    } else if (message.getMessagePattern().equals(Constant.IMAGE)) {
                        message.setCreateTime(System.currentTimeMillis());
                        message.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(message);
                        LogUtil.Log("测试重发会话", message.toString());
                        //数据库更新消息
                        ChatDbUtils.getInstance().updateMessage(message);
                        final Bitmap bitmap = BitmapFactory.decodeFile(message.getMediaFilePath());
                        File file = new File(message.getMediaFilePath());
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        LogUtil.Log("测试上传============", file.getName());
                        RetrofitUtil.getInstance().fileUpLoad("http://attachments.chat.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                            @Override
                            public void onError(Throwable e) {
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent updateIntent = new Intent();
                                updateIntent.setAction("updateMessageMember");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                updateIntent.putExtras(bundle);
                                sendBroadcast(updateIntent);
                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        //获取图片
                                        JSONObject object = JSONObject.parseObject(response.body().string());
                                        // Both "url" and "thumbnail" must be in the upload
                                        // response; if either is missing, the message is marked
                                        // failed through onError.
                                        if (object.containsKey("url") && object.containsKey("thumbnail")) {
                                            String fileUrl = object.getString("url");
                                            String thumbnail = object.getString("thumbnail");
                                            Map<String, Object> data = new HashMap<>();
                                            data.put("receiver", recevierId);
                                            data.put("accountId", sendId);
                                            data.put("ext", Constant.IMAGE);
                                            data.put("fileName", file.getName());
                                            data.put("fileUrl", fileUrl);
                                            data.put("thumbnail", thumbnail);
                                            data.put("platform", "android");
                                            data.put("uuid", message.getUUID());
                                            if (bitmap != null) {
                                                // The ratio is rounded half-up to two places:
                                                // 1080×720 gives 1.5, and 4000×3000 gives 1.3333,
                                                // sent as 1.33.
                                                data.put("imageRatio", new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                            }
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                // Recycled as soon as the ratio is taken, since the
                                                // decoded bitmap is not shown anywhere.
                                                bitmap.recycle();
                                            }
                                            message.setMediaFilePath("http://attachments.chat.example" + fileUrl);
                                            ChatDbUtils.getInstance().updateMessage(message);
                                            RetrofitUtil.getInstance().sendMemberMessage(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    message.setMessageStatus(Constant.SEND_FAILED);
                                                    // A failed post restores the local image path so a
                                                    // later resend can upload the file again.
                                                    message.setMediaFilePath(file.getPath());
                                                    ChatDbUtils.getInstance().updateMessage(message);
                                                    Intent updateIntent = new Intent();
                                                    updateIntent.setAction("updateMessageMember");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("message", message);
                                                    updateIntent.putExtras(bundle);
                                                    sendBroadcast(updateIntent);
                                                    LogUtil.Log("适配器测试发送失败"+message.getCreateTime());
                                                    super.onError(e);
                                                }

                                                @Override
                                                public void onComplete() {
                                                }

                                                @Override
                                                public void onNext(BaseResponse<JSONObject> response) {
                                                    if (response != null && response.getData() != null) {
                                                        JSONObject object = response.getData();
                                                        if (object.containsKey("uuid")) {
                                                            String messageId = object.getString("uuid");
                                                            message.setUuid(messageId);
                                                        }
                                                        if (object.containsKey("createTime")) {
                                                            Long createTime = object.getLong("createTime");
                                                            message.setCreateTime(createTime);
                                                        }
                                                    }
                                                    //更新消息状态
                                                    message.setMessageStatus(Constant.SEND_SUCCEED);
                                                    //更新推荐消息内容
                                                    refreshConversation(message);
                                                    refreshBackgroundConversation();
                                                    ChatDbUtils.getInstance().updateMessage(message);
                                                    Intent updateIntent = new Intent();
                                                    updateIntent.setAction("updateMessageMember");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("message", message);
                                                    updateIntent.putExtras(bundle);
                                                    sendBroadcast(updateIntent);
                                                    LogUtil.Log("适配器测试发送成功"+message.getCreateTime());
                                                }
                                            });

                                        } else {
                                            onError(new IOException("missing url"));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onError(e);
                                    }

                                }
                            }
                        });
                    } else if (message.getMessagePattern().equals(Constant.VIDEO)) {
                        // 取视频首帧作为缩略图
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(message.getMediaFilePath());
                        // getFrameAtTime with no argument takes a frame near the start; the
                        // retriever is released right away, and a failure to release is only
                        // printed.
                        Bitmap frameAtTime = media.getFrameAtTime();
                        try {
                            media.release();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // The frame is JPEG-compressed under 500 KB into a new file, and its local
                        // path is shown as the thumbnail while sending.
                        File thumbnailFile = compressImage(frameAtTime);
                        message.setThumbnail(thumbnailFile.getAbsolutePath());
                        message.setCreateTime(System.currentTimeMillis());
                        message.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(message);
                        LogUtil.Log("测试重发会话", message.toString());
                        //数据库更新消息
                        ChatDbUtils.getInstance().updateMessage(message);
                        RequestBody requestFileThumbnail = RequestBody.create(MediaType.parse("multipart/form-data"), thumbnailFile);
                        MultipartBody.Part bodyThumbnail = MultipartBody.Part.createFormData("file", thumbnailFile.getName(), requestFileThumbnail);
                        RetrofitUtil.getInstance().fileUpLoad("http://attachments.chat.example/pcUploadFile", bodyThumbnail, new DisposableObserver<Response<ResponseBody>>() {
                            @Override
                            public void onNext(Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        //获取图片
                                        JSONObject object = JSONObject.parseObject(response.body().string());
                                        if (object.containsKey("url")) {
                                            String fileUrl = object.getString("url");
                                            //最终图片上传成功后，视频上传,文件上传
                                            File file = new File(message.getMediaFilePath());
                                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                            LogUtil.Log("测试上传============", file.getName());
                                            RetrofitUtil.getInstance().fileUpLoad("http://attachments.chat.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                                                @Override
                                                public void onError(Throwable e) {
                                                    // The thumbnail upload has already succeeded, so on
                                                    // a video upload failure the thumbnail keeps its
                                                    // remote address while the video keeps its local
                                                    // path.
                                                    message.setThumbnail("http://attachments.chat.example" + fileUrl);
                                                    message.setMessageStatus(Constant.SEND_FAILED);
                                                    ChatDbUtils.getInstance().updateMessage(message);
                                                    Intent updateIntent = new Intent();
                                                    updateIntent.setAction("updateMessageMember");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("message", message);
                                                    updateIntent.putExtras(bundle);
                                                    sendBroadcast(updateIntent);
                                                }

                                                @Override
                                                public void onComplete() {
                                                }

                                                @Override
                                                public void onNext(Response<ResponseBody> response) {
                                                    if (response != null && response.body() != null) {
                                                        try {
                                                            JSONObject object = JSONObject.parseObject(response.body().string());
                                                            if (object.containsKey("url")) {
                                                                String videoUrl = object.getString("url");
                                                                Map<String, Object> data = new HashMap<>();
                                                                data.put("receiver", recevierId);
                                                                data.put("accountId", sendId);
                                                                data.put("ext", Constant.VIDEO);
                                                                data.put("fileName", file.getName());
                                                                data.put("fileUrl", videoUrl);
                                                                // The stored duration is in whole seconds, so ×1000
                                                                // sends milliseconds truncated to the second: a
                                                                // 12,345 ms video is stored as 12 and sent as 12000.
                                                                data.put("duration", message.getDuration() * 1000);
                                                                data.put("platform", "android");
                                                                data.put("uuid", message.getUUID());
                                                                data.put("thumbnail", fileUrl);
                                                                // Ratio of the extracted frame, rounded half-up to
                                                                // two places; a 1280×720 frame gives 1.78.
                                                                data.put("imageRatio", new BigDecimal((float) frameAtTime.getWidth() / frameAtTime.getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());

                                                                if (frameAtTime != null && !frameAtTime.isRecycled()) {
                                                                    frameAtTime.recycle();
                                                                }
                                                                // Here the remote addresses are only held in memory;
                                                                // the send callbacks save the row, restoring the
                                                                // local video path on failure.
                                                                message.setThumbnail("http://attachments.chat.example" + fileUrl);
                                                                message.setMediaFilePath("http://attachments.chat.example" + videoUrl);
                                                                RetrofitUtil.getInstance().sendMemberMessage(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        message.setMessageStatus(Constant.SEND_FAILED);
                                                                        message.setMediaFilePath(file.getPath());
                                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                                        Intent updateIntent = new Intent();
                                                                        updateIntent.setAction("updateMessageMember");
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putParcelable("message", message);
                                                                        updateIntent.putExtras(bundle);
                                                                        sendBroadcast(updateIntent);
                                                                        LogUtil.Log("适配器测试发送失败"+message.getCreateTime());
                                                                        super.onError(e);
                                                                    }

                                                                    @Override
                                                                    public void onComplete() {
                                                                    }

                                                                    @Override
                                                                    public void onNext(BaseResponse<JSONObject> response) {
                                                                        if (response != null && response.getData() != null) {
                                                                            JSONObject object = response.getData();
                                                                            if (object.containsKey("uuid")) {
                                                                                String messageId = object.getString("uuid");
                                                                                message.setUuid(messageId);
                                                                            }
                                                                            if (object.containsKey("createTime")) {
                                                                                Long createTime = object.getLong("createTime");
                                                                                message.setCreateTime(createTime);
                                                                            }
                                                                        }
                                                                        //更新消息状态
                                                                        message.setMessageStatus(Constant.SEND_SUCCEED);
                                                                        //更新推荐消息内容
                                                                        refreshConversation(message);
                                                                        refreshBackgroundConversation();
                                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                                        Intent updateIntent = new Intent();
                                                                        updateIntent.setAction("updateMessageMember");
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putParcelable("message", message);
                                                                        updateIntent.putExtras(bundle);
                                                                        sendBroadcast(updateIntent);
                                                                        LogUtil.Log("适配器测试发送成功"+message.getCreateTime());
                                                                    }
                                                                });

                                                            } else {
                                                                onError(new IOException("missing url"));
                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                            onError(e);
                                                        }

                                                    }
                                                }

                                            });
                                        } else {
                                            onError(new IOException("missing url"));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onError(e);
                                    }
                                }
                            }

                            // A failure of the first, thumbnail, upload marks the message failed
                            // without uploading the video.
                            @Override
                            public void onError(Throwable e) {
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent updateIntent = new Intent();
                                updateIntent.setAction("updateMessageMember");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                updateIntent.putExtras(bundle);
                                sendBroadcast(updateIntent);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                }
            }
        });

        // Adds the empty list; the first page of history follows when the delayed task in
        // getMessages runs.
        mAdapter.addToEndChronologically(mData);
        binding.chatView.getPtrLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh loads an older page while one remains: with totalPage 3, page 0
                // loads 1, page 1 loads 2, and at page 2 the spinner just stops.
                if (page < totalPage - 1) {
                    loadNextPage();
                } else {
                    binding.chatView.getPtrLayout().finishRefresh();
                }
            }
        });
        binding.chatView.setAdapter(mAdapter);
        // Position 0 holds the newest message, because new messages enter with addToStart.
        scrollToBottom();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ChatInputView chatInputView = binding.chatView.getChatInputView();
                // A touch-down on the chat view first closes the emoji or media menu if it is
                // showing.
                if (chatInputView.getMenuState() == View.VISIBLE) {
                    chatInputView.dismissMenuLayout();
                }
                try {
                    View v2 = getCurrentFocus();
                    if (mImm != null && v2 != null) {
                        // The keyboard is hidden only when a view has focus; the soft input mode
                        // then drops STATE_HIDDEN but keeps resize, and the touched view gives up
                        // focus.
                        mImm.hideSoftInputFromWindow(v2.getWindowToken(), 0);
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        v.clearFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
                // performClick keeps accessibility click handling working for a view that has a
                // touch listener; control then reaches the default break.
                v.performClick();
            default:
                break;
        }
        // Returns false so the chat view still handles the touch itself, for example to scroll.
        return false;
    }


    private void scrollToBottom() {
        // Posted 200 ms later on the main looper, so the scroll runs after the current touch or
        // adapter change has been handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.chatView.getMessageListView().getLayoutManager();
                // Offset 0 puts the newest message, at position 0, flush with the list edge.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        }, 200);
    }

    /**
     * Applies status changes broadcast by the send and resend callbacks of this screen to the
     * matching adapter row.
     */
    private class UpdateMessageReceiver extends BroadcastReceiver {
        public UpdateMessageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updateMessageMember")) {
                if (intent.getExtras() != null) {
                    // The message is unpacked from the broadcast extras; the adapter's
                    // updateMessage decides which shown row it replaces.
                    MyMessage message = intent.getExtras().getParcelable("message");
                    Log.d("适配器接收更新===", mAdapter + "=====" + message.getMessageMainKey() + "===" + message.getCreateTime());
                    mAdapter.updateMessage(message);
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With Bluetooth A2DP or a wired headset on, proximity readings are ignored and the
        // headset keeps the audio.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                return;
            }
            // Voice playing: a reading at or above the sensor's maximum range counts as nothing
            // near, so play mode 0 is set and the wake lock released; any closer reading sets mode
            // 2, restarts the current voice through ViewHolderController and turns the screen off.
            if (mAdapter.getMediaPlayer().isPlaying()) {
                if (event.values[0] >= mSensor.getMaximumRange()) {
                    mAdapter.setAudioPlayByEarPhone(0);
                    setScreenOn();
                    return;
                }
                mAdapter.setAudioPlayByEarPhone(2);
                ViewHolderController.getInstance().replayVoice();
                setScreenOff();
            } else if (mWakeLock != null && mWakeLock.isHeld()) {
                mWakeLock.release();
                mWakeLock = null;
            }
        } catch (Exception e) {
            // Exceptions, including those from an adapter not yet created, are printed and the
            // event is dropped.
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void setScreenOn() {
        if (mWakeLock != null) {
            // Turning off reference counting lets one release free the lock however many times it
            // was acquired; the field is then cleared so setScreenOff creates a new lock.
            mWakeLock.setReferenceCounted(false);
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void setScreenOff() {
        // Creates a lock again after setScreenOn cleared it; the isHeld check stops a second
        // acquire while the screen is already off.
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    // 消息更新广播只在本应用内收发：收发双方都须持有本应用的签名权限
    @Override
    public void sendBroadcast(Intent intent) {
        // Every one-argument sendBroadcast call in this class, including those in the anonymous
        // callbacks, resolves to this override and so carries the permission.
        super.sendBroadcast(intent, Constant.PERMISSION_CHAT_UPDATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers and the sensor listener are removed here, which needs initViewObservable
        // to have run; the bus subscription needs onResume to have run.
        unregisterReceiver(mReceiver);
        unregisterReceiver(updateMessageReceiver);
        mSensorManager.unregisterListener(this);
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Forwards the system's headset plug "state" extra, 0 unplugged and 1 plugged, to the
     * adapter's playback mode.
     */
    private class HeadsetDetectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    // Without a "state" extra the broadcast is ignored, so the default 0 is never
                    // applied.
                    int state = intent.getIntExtra("state", 0);
                    mAdapter.setAudioPlayByEarPhone(state);
                }
            }
        }
    }
    //设置权限的回调
    @Override
    public void getPermissionSuccess(int requestCode) {
        if (requestCode == RC_PHOTO) {
            // Single-image picker with a camera tile; the result comes back to onActivityResult
            // with request code 101.
            Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .needCamera(R.drawable.bga_pp_ic_camera)
                    .withMediaPlaceHolderRes(R.mipmap.ic_launcher)).withIntent(this, BoxingActivity.class).start(this, 101);
        }else if(requestCode == RC_CAMERA){
            VideoSelecctDialog videoSelecctDialog = new VideoSelecctDialog(this,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag on the clicked view tells which dialog choice was made.
                    int type = (int) v.getTag();
                    if (type == VideoSelecctDialog.TYPE_ALBUM) {
                        Intent videoPickerIntent = new Intent();
                        // Album choice: any app able to return a video through ACTION_GET_CONTENT.
                        videoPickerIntent.setType("video/*");
                        videoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(videoPickerIntent, 102);
                    } else if (type == VideoSelecctDialog.TYPE_RECORD) {
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        //指定视频画质
                        //0代表最低质量，1代表最高质量
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        startActivityForResult(intent, 102);
                    }
                }
            });
            videoSelecctDialog.show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so no message row is created for them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                // In single-image mode only the first selected item is used; an empty or null
                // result adds nothing.
                List<BaseMedia> medias = Boxing.getResult(data);
                //获取到图片的选择回调，在这里更新你的ui
                if(CollectionUtils.isNotEmpty(medias)){
                    //创建MyMessage
                    final MyMessage message = new MyMessage();
                    message.setUuid(UUID.randomUUID().toString());
                    message.setAvatar(Constant.userVO.getAvatar());
                    message.setNickname(Constant.userVO.getNickname());
                    message.setSender(sendId);
                    message.setReceiver(recevierId);
                    message.setMessageUserType(1);//1自己发的，2接收的
                    message.setMessagePattern(Constant.IMAGE);
                    message.setMessageStatus(Constant.SEND_GOING);//当前是发送中状态
                    message.setMediaFilePath(medias.get(0).getPath());
                    message.setCreateTime(System.currentTimeMillis());
                    mAdapter.addToStart(message, true);
                    //数据库插入消息
                    ChatDbUtils.getInstance().insertMessage(message);
                    refreshConversation(message);
                    // 解码图片用于计算宽高比
                    final Bitmap bitmap = BitmapFactory.decodeFile(medias.get(0).getPath());
                    File file = new File(medias.get(0).getPath());
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    LogUtil.Log("测试上传============", file.getName());
                    RetrofitUtil.getInstance().fileUpLoad("http://attachments.chat.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                        @Override
                        public void onError(Throwable e) {
                            message.setMessageStatus(Constant.SEND_FAILED);
                            ChatDbUtils.getInstance().updateMessage(message);
                            Intent updateIntent = new Intent();
                            updateIntent.setAction("updateMessageMember");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("message", message);
                            updateIntent.putExtras(bundle);
                            sendBroadcast(updateIntent);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            if (response != null && response.body() != null) {
                                try {
                                    //获取图片
                                    JSONObject object = JSONObject.parseObject(response.body().string());
                                    // Both "url" and "thumbnail" must be in the upload response.
                                    // If either is missing, no message is sent and the message
                                    // is marked failed through onError.
                                    if (object.containsKey("url") && object.containsKey("thumbnail")) {
                                        String fileUrl = object.getString("url");
                                        String thumbnail = object.getString("thumbnail");
                                        Map<String, Object> data = new HashMap<>();
                                        data.put("receiver", recevierId);
                                        data.put("accountId", sendId);
                                        data.put("ext", Constant.IMAGE);
                                        data.put("fileName", file.getName());
                                        data.put("fileUrl", fileUrl);
                                        data.put("thumbnail", thumbnail);
                                        data.put("platform", "android");
                                        data.put("uuid", message.getUUID());
                                        // Width over height rounded half-up to two places, for
                                        // example 3000×4000 gives 0.75.
                                        data.put("imageRatio", new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                        // Saved with the remote address before the post; the
                                        // post's onError puts the local path back for a resend.
                                        message.setMediaFilePath("http://attachments.chat.example" + fileUrl);
                                        ChatDbUtils.getInstance().updateMessage(message);
                                        RetrofitUtil.getInstance().sendMemberMessage(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                message.setMessageStatus(Constant.SEND_FAILED);
                                                message.setMediaFilePath(file.getPath());
                                                ChatDbUtils.getInstance().updateMessage(message);
                                                Intent updateIntent = new Intent();
                                                updateIntent.setAction("updateMessageMember");
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("message", message);
                                                updateIntent.putExtras(bundle);
                                                sendBroadcast(updateIntent);
                                                LogUtil.Log("适配器测试发送失败"+message.getCreateTime());
                                                super.onError(e);
                                            }

                                            @Override
                                            public void onComplete() {
                                            }

                                            @Override
                                            public void onNext(BaseResponse<JSONObject> response) {
                                                if (response != null && response.getData() != null) {
                                                    JSONObject object = response.getData();
                                                    if (object.containsKey("uuid")) {
                                                        String messageId = object.getString("uuid");
                                                        message.setUuid(messageId);
                                                    }
                                                    if (object.containsKey("createTime")) {
                                                        Long createTime = object.getLong("createTime");
                                                        message.setCreateTime(createTime);
                                                    }
                                                }
                                                //更新消息状态
                                                message.setMessageStatus(Constant.SEND_SUCCEED);
                                                //更新推荐消息内容
                                                refreshConversation(message);
                                                refreshBackgroundConversation();
                                                ChatDbUtils.getInstance().updateMessage(message);
                                                Intent updateIntent = new Intent();
                                                updateIntent.setAction("updateMessageMember");
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("message", message);
                                                updateIntent.putExtras(bundle);
                                                sendBroadcast(updateIntent);
                                                LogUtil.Log("适配器测试发送成功"+message.getCreateTime());
                                            }

                                        });

                                    } else {
                                        onError(new IOException("missing url"));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    onError(e);
                                }

                            }
                        }

                    });
                }
            }else if (requestCode == 102) {
                // The returned content URI is turned into a file path, because the retriever and
                // the upload below both need a path.
                final String videoPath = UriUtil.getPath(this, data.getData());
                //获取视频时间
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(videoPath);
                // Duration metadata is a string of milliseconds; it is parsed below.
                String duration = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//时长(毫秒)
                //创建消息体并发送到跟人
                final MyMessage message = new MyMessage();
                message.setUuid(UUID.randomUUID().toString());
                message.setAvatar(Constant.userVO.getAvatar());
                message.setNickname(Constant.userVO.getNickname());
                message.setSender(sendId);
                message.setReceiver(recevierId);
                message.setMessageUserType(1);//1自己发的，2接收的
                message.setMessagePattern(Constant.VIDEO);
                message.setMessageStatus(Constant.SEND_GOING);//当前是发送中状态
                message.setMediaFilePath(videoPath);
                // Stored in whole seconds by integer division: "12345" becomes 12.
                message.setDuration(Long.valueOf(duration) / 1000);
                message.setCreateTime(System.currentTimeMillis());
                // The first frame becomes the thumbnail and its ratio; the retriever is released
                // right after, and a failure to release is only printed.
                Bitmap frameAtTime = media.getFrameAtTime();
                try {
                    media.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                File thumbnailFile = compressImage(frameAtTime);
                // The local thumbnail file is shown while the uploads run and is replaced with the
                // remote address after they succeed.
                message.setThumbnail(thumbnailFile.getAbsolutePath());
                mAdapter.addToStart(message, true);
                //数据库插入消息
                ChatDbUtils.getInstance().insertMessage(message);
                refreshConversation(message);
                //先上传缩略图，成功后再上传视频文件
                RequestBody requestFileThumbnail = RequestBody.create(MediaType.parse("multipart/form-data"), thumbnailFile);
                MultipartBody.Part bodyThumbnail = MultipartBody.Part.createFormData("file", thumbnailFile.getName(), requestFileThumbnail);
                // The thumbnail uploads first; the video upload starts only after its response has
                // a "url", so the thumbnail address is known when the message is posted.
                RetrofitUtil.getInstance().fileUpLoad("http://attachments.chat.example/pcUploadFile", bodyThumbnail, new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                //获取图片
                                JSONObject object = JSONObject.parseObject(response.body().string());
                                if (object.containsKey("url")) {
                                    String fileUrl = object.getString("url");
                                    //最终图片上传成功后，视频上传,文件上传
                                    File file = new File(videoPath);
                                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                    RetrofitUtil.getInstance().fileUpLoad("http://attachments.chat.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                                        @Override
                                        public void onError(Throwable e) {
                                            // The thumbnail is already uploaded, so it takes its
                                            // remote address while the video keeps its local path
                                            // for a resend.
                                            message.setThumbnail("http://attachments.chat.example" + fileUrl);
                                            message.setMessageStatus(Constant.SEND_FAILED);
                                            ChatDbUtils.getInstance().updateMessage(message);
                                            Intent updateIntent = new Intent();
                                            updateIntent.setAction("updateMessageMember");
                                            Bundle bundle = new Bundle();
                                            bundle.putParcelable("message", message);
                                            updateIntent.putExtras(bundle);
                                            sendBroadcast(updateIntent);
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onNext(Response<ResponseBody> response) {
                                            if (response != null && response.body() != null) {
                                                try {
                                                    JSONObject object = JSONObject.parseObject(response.body().string());
                                                    if (object.containsKey("url")) {
                                                        String videoUrl = object.getString("url");
                                                        Map<String, Object> data = new HashMap<>();
                                                        data.put("receiver", recevierId);
                                                        data.put("accountId", sendId);
                                                        data.put("ext", Constant.VIDEO);
                                                        data.put("fileName", file.getName());
                                                        data.put("fileUrl", videoUrl);
                                                        // This first send passes the metadata duration
                                                        // string in milliseconds, for example "12345",
                                                        // whereas a resend sends the stored seconds times
                                                        // 1000, 12000.
                                                        data.put("duration", duration);
                                                        data.put("platform", "android");
                                                        data.put("uuid", message.getUUID());
                                                        data.put("thumbnail", fileUrl);
                                                        // Frame width over height rounded half-up to two
                                                        // places; a 720×1280 portrait frame gives 0.56.
                                                        data.put("imageRatio", new BigDecimal((float) frameAtTime.getWidth() / frameAtTime.getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());

                                                        if (frameAtTime != null && !frameAtTime.isRecycled()) {
                                                            frameAtTime.recycle();
                                                        }
                                                        // Local paths are replaced with remote addresses and
                                                        // stored before the send request. A failed send puts
                                                        // the local video path back for a later resend.
                                                        message.setThumbnail("http://attachments.chat.example" + fileUrl);
                                                        message.setMediaFilePath("http://attachments.chat.example" + videoUrl);
                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                        RetrofitUtil.getInstance().sendMemberMessage(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                            @Override
                                                            public void onError(Throwable e) {
                                                                message.setMessageStatus(Constant.SEND_FAILED);
                                                                // Restores the local video path so a resend can
                                                                // re-extract a frame and upload again.
                                                                message.setMediaFilePath(videoPath);
                                                                ChatDbUtils.getInstance().updateMessage(message);
                                                                Intent updateIntent = new Intent();
                                                                updateIntent.setAction("updateMessageMember");
                                                                Bundle bundle = new Bundle();
                                                                bundle.putParcelable("message", message);
                                                                updateIntent.putExtras(bundle);
                                                                sendBroadcast(updateIntent);
                                                                LogUtil.Log("适配器测试发送失败"+message.getCreateTime());
                                                                super.onError(e);
                                                            }

                                                            @Override
                                                            public void onComplete() {
                                                            }

                                                            @Override
                                                            public void onNext(BaseResponse<JSONObject> response) {
                                                                if (response != null && response.getData() != null) {
                                                                    JSONObject object = response.getData();
                                                                    if (object.containsKey("uuid")) {
                                                                        String messageId = object.getString("uuid");
                                                                        message.setUuid(messageId);
                                                                    }
                                                                    if (object.containsKey("createTime")) {
                                                                        Long createTime = object.getLong("createTime");
                                                                        message.setCreateTime(createTime);
                                                                    }
                                                                }
                                                                //更新消息状态
                                                                message.setMessageStatus(Constant.SEND_SUCCEED);
                                                                //更新推荐消息内容
                                                                refreshConversation(message);
                                                                refreshBackgroundConversation();
                                                                ChatDbUtils.getInstance().updateMessage(message);
                                                                Intent updateIntent = new Intent();
                                                                updateIntent.setAction("updateMessageMember");
                                                                Bundle bundle = new Bundle();
                                                                bundle.putParcelable("message", message);
                                                                updateIntent.putExtras(bundle);
                                                                sendBroadcast(updateIntent);
                                                                LogUtil.Log("适配器测试发送成功"+message.getCreateTime());
                                                            }
                                                        });

                                                    } else {
                                                        onError(new IOException("missing url"));
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    onError(e);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    onError(new IOException("missing url"));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                onError(e);
                            }

                        }
                    }

                    // A thumbnail upload failure marks the message failed before any video bytes
                    // are sent.
                    @Override
                    public void onError(Throwable e) {
                        message.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(message);
                        Intent updateIntent = new Intent();
                        updateIntent.setAction("updateMessageMember");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("message", message);
                        updateIntent.putExtras(bundle);
                        sendBroadcast(updateIntent);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    private void getMessages() {
        //伪分页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //数据库分页加载数据
                List<MyMessage> list = ChatDbUtils.getInstance().queryMessageLists(sendId, recevierId, page = 0);
                if (CollectionUtils.isNotEmpty(list)) {
                    List<MyMessage> beanList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        LogUtil.Log("数据库分页时间====", list.get(i).getCreateTime() + "===" + list.get(i).getMsg()+"==="+list.get(i).getUserType());
                        // Rows from this account take the current avatar; all other rows take the
                        // peer's avatar and nickname, so stored rows show the latest known values.
                        if (list.get(i).getSender() == Constant.userVO.getAccountId()) {
                            list.get(i).setAvatar(Constant.userVO.getAvatar());
                        } else {
                            list.get(i).setAvatar(friendAvatar);
                            list.get(i).setNickname(friendNickname);
                        }
                        // Inserting at index 0 reverses the page before it is added with
                        // addToEndChronologically.
                        beanList.add(0, list.get(i));
                    }
                    mAdapter.addToEndChronologically(beanList);
                }
                // Ends any refresh spinner and scrolls to the newest message after the first page
                // loads.
                binding.chatView.getPtrLayout().finishRefresh();
                scrollToBottom();
            }
        }, 100);
    }


    //加载下一页消息
    private void loadNextPage() {
        //伪分页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //数据库分页加载数据
                List<MyMessage> list = ChatDbUtils.getInstance().queryMessageLists(sendId, recevierId, ++page);
                if (CollectionUtils.isNotEmpty(list)) {
                    List<MyMessage> beanList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        LogUtil.Log("数据库分页时间====", list.get(i).getCreateTime() + "===" + list.get(i).getMsg());
                        if (list.get(i).getSender() == Constant.userVO.getAccountId()) {
                            list.get(i).setAvatar(Constant.userVO.getAvatar());
                        } else {
                            list.get(i).setAvatar(friendAvatar);
                            list.get(i).setNickname(friendNickname);
                        }
                        // Reversed the same way as in getMessages and then appended, so the older
                        // page is added after the rows already shown.
                        beanList.add(0, list.get(i));
                    }
                    mAdapter.addToEndChronologically(beanList);
                }
                // The list is not scrolled, so the user stays where the pull started.
                binding.chatView.getPtrLayout().finishRefresh();
            }
        }, 100);
    }

    private void refreshBackgroundConversation() {
    }

    /**
     * 更新最近会话列表
     */
    private void refreshConversation(MyMessage message) {
        //处理界面展示
        SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(sendId, recevierId);
        if (sessionEntity != null) {
            // An existing row takes the message time and the peer's current name and avatar, and a
            // bus string asks the session list to reload.
            sessionEntity.setCreateTime(message.getCreateTime());
            sessionEntity.setName(friendNickname);
            sessionEntity.setAvatar(friendAvatar);
            ChatDbUtils.getInstance().updateSession(sessionEntity);
            //更新推荐列表，及顶部推荐数字
            RxBusUtil.getDefault().post("refreshMessageList");
        } else {
            //更新推荐列表，创建个新的
            sessionEntity = new SessionEntity();
            sessionEntity.setSender(Constant.userVO.getAccountId());
            sessionEntity.setReceiver(recevierId);
            sessionEntity.setType(1L);
            sessionEntity.setCreateTime(message.getCreateTime());
            sessionEntity.setName(friendNickname);
            sessionEntity.setAvatar(friendAvatar);
            ChatDbUtils.getInstance().insertSession(sessionEntity);
            //调用接口创建
            Map<String, Object> data = new HashMap<>();
            data.put("receiver", recevierId);
            data.put("sender", Constant.userVO.getAccountId());
            data.put("type", 1);
            RetrofitUtil.getInstance().createSession(data, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(BaseResponse<JSONObject> response) {

                }
            });
        }
    }

    /**
     * 更多
     */
    private void showMore(View anchor, final MyMessage message) {
        // The popup is built and measured once; measuring with UNSPECIFIED gives its natural size
        // before it is first shown.
        if (mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getApplication()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popView = inflater.inflate(
                    R.layout.layout_message_pop,
                    null, false);
            mMorePopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set with setOutsideTouchable so that touches outside the
            // popup can dismiss it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mShowMorePopupWindowWidth = popView.getMeasuredWidth();
            mShowMorePopupWindowHeight = popView.getMeasuredHeight();
            mMorePopupWindow.getContentView();
        }

        // A second call while the popup is showing dismisses it.
        boolean isVisible = mMorePopupWindow.isShowing();
        if (isVisible) {
            mMorePopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // x = anchor left + half the anchor width − half the popup width, y = anchor top −
            // popup height: an anchor at (100, 800), 200 wide, with a 150×60 popup gives (125,
            // 740).
            mMorePopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    location[0] + anchor.getWidth() / 2 - mShowMorePopupWindowWidth / 2,
                    location[1] - mShowMorePopupWindowHeight);
        }
    }

    /**
     * 压缩图片
     *
     * @param bitmap
     */
    public static File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Integer division in KB: 512,000 bytes is exactly 500 and stops the loop, while 513,024
        // bytes is 501 and lowers quality again; each step starts from an empty buffer and
        // re-encodes the original bitmap 10 lower.
        while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            options -= 10;// 每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            long length = baos.toByteArray().length;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name has one-second resolution, so two thumbnails made within the same second share
        // a file name.
        String imgName = dateFormat.format(new Date(System.currentTimeMillis()));
        //保存的图片文件
        File file = new File(Environment.getExternalStorageDirectory(), imgName + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure the partial file is deleted; the stream is still closed in
                // finally.
                file.delete();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A view in the window gets the touch first; the activity's onTouchEvent runs only when no
        // view consumed it, and onUserInteraction is not called as it is in the default
        // implementation.
        boolean b = getWindow().superDispatchTouchEvent(ev);
        if (b) {
            return b;
        }
        return onTouchEvent(ev);
    }
}
