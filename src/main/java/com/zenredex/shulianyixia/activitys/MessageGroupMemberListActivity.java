/*
 * Shows one conversation's messages and sends text, voice, image and video messages from it,
 * keeping the local database, the on-screen adapter and the server in step. initParam resolves the
 * peer and the own account id from the launching intent. initViewObservable depends on those ids:
 * it builds the adapter, loads the first database page and wires the input, recording and
 * pull-to-refresh listeners. Each outgoing message is shown and stored as pending first, then any
 * media is uploaded, then the message request is posted. The final succeeded or failed state comes
 * back as an "updateGroupMember" broadcast, which UpdateMessageReceiver applies to the adapter,
 * while pushed messages arrive on the event bus subscription set up in onResume.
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
 * Acts as the OnTouchListener for the chat view, dismissing the menu and keyboard on touch-down.
 * Also acts as the SensorEventListener for the proximity sensor, which switches voice playback
 * between speaker and earpiece while a clip plays.
 */
public class MessageGroupMemberListActivity extends BaseDatadingActivity<ActivityMessageListBinding, MessageListActivityModel> implements View.OnTouchListener, SensorEventListener {
    /**
     * Used both as the log tag and as the tag name for every wake lock this class creates.
     */
    private static final String TAG = "MessageListActivity";

    /**
     * The launching intent's "bundle" extra, kept after initParam reads the "friend" parcelable
     * from it.
     */
    private Bundle bundle;
    /**
     * The peer entity from the bundle. It is null when the intent has no bundle or no "friend";
     * then the title is left unset and recevierId stays null.
     */
    private ChatFriendEntity friend;
    private List<MyMessage> mData = new ArrayList<>();
    /**
     * Created in initMsgAdapter. The bus subscription, both broadcast receivers, the sensor
     * callback and the paging runnables all use it without a null check, so it must exist before
     * any of them can fire.
     */
    private MsgListAdapter<MyMessage> mAdapter;
    /**
     * Captured in initViewObservable and used only by onTouch to hide the keyboard and reset the
     * soft input mode. onTouch checks this manager for null before using it.
     */
    private InputMethodManager mImm;
    private Window mWindow;
    /**
     * The proximity sensor. Its maximum range is the threshold onSensorChanged uses to tell
     * "something near" from "nothing near".
     */
    private Sensor mSensor;
    /**
     * Held only while a voice clip plays with something close to the sensor. setScreenOn, or the
     * end of playback, releases it and sets it to null; setScreenOff creates it again when needed.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Kept so setScreenOff can create a fresh wake lock after an earlier one was released and set
     * to null.
     */
    private PowerManager mPowerManager;
    private SensorManager mSensorManager;
    /**
     * Registered in initViewObservable and unregistered in onDestroy, so the two calls must stay
     * paired.
     */
    private HeadsetDetectReceiver mReceiver;
    /**
     * Created once in onResume and torn down only in onDestroy, so pushed messages keep arriving
     * while the activity is paused.
     */
    private Subscription rxSubscription;
    /**
     * The own account id. initParam sets it only when the current user's account id is positive;
     * otherwise it stays null and the database queries in initParam are skipped.
     */
    public Long sendId;
    /**
     * The peer id taken from the friend entity. A pushed message is shown only when its sender
     * equals this value.
     */
    public Long recevierId;
    /**
     * Name and avatar applied to peer rows loaded from the database and written into the
     * conversation session. The push handler replaces them when a pushed message brings a
     * different value.
     */
    private String friendNickname, friendAvatar;
    /**
     * Popup built once in showMore. Its measured width and height are cached in the next two
     * fields, so later calls can centre it above the anchor without measuring again.
     */
    private PopupWindow mMorePopupWindow;
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Permission request codes passed to requestPermission and matched in getPermissionSuccess.
     * Only RC_CAMERA and RC_PHOTO have a branch there.
     */
    private final int RC_CAMERA = 0x0001;
    private final int RC_PHOTO = 0x0002;
    private final int RC_RECORD_VOICE = 0x0003;
    /**
     * page is the zero-based database page loaded most recently. totalPage is computed in
     * initParam and stops pull-to-refresh once page reaches totalPage - 1; it stays 0 when no
     * messages are stored.
     */
    private int page = 0, totalPage = 0;
    /**
     * Receives the status broadcasts sent by every send and resend callback. It is registered with
     * the chat update permission and unregistered in onDestroy.
     */
    private UpdateMessageReceiver updateMessageReceiver;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message_list;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The null check turns this into a one-time setup, even though onResume runs every time
        // the user returns to the screen.
        if (rxSubscription == null) {
            // Listens on the app event bus for MyMessage posts. They are delivered on the main
            // thread, so the adapter and its rows can be changed directly inside the handler.
            rxSubscription = RxBusUtil.getDefault()
                    .toObservable(MyMessage.class).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<MyMessage>() {
                        @Override
                        public void call(MyMessage message) {
                            LogUtil.a("收到推送群成员");
                            // Only messages from the current peer are handled. A null sender, or a
                            // null recevierId when initParam found no friend, drops the message
                            // silently.
                            if (message.getSender() != null && recevierId != null
                                    && message.getSender().longValue() == recevierId.longValue()) {
                                // The avatar and nickname checks run only when rows already exist.
                                // With an empty list the pushed message is simply added.
                                if (CollectionUtils.isNotEmpty(mAdapter.getMessageList())) {
                                    LogUtil.a("测试头像修改"+message.getAvatar());
                                    // isSameAvatar becomes false if any row of user type 2 has an
                                    // avatar that differs from the pushed one. A null pushed
                                    // avatar never changes it, so a push without an avatar never
                                    // wipes the stored ones.
                                    boolean isSameAvatar = true;
                                    for (int i = 0; i < mAdapter.getMessageList().size(); i++) {
                                        if (mAdapter.getMessageList().get(i).getUserType() == 2) {
                                            if (message.getAvatar() != null && !message.getAvatar().equals(mAdapter.getMessageList().get(i).getAvatar())) {
                                                isSameAvatar = false;
                                            }
                                        }
                                    }
                                    // On a mismatch, the pushed avatar becomes the peer avatar
                                    // used in later session writes. It is also copied onto every
                                    // user type 2 row, followed by one full redraw rather than one
                                    // per row.
                                    if (!isSameAvatar) {
                                        friendAvatar = message.getAvatar();
                                        for (int i = 0; i < mAdapter.getMessageList().size(); i++) {
                                            if (mAdapter.getMessageList().get(i).getUserType() == 2) {
                                                mAdapter.getMessageList().get(i).setAvatar(message.getAvatar());
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    LogUtil.a("测试名称修改"+message.getNickname());
                                    // The nickname gets the same treatment. Two peer rows named A
                                    // and a push named B turn both rows into B and store B in
                                    // friendNickname; a null pushed nickname leaves everything as
                                    // it is.
                                    boolean isSameName = true;

                                    for (int i = 0; i < mAdapter.getMessageList().size(); i++) {
                                        if (mAdapter.getMessageList().get(i).getUserType() == 2) {
                                            if (message.getNickname() != null && !message.getNickname().equals(mAdapter.getMessageList().get(i).getNickname())) {
                                                isSameName = false;
                                            }
                                        }
                                    }
                                    if (!isSameName) {
                                        friendNickname = message.getNickname();
                                        for (int i = 0; i < mAdapter.getMessageList().size(); i++) {
                                            if (mAdapter.getMessageList().get(i).getUserType() == 2) {
                                                mAdapter.getMessageList().get(i).setNickname(message.getNickname());
                                            }
                                        }
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                                // Added only after the avatar and nickname rewrite, so the new row
                                // itself takes no part in the comparison. The true flag is the
                                // adapter's scroll option for the inserted row.
                                mAdapter.addToStart(message, true);
                            }
                        }
                    }, new Action1<Throwable>() {
                        // This empty error consumer swallows errors from the bus. Supplying it
                        // keeps RxJava from raising its error-not-implemented failure on the main
                        // thread.
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the keyboard hidden when the screen opens, and resizes the window when the
        // keyboard appears so the input bar stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    public void initViewObservable() {

        // Expects initParam to have set sendId, recevierId and friend already, because the adapter
        // setup, the first page load and every send listener read them.
        mImm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mWindow = getWindow();
        // Registered before the adapter exists. onSensorChanged reads mAdapter inside its try
        // block, so an early sensor event only prints an exception.
        registerProximitySensorListener();
        // initModule prepares the chat view's internals before the title, adapter and listeners
        // are attached to it.
        binding.chatView.initModule();
        if (friend != null) {
            binding.titlebarView.setTitle(friend.getNickname() + "");
        }
        // The adapter must be built before getMessages, whose delayed runnable adds rows to it. It
        // must also exist before the receivers registered below can deliver updates.
        initMsgAdapter();
        getMessages();

        // Listens for headset plug changes so voice playback can follow the plugged or unplugged
        // state.
        mReceiver = new HeadsetDetectReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mReceiver, intentFilter);

        updateMessageReceiver = new UpdateMessageReceiver();
        IntentFilter updateMessageFilter = new IntentFilter();
        updateMessageFilter.addAction("updateGroupMember");
        // Registered with the chat update permission, so only senders that hold it reach this
        // receiver. The callbacks below send through the overridden sendBroadcast, which demands
        // the same permission from receivers.
        registerReceiver(updateMessageReceiver, updateMessageFilter, Constant.PERMISSION_CHAT_UPDATE, null);

        // The activity's own onTouch handles touches on the whole chat view, dismissing the menu
        // and the keyboard on touch-down.
        binding.chatView.setOnTouchListener(this);
        // Touching the text field scrolls to the newest message. Returning false leaves the touch
        // to the field, so it still gains focus and opens the keyboard.
        binding.chatView.getChatInputView().getInputView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollToBottom();
                return false;
            }
        });

        binding.chatView.setMenuClickListener(new OnMenuClickListener() {

            // Only zero-length text is rejected here, so text made only of spaces is still sent.
            // The keyboard send action below instead requires text that is not blank.
            @Override
            public boolean onSendTextMessage(CharSequence sequence) {
                if (sequence.length() == 0) {
                    return false;
                }
                Log.d("测试文本", sequence.toString());
                // The message is shown, stored and linked to the session before the network call,
                // with a client-generated UUID and SEND_GOING status. The callbacks below later
                // change this same object.
                final MyMessage myMessage = new MyMessage();
                myMessage.setSender(sendId);
                myMessage.setReceiver(recevierId);
                myMessage.setMessageUserType(1);
                myMessage.setMsg(sequence.toString());
                myMessage.setMessagePattern(Constant.TEXT);
                myMessage.setMessageStatus(Constant.SEND_GOING);
                // Local clock time. It is replaced by the server's createTime when the response
                // carries one.
                myMessage.setCreateTime(System.currentTimeMillis());
                myMessage.setUuid(UUID.randomUUID().toString());
                myMessage.setAvatar(Constant.userVO.getAvatar());
                myMessage.setNickname(Constant.userVO.getNickname());
                // addToStart puts the row at index 0, the same position scrollToBottom scrolls to.
                mAdapter.addToStart(myMessage, true);
                ChatDbUtils.getInstance().insertMessage(myMessage);
                // First session refresh, using the local time. The success callback calls it again
                // with the server time, and by then the session row already exists.
                refreshConversation(myMessage);

                // Request body for sendGroupMemberMessage: the peer id as receiver, the own id as
                // accountId, the text, its pattern as ext, the platform tag and the client UUID.
                Map<String, Object> params = new HashMap<>();
                params.put("receiver", recevierId);
                params.put("accountId", sendId);
                params.put("msg", sequence.toString());
                params.put("ext", Constant.TEXT);
                params.put("platform", "android");
                params.put("uuid", myMessage.getUUID());
                RetrofitUtil.getInstance().sendGroupMemberMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Marks the row failed and stores that. The broadcast then lets
                        // UpdateMessageReceiver redraw the row, and a tap on its status view
                        // resends the message through onStatusViewClick.
                        myMessage.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        Intent intentMessage = new Intent();
                        intentMessage.setAction("updateGroupMember");
                        Bundle bundles = new Bundle();
                        bundles.putParcelable("message", myMessage);
                        intentMessage.putExtras(bundles);
                        sendBroadcast(intentMessage);
                        LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                        // The base subscriber's own error handling runs only after the local state
                        // has been saved and broadcast.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> o) {
                        // A success response may replace the client UUID and the creation time
                        // with server values. Missing keys, or a null response or data, keep the
                        // local values.
                        if (o != null && o.getData() != null) {
                            JSONObject object = o.getData();
                            if (object.containsKey("uuid")) {
                                String uuid = object.getString("uuid");
                                myMessage.setUuid(uuid);
                            }
                            if (object.containsKey("createTime")) {
                                Long createTime = object.getLong("createTime");
                                myMessage.setCreateTime(createTime);
                            }

                        }
                        // Marked succeeded even when the response or its data is null, because
                        // reaching onNext is treated as success.
                        myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                        // Second session refresh, now with the server time when one came back, so
                        // the conversation list sorts by that time.
                        refreshConversation(myMessage);
                        refreshBackgroundConversation();
                        // The database row is written only after the UUID and time have been
                        // replaced, so the stored copy matches what the server returned.
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        Intent intentMessage = new Intent();
                        intentMessage.setAction("updateGroupMember");
                        Bundle bundles = new Bundle();
                        bundles.putParcelable("message", myMessage);
                        intentMessage.putExtras(bundles);
                        // The broadcast carries the final state to UpdateMessageReceiver, which
                        // swaps the row in the adapter.
                        sendBroadcast(intentMessage);
                        LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                    }
                });
                return true;
            }

            @Override
            public boolean switchToMicrophoneMode() {
                // Scrolls first so the latest messages stay visible above the recording panel.
                scrollToBottom();
                // Voice input needs recording and storage permissions. getPermissionSuccess has no
                // branch for RC_RECORD_VOICE, so granting them triggers nothing further here.
                requestPermission(RC_RECORD_VOICE, new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
                return true;
            }

            @Override
            public boolean switchToGalleryMode() {
                // Asks for camera and storage access. When granted, getPermissionSuccess opens the
                // single-image picker, which returns with request code 101.
                requestPermission(RC_PHOTO, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
                return false;
            }

            @Override
            public boolean switchToCameraMode() {
                // Despite the mode name, success opens the video source dialog in
                // getPermissionSuccess. Both of its choices return with request code 102.
                requestPermission(RC_CAMERA, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
                return false;
            }

            @Override
            public boolean switchToEmojiMode() {
                // Emoji mode also scrolls to the newest message before the panel opens.
                scrollToBottom();
                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {

            }
        });
        // The keyboard's send key is a second way to send text. It reads the field, builds the
        // same pending message as onSendTextMessage, and clears the field once the request
        // parameters have been built.
        binding.chatView.getChatInputView().getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Other editor actions, and blank text, fall through to the final return without
                // sending anything.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (StringUtils.isNotBlank(binding.chatView.getChatInputView().getInputView().getText().toString())) {
                        final MyMessage myMessage = new MyMessage();
                        myMessage.setSender(sendId);
                        myMessage.setReceiver(recevierId);
                        myMessage.setMessageUserType(1);
                        myMessage.setMsg(binding.chatView.getChatInputView().getInputView().getText().toString());
                        myMessage.setMessagePattern(Constant.TEXT);
                        myMessage.setMessageStatus(Constant.SEND_GOING);
                        myMessage.setCreateTime(System.currentTimeMillis());
                        myMessage.setUuid(UUID.randomUUID().toString());
                        myMessage.setAvatar(Constant.userVO.getAvatar());
                        myMessage.setNickname(Constant.userVO.getNickname());
                        mAdapter.addToStart(myMessage, true);
                        ChatDbUtils.getInstance().insertMessage(myMessage);
                        refreshConversation(myMessage);

                        Map<String, Object> params = new HashMap<>();
                        params.put("receiver", recevierId);
                        params.put("accountId", sendId);
                        // The text is read from the field again here, before the clear two lines
                        // below. Moving the clear above this line would send an empty msg.
                        params.put("msg", binding.chatView.getChatInputView().getInputView().getText().toString());
                        params.put("ext", Constant.TEXT);
                        params.put("platform", "android");
                        params.put("uuid", myMessage.getUUID());
                        // Clearing the field happens before the request returns, so a failed send
                        // keeps its text only in the stored message.
                        binding.chatView.getChatInputView().getInputView().setText("");
                        RetrofitUtil.getInstance().sendGroupMemberMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The failure path matches onSendTextMessage: the failed state is
                                // stored and broadcast, so the row can be resent from its status
                                // view.
                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intentMessage = new Intent();
                                intentMessage.setAction("updateGroupMember");
                                Bundle bundles = new Bundle();
                                bundles.putParcelable("message", myMessage);
                                intentMessage.putExtras(bundles);
                                sendBroadcast(intentMessage);
                                LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> o) {
                                // The server's UUID and time replace the local ones only when the
                                // data object has those keys.
                                if (o != null && o.getData() != null) {
                                    JSONObject object = o.getData();
                                    if (object.containsKey("uuid")) {
                                        String uuid = object.getString("uuid");
                                        myMessage.setUuid(uuid);
                                    }
                                    if (object.containsKey("createTime")) {
                                        Long createTime = object.getLong("createTime");
                                        myMessage.setCreateTime(createTime);
                                    }

                                }
                                // Success is recorded before the database write and the broadcast,
                                // so both carry the final status.
                                myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                refreshConversation(myMessage);
                                refreshBackgroundConversation();
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intentMessage = new Intent();
                                intentMessage.setAction("updateGroupMember");
                                Bundle bundles = new Bundle();
                                bundles.putParcelable("message", myMessage);
                                intentMessage.putExtras(bundles);
                                sendBroadcast(intentMessage);
                                LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                            }
                        });

                    }
                }
                // Returning false leaves the action to the editor's default handling, even after a
                // send.
                return false;
            }
        });

        binding.chatView.setRecordVoiceListener(new RecordVoiceListener() {
            @Override
            public void onStartRecord() {
                // Recordings go into a voice folder under external storage, which is created on
                // first use; the result of mkdirs is not checked.
                String voicePath = Environment.getExternalStorageDirectory().getPath() + "/voice";
                final File file = new File(voicePath);
                if (!file.exists()) {
                    // 创建文件夹
                    file.mkdirs();
                }
                // Each recording is named after its start time, to the second, in
                // yyyy-MM-dd-HHmmss form, so two recordings started in the same second share a
                // name.
                binding.chatView.setRecordVoiceFile(file.getPath(),
                        "" + DateFormat.format("yyyy-MM-dd-HHmmss", Calendar.getInstance(Locale.CHINA)));
            }

            @Override
            public void onFinishRecord(final File voiceFile, final int duration) {
                // Sending voice takes two stages: the file is uploaded first, and the message
                // request then carries the URL the upload returned. The row appears as pending
                // with the local path before either stage starts.
                final MyMessage myMessage = new MyMessage();
                myMessage.setUuid(UUID.randomUUID().toString());
                myMessage.setAvatar(Constant.userVO.getAvatar());
                myMessage.setNickname(Constant.userVO.getNickname());
                myMessage.setSender(sendId);
                myMessage.setReceiver(recevierId);
                myMessage.setMessageUserType(1);
                myMessage.setMessagePattern(Constant.VOICE);
                myMessage.setMessageStatus(Constant.SEND_GOING);
                myMessage.setMediaFilePath(voiceFile.getPath());
                // The recorder's duration is stored as a Long and also sent unchanged in the
                // message request below.
                myMessage.setDuration(Long.valueOf(duration));
                myMessage.setCreateTime(System.currentTimeMillis());
                mAdapter.addToStart(myMessage, true);
                ChatDbUtils.getInstance().insertMessage(myMessage);
                refreshConversation(myMessage);

                final File file = new File(voiceFile.getPath());
                // Sent as one multipart part named "file", carrying the recorded file's own name.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                LogUtil.Log("测试上传============", file.getName());
                // The upload reply is raw JSON read as text. Voice messages need only its url key.
                RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", fileBody, new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // A null response or body ends here with no callback at all, so the row
                        // stays in SEND_GOING.
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject object = JSONObject.parseObject(response.body().string());
                                if (object.containsKey("url")) {
                                    String url = object.getString("url");
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("receiver", recevierId);
                                    params.put("accountId", sendId);
                                    params.put("ext", Constant.VOICE);
                                    params.put("fileName", file.getName());
                                    // fileUrl carries the relative URL from the upload. The
                                    // message's own path instead gets the attachment host prefix,
                                    // so the adapter can fetch the clip remotely.
                                    params.put("fileUrl", url);
                                    params.put("duration", duration);
                                    params.put("platform", "android");
                                    params.put("uuid", myMessage.getUUID());
                                    // The remote path is stored before the send, so a crash before
                                    // the reply still leaves the database pointing at the uploaded
                                    // file.
                                    myMessage.setMediaFilePath("http://attachments.example" + url);
                                    ChatDbUtils.getInstance().updateMessage(myMessage);
                                    RetrofitUtil.getInstance().sendGroupMemberMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Puts the local file path back before marking the
                                            // failure, because a voice resend uploads whatever
                                            // path the row holds and cannot upload from a remote
                                            // URL.
                                            myMessage.setMediaFilePath(file.getPath());
                                            myMessage.setMessageStatus(Constant.SEND_FAILED);
                                            ChatDbUtils.getInstance().updateMessage(myMessage);
                                            Intent intentMessage = new Intent();
                                            intentMessage.setAction("updateGroupMember");
                                            Bundle bundles = new Bundle();
                                            bundles.putParcelable("message", myMessage);
                                            intentMessage.putExtras(bundles);
                                            sendBroadcast(intentMessage);
                                            LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onNext(BaseResponse<JSONObject> o) {
                                            // The server UUID and time are taken only when the
                                            // send reply includes them.
                                            if (o != null && o.getData() != null) {
                                                JSONObject object = o.getData();
                                                if (object.containsKey("uuid")) {
                                                    String uuid = object.getString("uuid");
                                                    myMessage.setUuid(uuid);
                                                }
                                                if (object.containsKey("createTime")) {
                                                    Long createTime = object.getLong("createTime");
                                                    myMessage.setCreateTime(createTime);
                                                }

                                            }
                                            // The voice row keeps the remote path on success; only
                                            // the failure path restores the local one.
                                            myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                            refreshConversation(myMessage);
                                            refreshBackgroundConversation();
                                            ChatDbUtils.getInstance().updateMessage(myMessage);
                                            Intent intentMessage = new Intent();
                                            intentMessage.setAction("updateGroupMember");
                                            Bundle bundles = new Bundle();
                                            bundles.putParcelable("message", myMessage);
                                            intentMessage.putExtras(bundles);
                                            sendBroadcast(intentMessage);
                                            LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                                        }
                                    });
                                } else {
                                    // A reply without a url goes to this observer's own onError,
                                    // so it takes the same failure path as a network error.
                                    onError(new IOException("upload response without url"));
                                }
                            } catch (IOException e) {
                                // Failing to read the body as text is also routed to onError,
                                // which marks the message failed.
                                e.printStackTrace();
                                onError(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload failure happens before the path is switched, so only the status
                        // changes and the row keeps its local file for a resend.
                        myMessage.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        Intent intentMessage = new Intent();
                        intentMessage.setAction("updateGroupMember");
                        Bundle bundles = new Bundle();
                        bundles.putParcelable("message", myMessage);
                        intentMessage.putExtras(bundles);
                        sendBroadcast(intentMessage);
                    }

                    @Override
                    public void onComplete() {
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
    public void getPermissionSuccess(int requestCode) {
        if (requestCode == RC_CAMERA) {
            // The dialog hands back its choice as an int tag on the clicked view.
            VideoSelecctDialog dialog = new VideoSelecctDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = (int) view.getTag();
                    Intent intent = null;
                    switch (position) {
                        case VideoSelecctDialog.TYPE_ALBUM:// 相册
                            intent = new Intent();
                            intent.setType("video/*");//选择视频
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 102);
                            break;
                        case VideoSelecctDialog.TYPE_RECORD:// 拍摄
                            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                            startActivityForResult(intent, 102);
                            break;
                    }
                }
            });
            dialog.show();
        } else if (requestCode == RC_PHOTO) {
            // Boxing in single-image mode with a camera entry. Its result returns with request
            // code 101.
            BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.bga_pp_ic_camera).withMediaPlaceHolderRes(R.mipmap.ic_launcher);
            Boxing.of(singleImgConfig).withIntent(MessageGroupMemberListActivity.this, BoxingActivity.class)
                    .start(MessageGroupMemberListActivity.this, 101);
        }
    }

    /**
     * Keeps the local conversation session in step with the latest message. An existing session
     * for (sendId, recevierId) gets the message time and the peer's name and avatar. A missing one
     * is inserted locally and also created on the server. Each send calls this twice, so only the
     * first call for a new conversation takes the insert branch.
     */
    private void refreshConversation(MyMessage myMessage) {
        SessionEntity entity = ChatDbUtils.getInstance().querySessioneLists(sendId, recevierId);
        if (entity != null) {
            entity.setCreateTime(myMessage.getCreateTime());
            entity.setName(friendNickname);
            entity.setAvatar(friendAvatar);
            ChatDbUtils.getInstance().updateSession(entity);
            // Only the update branch posts refreshMessageList; inserting a new session does not
            // post it.
            RxBusUtil.getDefault().post("refreshMessageList");
        } else {
            SessionEntity session = new SessionEntity();
            // The sender comes from the current user's account id rather than sendId. The two are
            // equal whenever initParam has set sendId.
            session.setSender(Constant.userVO.getAccountId());
            session.setReceiver(recevierId);
            // Session type 1 is used both for the local row and for the server request below.
            session.setType(1L);
            session.setCreateTime(myMessage.getCreateTime());
            session.setName(friendNickname);
            session.setAvatar(friendAvatar);
            ChatDbUtils.getInstance().insertSession(session);

            Map<String, Object> params = new HashMap<>();
            params.put("receiver", recevierId);
            params.put("sender", Constant.userVO.getAccountId());
            params.put("type", 1);
            // The server's reply is ignored; only errors reach the base subscriber.
            RetrofitUtil.getInstance().createSession(params, new BaseSubscriber<BaseResponse<com.alibaba.fastjson.JSONObject>>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNext(BaseResponse<JSONObject> data) {

                }
            });
        }
    }

    private void refreshBackgroundConversation() {
    }

    private void initMsgAdapter() {
        // Bubble images are kept between 60 and 200 density-independent pixels on each side,
        // converted to pixels. At density 2 that range is 120 to 400 px.
        final float density = getResources().getDisplayMetrics().density;
        final float MIN_WIDTH = 60 * density;
        final float MAX_WIDTH = 200 * density;
        final float MIN_HEIGHT = 60 * density;
        final float MAX_HEIGHT = 200 * density;

        // Supplies the adapter with avatar, picture and video-cover loading. Each loader uses the
        // application context, so loads are not tied to this activity's lifecycle.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Avatars are cropped to a circle and show the default head icon until they load.
                Glide.with(MessageGroupMemberListActivity.this.getApplicationContext())
                        .load(string)
                        .circleCrop()
                        .apply(new RequestOptions().placeholder(R.drawable.aurora_headicon_default))
                        .into(avatarImageView);
            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                Log.d("测试文本表情", string);
                Glide.with(MessageGroupMemberListActivity.this.getApplicationContext())
                        .asBitmap()
                        .load(string)
                        .apply(new RequestOptions().fitCenter().placeholder(R.drawable.aurora_picture_not_found))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                float width, height;
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                Log.d(TAG, "Image width " + imageWidth + " height: " + imageHeight);
                                // Landscape images use width as the long side. Portrait and square
                                // images take the else branch, which mirrors this one.
                                if (imageWidth > imageHeight) {
                                    width = imageWidth;
                                    // Too wide: 800x400 at density 2 clamps the width to 400 and
                                    // scales the height by 0.5 to 200, then raises it to at least
                                    // 120.
                                    if (width > MAX_WIDTH) {
                                        float ratio = MAX_WIDTH / width;
                                        width = MAX_WIDTH;
                                        height = ratio * imageHeight;
                                        height = height > MIN_HEIGHT ? height : MIN_HEIGHT;
                                    } else if (width < MIN_WIDTH) {
                                        float ratio = MIN_WIDTH / width;
                                        width = MIN_WIDTH;
                                        height = ratio * imageHeight;
                                        height = height < MAX_HEIGHT ? height : MAX_HEIGHT;
                                    } else {
                                        height = (float) imageWidth / imageHeight;
                                        height = height > 3 ? 3 : height;
                                        height = imageWidth / height;
                                    }
                                } else {
                                    // The mirror case: a square 100x100 at density 1 takes the
                                    // in-range branch and stays 100x100, while at density 2 it is
                                    // raised to 120x120.
                                    height = imageHeight;
                                    if (height > MAX_HEIGHT) {
                                        float ratio = MAX_HEIGHT / height;
                                        height = MAX_HEIGHT;
                                        width = ratio * imageWidth;
                                        width = width > MIN_WIDTH ? width : MIN_WIDTH;
                                    } else if (height < MIN_HEIGHT) {
                                        float ratio = MIN_HEIGHT / height;
                                        height = MIN_HEIGHT;
                                        width = ratio * imageWidth;
                                        width = width < MAX_WIDTH ? width : MAX_WIDTH;
                                    } else {
                                        width = (float) imageHeight / imageWidth;
                                        width = width > 3 ? 3 : width;
                                        width = imageHeight / width;
                                    }
                                }
                                // Sets the view to the computed size, truncated to whole pixels.
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.width = (int) width;
                                params.height = (int) height;
                                imageView.setLayoutParams(params);
                                // The matrix scales the bitmap by the same factors, so 800x400 to
                                // 400x200 is 0.5 on both axes. createBitmap with filtering then
                                // produces the resized copy that is shown.
                                Matrix matrix = new Matrix();
                                matrix.postScale(width / imageWidth, height / imageHeight);
                                resource = Bitmap.createBitmap(resource, 0, 0, imageWidth, imageHeight,
                                        matrix, true);
                                imageView.setImageBitmap(resource);
                            }
                        });
            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                Log.d("视频缩略图============", uri);
                // The cover is the frame at 5,000,000 microseconds, which is 5 seconds into the
                // video, decoded at an override size of 200x400.
                Glide.with(MessageGroupMemberListActivity.this.getApplicationContext()).asBitmap()
                        .load(uri)
                        .apply(new RequestOptions().frame(5000000).override(200, 400))
                        .into(imageCover);

            }

        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
        Log.d("适配器更新创建", mAdapter + "");
        // Only video and image rows react to a tap. A video needs a non-empty path; an image opens
        // the pager on a one-item list at index 0, with either a local or a remote path.
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MyMessage>() {
            @Override
            public void onMessageClick(MyMessage message) {
                LogUtil.Log("测试点击事件" + message.getMessagePattern() + "===" + message.getMediaFilePath());
                if (message.getMessagePattern().equals(Constant.VIDEO)) {

                    if (!TextUtils.isEmpty(message.getMediaFilePath())) {
                        Log.d("播放地址视频", message.getMediaFilePath());
                        Intent intent = new Intent(MessageGroupMemberListActivity.this, VideoActivity.class);
                        intent.putExtra("VIDEO_PATH", message.getMediaFilePath());
                        startActivity(intent);
                    }

                } else if (message.getMessagePattern().equals(Constant.IMAGE)) {
                    Log.d("播放地址图片", message.getMediaFilePath());
                    Intent intent = new Intent(MessageGroupMemberListActivity.this, ImagePagerActivity.class);
                    ArrayList<String> imgUrls = new ArrayList<>();
                    imgUrls.add(message.getMediaFilePath());
                    intent.putExtra("image_urls", imgUrls);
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
        // Tapping another user's avatar opens that member's detail page by uid through the view
        // model's router; tapping your own avatar does nothing.
        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MyMessage>() {
            @Override
            public void onAvatarClick(MyMessage message) {
                if (message.getSender().longValue() != Constant.userVO.getAccountId()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("userId", message.getUid());
                    viewModel.startActivity("/app/ContactMemberDetailActivity", bundle);
                }
            }
        });
        // Resends a message from its status view, chosen by pattern. Each branch resets the time
        // to now and the status to SEND_GOING, updates the row and the database, then repeats the
        // upload and send stages of the first send.
        mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<MyMessage>() {
            @Override
            public void onStatusViewClick(final MyMessage myMessage) {
                if (StringUtils.isNotEmpty(myMessage.getMessagePattern())) {
                    //文字重发消息
                    if (myMessage.getMessagePattern().equals(Constant.TEXT)) {
                        // The resent row takes a new local time, so the session and the list order
                        // follow the resend rather than the original attempt.
                        myMessage.setCreateTime(System.currentTimeMillis());
                        myMessage.setMessageStatus(Constant.SEND_GOING);
                        // The adapter shows the pending state at once, before the network call.
                        mAdapter.updateMessage(myMessage);
                        LogUtil.Log("测试重发会话", myMessage.toString());
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        Map<String, Object> params = new HashMap<>();
                        params.put("receiver", recevierId);
                        params.put("accountId", sendId);
                        params.put("msg", myMessage.toString());
                        params.put("ext", Constant.TEXT);
                        params.put("platform", "android");
                        params.put("uuid", myMessage.getUUID());
                        RetrofitUtil.getInstance().sendGroupMemberMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed resend goes back to SEND_FAILED, so the status view can
                                // be tapped again.
                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intentMessage = new Intent();
                                intentMessage.setAction("updateGroupMember");
                                Bundle bundles = new Bundle();
                                bundles.putParcelable("message", myMessage);
                                intentMessage.putExtras(bundles);
                                sendBroadcast(intentMessage);
                                LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                super.onError(e);
                            }

                            @Override
                            public void onNext(BaseResponse<JSONObject> o) {
                                // As with a first send, the server's UUID and time replace the
                                // local ones when present.
                                if (o != null && o.getData() != null) {
                                    JSONObject object = o.getData();
                                    if (object.containsKey("uuid")) {
                                        String uuid = object.getString("uuid");
                                        myMessage.setUuid(uuid);
                                    }
                                    if (object.containsKey("createTime")) {
                                        Long createTime = object.getLong("createTime");
                                        myMessage.setCreateTime(createTime);
                                    }

                                }
                                // Success also refreshes the session, moving the conversation to
                                // the resend time.
                                myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                refreshConversation(myMessage);
                                refreshBackgroundConversation();
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intentMessage = new Intent();
                                intentMessage.setAction("updateGroupMember");
                                Bundle bundles = new Bundle();
                                bundles.putParcelable("message", myMessage);
                                intentMessage.putExtras(bundles);
                                sendBroadcast(intentMessage);
                            }
                        });
                    } else if (myMessage.getMessagePattern().equals(Constant.VOICE)) {
                        //语音重发消息
                        myMessage.setCreateTime(System.currentTimeMillis());
                        myMessage.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(myMessage);
                        LogUtil.Log("测试重发会话", myMessage.toString());
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        // Uploads from the path stored on the row. The earlier send failure
                        // handler put that back to the local file, and an upload failure never
                        // changed it.
                        final File file = new File(myMessage.getMediaFilePath());
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        LogUtil.Log("测试上传============", file.getName());
                        RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", fileBody, new DisposableObserver<Response<ResponseBody>>() {
                            @Override
                            public void onError(Throwable e) {
                                // Upload failure: only the status changes and the row keeps its
                                // local path.
                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intentMessage = new Intent();
                                intentMessage.setAction("updateGroupMember");
                                Bundle bundles = new Bundle();
                                bundles.putParcelable("message", myMessage);
                                intentMessage.putExtras(bundles);
                                sendBroadcast(intentMessage);

                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        // The upload reply is parsed as JSON, and only its url is
                                        // needed for voice.
                                        JSONObject object = JSONObject.parseObject(response.body().string());
                                        if (object.containsKey("url")) {
                                            String url = object.getString("url");
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("receiver", recevierId);
                                            params.put("accountId", sendId);
                                            params.put("ext", Constant.VOICE);
                                            params.put("fileName", file.getName());
                                            params.put("fileUrl", url);
                                            // The duration comes from the stored message, since no
                                            // recorder result exists on a resend.
                                            params.put("duration", myMessage.getDuration());
                                            params.put("platform", "android");
                                            params.put("uuid", myMessage.getUUID());
                                            // The path switches to the remote URL, with the
                                            // attachment host prefix, and is stored before the
                                            // send request.
                                            myMessage.setMediaFilePath("http://attachments.example" + url);
                                            ChatDbUtils.getInstance().updateMessage(myMessage);
                                            RetrofitUtil.getInstance().sendGroupMemberMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                @Override
                                                public void onComplete() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // A failed send restores the local path once more,
                                                    // so the next resend can upload the file again.
                                                    myMessage.setMediaFilePath(file.getPath());
                                                    myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                    ChatDbUtils.getInstance().updateMessage(myMessage);
                                                    Intent intentMessage = new Intent();
                                                    intentMessage.setAction("updateGroupMember");
                                                    Bundle bundles = new Bundle();
                                                    bundles.putParcelable("message", myMessage);
                                                    intentMessage.putExtras(bundles);
                                                    sendBroadcast(intentMessage);
                                                    LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                                    super.onError(e);
                                                }

                                                @Override
                                                public void onNext(BaseResponse<JSONObject> o) {
                                                    if (o != null && o.getData() != null) {
                                                        JSONObject object = o.getData();
                                                        if (object.containsKey("uuid")) {
                                                            String uuid = object.getString("uuid");
                                                            myMessage.setUuid(uuid);
                                                        }
                                                        if (object.containsKey("createTime")) {
                                                            Long createTime = object.getLong("createTime");
                                                            myMessage.setCreateTime(createTime);
                                                        }

                                                    }
                                                    // On success the row keeps the remote path, so any
                                                    // later tap plays from the server.
                                                    myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                    refreshConversation(myMessage);
                                                    refreshBackgroundConversation();
                                                    ChatDbUtils.getInstance().updateMessage(myMessage);
                                                    Intent intentMessage = new Intent();
                                                    intentMessage.setAction("updateGroupMember");
                                                    Bundle bundles = new Bundle();
                                                    bundles.putParcelable("message", myMessage);
                                                    intentMessage.putExtras(bundles);
                                                    sendBroadcast(intentMessage);
                                                    LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                                                }
                                            });
                                        } else {
                                            // A missing url takes the same failure path as a
                                            // network error.
                                            onError(new IOException("upload response without url"));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onError(e);
                                    }
                                }
                            }
                        });
                    } else if (myMessage.getMessagePattern().equals(Constant.IMAGE)) {
                        //图片重发消息
                        myMessage.setCreateTime(System.currentTimeMillis());
                        myMessage.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(myMessage);
                        LogUtil.Log("测试重发会话", myMessage.toString());
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        // Decoded only to compute imageRatio after the upload. It is null when the
                        // path no longer points to a decodable local file, and then imageRatio is
                        // left out.
                        Bitmap bitmap = BitmapFactory.decodeFile(myMessage.getMediaFilePath());
                        final File file = new File(myMessage.getMediaFilePath());
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                        LogUtil.Log("测试上传============", file.getName());
                        RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", fileBody, new DisposableObserver<Response<ResponseBody>>() {
                            @Override
                            public void onError(Throwable e) {
                                // Upload failure leaves the path local and marks the row failed.
                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intentMessage = new Intent();
                                intentMessage.setAction("updateGroupMember");
                                Bundle bundles = new Bundle();
                                bundles.putParcelable("message", myMessage);
                                intentMessage.putExtras(bundles);
                                sendBroadcast(intentMessage);

                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject object = JSONObject.parseObject(response.body().string());
                                        // Image uploads need both url and thumbnail in the reply;
                                        // if either is missing the resend fails.
                                        if (object.containsKey("url") && object.containsKey("thumbnail")) {
                                            String url = object.getString("url");
                                            String thumbnail = object.getString("thumbnail");
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("receiver", recevierId);
                                            params.put("accountId", sendId);
                                            params.put("ext", Constant.IMAGE);
                                            params.put("fileName", file.getName());
                                            params.put("fileUrl", url);
                                            params.put("thumbnail", thumbnail);
                                            params.put("platform", "android");
                                            params.put("uuid", myMessage.getUUID());
                                            if (bitmap != null) {
                                                // The width-to-height ratio is rounded half-up to
                                                // two decimals, so 1920x1080 gives 1.777… and is
                                                // sent as 1.78.
                                                BigDecimal bigDecimal = new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight());
                                                params.put("imageRatio", bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                            }
                                            // The full-size bitmap is recycled as soon as the
                                            // ratio is known, before the send request goes out.
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                            // The path becomes the remote URL with the host prefix
                                            // and is stored before the send request.
                                            myMessage.setMediaFilePath("http://attachments.example" + url);
                                            ChatDbUtils.getInstance().updateMessage(myMessage);
                                            RetrofitUtil.getInstance().sendGroupMemberMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                @Override
                                                public void onComplete() {

                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // A failed send puts the local image path back for
                                                    // the next resend.
                                                    myMessage.setMediaFilePath(file.getPath());
                                                    myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                    ChatDbUtils.getInstance().updateMessage(myMessage);
                                                    Intent intentMessage = new Intent();
                                                    intentMessage.setAction("updateGroupMember");
                                                    Bundle bundles = new Bundle();
                                                    bundles.putParcelable("message", myMessage);
                                                    intentMessage.putExtras(bundles);
                                                    sendBroadcast(intentMessage);
                                                    LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                                    super.onError(e);
                                                }

                                                @Override
                                                public void onNext(BaseResponse<JSONObject> o) {
                                                    if (o != null && o.getData() != null) {
                                                        JSONObject object = o.getData();
                                                        if (object.containsKey("uuid")) {
                                                            String uuid = object.getString("uuid");
                                                            myMessage.setUuid(uuid);
                                                        }
                                                        if (object.containsKey("createTime")) {
                                                            Long createTime = object.getLong("createTime");
                                                            myMessage.setCreateTime(createTime);
                                                        }

                                                    }
                                                    // Success keeps the remote path and records the
                                                    // server's UUID and time when present.
                                                    myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                    refreshConversation(myMessage);
                                                    refreshBackgroundConversation();
                                                    ChatDbUtils.getInstance().updateMessage(myMessage);
                                                    Intent intentMessage = new Intent();
                                                    intentMessage.setAction("updateGroupMember");
                                                    Bundle bundles = new Bundle();
                                                    bundles.putParcelable("message", myMessage);
                                                    intentMessage.putExtras(bundles);
                                                    sendBroadcast(intentMessage);
                                                    LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                                                }
                                            });
                                        } else {
                                            // A missing url or thumbnail takes the same failure
                                            // path as a network error.
                                            onError(new IOException("upload response without url"));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onError(e);
                                    }
                                }
                            }
                        });

                    } else if (myMessage.getMessagePattern().equals(Constant.VIDEO)) {
                        // The cover is made again from the video file at the row's path,
                        // compressed into a JPEG file, and uploaded before the video itself.
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(myMessage.getMediaFilePath());
                        // A frame chosen by the retriever; it is used for the cover file and for
                        // imageRatio.
                        Bitmap bitmap = mmr.getFrameAtTime();
                        try {
                            // Released right after the frame is taken. Failures here are only
                            // printed.
                            mmr.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The cover file is kept at 500 KB or less by compressImage and stored on
                        // the row as its local thumbnail.
                        File videoPicFile = compressImage(bitmap);
                        myMessage.setThumbnail(videoPicFile.getAbsolutePath());
                        myMessage.setCreateTime(System.currentTimeMillis());
                        myMessage.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(myMessage);
                        LogUtil.Log("测试重发会话", myMessage.toString());
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        //截取视频封面,上传服务器
                        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), videoPicFile);
                        // First stage: upload the cover image.
                        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", videoPicFile.getName(), requestFile);
                        RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", fileBody, new DisposableObserver<Response<ResponseBody>>() {
                            @Override
                            public void onNext(Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject object = JSONObject.parseObject(response.body().string());
                                        if (object.containsKey("url")) {
                                            // Final so the nested video-upload and send callbacks
                                            // can use the cover's relative URL.
                                            final String imageUrl = object.getString("url");
                                            //图片上传成功
                                            final File file = new File(myMessage.getMediaFilePath());
                                            // Second stage: upload the video file at the row's
                                            // path.
                                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                            MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                            LogUtil.Log("测试上传============", file.getName());
                                            RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", fileBody, new DisposableObserver<Response<ResponseBody>>() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    // When the video upload fails the cover is already
                                                    // on the server, so the thumbnail switches to its
                                                    // remote URL while the media path stays local for
                                                    // the next resend.
                                                    myMessage.setThumbnail("http://attachments.example" + imageUrl);
                                                    myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                    ChatDbUtils.getInstance().updateMessage(myMessage);
                                                    Intent intentMessage = new Intent();
                                                    intentMessage.setAction("updateGroupMember");
                                                    Bundle bundles = new Bundle();
                                                    bundles.putParcelable("message", myMessage);
                                                    intentMessage.putExtras(bundles);
                                                    sendBroadcast(intentMessage);

                                                }

                                                @Override
                                                public void onComplete() {
                                                }

                                                @Override
                                                public void onNext(Response<ResponseBody> response) {
                                                    if (response != null && response.body() != null) {
                                                        try {
                                                            final JSONObject object = JSONObject.parseObject(response.body().string());
                                                            if (object.containsKey("url")) {
                                                                String url = object.getString("url");
                                                                //视频上传成功，拼接消息发送
                                                                Map<String, Object> params = new HashMap<>();
                                                                params.put("receiver", recevierId);
                                                                params.put("accountId", sendId);
                                                                params.put("ext", Constant.VIDEO);
                                                                params.put("fileName", file.getName());
                                                                params.put("fileUrl", url);
                                                                // The stored duration is whole seconds, so the
                                                                // resend sends milliseconds rounded down to the
                                                                // second. A 12345 ms clip stored as 12 goes out as
                                                                // 12000, whereas the first send passed the raw
                                                                // "12345" string.
                                                                params.put("duration", myMessage.getDuration() * 1000);
                                                                params.put("platform", "android");
                                                                params.put("uuid", myMessage.getUUID());
                                                                params.put("thumbnail", imageUrl);
                                                                // The ratio comes from the extracted frame and is
                                                                // rounded half-up to two decimals.
                                                                BigDecimal bigDecimal = new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight());
                                                                params.put("imageRatio", bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                                                if (bitmap != null && !bitmap.isRecycled()) {
                                                                    bitmap.recycle();
                                                                }
                                                                // Both paths switch to remote URLs before the send.
                                                                // The database is written only in the send
                                                                // callbacks.
                                                                myMessage.setThumbnail("http://attachments.example" + imageUrl);
                                                                myMessage.setMediaFilePath("http://attachments.example" + url);
                                                                RetrofitUtil.getInstance().sendGroupMemberMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                                    @Override
                                                                    public void onComplete() {

                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        // A failed send restores the local video path while
                                                                        // keeping the remote cover.
                                                                        myMessage.setMediaFilePath(file.getPath());
                                                                        myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                                        ChatDbUtils.getInstance().updateMessage(myMessage);
                                                                        Intent intentMessage = new Intent();
                                                                        intentMessage.setAction("updateGroupMember");
                                                                        Bundle bundles = new Bundle();
                                                                        bundles.putParcelable("message", myMessage);
                                                                        intentMessage.putExtras(bundles);
                                                                        sendBroadcast(intentMessage);
                                                                        LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                                                        super.onError(e);
                                                                    }

                                                                    @Override
                                                                    public void onNext(BaseResponse<JSONObject> o) {
                                                                        if (o != null && o.getData() != null) {
                                                                            JSONObject object = o.getData();
                                                                            if (object.containsKey("uuid")) {
                                                                                String uuid = object.getString("uuid");
                                                                                myMessage.setUuid(uuid);
                                                                            }
                                                                            if (object.containsKey("createTime")) {
                                                                                Long createTime = object.getLong("createTime");
                                                                                myMessage.setCreateTime(createTime);
                                                                            }

                                                                        }
                                                                        // Success stores the server UUID and time when
                                                                        // present, together with both remote URLs.
                                                                        myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                                        refreshConversation(myMessage);
                                                                        refreshBackgroundConversation();
                                                                        ChatDbUtils.getInstance().updateMessage(myMessage);
                                                                        Intent intentMessage = new Intent();
                                                                        intentMessage.setAction("updateGroupMember");
                                                                        Bundle bundles = new Bundle();
                                                                        bundles.putParcelable("message", myMessage);
                                                                        intentMessage.putExtras(bundles);
                                                                        sendBroadcast(intentMessage);
                                                                        LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                                                                    }
                                                                });
                                                            } else {
                                                                // A missing video url fails the resend through the
                                                                // same handler.
                                                                onError(new IOException("upload response without url"));
                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                            onError(e);
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            // A missing cover url fails the resend before the
                                            // video is uploaded.
                                            onError(new IOException("upload response without url"));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onError(e);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failure of the cover upload: the thumbnail stays the local cover
                                // file.
                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intentMessage = new Intent();
                                intentMessage.setAction("updateGroupMember");
                                Bundle bundles = new Bundle();
                                bundles.putParcelable("message", myMessage);
                                intentMessage.putExtras(bundles);
                                sendBroadcast(intentMessage);

                            }

                            @Override
                            public void onComplete() {
                            }

                        });
                    }
                }
            }
        });
        mAdapter.addToEndChronologically(mData);
        // Each pull loads one older page while page < totalPage - 1. With 23 stored messages
        // totalPage is 3, so pulls load pages 1 and 2, and after that a pull only stops the
        // spinner.
        binding.chatView.getPtrLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (page < totalPage - 1) {
                    loadNextPage();
                } else {
                    binding.chatView.getPtrLayout().finishRefresh();
                }
            }
        });
        // The adapter is attached to the view only after all listeners are set.
        binding.chatView.setAdapter(mAdapter);

        // The first page is still loading at this point, so getMessages scrolls again once its
        // rows are added.
        scrollToBottom();

    }


    private void registerProximitySensorListener() {
        // Exceptions during setup are only printed, so a failure can leave some sensor or
        // wake-lock fields null.
        try {
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Created with flag 32 and the tag. After any release sets this field to null,
            // setScreenOff creates a replacement.
            mWakeLock = mPowerManager.newWakeLock(32, TAG);
            mSensorManager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            // Normal delay is enough here because the listener only switches the audio route and
            // the screen.
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false at the end lets the chat view keep processing the touch after the menu
        // and keyboard are dismissed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Calls performClick on release so click handling and accessibility services still
                // see the tap.
                v.performClick();
                break;
            case MotionEvent.ACTION_DOWN:
                ChatInputView chatInputView = binding.chatView.getChatInputView();
                // An open menu panel, such as emoji or recording, closes on any touch-down in the
                // message area.
                if (chatInputView.getMenuState() == View.VISIBLE) {
                    chatInputView.dismissMenuLayout();
                }
                try {
                    View v2 = getCurrentFocus();
                    // The keyboard is hidden only when some view has focus. Afterwards the soft
                    // input mode keeps only ADJUST_RESIZE, dropping the hidden-state flag set in
                    // onCreate.
                    if (mImm != null && v2 != null) {
                        mImm.hideSoftInputFromWindow(v2.getWindowToken(), 0);
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        v.clearFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            // ACTION_DOWN falls through to here, and this case only breaks.
            default:
                break;
        }
        return false;
    }

    /**
     * Handler() binds to the calling thread's looper, so this must be called from the main thread.
     * The 200 ms delay runs the scroll after a just-added row has been laid out, and position 0
     * with offset 0 is where addToStart puts the newest row.
     */
    private void scrollToBottom() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayoutManager) binding.chatView
                        .getMessageListView().getLayoutManager())
                        .scrollToPositionWithOffset(0, 0);
            }
        }, 200);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // With Bluetooth or wired headphones on, proximity switching is skipped entirely.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            /* 使用蓝牙或有线耳机时直接返回 */
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                return;
            }
            // Proximity matters only while a clip is playing; otherwise any held screen-off lock
            // is released.
            if (mAdapter.getMediaPlayer().isPlaying()) {
                // A reading at or beyond the sensor's maximum range means nothing is near, so
                // audio goes to mode 0 and the screen-off lock is released. A closer reading
                // selects mode 2, restarts the current clip and turns the screen off.
                if (event.values[0] >= mSensor.getMaximumRange()) {
                    mAdapter.setAudioPlayByEarPhone(0);
                    setScreenOn();
                } else {
                    mAdapter.setAudioPlayByEarPhone(2);
                    ViewHolderController.getInstance().replayVoice();
                    setScreenOff();
                }
            } else {
                // Stopping playback releases and clears the lock, so the screen is no longer tied
                // to the sensor.
                if ((mWakeLock != null) && (mWakeLock.isHeld())) {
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

    private void setScreenOn() {
        if (mWakeLock != null) {
            // With reference counting off, one release frees the lock however many acquires came
            // before, and releasing a lock that is not held does not throw.
            mWakeLock.setReferenceCounted(false);
            mWakeLock.release();
            mWakeLock = null;
        }
    }


    private void setScreenOff() {
        // The lock is created lazily because setScreenOn and onSensorChanged set this field to
        // null. isHeld stops repeated sensor events from acquiring it again.
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
        }
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }


    /**
     * Loads database page 0 after 100 ms and resets page, so later pulls start at page 1. It
     * reverses each page before adding it, finishes any refresh spinner and scrolls to the newest
     * row.
     */
    private void getMessages() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 0;
                List<MyMessage> messages = ChatDbUtils.getInstance().queryMessageLists(sendId, recevierId, page);
                if (CollectionUtils.isNotEmpty(messages)) {
                    List<MyMessage> newMessages = new ArrayList<>();
                    for (int i = 0; i < messages.size(); i++) {
                        LogUtil.Log("数据库分页时间====", messages.get(i).getCreateTime() + "===" + messages.get(i).getMsg());
                        // Own messages are recognised here by sender id, and only their avatar is
                        // replaced. Peer rows get both the peer avatar and the peer nickname.
                        if ((messages.get(i).getSender() == Constant.userVO.getAccountId())) {
                            messages.get(i).setAvatar(Constant.userVO.getAvatar());
                        } else {
                            messages.get(i).setAvatar(friendAvatar);
                            messages.get(i).setNickname(friendNickname);
                        }
                        // add(0, …) reverses the page, so database order m1, m2, m3 becomes m3,
                        // m2, m1 before addToEndChronologically.
                        newMessages.add(0, messages.get(i));
                    }
                    mAdapter.addToEndChronologically(newMessages);
                }
                binding.chatView.getPtrLayout().finishRefresh();
                scrollToBottom();
            }
        }, 100);

    }

    /**
     * Increments page before querying, so an empty page still advances the counter. The refresh
     * spinner is finished either way.
     */
    private void loadNextPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                List<MyMessage> messages = ChatDbUtils.getInstance().queryMessageLists(sendId, recevierId, page);
                if (CollectionUtils.isNotEmpty(messages)) {
                    List<MyMessage> newMessages = new ArrayList<>();
                    for (int i = 0; i < messages.size(); i++) {
                        LogUtil.Log("数据库分页时间====", messages.get(i).getCreateTime() + "===" + messages.get(i).getMsg() + "===" + messages.get(i).getUserType());
                        // Unlike getMessages, own messages are recognised here by user type 1
                        // rather than by sender id.
                        if (messages.get(i).getUserType() == 1) {
                            messages.get(i).setAvatar(Constant.userVO.getAvatar());
                        } else {
                            messages.get(i).setAvatar(friendAvatar);
                            messages.get(i).setNickname(friendNickname);
                        }
                        // Reversed the same way as the first page before being added.
                        newMessages.add(0, messages.get(i));
                    }
                    mAdapter.addToEndChronologically(newMessages);
                }
                binding.chatView.getPtrLayout().finishRefresh();
            }
        }, 100);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled: 101 comes from the single-image picker, 102 from a
        // picked or recorded video.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Only the first selected media item is sent.
                List<BaseMedia> medias = Boxing.getResult(data);
                if (CollectionUtils.isNotEmpty(medias)) {
                    final MyMessage myMessage = new MyMessage();
                    myMessage.setUuid(UUID.randomUUID().toString());
                    myMessage.setAvatar(Constant.userVO.getAvatar());
                    myMessage.setNickname(Constant.userVO.getNickname());
                    myMessage.setSender(sendId);
                    myMessage.setReceiver(recevierId);
                    myMessage.setMessageUserType(1);
                    myMessage.setMessagePattern(Constant.IMAGE);
                    myMessage.setMessageStatus(Constant.SEND_GOING);
                    myMessage.setMediaFilePath(medias.get(0).getPath());
                    myMessage.setCreateTime(System.currentTimeMillis());
                    // The row appears with the local image path while the upload runs.
                    mAdapter.addToStart(myMessage, true);
                    ChatDbUtils.getInstance().insertMessage(myMessage);
                    refreshConversation(myMessage);
                    // Decoded in full only to compute imageRatio after the upload.
                    Bitmap bitmap = BitmapFactory.decodeFile(medias.get(0).getPath());
                    File file = new File(medias.get(0).getPath());
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    LogUtil.Log("测试上传============", file.getName());
                    // Image messages take the same two stages as voice: upload the file, then send
                    // a message request carrying the returned URLs.
                    RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", fileBody, new DisposableObserver<Response<ResponseBody>>() {
                        @Override
                        public void onNext(Response<ResponseBody> response) {
                            if (response != null && response.body() != null) {
                                try {
                                    JSONObject object = JSONObject.parseObject(response.body().string());
                                    // Both url and thumbnail must be in the reply; otherwise the
                                    // send is marked failed.
                                    if (object.containsKey("url") && object.containsKey("thumbnail")) {
                                        String url = object.getString("url");
                                        String thumbnail = object.getString("thumbnail");
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("receiver", recevierId);
                                        params.put("accountId", sendId);
                                        params.put("ext", Constant.IMAGE);
                                        params.put("fileName", file.getName());
                                        params.put("fileUrl", url);
                                        params.put("thumbnail", thumbnail);
                                        params.put("platform", "android");
                                        params.put("uuid", myMessage.getUUID());
                                        BigDecimal bigDecimal = new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight());
                                        // Rounded half-up to two decimals, so a 1080x1920 portrait
                                        // image gives 0.5625 and is sent as 0.56.
                                        params.put("imageRatio", bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }
                                        // The remote path is stored before the send, and a failed
                                        // send restores the local one.
                                        myMessage.setMediaFilePath("http://attachments.example" + url);
                                        ChatDbUtils.getInstance().updateMessage(myMessage);
                                        RetrofitUtil.getInstance().sendGroupMemberMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                            @Override
                                            public void onComplete() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // The local path comes back so a resend can upload
                                                // the file again.
                                                myMessage.setMediaFilePath(file.getPath());
                                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                                Intent intentMessage = new Intent();
                                                intentMessage.setAction("updateGroupMember");
                                                Bundle bundles = new Bundle();
                                                bundles.putParcelable("message", myMessage);
                                                intentMessage.putExtras(bundles);
                                                sendBroadcast(intentMessage);
                                                LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                                super.onError(e);
                                            }

                                            @Override
                                            public void onNext(BaseResponse<JSONObject> o) {
                                                if (o != null && o.getData() != null) {
                                                    JSONObject object = o.getData();
                                                    if (object.containsKey("uuid")) {
                                                        String uuid = object.getString("uuid");
                                                        myMessage.setUuid(uuid);
                                                    }
                                                    if (object.containsKey("createTime")) {
                                                        Long createTime = object.getLong("createTime");
                                                        myMessage.setCreateTime(createTime);
                                                    }
                                                }
                                                // Success keeps the remote image URL and the
                                                // server's UUID and time when present.
                                                myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                refreshConversation(myMessage);
                                                refreshBackgroundConversation();
                                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                                Intent intentMessage = new Intent();
                                                intentMessage.setAction("updateGroupMember");
                                                Bundle bundles = new Bundle();
                                                bundles.putParcelable("message", myMessage);
                                                intentMessage.putExtras(bundles);
                                                sendBroadcast(intentMessage);
                                                LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                                            }
                                        });
                                    } else {
                                        // A reply missing either key fails through this observer's
                                        // own onError.
                                        onError(new IOException("upload response without url"));
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    onError(e);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Upload failure marks the row failed; its path is still the local
                            // file.
                            myMessage.setMessageStatus(Constant.SEND_FAILED);
                            ChatDbUtils.getInstance().updateMessage(myMessage);
                            Intent intentMessage = new Intent();
                            intentMessage.setAction("updateGroupMember");
                            Bundle bundles = new Bundle();
                            bundles.putParcelable("message", myMessage);
                            intentMessage.putExtras(bundles);
                            sendBroadcast(intentMessage);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            } else if (requestCode == 102) {
                // Resolves the content Uri from the picker or the camera to a file path the
                // retriever and the upload can use.
                String videoPath = UriUtil.getPath(this, data.getData());
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(videoPath);
                // The metadata duration is a string in milliseconds, e.g. "12345".
                String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取播放时长单位为毫秒
                final MyMessage myMessage = new MyMessage();
                myMessage.setUuid(UUID.randomUUID().toString());
                myMessage.setAvatar(Constant.userVO.getAvatar());
                myMessage.setNickname(Constant.userVO.getNickname());
                myMessage.setSender(sendId);
                myMessage.setReceiver(recevierId);
                myMessage.setMessageUserType(1);
                myMessage.setMessagePattern(Constant.VIDEO);
                myMessage.setMessageStatus(Constant.SEND_GOING);
                myMessage.setMediaFilePath(videoPath);
                // Stored in whole seconds, so 12345 ms becomes 12. The request below still sends
                // the raw millisecond string.
                myMessage.setDuration(Long.valueOf(duration) / 1000);
                myMessage.setCreateTime(System.currentTimeMillis());
                // The frame taken here becomes the cover file and the source of imageRatio.
                Bitmap bitmap = mmr.getFrameAtTime();
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                File videoPicFile = compressImage(bitmap);
                // The row shows the local cover until the upload replaces it.
                myMessage.setThumbnail(videoPicFile.getAbsolutePath());
                mAdapter.addToStart(myMessage, true);
                ChatDbUtils.getInstance().insertMessage(myMessage);
                refreshConversation(myMessage);
                //截取视频封面,上传服务器
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), videoPicFile);
                // First stage uploads the cover; its success starts the video upload, and that
                // success starts the send.
                MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", videoPicFile.getName(), requestFile);
                RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", fileBody, new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response != null && response.body() != null) {
                            try {
                                JSONObject object = JSONObject.parseObject(response.body().string());
                                if (object.containsKey("url")) {
                                    final String imageUrl = object.getString("url");
                                    //图片上传成功
                                    final File file = new File(videoPath);
                                    // Second stage: upload the video from the resolved path.
                                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                    MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                                    RetrofitUtil.getInstance().fileUpLoad("http://attachments.example/pcUploadFile", fileBody, new DisposableObserver<Response<ResponseBody>>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            // When the video upload fails, the cover is already
                                            // uploaded, so the thumbnail becomes remote while the
                                            // media path stays local.
                                            myMessage.setThumbnail("http://attachments.example" + imageUrl);
                                            myMessage.setMessageStatus(Constant.SEND_FAILED);
                                            ChatDbUtils.getInstance().updateMessage(myMessage);
                                            Intent intentMessage = new Intent();
                                            intentMessage.setAction("updateGroupMember");
                                            Bundle bundles = new Bundle();
                                            bundles.putParcelable("message", myMessage);
                                            intentMessage.putExtras(bundles);
                                            sendBroadcast(intentMessage);
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onNext(Response<ResponseBody> response) {
                                            if (response != null && response.body() != null) {
                                                try {
                                                    final JSONObject object = JSONObject.parseObject(response.body().string());
                                                    if (object.containsKey("url")) {
                                                        String url = object.getString("url");
                                                        //视频上传成功，拼接消息发送
                                                        Map<String, Object> params = new HashMap<>();
                                                        params.put("receiver", recevierId);
                                                        params.put("accountId", sendId);
                                                        params.put("ext", Constant.VIDEO);
                                                        params.put("fileName", file.getName());
                                                        params.put("fileUrl", url);
                                                        // The raw millisecond string from the retriever is
                                                        // sent here.
                                                        params.put("duration", duration);
                                                        params.put("platform", "android");
                                                        params.put("uuid", myMessage.getUUID());
                                                        params.put("thumbnail", imageUrl);
                                                        BigDecimal bigDecimal = new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight());
                                                        params.put("imageRatio", bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                                        if (bitmap != null && !bitmap.isRecycled()) {
                                                            bitmap.recycle();
                                                        }
                                                        myMessage.setThumbnail("http://attachments.example" + imageUrl);
                                                        myMessage.setMediaFilePath("http://attachments.example" + url);
                                                        // Both remote URLs are stored before the send
                                                        // request goes out.
                                                        ChatDbUtils.getInstance().updateMessage(myMessage);
                                                        RetrofitUtil.getInstance().sendGroupMemberMessage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                            @Override
                                                            public void onComplete() {

                                                            }

                                                            @Override
                                                            public void onError(Throwable e) {
                                                                // A failed send restores the local video path for a
                                                                // resend.
                                                                myMessage.setMediaFilePath(file.getPath());
                                                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                                                Intent intentMessage = new Intent();
                                                                intentMessage.setAction("updateGroupMember");
                                                                Bundle bundles = new Bundle();
                                                                bundles.putParcelable("message", myMessage);
                                                                intentMessage.putExtras(bundles);
                                                                sendBroadcast(intentMessage);
                                                                LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                                                super.onError(e);
                                                            }

                                                            @Override
                                                            public void onNext(BaseResponse<JSONObject> o) {
                                                                if (o != null && o.getData() != null) {
                                                                    JSONObject object = o.getData();
                                                                    if (object.containsKey("uuid")) {
                                                                        String uuid = object.getString("uuid");
                                                                        myMessage.setUuid(uuid);
                                                                    }
                                                                    if (object.containsKey("createTime")) {
                                                                        Long createTime = object.getLong("createTime");
                                                                        myMessage.setCreateTime(createTime);
                                                                    }
                                                                }
                                                                // Success stores the server's UUID and time when
                                                                // present.
                                                                myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                                refreshConversation(myMessage);
                                                                refreshBackgroundConversation();
                                                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                                                Intent intentMessage = new Intent();
                                                                intentMessage.setAction("updateGroupMember");
                                                                Bundle bundles = new Bundle();
                                                                bundles.putParcelable("message", myMessage);
                                                                intentMessage.putExtras(bundles);
                                                                sendBroadcast(intentMessage);
                                                                LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                                                            }
                                                        });
                                                    } else {
                                                        // A missing video url fails through the same
                                                        // handler.
                                                        onError(new IOException("upload response without url"));
                                                    }
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                    onError(e);
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    // A missing cover url fails before the video is uploaded.
                                    onError(new IOException("upload response without url"));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                onError(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cover upload failure: the row stays failed with its local cover and
                        // video.
                        myMessage.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        Intent intentMessage = new Intent();
                        intentMessage.setAction("updateGroupMember");
                        Bundle bundles = new Bundle();
                        bundles.putParcelable("message", myMessage);
                        intentMessage.putExtras(bundles);
                        sendBroadcast(intentMessage);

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
        // Every one-argument sendBroadcast call in this class goes through here, including those
        // inside the anonymous callbacks.
        super.sendBroadcast(intent, Constant.PERMISSION_CHAT_UPDATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters exactly what initViewObservable registered and stops the sensor, so no
        // callback reaches the destroyed activity.
        unregisterReceiver(mReceiver);
        unregisterReceiver(updateMessageReceiver);
        mSensorManager.unregisterListener(this);
        // Ends the bus subscription that onResume kept open while the activity was paused.
        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
    }

    /**
     * Receives headset plug events and passes the "state" extra (1 when plugged, 0 when unplugged)
     * to the adapter unchanged. onSensorChanged uses the same setter with 0 and 2.
     */
    private class HeadsetDetectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
                // Events without a state extra are ignored.
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    mAdapter.setAudioPlayByEarPhone(state);
                }
            }

        }
    }

    @Override
    public int initVariableId() {
        // data binding variable id
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            friend = bundle.getParcelable("friend");
            if (friend != null) {
                recevierId = friend.getFriendId();
                friendNickname = friend.getNickname();
                friendAvatar = friend.getAvatar();
                LogUtil.Log("数据库头像", friendAvatar + "====" + friend.getFriendId() + "==" + friend.getNickname());
                //修改会话状态
                SessionEntity entity = ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()), recevierId);
                // Opening the conversation clears its unread flag and count. The two bus events
                // let the conversation list and the unread badge redraw.
                if (entity != null) {
                    entity.setHasNewMessage(false);
                    entity.setCounts(0);
                    ChatDbUtils.getInstance().updateSession(entity);
                    RxBusUtil.getDefault().post("refreshMessageList");
                    RxBusUtil.getDefault().post("refreshUnReadCount");
                }

            }
        }
        // sendId is set only for a logged-in user with a positive account id.
        if (Constant.userVO != null && Constant.userVO.getAccountId() > 0) {
            sendId = Long.valueOf(Constant.userVO.getAccountId());
        }
        // The page count is worked out only when both ids are known and positive; otherwise
        // totalPage stays 0 and pull-to-refresh never loads more.
        if (recevierId != null && recevierId > 0 && sendId != null && sendId > 0) {
            List<MyMessage> messages = ChatDbUtils.getInstance().queryFriendMessageLists(sendId, recevierId);
            if (CollectionUtils.isNotEmpty(messages)) {
                int PAGE_SIZE = 10;
                // Ceiling division by 10: 23 messages give (23 + 9) / 10 = 3 pages, 20 give 2, and
                // 1 gives 1.
                totalPage = (messages.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            }

        }

    }

    /**
     * Toggles a popup above the given view. The popup is built and measured on the first call
     * only.
     */
    private void showMore(View view, MyMessage myMessage) {
        if (mMorePopupWindow == null) {
            View contentView = ((LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_message_pop, null, false);
            mMorePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set, which PopupWindow needs for setOutsideTouchable to
            // dismiss it on outside touches.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            // Measured with unspecified specs so its natural size is known before it is first
            // shown.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mShowMorePopupWindowWidth = contentView.getMeasuredWidth();
            mShowMorePopupWindowHeight = contentView.getMeasuredHeight();
            mMorePopupWindow.getContentView();
        }

        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Centred horizontally over the anchor and placed right above it. An anchor at x=100,
            // 80 wide, with a 120-wide popup gives x = 100 + 40 - 60 = 80, and y is the anchor's
            // top minus the popup height.
            mMorePopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - mShowMorePopupWindowWidth / 2, location[1] - mShowMorePopupWindowHeight);
        }
    }

    /**
     * Applies status broadcasts to the adapter: the parcelled message from the "message" extra
     * replaces the matching row through updateMessage.
     */
    private class UpdateMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("updateGroupMember")) {
                // Broadcasts without extras are ignored.
                if ((intent.getExtras() != null)) {
                    MyMessage myMessage = intent.getExtras().getParcelable("message");
                    Log.d("适配器接收更新===", mAdapter + "=====" + myMessage.getMessageMainKey() + "===" + myMessage.getCreateTime());
                    mAdapter.updateMessage(myMessage);
                }
            }
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100, and while the result is over 500 KB lowers the
     * quality by 10 and tries again. The bytes are written to a timestamp-named file in the
     * external storage root, and that File is returned.
     */
    public static File compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        //循环判断如果压缩后图片是否大于500kb,大于继续压缩
        while (baos.toByteArray().length / 1024>500) {
            // An 800 KB result at quality 100 is retried at 90, then 80, and so on, until it is
            // 500 KB or less.
            baos.reset();
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            int length = baos.toByteArray().length;
        }
        // Named to the second, so two calls within the same second write to the same file.
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
        File filename = new File(Environment.getExternalStorageDirectory(), name + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(filename);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write deletes the partial file, but the File object is still returned
                // to the caller.
                filename.delete();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            // When the file cannot be opened nothing is written, and the path is returned anyway.
            e.printStackTrace();
        }
        return filename;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Works like the default routing except that onUserInteraction is not called on
        // touch-down. The window's views get the event first, and onTouchEvent sees it only when
        // none of them consumed it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
