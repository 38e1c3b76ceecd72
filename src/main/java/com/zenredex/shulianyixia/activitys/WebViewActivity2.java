/*
 * Hosts a full-screen WebView for a URL passed in the launching intent's "bundle" extra and
 * exposes this activity to page scripts under the name "app". initParam must run before initView,
 * because initView loads the page and installs its navigation client only when the URL read there
 * is non-empty. Navigation stays inside the same WebView, and the script bridge is kept only for
 * pages on the starting URL's host. Page scripts call the annotated methods to share to WeChat,
 * open an in-app share screen, close the activity or launch a WeChat mini program for a product.
 */
package com.zenredex.shulianyixia.activitys;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingActivity;
import com.zenredex.shulianyixia.databinding.ActivityWebViewBinding;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.ShareUtils;
import com.zenredex.shulianyixia.viewmodels.WebViewViewModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.commons.lang.StringUtils;

public class WebViewActivity2 extends BaseDatadingActivity<ActivityWebViewBinding, WebViewViewModel> {
    private String url;
    private Bundle bundle;

    @Override
    public void initParam() {
        // Without the "bundle" extra, url stays null and initView leaves the WebView blank with no
        // client installed.
        if (getIntent().getBundleExtra("bundle") != null) {
            bundle = getIntent().getBundleExtra("bundle");
            url = bundle.getString("url");
            LogUtil.Log("测试地址",url);
        }

    }

    @Override
    public void initView() {
        // The page supplies its own header, so the native title bar is hidden.
        binding.titlebarView.setVisibility(View.GONE);
        binding.webView.getSettings().setJavaScriptEnabled(true);//针对JS
        binding.webView.getSettings().setDomStorageEnabled(true);//开启本地DOM存储
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setSupportZoom(true); //支持缩放
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setLoadsImagesAutomatically(true); //支持自动加载图片
        // Replaces the whole default user agent rather than appending to it, so pages see only
        // this fixed string.
        binding.webView.getSettings().setUserAgentString("shulianyixia");
        // Registered before the first load so the initial page can call the bridge.
        binding.webView.addJavascriptInterface(this, "app");//添加JS监听 这样html就能调用客户端
        if (StringUtils.isNotEmpty(url)) {

            binding.webView.loadUrl(url);

            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    // Hosts must match exactly. A link to a subdomain or another site has the
                    // bridge removed, and returning to the start host adds it back.
                    // StringUtils.equals treats two null hosts as equal, so host-less URIs keep
                    // the bridge when the start URL has no host either.
                    if (StringUtils.equals(Uri.parse(s).getHost(), Uri.parse(url).getHost())) {
                        webView.addJavascriptInterface(WebViewActivity2.this, "app");
                    } else {
                        webView.removeJavascriptInterface("app");
                    }
                    // Loading the URL here and returning true keeps every link inside this WebView
                    // instead of handing it to another app.
                    webView.loadUrl(s);    //在当前的webview中跳转到新的url
                    return true;
                }
            });
        }
    }

    @JavascriptInterface
    public void shareWx(String url, String title) {
        // The page chooses the link and the title, but the description text is fixed.
        ShareUtils.shareUrlToWx(url, title, "先模拟再装修，让装修不留遗憾");
    }

    @JavascriptInterface
    public void shareUrlToSlyxMessage(String shareUrl) {
        // This is a fresh local Bundle, separate from the field of the same name, and it carries
        // only the link to the routed share screen.
        Bundle bundle = new Bundle();
        bundle.putString("shareUrl", shareUrl);
        viewModel.startActivity("/app/ShareSlxyActivity", bundle);
    }

    @JavascriptInterface
    public void backVC() {
        // Both close calls only finish this activity through the view model.
        viewModel.finish();
    }

    @JavascriptInterface
    public void backToDiscoverList() {
        viewModel.finish();
    }

    @JavascriptInterface
    public void gotoWXGoodsDetails(String fromStoreLoginUserId, String storeProductId) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // When WeChat is missing or too old, this shows a toast rather than failing.
        boolean wxAppInstalled = api.isWXAppInstalled();
        if (wxAppInstalled) {
            // Only WeChat installs that report a support level above this fixed threshold can open
            // mini programs. Lower values get the update prompt.
            int wxSdkVersion = api.getWXAppSupportAPI();
            // 微信版本需支持打开小程序
            if (wxSdkVersion > 620756993) {
                // The path carries the product and the salesperson as query parameters, inserted
                // as given without encoding. For example, storeProductId "12" and user "7" give
                // pages/productDetail/productDetail?storeProductId=12&salesclerkId=7.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                //这里填正式版小程序原始id
                req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
                //这里填小程序中要发送到的路径，path需要像下面例子一样加上,后面是需要带入微信内的参数
                //如：pages/jumpPage/jumpPage?budId=1&from_user_id=2&is_sales=0&marketingActivityId=1
                req.path = "pages/productDetail/productDetail?storeProductId=" + storeProductId + "&salesclerkId=" + fromStoreLoginUserId;
                //此字段用于区分正式版和测似版
                req.miniprogramType = 0;//正式版:0，测试版:1，体验版:2
                api.sendReq(req);

            } else {
                viewModel.showToast("请更新微信版本至最新版");
            }
        } else {
            viewModel.showToast("您尚未安装微信，请先安装微信");
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
