/*
 * Runs a group chat screen: it loads this group's stored messages from the local chat database
 * page by page, sends text, voice, image and video messages, and shows an optional event header
 * fed by view-model LiveData. Each new outgoing message follows one path: it is built with status
 * SEND_GOING, added at the start of the list, inserted into the local database and recorded in the
 * session table; then any files are uploaded before the group-message request. The outcome is
 * written back to the database and rebroadcast as an "updateGroup" intent, which
 * UpdateMessageReceiver passes to the adapter so the row redraws. Messages pushed for this group
 * arrive through an RxBus subscription made in onResume. recevierId and sendId come from initParam
 * and key every query, request and session update. A proximity sensor, a wake lock and a headset
 * receiver switch voice playback between speaker and earpiece.
 */
package com.zenredex.shulianyixia.activitys;

import android.app.Activity;
import android.arch.lifecycle.Observer;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import cn.jiguang.imui.messages.GroupEventEntity;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.adapter.ChatGroupAdapter;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.components.TitlebarView;
import com.zenredex.shulianyixia.components.VideoSelecctDialog;
import com.zenredex.shulianyixia.databinding.ActivityGroupmessageListBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MineEventEntity;
import com.zenredex.shulianyixia.entities.MyGroupMessage;
import com.zenredex.shulianyixia.entities.PersonEntity;
import com.zenredex.shulianyixia.entities.ProjectDetailEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.DateUtil;
import com.zenredex.shulianyixia.utils.EfficacyJsonUtils;
import com.zenredex.shulianyixia.utils.ImageLoaderUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.utils.TimeUtils;
import com.zenredex.shulianyixia.viewmodels.MessageGroupListActivityModel;
import com.google.gson.Gson;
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

public class MessageGroupListActivity extends BaseDatadingActivity<ActivityGroupmessageListBinding, MessageGroupListActivityModel> implements View.OnTouchListener, SensorEventListener {
    /**
     * Built lazily on the first showMore call and reused after that. The two size fields below
     * cache its measured content size, so the popup can be centred above its anchor without
     * measuring again.
     */
    private PopupWindow mMorePopupWindow;
    private int mShowMorePopupWindowWidth;
    private int mShowMorePopupWindowHeight;
    /**
     * Proximity sensor obtained in registerProximitySensorListener; onSensorChanged compares each
     * reading with this sensor's maximum range to tell whether the phone is held against the ear.
     */
    private Sensor mSensor;
    private SensorManager mSensorManager;
    private PowerManager mPowerManager;
    /**
     * Proximity screen-off wake lock. setScreenOn and onSensorChanged release it and set it to
     * null, and setScreenOff recreates it on demand, so code that uses it must check for null
     * first.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * Scrolls the list to the newest message on every global layout pass until isTouch becomes
     * true. The first scroll-state change or touch removes it; loadImage attaches it again while
     * an image is being sized.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    public LinearLayoutManager layoutManager2;
    /**
     * Adapter for the horizontal avatar strip in the event header; the event observer refills it
     * with at most six members on each emission.
     */
    public PersonQuickAdapters personQuickAdapters;
    /**
     * Created once in onResume and kept for the life of the activity; onDestroy unsubscribes it.
     */
    private Subscription rxSubscription;
    private Bundle bundle;
    private static final String TAG = "MessageGroupListActivity";
    /**
     * Handed once to the adapter during setup in initMsgAdapter; the stored history is added to
     * the adapter later by getMessages and loadNextPage.
     */
    private List<MyGroupMessage> mData = new ArrayList<>();
    private MsgListAdapter<MyGroupMessage> mAdapter;
    /**
     * Request codes passed to requestPermission and returned in getPermissionSuccess; the picker
     * results come back separately under the literal codes 101 (image) and 102 (video).
     */
    private final int RC_CAMERA = 1;
    private final int RC_PHOTO = 2;
    private final int RC_RECORD_VOICE = 3;
    /**
     * Zero-based index of the last history page loaded from the database; getMessages resets it to
     * 0 and loadNextPage increments it before each query.
     */
    private int page = 0;
    /**
     * Number of history pages, computed in initParam as a ceiling division by ten. For example, 25
     * stored messages give (25 + 9) / 10 = 3 pages, so pull-to-refresh can load pages 1 and 2 and
     * then only stops the spinner.
     */
    private int totalPage = 0;
    /**
     * One-shot flag used by PersonQuickAdapters to enlarge the first avatar; it is cleared on the
     * first bind and never set again.
     */
    private boolean isChange = true;
    /**
     * Set when a move target lies below the visible rows; RecyclerViewListener.onScrolled consumes
     * it and makes a second corrective scroll to mIndex.
     */
    private boolean move = false;
    /**
     * Target position that RecyclerViewListener aligns to the top; it must hold the same value
     * passed to moveToPosition or smoothMoveToPosition for the follow-up scroll to land on the
     * right row.
     */
    private int mIndex = 0;
    /**
     * Own account id, copied from Constant.userVO in initParam only when it is above zero; sent as
     * "accountId" in every group-message request and used as the sender of local messages.
     */
    public Long sendId;
    /**
     * Chat group id, taken from the friend entity's friendId in initParam. It filters incoming
     * pushes and keys the message queries, the session row and every request, so it stays null
     * when the intent carries no friend.
     */
    public  Long recevierId;
    private InputMethodManager mImm;
    private Window mWindow;
    /**
     * Becomes true on the first scroll-state change or touch; from then on the global layout
     * listener no longer forces the list back to the bottom.
     */
    public boolean isTouch = false;

    /**
     * Parcelable read from the intent's "bundle" extra in initParam; when absent, the title, group
     * id and the event lookup are all skipped.
     */
    private ChatFriendEntity friend;
    /**
     * Copied from friend in initParam; refreshConversation writes it into the session row as the
     * conversation name.
     */
    private String friendNickname;
    /**
     * Written into the session row as the conversation avatar; a pushed message with a changed
     * avatar or nickname replaces it.
     */
    private String friendAvatar;
    /**
     * Edit button inside the bottom sheet; both observers show it only when
     * isCreateDyOrisOwnerOrisAdministrators holds for the current event.
     */
    private View  edit_event;

    @Override
    protected void onResume() {
        super.onResume();
        // The null check makes the subscription happen only on the first resume; without it, every
        // return to this screen would add another subscriber and each push would be inserted
        // several times.
        if (rxSubscription == null) {
            rxSubscription = RxBusUtil.getDefault().toObservable(MyGroupMessage.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())//此处切换在主线程
                    .subscribe(new Action1<MyGroupMessage>() {
                                   @Override
                                   public void call(MyGroupMessage message) {
                                       LogUtil.a("收到推送");
                                       // A push is handled only when its chat group id equals this
                                       // screen's group; if either id is null it is dropped, and
                                       // pushes for other groups never reach the adapter.
                                       if((message.getChatGroupId()!=null)&&(recevierId!=null)&&(message.getChatGroupId().longValue()==recevierId.longValue())) {
                                           // The avatar and nickname loops run only when the list
                                           // already holds messages. Each considers rows from the
                                           // pushed message's sender that did not come from the
                                           // own account, and rewrites those rows if any of them
                                           // differs from the pushed value.
                                           if(CollectionUtils.isNotEmpty(mAdapter.getMessageList())) {
                                               LogUtil.a("测试头像修改"+message.getAvatar());
                                               boolean avatarIsSame = true;
                                               for (int k = 0; k < mAdapter.getMessageList().size(); k++) {
                                                   // Sender ids are compared through longValue, so two
                                                   // boxed Long values with the same number match even
                                                   // when they are different objects.
                                                   if ((mAdapter.getMessageList().get(k).getSendId() != Constant.userVO.getAccountId())&&(mAdapter.getMessageList().get(k).getSender().longValue()==message.getSender().longValue())) {
                                                           if (message.getAvatar() != null && !message.getAvatar().equals(mAdapter.getMessageList().get(k).getAvatar())) {
                                                               avatarIsSame = false;
                                                           }
                                                   }
                                               }
                                               // All matching rows are rewritten first, then a
                                               // single notifyDataSetChanged redraws the whole
                                               // list, instead of one refresh per row.
                                               if(!avatarIsSame){
                                                   friendAvatar = message.getAvatar();
                                                       for (int k = 0; k < mAdapter.getMessageList().size(); k++) {
                                                           if ((mAdapter.getMessageList().get(k).getSendId() != Constant.userVO.getAccountId())&&(mAdapter.getMessageList().get(k).getSender().longValue()==message.getSender().longValue())) {
                                                               mAdapter.getMessageList().get(k).setAvatar(message.getAvatar());
                                                           }
                                                       }
                                                       mAdapter.notifyDataSetChanged();
                                               }
                                               LogUtil.a("测试头像修改"+message.getAvatar());
                                               // Same two-pass pattern as the avatar check: first
                                               // detect whether any of this sender's rows carries a
                                               // different nickname, then rewrite all of them and
                                               // refresh once.
                                               boolean nameIsSame = true;
                                               for (int k = 0; k < mAdapter.getMessageList().size(); k++) {
                                                   if ((mAdapter.getMessageList().get(k).getSendId() != Constant.userVO.getAccountId())&&(mAdapter.getMessageList().get(k).getSender().longValue()==message.getSender().longValue())) {
                                                           if(message.getNickname()!=null && !message.getNickname().equals(mAdapter.getMessageList().get(k).getNickname())){
                                                               nameIsSame = false;
                                                           }
                                                   }
                                               }
                                               if(!nameIsSame){
                                                   friendAvatar = message.getAvatar();
                                                       for (int k = 0; k < mAdapter.getMessageList().size(); k++) {
                                                           if ((mAdapter.getMessageList().get(k).getSendId() != Constant.userVO.getAccountId())&&(mAdapter.getMessageList().get(k).getSender().longValue()==message.getSender().longValue())) {
                                                               mAdapter.getMessageList().get(k).setNickname(message.getNickname());
                                                           }
                                                       }
                                                       mAdapter.notifyDataSetChanged();
                                               }
                                           }

                                       // The pushed message is always inserted at position zero
                                       // with scrolling, whether or not the avatar and nickname
                                       // passes ran.
                                       mAdapter.addToStart(message, true);
                                       }
                                   }
                               }, new Action1<Throwable>() {
                                   // Supplying an error action keeps RxJava from raising its
                                   // not-implemented error when the bus emits an error; such an
                                   // error ends the subscription without any visible effect.
                                   @Override
                                   public void call(Throwable throwable) {
                                   }
                               }
                    );
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starting with the keyboard hidden and using resize mode makes the window shrink when the
        // keyboard opens. The layout-change listener in initViewObservable needs that shrink to
        // see the chat view's bottom move.
        super.onCreate(savedInstanceState);
        //默认不显示软件盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Accuracy changes are ignored; playback routing depends only on the readings delivered to
     * onSensorChanged.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
    /**
     * Content of the event bottom sheet, inflated once in initView; its buttons reuse the single
     * bottomSheetDialog instance.
     */
    private View contentView;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Filled asynchronously in initParam from describeEventIdByChatGroupId. A value above zero
     * means the group belongs to an event: the header is shown, the title icon opens the bottom
     * sheet, and the keyboard or a drag collapses the header.
     */
    private long eventId;

    /**
     * Project id from the same lookup; the title-bar icon uses it only when the group has no
     * event.
     */
    private long projectId;
    /**
     * Builds the parts of the screen that need no loaded data: the bottom-pinning layout listener,
     * the event bottom sheet, the header expand and collapse buttons, and the member avatar strip.
     */
    @Override
    public void initView() {
        //进入页面 键盘消失  消息列表定位到底部
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes happen when rows are added, when images finish sizing and when the
                // keyboard resizes the window; each one pulls the view back to the newest message
                // until the user has touched the list.
                if(!isTouch){
                    LogUtil.a("移除监听===============");
                    scrollToBottom();
                }
            }
        };
        binding.msgList.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The first scroll-state change, user drag or otherwise, sets isTouch and detaches the
        // listener, so the user's reading position is no longer overridden by later layout passes.
        binding.msgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtil.a("触发触摸事件============");
                isTouch = true;
                binding.msgList.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        });
      // The sheet's view is inflated without a parent because BottomSheetDialog supplies the
      // container through setContentView below.
      contentView = LayoutInflater.from(this).inflate(R.layout.layout_chatgroup_event_sheetbottom, null);
      edit_event=  contentView.findViewById(R.id.edit_event);
        edit_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // eventId is read when the button is clicked, so the value set later by
                // initParam's network callback is the one passed to the event editor.
                Bundle bundle = new Bundle();
                bundle.putLong("id", eventId);
                startActivity("/app/EventActivity", bundle);
                bottomSheetDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.event_project).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // When project details have not arrived yet, the bundle stays empty and the
                // project screen opens without an id, type or name.
                if(viewModel.projectDetailEntityMutableLiveData.getValue()!=null){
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
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(contentView);
        binding.expandDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expanding the header also hides the soft keyboard and closes the input menu, so
                // the header does not compete with them for the shrunken window.
                binding.eventDetailSpread.setVisibility(View.VISIBLE);
                binding.eventDetailShrink.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                }
                ChatInputView chatInputView = binding.chatView.getChatInputView();
                if(chatInputView.getMenuState()==View.VISIBLE){
                    chatInputView.dismissMenuLayout();
                }

            }
        });
        // Collapsing swaps back to the compact header; unlike expanding, it leaves the keyboard
        // and input menu as they are.
        binding.expandUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.eventDetailSpread.setVisibility(View.GONE);
                binding.eventDetailShrink.setVisibility(View.VISIBLE);
            }
        });

        // The horizontal manager makes the member avatars lie in one row in the expanded header.
        layoutManager2 = new LinearLayoutManager(getApplication());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.myRecycleView.setLayoutManager(layoutManager2);
        personQuickAdapters = new PersonQuickAdapters();
        binding.myRecycleView.setAdapter(personQuickAdapters);
    }

    @Override
    public void initViewObservable() {
        // Project details can arrive after the event, and isOwner and isAdministrators read the
        // view model's project data, so the edit button is re-evaluated here. It is skipped until
        // the event has loaded, because isCreateBy needs the event.
        viewModel.projectDetailEntityMutableLiveData.observe(this, new Observer<ProjectDetailEntity>() {
            @Override
            public void onChanged(ProjectDetailEntity projectDetailEntity) {
                if(viewModel.mineEventEntityMutableLiveData.getValue()!=null){
                    if(isCreateDyOrisOwnerOrisAdministrators(viewModel.mineEventEntityMutableLiveData.getValue())){
                        edit_event.setVisibility(View.VISIBLE);
                    }else{
                        edit_event.setVisibility(View.GONE);
                    }
                }
            }
        });
        viewModel.mineEventEntityMutableLiveData.observe(this, new Observer<MineEventEntity>() {
            @Override
            public void onChanged(final MineEventEntity mineEventEntity) {
                // Every emission rebuilds the whole header from the event: time range, title,
                // address, state styling, creator line and members.
                if(mineEventEntity!=null) {
                    // The time range is written only when both the start and the end format to
                    // non-empty strings; otherwise the previous text stays.
                    if(StringUtils.isNotEmpty(DateUtil.getDateDetail(mineEventEntity.getStartTimeStamp(),null)) && StringUtils.isNotEmpty(DateUtil.getDateDetail(mineEventEntity.getEndTimeStamp(),null))) {
                        binding.timeShrink.setText(DateUtil.getDateDetail((mineEventEntity.getStartTimeStamp()),null) + "～" + DateUtil.getDateDetail(mineEventEntity.getEndTimeStamp(),null));
                        binding.time.setText(DateUtil.getDateDetail((mineEventEntity.getStartTimeStamp()),null) + "～" + DateUtil.getDateDetail(mineEventEntity.getEndTimeStamp(),null));
                    }
                    if(isCreateDyOrisOwnerOrisAdministrators(mineEventEntity)){
                        edit_event.setVisibility(View.VISIBLE);
                    }else{
                        edit_event.setVisibility(View.GONE);
                    }
                    binding.titleShrink.setText("" + mineEventEntity.getTitle());
                    binding.titles.setText("" + mineEventEntity.getTitle());
                    binding.address.setText(mineEventEntity.getProjectAddress());
                    // States 0 and 2 show the submit button and then call gotoPublishDynamic,
                    // which keeps it visible only for the executor. State 1 hides the chat input
                    // and the button. Any other value leaves the icons and colours unchanged.
                    if (mineEventEntity.getState() == 0) {
                        binding.finishStateExpand.setImageResource(R.drawable.task_new);
                        binding.finishStateShrink.setImageResource(R.drawable.task_new);
                        binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_unfinish));
                        binding.time.setTextColor(getApplication().getResources().getColor(R.color.event_unfinish));
                        binding.timeShrink.setTextColor(getApplication().getResources().getColor(R.color.event_unfinish));
                        binding.markState.setText("完成，提交成果");
                        binding.markState.setVisibility(View.VISIBLE);
                        binding.itemSecondEventTreeDelayTime.setVisibility(View.GONE);
                        gotoPublishDynamic(mineEventEntity);
                    } else if (mineEventEntity.getState() == 1) {
                        // The input bar is hidden only in this branch; the other branches never
                        // set it visible again.
                        binding.chatInput.setVisibility(View.GONE);
                        binding.finishStateExpand.setImageResource(R.drawable.task_finish);
                        binding.finishStateShrink.setImageResource(R.drawable.task_finish);
                        binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_finish));
                        binding.time.setTextColor(getApplication().getResources().getColor(R.color.event_finish));
                        binding.timeShrink.setTextColor(getApplication().getResources().getColor(R.color.event_finish));
                        binding.markState.setVisibility(View.GONE);
                        binding.itemSecondEventTreeDelayTime.setVisibility(View.GONE);

                    } else if (mineEventEntity.getState() == 2) {
                        binding.finishStateExpand.setImageResource(R.drawable.task_delay);
                        binding.finishStateShrink.setImageResource(R.drawable.task_delay);
                        binding.eventState.setSolid(getApplication().getResources().getColor(R.color.event_delayed));
                        binding.time.setTextColor(getApplication().getResources().getColor(R.color.event_delayed));
                        binding.timeShrink.setTextColor(getApplication().getResources().getColor(R.color.event_delayed));
                        binding.markState.setText("完成，提交成果");
                        binding.markState.setVisibility(View.VISIBLE);
                        // The delay label is shown only in state 2, built from the event's end
                        // timestamp; states 0 and 1 hide it.
                        binding.itemSecondEventTreeDelayTime.setVisibility(View.VISIBLE);
                        binding.itemSecondEventTreeDelayTime.setText(TimeUtils.getDalayTimeFormat(mineEventEntity.getEndTimeStamp()));
                        gotoPublishDynamic(mineEventEntity);
                    }
                    // The creator line is written only when the creation time formats to a
                    // non-empty string, e.g. the formatted date, a space, the creator's nickname
                    // and the creation suffix.
                    if(StringUtils.isNotEmpty(DateUtil.getDateDetail(mineEventEntity.getCreateTimeStamp(),null))) {
                        binding.createBy.setText(DateUtil.getDateDetail(mineEventEntity.getCreateTimeStamp(),null) + " " + mineEventEntity.getCreateByNickName() + " 创建");
                    }
                    // At most six members are shown, indices 0 to 5, while the count label uses
                    // the full list size. For example, nine members show six avatars and the label
                    // reads 等9人. A blank nickname falls back to the user name.
                    final List<PersonEntity> personEntities = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(mineEventEntity.getEventUserRResponseList())) {
                        for (int i = 0; i < mineEventEntity.getEventUserRResponseList().size(); i++) {
                            if (i < 6) {
                                PersonEntity personEntity = new PersonEntity();
                                personEntity.setAvater((mineEventEntity.getEventUserRResponseList().get(i).getUserAvatar()));
                                if (StringUtils.isNotBlank(mineEventEntity.getEventUserRResponseList().get(i).getUserNickName())) {
                                    personEntity.setNickName(mineEventEntity.getEventUserRResponseList().get(i).getUserNickName());
                                } else {
                                    personEntity.setNickName(mineEventEntity.getEventUserRResponseList().get(i).getUserName());
                                }
                                personEntities.add(personEntity);
                            }
                        }
                    }

                    // replaceData swaps the whole list, so repeated emissions do not pile up
                    // duplicate avatars.
                    personQuickAdapters.replaceData(personEntities);
                    binding.totalMember.setText("等" + (CollectionUtils.isNotEmpty(mineEventEntity.getEventUserRResponseList()) ? mineEventEntity.getEventUserRResponseList().size() : 0) + "人");
                    // Listeners are set again on every emission so the click handlers capture the
                    // newest event object; the project id is read from it at click time.
                    personQuickAdapters.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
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
                    binding.checkConstructionRequirement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            if (mineEventEntity != null) {
                                // The web page address is built from the event's form id, the
                                // user's token and eventId; when the event is null the bundle
                                // carries only the title.
                                bundle.putString("url", "http://forms.example/formMaking.html" + "?formId=" + mineEventEntity.getFormId() + "&type=2" + "&token=" + Constant.userVO.getToken()+"&projectEventId="+ eventId+"&isEnable=false");
                            }
                            bundle.putString("title", "施工要求");
                            startActivity("/app/WebViewActivity", bundle);
                        }
                    });

                }
            }
        });

        // Cached for onTouch, which hides the keyboard and resets the window's soft-input mode on
        // each touch-down.
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mWindow = getWindow();
        // 注册传感器
        registerProximitySensorListener();

        // The chat view's internal parts have to be set up before the input view, the refresh
        // layout and the listeners below are used.
        binding.chatView.initModule();
        //键盘弹出时收起事件详情
       binding.chatView .addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                                       int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms come from the first layout, and an equal bottom means no resize, so
                // both are ignored. A shrink larger than a quarter of the root height counts as
                // the keyboard opening. For example, a 2000 px root gives a 500 px threshold: a
                // 700 px drop collapses the event header, while a 300 px drop does not.
                if(oldBottom!=0&&bottom!=0&&oldBottom!=bottom) {
                    LogUtil.a("键盘弹出" + (oldBottom - bottom) + "====" + (getWindow().getDecorView().getRootView().getHeight() / 4));
                    if ((oldBottom - bottom) > (getWindow().getDecorView().getRootView().getHeight() / 4)) {
                        if ((eventId>0)) {
                            binding.eventDetailSpread.setVisibility(View.GONE);
                            binding.eventDetailShrink.setVisibility(View.VISIBLE);
                        }
                    }
                    v.invalidate();
                }

            }
        });
        // The group's name from the intent becomes the title; when friend is null the title stays
        // as laid out.
        if (friend != null) {
            //填写聊天好友昵称
           binding.titlebarView.setTitle(""+friend.getNickname());
        }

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
                // With an event, the icon opens the bottom sheet. Without one, a known project id
                // opens the project detail page. Otherwise the click does nothing.
                if(eventId>0){
                    bottomSheetDialog.show();
                }else{
                    if(projectId>0){
                        Bundle bundle = new Bundle();
                        bundle.putLong("id", projectId);
                        startActivity("/app/ProjectDetailActivity2", bundle);
                    }
                }

            }
        });
        // The adapter must exist before getMessages runs, because the delayed load writes straight
        // into mAdapter.
        initMsgAdapter();

        getMessages();
// 注册广播接收者，监听有线耳机状态
        mReceiver = new HeadsetDetectReceiver();
        // Headset plug events set the adapter's playback route directly from the broadcast's state
        // extra.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(mReceiver, intentFilter);
        updateMessageReceiver = new UpdateMessageReceiver();
        IntentFilter intentFilters = new IntentFilter();
        intentFilters.addAction("updateGroup");
        // Registering with the chat-update permission means only senders holding it can deliver;
        // the sendBroadcast override below adds the same permission on the sending side.
        registerReceiver(updateMessageReceiver, intentFilters, Constant.PERMISSION_CHAT_UPDATE, null);

        binding.chatView.setOnTouchListener(this);
        // Touching the text field scrolls to the newest message; returning false lets the field
        // still take focus and open the keyboard.
        binding.chatView.getChatInputView().getInputView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.a("滑动到底部1");
                scrollToBottom();
                return false;
            }
        });
        binding.chatView.setMenuClickListener(new OnMenuClickListener() {
            @Override
            public boolean onSendTextMessage(CharSequence input) {
                // Empty input returns false and nothing is sent.
                if (input.length() == 0) {
                    return false;
                }
                Log.d("测试文本",input.toString());
                // The friend avatar set first is overwritten a few lines later by the user's own
                // avatar, so outgoing rows show the sender's own avatar and nickname.
                final MyGroupMessage groupMessage = new MyGroupMessage();
                if(friend!=null) {
                    groupMessage.setAvatar(friend.getAvatar());
                }
                groupMessage.setSender(sendId);
                groupMessage.setChatGroupId(recevierId);
                groupMessage.setMessageUserType(1);
                groupMessage.setMsg("" + input.toString());
                groupMessage.setMessagePattern(Constant.TEXT);
                groupMessage.setMessageStatus(Constant.SEND_GOING);
                groupMessage.setCreateTime(System.currentTimeMillis());
                // A random local uuid identifies the message until the server reply, which may
                // replace it together with the creation time.
                groupMessage.setUuid(UUID.randomUUID().toString());
                groupMessage.setAvatar(Constant.userVO.getAvatar());
                groupMessage.setNickname(Constant.userVO.getNickname());
                LogUtil.Log("测试文本数据"+UUID.randomUUID().toString());
                // The order is show, persist, update the session, then request. The row exists in
                // the database before either callback calls updateMessage, and the conversation
                // list moves this group to the top even if the request fails.
                mAdapter.addToStart(groupMessage, true);
                ChatDbUtils.getInstance().insertMessage(groupMessage);
                refreshConversation(groupMessage);
                Map<String, Object> map = new HashMap<>();
                map.put("chatGroupId", recevierId);
                map.put("accountId", sendId);
                map.put("msg", input.toString());
                map.put("ext", Constant.TEXT);
                map.put("platform", "android");
                map.put("uuid",groupMessage.getUUID());
                RetrofitUtil.getInstance().sendGroupMessage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onError(Throwable ex) {
                        groupMessage.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(groupMessage);
                        Intent intent = new Intent();
                        intent.setAction("updateGroup");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("messageGroup",groupMessage);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                        LogUtil.Log("适配器测试发送失败"+groupMessage.getCreateTime());
                        super.onError(ex);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> o) {
                        if (o != null) {
                            if (o.getData() != null) {
                                JSONObject jsonObject = o.getData();
                                if (jsonObject.containsKey("uuid")) {
                                    String uuid = jsonObject.getString("uuid");
                                    groupMessage.setUuid(uuid);
                                }
                                if (jsonObject.containsKey("createTime")) {
                                    Long createTime = jsonObject.getLong("createTime");
                                    groupMessage.setCreateTime(createTime);
                                }
                            }
                        }
                        groupMessage.setMessageStatus(Constant.SEND_SUCCEED);
                        refreshConversation(groupMessage);
                        refreshBackgroundConversation();
                        ChatDbUtils.getInstance().updateMessage(groupMessage);
                        Intent intent = new Intent();
                        intent.setAction("updateGroup");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("messageGroup",groupMessage);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                        LogUtil.Log("适配器测试发送成功"+groupMessage.getCreateTime());
                    }
                });
                return true;
            }
            @Override //点击话筒
            public boolean switchToMicrophoneMode() {
                binding.eventDetailSpread.setVisibility(View.GONE);
                binding.eventDetailShrink.setVisibility(View.VISIBLE);
                LogUtil.a("滑动到底部2");
                scrollToBottom();
                requestPermission(RC_RECORD_VOICE, new String[]{"android.permission.RECORD_AUDIO",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                return true;
            }

            @Override //点击相册模式
            public boolean switchToGalleryMode() {
                requestPermission(RC_PHOTO, new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                return false;
            }

            @Override
            public boolean switchToCameraMode() {
                // The camera permission leads to the video dialog in getPermissionSuccess, not to
                // a photo capture.
                requestPermission(RC_CAMERA, new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                return false;
            }

            @Override //点击表情
            public boolean switchToEmojiMode() {
                binding.eventDetailSpread.setVisibility(View.GONE);
                binding.eventDetailShrink.setVisibility(View.VISIBLE);
                LogUtil.a("滑动到底部3");
                scrollToBottom();
                return true;
            }

            @Override
            public void onSendFiles(List<FileItem> list) {
            }
        });


        // Handles the keyboard's send key with the same pipeline as onSendTextMessage, but reads
        // the text from the input view, ignores blank text, clears the field itself and always
        // returns false.
        binding.chatView.getChatInputView().getInputView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND&&StringUtils.isNotBlank(binding.chatView.getChatInputView().getInputView().getText().toString())) {
                    //发送消息逻辑
                    final MyGroupMessage groupMessage = new MyGroupMessage();
                    if(friend!=null) {
                        groupMessage.setAvatar(friend.getAvatar());
                    }
                    groupMessage.setSender(sendId);
                    groupMessage.setChatGroupId(recevierId);
                    groupMessage.setMessageUserType(1);
                    // The text is read from the input view at this moment and read again for the
                    // request map, so the field must not be cleared before both reads.
                    groupMessage.setMsg("" + binding.chatView.getChatInputView().getInputView().getText().toString());
                    groupMessage.setMessagePattern(Constant.TEXT);
                    groupMessage.setMessageStatus(Constant.SEND_GOING);
                    groupMessage.setCreateTime(System.currentTimeMillis());
                    groupMessage.setUuid(UUID.randomUUID().toString());
                    groupMessage.setAvatar(Constant.userVO.getAvatar());
                    groupMessage.setNickname(Constant.userVO.getNickname());
                    LogUtil.Log("测试文本数据"+UUID.randomUUID().toString());
                    mAdapter.addToStart(groupMessage, true);
                    ChatDbUtils.getInstance().insertMessage(groupMessage);
                    refreshConversation(groupMessage);
                    Map<String, Object> map = new HashMap<>();
                    map.put("chatGroupId", recevierId);
                    map.put("accountId", sendId);
                    map.put("msg", binding.chatView.getChatInputView().getInputView().getText().toString());
                    map.put("ext", Constant.TEXT);
                    map.put("platform", "android");
                    map.put("uuid",groupMessage.getUUID());
                    // Clearing after the map is built keeps the request text intact while the
                    // field empties for the next message.
                    binding.chatView.getChatInputView().getInputView().setText("");
                    RetrofitUtil.getInstance().sendGroupMessage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onError(Throwable ex) {
                            groupMessage.setMessageStatus(Constant.SEND_FAILED);
                            ChatDbUtils.getInstance().updateMessage(groupMessage);
                            Intent intent = new Intent();
                            intent.setAction("updateGroup");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("messageGroup",groupMessage);
                            intent.putExtras(bundle);
                            sendBroadcast(intent);
                            LogUtil.Log("适配器测试发送失败"+groupMessage.getCreateTime());
                            super.onError(ex);
                        }

                        @Override
                        public void onComplete() {

                        }


                        @Override
                        public void onNext(BaseResponse<JSONObject> o) {
                            if (o != null) {
                                if (o.getData() != null) {
                                    JSONObject jsonObject = o.getData();
                                    if (jsonObject.containsKey("uuid")) {
                                        String uuid = jsonObject.getString("uuid");
                                        groupMessage.setUuid(uuid);
                                    }
                                    if (jsonObject.containsKey("createTime")) {
                                        Long createTime = jsonObject.getLong("createTime");
                                        groupMessage.setCreateTime(createTime);
                                    }
                                }
                            }
                            groupMessage.setMessageStatus(Constant.SEND_SUCCEED);
                            refreshConversation(groupMessage);
                            refreshBackgroundConversation();
                            ChatDbUtils.getInstance().updateMessage(groupMessage);
                            Intent intent = new Intent();
                            intent.setAction("updateGroup");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("messageGroup",groupMessage);
                            intent.putExtras(bundle);
                            sendBroadcast(intent);
                            LogUtil.Log("适配器测试发送成功"+groupMessage.getCreateTime());
                        }
                    });



                }
                return false;
            }
        });




        binding.chatView.setRecordVoiceListener(new RecordVoiceListener() {
            @Override
            public void onStartRecord() {
                // set voice file path, after recording, audio file will save here
                String path = Environment.getExternalStorageDirectory().getPath() + "/voice";
                // Recordings go to a voice folder in external storage, created on first use; the
                // file name is the current local time to the second.
                File destDir = new File(path);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                binding.chatView.setRecordVoiceFile(destDir.getPath(), DateFormat.format("yyyy-MM-dd-HHmmss",
                        Calendar.getInstance(Locale.CHINA)) + "");
            }

            @Override
            public void onFinishRecord(final File voiceFile, final int duration) {
                    // A voice message is shown and stored with its local file path first, so it
                    // can be played and retried before any upload completes.
                    final MyGroupMessage groupMessage = new MyGroupMessage();
                    groupMessage.setUuid(UUID.randomUUID().toString());
                    groupMessage.setAvatar(Constant.userVO.getAvatar());
                    groupMessage.setNickname(Constant.userVO.getNickname());
                    groupMessage.setSender(sendId);
                    groupMessage.setChatGroupId(recevierId);
                    groupMessage.setMessageUserType(1);
                    groupMessage.setMessagePattern(Constant.VOICE);
                    groupMessage.setMessageStatus(Constant.SEND_GOING);
                    groupMessage.setMediaFilePath(voiceFile.getPath());
                    groupMessage.setDuration(duration);
                    groupMessage.setCreateTime(System.currentTimeMillis());
                    mAdapter.addToStart(groupMessage, true);
                    ChatDbUtils.getInstance().insertMessage(groupMessage);
                    refreshConversation(groupMessage);

                    // The recording is uploaded as multipart form data in the "file" part; the
                    // JSON reply must contain "url", which becomes fileUrl in the message request.
                    File file = new File(voiceFile.getPath());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    LogUtil.Log("测试上传============", file.getName());
                    RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", multipartBody, new DisposableObserver<Response<ResponseBody>>() {
                        @Override
                        public void onNext(Response<ResponseBody> body) {
                            if (body != null) {
                                if (body.body() != null) {
                                    try {
                                        JSONObject jsonObject = JSONObject.parseObject(body.body().string());
                                        // A reply without "url" calls this observer's own onError,
                                        // which marks the message failed; execution then
                                        // continues, and the next check keeps the send from
                                        // running.
                                        if (!jsonObject.containsKey("url")) {
                                            onError(new IOException("no url"));
                                        }
                                        if (jsonObject.containsKey("url")) {
                                            final String imageUrl = jsonObject.getString("url");
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("chatGroupId", recevierId);
                                            map.put("accountId", sendId);
                                            map.put("ext", Constant.VOICE);
                                            map.put("fileName", file.getName());
                                            map.put("fileUrl", imageUrl);
                                            map.put("duration", duration);
                                            map.put("platform", "android");
                                            map.put("uuid",groupMessage.getUUID());
                                            // The stored media path switches to the upload host
                                            // prefix plus the returned path before sending, so
                                            // other screens see the remote file.
                                            groupMessage.setMediaFilePath("http://files.example"+imageUrl);
                                            ChatDbUtils.getInstance().updateMessage(groupMessage);
                                            RetrofitUtil.getInstance().sendGroupMessage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                @Override
                                                public void onError(Throwable ex) {
                                                    // On send failure the path goes back to the local
                                                    // file, because the retry path builds a File from
                                                    // getMediaFilePath and uploads it again.
                                                    groupMessage.setMediaFilePath(voiceFile.getPath());
                                                    groupMessage.setMessageStatus(Constant.SEND_FAILED);
                                                    ChatDbUtils.getInstance().updateMessage(groupMessage);
                                                    Intent intent = new Intent();
                                                    intent.setAction("updateGroup");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("messageGroup",groupMessage);
                                                    intent.putExtras(bundle);
                                                    sendBroadcast(intent);
                                                    LogUtil.Log("适配器测试发送失败"+groupMessage.getCreateTime());
                                                    super.onError(ex);
                                                }
                                                @Override
                                                public void onComplete() {
                                                }
                                                @Override
                                                public void onNext(BaseResponse<JSONObject> o) {
                                                    if (o != null) {
                                                        if (o.getData() != null) {
                                                            JSONObject jsonObject = o.getData();
                                                            if (jsonObject.containsKey("uuid")) {
                                                                String uuid = jsonObject.getString("uuid");
                                                                groupMessage.setUuid(uuid);
                                                            }
                                                            if (jsonObject.containsKey("createTime")) {
                                                                Long createTime = jsonObject.getLong("createTime");
                                                                groupMessage.setCreateTime(createTime);
                                                            }
                                                        }
                                                    }
                                                    groupMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                    refreshConversation(groupMessage);
                                                    refreshBackgroundConversation();
                                                    ChatDbUtils.getInstance().updateMessage(groupMessage);
                                                    Intent intent = new Intent();
                                                    intent.setAction("updateGroup");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("messageGroup",groupMessage);
                                                    intent.putExtras(bundle);
                                                    sendBroadcast(intent);
                                                    LogUtil.Log("适配器测试发送成功"+groupMessage.getCreateTime());
                                                }
                                            });

                                        }
                                    } catch (IOException e) {
                                        // A failure to read the reply body is routed to onError,
                                        // so the row still ends up marked failed.
                                        e.printStackTrace();
                                        onError(e);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            // An upload failure leaves mediaFilePath untouched, as it still points
                            // at the local recording.
                            groupMessage.setMessageStatus(Constant.SEND_FAILED);
                            ChatDbUtils.getInstance().updateMessage(groupMessage);
                            Intent intent = new Intent();
                            intent.setAction("updateGroup");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("messageGroup",groupMessage);
                            intent.putExtras(bundle);
                            sendBroadcast(intent);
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



    /**
     * Runs once the requested permissions are granted; RC_CAMERA opens a dialog to pick or record
     * a video, RC_PHOTO opens the single-image picker, and RC_RECORD_VOICE has no branch here.
     */
    @Override
    public void getPermissionSuccess(int requestCode) {
        if (requestCode == RC_CAMERA) {
            new VideoSelecctDialog(MessageGroupListActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog tags the clicked view with an int option; both options start an
                    // activity for result code 102, which onActivityResult treats as a video.
                    int type = (int) v.getTag();
                    switch (type) {
                        case VideoSelecctDialog.TYPE_ALBUM: {
                            Intent intent = new Intent();
                            intent.setType("video/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            startActivityForResult(intent, 102);
                            break;
                        }
                        case VideoSelecctDialog.TYPE_RECORD://指定智能手机摄像头录像
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // EXTRA_VIDEO_QUALITY 0 asks the camera app for its low-quality
                            // setting, giving smaller files to upload.
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                            startActivityForResult(intent, 102);
                            break;
                    }
                }
            }).show();

        }
        if (requestCode == RC_PHOTO) {
            // Single-image picker with a camera entry and GIF support; its result arrives in
            // onActivityResult under code 101.
            Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    .needCamera(R.drawable.bga_pp_ic_camera)
                    .needGif()
                    .withMediaPlaceHolderRes(R.mipmap.ic_launcher))
                    .withIntent(MessageGroupListActivity.this, BoxingActivity.class).start(MessageGroupListActivity.this, 101);
        }
    }

    /**
     * Creates the message adapter with an image loader that sizes bubbles, and wires message
     * clicks, event cards, avatars, retry taps, pull-to-refresh and the initial data.
     */
    private void initMsgAdapter() {
        // Bubble limits are in dp converted to pixels; e.g. at density 3.0 the maximum width and
        // height are 600 px and the minimum is 180 px.
        final float density = getResources().getDisplayMetrics().density;
        final float MAX_WIDTH = 200 * density;
        final float MAX_HEIGHT = 200 * density;
        final float MIN_HEIGHT = 60 * density;
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                LogUtil.Log("测试头像");
                Glide.with(getApplicationContext())
                        .load(string)
                        .circleCrop()
                        .apply(new RequestOptions().placeholder(R.drawable.aurora_headicon_default))
                        .error(R.drawable.aurora_headicon_default)
                        .into(avatarImageView);
            }
            @Override
            public void loadImage(final ImageView imageView, String string) {
                // Attaching the bottom-pinning listener again makes the list stay at the bottom
                // while the image's final size changes the layout; it is removed once the scaled
                // bitmap is set.
                binding.msgList.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(string)
                        .apply(new RequestOptions().fitCenter().placeholder(R.drawable.aurora_picture_not_found))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Landscape images are fitted by width and portrait or square
                                // images by height; the other side is scaled, then kept between
                                // the limits. At density 3: 1200x400 becomes 600x200; 300x50 stays
                                // 300 wide with its ratio capped at 3, giving 100 high; 400x2000
                                // becomes 120x600, then widened to 180.
                                float width, height;
                                int imageWidth = resource.getWidth();
                                int imageHeight = resource.getHeight();
                                if (imageWidth > imageHeight) {
                                    width = imageWidth;
                                    if (width > MAX_WIDTH) {
                                        float ratio = MAX_WIDTH / width;
                                        width = MAX_WIDTH;
                                        height = imageHeight * ratio;
                                        if (height < MIN_HEIGHT) {
                                            height = MIN_HEIGHT;
                                        }
                                    } else if (width < MIN_HEIGHT) {
                                        float ratio = MIN_HEIGHT / width;
                                        width = MIN_HEIGHT;
                                        height = imageHeight * ratio;
                                        if (height > MAX_HEIGHT) {
                                            height = MAX_HEIGHT;
                                        }
                                    } else {
                                        // Inside the limits, the width is kept and the height
                                        // follows the aspect ratio, clamped to 3:1 so very wide
                                        // images still get some height.
                                        float ratio = (float) imageWidth / imageHeight;
                                        if (ratio > 3) {
                                            ratio = 3;
                                        }
                                        height = width / ratio;
                                    }
                                } else {
                                    height = imageHeight;
                                    if (height > MAX_HEIGHT) {
                                        float ratio = MAX_HEIGHT / height;
                                        height = MAX_HEIGHT;
                                        width = imageWidth * ratio;
                                        if (width < MIN_HEIGHT) {
                                            width = MIN_HEIGHT;
                                        }
                                    } else if (height < MIN_HEIGHT) {
                                        float ratio = MIN_HEIGHT / height;
                                        height = MIN_HEIGHT;
                                        width = imageWidth * ratio;
                                        if (width > MAX_WIDTH) {
                                            width = MAX_WIDTH;
                                        }
                                    } else {
                                        // Mirror of the landscape case: the height is kept and the
                                        // width follows the ratio, clamped so very tall images are
                                        // at least a third as wide as they are high.
                                        float ratio = (float) imageHeight / imageWidth;
                                        if (ratio > 3) {
                                            ratio = 3;
                                        }
                                        width = height / ratio;
                                    }
                                }
                                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                                params.width = (int) width;
                                params.height = (int) height;
                                imageView.setLayoutParams(params);
                                // The decoded bitmap is rescaled by target size over source size,
                                // so the pixels match the view's new layout size; the final true
                                // enables filtering for smoother scaling.
                                Matrix matrix = new Matrix();
                                float scaleWidth = width / imageWidth;
                                float scaleHeight = height / imageHeight;
                                matrix.postScale(scaleWidth, scaleHeight);
                                Bitmap scaledBitmap = Bitmap.createBitmap(resource, 0, 0,
                                        imageWidth, imageHeight, matrix, true);
                                imageView.setImageBitmap(scaledBitmap);
                                binding.msgList.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                            }
                        });
            }
            @Override
            public void loadVideo(final ImageView imageCover, String uri) {
                // Video covers use the frame at 5,000,000 microseconds, which is five seconds in,
                // resized to fit 200x400.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(uri)
                        .apply(new RequestOptions().frame(5000000).override(200, 400))
                        .into(imageCover);
            }
        };


        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new ChatGroupAdapter("0", holdersConfig, imageLoader);
        Log.d("适配器更新创建", "" + mAdapter);
        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener<MyGroupMessage>() {
            @Override
            public void onMessageClick(MyGroupMessage message) {
                // Videos with a non-empty path open the video player; images open the pager with a
                // one-item list starting at index 0. Other message types do nothing on click.
                if(message.getMessagePattern().equals(Constant.VIDEO)){
                    if(!TextUtils.isEmpty(message.getMediaFilePath())) {
                        Intent intent = new Intent(MessageGroupListActivity.this, VideoActivity.class);
                        intent.putExtra("VIDEO_PATH",
                                message.getMediaFilePath());
                        startActivity(intent);
                    }

                }else if(message.getMessagePattern().equals(Constant.IMAGE)){

                    Intent intent = new Intent(MessageGroupListActivity.this, ImagePagerActivity.class);
                    ArrayList<String> imgs = new ArrayList<String>();
                    imgs.add(message.getMediaFilePath());
                    intent.putExtra("image_urls",
                            imgs);
                    intent.putExtra("image_index", 0);
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnEvenViewClickListener(new MsgListAdapter.OnEventClickListener<MyGroupMessage>() {
            @Override
            public void onEventViewClick(MyGroupMessage message) {
                Bundle bundle = new Bundle();
                if(message!=null){
                    // Event cards carry JSON text; navigation happens only when the text is a JSON
                    // object whose dynamic id is above zero, and then the parsed eventId is passed
                    // on.
                    if(EfficacyJsonUtils.isJsonObject(message.getText())) {
                        GroupEventEntity groupEventEntity = JSONObject.toJavaObject(JSONObject.parseObject(message.getText()), GroupEventEntity.class);
                        if (groupEventEntity.getDynamicId() > 0) {
                            bundle.putLong("eventId", groupEventEntity.getEventId());
                            startActivity("/app/NewEventDetailActivity", bundle);
                        }
                    }
                }
            }
        });
        mAdapter.setMsgLongClickListener(new MsgListAdapter.OnMsgLongClickListener<MyGroupMessage>() {
            @Override
            public void onMessageLongClick(View view, MyGroupMessage message) {

            }
        });

        mAdapter.setOnAvatarClickListener(new MsgListAdapter.OnAvatarClickListener<MyGroupMessage>() {
            @Override
            public void onAvatarClick(final MyGroupMessage message) {
                // An avatar tap chains two requests, from the group to its project id and then to
                // the project details, before opening the member page. If the first reply has no
                // project id, nothing opens.
                Map<String, Object> map = new HashMap<>();
                map.put("chatGroupId", recevierId);
                RetrofitUtil.getInstance().describeEventIdByChatGroupId(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onNext(BaseResponse<JSONObject> o) {
                        if (o != null) {
                            if(o.getData()!=null){
                                JSONObject jsonObject = o.getData();
                                if(jsonObject.containsKey("projectId")){
                                    final long projectId = jsonObject.getLongValue("projectId");
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", projectId);
                                    RetrofitUtil.getInstance().DescribeProjectById(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                        @Override
                                        public void onError(Throwable ex) {
                                            super.onError(ex);
                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onNext(BaseResponse<JSONObject> o) {
                                            if (o != null) {
                                                if(o.getData()!=null){
                                                    JSONObject jsonObject = o.getData();
                                                    if(jsonObject!=null) {
                                                        Gson gson = new Gson();
                                                        ProjectDetailEntity projectDetailEntity = gson.fromJson(jsonObject.toJSONString(), ProjectDetailEntity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putLong("projectId", projectId);

                                                        // For the user's own messages the member page shows
                                                        // the current user's id; for others it uses the
                                                        // message's uid.
                                                        if(message.getSendId()==Constant.userVO.getAccountId()){
                                                            bundle.putLong("targetUserId",Constant.userVO.getUserId());
                                                        }else{
                                                            bundle.putLong("targetUserId",message.getUid());
                                                        }
                                                        bundle.putString("type", projectDetailEntity.getProjectMemberTypeOfCurrentUser());
                                                        bundle.putBoolean("isFromMember", false);
                                                        startActivity("/app/ProjectMemberDetailActivity", bundle);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }

                        }
                    }
                });

            }
        });
        mAdapter.setMsgStatusViewClickListener(new MsgListAdapter.OnMsgStatusViewClickListener<MyGroupMessage>() {
            @Override
            public void onStatusViewClick(final MyGroupMessage myMessage) {
                // A tap on a failed message's status icon resends it by its type: text, voice,
                // image or video. Each branch resets the creation time to now, marks it
                // SEND_GOING, redraws and saves it before repeating that type's send pipeline.
                if(StringUtils.isNotEmpty(myMessage.getMessagePattern())){
                    if(myMessage.getMessagePattern().equals(Constant.TEXT)) {
                        myMessage.setCreateTime(System.currentTimeMillis());
                        myMessage.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(myMessage);
                        LogUtil.Log("测试重发会话", myMessage.toString());
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        Map<String, Object> map = new HashMap<>();
                        map.put("chatGroupId", recevierId);
                        map.put("accountId", sendId);
                        map.put("msg", myMessage.toString());
                        map.put("ext", Constant.TEXT);
                        map.put("platform", "android");
                        map.put("uuid",myMessage.getUUID());
                        RetrofitUtil.getInstance().sendGroupMessage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                            @Override
                            public void onError(Throwable ex) {
                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intent = new Intent();
                                intent.setAction("updateGroup");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("messageGroup",myMessage);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                                LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                super.onError(ex);
                            }

                            @Override
                            public void onComplete() {

                            }


                            @Override
                            public void onNext(BaseResponse<JSONObject> o) {
                                if (o != null) {
                                    if (o.getData() != null) {
                                        JSONObject jsonObject = o.getData();
                                        if (jsonObject.containsKey("uuid")) {
                                            String uuid = jsonObject.getString("uuid");
                                            myMessage.setUuid(uuid);
                                        }
                                        if (jsonObject.containsKey("createTime")) {
                                            Long createTime = jsonObject.getLong("createTime");
                                            myMessage.setCreateTime(createTime);
                                        }
                                    }
                                }
                                myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                refreshConversation(myMessage);
                                refreshBackgroundConversation();
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intent = new Intent();
                                intent.setAction("updateGroup");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("messageGroup",myMessage);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                            }
                        });
                    }else if(myMessage.getMessagePattern().equals(Constant.VOICE)){
                        myMessage.setCreateTime(System.currentTimeMillis());
                        myMessage.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(myMessage);
                        LogUtil.Log("测试重发会话", myMessage.toString());
                        ChatDbUtils.getInstance().updateMessage(myMessage);

                        // Voice retries rely on the path being local again, which the send-failure
                        // handler restores.
                        File file = new File(myMessage.getMediaFilePath());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        LogUtil.Log("测试上传============", file.getName());
                        RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", multipartBody, new DisposableObserver<Response<ResponseBody>>() {
                            @Override
                            public void onNext(Response<ResponseBody> body) {
                                if (body != null) {
                                    if (body.body() != null) {
                                        try {
                                            JSONObject jsonObject = JSONObject.parseObject(body.body().string());
                                            if (!jsonObject.containsKey("url")) {
                                                onError(new IOException("no url"));
                                            }
                                            if (jsonObject.containsKey("url")) {
                                                final String imageUrl = jsonObject.getString("url");
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("chatGroupId", recevierId);
                                                map.put("accountId", sendId);
                                                map.put("ext", Constant.VOICE);
                                                map.put("fileName", file.getName());
                                                map.put("fileUrl", imageUrl);
                                                map.put("duration", myMessage.getDuration());
                                                map.put("platform", "android");
                                                map.put("uuid",myMessage.getUUID());
                                                myMessage.setMediaFilePath("http://files.example"+imageUrl);
                                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                                RetrofitUtil.getInstance().sendGroupMessage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                    @Override
                                                    public void onError(Throwable ex) {
                                                        myMessage.setMediaFilePath(file.getPath());
                                                        myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                        ChatDbUtils.getInstance().updateMessage(myMessage);
                                                        Intent intent = new Intent();
                                                        intent.setAction("updateGroup");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("messageGroup",myMessage);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                        LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                                        super.onError(ex);
                                                    }
                                                    @Override
                                                    public void onComplete() {
                                                    }
                                                    @Override
                                                    public void onNext(BaseResponse<JSONObject> o) {
                                                        if (o != null) {
                                                            if (o.getData() != null) {
                                                                JSONObject jsonObject = o.getData();
                                                                if (jsonObject.containsKey("uuid")) {
                                                                    String uuid = jsonObject.getString("uuid");
                                                                    myMessage.setUuid(uuid);
                                                                }
                                                                if (jsonObject.containsKey("createTime")) {
                                                                    Long createTime = jsonObject.getLong("createTime");
                                                                    myMessage.setCreateTime(createTime);
                                                                }
                                                            }
                                                        }
                                                        myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                        refreshConversation(myMessage);
                                                        refreshBackgroundConversation();
                                                        ChatDbUtils.getInstance().updateMessage(myMessage);
                                                        Intent intent = new Intent();
                                                        intent.setAction("updateGroup");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("messageGroup",myMessage);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                        LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                                                    }
                                                });

                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            onError(e);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intent = new Intent();
                                intent.setAction("updateGroup");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("messageGroup",myMessage);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }else if(myMessage.getMessagePattern().equals(Constant.IMAGE)){
                        myMessage.setCreateTime(System.currentTimeMillis());
                        myMessage.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(myMessage);
                        LogUtil.Log("测试重发会话", myMessage.toString());
                        ChatDbUtils.getInstance().updateMessage(myMessage);
                        // The local image is decoded only to measure its aspect ratio; when
                        // decoding fails, imageRatio is left out of the request.
                        final Bitmap bitmap =  BitmapFactory.decodeFile(myMessage.getMediaFilePath());
                        File file = new File(myMessage.getMediaFilePath());
                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        LogUtil.Log("测试上传============", file.getName());
                        RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", multipartBody, new DisposableObserver<Response<ResponseBody>>() {
                            @Override
                            public void onNext(Response<ResponseBody> body) {
                                if (body != null) {
                                    if (body.body() != null) {
                                        try {
                                            JSONObject jsonObject = JSONObject.parseObject(body.body().string());
                                            // Image uploads need both "url" and "thumbnail" in the
                                            // reply; with either one missing the message is marked
                                            // failed and nothing is sent.
                                            if (!(jsonObject.containsKey("url")&&jsonObject.containsKey("thumbnail"))) {
                                                onError(new IOException("no url"));
                                            }
                                            if (jsonObject.containsKey("url")&&jsonObject.containsKey("thumbnail")) {
                                                final String imageUrl = jsonObject.getString("url");
                                                final String thumbnail = jsonObject.getString("thumbnail");
                                                Map<String, Object> map = new HashMap<>();
                                                map.put("chatGroupId", recevierId);
                                                map.put("accountId", sendId);
                                                map.put("ext", Constant.IMAGE);
                                                map.put("fileName", file.getName());
                                                map.put("fileUrl", imageUrl);
                                                map.put("thumbnail", thumbnail);
                                                map.put("platform", "android");
                                                map.put("uuid",myMessage.getUUID());
                                                if (bitmap != null) {
                                                    // imageRatio is width over height rounded half-up to
                                                    // two decimals; e.g. 1080x1920 gives 0.5625, sent as
                                                    // 0.56.
                                                    map.put("imageRatio",new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                                }
                                                // The bitmap is recycled right after its ratio is
                                                // read, since only its size was needed.
                                                if (bitmap != null && !bitmap.isRecycled()) {
                                                    bitmap.recycle();
                                                }
                                                myMessage.setMediaFilePath("http://files.example"+imageUrl);
                                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                                RetrofitUtil.getInstance().sendGroupMessage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                    @Override
                                                    public void onError(Throwable ex) {
                                                        myMessage.setMediaFilePath(file.getPath());
                                                        myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                        ChatDbUtils.getInstance().updateMessage(myMessage);
                                                        Intent intent = new Intent();
                                                        intent.setAction("updateGroup");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("messageGroup",myMessage);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                        LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                                        super.onError(ex);
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                    }
                                                    @Override
                                                    public void onNext(BaseResponse<JSONObject> o) {
                                                        if (o != null) {
                                                            if (o.getData() != null) {
                                                                JSONObject jsonObject = o.getData();
                                                                if (jsonObject.containsKey("uuid")) {
                                                                    String uuid = jsonObject.getString("uuid");
                                                                    myMessage.setUuid(uuid);
                                                                }
                                                                if (jsonObject.containsKey("createTime")) {
                                                                    Long createTime = jsonObject.getLong("createTime");
                                                                    myMessage.setCreateTime(createTime);
                                                                }
                                                            }
                                                        }
                                                        myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                        refreshConversation(myMessage);
                                                        refreshBackgroundConversation();
                                                        ChatDbUtils.getInstance().updateMessage(myMessage);
                                                        Intent intent = new Intent();
                                                        intent.setAction("updateGroup");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("messageGroup",myMessage);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                        LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                                                    }
                                                });

                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            onError(e);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intent = new Intent();
                                intent.setAction("updateGroup");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("messageGroup",myMessage);
                                intent.putExtras(bundle);
                                sendBroadcast(intent);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }else if(myMessage.getMessagePattern().equals(Constant.VIDEO)){
                        // A video retry rebuilds the thumbnail: the first available frame of the
                        // local video is read, the retriever released, and the frame compressed to
                        // a JPEG file by compressImage.
                        final MediaMetadataRetriever mMediaMetadataRetriever = new MediaMetadataRetriever();
                        mMediaMetadataRetriever.setDataSource(myMessage.getMediaFilePath());
                        final Bitmap frame = mMediaMetadataRetriever.getFrameAtTime();
                        try {
                            mMediaMetadataRetriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        File file = compressImage(frame);
                        // 缩略图
                        myMessage.setThumbnail(file.getAbsolutePath());
                        myMessage.setCreateTime(System.currentTimeMillis());
                        myMessage.setMessageStatus(Constant.SEND_GOING);
                        mAdapter.updateMessage(myMessage);
                        LogUtil.Log("测试重发会话", myMessage.toString());
                        ChatDbUtils.getInstance().updateMessage(myMessage);

                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                        // The thumbnail upload runs first; only its returned url starts the nested
                        // upload of the video itself, and both urls then go into one message
                        // request.
                        RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", multipartBody, new DisposableObserver<Response<ResponseBody>>() {
                            @Override
                            public void onNext(Response<ResponseBody> body) {
                                if (body != null) {
                                    if (body.body() != null) {
                                        try {
                                            JSONObject jsonObject = JSONObject.parseObject(body.body().string());
                                            if (!jsonObject.containsKey("url")) {
                                                onError(new IOException("no url"));
                                            }
                                            if (jsonObject.containsKey("url")  ) {
                                                final String imageUrl = jsonObject.getString("url");
                                                final File file = new File(myMessage.getMediaFilePath());
                                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                                LogUtil.Log("测试上传============", file.getName());
                                                RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", multipartBody, new DisposableObserver<Response<ResponseBody>>() {
                                                    @Override
                                                    public void onNext(Response<ResponseBody> body) {
                                                        if (body != null) {
                                                            if (body.body() != null) {
                                                                try {
                                                                    JSONObject jsonObject = JSONObject.parseObject(body.body().string());
                                                                    if (!jsonObject.containsKey("url")) {
                                                                        onError(new IOException("no url"));
                                                                    }
                                                                    if (jsonObject.containsKey("url")) {
                                                                        final String videoUrl = jsonObject.getString("url");
                                                                        Map<String, Object> map = new HashMap<>();
                                                                        map.put("chatGroupId", recevierId);
                                                                        map.put("accountId", sendId);
                                                                        map.put("ext", Constant.VIDEO);
                                                                        map.put("fileName", file.getName());
                                                                        map.put("fileUrl", videoUrl);
                                                                        // The message stores its duration in seconds (see
                                                                        // the video result path), so it is multiplied back
                                                                        // to milliseconds; e.g. a 12345 ms clip stored as 12
                                                                        // is sent as 12000.
                                                                        map.put("duration",  myMessage.getDuration() * 1000);
                                                                        map.put("platform", "android");
                                                                        map.put("uuid",myMessage.getUUID());
                                                                        map.put("thumbnail", imageUrl);
                                                                        map.put("imageRatio",new BigDecimal((float) frame.getWidth() / frame.getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                                                        if (frame != null && !frame.isRecycled()) {
                                                                            frame.recycle();
                                                                        }
                                                                        myMessage.setThumbnail("http://files.example"+imageUrl);
                                                                        myMessage.setMediaFilePath("http://files.example"+videoUrl);
                                                                        RetrofitUtil.getInstance().sendGroupMessage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                                            @Override
                                                                            public void onError(Throwable ex) {
                                                                                myMessage.setMediaFilePath(file.getPath());
                                                                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                                                                Intent intent = new Intent();
                                                                                intent.setAction("updateGroup");
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putParcelable("messageGroup",myMessage);
                                                                                intent.putExtras(bundle);
                                                                                sendBroadcast(intent);
                                                                                LogUtil.Log("适配器测试发送失败"+myMessage.getCreateTime());
                                                                                super.onError(ex);
                                                                            }
                                                                            @Override
                                                                            public void onComplete() {
                                                                            }
                                                                            @Override
                                                                            public void onNext(BaseResponse<JSONObject> o) {
                                                                                if (o != null) {
                                                                                    if (o.getData() != null) {
                                                                                        JSONObject jsonObject = o.getData();
                                                                                        if (jsonObject.containsKey("uuid")) {
                                                                                            String uuid = jsonObject.getString("uuid");
                                                                                            myMessage.setUuid(uuid);
                                                                                        }
                                                                                        if (jsonObject.containsKey("createTime")) {
                                                                                            Long createTime = jsonObject.getLong("createTime");
                                                                                            myMessage.setCreateTime(createTime);
                                                                                        }
                                                                                    }
                                                                                }
                                                                                myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                                                refreshConversation(myMessage);
                                                                                refreshBackgroundConversation();
                                                                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                                                                Intent intent = new Intent();
                                                                                intent.setAction("updateGroup");
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putParcelable("messageGroup",myMessage);
                                                                                intent.putExtras(bundle);
                                                                                sendBroadcast(intent);
                                                                                LogUtil.Log("适配器测试发送成功"+myMessage.getCreateTime());
                                                                            }
                                                                        });

                                                                    }
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                    onError(e);
                                                                }
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(Throwable ex) {
                                                        // When the video upload fails, the thumbnail has
                                                        // already been uploaded, so its remote address is
                                                        // kept while the row is marked failed.
                                                        myMessage.setThumbnail("http://files.example"+imageUrl);
                                                        myMessage.setMessageStatus(Constant.SEND_FAILED);
                                                        ChatDbUtils.getInstance().updateMessage(myMessage);
                                                        Intent intent = new Intent();
                                                        intent.setAction("updateGroup");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putParcelable("messageGroup",myMessage);
                                                        intent.putExtras(bundle);
                                                        sendBroadcast(intent);
                                                    }

                                                    @Override
                                                    public void onComplete() {

                                                    }
                                                });
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            onError(e);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable ex) {
                                myMessage.setMessageStatus(Constant.SEND_FAILED);
                                ChatDbUtils.getInstance().updateMessage(myMessage);
                                Intent intent = new Intent();
                                intent.setAction("updateGroup");
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("messageGroup",myMessage);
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

        // mData is added as the adapter's initial contents before the adapter is attached to the
        // list.
        mAdapter.addToEndChronologically(mData);
        binding.chatView.getPtrLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh loads the next older page only while page < totalPage - 1; e.g.
                // with totalPage 3, refreshes load pages 1 and 2, and later ones just stop the
                // spinner.
                if (page < totalPage - 1) {
                    loadNextPage();
                } else {
                    binding.chatView.getPtrLayout().finishRefresh();
                }
            }
        });
        binding.chatView.setAdapter(mAdapter);
        LogUtil.a("滑动到底部4");

    }

    /**
     * Register proximity sensor listener to listen the phone state to set status of voice play by
     * earphone or speaker.
     */
    private void registerProximitySensorListener() {
        // The wake lock is created up front, and the sensor listener uses normal delay. Any
        // exception is printed and the screen carries on without proximity switching.
        try {
            // Create a wakelock.
            mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "MessageGroupListActivity");
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            mSensorManager.registerListener(this,
                    mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HeadsetDetectReceiver mReceiver;
    private UpdateMessageReceiver updateMessageReceiver;
    /**
     * Handles touches on the chat view: a press marks the list as touched, stops auto-scrolling,
     * closes the input menu and hides the keyboard; a drag collapses the event header; a release
     * performs the click. Returning false leaves the event to the child views.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtil.a("触发触摸事件");
                isTouch = true;
                binding.msgList.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                ChatInputView chatInputView = binding.chatView.getChatInputView();
                if(chatInputView.getMenuState()==View.VISIBLE){
                    chatInputView.dismissMenuLayout();
                }
                try {
                    View v2 = getCurrentFocus();
                    if (mImm != null && v2 != null) {
                        mImm.hideSoftInputFromWindow(v2.getWindowToken(), 0);
                        // After hiding the keyboard the window is kept in resize mode, so the next
                        // keyboard opening again shrinks the layout and triggers the
                        // header-collapse check.
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        v.clearFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(eventId>0) {
                    binding.eventDetailSpread.setVisibility(View.GONE);
                    binding.eventDetailShrink.setVisibility(View.VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
        }
        return false;
    }

    /**
     * 滚动到最底部
     */
    private void scrollToBottom() {
        // The 200 ms delay lets pending layout finish first. Position zero is where addToStart
        // puts the newest message, so offset zero shows it; the cast requires the list to use a
        // LinearLayoutManager.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = binding.chatView.getMessageListView().getLayoutManager();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }, 200);
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param n   要跳转的位置
     */
    private void moveToPosition( int n) {
        // Three cases against the visible range. At or above the first visible row,
        // scrollToPosition is enough. Inside the range, the row's top offset is scrolled away;
        // e.g. first 3, last 8, n 5 uses child 2. Below the range, scrollToPosition brings it in
        // at the bottom and move asks RecyclerViewListener to align it.
        int firstItem = ((LinearLayoutManager) (binding.chatView.getMessageListView().getLayoutManager())).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) (binding.chatView.getMessageListView().getLayoutManager())).findLastVisibleItemPosition();
        if (n <= firstItem ){
            binding.msgList.scrollToPosition(n);
        }else if ( n <= lastItem ){
            int top = binding.msgList.getChildAt( n - firstItem).getTop();
            binding.msgList.scrollBy(0, top);
        }else{
            binding.msgList.scrollToPosition(n);
            move = true;
        }
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param n   要跳转的位置
     */
    private void smoothMoveToPosition( int n) {
        // Same three cases as moveToPosition with animated scrolling; in the last case the
        // corrective step runs when scrolling stops or on the next onScrolled call.
        int firstItem = ((LinearLayoutManager) (binding.chatView.getMessageListView().getLayoutManager())).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) (binding.chatView.getMessageListView().getLayoutManager())).findLastVisibleItemPosition();
        if (n <= firstItem ){
            binding.msgList.smoothScrollToPosition(n);
        }else if ( n <= lastItem ){
            int top = binding.msgList.getChildAt( n - firstItem).getTop();
            binding.msgList.smoothScrollBy(0, top);
        }else{
            binding.msgList.smoothScrollToPosition(n);
            move = true;
        }
    }


    /**
     * Finishes scrolls begun by moveToPosition and smoothMoveToPosition by lifting row mIndex to
     * the top, using its child index relative to the first visible row.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//RecyclerView滑动完成
                // When scrolling stops, the target's offset from the first visible row gives its
                // child index; e.g. mIndex 12 and first visible 9 give child 3, whose top is
                // scrolled away. Out-of-range values do nothing.
                int n = mIndex - ((LinearLayoutManager) (binding.chatView.getMessageListView().getLayoutManager())).findFirstVisibleItemPosition();
                if (0 <= n && n < binding.msgList.getChildCount()) {//判断要滑动的位置
                    int top = binding.msgList.getChildAt(n).getTop();
                    binding.msgList.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // move is cleared before the correction, so the immediate scrollBy, which calls
            // onScrolled again, does not repeat it.
            if (move) {
                move = false;
                int n = mIndex - ((LinearLayoutManager) (binding.chatView.getMessageListView().getLayoutManager())).findFirstVisibleItemPosition();
                if (0 <= n && n < binding.msgList.getChildCount()) {//判断要滑动的位置
                    int top = binding.msgList.getChildAt(n).getTop();
                    binding.msgList.scrollBy(0, top);
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Routing is left alone when Bluetooth A2DP audio or a wired headset is active. During
        // playback, a reading at the maximum range selects the speaker route and turns the screen
        // back on; a nearer reading selects the earpiece route, restarts the voice and blanks the
        // screen. When nothing plays, a held wake lock is released.
        AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            if (audiomanager.isBluetoothA2dpOn() || audiomanager.isWiredHeadsetOn()) {
                return;
            }
            if (mAdapter.getMediaPlayer().isPlaying()) {
                // Sensor will get Maximum Range when phone is far from user.
                if (event.values[0] >= mSensor.getMaximumRange()) {
                    mAdapter.setAudioPlayByEarPhone(0);
                    setScreenOn();
                } else {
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

    /**
     * Turn on screen when voice play ends or proximity sensor is far away with user.
     */
    private void setScreenOn() {
        // Turning off reference counting makes one release free the lock however many times it was
        // acquired; the null lets setScreenOff build a fresh one next time.
        if (mWakeLock != null) {
            mWakeLock.setReferenceCounted(false);
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Turn off screen when using proximity sensor
     */
    private void setScreenOff() {
        // The lock may have been released and nulled earlier, so it is recreated if needed; the
        // isHeld check stops repeated near readings from acquiring it twice.
        if (mWakeLock == null) {
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "MessageGroupListActivity");
        }
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    /**
     * ACTION_HEADSET_PLUG is a sticky broadcast, so the current plug state is delivered right
     * after registration as well as on each change; the "state" extra, 1 for plugged and 0 for
     * unplugged, goes straight to the adapter.
     */
    private class HeadsetDetectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    mAdapter.setAudioPlayByEarPhone(state);
                }
            }
        }
    }

    /**
     * Loads the first history page after a 100 ms delay. Each row is inserted at index 0 of a new
     * list, reversing the query's order, and the user's own rows get the current avatar before
     * they reach the adapter. Nothing runs, not even stopping the spinner, when recevierId is
     * missing or not positive.
     */
    private void getMessages() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(recevierId!=null&&recevierId>0) {
                    List<MyGroupMessage> list = ChatDbUtils.getInstance().queryGroupMessageLists(recevierId, 0);
                    page = 0;
                    if (CollectionUtils.isNotEmpty(list)) {
                        List<MyGroupMessage> messages = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            LogUtil.Log("数据库分页时间====", list.get(i).getCreateTime() + "===" + list.get(i).getMsg());
                            if(list.get(i).getSender()== Constant.userVO.getAccountId()){
                                list.get(i).setAvatar(Constant.userVO.getAvatar());
                            }
                            messages.add(0, list.get(i));
                        }
                        mAdapter.addToEndChronologically(messages);
                    }
                    binding.chatView.getPtrLayout().finishRefresh();
                    LogUtil.a("滑动到底部5");
                    scrollToBottom();
                }

            }
        }, 100);
    }

    /***
     * 加载下一页数据
     */
    private void loadNextPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(recevierId!=null&&recevierId>0) {
                    // page is incremented before the query and stays incremented even when the
                    // page comes back empty, so the next refresh asks for the following page.
                    List<MyGroupMessage> list = ChatDbUtils.getInstance().queryGroupMessageLists(recevierId, ++page);
                    if (CollectionUtils.isNotEmpty(list)) {
                        List<MyGroupMessage> msgList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            LogUtil.Log("数据库分页时间====", list.get(i).getCreateTime() + "===" + list.get(i).getMsg());
                            if(list.get(i).getSender()== Constant.userVO.getAccountId()){
                                list.get(i).setAvatar(Constant.userVO.getAvatar());
                            }
                            msgList.add(0, list.get(i));
                        }
                        mAdapter.addToEndChronologically(msgList);
                    }
                    binding.chatView.getPtrLayout().finishRefresh();
                }
            }
        }, 100);
    }

    /**
     * Only successful results are handled: 101 is an image from the picker and 102 a video from
     * the gallery or camera. Cancelled results do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                List<BaseMedia> medias = Boxing.getResult(data);
                // Only the first picked media item is sent; the picker is in single-image mode.
                if (CollectionUtils.isNotEmpty(medias)) {
                    final MyGroupMessage groupMessage = new MyGroupMessage();
                    groupMessage.setUuid(UUID.randomUUID().toString());
                    groupMessage.setAvatar(Constant.userVO.getAvatar());
                    groupMessage.setNickname(Constant.userVO.getNickname());
                    groupMessage.setSender(sendId);
                    groupMessage.setChatGroupId(recevierId);
                    groupMessage.setMessageUserType(1);
                    groupMessage.setMessagePattern(Constant.IMAGE);
                    groupMessage.setMessageStatus(Constant.SEND_GOING);
                    groupMessage.setMediaFilePath(medias.get(0).getPath());
                    groupMessage.setCreateTime(System.currentTimeMillis());

                    mAdapter.addToStart(groupMessage, true);
                    ChatDbUtils.getInstance().insertMessage(groupMessage);
                    refreshConversation(groupMessage);
                    // The local file is decoded just to measure the aspect ratio sent as
                    // imageRatio; e.g. 800x600 gives 1.33.
                    final Bitmap bitmap =  BitmapFactory.decodeFile(medias.get(0).getPath());
                    File file = new File(medias.get(0).getPath());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    LogUtil.Log("测试上传============", file.getName());
                    RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", multipartBody, new DisposableObserver<Response<ResponseBody>>() {
                        @Override
                        public void onNext(Response<ResponseBody> body) {
                            if (body != null) {
                                if (body.body() != null) {
                                    try {
                                        JSONObject jsonObject = JSONObject.parseObject(body.body().string());
                                        // The upload reply must contain both "url" and
                                        // "thumbnail"; otherwise the message is marked failed and
                                        // nothing is sent.
                                        if (!(jsonObject.containsKey("url")&&jsonObject.containsKey("thumbnail"))) {
                                            onError(new IOException("no url"));
                                        }
                                        if (jsonObject.containsKey("url")&&jsonObject.containsKey("thumbnail")) {
                                            final String imageUrl = jsonObject.getString("url");
                                            final String thumbnail = jsonObject.getString("thumbnail");
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("chatGroupId", recevierId);
                                            map.put("accountId", sendId);
                                            map.put("ext", Constant.IMAGE);
                                            map.put("fileName", file.getName());
                                            map.put("fileUrl", imageUrl);
                                            map.put("thumbnail", thumbnail);
                                            map.put("platform", "android");
                                            map.put("uuid",groupMessage.getUUID());
                                            map.put("imageRatio",new BigDecimal((float) bitmap.getWidth() / bitmap.getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                            // The path switches to the remote file before the
                                            // request, and onError restores the local path so a
                                            // retry can upload the file again.
                                            groupMessage.setMediaFilePath("http://files.example"+imageUrl);
                                            RetrofitUtil.getInstance().sendGroupMessage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                @Override
                                                public void onError(Throwable ex) {
                                                    groupMessage.setMediaFilePath(file.getPath());
                                                    groupMessage.setMessageStatus(Constant.SEND_FAILED);
                                                    ChatDbUtils.getInstance().updateMessage(groupMessage);
                                                    Intent intent = new Intent();
                                                    intent.setAction("updateGroup");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("messageGroup",groupMessage);
                                                    intent.putExtras(bundle);
                                                    sendBroadcast(intent);
                                                    LogUtil.Log("适配器测试发送失败"+groupMessage.getCreateTime());
                                                    super.onError(ex);
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                                @Override
                                                public void onNext(BaseResponse<JSONObject> o) {
                                                    if (o != null) {
                                                        if (o.getData() != null) {
                                                            JSONObject jsonObject = o.getData();
                                                            if (jsonObject.containsKey("uuid")) {
                                                                String uuid = jsonObject.getString("uuid");
                                                                groupMessage.setUuid(uuid);
                                                            }
                                                            if (jsonObject.containsKey("createTime")) {
                                                                Long createTime = jsonObject.getLong("createTime");
                                                                groupMessage.setCreateTime(createTime);
                                                            }
                                                        }
                                                    }
                                                    groupMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                    refreshConversation(groupMessage);
                                                    refreshBackgroundConversation();
                                                    ChatDbUtils.getInstance().updateMessage(groupMessage);
                                                    Intent intent = new Intent();
                                                    intent.setAction("updateGroup");
                                                    Bundle bundle = new Bundle();
                                                    bundle.putParcelable("messageGroup",groupMessage);
                                                    intent.putExtras(bundle);
                                                    sendBroadcast(intent);
                                                    LogUtil.Log("适配器测试发送成功"+groupMessage.getCreateTime());
                                                }
                                            });

                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onError(e);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex) {
                            groupMessage.setMessageStatus(Constant.SEND_FAILED);
                            ChatDbUtils.getInstance().updateMessage(groupMessage);
                            Intent intent = new Intent();
                            intent.setAction("updateGroup");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("messageGroup",groupMessage);
                            intent.putExtras(bundle);
                            sendBroadcast(intent);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }
            } else if (requestCode == 102) {//视频
                // The content Uri is resolved to a file path, because MediaMetadataRetriever and
                // the later upload need a plain path.
                Uri videoUri = data.getData();
                final String videoPath = UriUtil.getPath(MessageGroupListActivity.this, videoUri);
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(videoPath);
                final String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                final MyGroupMessage groupMessage = new MyGroupMessage();
                groupMessage.setUuid(UUID.randomUUID().toString());
                groupMessage.setAvatar(Constant.userVO.getAvatar());
                groupMessage.setNickname(Constant.userVO.getNickname());
                groupMessage.setSender(sendId);
                groupMessage.setChatGroupId(recevierId);
                groupMessage.setMessageUserType(1);
                groupMessage.setMessagePattern(Constant.VIDEO);
                groupMessage.setMessageStatus(Constant.SEND_GOING);
                groupMessage.setMediaFilePath(videoPath);
                // The metadata duration is a millisecond string and is stored divided by 1000;
                // e.g. "12345" becomes 12 seconds, while the request below sends the original
                // string.
                groupMessage.setDuration(Long.valueOf(duration) / 1000);
                groupMessage.setCreateTime(System.currentTimeMillis());
               // The first available frame becomes the thumbnail. It is compressed to a JPEG file
               // that the list shows at once, before any upload.
               final Bitmap frame = mediaMetadataRetriever.getFrameAtTime();
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                File file = compressImage(frame);
                // 缩略图
                groupMessage.setThumbnail(file.getAbsolutePath());
                mAdapter.addToStart(groupMessage, true);
                ChatDbUtils.getInstance().insertMessage(groupMessage);
                refreshConversation(groupMessage);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                // The thumbnail is uploaded first, then the video in a nested upload; the message
                // request is sent only after both have returned urls.
                RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", multipartBody, new DisposableObserver<Response<ResponseBody>>() {
                    @Override
                    public void onNext(Response<ResponseBody> body) {
                        if (body != null) {
                            if (body.body() != null) {
                                try {
                                    JSONObject jsonObject = JSONObject.parseObject(body.body().string());
                                    if (!jsonObject.containsKey("url")) {
                                        onError(new IOException("no url"));
                                    }
                                    if (jsonObject.containsKey("url")  ) {
                                        final String imageUrl = jsonObject.getString("url");
                                        final File file = new File(videoPath);
                                        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                                        LogUtil.Log("测试上传============", file.getName());
                                        RetrofitUtil.getInstance().fileUpLoad("http://files.example/pcUploadFile", multipartBody, new DisposableObserver<Response<ResponseBody>>() {
                                            @Override
                                            public void onNext(Response<ResponseBody> body) {
                                                if (body != null) {
                                                    if (body.body() != null) {
                                                        try {
                                                            JSONObject jsonObject = JSONObject.parseObject(body.body().string());
                                                            if (!jsonObject.containsKey("url")) {
                                                                onError(new IOException("no url"));
                                                            }
                                                            if (jsonObject.containsKey("url")) {
                                                                final String videoUrl = jsonObject.getString("url");
                                                                Map<String, Object> map = new HashMap<>();
                                                                map.put("chatGroupId", recevierId);
                                                                map.put("accountId", sendId);
                                                                map.put("ext", Constant.VIDEO);
                                                                map.put("fileName", file.getName());
                                                                map.put("fileUrl", videoUrl);
                                                                map.put("duration", duration);
                                                                map.put("platform", "android");
                                                                map.put("uuid",groupMessage.getUUID());
                                                                map.put("thumbnail", imageUrl);
                                                                // imageRatio comes from the thumbnail frame, width
                                                                // over height to two decimals; the frame is recycled
                                                                // right after.
                                                                map.put("imageRatio",new BigDecimal((float) frame.getWidth() / frame.getHeight()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());
                                                                if (frame != null && !frame.isRecycled()) {
                                                                    frame.recycle();
                                                                }
                                                                groupMessage.setThumbnail("http://files.example"+imageUrl);
                                                                groupMessage.setMediaFilePath("http://files.example"+videoUrl);
                                                                RetrofitUtil.getInstance().sendGroupMessage(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                                                    @Override
                                                                    public void onError(Throwable ex) {
                                                                        groupMessage.setMediaFilePath(file.getPath());
                                                                        groupMessage.setMessageStatus(Constant.SEND_FAILED);
                                                                        ChatDbUtils.getInstance().updateMessage(groupMessage);
                                                                        Intent intent = new Intent();
                                                                        intent.setAction("updateGroup");
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putParcelable("messageGroup",groupMessage);
                                                                        intent.putExtras(bundle);
                                                                        sendBroadcast(intent);
                                                                        LogUtil.Log("适配器测试发送失败"+groupMessage.getCreateTime());
                                                                        super.onError(ex);
                                                                    }
                                                                    @Override
                                                                    public void onComplete() {
                                                                    }
                                                                    @Override
                                                                    public void onNext(BaseResponse<JSONObject> o) {
                                                                        if (o != null) {
                                                                            if (o.getData() != null) {
                                                                                JSONObject jsonObject = o.getData();
                                                                                if (jsonObject.containsKey("uuid")) {
                                                                                    String uuid = jsonObject.getString("uuid");
                                                                                    groupMessage.setUuid(uuid);
                                                                                }
                                                                                if (jsonObject.containsKey("createTime")) {
                                                                                    Long createTime = jsonObject.getLong("createTime");
                                                                                    groupMessage.setCreateTime(createTime);
                                                                                }
                                                                            }
                                                                        }
                                                                        groupMessage.setMessageStatus(Constant.SEND_SUCCEED);
                                                                        refreshConversation(groupMessage);
                                                                        refreshBackgroundConversation();

                                                                        ChatDbUtils.getInstance().updateMessage(groupMessage);
                                                                        Intent intent = new Intent();
                                                                        intent.setAction("updateGroup");
                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putParcelable("messageGroup",groupMessage);
                                                                        intent.putExtras(bundle);
                                                                        sendBroadcast(intent);
                                                                        LogUtil.Log("适配器测试发送成功"+groupMessage.getCreateTime());
                                                                    }
                                                                });

                                                            }
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                            onError(e);
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable ex) {
                                                // A video upload failure keeps the thumbnail's
                                                // remote address, since that upload already
                                                // succeeded.
                                                groupMessage.setThumbnail("http://files.example"+imageUrl);
                                                groupMessage.setMessageStatus(Constant.SEND_FAILED);
                                                ChatDbUtils.getInstance().updateMessage(groupMessage);
                                                Intent intent = new Intent();
                                                intent.setAction("updateGroup");
                                                Bundle bundle = new Bundle();
                                                bundle.putParcelable("messageGroup",groupMessage);
                                                intent.putExtras(bundle);
                                                sendBroadcast(intent);
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    onError(e);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        groupMessage.setMessageStatus(Constant.SEND_FAILED);
                        ChatDbUtils.getInstance().updateMessage(groupMessage);
                        Intent intent = new Intent();
                        intent.setAction("updateGroup");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("messageGroup",groupMessage);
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

    /**
     * 质量压缩
     * @param image
     * @return
     */
    public static File compressImage(Bitmap image) {
        // Compression starts at quality 100 and drops by 10 while the output is over 500 KB,
        // measured with integer division by 1024. For example, 1400 KB at 100, 620 KB at 90 and
        // 450 KB at 80 stop at quality 80.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while ( baos.toByteArray().length / 1024>500) {  //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            int length = baos.toByteArray().length;
        }
        // The file name is the current time to the second, in the root of external storage.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = format.format(date);
        File file = new File(Environment.getExternalStorageDirectory(), filename+".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fos.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
                file.delete();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return file;
    }


    /**
     * Receives the "updateGroup" broadcasts sent by this screen's send callbacks and passes the
     * parceled message to the adapter to redraw that row.
     */
    private class UpdateMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("updateGroup")) {
                // Broadcasts without extras are ignored; the message travels as a Parcelable under
                // "messageGroup".
                if (intent.getExtras() != null) {
                    MyGroupMessage  message = intent.getExtras().getParcelable("messageGroup");
                    mAdapter.updateMessage(message);
                }
            }
        }
    }


    // 消息更新广播只在本应用内收发：收发双方都须持有本应用的签名权限
    @Override
    public void sendBroadcast(Intent intent) {
        // Each sendBroadcast(Intent) call in this activity, including all the send and retry
        // callbacks, comes through here and gets the permission added.
        super.sendBroadcast(intent, Constant.PERMISSION_CHAT_UPDATE);
    }

    @Override
    protected void onDestroy() {
        // Undoes what setup registered: both receivers, the sensor listener, the RxBus
        // subscription and the bottom-pinning layout listener.
        super.onDestroy();

        unregisterReceiver(mReceiver);
        unregisterReceiver(updateMessageReceiver);
        // 注销传感器事件
        mSensorManager.unregisterListener(this);

        if (!rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        binding.msgList.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
    }


    /**
     * Reads the group from the intent, starts the event lookup, marks the session as read and
     * computes the sender id and page count.
     */
    @Override
    public void initParam() {
        if(getIntent().getBundleExtra("bundle")!=null) {
            bundle = getIntent().getBundleExtra("bundle");
            friend = bundle.getParcelable("friend");
            if (friend != null) {
                recevierId = friend.getFriendId();
                Map<String, Object> map = new HashMap<>();
                map.put("chatGroupId", recevierId);
                // The lookup runs asynchronously: when it returns, eventId decides whether the
                // event header is shown and loadData fills the LiveData that the header observers
                // use. The project id is kept for the title icon.
                RetrofitUtil.getInstance().describeEventIdByChatGroupId(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onNext(BaseResponse<JSONObject> o) {
                        if (o != null) {
                            if (o.getData() != null) {
                                JSONObject jsonObject = o.getData();
                                if(jsonObject.containsKey("eventId")){
                                    eventId = jsonObject.getLongValue("eventId");
                                    viewModel.loadData(eventId);
                                    if(eventId>0) {
                                        LogUtil.a("隐藏界面1");
                                        binding.eventDetailSpread.setVisibility(View.VISIBLE);
                                    }else{
                                        LogUtil.a("隐藏界面2");
                                        binding.eventDetailSpread.setVisibility(View.GONE);
                                        binding.eventDetailShrink.setVisibility(View.GONE);
                                    }
                                }else{
                                    LogUtil.a("隐藏界面3");
                                    binding.eventDetailSpread.setVisibility(View.GONE);
                                    binding.eventDetailShrink.setVisibility(View.GONE);
                                }
                                if(jsonObject.containsKey("projectId")){
                                    projectId = jsonObject.getLongValue("projectId");
                                }
                            }
                        }
                    }
                });
                friendNickname = friend.getNickname();
                friendAvatar = friend.getAvatar();
                // Opening the chat clears the unread flag and count of the existing session row,
                // then posts RxBus events so the conversation list and the unread badge refresh.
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

        // sendId stays null unless a user is logged in with an account id above zero; the message
        // queries and page count below need both ids.
        if(Constant.userVO!=null&&Constant.userVO.getAccountId()>0){
            sendId = Constant.userVO.getAccountId();
        }
        if(recevierId!=null&&recevierId>0&&sendId!=null&&sendId>0){
            List<MyGroupMessage> list = ChatDbUtils.getInstance().queryGroupMessageLists(recevierId);
            if(CollectionUtils.isNotEmpty(list)){
                // Assumes ten rows per page: 0 rows leave totalPage at 0, 10 rows give 1, and 11
                // rows give 2.
                totalPage = (list.size() + 10 - 1) / 10;
            }
        }
    }

    /**
     * Keeps the conversation list current. An existing session row gets the message's time and the
     * group's name and avatar, and a refresh event is posted. Otherwise a type-2 row is inserted
     * locally and created on the server, and the reply is ignored.
     */
    private void refreshConversation(MyGroupMessage groupMessage) {
        SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(sendId, recevierId);
        if (sessionEntity != null) {
            sessionEntity.setCreateTime(groupMessage.getCreateTime());
            sessionEntity.setName(friendNickname);
            sessionEntity.setAvatar(friendAvatar);
            ChatDbUtils.getInstance().updateSession(sessionEntity);
            RxBusUtil.getDefault().post("refreshMessageList");

        } else {
            SessionEntity sessionEntity1 = new SessionEntity();
            sessionEntity1.setSender(Constant.userVO.getAccountId());
            sessionEntity1.setReceiver(recevierId);
            sessionEntity1.setType(2L);
            sessionEntity1.setCreateTime(groupMessage.getCreateTime());
            sessionEntity1.setName(friendNickname);
            sessionEntity1.setAvatar(friendAvatar);
            ChatDbUtils.getInstance().insertSession(sessionEntity1);
            Map<String, Object> map = new HashMap<>();
            map.put("receiver", recevierId);
            map.put("sender", Constant.userVO.getAccountId());
            map.put("type", 2);
            RetrofitUtil.getInstance().createSession(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                @Override
                public void onError(Throwable ex) {
                    super.onError(ex);
                }

                @Override
                public void onComplete() {

                }


                @Override
                public void onNext(BaseResponse<JSONObject> o) {

                }
            });
        }
    }

    /**
     * Binds member avatars into the event header's strip using the item_programme_head layout.
     */
    public class PersonQuickAdapters extends BaseQuickAdapter<PersonEntity, BaseViewHolder> {
        PersonQuickAdapters() {
            super(R.layout.item_programme_head);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonEntity item) {
            // The flag is cleared on the first bind, whichever item it is, so the first avatar is
            // enlarged only if index 0 is bound first; e.g. 40 px becomes 48 px.
            if (isChange) {
                if (getData().indexOf(item) == 0) {
                    ImageView view = helper.getView(R.id.productIv);
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = (int) (layoutParams.width * 1.2);
                    layoutParams.height = (int) (layoutParams.height * 1.2);
                    view.setLayoutParams(layoutParams);
                }
                isChange = false;
            }
            ImageLoaderUtils.loadCirlceImage(getApplication(), helper.getView(R.id.productIv), item.getAvater());
        }


    }


    /**
     * Toggles a popup centred above the anchor. For example, an anchor at (100, 800) that is 200
     * px wide, with a 120x60 popup, shows it at (140, 740). A second call while showing dismisses
     * it.
     */
    private void showMore(View anchorView,final MyGroupMessage message) {
        if (mMorePopupWindow == null) {
            View contentView = ((LayoutInflater) getApplication()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.layout_message_pop, null, false);

            mMorePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that setOutsideTouchable can dismiss the popup when
            // the user taps outside it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mShowMorePopupWindowWidth = contentView.getMeasuredWidth();
            mShowMorePopupWindowHeight = contentView.getMeasuredHeight();

            mMorePopupWindow.getContentView();
        }
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            mMorePopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                    location[0] + anchorView.getWidth() / 2 - mShowMorePopupWindowWidth / 2,
                    location[1] - mShowMorePopupWindowHeight);
        }
    }


    private void refreshBackgroundConversation() {
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event goes straight to the window's views, and onTouchEvent runs only when none of
        // them consumes it. Unlike the default implementation, this does not call
        // onUserInteraction.
        if (getWindow().superDispatchTouchEvent(ev)) {//调用window的superDispatchTouchEvent方法。
            return true;
        }
        return onTouchEvent(ev);
    }



    /**
     * Shows the submit button only to the event's executor and checks again on click: the executor
     * opens the submission page with project and event ids, and anyone else gets a no-permission
     * toast.
     */
    private void gotoPublishDynamic(final MineEventEntity eventEntity) {

        if(isExecutorUser(eventEntity)){
            binding.markState.setVisibility(View.VISIBLE);
        }else{
            binding.markState.setVisibility(View.GONE);
        }
        binding.markState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExecutorUser(eventEntity)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("projectId", eventEntity.getProjectId());
                    bundle.putLong("eventId", eventId);
                    bundle.putBoolean("isForward", true);
                    startActivity("/app/EventProjectActivity", bundle);
                } else {
                    viewModel.showToast("抱歉，您暂无权限");
                }
            }
        });
    }

    /**
     * Null-safe: a null event, or an executor id different from the logged-in user's id, gives
     * false.
     */
    public boolean isExecutorUser(MineEventEntity newEventEntity) {
        //负责人判断
        if (newEventEntity != null && newEventEntity.getExecutorUserId() == Constant.userVO.getUserId())
            return true;
        return false;
    }

    /**
     * Grants editing when the user created the event or is the project's owner or administrator;
     * the event must be non-null because isCreateBy reads it without a check.
     */
    public boolean isCreateDyOrisOwnerOrisAdministrators(MineEventEntity recordsBean) {
        return isCreateBy(recordsBean) || isOwner() || isAdministrators();
    }

    private boolean isCreateBy(MineEventEntity recordsBean) {
        return recordsBean.getCreateBy() == Constant.userVO.getUserId();
    }

    /**
     * Needs the view model's project detail to be loaded; the role string must be exactly "owner".
     */
    public boolean isOwner() {
        return viewModel.projectDetailEntity != null && viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("owner");
    }

    /**
     * Same rule as isOwner, for the exact role string "administrators".
     */
    public boolean isAdministrators() {
        return viewModel.projectDetailEntity != null && viewModel.projectDetailEntity.getProjectMemberTypeOfCurrentUser().equals("administrators");
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_groupmessage_list;
    }

    @Override
    public int initVariableId() {
        // The view model is bound to the layout's viewModel variable, which the base class uses
        // for data binding.
        return BR.viewModel;
    }
}
