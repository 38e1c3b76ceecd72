/*
 * Receives login and link-close events from the MobileIMSDK chat SDK, logs them and, on failure,
 * schedules a refetch of offline messages. A failed login or reconnect and a closed link both go
 * through retryOfflineMessagesLater, where the noRetryPending flag allows only one pending
 * 5-second timer at a time. After any login result, a launch observer registered through
 * setLoginOkForLaunchObserver is notified once with the error code and then cleared.
 */
package com.zenredex.shulianyixia.services;

import android.content.Context;
import android.util.Log;

import com.zenredex.shulianyixia.api.AppApplication;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Observer;
import java.util.concurrent.TimeUnit;

import net.openmob.mobileimsdk.android.event.ChatBaseEvent;

/**
 * 聊天事件处理
 */
public class ChatBaseEventImpl implements ChatBaseEvent {

    private final static String TAG = ChatBaseEventImpl.class.getSimpleName();
    /** 上下文对象的引用，目前未使用 */
    private Context context = null;

    /**
     * True when no retry timer is pending; it is cleared when a timer is scheduled and set back
     * when that timer fires.
     */
    private boolean  noRetryPending = true;

    public ChatBaseEventImpl(Context context)
    {
        this.context = context;
    }

    /**
     * MobileIMSDK在收到登录/重连结果
     *
     * @param errorCode 错误码，0表示成功
     */
    @Override
    public void onLoginMessage(int errorCode) {
        if(errorCode == 0)
        {
            Log.i(TAG, "【DEBUG_UI】IM服务器登录/重连成功！");
        }
        else{
            Log.e(TAG, "【DEBUG_UI】IM服务器登录/连接失败，错误代码："+errorCode);

            retryOfflineMessagesLater();
        }

        // The observer is notified on success and failure alike, receiving errorCode as its
        // argument; clearing it afterwards means a later reconnect will not call it again.
        if(this.loginOkForLaunchObserver != null) {
            this.loginOkForLaunchObserver.update(null, errorCode);
            /** 1次性使用 */
            this.loginOkForLaunchObserver = null;
        }
    }

    /**
     * MobileIMSDK网络连接已断开时的事件回调
     *
     * @param error 本回调通知的错误码
     */
    @Override
    public void onLinkCloseMessage(int error) {
        Log.e(TAG, "【DEBUG_UI】与IM服务器的网络连接出错关闭了，error：" + error);

        retryOfflineMessagesLater();
    }

    /** 登录结果的一次性观察者 */
    private Observer loginOkForLaunchObserver = null;
    public void setLoginOkForLaunchObserver(Observer observer) {
        this.loginOkForLaunchObserver = observer;
    }


    /** 5秒后重新拉取离线消息，期间不重复触发 */
    private void retryOfflineMessagesLater(){
        if(noRetryPending) {
            noRetryPending = false;
            // The timer result is observed on the main thread, so the flag reset and both
            // offline-message fetches run there, five seconds after the first failure in a burst.
            Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    LogUtil.a("rxJavaTimeExample--start--:" + Thread.currentThread().getName() + "--:"+TimeUtils.getNowString());
                    // The flag is set again on the main thread before fetching, so a later failure
                    // can schedule again.
                    noRetryPending = true;
                    AppApplication.getMyApplication().initFriendOfflineMessage();
                    AppApplication.getMyApplication().initGroupOfflineMessage();
                }
            });
        }
    }
}
