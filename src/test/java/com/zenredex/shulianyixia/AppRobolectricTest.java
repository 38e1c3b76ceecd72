package com.zenredex.shulianyixia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenredex.shulianyixia.services.NetWorkService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Base for Robolectric tests of the app. It does the host's part that Robolectric leaves out:
 * bindService hands every page the binder of a real NetWorkService, as the platform would.
 *
 * ARouter keeps its state (hasInit, the Application it was given, the route tables) in static
 * fields, and Robolectric reuses one sandbox class loader for all test classes of the same SDK.
 * Without the reset after each test, every later test would keep talking to the first test's
 * Application (ARouter.init is a no-op once hasInit is set). destroy() only works after
 * ARouter.openDebug(), which AppApplication calls while Constant.isDebugARouter is set.
 */
public abstract class AppRobolectricTest {
    @Before
    public void bindNetWorkService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NetWorkService.class);
        NetWorkService service = Robolectric.buildService(NetWorkService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, NetWorkService.class), service.onBind(intent));
    }

    @After
    public void resetARouter() {
        ARouter.getInstance().destroy();
    }
}
