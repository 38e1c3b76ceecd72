package com.zenredex.shulianyixia.components;

import android.content.Context;

import com.zenredex.shulianyixia.services.ChatBaseEventImpl;
import com.zenredex.shulianyixia.services.ChatTransDataEventImpl;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

/**
 * IM 客户端管理：进程内唯一，把应用的聊天事件处理（ChatBaseEventImpl、ChatTransDataEventImpl）
 * 注册给 MobileIMSDK。登录/注销由调用方通过 LocalUDPDataSender 完成。
 */
public class IMClientManager {

    private static IMClientManager instance = null;

    private final Context context;
    /** 是否已初始化；注销后由 resetInitFlag 清除，下次 initMobileIMSDK 重新初始化 */
    private boolean init = false;

    private ChatBaseEventImpl baseEventListener;
    private ChatTransDataEventImpl transDataListener;

    /**
     * First use creates the manager and initialises the SDK, so the listeners exist for every
     * caller. The application context is kept, never the caller's activity.
     */
    public static synchronized IMClientManager getInstance(Context context) {
        if (instance == null) {
            instance = new IMClientManager(context.getApplicationContext());
        }
        return instance;
    }

    private IMClientManager(Context context) {
        this.context = context;
        initMobileIMSDK();
    }

    /**
     * Registers new event listeners with the SDK, once until resetInitFlag is called.
     */
    public synchronized void initMobileIMSDK() {
        if (!init) {
            baseEventListener = new ChatBaseEventImpl(context);
            transDataListener = new ChatTransDataEventImpl();
            ClientCoreSDK.getInstance().setChatBaseEvent(baseEventListener);
            ClientCoreSDK.getInstance().setChatTransDataEvent(transDataListener);
            init = true;
        }
    }

    /**
     * Called after logout: the next initMobileIMSDK registers fresh listeners. The current ones
     * stay in place until then.
     */
    public synchronized void resetInitFlag() {
        init = false;
    }

    public ChatBaseEventImpl getBaseEventListener() {
        return baseEventListener;
    }

    public ChatTransDataEventImpl getTransDataListener() {
        return transDataListener;
    }
}
