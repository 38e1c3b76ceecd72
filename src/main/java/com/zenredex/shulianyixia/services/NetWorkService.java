/*
 * Bound service that passes connectivity changes to a single listener. onCreate registers a
 * receiver for the connectivity broadcast. On each broadcast the receiver asks ConnectivityManager
 * for the active network and hands the result to the listener that a client set through the
 * binder's service. onDestroy unregisters the receiver and drops the listener. Only one listener
 * is held, so each setOnGetConnectState call replaces the previous one.
 */
package com.zenredex.shulianyixia.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.IBinder;

/**
 * 网络状态监听服务：页面绑定后通过 setOnGetConnectState 收到每次网络变化后的连接状态
 */
public class NetWorkService extends Service {
    private final MyBinder binder = new MyBinder();
    /**
     * Null until a bound client sets it; broadcasts that arrive while it is null are ignored.
     */
    private GetConnectState onGetConnectState;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && onGetConnectState != null) {
                onGetConnectState.GetState(isConnected());
            }
        }
    };

    /**
     * 网络状态回调
     */
    public interface GetConnectState {
        /**
         * @param isConnected 当前是否有可用网络
         */
        void GetState(boolean isConnected);
    }

    public class MyBinder extends Binder {
        /**
         * Returns the service object itself, which only works for clients running in the same
         * process.
         */
        public NetWorkService getService() {
            return NetWorkService.this;
        }
    }

    public void setOnGetConnectState(GetConnectState onGetConnectState) {
        this.onGetConnectState = onGetConnectState;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
        // Cleared so the destroyed service no longer holds a reference to the client's callback.
        onGetConnectState = null;
        super.onDestroy();
    }

    /**
     * 当前是否连接了网络
     */
    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which is treated as no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, and a network that is still connecting reports false, so
        // both count as disconnected.
        return info != null && info.isConnected();
    }
}
