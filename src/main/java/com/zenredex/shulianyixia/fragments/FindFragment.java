/*
 * Shows a fixed discover web page in the com.tencent.smtt WebView and exposes this fragment to
 * page script as "app". The WebViewClient keeps that bridge only while navigation stays on the
 * discover host, and it switches between the page and the nodate placeholder using the isError
 * flag. Tapping the placeholder reloads the page. The view model's isShow value updates isShowBuy,
 * which gotoDiscoverProductDetail adds to the detail URL it opens in another screen.
 */
package com.zenredex.shulianyixia.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.zenredex.shulianyixia.BR;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.base.BaseDatadingFragment;
import com.zenredex.shulianyixia.databinding.FragmentFindBinding;
import com.zenredex.shulianyixia.utils.DensityUtil;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.StatusBarUtil;
import com.zenredex.shulianyixia.viewmodels.FindFragmentViewModel;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.apache.commons.lang.StringUtils;

/**
 * 发现
 */
public class FindFragment extends BaseDatadingFragment<FragmentFindBinding, FindFragmentViewModel> {

    /**
     * 是否给头部加上顶部内边距
     */
    private boolean isHeadPadding = false;
    private boolean isSuccess = false;
    /**
     * Set by onReceivedError and then read and cleared in onPageFinished, so a failure hides the
     * page only for the load in which it happened.
     */
    private boolean isError = false;

    /**
     * Stays true until isShow first emits.
     */
    private boolean isShowBuy = true;

    @Override
    public void initParam() {
        super.initParam();
        //解析参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The flag is read from the "isHouseOwner" argument; a missing key gives false.
            isHeadPadding = arguments.getBoolean("isHouseOwner");
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.nodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.webView.reload();
            }
        });
        if (isHeadPadding) {
            // Adds a 25dp top padding, converted to pixels, above the header.
            binding.headLl.setPadding(0, DensityUtil.convertDIP2PX(getContext(), 25), 0, 0);
        }

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        binding.webView.getSettings().setSupportZoom(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        // Replaces the whole user agent string with a fixed value.
        binding.webView.getSettings().setUserAgentString("shulianyixia");
        //添加js支持
        binding.webView.addJavascriptInterface(this, "app");
        String url = "http://discover.portal.example/list";
        // The host is parsed once and captured by the client for every later comparison.
        final String discoverHost = Uri.parse(url).getHost();
        if (StringUtils.isNotEmpty(url)) {
            binding.webView.loadUrl(url);
            binding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Same-host links keep the "app" bridge, while links to other hosts lose it
                    // before loading. Returning true means the explicit loadUrl call handles the
                    // navigation.
                    if (isDiscoverHost(discoverHost, url)) {
                        webView.addJavascriptInterface(FindFragment.this, "app");
                    } else {
                        webView.removeJavascriptInterface("app");
                    }
                    webView.loadUrl(url);
                    return true;
                }


                //网页加载完成
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // If an error arrived during this load, the placeholder stays visible.
                    // Clearing the flag lets the next load show the page again.
                    if (!isError) {
                        isSuccess = true;
                        binding.webView.setVisibility(View.VISIBLE);
                        binding.nodate.setVisibility(View.GONE);
                    }
                    isError = false;
                }


                //网页加载失败
                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    isError = true;
                    isSuccess = false;
                    viewModel.showToast("加载失败");
                    binding.webView.setVisibility(View.GONE);
                    binding.nodate.setVisibility(View.VISIBLE);
                }
            });
        }
        viewModel.checkDiscover();
    }

    /**
     * Compares hosts case-insensitively and returns false if either argument is null. For example,
     * a different path on the same host still matches.
     */
    private static boolean isDiscoverHost(String discoverHost, String url) {
        if (discoverHost == null || url == null) {
            return false;
        }
        return discoverHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the dark status bar theme on every resume.
        StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.isShow.observe(this, aBoolean -> {
            isShowBuy = aBoolean;
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_find;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Only clears the flags and logs, because the page is already loaded in initView.
        if (isViewCreated && isVisible) {
            isViewCreated = false;
            isVisible = false;
            LogUtil.Log("加载", "发现");
        }

    }

    /**
     * 产品详情
     */
    @JavascriptInterface
    public void gotoDiscoverProductDetail(String productId) {
        // The productId is appended unchanged, and isShowBuy prints as true or false. For example,
        // productId "42" with isShowBuy false ends the URL with ?id=42&isShow=false.
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://discover.portal.example/details?id=" + productId + "&isShow=" + isShowBuy);
        startActivity("/app/WebViewActivity2", bundle);
    }
}
