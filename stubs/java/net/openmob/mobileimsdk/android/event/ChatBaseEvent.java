// Stand-in for ChatBaseEvent of the MobileIMSDK Android client (net.openmob.mobileimsdk.android,
// not served by any registry): the login and link events of ClientCoreSDK, called on the main
// thread.
package net.openmob.mobileimsdk.android.event;

public interface ChatBaseEvent {

    /**
     * The answer to a login: 0 when the server accepted it, the server's refusal code, or
     * ClientCoreSDK.CODE_LOGIN_TIMEOUT when no answer came.
     */
    void onLoginMessage(int errorCode);

    /**
     * The link to the server is gone: ClientCoreSDK.CODE_LINK_LOST when keep-alives went
     * unanswered, or the code of the server's "close" message.
     */
    void onLinkCloseMessage(int errorCode);
}
