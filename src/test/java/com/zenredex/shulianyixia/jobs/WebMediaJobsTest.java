/*
 * Drives the app's discover tab, its web pages and their script bridges, link sharing into chats
 * and WeChat, the video and picture viewers, and the crash screen through Robolectric, against the
 * backend inherited from AppRobolectricTest. Each test seeds that backend with Phone accounts,
 * projects and files, signs in, builds the screen under test, then follows the intent it starts
 * into the next screen, asserting on loaded URLs, toasts, stored messages and view state. Helpers
 * at the end stand in for the host: page calls run on a separate thread before the main looper is
 * idled, taps climb to the nearest listening parent, and WeChat is installed as a bare package.
 * The crash tests set a security manager that turns System.exit into an exception, and the @After
 * method removes it and the default uncaught handler again.
 */
package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import cn.jzvd.Jzvd;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.Phone;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.CustomErrorActivity;
import com.zenredex.shulianyixia.activitys.EventDynamicActivity;
import com.zenredex.shulianyixia.activitys.HomeActivity;
import com.zenredex.shulianyixia.activitys.ImagePagerActivity;
import com.zenredex.shulianyixia.activitys.LoginActivity;
import com.zenredex.shulianyixia.activitys.MessageListActivity;
import com.zenredex.shulianyixia.activitys.ProcessNodeActivity;
import com.zenredex.shulianyixia.activitys.ShareSlxyActivity;
import com.zenredex.shulianyixia.activitys.SplashActivity;
import com.zenredex.shulianyixia.activitys.VideoActivity;
import com.zenredex.shulianyixia.activitys.VideoActivity2;
import com.zenredex.shulianyixia.activitys.WebViewActivity;
import com.zenredex.shulianyixia.activitys.WebViewActivity2;
import com.zenredex.shulianyixia.components.MyJzvdStd;
import com.zenredex.shulianyixia.components.photoview.PhotoView;
import com.zenredex.shulianyixia.databinding.ActivityHomeBinding;
import com.zenredex.shulianyixia.databinding.ActivityWebViewBinding;
import com.zenredex.shulianyixia.databinding.FragmentFindBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.fragments.FindFragment;
import com.zenredex.shulianyixia.fragments.ImageDetailFragment;
import com.zenredex.shulianyixia.services.InitializeService;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.VideoCacheUtils;
import com.zenredex.shulianyixia.viewmodels.FindFragmentViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** Discover, web pages and their bridges, sharing, video, images and the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class WebMediaJobsTest extends AppRobolectricTest {
    /**
     * Backend address of the discovery file whose JSON list sets FindFragmentViewModel.isShow,
     * which in turn decides whether the portal button shows and what isShow flag product pages
     * get.
     */
    private static final String DISCOVERY = "http://www.app-vendor.example/app/version/slyxDiscovery.txt";

    /**
     * The android entry of the discovery file says buttonShow false, so the product detail loads
     * with isShow=false and hides its title bar; the ios entry before it is there to show that
     * only the android type is read.
     */
    @Test
    public void discoverTabShowsThePortalAndOpensAProductDetail() throws Exception {
        backend.putFile(DISCOVERY, "{\"list\":[{\"type\":\"ios\",\"buttonShow\":true},{\"type\":\"android\",\"buttonShow\":false}]}"
                .getBytes(StandardCharsets.UTF_8));
        signIn(Phone.register(backend, "13900000001", "王工"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityHomeBinding tabs = binding(home);
        // Switching to the discover tab creates FindFragment, which starts fetching the discovery
        // file.
        tabs.findLy.performClick();
        FindFragment find = fragment(home, FindFragment.class);
        // The fetch is asynchronous; isShow stays null until it has been answered, and only after
        // that is the portal's loaded URL checked.
        await("the discovery file", () -> find.viewModel.isShow.getValue() != null);
        FragmentFindBinding view = DataBindingUtil.getBinding(find.getView());
        // The binding holds a wrapper web view; its getView() is the platform WebView, whose
        // Robolectric shadow records loaded URLs and registered script interfaces.
        WebView portal = (WebView) view.webView.getView();
        assertEquals("http://discover.portal.example/list", shadowOf(portal).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.webView.getVisibility());

        // The fragment registers itself as the page's script interface under the name "app", so
        // the bridge object is the fragment.
        FindFragment portalBridge = (FindFragment) shadowOf(portal).getJavascriptInterface("app");
        // The product id passes through to the detail page's query string, together with the
        // isShow value the discovery file gave.
        fromPage(() -> portalBridge.gotoDiscoverProductDetail("42"));
        // Pops the intent the bridge started; the next call builds that screen from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity2 detail = Robolectric.buildActivity(WebViewActivity2.class, next).setup().get();
        ActivityWebViewBinding page = binding(detail);
        assertEquals("http://discover.portal.example/details?id=42&isShow=false", shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.titlebarView.getVisibility());
        // The detail screen registers itself as its page's "app" bridge in the same way.
        WebViewActivity2 detailBridge = (WebViewActivity2) shadowOf(page.webView).getJavascriptInterface("app");
        // Going back to the list is done by finishing the detail screen rather than by starting a
        // new one.
        fromPage(detailBridge::backToDiscoverList);
        assertTrue(detail.isFinishing());
    }

    /**
     * Walks from a process template's stage to one of its steps, opens that step's preview page
     * and shares its link through the WeChat SDK.
     */
    @Test
    public void nodePreviewPageSharesItsLinkToWeChat() throws Exception {
        Phone me = Phone.register(backend, "13900000001", "王工");
        signIn(me);
        // The SDK checks for the WeChat package before sharing, so the package is installed before
        // the share call.
        installWeChat();
        // The first global process template from the backend supplies the module id and name that
        // the node screen reads from its extras.
        JSONObject template = me.get("slyx/project/processTemplate/DescribeProjectProcessTemplateGlobalList", null)
                .getJSONArray("list").getJSONObject(0);
        Bundle extras = new Bundle();
        // The node screen reads its arguments from a nested bundle under the key "bundle".
        extras.putString("isFrom", "project");
        extras.putLong("moduleId", template.getLongValue("id"));
        extras.putString("moduleName", template.getString("name"));
        ProcessNodeActivity nodes = Robolectric.buildActivity(ProcessNodeActivity.class,
                new Intent().putExtra("bundle", extras)).setup().get();
        View root = nodes.getWindow().getDecorView();
        // Stages are loaded from the backend after the screen starts, so the test waits for the
        // stage name before tapping it.
        await("the stages", () -> viewWithText(root, "设计阶段") != null);
        tap(viewWithText(root, "设计阶段"));
        await("the steps of the stage", () -> viewWithText(root, "量房") != null);
        // Tapping a step of the opened stage starts the preview page for that node.
        tap(viewWithText(root, "量房"));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebViewActivity preview = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        ActivityWebViewBinding page = binding(preview);
        assertTrue(viewWithText(page.titlebarView, "节点预览").isShown());
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // The preview URL carries the form id, a type, the signed-in user's token and
        // isEnable=false, so the form is shown read-only to this user.
        assertEquals("http://slyx.example/formMaking.html?formId=11&type=3&token=" + me.token + "&isEnable=false", url);

        WebViewActivity bridge = (WebViewActivity) shadowOf(page.webView).getJavascriptInterface("app");
        // The share goes out as an activity start into WeChat's package, from which weChatRequest
        // takes the extras.
        fromPage(() -> bridge.shareWx(url, "量房"));
        Bundle toWeChat = weChatRequest();
        // These keys are the ones the WeChat SDK uses when it flattens a web page message into a
        // bundle.
        assertEquals(url, toWeChat.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("量房", toWeChat.getString("_wxobject_title"));
    }

    /**
     * The friend's first message gives the signed-in user a conversation after the sync, which the
     * share screen then lists as a target.
     */
    @Test
    public void productPageLinkIsSharedIntoAChat() throws Exception {
        Phone me = Phone.register(backend, "13900000001", "王工");
        Phone friend = friendOf(me, "13900000002", "李姐");
        // Only a stored conversation appears on the share screen, and syncChats waits for one to
        // exist.
        writes(friend, me, new JSONObject().fluentPut("ext", "TEXT").fluentPut("msg", "你好"));
        signIn(me);
        syncChats();

        Bundle product = new Bundle();
        product.putString("url", "http://discover.portal.example/details?id=42&isShow=true");
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, new Intent().putExtra("bundle", product)).setup().get();
        ActivityWebViewBinding view = binding(page);
        WebViewActivity2 bridge = (WebViewActivity2) shadowOf(view.webView).getJavascriptInterface("app");
        // The page asks the app to send a link, which opens the conversation picker with that
        // link.
        fromPage(() -> bridge.shareUrlToSlyxMessage("http://discover.portal.example/share/42"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShareSlxyActivity share = Robolectric.buildActivity(ShareSlxyActivity.class, next).setup().get();
        View list = share.getWindow().getDecorView();
        await("the conversation with the friend", () -> viewWithText(list, "李姐") != null);
        // Tapping a conversation sends the link straight away, with no confirming step.
        tap(viewWithText(list, "李姐"));

        // The share screen finishes once the send has been answered, and the toast confirms
        // success.
        await("the link sent", () -> share.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The first backend message from the signed-in user must be the link, sent as plain TEXT
        // to the friend.
        JSONObject sent = backend.store().messages.first(m -> m.getLongValue("sender") == me.accountId);
        assertEquals(friend.accountId, sent.getLongValue("receiver"));
        assertEquals("http://discover.portal.example/share/42", sent.getString("msg"));
        assertEquals("TEXT", sent.getString("ext"));
    }

    /**
     * Goes through a full crash: handler set up as on process start, an uncaught exception, the
     * error screen, and a restart that starts the splash screen before the process exit is
     * refused.
     */
    @Test
    public void aCrashShowsTheCrashScreenWhichRestartsTheApp() throws Exception {
        // Installs the crash library's handler and its configuration the way a real process start
        // would, before any activity exists.
        startAsThePlatformDoes();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The handler finishes the running activities, which is why the login screen reports
        // finishing, and starts the configured error activity.
        Intent crashScreen = crash(new IllegalStateException("boom"));
        assertTrue(login.isFinishing());
        assertEquals(CustomErrorActivity.class.getName(), crashScreen.getComponent().getClassName());

        CustomErrorActivity screen = Robolectric.buildActivity(CustomErrorActivity.class, crashScreen).setup().get();
        // The error screen shows the stack trace handed over in its intent, which includes the
        // exception's class and message.
        TextView details = screen.findViewById(R.id.error_details);
        assertTrue(details.getText().toString().contains("java.lang.IllegalStateException: boom"));
        Button restart = screen.findViewById(R.id.restart_button);
        // With the configuration made at start the button restarts the app, and its label says so.
        assertEquals("重新启动", restart.getText().toString());
        // The restart ends in System.exit, which NO_EXIT turns into an exception that tapToExit
        // absorbs.
        tapToExit(restart);
        assertTrue(screen.isFinishing());
        // The restart starts SplashActivity before exiting, so its intent is left queued for the
        // test to read.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The host's part at start: the content providers of the manifest (among them the crash
     * screen library's, which installs its handler), then InitializeService, which the
     * Application started.
     */
    private void startAsThePlatformDoes() throws Exception {
        // Must be in place before the handler can run, or the library's exit would end the test
        // JVM.
        refuseExit();
        Application app = RuntimeEnvironment.getApplication();
        // Reads the providers declared in the manifest through the package manager and creates
        // each by class name with its own ProviderInfo, as the platform does before the
        // Application runs.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // The Application started InitializeService while it was created, and the shadow kept that
        // intent; asserting its class checks that the next queued service is the right one.
        Intent init = shadowOf(app).getNextStartedService();
        assertEquals(InitializeService.class.getName(), init.getComponent().getClassName());
        // Flags 0 and start id 1 stand for a first, plain start of the service.
        Robolectric.buildService(InitializeService.class, init).create().startCommand(0, 1);
        // The service configures the crash screen asynchronously; the error activity class stays
        // null until that has happened.
        await("the crash screen set up", () -> CustomActivityOnCrash.getConfig().getErrorActivityClass() != null);
    }

    /** Refuses System.exit, with which the crash library ends the process. */
    private static final SecurityManager NO_EXIT = new SecurityManager() {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    };

    @SuppressWarnings("removal")
    private static void refuseExit() {
        System.setSecurityManager(NO_EXIT);
    }

    /**
     * Runs after every test: clears the default uncaught handler the crash library set, and
     * removes the security manager only when it is still NO_EXIT, leaving any other manager in
     * place.
     */
    @After
    @SuppressWarnings("removal")
    public void removeCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (System.getSecurityManager() == NO_EXIT) {
            System.setSecurityManager(null);
        }
    }

    /** An exception nothing catches, on a thread of the app; returns the screen then started. */
    private static Intent crash(RuntimeException exception) throws Exception {
        Thread thread = new Thread(() -> {
            throw exception;
        });
        thread.start();
        thread.join();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tap on the crash screen, which ends with the process exit. */
    private static void tapToExit(Button button) {
        try {
            button.performClick();
        } catch (SecurityException exit) {
            assertTrue(exit.getMessage().startsWith("exit "));
        }
    }

    /**
     * A video message in a chat opens the video screen with the absolute file URL, and the player
     * is handed the cache proxy's local address for it.
     */
    @Test
    public void videoInAChatPlaysThroughTheVideoCache() {
        Phone me = Phone.register(backend, "13900000001", "王工");
        Phone friend = friendOf(me, "13900000002", "李姐");
        // fileUrl is relative and is resolved against the file host; the duration is in
        // milliseconds, so 5000 shows in the chat as 5".
        writes(friend, me, new JSONObject().fluentPut("ext", "VIDEO").fluentPut("fileName", "room.mp4")
                .fluentPut("fileUrl", "/upload/room.mp4").fluentPut("thumbnail", "/upload/room.jpg").fluentPut("duration", 5000));
        signIn(me);
        syncChats();
        // chatWith builds the intent the conversation list would use for this friend.
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, chatWith(friend, "李姐")).setup().get();
        View list = chat.getWindow().getDecorView();
        // Advances the main looper's clock by 200 ms so posts the chat screen delays run before
        // the list is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await("the video in the chat", () -> viewWithText(list, "5\"") != null);
        tap(viewWithText(list, "5\""));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The relative path /upload/room.mp4 arrives on the file host as the full address.
        assertEquals("http://files.example/upload/room.mp4", next.getStringExtra(VideoActivity.VIDEO_PATH));
        // Registered before the video screen is built, so the media player can prepare the proxied
        // address as soon as the player asks for it.
        String played = playableThroughTheCache("http://files.example/upload/room.mp4");
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, next).setup().get();
        VideoPlayer player = video.findViewById(R.id.video_player);
        await("the video playing", () -> player.getState() == VideoPlayer.STATE_PLAYING);
        assertTrue(played.startsWith("http://127.0.0.1:"));
    }

    /**
     * A video inside an event dynamic opens the second video screen, whose own player is given the
     * cache proxy's URL and is then prepared and started.
     */
    @Test
    public void videoOfADynamicPlaysThroughTheVideoCache() {
        Phone me = Phone.register(backend, "13900000001", "王工");
        // contentType 2 marks a video whose content JSON gives the video and thumbnail paths
        // relative to the attachments host.
        long dynamic = dynamicWith(me, new JSONObject().fluentPut("contentType", 2)
                .fluentPut("content", "{\"url\":\"/dyn/tiles.mp4\",\"videoThumbnail\":\"/dyn/tiles.jpg\"}"));
        signIn(me);
        EventDynamicActivity page = Robolectric.buildActivity(EventDynamicActivity.class, dynamicPage(dynamic)).setup().get();
        await("the video cover", () -> page.findViewById(R.id.aurora_iv_msgitem_cover) != null);
        tap(page.findViewById(R.id.aurora_iv_msgitem_cover));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The relative path /dyn/tiles.mp4 is resolved against the attachments host before it is
        // proxied.
        String played = playableThroughTheCache("http://attachments.example/dyn/tiles.mp4");
        VideoActivity2 video = Robolectric.buildActivity(VideoActivity2.class, next).setup().get();
        MyJzvdStd player = video.findViewById(R.id.video_play);
        // This screen's layout also holds the other player, which must stay hidden behind the one
        // being tested.
        assertFalse("covered by the other player", video.findViewById(R.id.video_player).isShown());
        // The player's data source holds exactly the proxy URL returned by the cache for the same
        // address.
        assertEquals(played, player.jzDataSource.getCurrentUrl());
        assertTrue(played.startsWith("http://127.0.0.1:"));
        // the screen's surface becomes available, as the host draws it
        player.mediaInterface.onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // prepared and started; the first frame, which would show it playing, needs a decoder
        await("the video started", () -> player.state == Jzvd.STATE_PREPARED && player.mediaInterface.isPlaying());
    }

    /**
     * A picture of a dynamic opens the pager full screen; a double tap zooms it to twice the
     * fitted scale and a later single tap closes the pager.
     */
    @Test
    public void pictureOfADynamicOpensFullScreenZoomsAndCloses() throws Exception {
        Phone me = Phone.register(backend, "13900000001", "王工");
        // The backend serves a 40 by 30 PNG, and its intrinsic width of 40 later proves that this
        // file was the one loaded.
        backend.putFile("http://attachments.example/dyn/wall.png", png(40, 30));
        // contentType 1 marks a picture whose content JSON gives its path relative to the
        // attachments host.
        long dynamic = dynamicWith(me, new JSONObject().fluentPut("contentType", 1).fluentPut("content", "{\"url\":\"/dyn/wall.png\"}"));
        signIn(me);
        EventDynamicActivity page = Robolectric.buildActivity(EventDynamicActivity.class, dynamicPage(dynamic)).setup().get();
        await("the picture", () -> page.findViewById(R.id.albumIv) != null);
        tap(page.findViewById(R.id.albumIv));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, next).setup().get();
        PhotoView photo = pager.findViewById(R.id.image);
        // The loading spinner is hidden once the picture has been loaded.
        await("the picture loaded", () -> pager.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(40, photo.getDrawable().getIntrinsicWidth());
        // With one picture there is nothing to count, so the page indicator stays hidden.
        assertEquals(View.GONE, pager.findViewById(R.id.image_indicator).getVisibility());
        // The scale the view chose to fit the picture, read before zooming as the reference value.
        float fitted = scale(photo);
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        // Two touches 100 ms apart form a double tap; for example a fitted scale of 1.5 must
        // become 3.0, within 0.01.
        touch(photo, x, y);
        touch(photo, x, y);
        // 500 ms lets the zoom animation run to its end before the scale is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2 * fitted, scale(photo), 0.01f);
        touch(photo, x, y);
        // A single tap is confirmed only once the double-tap timeout has passed, so the clock is
        // advanced again before checking that the pager finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(pager.isFinishing());
    }

    /**
     * With no list at all the button is shown; with a list the first android entry decides, so
     * false followed by true hides it.
     */
    @Test
    public void discoveryFileWithoutListShowsTheButtonAndItsFirstAndroidEntryDecides() {
        FindFragmentViewModel discover = new FindFragmentViewModel(RuntimeEnvironment.getApplication());
        backend.putFile(DISCOVERY, "{}".getBytes(StandardCharsets.UTF_8));
        // Starts from false so the change to true can only come from the check below.
        discover.isShow.setValue(false);
        discover.checkDiscover();
        await("the button shown", () -> Boolean.TRUE.equals(discover.isShow.getValue()));

        backend.putFile(DISCOVERY, ("{\"list\":[{\"type\":\"ios\",\"buttonShow\":true},{\"type\":\"android\",\"buttonShow\":false},"
                + "{\"type\":\"android\",\"buttonShow\":true}]}").getBytes(StandardCharsets.UTF_8));
        // Reruns the check on the same view model after the file has been replaced on the backend.
        discover.checkDiscover();
        await("the button hidden", () -> Boolean.FALSE.equals(discover.isShow.getValue()));
    }

    /**
     * Drives the portal's web client by hand: a failed load hides the page behind a reload view,
     * and links off the portal's host lose the "app" bridge until the portal host is loaded again.
     */
    @Test
    public void discoverPageThatFailsOffersAReloadAndLinksOffThePortalLoseTheBridge() {
        signIn(Phone.register(backend, "13900000001", "王工"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityHomeBinding tabs = binding(home);
        tabs.findLy.performClick();
        FindFragment find = fragment(home, FindFragment.class);
        FragmentFindBinding view = DataBindingUtil.getBinding(find.getView());
        // The binding's wrapper web view, on which the fragment's client is called; the platform
        // view beneath it is where loads and reloads are recorded.
        com.tencent.smtt.sdk.WebView portal = view.webView;
        WebView engine = (WebView) portal.getView();
        com.tencent.smtt.sdk.WebViewClient client = portal.getWebViewClient();

        // An error for the main frame followed by the page finishing is how a failed load reaches
        // the client.
        client.onReceivedError(portal, failedRequest("http://discover.portal.example/list"), timeout());
        client.onPageFinished(portal, "http://discover.portal.example/list");
        // The toast is posted to the main looper, so it is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, portal.getVisibility());
        assertEquals(View.VISIBLE, view.nodate.getVisibility());
        // The empty-state view reloads the platform web view exactly once per click.
        view.nodate.performClick();
        assertEquals(1, shadowOf(engine).getReloadInvocations());
        // A finish with no error after the reload shows the page again and hides the empty-state
        // view.
        client.onPageFinished(portal, "http://discover.portal.example/list");
        assertEquals(View.VISIBLE, portal.getVisibility());
        assertEquals(View.GONE, view.nodate.getVisibility());

        // A link to another host is loaded in the same view, but the "app" bridge is removed so
        // that page cannot call the app.
        client.shouldOverrideUrlLoading(portal, "http://shop.example/item/7");
        assertEquals("http://shop.example/item/7", shadowOf(engine).getLastLoadedUrl());
        assertNull(shadowOf(engine).getJavascriptInterface("app"));
        // The host is matched without regard to case, and the same fragment is registered again as
        // the bridge.
        client.shouldOverrideUrlLoading(portal, "http://DISCOVER.portal.example/list?page=2");
        assertSame(find, shadowOf(engine).getJavascriptInterface("app"));
    }

    /**
     * Without WeChat the two bridges give two different toasts; with WeChat the share carries a
     * fixed description, and backVC closes the page.
     */
    @Test
    public void productPageBridgesTellTheUserWithoutWeChatAndShareWithIt() {
        Bundle product = new Bundle();
        product.putString("url", "http://discover.portal.example/details?id=42&isShow=true");
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, new Intent().putExtra("bundle", product)).setup().get();
        WebViewActivity2 bridge = (WebViewActivity2) shadowOf(((ActivityWebViewBinding) binding(page)).webView).getJavascriptInterface("app");
        // Called here on the test thread directly, without fromPage; its toast is posted, so the
        // looper is idled before reading it.
        bridge.gotoWXGoodsDetails("7", "42");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您尚未安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        bridge.shareWx("http://discover.portal.example/share/42", "瓷砖");
        // shareWx's toast can be read without idling, so it is shown during the call itself.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        installWeChat();
        bridge.shareWx("http://discover.portal.example/share/42", "瓷砖");
        Bundle toWeChat = weChatRequest();
        assertEquals("http://discover.portal.example/share/42", toWeChat.getString("_wxwebpageobject_webpageUrl"));
        // The shared message carries a fixed description that does not come from the page.
        assertEquals("先模拟再装修，让装修不留遗憾", toWeChat.getString("_wxobject_description"));
        bridge.backVC();
        // backVC posts the finish, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    /**
     * After the friend removes the signed-in user, sending to that conversation is refused with a
     * toast and nothing is stored, while the group conversation still takes the link.
     */
    @Test
    public void linkIsSharedIntoAGroupButNotToAFormerFriend() {
        Phone me = Phone.register(backend, "13900000001", "王工");
        Phone friend = friendOf(me, "13900000002", "李姐");
        writes(friend, me, new JSONObject().fluentPut("ext", "TEXT").fluentPut("msg", "你好"));
        // dynamicWith sets up a project and an event for the user; the test then takes the store's
        // first chat group as the group to share into.
        dynamicWith(me, new JSONObject().fluentPut("contentType", 0).fluentPut("content", "{\"text\":\"量好了\"}"));
        // The friend deletes the signed-in user, yet the earlier message keeps their conversation
        // in the list.
        friend.post("slyx/chat/friends/delete", new JSONObject().fluentPut("friendId", me.accountId).fluentPut("accountId", friend.accountId));
        signIn(me);
        syncChats();
        JSONObject group = backend.store().chatGroups.rows.get(0);
        // The sync must yield both the friend's and the group's conversation before the share
        // screen is opened.
        await("both conversations", () -> ChatDbUtils.getInstance().querySessioneLists().size() == 2);

        Bundle link = new Bundle();
        link.putString("shareUrl", "http://discover.portal.example/share/42");
        ShareSlxyActivity share = Robolectric.buildActivity(ShareSlxyActivity.class, new Intent().putExtra("bundle", link)).setup().get();
        View list = share.getWindow().getDecorView();
        await("the conversations", () -> viewWithText(list, "李姐") != null && viewWithText(list, group.getString("name")) != null);
        tap(viewWithText(list, "李姐"));
        // The backend refuses the send and the screen stays open, so no message from the signed-in
        // user is stored.
        await("the refusal", () -> "对方不是您的好友".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(share.isFinishing());
        assertNull(backend.store().messages.first(m -> m.getLongValue("sender") == me.accountId));

        tap(viewWithText(list, group.getString("name")));
        await("the link sent", () -> share.isFinishing());
        // The group send is stored among group messages with the group's id and the signed-in user
        // as sender.
        JSONObject sent = backend.store().groupMessages.first(m -> "http://discover.portal.example/share/42".equals(m.getString("msg")));
        assertEquals(group.getLongValue("id"), sent.getLongValue("chatGroupId"));
        assertEquals(me.accountId, sent.getLongValue("sender"));
    }

    /**
     * Builds the error screen straight from an intent with a configuration that hides restart, so
     * its button closes the app and exits without starting any screen.
     */
    @Test
    public void crashScreenWithoutRestartClosesTheApp() throws Exception {
        CaocConfig noRestart = CaocConfig.Builder.create().showRestartButton(false).get();
        // These extras are the keys under which the crash library hands its configuration and
        // stack trace to the error screen.
        Intent crashed = new Intent().putExtra("cat.ereza.customactivityoncrash.EXTRA_CONFIG", noRestart)
                .putExtra("cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE", "java.lang.IllegalStateException: boom");
        CustomErrorActivity screen = Robolectric.buildActivity(CustomErrorActivity.class, crashed).setup().get();
        Button close = screen.findViewById(R.id.restart_button);
        assertEquals("关闭程序", close.getText().toString());
        // Set here because this test does not run startAsThePlatformDoes, which would otherwise
        // have set it.
        refuseExit();
        tapToExit(close);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The middle of three pictures is missing on the backend; the pager opens at index 1, shows
     * "2/3", and the failed page ends with a drawable in place of the picture.
     */
    @Test
    public void picturePagerCountsItsPagesAndShowsTheIconForAPictureThatFails() throws Exception {
        backend.putFile("http://attachments.example/album/1.png", png(20, 20));
        backend.putFile("http://attachments.example/album/3.png", png(20, 20));
        // Only 1.png and 3.png are served, so 2.png fails to load.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://attachments.example/album/1.png",
                "http://attachments.example/album/2.png", "http://attachments.example/album/3.png"));
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                new Intent().putExtra("image_urls", urls).putExtra("image_index", 1)).setup().get();
        TextView indicator = pager.findViewById(R.id.image_indicator);
        // The indicator shows the position plus one over the count: index 1 of 3 gives "2/3".
        assertEquals("2/3", indicator.getText().toString());
        // Fetches the page whose url argument is 2.png, the one that fails.
        ImageDetailFragment second = (ImageDetailFragment) fragment(pager, ImageDetailFragment.class, 1);
        await("the missing picture given up", () -> second.getView().findViewById(R.id.loading).getVisibility() == View.GONE);
        PhotoView photo = second.getView().findViewById(R.id.image);
        // A drawable is set even though the file is missing, which is the icon shown for a failed
        // picture.
        assertNotNull(photo.getDrawable());

        ((ViewPager) pager.findViewById(R.id.image_pager)).setCurrentItem(2);
        // Moving to index 2 updates the indicator to "3/3".
        assertEquals("3/3", indicator.getText().toString());
    }

    /** The URL the app hands its player for a video, which the media host is told it can play. */
    private static String playableThroughTheCache(String url) {
        String played = VideoCacheUtils.Companion.getInstance().getProxy(RuntimeEnvironment.getApplication()).getProxyUrl(url);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(played), new ShadowMediaPlayer.MediaInfo(5000, 0));
        return played;
    }

    /** A dynamic of an event of a new project of mine with this content. */
    private static long dynamicWith(Phone me, JSONObject content) {
        long simulated = me.get("slyx/project/DescribeSimulatedRenovationProjectPageListByCurrentUser", "currentPage=1&pageSize=15")
                .getJSONArray("list").getJSONObject(0).getLongValue("id");
        long template = me.get("slyx/project/processTemplate/DescribeProjectProcessTemplateGlobalList", null)
                .getJSONArray("list").getJSONObject(0).getLongValue("id");
        long project = me.post("slyx/project/CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId",
                new JSONObject().fluentPut("templateGlobalId", template).fluentPut("distinctToken", "p1")
                        .fluentPut("simulatedRenovationProjectId", simulated)).getLongValue("id");
        String procedures = "slyx/project/processTemplate/DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId";
        // Parent id 0 lists the top-level stages; the first stage's id is then the parent for
        // listing its steps.
        long stage = me.get(procedures, "projectId=" + project + "&templateProcedureParentId=0").getJSONArray("list").getJSONObject(0).getLongValue("id");
        long step = me.get(procedures, "projectId=" + project + "&templateProcedureParentId=" + stage).getJSONArray("list").getJSONObject(0).getLongValue("id");
        // The event has the user as its executor and no other members.
        long event = me.post("slyx/event/createEvent", new JSONObject().fluentPut("projectId", project).fluentPut("title", "量房")
                .fluentPut("templateProcedureId", step).fluentPut("startTime", "2030-01-02 09:00:00").fluentPut("endTime", "2030-01-02 18:00:00")
                .fluentPut("executorUserId", me.userId).fluentPut("userIds", new JSONArray())).getLongValue("id");
        return me.post("slyx/eventDynamic/createEventDynamic", new JSONObject().fluentPut("projectId", project).fluentPut("eventId", event)
                .fluentPut("dynamicToken", "d1").fluentPut("title", "量房")
                .fluentPut("createDynamicContentRequestValidList", new JSONArray().fluentAdd(content))).getLongValue("id");
    }

    /**
     * The dynamic screen reads the dynamic's id from a nested bundle under "bundle".
     */
    private static Intent dynamicPage(long dynamic) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", dynamic);
        return new Intent().putExtra("bundle", bundle);
    }

    /** The chat screen as the conversation list opens it for a friend. */
    private static Intent chatWith(Phone friend, String nickname) {
        ChatFriendEntity entity = new ChatFriendEntity();
        entity.setFriendId(friend.accountId);
        entity.setNickname(nickname);
        Bundle bundle = new Bundle();
        bundle.putParcelable("friend", entity);
        return new Intent().putExtra("bundle", bundle);
    }

    /** The offline sync that the app runs on start and every minute. */
    private static void syncChats() {
        ChatDbUtils.getInstance().initFriendOfflineMessage();
        ChatDbUtils.getInstance().initGroupOfflineMessage();
        await("the conversations", () -> !ChatDbUtils.getInstance().querySessioneLists().isEmpty());
    }

    /**
     * Encodes a blank RGB image of the given size as PNG bytes for the backend to serve; only its
     * dimensions matter to the tests.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /**
     * The view's image matrix holds nine values, and MSCALE_X is the horizontal scale, which for a
     * uniform zoom equals the vertical one.
     */
    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** A finger down and up on the view. */
    private static void touch(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A friend of me. */
    private Phone friendOf(Phone me, String number, String nickname) {
        Phone friend = Phone.register(backend, number, nickname);
        long apply = me.post("slyx/chat/friends/applyMsg", new JSONObject().fluentPut("receiver", friend.userId)
                .fluentPut("accountId", me.accountId).fluentPut("platform", "android")).getLongValue("id");
        friend.post("slyx/chat/friends/agreeApply", new JSONObject().fluentPut("id", apply).fluentPut("accountId", friend.accountId));
        return friend;
    }

    /**
     * Sends a friend message from one phone to another; the given JSON is filled in place with
     * receiver, sender account, platform and a uuid from nanoTime, so each call gets its own uuid.
     */
    private static void writes(Phone from, Phone to, JSONObject message) {
        from.post("slyx/chat/friends/msg", message.fluentPut("receiver", to.accountId).fluentPut("accountId", from.accountId)
                .fluentPut("platform", "android").fluentPut("uuid", "u" + System.nanoTime()));
    }

    /**
     * A main-frame GET request for the given URL, with no headers and no redirect, as the web
     * client sees a failed page load.
     */
    private static com.tencent.smtt.export.external.interfaces.WebResourceRequest failedRequest(String url) {
        return new com.tencent.smtt.export.external.interfaces.WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    /**
     * The error passed with the failed request, with a timeout description; the client under test
     * only has to treat it as a failure.
     */
    private static com.tencent.smtt.export.external.interfaces.WebResourceError timeout() {
        return new com.tencent.smtt.export.external.interfaces.WebResourceError() {
            @Override
            public int getErrorCode() {
                return -8;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_TIMED_OUT";
            }
        };
    }

    /** A call of the page's script into the app, which a WebView makes on its own bridge thread. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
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

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string; contentEquals also matches styled text, and null is returned when nothing
     * matches.
     */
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

    /** The pager page at this position. */
    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type, int position) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ("http://attachments.example/album/" + (position + 1) + ".png")
                    .equals(fragment.getArguments().getString("url"))) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Returns the first fragment of the type among the activity's top-level support fragments;
     * nested fragments are not searched.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on " + activity);
    }
}
