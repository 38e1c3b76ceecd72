/*
 * Runs the app-wide setup for a chat client: it wires global services and tracks activities, and
 * it keeps offline chat history in sync with the server. A one-minute timer posts to a main-thread
 * handler that starts the offline pull through ChatDbUtils. This class's own pull methods log in
 * to the chat service, page through friend and group messages, store each one, post it on RxBus
 * and raise unread counts. The hasInitFriend and hasInitGroup flags gate initSessionList, which
 * re-sends the UDP login and loads or refreshes the session list. A failed chat login schedules
 * one retry of both pulls five seconds later.
 */
package com.zenredex.shulianyixia.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenredex.shulianyixia.entities.MyGroupMessage;
import com.zenredex.shulianyixia.entities.MyMessage;
import com.zenredex.shulianyixia.entities.ReceiverMessageEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.services.InitializeService;
import com.zenredex.shulianyixia.utils.AppManager;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.DeviceUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.NetworkUtils;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.utils.TestActivityManager;
import com.zenredex.shulianyixia.utils.TimeUtils;
import com.zenredex.shulianyixia.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import net.openmob.mobileimsdk.android.conf.ConfigEntity;
import net.openmob.mobileimsdk.android.core.LocalUDPDataSender;

import org.apache.commons.collections.CollectionUtils;

/**
 * Shared state lives in static fields (context, api, instance) and in instance flags, so
 * everything below assumes that onCreate has already run.
 */
public class AppApplication extends MultiDexApplication {
    /**
     * Holds the application context, set in onCreate before any other setup. Code that runs before
     * then sees null.
     */
    public static Context context;
    /**
     * WeChat API handle, created and registered once in onCreate and read by other code through
     * this static field.
     */
    public static IWXAPI api;
    private static AppApplication instance;
    /**
     * Receives a chat login result as an Integer code through java.util.Observer. Zero means
     * success, and any other value queues a delayed retry of the offline pulls. It stays null
     * until initForLogin runs in onCreate.
     */
    public Observer onLoginSucessObserver = null;
    /**
     * Both pull flags start false and are only ever set to true in this class. initSessionList
     * does its work only once both are true, so a pull that fails or stops early keeps the session
     * step closed.
     */
    private boolean hasInitFriend = false;
    private boolean hasInitGroup = false;
    /**
     * True when no delayed retry is waiting. retryOfflineMessagesLater clears it and sets it again
     * when the timer fires.
     */
    private boolean noRetryPending = true;
    static {
        // 设置全局的 Header/Footer 构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // The static block runs when the class loads, before any SmartRefreshLayout is
            // inflated, so every refresh layout in the app gets a ClassicsHeader unless it sets
            // its own header.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //指定为经典Header，默认是 贝塞尔雷达Header
                return new ClassicsHeader(context);
            }
        });
        // Registers the footer in the same way: each layout that has no footer of its own gets a
        // ClassicsFooter built for its context.
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }
    /**
     * The order matters here. The context and instance are stored first so that static accessors
     * work during the setup that follows, and ARouter's log and debug switches are set before
     * ARouter.init, which the library requires.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Takes the application context rather than this, so the stored reference lives as long as
        // the process and is not tied to any activity.
        context = getApplicationContext();
        instance = this;
        // Debug routing output is on only when the Constant flag is set. Otherwise ARouter starts
        // with its defaults.
        if (Constant.isDebugARouter) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式
        }
        /**
         * 初始化工具类
         */
        Utils.init(this);
        // 尽可能早，推荐在Application中初始化
        ARouter.init(this);
        InitializeService.start(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Only builds the login observer here. No network call happens at this point.
        initForLogin();
        // The first tick comes after 1000 ms and then one every 60000 ms. TimerTask runs on the
        // Timer's own thread, so the tick is sent as a Message to handler, which runs the database
        // work on the main thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtil.a("定时器执行");
                // what = 1 is the only code the handler acts on. Any other value would be ignored.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000, 60000);
        /**
         * 监听生命周期
         */
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Every activity is added to AppManager when created and passed to finishActivity when
            // destroyed, so AppManager's list follows the live activities.
            @Override
            public void onActivityCreated(final Activity activity, Bundle bundle) {
                AppManager.getAppManager().addActivity(activity);
            }
            @Override
            public void onActivityStarted(Activity activity) {
            }
            @Override
            public void onActivityResumed(Activity activity) {
                // Records the activity that was resumed most recently. Nothing updates it on
                // pause, so it keeps the last resumed activity until another one resumes.
                TestActivityManager.getInstance().setCurrentActivity(activity);
            }
            @Override
            public void onActivityPaused(Activity activity) {
            }
            @Override
            public void onActivityStopped(Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroyed activities are removed through AppManager so that its list does not
                // keep references to them.
                AppManager.getAppManager().finishActivity(activity);
            }
        });
    }

    /**
     * Built in a field initializer during Application construction, which happens on the main
     * thread, so handleMessage runs on the main looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both offline pulls start only when a user is logged in. A null userVO or a userId of
            // 0 or less skips the tick, and the next tick tries again after 60 s.
            if (msg.what == 1) {
                if (Constant.userVO != null && Constant.userVO.getUserId() > 0) {
                    ChatDbUtils.getInstance().initFriendOfflineMessage();
                    ChatDbUtils.getInstance().initGroupOfflineMessage();
                }
            }
        }
    };

    /**
     * Static access to the application context. It returns null if called before onCreate.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * At TRIM_MEMORY_UI_HIDDEN, Glide's memory cache is cleared completely. For every level,
     * Glide's trimMemory is then called with that level.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    /**
     * Clears Glide's in-memory image cache when the whole system is low on memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    /*************************************
     * 登录聊天
     * ******************************************/
    private void initForLogin() {
        // 初始化消息观察者对象
        onLoginSucessObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // arg must be an Integer. Any other type makes the cast throw.
                int code = ((Integer) arg).intValue();
                if (code == 0) {
                    LogUtil.a("登陆聊天成功");
                } else {
                    LogUtil.a("登陆聊天失败");
                    // Any non-zero code leads here. Repeated failures within five seconds still
                    // produce only one scheduled retry.
                    retryOfflineMessagesLater();
                }
            }
        };
    }

    /**
     * Returns the instance stored in onCreate, or null before onCreate has run.
     */
    public static AppApplication getMyApplication() {
        return instance;
    }

    /**
     * The friend pull runs in three steps. It logs in to the chat service to learn the accountId,
     * then asks for page 1 of friend messages, 100 per page, newer than the local lastTime, and
     * then decides which pages to fetch from the page count. Each stored message raises its
     * session's unread count, and hasInitFriend is set when the last needed page arrives.
     */
    public void initFriendOfflineMessage() {
        Map<String, Object> paramsOffline = new HashMap<>();
        paramsOffline.put("platform", "android");
        paramsOffline.put("deviceId", DeviceUtils.getDeviceId(context));
        RetrofitUtil.getInstance().loginChat(paramsOffline, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // When the response has data, the accountId from the chat login overwrites the one
                // in Constant.userVO, so every later request here uses the server's value.
                if (response.data != null) {
                    Long accountId = null;
                    JSONObject data = response.data;
                    if (data.containsKey("accountId")) {
                        accountId = data.getLong("accountId");
                        Constant.userVO.setAccountId(accountId);
                    }
                    //请求离线
                    List<MyMessage> myMessages = ChatDbUtils.getInstance().queryAllMessageLists();
                    // The message lists are captured once and reused by the nested callbacks
                    // below. Every later page therefore uses the same lastTime.
                    List<MyMessage> sessions = ChatDbUtils.getInstance().queryFriendLastAllMessageLists();
                    LogUtil.Log("数据库查询离线消息全部第一次", myMessages.size() + "");
                    // Without local messages no lastTime is sent, so the server is asked for
                    // history without a time bound.
                    Map<String, Object> paramsSession = new HashMap<>();
                    paramsSession.put("accountId", Constant.userVO.getAccountId());
                    paramsSession.put("pageNum", 1);
                    paramsSession.put("pageSize", 100);
                    if (CollectionUtils.isNotEmpty(myMessages)) {
                        // Every page takes lastTime from the latest friend message, read once
                        // before page 1.
                        paramsSession.put("lastTime", sessions.get(0).getCreateTime());
                        LogUtil.Log("数据库插入离线消息最后一条记录", sessions.get(0).getCreateTime() + "");
                    }
                    // The reply to page 1 decides the plan. With 0 pages there is nothing to
                    // fetch. With 1 page, the page-1 list is stored. With more pages, the local
                    // data decides whether pages 2 to N follow page 1 or only page N is fetched.
                    RetrofitUtil.getInstance().describeMsgByPage(paramsSession, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            // If there is no data or no "pages" key, nothing happens and
                            // hasInitFriend stays false for this pull.
                            if (response != null) {
                                if (response.getData() != null) {
                                    JSONObject data = response.getData();
                                    if(data.containsKey("pages")) {
                                        int pages = data.getIntValue("pages");
                                        // Zero pages means no offline friend messages, so the
                                        // friend side is marked done and the session step is tried
                                        // at once.
                                        if (pages == 0) {
                                            hasInitFriend = true;
                                            initSessionList();
                                        } else if (pages == 1) {
                                            LogUtil.a("聊天好友请求只有1页");
                                            getFriendMessageFirstPage(data);
                                            hasInitFriend = true;
                                            initSessionList();
                                        } else {
                                            // With local history, page 1 is stored from this
                                            // response and the rest are chained one at a time. For
                                            // example, with pages = 3, getResidueMessage(3, 1)
                                            // asks for page 2, and that reply calls
                                            // getResidueMessage(3, 2) for page 3.
                                            if (CollectionUtils.isNotEmpty(myMessages)) {
                                                LogUtil.a("聊天好友本地有数据,且大于1页");
                                                getFriendMessageFirstPage(data);
                                                getResidueMessage(pages, 1);
                                            } else {
                                                LogUtil.a("聊天好友本地无数据");
                                                // With no local history, lastPage = pages − 1 makes
                                                // the chain ask only for the last page. For example,
                                                // pages = 4 gives nextPage = 4, and since nextPage
                                                // == pages the friend side is marked done after that
                                                // single page.
                                                getResidueMessage(pages, pages - 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Asks for page lastPage + 1 with the same accountId, the same page size
                        // and the same lastTime as page 1. Each reply starts the next request only
                        // after it has arrived, so pages are stored in ascending order.
                        private void getResidueMessage(int pages, int lastPage) {
                            //剩余页请求
                            Map<String, Object> paramsSession = new HashMap<>();
                            paramsSession.put("accountId", Constant.userVO.getAccountId());
                            // nextPage is captured by the callback below to decide whether to
                            // continue. It is compared with pages, the total from page 1, not with
                            // anything in this reply.
                            int nextPage = lastPage+1;
                            paramsSession.put("pageNum", nextPage);
                            paramsSession.put("pageSize", 100);
                            LogUtil.a("聊天好友请求页数" + pages + "===" + nextPage);
                            if (CollectionUtils.isNotEmpty(myMessages)) {
                                // lastTime here comes from the last-message query read before
                                // page 1.
                                paramsSession.put("lastTime", sessions.get(0).getCreateTime());
                                LogUtil.Log("数据库插入离线消息最后一条记录================" + sessions.get(0).getCreateTime());
                            }
                            RetrofitUtil.getInstance().describeMsgByPage(paramsSession, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> response) {
                                    if (response != null) {
                                        if (response.getData() != null) {
                                            JSONObject data = response.getData();
                                            // A reply without "list" ends the chain here. No
                                            // further page is requested and hasInitFriend is not
                                            // set.
                                            if(data.containsKey("list")) {
                                                JSONArray jsonArray = data.getJSONArray("list");
                                                // fastjson parses the reply, and the list is
                                                // serialized back to a JSON string so that Gson can
                                                // build typed MyMessage objects.
                                                List<MyMessage> list = new Gson().fromJson(jsonArray.toJSONString(), new TypeToken<List<MyMessage>>() {
                                                }.getType());
                                                for (int i = 0; i < list.size(); i++) {
                                                    // A positive duration is divided by 1000, so 15000
                                                    // becomes 15. A null, zero or negative duration is
                                                    // left as it is.
                                                    if (list.get(i).getDuration() != null && list.get(i).getDuration() > 0) {
                                                        list.get(i).setDuration(list.get(i).getDuration() / 1000);
                                                    }
                                                    // Messages from the server are marked SEND_SUCCEED
                                                    // before they are stored, because they have already
                                                    // been delivered.
                                                    list.get(i).setMessageStatus(Constant.SEND_SUCCEED);
                                                    ChatDbUtils.getInstance().insertMessage(list.get(i));
                                                    // Each message is posted on RxBus after it is
                                                    // inserted, so any subscriber reading the database
                                                    // finds the row already there.
                                                    RxBusUtil.getDefault().post(list.get(i));
                                                    // Adds one unread message to the matching session
                                                    // for each message on the page.
                                                    updateFriendSessionUnReadCount(list, i);
                                                }
                                                // Continues while pages remain. When the last page
                                                // is reached, the friend side is marked done. A
                                                // nextPage greater than pages cannot arise from the
                                                // calls above.
                                                if (nextPage < pages) {
                                                    getResidueMessage(pages, nextPage);
                                                } else if (nextPage == pages) {
                                                    hasInitFriend = true;
                                                    initSessionList();
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }

            // Errors go only to BaseSubscriber's handling. The flags stay unchanged, so the
            // session step waits for a later pull that succeeds.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Stores the messages on page 1 in the same way as the later pages. It does nothing when the
     * "list" key is missing.
     */
    private void getFriendMessageFirstPage(JSONObject data) {
        if(data.containsKey("list")) {
            JSONArray jsonArray = data.getJSONArray("list");
            List<MyMessage> list = new Gson().fromJson(jsonArray.toJSONString(), new TypeToken<List<MyMessage>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDuration() != null && list.get(i).getDuration() > 0) {
                    list.get(i).setDuration(list.get(i).getDuration() / 1000);
                }
                list.get(i).setMessageStatus(Constant.SEND_SUCCEED);
                ChatDbUtils.getInstance().insertMessage(list.get(i));
                RxBusUtil.getDefault().post(list.get(i));
                updateFriendSessionUnReadCount(list, i);
            }
        }
    }

    /**
     * Finds the session that a friend message belongs to. For userType 1 it looks up the receiver,
     * and for userType 2 the sender. Any other type leaves sessionEntity null and no count
     * changes.
     */
    private void updateFriendSessionUnReadCount(List<MyMessage> list, int i) {
        LogUtil.a("测试聊天记录信息" + list.get(i).getUserType() + "===" + list.get(i).getSender() + "===" + list.get(i).getReceiver() + "===" + Constant.userVO.getAccountId());
        SessionEntity sessionEntity = null;
        if (list.get(i).getUserType() == 1) {
            sessionEntity = ChatDbUtils.getInstance().querySessioneLists(Constant.userVO.getAccountId(), list.get(i).getReceiver());
        } else if (list.get(i).getUserType() == 2) {
            sessionEntity = ChatDbUtils.getInstance().querySessioneLists(Constant.userVO.getAccountId(), list.get(i).getSender());
        }
        // A message with no local session row changes nothing. Rows are created by
        // initSessionList, not here.
        if(sessionEntity!=null){
            sessionEntity.setHasNewMessage(true);
            // The count grows by one for each message. For example, three offline messages from
            // one friend move a count of 2 to 5.
            sessionEntity.setCounts(sessionEntity.getCounts()+1);
            ChatDbUtils.getInstance().updateSession(sessionEntity);
        }
    }

    /**
     * Same flow as initFriendOfflineMessage, but for group messages through
     * describeGroupMsgByPage, with hasInitGroup as the completion flag. Group messages from other
     * senders also update the stored sender avatar and nickname.
     */
    public void initGroupOfflineMessage() {
        Map<String, Object> paramsOffline = new HashMap<>();
        paramsOffline.put("platform", "android");
        paramsOffline.put("deviceId", DeviceUtils.getDeviceId(context));
        RetrofitUtil.getInstance().loginChat(paramsOffline, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // Updates Constant.userVO's accountId in the same way as the friend pull, so
                // whichever login reply comes last sets the value.
                if (response.data != null) {
                    Long accountId = null;
                    JSONObject data = response.data;
                    if (data.containsKey("accountId")) {
                        accountId = data.getLong("accountId");
                        Constant.userVO.setAccountId(accountId);
                    }
                    //请求离线
                    List<MyGroupMessage> myMessages = ChatDbUtils.getInstance().queryGroupAllMessageLists();
                    // Captured once for the whole group chain. The first element supplies lastTime
                    // for page 1 and for every later page.
                    List<MyGroupMessage> sessions = ChatDbUtils.getInstance().queryGroupLastAllMessageLists();
                    Map<String, Object> paramsSession = new HashMap<>();
                    paramsSession.put("accountId", Constant.userVO.getAccountId());
                    paramsSession.put("pageNum", 1);
                    paramsSession.put("pageSize", 100);
                    if (CollectionUtils.isNotEmpty(myMessages)) {
                        paramsSession.put("lastTime", sessions.get(0).getCreateTime());
                        LogUtil.Log("数据库群离线消息最后一条记录", sessions.get(0).getCreateTime() + "");
                    }
                    // The same choice by page count as the friend pull applies: 0 pages, 1 page,
                    // more pages with local data, or more pages without it.
                    RetrofitUtil.getInstance().describeGroupMsgByPage(paramsSession, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            if (response != null) {
                                if (response.getData() != null) {
                                    JSONObject data = response.getData();
                                    if(data.containsKey("pages")) {
                                        int pages = data.getIntValue("pages");
                                        if (pages == 0) {
                                            hasInitGroup = true;
                                            initSessionList();
                                        } else if (pages == 1) {
                                            LogUtil.a("聊天群请求只有1页");
                                            getGroupMessageFirstPage(data);
                                            hasInitGroup = true;
                                            initSessionList();
                                        } else {
                                            // With local group history, page 1 is stored and then
                                            // pages 2 to N are chained.
                                            if (CollectionUtils.isNotEmpty(myMessages)) {
                                                LogUtil.a("聊天群本地有数据,且大于1页");
                                                getGroupMessageFirstPage(data);
                                                getGroupResidueMessage(pages, 1);
                                            } else {
                                                LogUtil.a("聊天群本地无数据");
                                                // With no local group history, only the last page is
                                                // requested. For example, pages = 5 leads to a
                                                // single request for page 5.
                                                getGroupResidueMessage(pages, pages - 1);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Follows the same sequential chain as getResidueMessage, but parses
                        // MyGroupMessage and runs the avatar update for each message from another
                        // sender.
                        private void getGroupResidueMessage(int pages, int lastPage) {
                            //剩余页请求
                            Map<String, Object> paramsSession = new HashMap<>();
                            paramsSession.put("accountId", Constant.userVO.getAccountId());
                            int nextPage = lastPage+1;
                            paramsSession.put("pageNum", nextPage);
                            paramsSession.put("pageSize", 100);
                            LogUtil.a("聊天群请求页数" + pages + "===" + nextPage);
                            // Like the friend chain, later group pages take lastTime from the
                            // last-message query read before page 1.
                            if (CollectionUtils.isNotEmpty(myMessages)) {
                                paramsSession.put("lastTime", sessions.get(0).getCreateTime());
                                LogUtil.Log("数据库群离线消息最后一条记录======", sessions.get(0).getCreateTime() + "");
                            }
                            // Unlike the friend chain, no onError or onComplete override is given
                            // here, so both fall to BaseSubscriber.
                            RetrofitUtil.getInstance().describeGroupMsgByPage(paramsSession, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onNext(BaseResponse<JSONObject> response) {
                                    if (response != null) {
                                        if (response.getData() != null) {
                                            JSONObject data = response.getData();
                                            // A reply without "list" ends the group chain, and
                                            // hasInitGroup is not set.
                                            if(data.containsKey("list")) {
                                                JSONArray jsonArray = data.getJSONArray("list");

                                                List<MyGroupMessage> list = new Gson().fromJson(jsonArray.toJSONString(), new TypeToken<List<MyGroupMessage>>() {
                                                }.getType());
                                                LogUtil.a("聊天群信息" + list.size());
                                                for (int i = 0; i < list.size(); i++) {
                                                    if (list.get(i).getDuration() != null && list.get(i).getDuration() > 0) {
                                                        list.get(i).setDuration(list.get(i).getDuration() / 1000);
                                                    }
                                                    // The sender's avatar and nickname are updated only
                                                    // when getSendId() != the account id, so messages
                                                    // this account sent do not trigger it.
                                                    if (list.get(i).getSendId() != Constant.userVO.getAccountId()) {
                                                        changeAvater(list, i);
                                                    }
                                                    list.get(i).setMessageStatus(Constant.SEND_SUCCEED);
                                                    ChatDbUtils.getInstance().insertMessage(list.get(i));
                                                    RxBusUtil.getDefault().post(list.get(i));
                                                    updateGroupSessionUnReadCount(list, i);
                                                }
                                                // Stops at pages. Reaching the last page marks the
                                                // group side done and tries the session step.
                                                if (nextPage < pages) {
                                                    getGroupResidueMessage(pages, nextPage);
                                                } else if (nextPage == pages) {
                                                    hasInitGroup = true;
                                                    initSessionList();
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });

    }

    /**
     * Stores the group messages on page 1 with the same steps as the later pages. It does nothing
     * when the "list" key is missing.
     */
    private void getGroupMessageFirstPage(JSONObject data) {
        if(data.containsKey("list")) {
            JSONArray jsonArray = data.getJSONArray("list");

            List<MyGroupMessage> list = new Gson().fromJson(jsonArray.toJSONString(), new TypeToken<List<MyGroupMessage>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDuration() != null && list.get(i).getDuration() > 0) {
                    list.get(i).setDuration(list.get(i).getDuration() / 1000);
                }
                // The same sender check as in the chained pages: messages whose send id matches
                // the account id skip the avatar update.
                if (list.get(i).getSendId() != Constant.userVO.getAccountId()) {
                    changeAvater(list, i);
                }
                list.get(i).setMessageStatus(Constant.SEND_SUCCEED);
                ChatDbUtils.getInstance().insertMessage(list.get(i));
                RxBusUtil.getDefault().post(list.get(i));
                updateGroupSessionUnReadCount(list, i);
            }


        }
    }

    /**
     * Copies the message's sender, avatar and nickname into a ReceiverMessageEntity and passes it,
     * with the group id, to ChatDbUtils.updateGroupMessageLists.
     */
    private void changeAvater(List<MyGroupMessage> list, int i) {
        LogUtil.a("测试修改群成员头像------------" + list.get(i).getChatGroupId());
        ReceiverMessageEntity receiverMessageEntity = new ReceiverMessageEntity();
        receiverMessageEntity.setSender(list.get(i).getSender());
        receiverMessageEntity.setAvatar(list.get(i).getAvatar());
        receiverMessageEntity.setNickname(list.get(i).getNickname());
        ChatDbUtils.getInstance().updateGroupMessageLists(list.get(i).getChatGroupId(),receiverMessageEntity);
    }

    /**
     * A group session is looked up by chat group id, not by sender. Each message adds one to that
     * group's unread count when the row exists.
     */
    private void updateGroupSessionUnReadCount(List<MyGroupMessage> list, int i) {
        SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(Constant.userVO.getAccountId(), list.get(i).getChatGroupId());
        if(sessionEntity!=null){
            sessionEntity.setHasNewMessage(true);
            sessionEntity.setCounts(sessionEntity.getCounts()+1);
            ChatDbUtils.getInstance().updateSession(sessionEntity);
        }
    }


    /**
     * Called by each side when it finishes. Its body runs only when both flags are true, so
     * whichever of the friend pull and the group pull ends second triggers it.
     */
    private void initSessionList() {
        if (hasInitFriend && hasInitGroup) {
            LogUtil.a("断开连接重新拉取数据");
            // Starts a fresh chat login that also sends the UDP login, before telling listeners to
            // refresh unread counts.
            initChat();
            RxBusUtil.getDefault().post("refreshUnReadCount");
            boolean isInit = false;//全局表示是否是第一次登陆到应用
            // The "isInit" preference tells the first run after install, when sessions have never
            // been fetched, apart from later runs.
            isInit = getContext().getSharedPreferences("isInit", MODE_PRIVATE).getBoolean("isInit", false);
            // The flag is stored as true before the session request is sent. Later calls therefore
            // take the else branch even if this request fails.
            if (!isInit) {
                LogUtil.a("初始化会话" + isInit);
                SharedPreferences sp = getContext().getSharedPreferences("isInit", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("isInit", true);
                // commit writes the flag to disk at once, on the calling thread, before the
                // request goes out.
                edit.commit();
                //把一个会话的名称，商户的头像存在本地，第一次通过网络来获取。
                Map<String, Object> paramsSession = new HashMap<>();
                paramsSession.put("accountId", Constant.userVO.getAccountId());
                // Fetches the server's session list for this account and stores each entry
                // locally. Each entry gets its time from the newest matching local message.
                RetrofitUtil.getInstance().describeSessionList(paramsSession, new BaseSubscriber<BaseResponse<JSONObject>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseResponse<JSONObject> response) {
                        if (response != null) {
                            if (response.getData() != null) {
                                JSONObject data = response.getData();
                                // When sessionList is missing, no rows are inserted, but the
                                // refresh event below is still posted.
                                if(data.containsKey("sessionList")) {
                                    JSONArray jsonArray = data.getJSONArray("sessionList");
                                    LogUtil.a("初始化会话集合Application" + jsonArray.size());
                                    List<SessionEntity> list = new Gson().fromJson(jsonArray.toJSONString(), new TypeToken<List<SessionEntity>>() {
                                    }.getType());
                                    for (int i = 0; i < list.size(); i++) {
                                        // Type 1 entries are friend chats, matched by sender and
                                        // receiver. Type 2 entries are group chats, matched by
                                        // receiver. Any other type is inserted with the createTime
                                        // the server sent.
                                        if (list.get(i).getType() == 1) {
                                            List<MyMessage> sessionEntityList = ChatDbUtils.getInstance().queryFriendLastMessageLists(list.get(i).getSender(), list.get(i).getReceiver());
                                            if (CollectionUtils.isNotEmpty(sessionEntityList)) {
                                                list.get(i).setCreateTime(sessionEntityList.get(0).getCreateTime());
                                            }

                                        } else if (list.get(i).getType() == 2) {
                                            // For a group session the receiver field is used as
                                            // the group key. The first message in the query result
                                            // supplies createTime.
                                            List<MyGroupMessage> sessionEntityList = ChatDbUtils.getInstance().queryGroupLastMessageLists(list.get(i).getReceiver());
                                            if (CollectionUtils.isNotEmpty(sessionEntityList)) {
                                                list.get(i).setCreateTime(sessionEntityList.get(0).getCreateTime());
                                            }

                                        }
                                        // Every parsed entry is inserted, whether or not a local
                                        // message was found for it.
                                        ChatDbUtils.getInstance().insertSession(list.get(i));
                                    }
                                }
                                // Tells listeners to reload the message list after all inserts.
                                // This happens whenever the response has data.
                                RxBusUtil.getDefault().post("refreshMessageList");
                            }
                        }
                    }
                });
            } else {
                // On later runs, sessions already exist locally, so only a refresh is posted.
                RxBusUtil.getDefault().post("refreshMessageList");
            }

        }

    }

    /**
     * Logs in to the chat HTTP service again and then sends the UDP login. The reply's ip and port
     * go into ConfigEntity, the static settings of MobileIMSDK, and the token and groups are used
     * in the login packet.
     */
    private void initChat() {
        Map<String, Object> paramsOffline = new HashMap<>();
        paramsOffline.put("platform", "android");
        paramsOffline.put("deviceId", DeviceUtils.getDeviceId(getApplicationContext()));
        RetrofitUtil.getInstance().loginChat(paramsOffline, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                if (response.data != null) {
                    Long accountId = null;
                    // Missing keys fall back to an empty token or empty groups. For ip and port,
                    // the earlier static ConfigEntity values stay in place.
                    String token = "";
                    JSONObject data = response.data;
                    if (data.containsKey("accountId")) {
                        accountId = data.getLong("accountId");
                        Constant.userVO.setAccountId(accountId);
                    }
                    if (data.containsKey("token")) {
                        token = data.getString("token");
                    }
                    // The server's ip string is passed through NetworkUtils.getBatterIp, and the
                    // result becomes the UDP server address for all later sends.
                    if (data.containsKey("ip")) {
                        ConfigEntity.serverIP = NetworkUtils.getBatterIp(data.getString("ip"));
                        LogUtil.d("设置ConfigEntity.serverIP：" + ConfigEntity.serverIP);
                    }

                    // getInteger returns a boxed value. Here it is assigned to serverUDPPort.
                    if (data.containsKey("port")) {
                        ConfigEntity.serverUDPPort = data.getInteger("port");
                    }
                    String groups="";
                    if (data.containsKey("groups")) {
                        groups = data.getString("groups");
                    }
                    // The UDP login id is "android_" plus the account id. For example, account 42
                    // logs in as "android_42". The task runs asynchronously, and its result
                    // arrives in fireAfterSendLogin.
                    new LocalUDPDataSender.SendLoginDataAsync(getApplicationContext(), "android_" + Constant.userVO.getAccountId()+"", token,groups) {

                        @Override
                        protected void fireAfterSendLogin(int code) {
                            LogUtil.a("重新登陆聊天接口==========" + code);
                            // Code 0 means the login packet was sent. Any other code is only
                            // logged, with no retry from this callback.
                            if (code == 0) {
                                LogUtil.Log("数据发送成功");
                            } else {
                                LogUtil.Log("数据发送失败。错误码是：" + code + "！");
                            }
                        }
                    }.execute();

                }
            }
        });
    }

    /**
     * Called when the chat login observer sees a failure. After five seconds it runs both offline
     * pulls again.
     */
    private void retryOfflineMessagesLater() {
        // noRetryPending keeps only one 5-second retry pending. Failures during the wait are
        // ignored, and it is set again just before both offline pulls restart.
        if (noRetryPending) {
            // Cleared before the timer starts, so another failure in the next five seconds does
            // not schedule a second timer.
            noRetryPending = false;
            //rxjava2写法
            io.reactivex.Observable.timer(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        // The timer waits on an io thread, and the callback runs on the main
                        // thread, so both pulls start from the main thread, as they do from the
                        // handler.
                        @Override
                        public void accept(Long aLong) throws Exception {
                            LogUtil.a("rxJavaTimeExample--start--:" + Thread.currentThread().getName() + "--:" + TimeUtils.getNowString());
                            // The flag is set again before the pulls start, so a login failure
                            // caused by this retry can schedule the next one.
                            noRetryPending = true;
                            initFriendOfflineMessage();
                            initGroupOfflineMessage();
                        }
                    });
        }
    }

}
