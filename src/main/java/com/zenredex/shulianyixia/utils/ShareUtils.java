/*
 * Shares a web page link to a WeChat chat through the WeChat open SDK instance held on
 * AppApplication. It checks that the API object exists and WeChat is installed, then builds a
 * webpage message with title and description and sends it; the two-argument form passes an empty
 * description.
 */
package com.zenredex.shulianyixia.utils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenredex.shulianyixia.api.AppApplication;

/**
 * 微信分享：把网页链接分享给微信好友
 */
public class ShareUtils {

    private ShareUtils() {
    }

    /**
     * 分享网页链接（无描述）
     */
    public static void shareUrlToWx(String url, String title) {
        shareUrlToWx(url, title, "");
    }

    /**
     * 分享网页链接给微信好友
     *
     * @param url         网页地址
     * @param title       标题
     * @param description 描述
     */
    public static void shareUrlToWx(String url, String title, String description) {
        IWXAPI api = AppApplication.api;
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtil.showShort("您还未安装微信客户端");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current time gives each request its own transaction tag, which lets
        // the SDK's response be matched to it.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat rather than to Moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
