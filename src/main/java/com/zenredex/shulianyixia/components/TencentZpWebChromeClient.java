package com.zenredex.shulianyixia.components;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 version of ZpWebChromeClient. Both file chooser entry points forward to one registered
 * callback. If no callback is set, the request is dropped.
 */
public class TencentZpWebChromeClient extends WebChromeClient {

    /**
     * Has no accept type, so it passes an empty string.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }

    /**
     * This overload and the one-argument one are not overrides. They keep the signatures the
     * older kernels look up by name.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    /**
     * The capture hint is ignored; only uploadMsg and acceptType are forwarded.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback, fileChooserParams);
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        // Returning true tells the WebView this client has taken over filePathCallback; with
        // no callback registered, it is answered with null right away.
        return true;
    }

    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public void setOpenFileChooserCallBack(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    /**
     * Takes the platform ValueCallback type, which the X5 ValueCallback extends, so callers can
     * keep the android.webkit type for their fields.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(android.webkit.ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(android.webkit.ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams);
    }
}
