package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.activitys.ChooseHomeTypeActivity;
import com.zenredex.shulianyixia.activitys.LoginActivity;
import com.zenredex.shulianyixia.activitys.RegisterActivity;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.databinding.ActivityMainBinding;
import com.zenredex.shulianyixia.databinding.ActivityRegisterBinding;
import com.zenredex.shulianyixia.utils.SPUtils;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, from the login screen that the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppRobolectricTest {

    @Test
    public void newUserRegistersWithSmsCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityMainBinding loginView = binding(login);
        loginView.getViewModel().registerOnClickCommand.execute();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ActivityRegisterBinding form = binding(register);
        form.account.setText("13900000001");
        form.sendMessage.performClick();
        await("the SMS code", () -> backend.smsCode("13900000001") != null);
        form.verificationCode.setText(backend.smsCode("13900000001"));
        form.password.setText("pass1234");
        form.resetPassword.setText("pass1234");
        form.register.performClick();
        await("registration", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(register.isFinishing());
        JSONObject user = backend.store().userByPhone("13900000001");
        assertEquals("pass1234", user.getString("password"));

        loginView.account.setText("13900000001");
        loginView.password.setText("pass1234");
        loginView.login.performClick();
        await("the home-type choice", () -> login.isFinishing());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseHomeTypeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(user.getLongValue("id"), Constant.userVO.getUserId());
        assertNotNull(SPUtils.get(login, "token", null));
        await("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        assertEquals(user.getLongValue("accountId"), Constant.userVO.getAccountId());
        assertTrue(backend.store().users.rows.size() == 1);
    }
}
