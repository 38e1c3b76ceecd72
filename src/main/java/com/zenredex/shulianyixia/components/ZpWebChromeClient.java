/*
 * Routes WebView file-picker requests to one registered callback. The three openFileChooser
 * overloads all end in the two-argument one, which forwards the single-Uri callback and the accept
 * type. onShowFileChooser forwards the multi-Uri callback and the chooser parameters. With no
 * callback registered, openFileChooser drops the request without a reply, while onShowFileChooser
 * answers it with null.
 */
package com.zenredex.shulianyixia.components;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ZpWebChromeClient extends WebChromeClient {

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // A page that gives no accept type is forwarded with an empty string.
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }


    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback, fileChooserParams);
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }


        // Returning true tells WebView this client has taken over filePathCallback; with no
        // callback registered, it is answered with null right away.
        return true;
    }

    /**
     * Stays null until setOpenFileChooserCallBack is called, so both forwarding paths check it
     * before use.
     */
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public void setOpenFileChooserCallBack(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    /**
     * Implementations receive the WebView callbacks still unanswered and must deliver a result to
     * them.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams);
    }
}
