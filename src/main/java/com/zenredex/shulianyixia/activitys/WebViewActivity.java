/*
 * Shows a web page, with its URL and title taken from the intent's "bundle" extra, in a WebView
 * set up for JavaScript and DOM storage. The activity registers itself as the JavaScript object
 * "app", which lets pages call shareWx. Navigation stays inside the WebView, and the bridge is
 * kept only while the host matches the host of the starting URL.
 */
package com.zenredex.shulianyixia.activitys;

import android.net.Uri;
import android.os.Bundle;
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

import org.apache.commons.lang.StringUtils;

public class WebViewActivity extends BaseDatadingActivity<ActivityWebViewBinding, WebViewViewModel> {

    private String url;
    private String title;
    private Bundle bundle;

    /**
     * The url field stays null without the bundle extra. In that case initView configures the
     * WebView but loads nothing and sets no client.
     */
    @Override
    public void initParam() {
        if(getIntent().getBundleExtra("bundle") != null){
            bundle = getIntent().getBundleExtra("bundle");
            url = bundle.getString("url");
            title = bundle.getString("title");
            LogUtil.Log("测试地址",url);
        }
    }

    @Override
    public void initView() {
        binding.titlebarView.setTitle("" + title);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        binding.webView.getSettings().setSupportZoom(true);//支持缩放
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);//设置自动加载图片;
        // The whole user agent string is replaced, not appended to, so pages see only this value.
        binding.webView.getSettings().setUserAgentString("shulianyixia");
        // The bridge is attached before the first load, so the starting page can call app.shareWx.
        binding.webView.addJavascriptInterface(this, "app");
        if (StringUtils.isNotEmpty(url)) {
            binding.webView.loadUrl(url);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Compares the host of the link with the host of the starting URL. For
                    // example, if the start page is on host a, a link to host a keeps "app" and a
                    // link to host b removes it. Returning true after loadUrl keeps every link
                    // inside this WebView.
                    if (StringUtils.equals(Uri.parse(url).getHost(), Uri.parse(WebViewActivity.this.url).getHost())) {
                        view.addJavascriptInterface(WebViewActivity.this, "app");
                    } else {
                        view.removeJavascriptInterface("app");
                    }
                    view.loadUrl(url);
                    return true;
                }
            });
        }

    }

    /**
     * Pages call this from JavaScript as app.shareWx(url, page). The arguments are forwarded
     * unchanged to ShareUtils.shareUrlToWx, and this url parameter hides the field of the same
     * name.
     */
    @JavascriptInterface
    public void shareWx(String url, String page) {
        ShareUtils.shareUrlToWx(url, page);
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
