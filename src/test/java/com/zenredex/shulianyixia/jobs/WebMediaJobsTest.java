package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.Phone;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.CustomErrorActivity;
import com.zenredex.shulianyixia.activitys.HomeActivity;
import com.zenredex.shulianyixia.activitys.LoginActivity;
import com.zenredex.shulianyixia.activitys.ProcessNodeActivity;
import com.zenredex.shulianyixia.activitys.ShareSlxyActivity;
import com.zenredex.shulianyixia.activitys.SplashActivity;
import com.zenredex.shulianyixia.activitys.WebViewActivity;
import com.zenredex.shulianyixia.activitys.WebViewActivity2;
import com.zenredex.shulianyixia.databinding.ActivityHomeBinding;
import com.zenredex.shulianyixia.databinding.ActivityWebViewBinding;
import com.zenredex.shulianyixia.databinding.FragmentFindBinding;
import com.zenredex.shulianyixia.fragments.FindFragment;
import com.zenredex.shulianyixia.services.InitializeService;
import com.zenredex.shulianyixia.utils.ChatDbUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.Permission;

/** Discover, web pages and their bridges, sharing, video, images and the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class WebMediaJobsTest extends AppRobolectricTest {
    private static final String DISCOVERY = "http://www.app-vendor.example/app/version/slyxDiscovery.txt";

    @Test
    public void discoverTabShowsThePortalAndOpensAProductDetail() {
        backend.putFile(DISCOVERY, "{\"list\":[{\"type\":\"ios\",\"buttonShow\":true},{\"type\":\"android\",\"buttonShow\":false}]}"
                .getBytes(StandardCharsets.UTF_8));
        signIn(Phone.register(backend, "13900000001", "王工"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityHomeBinding tabs = binding(home);
        tabs.findLy.performClick();
        FindFragment find = fragment(home, FindFragment.class);
        await("the discovery file", () -> find.viewModel.isShow.getValue() != null);
        FragmentFindBinding view = DataBindingUtil.getBinding(find.getView());
        WebView portal = (WebView) view.webView.getView();
        assertEquals("http://discover.portal.example/list", shadowOf(portal).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.webView.getVisibility());

        ((FindFragment) shadowOf(portal).getJavascriptInterface("app")).gotoDiscoverProductDetail("42");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity2 detail = Robolectric.buildActivity(WebViewActivity2.class, next).setup().get();
        ActivityWebViewBinding page = binding(detail);
        assertEquals("http://discover.portal.example/details?id=42&isShow=false", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.titlebarView.getVisibility());
        ((WebViewActivity2) shadowOf(page.webView).getJavascriptInterface("app")).backToDiscoverList();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void nodePreviewPageSharesItsLinkToWeChat() {
        Phone me = Phone.register(backend, "13900000001", "王工");
        signIn(me);
        installWeChat();
        JSONObject template = me.get("slyx/project/processTemplate/DescribeProjectProcessTemplateGlobalList", null)
                .getJSONArray("list").getJSONObject(0);
        Bundle extras = new Bundle();
        extras.putString("isFrom", "project");
        extras.putLong("moduleId", template.getLongValue("id"));
        extras.putString("moduleName", template.getString("name"));
        ProcessNodeActivity nodes = Robolectric.buildActivity(ProcessNodeActivity.class,
                new Intent().putExtra("bundle", extras)).setup().get();
        View root = nodes.getWindow().getDecorView();
        await("the stages", () -> viewWithText(root, "设计阶段") != null);
        tap(viewWithText(root, "设计阶段"));
        await("the steps of the stage", () -> viewWithText(root, "量房") != null);
        tap(viewWithText(root, "量房"));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity preview = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        ActivityWebViewBinding page = binding(preview);
        assertTrue(viewWithText(page.titlebarView, "节点预览").isShown());
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertEquals("http://slyx.example/formMaking.html?formId=11&type=3&token=" + me.token + "&isEnable=false", url);

        ((WebViewActivity) shadowOf(page.webView).getJavascriptInterface("app")).shareWx(url, "量房");
        Bundle toWeChat = weChatRequest();
        assertEquals(url, toWeChat.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("量房", toWeChat.getString("_wxobject_title"));
    }

    @Test
    public void productPageLinkIsSharedIntoAChat() {
        Phone me = Phone.register(backend, "13900000001", "王工");
        Phone friend = friendWhoWrote(me, "13900000002", "李姐", "你好");
        signIn(me);
        ChatDbUtils.getInstance().initFriendOfflineMessage();
        ChatDbUtils.getInstance().initGroupOfflineMessage();
        await("the conversations", () -> !ChatDbUtils.getInstance().querySessioneLists().isEmpty());

        Bundle product = new Bundle();
        product.putString("url", "http://discover.portal.example/details?id=42&isShow=true");
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, new Intent().putExtra("bundle", product)).setup().get();
        ActivityWebViewBinding view = binding(page);
        ((WebViewActivity2) shadowOf(view.webView).getJavascriptInterface("app")).shareUrlToSlyxMessage("http://discover.portal.example/share/42");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareSlxyActivity share = Robolectric.buildActivity(ShareSlxyActivity.class, next).setup().get();
        View list = share.getWindow().getDecorView();
        await("the conversation with the friend", () -> viewWithText(list, "李姐") != null);
        tap(viewWithText(list, "李姐"));

        await("the link sent", () -> share.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        JSONObject sent = backend.store().messages.first(m -> m.getLongValue("sender") == me.accountId);
        assertEquals(friend.accountId, sent.getLongValue("receiver"));
        assertEquals("http://discover.portal.example/share/42", sent.getString("msg"));
        assertEquals("TEXT", sent.getString("ext"));
    }

    @Test
    public void aCrashShowsTheCrashScreenWhichRestartsTheApp() throws Exception {
        startAsThePlatformDoes();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent crashScreen = crash(new IllegalStateException("boom"));
        assertTrue(login.isFinishing());
        assertEquals(CustomErrorActivity.class.getName(), crashScreen.getComponent().getClassName());

        CustomErrorActivity screen = Robolectric.buildActivity(CustomErrorActivity.class, crashScreen).setup().get();
        TextView details = screen.findViewById(R.id.error_details);
        assertTrue(details.getText().toString().contains("java.lang.IllegalStateException: boom"));
        Button restart = screen.findViewById(R.id.restart_button);
        assertEquals("重新启动", restart.getText().toString());
        exitBlocked(restart::performClick);
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The host's part at start: the content providers of the manifest (among them the crash
     * screen library's, which installs its handler), then InitializeService, which the
     * Application started.
     */
    private void startAsThePlatformDoes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent init = shadowOf(app).getNextStartedService();
        assertEquals(InitializeService.class.getName(), init.getComponent().getClassName());
        Robolectric.buildService(InitializeService.class, init).create().startCommand(0, 1);
        await("the crash screen set up", () -> CustomActivityOnCrash.getConfig().getErrorActivityClass() != null);
    }

    @After
    public void removeCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** An exception nothing catches, on a thread of the app; returns the screen then started. */
    private static Intent crash(RuntimeException exception) throws Exception {
        Thread thread = new Thread(() -> {
            throw exception;
        });
        exitBlocked(() -> {
            thread.start();
            thread.join();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    interface Step {
        void run() throws Exception;
    }

    /** Runs the step with System.exit refused, as the crash library ends the process with it. */
    @SuppressWarnings("removal")
    private static void exitBlocked(Step step) throws Exception {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            step.run();
        } catch (SecurityException exit) {
            assertTrue(exit.getMessage().startsWith("exit "));
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** A friend of me who has written me a text. */
    private Phone friendWhoWrote(Phone me, String number, String nickname, String text) {
        Phone friend = Phone.register(backend, number, nickname);
        long apply = me.post("slyx/chat/friends/applyMsg", new JSONObject().fluentPut("receiver", friend.userId)
                .fluentPut("accountId", me.accountId).fluentPut("platform", "android")).getLongValue("id");
        friend.post("slyx/chat/friends/agreeApply", new JSONObject().fluentPut("id", apply).fluentPut("accountId", friend.accountId));
        friend.post("slyx/chat/friends/msg", new JSONObject().fluentPut("receiver", me.accountId).fluentPut("accountId", friend.accountId)
                .fluentPut("msg", text).fluentPut("ext", "TEXT").fluentPut("platform", "android").fluentPut("uuid", "u-" + number));
        return friend;
    }

    /** WeChat on the phone: the SDK finds its package (the app does not check its signature). */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** What the WeChat SDK handed to the WeChat app last. */
    private static Bundle weChatRequest() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if ("com.tencent.mm".equals(intent.getComponent().getPackageName())) {
                return intent.getExtras();
            }
        }
        throw new AssertionError("nothing was handed to WeChat");
    }

    /** A tap on the view, taken by the nearest view that listens for it, as on a screen. */
    private static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }
}
