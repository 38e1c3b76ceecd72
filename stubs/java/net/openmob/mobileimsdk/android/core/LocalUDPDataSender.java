// Stand-in for LocalUDPDataSender of the MobileIMSDK Android client (net.openmob.mobileimsdk.android,
// not served by any registry). It sends the login and logout messages through ClientCoreSDK, which
// describes the protocol.
package net.openmob.mobileimsdk.android.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

public class LocalUDPDataSender {

    private static LocalUDPDataSender instance = null;

    /**
     * The context is not needed by this stand-in; the sender is one per process.
     */
    public static synchronized LocalUDPDataSender getInstance(Context context) {
        if (instance == null) {
            instance = new LocalUDPDataSender();
        }
        return instance;
    }

    private LocalUDPDataSender() {
    }

    /**
     * Sends a login message (network I/O: not on the main thread). Returns 0 when it was sent,
     * otherwise ClientCoreSDK.CODE_NO_SERVER or CODE_SEND_FAILED. The server's answer arrives
     * later through ChatBaseEvent.onLoginMessage.
     */
    public int sendLogin(String loginUserId, String token, String extra) {
        return ClientCoreSDK.getInstance().login(loginUserId, token, extra);
    }

    /**
     * Sends a logout message and ends the session (network I/O: not on the main thread). Returns 0
     * when it was sent, otherwise ClientCoreSDK.CODE_NOT_LOGGED_IN or CODE_SEND_FAILED.
     */
    public int sendLoginout() {
        return ClientCoreSDK.getInstance().logout();
    }

    /**
     * Sends a login message on a background thread, then calls fireAfterSendLogin with the result
     * of sending (0 = sent) on the main thread.
     */
    public static class SendLoginDataAsync {

        private final Context context;
        private final String loginUserId;
        private final String token;
        private final String extra;

        public SendLoginDataAsync(Context context, String loginUserId, String token, String extra) {
            this.context = context;
            this.loginUserId = loginUserId;
            this.token = token;
            this.extra = extra;
        }

        public void execute() {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final int code = LocalUDPDataSender.getInstance(context).sendLogin(loginUserId, token, extra);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fireAfterSendLogin(code);
                        }
                    });
                }
            }, "SendLoginDataAsync").start();
        }

        /**
         * Called on the main thread with 0 when the login message was sent, otherwise the error
         * code of sending.
         */
        protected void fireAfterSendLogin(int code) {
        }
    }
}
