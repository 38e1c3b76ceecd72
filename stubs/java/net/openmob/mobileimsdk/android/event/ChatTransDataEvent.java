// Stand-in for ChatTransDataEvent of the MobileIMSDK Android client (net.openmob.mobileimsdk.android,
// not served by any registry): the data that the server forwards, called on the main thread.
package net.openmob.mobileimsdk.android.event;

public interface ChatTransDataEvent {

    /**
     * A "data" message from the server: its from, username, content and chat fields.
     */
    void onTransBuffer(String userId, String username, String message, int chat);

    /**
     * An "error" message from the server: its code and message fields.
     */
    void onErrorResponse(int errorCode, String errorMsg);
}
