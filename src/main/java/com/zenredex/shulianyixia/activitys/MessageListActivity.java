/*
 * Runs a one-to-one chat screen. It loads stored messages from the local chat database page by
 * page into a message list adapter, and sends text, voice, image and video messages. Each outgoing
 * message is first shown, inserted into the database and its conversation session updated; any
 * media is then uploaded as a multipart request, and the returned URL goes out in a send-message
 * request. The outcome is written back to the database and rebroadcast as an "update" intent that
 * UpdateMessageReceiver applies to the adapter. Incoming messages from the friend arrive on an Rx
 * bus subscription, while a proximity sensor and a headset-plug receiver switch voice playback
 * between speaker and earpiece and blank the screen through a wake lock.
 */
package com.zenredex.shulianyixia.activitys;

import android.Manifest;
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
 * Listens to touches on the chat view to close the input menu and keyboard, and to proximity
 * sensor events to route voice playback; both roles are registered in initViewObservable and
 * released in onDestroy.
 */
public class MessageListActivity extends BaseDatadingActivity<ActivityMessageListBinding, MessageListActivityModel> implements View.OnTouchListener, SensorEventListener {


    /**
     * Serves both as the log tag and as the tag of the proximity wake lock created in
     * registerProximitySensorListener and setScreenOff.
     */
    private static final String TAG = "MessageListActivity";
    /**
     * Holds the "bundle" extra of the launching intent; it stays null when initParam finds no such
     * extra.
     */
    private Bundle bundle;
    /**
     * Parcelable "friend" taken from the bundle; it supplies the receiver id, nickname, avatar and
     * the title text, and every receiver-dependent step is skipped when it is absent.
     */
    private ChatFriendEntity friend;
    /**
     * Avatar written into the session row by refreshConversation and onto the friend's messages
     * loaded from the database; a pushed message with a different avatar replaces it.
     */
    private String friendAvatar;
    private String friendNickname;
    /**
     * The friend's id, used as receiver on every outgoing message and to filter pushed messages;
     * it stays null when no friend is passed, so the push filter then ignores everything.
     */
    public Long recevierId;
    /**
     * The current account id; initParam assigns it only when the account id is greater than zero,
     * so it can stay null.
     */
    public Long sendId;
    /**
     * Kept so setScreenOff can create a new proximity wake lock after setScreenOn or
     * onSensorChanged has released and cleared the old one.
     */
    private PowerManager mPowerManager;
    /**
     * Proximity wake lock that turns the screen off while a voice message plays at the ear; it is
     * set to null whenever it is released and recreated on demand.
     */
    private PowerManager.WakeLock mWakeLock;
    private SensorManager mSensorManager;
    private InputMethodManager mImm;
    private Window mWindow;
    private Sensor mSensor;
    /**
     * Adapter that owns the visible message list; new messages go to its start, so position 0 is
     * the newest entry and scrollToBottom targets that position.
     */
    private MsgListAdapter<MyMessage> mAdapter;
    /**
     * Handed to the adapter once in initMsgAdapter; nothing shown adds to it, so stored history
     * arrives through getMessages instead.
     */
    private List<MyMessage> mData = new ArrayList<>();
    /**
     * Headset plug receiver registered in initViewObservable and unregistered in onDestroy.
     */
    private HeadsetDetectReceiver mReceiver;
    /**
     * Popup created lazily by showMore and reused, together with its measured size cached below,
     * on later calls.
     */
    private PopupWindow mMorePopupWindow;
    /**
     * Measured once when the popup is built, because a PopupWindow that is not yet shown has no
     * laid-out size to read.
     */
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Permission request codes passed to requestPermission and checked in getPermissionSuccess;
     * they are separate from the activity request codes 101 and 102 used with
     * startActivityForResult.
     */
    private final int RC_PHOTO = 0x0001;
    private final int RC_CAMERA = 0x0002;
    private final int RC_RECORD_VOICE = 0x0003;


    /**
     * Zero-based index of the last database page loaded; getMessages resets it to 0 and
     * loadNextPage increments it before each query.
     */
    private int page = 0;
    /**
     * Number of stored pages computed in initParam with a page size of 10; it stays 0 when there
     * are no stored messages, which disables loading older pages.
     */
    private int totalPage = 0;
    /**
     * Receives the "update" broadcasts that each send callback emits, and pushes the changed
     * message into the adapter.
     */
    private UpdateMessageReceiver updateMessageReceiver;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated onResume calls from stacking subscriptions, so each pushed
        // message is added once; the subscription lives until onDestroy.
        if (rxSubscription == null) {
            // Pushed messages are taken on the io scheduler and delivered on the main thread,
            // because the adapter and its views may only be touched there.
            rxSubscription = RxBusUtil.getDefault().toObservable(MyMessage.class)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MyMessage>() {
                        @Override
                        public void call(MyMessage myMessage) {
                            LogUtil.a("收到推送好友");
                            // Only messages whose sender equals the open friend are shown; both
                            // values are null-checked before unboxing, so with no friend passed
                            // every push is ignored.
                            if (myMessage.getSender() != null && recevierId != null && myMessage.getSender().longValue() == recevierId.longValue()) {
                                // Before adding the push, the friend's avatar and nickname in
                                // already-shown rows are synced with the values it carries; with
                                // an empty list there is nothing to sync.
                                if (CollectionUtils.isNotEmpty(mAdapter.getMessageList())) {
                                    LogUtil.a("测试头像修改" + myMessage.getAvatar());
                                    boolean avatarIsSame = true;
                                    // Scans rows of user type 2, the rows this code treats as the
                                    // friend's side; a push with a null avatar never counts as
                                    // different.
                                    for (int j = 0; j < mAdapter.getMessageList().size(); j++) {
                                        if (mAdapter.getMessageList().get(j).getUserType() == 2) {
                                            if (myMessage.getAvatar() != null && !myMessage.getAvatar().equals(mAdapter.getMessageList().get(j).getAvatar())) {
                                                avatarIsSame = false;
                                            }
                                        }
                                    }
                                    // On any mismatch, friendAvatar is replaced so later session
                                    // updates use it, every friend-side row gets the new avatar,
                                    // and one notifyDataSetChanged redraws the list.
                                    if (avatarIsSame == false) {
                                        friendAvatar = myMessage.getAvatar();
                                        for (int j = 0; j < mAdapter.getMessageList().size(); j++) {
                                            if (mAdapter.getMessageList().get(j).getUserType() == 2) {
                                                mAdapter.getMessageList().get(j).setAvatar(myMessage.getAvatar());
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    LogUtil.a("测试名称修改" + myMessage.getNickname());
                                    // Same check and rewrite as for the avatar, applied to the
                                    // nickname; friendNickname then feeds refreshConversation and
                                    // rows loaded from the database.
                                    boolean nicknameIsSame = true;
                                    for (int j = 0; j < mAdapter.getMessageList().size(); j++) {
                                        if (mAdapter.getMessageList().get(j).getUserType() == 2) {
                                            if (myMessage.getNickname() != null && !myMessage.getNickname().equals(mAdapter.getMessageList().get(j).getNickname())) {
                                                nicknameIsSame = false;
                                            }
                                        }
                                    }
                                    if (nicknameIsSame == false) {
                                        friendNickname = myMessage.getNickname();
                                        for (int j = 0; j < mAdapter.getMessageList().size(); j++) {
                                            if (mAdapter.getMessageList().get(j).getUserType() == 2) {
                                                mAdapter.getMessageList().get(j).setNickname(myMessage.getNickname());
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Added at the start, which is the newest end of the list, and the
                                // flag asks the adapter to scroll there.
                                mAdapter.addToStart(myMessage, true);
                            }
                        }
                    }, (Throwable error) -> {
                    });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden when the screen opens, and the window resizes for the keyboard
        // so the input bar and latest messages stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void initViewObservable() {
        // Kept for onTouch, which hides the keyboard through this service and resets the soft
        // input mode on this window.
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mWindow = getWindow();
        // Registered before the adapter exists; onSensorChanged reads mAdapter, and any exception
        // from that early call is caught there.
        registerProximitySensorListener();
        binding.chatView.initModule();
        if (friend != null) {
            binding.titlebarView.setTitle(friend.getNickname() + "");
        }
        // The adapter must exist before getMessages runs, because the delayed load adds its page
        // to mAdapter.
        initMsgAdapter();
        // Loads the first page 100 ms later on the main thread.
        getMessages();
        mReceiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Headset plug broadcasts are sticky, so the receiver is called right after registration
        // with the current state and playback mode is set from the start.
        registerReceiver(mReceiver, intentFilter);


        updateMessageReceiver = new UpdateMessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("update");
        // Registered with the chat update permission, so only senders holding it reach this
        // receiver; sendBroadcast below attaches the same permission to each update this activity
        // sends.
        registerReceiver(updateMessageReceiver, filter, Constant.PERMISSION_CHAT_UPDATE, null);


        // Touching the message area closes the input menu and the keyboard through onTouch.
        binding.chatView.setOnTouchListener(this);
        binding.chatView.getChatInputView().getInputView()
                .setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Touching the text field scrolls to the newest message, and returning
                        // false lets the field still take focus and place the cursor.
                        scrollToBottom();
                        return false;
                    }
                });
        // Callbacks from the chat input bar for sending text and for opening microphone, gallery,
        // camera and emoji panels.
        binding.chatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input returns false and sends nothing; whitespace-only text still goes
                // through here, unlike the keyboard send action below.
                if (input.length() == 0) {
                    return false;
                }
                Log.d("测试文本", input.toString());
                // The message starts as SEND_GOING with a client timestamp and a random uuid; the
                // same uuid goes in the request so the reply and later updates refer to the same
                // message.
                MyMessage message = new MyMessage();
                message.setSender(sendId);
                message.setReceiver(recevierId);
                message.setMessageUserType(1);
                message.setMsg(input.toString());
                message.setMessagePattern(Constant.TEXT);
                message.setMessageStatus(Constant.SEND_GOING);
                message.setCreateTime(System.currentTimeMillis());
                message.setUuid(UUID.randomUUID().toString());
                message.setAvatar(Constant.userVO.getAvatar());
                message.setNickname(Constant.userVO.getNickname());
                // Shown, stored and linked to its session before the network call, so the message
                // is visible and persisted even if the request fails.
                mAdapter.addToStart(message, true);
                ChatDbUtils.getInstance().insertMessage(message);
                // Creates or touches the session row so the conversation list shows this chat with
                // the message time.
                refreshConversation(message);

                // Body of the send request: receiver, sender account, text, message kind in "ext",
                // platform and the client uuid.
                Map<String, Object> params = new HashMap<>();
                params.put("receiver", recevierId);
                params.put("accountId", sendId);
                params.put("msg", input.toString());
                params.put("ext", Constant.TEXT);
                params.put("platform", "android");
                params.put("uuid", message.getUUID());

                // Both callbacks mutate the same message object captured here, then persist it and
                // broadcast it so the visible row changes state.
                RetrofitUtil.getInstance().sendMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Marks the message failed, saves it and broadcasts it;
                        // UpdateMessageReceiver then redraws the row, whose status view offers the
                        // resend handled in initMsgAdapter.
                        message.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(message);
                        Intent intent = new Intent();
                        intent.setAction("update");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("message", message);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                        LogUtil.Log("适配器测试发送失败" + message.getCreateTime());
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        // The server's uuid and createTime replace the client values only when
                        // present in the reply data; a reply without data still counts as success
                        // below.
                        if (jsonObjectBaseResponse != null) {
                            if (jsonObjectBaseResponse.getData() != null) {
                                JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                if (jsonObject.containsKey("uuid")) {
                                    String uuid = jsonObject.getString("uuid");
                                    message.setUuid(uuid);
                                }
                                if (jsonObject.containsKey("createTime")) {
                                    Long createTime = jsonObject.getLong("createTime");
                                    message.setCreateTime(createTime);
                                }
                            }
                        }
                        // Success is recorded after the server values are applied, so the session
                        // time and stored row use the server createTime when one came back.
                        message.setMessageStatus(Constant.SEND_SUCCEED);
                        refreshConversation(message);
                        refreshBackgroundConversation();
                        ChatDbUtils.getInstance().updateMessage(message);
                        Intent intent = new Intent();
                        intent.setAction("update");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("message", message);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                        LogUtil.Log("适配器测试发送成功" + message.getCreateTime());
                    }
                });
                return true;
            }

            @Override
            public boolean switchToMicrophoneMode() {
                scrollToBottom();
                // Asks for audio recording and storage permissions; getPermissionSuccess has no
                // branch for this request code.
                requestPermission(RC_RECORD_VOICE, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                return true;
            }

            @Override
            public boolean switchToGalleryMode() {
                // Granting these permissions leads to getPermissionSuccess, which opens the
                // single-image picker with request code 101.
                requestPermission(RC_PHOTO, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                return false;
            }

            @Override
            public boolean switchToCameraMode() {
                // Granting these permissions leads to getPermissionSuccess, which shows the dialog
                // for choosing or recording a video with request code 102.
                requestPermission(RC_CAMERA, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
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
        // Handles the keyboard's send key as a second way to send text, with the same message flow
        // as onSendTextMessage.
        binding.chatView.getChatInputView().getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((actionId == EditorInfo.IME_ACTION_SEND)) {
                    // isNotBlank rejects empty and whitespace-only text here; other editor actions
                    // fall through to the final return.
                    if (StringUtils.isNotBlank(binding.chatView.getChatInputView().getInputView().getText().toString())) {
                        MyMessage message = new MyMessage();
                        message.setSender(sendId);
                        message.setReceiver(recevierId);
                        message.setMessageUserType(1);
                        message.setMsg(binding.chatView.getChatInputView().getInputView().getText().toString());
                        message.setMessagePattern(Constant.TEXT);
                        message.setMessageStatus(Constant.SEND_GOING);
                        message.setCreateTime(System.currentTimeMillis());
                        message.setUuid(UUID.randomUUID().toString());
                        message.setAvatar(Constant.userVO.getAvatar());
                        message.setNickname(Constant.userVO.getNickname());
                        mAdapter.addToStart(message, true);
                        ChatDbUtils.getInstance().insertMessage(message);
                        refreshConversation(message);

                        Map<String, Object> params = new HashMap<>();
                        params.put("receiver", recevierId);
                        params.put("accountId", sendId);
                        params.put("msg", binding.chatView.getChatInputView().getInputView().getText().toString());
                        params.put("ext", Constant.TEXT);
                        params.put("platform", "android");
                        params.put("uuid", message.getUUID());
                        // The field is cleared only after the text has been copied into the
                        // message and the request body, both of which read it from the field.
                        binding.chatView.getChatInputView().getInputView().setText("");

                        RetrofitUtil.getInstance().sendMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                            @Override
                            public void onError(Throwable e) {
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent intent = new Intent();
                                intent.setAction("update");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                                LogUtil.Log("适配器测试发送失败" + message.getCreateTime());
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                if (jsonObjectBaseResponse != null) {
                                    if (jsonObjectBaseResponse.getData() != null) {
                                        JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                        if (jsonObject.containsKey("uuid")) {
                                            String uuid = jsonObject.getString("uuid");
                                            message.setUuid(uuid);
                                        }
                                        if (jsonObject.containsKey("createTime")) {
                                            Long createTime = jsonObject.getLong("createTime");
                                            message.setCreateTime(createTime);
                                        }
                                    }
                                }
                                message.setMessageStatus(Constant.SEND_SUCCEED);
                                refreshConversation(message);
                                refreshBackgroundConversation();
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent intent = new Intent();
                                intent.setAction("update");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                                LogUtil.Log("适配器测试发送成功" + message.getCreateTime());
                            }
                        });
                    }
                }
                // Returns false on every path, including after a send.
                return false;
            }
        });
        binding.chatView.setRecordVoiceListener(new RecordVoiceListener() {
            @Override
            public void onStartRecord() {
                // Recordings are written to a "voice" folder on external storage, which is created
                // on first use.
                String audioDir = Environment.getExternalStorageDirectory().getPath() + "/voice";
                File audioFile = new File(audioDir);
                if (!audioFile.exists()) {
                    audioFile.mkdirs();
                }
                // Each recording is named from the current time to the second, so two recordings
                // started within the same second get the same name.
                binding.chatView.setRecordVoiceFile(audioFile.getPath(), "" + DateFormat.format("yyyy-MM-dd-HHmmss", Calendar.getInstance(Locale.CHINA)));
            }

            @Override
            public void onFinishRecord(File voiceFile, int duration) {

                // Voice sending takes two requests: the file is uploaded first, and the returned
                // URL is then sent as a VOICE message; the row shows the local file meanwhile.
                MyMessage message = new MyMessage();
                message.setUuid(UUID.randomUUID().toString());
                message.setAvatar(Constant.userVO.getAvatar());
                message.setNickname(Constant.userVO.getNickname());
                message.setSender(sendId);
                message.setReceiver(recevierId);
                message.setMessageUserType(1);
                message.setMessagePattern(Constant.VOICE);
                message.setMessageStatus(Constant.SEND_GOING);
                message.setMediaFilePath(voiceFile.getPath());
                // Duration is stored as given by the recorder and sent unchanged in the message
                // request.
                message.setDuration((long) duration);
                message.setCreateTime(System.currentTimeMillis());
                mAdapter.addToStart(message, true);
                ChatDbUtils.getInstance().insertMessage(message);
                refreshConversation(message);
                File temp = new File(voiceFile.getPath());
                // The recording is sent as a multipart part named "file" with its own file name.
                RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), temp);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", temp.getName(), requestFile);
                LogUtil.Log("测试上传============", temp.getName());

                // On upload failure the message is marked failed while keeping its local path, so
                // a resend can upload the same file again.
                RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                    @Override
                    public void onError(Throwable e) {
                        message.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(message);
                        Intent intent = new Intent();
                        intent.setAction("update");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("message", message);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        if (responseBodyResponse != null) {
                            if (responseBodyResponse.body() != null) {
                                try {
                                    // The upload reply body is parsed as JSON; a reply without
                                    // "url", or an error reading the body, is routed to onError
                                    // and marks the message failed.
                                    JSONObject jsonObject = JSONObject.parseObject(responseBodyResponse.body().string());
                                    if (jsonObject.containsKey("url")) {
                                        String fileUrl = jsonObject.getString("url");
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("receiver", recevierId);
                                        params.put("accountId", sendId);
                                        params.put("ext", Constant.VOICE);
                                        params.put("fileName", temp.getName());
                                        params.put("fileUrl", fileUrl);
                                        params.put("duration", duration);
                                        params.put("platform", "android");
                                        params.put("uuid", message.getUUID());
                                        // The message's media path becomes the remote URL and is
                                        // saved before sending, so a successful send leaves the
                                        // stored row pointing at the server copy.
                                        message.setMediaFilePath("http://files.example" + fileUrl);
                                        ChatDbUtils.getInstance().updateMessage(message);
                                        // The second request carries file name, uploaded URL and
                                        // duration along with the same uuid as the local row.
                                        RetrofitUtil.getInstance().sendMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                                            @Override
                                            public void onError(Throwable e) {
                                                message.setMessageStatus(Constant.SEND_FAILED);
                                                // On send failure the path goes back to the local
                                                // file, because the resend handler builds its upload
                                                // from getMediaFilePath and needs a readable file.
                                                message.setMediaFilePath(temp.getPath());
                                                ChatDbUtils.getInstance().updateMessage(message);
                                                Intent intent = new Intent();
                                                intent.setAction("update");
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("message", message);
                                                intent.putExtras(bundle);
                                                sendBroadcast(intent);
                                                LogUtil.Log("适配器测试发送失败" + message.getCreateTime());
                                                super.onError(e);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }

                                            @Override
                                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                if (jsonObjectBaseResponse != null) {
                                                    if (jsonObjectBaseResponse.getData() != null) {
                                                        JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                                        if (jsonObject.containsKey("uuid")) {
                                                            String uuid = jsonObject.getString("uuid");
                                                            message.setUuid(uuid);
                                                        }
                                                        if (jsonObject.containsKey("createTime")) {
                                                            Long createTime = jsonObject.getLong("createTime");
                                                            message.setCreateTime(createTime);
                                                        }
                                                    }
                                                }
                                                message.setMessageStatus(Constant.SEND_SUCCEED);
                                                refreshConversation(message);
                                                refreshBackgroundConversation();
                                                ChatDbUtils.getInstance().updateMessage(message);
                                                Intent intent = new Intent();
                                                intent.setAction("update");
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("message", message);
                                                intent.putExtras(bundle);
                                                sendBroadcast(intent);
                                                LogUtil.Log("适配器测试发送成功" + message.getCreateTime());
                                            }
                                        });
                                    } else {
                                        onError(new IOException("url missing"));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    onError(e);
                                }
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
    public void getPermissionSuccess(int code) {
        // Only the photo and camera request codes open a picker; any other granted code does
        // nothing here.
        if (code == RC_PHOTO) {
            // Opens the picker in single-image mode with a camera tile; its result comes back to
            // onActivityResult with request code 101.
            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.mipmap.ic_launcher);
            Boxing.of(singleImgConfig).withIntent(MessageListActivity.this, BoxingActivity.class).start(MessageListActivity.this, 101);
        } else if (code == RC_CAMERA) {
            // The clicked dialog view's tag chooses between picking a stored video and recording a
            // new one.
            VideoSelecctDialog videoSelecctDialog = new VideoSelecctDialog(this, v -> {
                int index = (int) v.getTag();
                switch (index) {
                    case VideoSelecctDialog.TYPE_ALBUM:
                        Intent videoPickerIntent = new Intent();
                        videoPickerIntent.setType("video/*");
                        videoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                        // Picking from storage and recording both use request code 102, so
                        // onActivityResult handles either video the same way.
                        startActivityForResult(videoPickerIntent, 102);
                        break;
                    case VideoSelecctDialog.TYPE_RECORD:
                        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        // Per the MediaStore definition, 0 requests low-quality capture, which
                        // keeps the recorded file smaller to upload.
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                        startActivityForResult(intent, 102);
                        break;
                }
            });
            videoSelecctDialog.show();
        }
    }

    /**
     * 刷新会话
     */
    private void refreshConversation(MyMessage message) {
        // Finds the local session between the current account and the friend; an existing row only
        // gets the new time and the friend's current name and avatar.
        SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(sendId, recevierId);
        // The update path posts "refreshMessageList" on the Rx bus so the conversation list
        // reloads; the insert path below does not post it.
        if (sessionEntity != null) {
            sessionEntity.setCreateTime(message.getCreateTime());
            sessionEntity.setName(friendNickname);
            sessionEntity.setAvatar(friendAvatar);
            ChatDbUtils.getInstance().updateSession(sessionEntity);
            RxBusUtil.getDefault().post("refreshMessageList");
        } else {
            // With no session yet, a local one of type 1 is inserted with the message time, and
            // the server is asked to create the matching session.
            SessionEntity session = new SessionEntity();
            session.setSender(Constant.userVO.getAccountId());
            session.setReceiver(recevierId);
            session.setType(1L);
            session.setCreateTime(message.getCreateTime());
            session.setName(friendNickname);
            session.setAvatar(friendAvatar);
            ChatDbUtils.getInstance().insertSession(session);


            // The create-session reply is not used; errors go to the base subscriber's onError.
            Map<String, Object> params = new HashMap<>();
            params.put("receiver", recevierId);
            params.put("sender", Constant.userVO.getAccountId());
            params.put("type", 1);
            RetrofitUtil.getInstance().createSession(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                }
            });
        }
    }

    private void initMsgAdapter() {
        // Bubble size limits are converted from dp to pixels; at density 2.0 the range is 120 to
        // 400 pixels in each direction.
        final float density = getResources().getDisplayMetrics().density;
        final float MIN_WIDTH = 60.0f * density;
        final float MIN_HEIGHT = 60.0f * density;
        final float MAX_WIDTH = 200.0f * density;
        final float MAX_HEIGHT = 200.0f * density;

        // Tells the chat library how to load avatars, images and video covers with Glide, using
        // the application context.
        ImageLoader imageLoader = new ImageLoader() {

            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Avatars are cropped to a circle, with a default head icon shown while loading or
                // on failure.
                Glide.with(getApplicationContext())
                        .load(string)
                        .circleCrop()
                        .apply(new RequestOptions().placeholder(R.drawable.aurora_headicon_default))
                        .into(avatarImageView);
            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                Log.d("测试文本表情", string);
                // Loaded as a bitmap into a custom target so the code can size the view and scale
                // the bitmap itself instead of leaving it to Glide.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(string)
                        .fitCenter()
                        .placeholder(R.drawable.aurora_picture_not_found)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                int bmpWidth = bitmap.getWidth();
                                int bmpHeight = bitmap.getHeight();

                                Log.d(TAG, "Image width " + bmpWidth + " height: " + bmpHeight);
                                float width, height;
                                // Wider images are sized from width and square or taller ones from
                                // height; the other side follows the aspect ratio and is clamped
                                // into the limits.
                                if (bmpWidth > bmpHeight) {
                                    width = bmpWidth;
                                    if (width > MAX_WIDTH) {
                                        // At density 2.0 a 1000x500 image exceeds 400 wide, so
                                        // height becomes 400/1000*500 = 200 and width becomes 400.
                                        float temp = MAX_WIDTH / width * bmpHeight;
                                        height = temp > MIN_HEIGHT ? temp : MIN_HEIGHT;
                                        width = MAX_WIDTH;
                                    } else if (width < MIN_WIDTH) {
                                        // At density 2.0 a 100x20 image is under 120 wide, so
                                        // width becomes 120 and height 120/100*20 = 24, capped at
                                        // 400.
                                        float temp = MIN_WIDTH / width * bmpHeight;
                                        height = temp < MAX_HEIGHT ? temp : MAX_HEIGHT;
                                        width = MIN_WIDTH;
                                    } else {
                                        // Within the limits the ratio is capped at 3, so a 300x50
                                        // image becomes 300x100 and the bitmap is stretched
                                        // vertically to fill that box.
                                        float scale = (float) bmpWidth / bmpHeight;
                                        if (scale > 3.0f) {
                                            scale = 3.0f;
                                        }
                                        height = width / scale;
                                    }
                                } else {
                                    height = bmpHeight;
                                    if (height > MAX_HEIGHT) {
                                        float temp = MAX_HEIGHT / height * bmpWidth;
                                        width = temp > MIN_WIDTH ? temp : MIN_WIDTH;
                                        height = MAX_HEIGHT;
                                    } else if (height < MIN_HEIGHT) {
                                        float temp = MIN_HEIGHT / height * bmpWidth;
                                        width = temp < MAX_WIDTH ? temp : MAX_WIDTH;
                                        height = MIN_HEIGHT;
                                    } else {
                                        // Mirrors the wide case for square and tall images: a
                                        // ratio above 3 is capped, so the width never falls below
                                        // a third of the height.
                                        float scale = (float) bmpHeight / bmpWidth;
                                        if (scale > 3.0f) {
                                            scale = 3.0f;
                                        }
                                        width = height / scale;
                                    }
                                }
                                // The view is resized to the computed box before the scaled bitmap
                                // is set, so the bubble matches the image.
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.width = (int) width;
                                params.height = (int) height;
                                imageView.setLayoutParams(params);

                                // Scales each axis on its own to the computed box; the two factors
                                // differ whenever clamping or the ratio cap changed the shape.
                                Matrix matrix = new Matrix();
                                float scaleWidth = width / bmpWidth;
                                float scaleHeight = height / bmpHeight;
                                matrix.postScale(scaleWidth, scaleHeight);
                                // A new filtered bitmap of exactly width x height, after
                                // truncation to int, is created from the whole source.
                                Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
                                imageView.setImageBitmap(resizeBitmap);
                            }
                        });
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                Log.d("视频缩略============", uri);
                // Uses the frame at 5,000,000 microseconds, five seconds in, as the cover, limited
                // to 200x400 pixels.
                Glide.with(getApplicationContext()).asBitmap()
                        .load(uri)
                        .apply(new RequestOptions().frame(5000000)
                                .override(200, 400))
                        .into(imageCover);
            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        // Adapter built with default view holders and the image loader above; the listeners below
        // are attached before it is bound to the view.
        mAdapter = new MsgListAdapter<MyMessage>("0", holdersConfig, imageLoader);
        Log.d("适配器更新创建", mAdapter + "");
        // Video rows open the player with their media path, which is either a local path or the
        // uploaded URL; image rows open the pager; other kinds do nothing on tap.
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MyMessage>() {
            @Override
            public void onMessageClick(MyMessage message) {
                LogUtil.Log("测试点击事件" + message.getMessagePattern() + "===" + message.getMediaFilePath());
                if (message.getMessagePattern().equals(Constant.VIDEO)) {
                    if (!TextUtils.isEmpty(message.getMediaFilePath())) {
                        Log.d("播放地址视频", message.getMediaFilePath());
                        Intent intent = new Intent(MessageListActivity.this, VideoActivity.class);
                        intent.putExtra("VIDEO_PATH", message.getMediaFilePath());
                        startActivity(intent);
                    }
                } else if (message.getMessagePattern().equals(Constant.IMAGE)) {
                    Log.d("播放地址图片", message.getMediaFilePath());
                    // The pager receives a one-item URL list and starts at index 0.
                    Intent intent = new Intent(MessageListActivity.this, ImagePagerActivity.class);
                    List<String> urls = new ArrayList<>();
                    urls.add(message.getMediaFilePath());
                    intent.putExtra("image_urls", (ArrayList<String>) urls);
                    intent.putExtra("image_index", 0);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MyMessage>() {
            @Override
            public void onMessageLongClick(View view, MyMessage message) {

            }
        });
        // Opens the contact detail page through the view model's route, passing the message's uid
        // as "userId".
        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MyMessage>() {
            @Override
            public void onAvatarClick(MyMessage message) {
                if (message.getSender() != Constant.userVO.getAccountId()) {
                    //查看用户信息
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", message.getUid());
                    // The route string and the "userId" key must match what the contact detail
                    // page reads.
                    viewModel.startActivity("/app/ContactMemberDetailActivity", bundle);
                }
            }
        });
        // Tapping a row's status view resends that message by kind: text is sent again, and voice,
        // image and video are uploaded again before sending.
        mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<MyMessage>() {
            @Override
            public void onStatusViewClick(MyMessage message) {
                // Rows with an empty message kind are ignored.
                if (StringUtils.isNotEmpty(message.getMessagePattern())) {
                    if (message.getMessagePattern().equals(Constant.TEXT)) {
                        // Each resend first resets the time and SEND_GOING state and saves them,
                        // so the row shows progress before any request goes out.
                        message.setCreateTime(System.currentTimeMillis());
                        message.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(message);
                        LogUtil.Log("测试重发会话", message.toString());
                        ChatDbUtils.getInstance().updateMessage(message);

                        Map<String, Object> params = new HashMap<>();
                        params.put("receiver", recevierId);
                        params.put("accountId", sendId);
                        params.put("msg", message.toString());
                        params.put("ext", Constant.TEXT);
                        params.put("platform", "android");
                        params.put("uuid", message.getUUID());
                        // The resend keeps the original uuid, and reply handling matches the first
                        // send: server uuid and time applied, then success or failure saved and
                        // broadcast.
                        RetrofitUtil.getInstance().sendMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onError(Throwable e) {
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent intent = new Intent();
                                intent.setAction("update");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                                LogUtil.Log("适配器测试发送失败" + message.getCreateTime());
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                if (jsonObjectBaseResponse != null) {
                                    if (jsonObjectBaseResponse.getData() != null) {
                                        JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                        if (jsonObject.containsKey("uuid")) {
                                            String uuid = jsonObject.getString("uuid");
                                            message.setUuid(uuid);
                                        }
                                        if (jsonObject.containsKey("createTime")) {
                                            Long createTime = jsonObject.getLong("createTime");
                                            message.setCreateTime(createTime);
                                        }
                                    }
                                }
                                message.setMessageStatus(Constant.SEND_SUCCEED);
                                refreshConversation(message);
                                refreshBackgroundConversation();
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent intent = new Intent();
                                intent.setAction("update");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                            }
                        });
                    } else if (message.getMessagePattern().equals(Constant.VOICE)) {

                        // The voice resend uploads whatever file the media path names; after a
                        // failed send that path was reset to the local recording.
                        message.setCreateTime(System.currentTimeMillis());
                        message.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(message);
                        LogUtil.Log("测试重发会话", message.toString());
                        ChatDbUtils.getInstance().updateMessage(message);
                        // The upload request is built from the stored media path, so that path has
                        // to point at a readable local file here.
                        File temp = new File(message.getMediaFilePath());
                        RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), temp);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", temp.getName(), requestFile);
                        LogUtil.Log("测试上传============", temp.getName());

                        // Same chain as the first voice send: upload, take "url", then send with
                        // the stored duration.
                        RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                            @Override
                            public void onError(Throwable e) {
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent intent = new Intent();
                                intent.setAction("update");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(Response<ResponseBody> responseBodyResponse) {
                                if (responseBodyResponse != null) {
                                    if (responseBodyResponse.body() != null) {
                                        try {
                                            JSONObject jsonObject = JSONObject.parseObject(responseBodyResponse.body().string());
                                            if (jsonObject.containsKey("url")) {
                                                String fileUrl = jsonObject.getString("url");

                                                Map<String, Object> params = new HashMap<>();
                                                params.put("receiver", recevierId);
                                                params.put("accountId", sendId);
                                                params.put("ext", Constant.VOICE);
                                                params.put("fileName", temp.getName());
                                                params.put("fileUrl", fileUrl);
                                                params.put("duration", message.getDuration());
                                                params.put("platform", "android");
                                                params.put("uuid", message.getUUID());
                                                // Media path switches to the remote URL before the
                                                // send, and a failed send resets it to the local
                                                // file below.
                                                message.setMediaFilePath("http://files.example" + fileUrl);
                                                ChatDbUtils.getInstance().updateMessage(message);
                                                RetrofitUtil.getInstance().sendMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        message.setMessageStatus(Constant.SEND_FAILED);
                                                        // Restoring the local path keeps later resends able
                                                        // to upload the file again.
                                                        message.setMediaFilePath(temp.getPath());
                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                        Intent intent = new Intent();
                                                        intent.setAction("update");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("message", message);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                        LogUtil.Log("适配器测试发送失败" + message.getCreateTime());
                                                        super.onError(e);
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }

                                                    @Override
                                                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                        if (jsonObjectBaseResponse != null) {
                                                            if (jsonObjectBaseResponse.getData() != null) {
                                                                JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                                                if (jsonObject.containsKey("uuid")) {
                                                                    String uuid = jsonObject.getString("uuid");
                                                                    message.setUuid(uuid);
                                                                }
                                                                if (jsonObject.containsKey("createTime")) {
                                                                    Long createTime = jsonObject.getLong("createTime");
                                                                    message.setCreateTime(createTime);
                                                                }
                                                            }
                                                        }
                                                        message.setMessageStatus(Constant.SEND_SUCCEED);
                                                        refreshConversation(message);
                                                        refreshBackgroundConversation();
                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                        Intent intent = new Intent();
                                                        intent.setAction("update");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("message", message);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                        LogUtil.Log("适配器测试发送成功" + message.getCreateTime());
                                                    }
                                                });
                                            } else {
                                                onError(new IOException("url missing"));
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            onError(e);
                                        }
                                    }
                                }
                            }
                        });
                    } else if (message.getMessagePattern().equals(Constant.IMAGE)) {

                        message.setCreateTime(System.currentTimeMillis());
                        message.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(message);
                        LogUtil.Log("测试重发会话", message.toString());
                        ChatDbUtils.getInstance().updateMessage(message);


                        // The image is decoded before upload only to compute the width-to-height
                        // ratio sent with the message.
                        Bitmap bitmap = BitmapFactory.decodeFile(message.getMediaFilePath());

                        File temp = new File(message.getMediaFilePath());
                        RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), temp);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", temp.getName(), requestFile);
                        LogUtil.Log("测试上传============", temp.getName());

                        RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                            @Override
                            public void onError(Throwable e) {
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent intent = new Intent();
                                intent.setAction("update");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNext(Response<ResponseBody> responseBodyResponse) {
                                if (responseBodyResponse != null) {
                                    if (responseBodyResponse.body() != null) {
                                        try {
                                            JSONObject jsonObject = JSONObject.parseObject(responseBodyResponse.body().string());
                                            // Image uploads must return both "url" and
                                            // "thumbnail"; if either is missing the message is
                                            // marked failed.
                                            if (jsonObject.containsKey("url") && jsonObject.containsKey("thumbnail")) {
                                                String fileUrl = jsonObject.getString("url");
                                                String imageUrl = jsonObject.getString("thumbnail");
                                                Map<String, Object> params = new HashMap<>();
                                                params.put("receiver", recevierId);
                                                params.put("accountId", sendId);
                                                params.put("ext", Constant.IMAGE);
                                                params.put("fileName", temp.getName());
                                                params.put("fileUrl", fileUrl);
                                                params.put("thumbnail", imageUrl);
                                                params.put("platform", "android");
                                                params.put("uuid", message.getUUID());
                                                if (bitmap != null) {
                                                    // The ratio is rounded to two decimals half up, so a
                                                    // 1920x1080 image sends 1.78 and a 1080x1920 image
                                                    // sends 0.56; it is skipped when decoding failed.
                                                    params.put("imageRatio", new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight())
                                                            .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                                }
                                                // The decoded bitmap is only needed for the ratio,
                                                // so it is recycled before the network call to free
                                                // its memory.
                                                if (bitmap != null && !bitmap.isRecycled()) {
                                                    bitmap.recycle();
                                                }
                                                // Stored with the remote URL as its media path; a
                                                // failed send puts the local path back.
                                                message.setMediaFilePath("http://files.example" + fileUrl);
                                                ChatDbUtils.getInstance().updateMessage(message);
                                                RetrofitUtil.getInstance().sendMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        message.setMessageStatus(Constant.SEND_FAILED);
                                                        message.setMediaFilePath(temp.getPath());
                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                        Intent intent = new Intent();
                                                        intent.setAction("update");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("message", message);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                        LogUtil.Log("适配器测试发送失败" + message.getCreateTime());
                                                        super.onError(e);
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }

                                                    @Override
                                                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                        if (jsonObjectBaseResponse != null) {
                                                            if (jsonObjectBaseResponse.getData() != null) {
                                                                JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                                                if (jsonObject.containsKey("uuid")) {
                                                                    String uuid = jsonObject.getString("uuid");
                                                                    message.setUuid(uuid);
                                                                }
                                                                if (jsonObject.containsKey("createTime")) {
                                                                    Long createTime = jsonObject.getLong("createTime");
                                                                    message.setCreateTime(createTime);
                                                                }
                                                            }
                                                        }
                                                        message.setMessageStatus(Constant.SEND_SUCCEED);
                                                        refreshConversation(message);
                                                        refreshBackgroundConversation();
                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                        Intent intent = new Intent();
                                                        intent.setAction("update");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("message", message);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                        LogUtil.Log("适配器测试发送成功" + message.getCreateTime());

                                                    }
                                                });
                                            } else {
                                                onError(new IOException("url missing"));
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            onError(e);
                                        }
                                    }
                                }
                            }
                        });
                    } else if (message.getMessagePattern().equals(Constant.VIDEO)) {

                        // The video resend extracts a frame again and writes a new compressed
                        // thumbnail file, because the stored thumbnail may already be a remote
                        // URL.
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(message.getMediaFilePath());
                        Bitmap bitmap = mmr.getFrameAtTime();
                        try {
                            mmr.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // compressImage writes the frame as a JPEG of at most about 500 KB under a
                        // time-based name on external storage.
                        File thumbnail = compressImage(bitmap);
                        message.setThumbnail(thumbnail.getAbsolutePath());
                        message.setCreateTime(System.currentTimeMillis());
                        message.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(message);
                        LogUtil.Log("测试重发会话", message.toString());
                        ChatDbUtils.getInstance().updateMessage(message);
                        // The thumbnail is uploaded first; only its URL reply starts the upload of
                        // the video itself.
                        RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), thumbnail);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", thumbnail.getName(), requestFile);

                        // Three requests run in sequence: thumbnail upload, video upload, then the
                        // send-message request with both URLs.
                        RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {


                            @Override
                            public void onNext(Response<ResponseBody> responseBodyResponse) {
                                if (responseBodyResponse != null) {
                                    if (responseBodyResponse.body() != null) {
                                        try {
                                            JSONObject jsonObject = JSONObject.parseObject(responseBodyResponse.body().string());
                                            if (jsonObject.containsKey("url")) {
                                                String imageUrl = jsonObject.getString("url");


                                                // The video file comes from the media path, which a
                                                // failed send resets to the local file.
                                                File temp = new File(message.getMediaFilePath());
                                                RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), temp);
                                                MultipartBody.Part body = MultipartBody.Part.createFormData("file", temp.getName(), requestFile);
                                                LogUtil.Log("测试上传============", temp.getName());
                                                RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // If the video upload fails after the thumbnail
                                                        // succeeded, the message keeps the remote thumbnail
                                                        // URL so the row can still show its cover.
                                                        message.setThumbnail("http://files.example" + imageUrl);
                                                        message.setMessageStatus(Constant.SEND_FAILED);
                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                        Intent intent = new Intent();
                                                        intent.setAction("update");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("message", message);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }

                                                    @Override
                                                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                                                        if (responseBodyResponse != null) {
                                                            if (responseBodyResponse.body() != null) {
                                                                try {
                                                                    JSONObject jsonObject = JSONObject.parseObject(responseBodyResponse.body().string());
                                                                    if (jsonObject.containsKey("url")) {
                                                                        String fileUrl = jsonObject.getString("url");
                                                                        Map<String, Object> params = new HashMap<>();
                                                                        params.put("receiver", recevierId);
                                                                        params.put("accountId", sendId);
                                                                        params.put("ext", Constant.VIDEO);
                                                                        params.put("fileName", temp.getName());
                                                                        params.put("fileUrl", fileUrl);
                                                                        // The stored duration is in whole seconds, as
                                                                        // onActivityResult divides the metadata milliseconds
                                                                        // by 1000; multiplying restores milliseconds without
                                                                        // the fraction, so 12,345 ms is stored as 12 and
                                                                        // sent as 12,000.
                                                                        params.put("duration", message.getDuration() * 1000);
                                                                        params.put("platform", "android");
                                                                        params.put("uuid", message.getUUID());
                                                                        params.put("thumbnail", imageUrl);
                                                                        // Width-to-height ratio of the extracted frame,
                                                                        // rounded to two decimals; the frame is recycled
                                                                        // right after.
                                                                        params.put("imageRatio", new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight())
                                                                                .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                                                        if (bitmap != null && !bitmap.isRecycled()) {
                                                                            bitmap.recycle();
                                                                        }
                                                                        // Both the thumbnail and the media path become
                                                                        // remote URLs in memory before the send; the media
                                                                        // path is reset to the local file if the send fails.
                                                                        message.setThumbnail("http://files.example" + imageUrl);
                                                                        message.setMediaFilePath("http://files.example" + fileUrl);
                                                                        RetrofitUtil.getInstance().sendMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                                                                            @Override
                                                                            public void onError(Throwable e) {
                                                                                message.setMessageStatus(Constant.SEND_FAILED);
                                                                                message.setMediaFilePath(temp.getPath());
                                                                                ChatDbUtils.getInstance().updateMessage(message);
                                                                                Intent intent = new Intent();
                                                                                intent.setAction("update");
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putParcelable("message", message);
                                                                                intent.putExtras(bundle);
                                                                                sendBroadcast(intent);
                                                                                LogUtil.Log("适配器测试发送失败" + message.getCreateTime());
                                                                                super.onError(e);
                                                                            }

                                                                            @Override
                                                                            public void onComplete() {

                                                                            }

                                                                            @Override
                                                                            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                                                if (jsonObjectBaseResponse != null) {
                                                                                    if (jsonObjectBaseResponse.getData() != null) {
                                                                                        JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                                                                        if (jsonObject.containsKey("uuid")) {
                                                                                            String uuid = jsonObject.getString("uuid");
                                                                                            message.setUuid(uuid);
                                                                                        }
                                                                                        if (jsonObject.containsKey("createTime")) {
                                                                                            Long createTime = jsonObject.getLong("createTime");
                                                                                            message.setCreateTime(createTime);
                                                                                        }
                                                                                    }
                                                                                }
                                                                                message.setMessageStatus(Constant.SEND_SUCCEED);
                                                                                refreshConversation(message);
                                                                                refreshBackgroundConversation();
                                                                                ChatDbUtils.getInstance().updateMessage(message);
                                                                                Intent intent = new Intent();
                                                                                intent.setAction("update");
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putParcelable("message", message);
                                                                                intent.putExtras(bundle);
                                                                                sendBroadcast(intent);
                                                                                LogUtil.Log("适配器测试发送成功" + message.getCreateTime());

                                                                            }
                                                                        });
                                                                    } else {
                                                                        onError(new IOException("url missing"));
                                                                    }
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                    onError(e);
                                                                }
                                                            }
                                                        }
                                                    }
                                                });
                                            } else {
                                                onError(new IOException("url missing"));
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            onError(e);
                                        }
                                    }
                                }
                            }

                            // A failed thumbnail upload marks the message failed without touching
                            // its paths.
                            @Override
                            public void onError(Throwable e) {
                                message.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(message);
                                Intent intent = new Intent();
                                intent.setAction("update");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("message", message);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                }
            }
        });
        // Passes the field list to the adapter before it is bound to the view; stored history is
        // added later by getMessages.
        mAdapter.addToEndChronologically(mData);
        // Pulling down loads the next older page while pages remain, otherwise it just ends the
        // refresh animation.
        binding.chatView.getPtrLayout().setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With 25 stored messages totalPage is 3, so pulls load pages 1 and 2 and a pull
                // at page 2 only finishes the refresh.
                if (page < totalPage - 1) {
                    loadNextPage();
                } else {
                    binding.chatView.getPtrLayout().finishRefresh();
                }
            }
        });
        // Bound only after all listeners are set, then the list is scrolled to the newest entry.
        binding.chatView.setAdapter(mAdapter);
        scrollToBottom();
    }


    /**
     * Creates the proximity wake lock and registers this activity for proximity readings; failures
     * are printed and leave the fields as far as they got.
     */
    private void registerProximitySensorListener() {
        try {
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A PROXIMITY_SCREEN_OFF wake lock turns the screen off while something is near the
            // sensor, but only while it is held; setScreenOff acquires it.
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            mSensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
            // On devices without a proximity sensor this is null; any exception from registration
            // is caught below.
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false in every case so the touched view still handles the event itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // On press, the input menu panel is closed if open and the keyboard is hidden from
            // whichever view has focus.
            case MotionEvent.ACTION_DOWN:
                ChatInputView chatInputView = binding.chatView.getChatInputView();
                if (chatInputView.getMenuState() == View.VISIBLE) {
                    chatInputView.dismissMenuLayout();
                }
                try {
                    View focusedView = getCurrentFocus();
                    if (mImm != null && focusedView != null) {
                        mImm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        // Resetting the mode to ADJUST_RESIZE alone drops the always-hidden state
                        // flag set in onCreate while keeping the resize behaviour.
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        v.clearFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Calling performClick on release keeps clicks reported for accessibility on views
                // that have a touch listener.
                v.performClick();
                break;
        }
        return false;
    }

    /**
     * Scrolls 200 ms later so newly added rows are laid out first; position 0 is the newest
     * message because new messages are added to the start.
     */
    private void scrollToBottom() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayoutManager) binding.chatView.getMessageListView().
                        getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }, 200);
    }


    /**
     * Decides on each proximity reading whether a playing voice message goes to the speaker or
     * earpiece and whether the screen is blanked.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Audio state is read on every event, so plugging in a headset takes effect from the next
        // reading.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            // With Bluetooth A2DP or a wired headset active, the reading is ignored and the
            // headset routing stays.
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                return;
            }

            // Only a playing voice message reacts to the sensor; when nothing plays, a held wake
            // lock is released and dropped, and setScreenOff creates a new one later.
            if (mAdapter.getMediaPlayer().isPlaying()) {
                // A reading at or above the sensor's maximum range means nothing is near, so
                // playback returns to the speaker (mode 0) and the screen stays on.
                if (event.values[0] >= mSensor.getMaximumRange()) {
                    mAdapter.setAudioPlayByEarPhone(0);
                    setScreenOn();
                } else {
                    // An object near the sensor switches playback to the earpiece (mode 2),
                    // replays the current voice through it and blanks the screen.
                    mAdapter.setAudioPlayByEarPhone(2);
                    ViewHolderController.getInstance().replayVoice();
                    setScreenOff();
                }
            } else {
                if (mWakeLock != null && mWakeLock.isHeld()) {
                    mWakeLock.release();
                    mWakeLock = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Forwards the headset plug "state" extra to the adapter's playback mode: per the platform
     * broadcast, 0 means unplugged and 1 means plugged.
     */
    private class HeadsetDetectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    // The default 0 only applies when the extra is missing, and that case is
                    // already excluded by hasExtra.
                    int state = intent.getIntExtra("state", 0);
                    mAdapter.setAudioPlayByEarPhone(state);
                }
            }
        }
    }


    /**
     * Clears the proximity wake lock so the screen stays on; it is set to null so setScreenOff
     * creates a new one next time.
     */
    private void setScreenOn() {
        if (null != mWakeLock) {
            // Without reference counting one release frees the lock however many times it was
            // acquired.
            mWakeLock.setReferenceCounted(false);
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Blanks the screen near the ear by holding a proximity wake lock, created again if
     * setScreenOn or onSensorChanged cleared it.
     */
    private void setScreenOff() {
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        // Acquiring only when not held avoids stacking acquisitions on a lock that is reference
        // counted.
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    /**
     * Loads the newest stored page 100 ms after being called, on the main thread, then ends any
     * refresh and scrolls to the newest message.
     */
    private void getMessages() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets paging so later pulls continue from page 1.
                page = 0;
                List<MyMessage> messages = ChatDbUtils.getInstance().queryMessageLists(sendId, recevierId, page);
                if (CollectionUtils.isNotEmpty(messages)) {
                    List<MyMessage> data = new ArrayList<>();
                    for (int i = 0; i < messages.size(); i++) {
                        LogUtil.Log("数据库分页时间====", messages.get(i).getCreateTime() + "===" + messages.get(i).getMsg() + "===" + messages.get(i).getUserType());
                        // The current user's messages get the current avatar, and the friend's get
                        // friendAvatar and friendNickname, since stored rows may carry stale
                        // values.
                        if (messages.get(i).getSender() == Constant.userVO.getAccountId()) {
                            messages.get(i).setAvatar(Constant.userVO.getAvatar());
                        } else {
                            messages.get(i).setAvatar(friendAvatar);
                            messages.get(i).setNickname(friendNickname);
                        }
                        // Inserting each row at index 0 reverses the query order before the page
                        // is handed to the adapter.
                        data.add(0, messages.get(i));
                    }
                    // The older end of the list is extended, so a page of history appears above
                    // anything already shown.
                    mAdapter.addToEndChronologically(data);
                }
                // Ends the pull-to-refresh animation even when the page is empty.
                binding.chatView.getPtrLayout().finishRefresh();
                scrollToBottom();
            }
        }, 100);
    }

    /**
     * Loads the next older page on a pull; it does not scroll, so the view stays where the user
     * pulled.
     */
    private void loadNextPage() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page counter advances before the query, so an empty result still counts as
                // loaded and the onRefresh guard eventually stops further pulls.
                page++;
                List<MyMessage> messages = ChatDbUtils.getInstance().queryMessageLists(sendId, recevierId, page);
                if (CollectionUtils.isNotEmpty(messages)) {
                    List<MyMessage> data = new ArrayList<>();
                    for (int i = 0; i < messages.size(); i++) {
                        LogUtil.Log("数据库分页时间====", messages.get(i).getCreateTime() + "===" + messages.get(i).getMsg());
                        if (messages.get(i).getSender() == Constant.userVO.getAccountId()) {
                            messages.get(i).setAvatar(Constant.userVO.getAvatar());
                        } else {
                            messages.get(i).setAvatar(friendAvatar);
                            messages.get(i).setNickname(friendNickname);
                        }
                        data.add(0, messages.get(i));
                    }
                    mAdapter.addToEndChronologically(data);
                }
                // Always ends the refresh animation, even when the page came back empty.
                binding.chatView.getPtrLayout().finishRefresh();
            }
        }, 100);
    }


    /**
     * Handles the image picker (101) and video picker or camera (102); cancelled or failed results
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the first picked item is sent, matching the single-image mode set in
            // getPermissionSuccess.
            if (requestCode == 101) {
                final List<BaseMedia> medias = Boxing.getResult(data);
                if (CollectionUtils.isNotEmpty(medias)) {
                    MyMessage message = new MyMessage();
                    message.setUuid(UUID.randomUUID().toString());
                    message.setAvatar(Constant.userVO.getAvatar());
                    message.setNickname(Constant.userVO.getNickname());
                    message.setSender(sendId);
                    message.setReceiver(recevierId);
                    message.setMessageUserType(1);
                    message.setMessagePattern(Constant.IMAGE);
                    message.setMessageStatus(Constant.SEND_GOING);
                    // The row shows the local file until the upload succeeds and the path is
                    // replaced by the remote URL.
                    message.setMediaFilePath(medias.get(0).getPath());
                    message.setCreateTime(System.currentTimeMillis());
                    mAdapter.addToStart(message, true);
                    ChatDbUtils.getInstance().insertMessage(message);
                    refreshConversation(message);
                    File temp = new File(medias.get(0).getPath());
                    // Decoded only for the width-to-height ratio sent with the message; it is
                    // recycled once the ratio is computed.
                    Bitmap bitmap = BitmapFactory.decodeFile(medias.get(0).getPath());

                    RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), temp);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", temp.getName(), requestFile);
                    LogUtil.Log("测试上传============", temp.getName());

                    // Two-step send: upload the image, then send a message with the returned URL
                    // and thumbnail URL; any failure marks the message failed.
                    RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {

                        @Override
                        public void onError(Throwable e) {
                            message.setMessageStatus(Constant.SEND_FAILED);
                            ChatDbUtils.getInstance().updateMessage(message);
                            Intent intent = new Intent();
                            intent.setAction("update");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("message", message);
                            intent.putExtras(bundle);
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(Response<ResponseBody> responseBodyResponse) {
                            if (responseBodyResponse != null) {
                                if (responseBodyResponse.body() != null) {
                                    try {
                                        JSONObject jsonObject = JSONObject.parseObject(responseBodyResponse.body().string());
                                        // Both "url" and "thumbnail" must be present in the upload
                                        // reply; otherwise onError marks the message failed.
                                        if (jsonObject.containsKey("url") && jsonObject.containsKey("thumbnail")) {
                                            String fileUrl = jsonObject.getString("url");
                                            String imageUrl = jsonObject.getString("thumbnail");
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("receiver", recevierId);
                                            params.put("accountId", sendId);
                                            params.put("ext", Constant.IMAGE);
                                            params.put("fileName", temp.getName());
                                            params.put("fileUrl", fileUrl);
                                            params.put("thumbnail", imageUrl);
                                            params.put("platform", "android");
                                            params.put("uuid", message.getUUID());
                                            // Ratio rounded to two decimals half up: a 1080x1920
                                            // photo sends 0.56.
                                            params.put("imageRatio", new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight())
                                                    .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                            // The stored row switches to the remote URL before the
                                            // send, and a send failure puts the local path back so
                                            // a resend can upload it.
                                            message.setMediaFilePath("http://files.example" + fileUrl);
                                            ChatDbUtils.getInstance().updateMessage(message);
                                            RetrofitUtil.getInstance().sendMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                                                @Override
                                                public void onError(Throwable e) {
                                                    message.setMessageStatus(Constant.SEND_FAILED);
                                                    // Keeps the local file as media path after a failed
                                                    // send, so resending through the status view can
                                                    // upload it again.
                                                    message.setMediaFilePath(temp.getPath());
                                                    ChatDbUtils.getInstance().updateMessage(message);
                                                    Intent intent = new Intent();
                                                    intent.setAction("update");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("message", message);
                                                    intent.putExtras(bundle);
                                                    sendBroadcast(intent);
                                                    LogUtil.Log("适配器测试发送失败" + message.getCreateTime());
                                                    super.onError(e);
                                                }

                                                @Override
                                                public void onComplete() {

                                                }

                                                @Override
                                                public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                    if (jsonObjectBaseResponse != null) {
                                                        if (jsonObjectBaseResponse.getData() != null) {
                                                            JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                                            if (jsonObject.containsKey("uuid")) {
                                                                String uuid = jsonObject.getString("uuid");
                                                                message.setUuid(uuid);
                                                            }
                                                            if (jsonObject.containsKey("createTime")) {
                                                                Long createTime = jsonObject.getLong("createTime");
                                                                message.setCreateTime(createTime);
                                                            }
                                                        }
                                                    }
                                                    message.setMessageStatus(Constant.SEND_SUCCEED);
                                                    refreshConversation(message);
                                                    refreshBackgroundConversation();
                                                    ChatDbUtils.getInstance().updateMessage(message);
                                                    Intent intent = new Intent();
                                                    intent.setAction("update");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("message", message);
                                                    intent.putExtras(bundle);
                                                    sendBroadcast(intent);
                                                    LogUtil.Log("适配器测试发送成功" + message.getCreateTime());

                                                }
                                            });
                                        } else {
                                            onError(new IOException("url missing"));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onError(e);
                                    }
                                }
                            }
                        }
                    });
                }
            } else if (requestCode == 102) {
                // Converts the returned content URI to a file path, which feeds metadata
                // extraction, the local preview path and the later upload.
                String videoPath = UriUtil.getPath(this, data.getData());
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoPath);
                // Duration comes back in milliseconds as a string; it is stored in seconds below
                // but sent as the raw string.
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                MyMessage message = new MyMessage();
                message.setUuid(UUID.randomUUID().toString());
                message.setAvatar(Constant.userVO.getAvatar());
                message.setNickname(Constant.userVO.getNickname());
                message.setSender(sendId);
                message.setReceiver(recevierId);
                message.setMessageUserType(1);
                message.setMessagePattern(Constant.VIDEO);
                message.setMessageStatus(Constant.SEND_GOING);
                message.setMediaFilePath(videoPath);
                // Integer division drops the fraction, so "9500" is stored as 9 seconds.
                message.setDuration(Long.valueOf(duration) / 1000);
                message.setCreateTime(System.currentTimeMillis());
                // A frame of the video becomes the thumbnail; the retriever is released right
                // after, and release errors are only printed.
                Bitmap bitmap = mmr.getFrameAtTime();
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Written as a compressed JPEG on external storage; its local path is shown until
                // the upload returns a URL.
                File thumbnail = compressImage(bitmap);
                message.setThumbnail(thumbnail.getAbsolutePath());
                mAdapter.addToStart(message, true);
                ChatDbUtils.getInstance().insertMessage(message);
                refreshConversation(message);
                // Thumbnail goes up first; its URL reply starts the video upload, and that reply
                // starts the send.
                RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), thumbnail);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", thumbnail.getName(), requestFile);

                // Three chained requests: thumbnail upload, video upload, then the send-message
                // request carrying both URLs.
                RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {


                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        if (responseBodyResponse != null) {
                            if (responseBodyResponse.body() != null) {
                                try {
                                    JSONObject jsonObject = JSONObject.parseObject(responseBodyResponse.body().string());
                                    if (jsonObject.containsKey("url")) {
                                        String imageUrl = jsonObject.getString("url");
                                        // The video itself is uploaded from the path taken from
                                        // the picker result.
                                        File temp = new File(videoPath);
                                        RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), temp);
                                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", temp.getName(), requestFile);
                                        RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", body, new DisposableObserver<Response<ResponseBody>>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                // When the video upload fails after the thumbnail
                                                // succeeded, the remote thumbnail URL is kept so the
                                                // failed row still shows its cover.
                                                message.setThumbnail("http://files.example" + imageUrl);
                                                message.setMessageStatus(Constant.SEND_FAILED);
                                                ChatDbUtils.getInstance().updateMessage(message);
                                                Intent intent = new Intent();
                                                intent.setAction("update");
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("message", message);
                                                intent.putExtras(bundle);
                                                sendBroadcast(intent);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }

                                            @Override
                                            public void onNext(Response<ResponseBody> responseBodyResponse) {
                                                if (responseBodyResponse != null) {
                                                    if (responseBodyResponse.body() != null) {
                                                        try {
                                                            JSONObject jsonObject = JSONObject.parseObject(responseBodyResponse.body().string());
                                                            if (jsonObject.containsKey("url")) {
                                                                String fileUrl = jsonObject.getString("url");
                                                                Map<String, Object> params = new HashMap<>();
                                                                params.put("receiver", recevierId);
                                                                params.put("accountId", sendId);
                                                                params.put("ext", Constant.VIDEO);
                                                                params.put("fileName", temp.getName());
                                                                params.put("fileUrl", fileUrl);
                                                                // Sends the duration string read from metadata, in
                                                                // milliseconds.
                                                                params.put("duration", duration);
                                                                params.put("platform", "android");
                                                                params.put("uuid", message.getUUID());
                                                                params.put("thumbnail", imageUrl);
                                                                params.put("imageRatio", new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight())
                                                                        .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                                                if (bitmap != null && !bitmap.isRecycled()) {
                                                                    bitmap.recycle();
                                                                }
                                                                // Both URLs are saved before the send; on failure
                                                                // only the media path returns to the local file,
                                                                // while the thumbnail keeps its remote URL.
                                                                message.setThumbnail("http://files.example" + imageUrl);
                                                                message.setMediaFilePath("http://files.example" + fileUrl);
                                                                ChatDbUtils.getInstance().updateMessage(message);
                                                                RetrofitUtil.getInstance().sendMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        message.setMessageStatus(Constant.SEND_FAILED);
                                                                        message.setMediaFilePath(temp.getPath());
                                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                                        Intent intent = new Intent();
                                                                        intent.setAction("update");
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putParcelable("message", message);
                                                                        intent.putExtras(bundle);
                                                                        sendBroadcast(intent);
                                                                        LogUtil.Log("适配器测试发送失败" + message.getCreateTime());
                                                                        super.onError(e);
                                                                    }

                                                                    @Override
                                                                    public void onComplete() {

                                                                    }

                                                                    @Override
                                                                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                                                                        if (jsonObjectBaseResponse != null) {
                                                                            if (jsonObjectBaseResponse.getData() != null) {
                                                                                JSONObject jsonObject = jsonObjectBaseResponse.getData();
                                                                                if (jsonObject.containsKey("uuid")) {
                                                                                    String uuid = jsonObject.getString("uuid");
                                                                                    message.setUuid(uuid);
                                                                                }
                                                                                if (jsonObject.containsKey("createTime")) {
                                                                                    Long createTime = jsonObject.getLong("createTime");
                                                                                    message.setCreateTime(createTime);
                                                                                }
                                                                            }
                                                                        }
                                                                        message.setMessageStatus(Constant.SEND_SUCCEED);
                                                                        refreshConversation(message);
                                                                        refreshBackgroundConversation();
                                                                        ChatDbUtils.getInstance().updateMessage(message);
                                                                        Intent intent = new Intent();
                                                                        intent.setAction("update");
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putParcelable("message", message);
                                                                        intent.putExtras(bundle);
                                                                        sendBroadcast(intent);
                                                                        LogUtil.Log("适配器测试发送成功" + message.getCreateTime());

                                                                    }
                                                                });
                                                            } else {
                                                                onError(new IOException("url missing"));
                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                            onError(e);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        onError(new IOException("url missing"));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    onError(e);
                                }
                            }
                        }
                    }

                    // A failed thumbnail upload marks the message failed; nothing else is retried.
                    @Override
                    public void onError(Throwable e) {
                        message.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(message);
                        Intent intent = new Intent();
                        intent.setAction("update");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("message", message);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }


    // 消息更新广播只在本应用内收发：收发双方都须持有本应用的签名权限
    @Override
    public void sendBroadcast(Intent intent) {
        // Because every update broadcast in this activity goes through here,
        // UpdateMessageReceiver, registered with the same permission, receives them.
        super.sendBroadcast(intent, Constant.PERMISSION_CHAT_UPDATE);
    }

    /**
     * Releases everything registered in initViewObservable and onResume: both receivers, the
     * sensor listener and the Rx subscription.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is needed because both receivers are inner classes holding this activity.
        unregisterReceiver(mReceiver);
        unregisterReceiver(updateMessageReceiver);
        mSensorManager.unregisterListener(this);
        // Ending the subscription stops pushed messages from reaching an adapter whose views are
        // gone.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    private void refreshBackgroundConversation() {
    }

    /**
     * Created once in onResume and released in onDestroy.
     */
    private Subscription rxSubscription;


    /**
     * Reads the friend from the launching intent, clears the chat's unread state, and counts
     * stored pages for paging.
     */
    @Override
    public void initParam() {
        // Without a "bundle" extra, the friend, receiver id, nickname and avatar all stay null.
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            friend = bundle.getParcelable("friend");
            if (friend != null) {
                recevierId = friend.getFriendId();
                friendNickname = friend.getNickname();
                friendAvatar = friend.getAvatar();
                LogUtil.Log("数据库头像", "" + friendAvatar + "====" + friend.getFriendId() + "==" + friend.getNickname());
                // Looks up this chat's session to clear its unread state as the chat opens.
                SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()), recevierId);
                if (sessionEntity != null) {
                    // Opening the chat clears the new-message flag and the counter, and both the
                    // conversation list and the unread badge are told on the Rx bus to refresh.
                    sessionEntity.setHasNewMessage(false);
                    sessionEntity.setCounts(0);
                    ChatDbUtils.getInstance().updateSession(sessionEntity);
                    RxBusUtil.getDefault().post("refreshMessageList");
                    RxBusUtil.getDefault().post("refreshUnReadCount");
                }
            }
        }
        // sendId is only set for a positive account id; otherwise it stays null and no page count
        // is computed.
        if (Constant.userVO != null) {
            if (Constant.userVO.getAccountId() > 0) {
                sendId = Constant.userVO.getAccountId();
            }
        }
        if (recevierId != null) {
            if (recevierId > 0) {
                if (sendId != null) {
                    if (sendId > 0) {
                        List<MyMessage> messages = ChatDbUtils.getInstance().queryFriendMessageLists(sendId, recevierId);
                        if (CollectionUtils.isNotEmpty(messages)) {
                            // Page size used for counting stored messages.
                            int pageSize = 10;
                            // Ceiling division: 25 messages give (25 + 9) / 10 = 3 pages and 10
                            // give 1; with no messages totalPage stays 0.
                            totalPage = (messages.size() + pageSize - 1) / pageSize;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles a popup centred horizontally above the given view; a second call while it is showing
     * dismisses it.
     */
    private void showMore(View parent, MyMessage myMessage) {
        // The popup and its measured size are created once and reused.
        if (null == mMorePopupWindow) {
            LayoutInflater layoutInflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View moreView = layoutInflater.inflate(R.layout.layout_message_pop, null, false);

            mMorePopupWindow = new PopupWindow(moreView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that, with outside touch enabled, tapping outside
            // dismisses the popup.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);

            // Measured with unspecified specs to get its natural size before it is ever shown.
            moreView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mShowMorePopupWindowWidth = moreView.getMeasuredWidth();
            mShowMorePopupWindowHeight = moreView.getMeasuredHeight();

            mMorePopupWindow.getContentView();
        }
        // Open-or-close toggle on the same trigger.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // The popup's top-left sits half its width left of the view's centre and its full
            // height above the view; for a view at (100, 800), 300 wide, with a 200x80 popup, it
            // is placed at (150, 720).
            mMorePopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] + parent.getWidth() / 2 - mShowMorePopupWindowWidth / 2,
                    location[1] - mShowMorePopupWindowHeight);
        }
    }

    /**
     * Layout bound by the base activity to the data-binding class.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_list;
    }

    /**
     * Binding variable that receives the view model.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * Compresses a bitmap to JPEG, stepping quality down until the data is at most 500 KB, and
     * writes it to a time-named file in the external storage root; the File is returned even if
     * writing failed.
     */
    public static File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 500) {  //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            long length = baos.toByteArray().length;
        }
        // File names have one-second precision, so two thumbnails made in the same second share a
        // name and the later write replaces the earlier file.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = formatter.format(date);
        // The file is created directly in the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), filename + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write deletes the partial file, but the method still returns the File
                // object.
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

    /**
     * Applies each "update" broadcast to the adapter, so a send result shows in the row whichever
     * callback produced it.
     */
    private class UpdateMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without extras are ignored.
            if (intent.getAction().equals("update") && intent.getExtras() != null) {
                MyMessage message = intent.getExtras().getParcelable("message");
                Log.d("适配器接收更新===", mAdapter + "=====" + message.getMessageMainKey() + "===" + message.getCreateTime());
                // The adapter redraws the row for the received message, which is a copy rebuilt
                // from the parcel.
                mAdapter.updateMessage(message);
            }
        }
    }

    /**
     * 重写Activity的分发事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Lets the window's views handle the touch first and falls back to the activity's
        // onTouchEvent only when none of them consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Unlike the default dispatch, onUserInteraction is not called here on a press.
        return onTouchEvent(ev);
    }
}
