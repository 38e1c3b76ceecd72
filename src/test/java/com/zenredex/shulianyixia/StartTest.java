/*
 * Boots the Application and the launcher as a device would, then follows the started intent into
 * the login screen and drives it through its data binding. Robolectric only records the activity
 * the launcher starts, so the test reads that intent and builds LoginActivity from it itself.
 */
package com.zenredex.shulianyixia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenredex.shulianyixia.activitys.LoginActivity;
import com.zenredex.shulianyixia.activitys.SplashActivity;
import com.zenredex.shulianyixia.databinding.ActivityMainBinding;
import com.zenredex.shulianyixia.viewmodels.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The program starts as a device starts it: the Application, then the launcher, which with no
 * saved account opens the login screen through the ARouter route table.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRobolectricTest {

    @Test
    public void launcherWithoutSavedAccountOpensLoginThroughRouteTable() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The intent the splash screen started; with nothing saved in SPUtils it has to be the
        // login screen's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher started nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        // Lets the work the screen posted during setup run before the binding is read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityMainBinding binding = binding(login.get());
        // Text typed into the field reaches the ViewModel through two-way binding, as the next
        // assertion checks.
        binding.account.setText("13800000000");
        LoginViewModel viewModel = binding.getViewModel();
        assertEquals("13800000000", viewModel.account.getValue());
        // the login command runs: with an account and no password it asks for the password
        binding.login.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads "binding" from LoginActivity's direct superclass; Java picks this overload over the
     * base class's binding(Activity) because its parameter type is more specific.
     */
    private static ActivityMainBinding binding(LoginActivity activity) throws Exception {
        Field field = activity.getClass().getSuperclass().getDeclaredField("binding");
        field.setAccessible(true);
        return (ActivityMainBinding) field.get(activity);
    }
}
