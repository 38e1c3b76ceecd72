package com.zenredex.shulianyixia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.api.AppApplication;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.components.IMClientManager;
import com.zenredex.shulianyixia.entities.UserVO;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.services.NetWorkService;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.utils.SPUtils;

import net.openmob.mobileimsdk.android.ClientCoreSDK;
import net.openmob.mobileimsdk.android.conf.ConfigEntity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.Backend;

/**
 * Base for Robolectric tests of the app. It does the host's part that Robolectric leaves out:
 * bindService hands every page the binder of a real NetWorkService, as the platform would.
 * Every HTTP request of the app goes to the backend stand-in (the JVM's proxy setting points at
 * it), which starts each test with its starting data only.
 *
 * ARouter keeps its state (hasInit, the Application it was given, the route tables) in static
 * fields, and Robolectric reuses one sandbox class loader for all test classes of the same SDK.
 * Without the reset after each test, every later test would keep talking to the first test's
 * Application (ARouter.init is a no-op once hasInit is set). destroy() only works after
 * ARouter.openDebug(), which AppApplication calls while Constant.isDebugARouter is set. The same
 * goes for the signed-in user (Constant.userVO), the IM session, the singletons that keep the
 * Application they were first given, and the Application's minute timer: a device has only one
 * Application.
 */
public abstract class AppRobolectricTest {
    protected Backend backend;

    @Before
    public void bindNetWorkService() {
        backend = Backend.get().useAsProxy();
        backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NetWorkService.class);
        NetWorkService service = Robolectric.buildService(NetWorkService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, NetWorkService.class), service.onBind(intent));
    }

    @After
    public void resetARouter() {
        awaitAnswered();
        ARouter.getInstance().destroy();
        ClientCoreSDK.getInstance().logout();
        ConfigEntity.serverIP = null;
        ConfigEntity.serverUDPPort = 0;
        Constant.userVO = new UserVO();
        // the singletons that keep the first Application (or its database, bus subscribers)
        clearStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clearStatic(ChatDbUtils.class, "dbUtils");
        clearStatic(IMClientManager.class, "instance");
        clearStatic(RxBusUtil.class, "defaultInstance");
        clearStatic(FileProvider.class, "sCache");
        endMinuteSync();
    }

    /**
     * The Application's minute timer keeps running after its test; what it posts from then on is
     * dropped, so that it does not sync chats for the next test's user.
     */
    private static void endMinuteSync() {
        try {
            Field handler = AppApplication.class.getDeclaredField("handler");
            handler.setAccessible(true);
            HandlerThread ended = new HandlerThread("ended");
            ended.start();
            Looper looper = ended.getLooper();
            ended.quit();
            handler.set(RuntimeEnvironment.getApplication(), new Handler(looper));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            if (field.get(null) instanceof java.util.Map) {
                // a cache keyed by what the first Application gave it (FileProvider's roots)
                ((java.util.Map<?, ?>) field.get(null)).clear();
            } else {
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the app's HTTP calls have been answered and handled for a fifth
     * of a second, or three seconds have passed, so that no answer reaches the next signed-in user.
     */
    protected static void awaitAnswered() {
        Dispatcher dispatcher;
        try {
            Field retrofit = RetrofitUtil.class.getDeclaredField("mRetrofit");
            retrofit.setAccessible(true);
            dispatcher = ((OkHttpClient) ((Retrofit) retrofit.get(RetrofitUtil.getInstance())).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        long end = System.currentTimeMillis() + 3000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 200) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the main looper until the condition holds, as the app's network answers arrive. */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting for: " + what, condition.getAsBoolean());
    }

    /**
     * The app as it stands after a login of this phone: the saved account and token, and the
     * current user that LoginViewModel fills in (user id, token, profile, chat account).
     */
    protected static void signIn(Phone phone) {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, "mobile", phone.number);
        SPUtils.put(app, "password", phone.password);
        SPUtils.put(app, "token", phone.token);
        Constant.userVO.setUserId(phone.userId);
        Constant.userVO.setToken(phone.token);
        Constant.userVO.setAccountId(phone.accountId);
        JSONObject user = phone.raw("GET", "uaa/DescribeUserInfo", null);
        Constant.userVO.setNickname(user.getString("nickname"));
        Constant.userVO.setUsername(user.getString("username"));
        Constant.userVO.setPhone(user.getString("phone"));
        Constant.userVO.setAvatar(user.getString("avatar"));
        Constant.userVO.setType(user.getString("type"));
    }

    /** The intent of the first activity of that type that the app starts from now on. */
    protected static Intent awaitStarted(Class<?> type) {
        Intent[] started = new Intent[1];
        await("the start of " + type.getSimpleName(), () -> {
            Intent next;
            while (started[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** The first view of the tree, depth first, that passes the test; null if none. */
    protected static View find(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view whose text is exactly this; null if none. */
    protected static TextView shownText(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    /** The data binding of a screen built on BaseDatadingActivity. */
    @SuppressWarnings("unchecked")
    protected static <B extends ViewDataBinding> B binding(Activity activity) {
        try {
            Class<?> type = activity.getClass();
            while (type.getSuperclass() != null && !type.getSimpleName().equals("BaseDatadingActivity")) {
                type = type.getSuperclass();
            }
            Field field = type.getDeclaredField("binding");
            field.setAccessible(true);
            return (B) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
