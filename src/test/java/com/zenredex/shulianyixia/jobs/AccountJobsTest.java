/*
 * Drives the account screens end to end under Robolectric against the HTTP backend that the base
 * class resets before each test. Phone registers accounts over HTTP; signIn or saveAccount puts
 * the app in a signed-in or remembered state; screens are then built, clicked through their data
 * bindings and awaited while their network answers arrive. Robolectric only records activity
 * starts, so each test catches the intent with awaitStarted and builds the next screen from it.
 * Toasts, dialogs and the download manager are read through shadows, and the backend's store is
 * read to confirm what the server kept.
 */
package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.Phone;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.ChangeNameActivity;
import com.zenredex.shulianyixia.activitys.ChooseHomeTypeActivity;
import com.zenredex.shulianyixia.activitys.ForgetPasswordActivity;
import com.zenredex.shulianyixia.activitys.HomeActivity;
import com.zenredex.shulianyixia.activitys.LoginActivity;
import com.zenredex.shulianyixia.activitys.MyProjectListActivity;
import com.zenredex.shulianyixia.activitys.PersonalCenterActivity;
import com.zenredex.shulianyixia.activitys.RegisterActivity;
import com.zenredex.shulianyixia.activitys.SplashActivity;
import com.zenredex.shulianyixia.activitys.VisitingCardActivity;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.databinding.ActivityChooseHomeTypeBinding;
import com.zenredex.shulianyixia.dialogfragments.LoadingUpdateDialogFragment;
import com.zenredex.shulianyixia.databinding.ActivityForgetpasswordBinding;
import com.zenredex.shulianyixia.databinding.ActivityHomeBinding;
import com.zenredex.shulianyixia.databinding.ActivityMainBinding;
import com.zenredex.shulianyixia.databinding.ActivityPersonalCenterBinding;
import com.zenredex.shulianyixia.databinding.ActivityRegisterBinding;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.fragments.HouseOwnerFragment;
import com.zenredex.shulianyixia.fragments.MineFragment;
import com.zenredex.shulianyixia.fragments.ProprietorFragment;
import com.zenredex.shulianyixia.fragments.ScheduleFragment;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.SPUtils;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The account jobs: from the launcher and the login screen to the home screen and the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppRobolectricTest {
    /**
     * The Robolectric Application, set in grantPermissions and used by every test and by
     * saveAccount.
     */
    private Application app;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        // what the user granted at the permission dialog
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @Test
    public void savedAccountStartsTheHomeOfItsRole() {
        Phone owner = Phone.register(backend, "13900000002", "业主小王");
        saveAccount(owner);
        // The saved role is stored under the user id as its key; 1 is the value the house-owner
        // choice stores (see homeTypeChoiceOpensThatRolesTabsAndCanBeSwitched).
        SPUtils.put(app, owner.userId + "", 1);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // awaitStarted passes over any other activity the splash starts and returns only
        // HomeActivity's intent.
        Intent home = awaitStarted(HomeActivity.class);
        assertEquals(1, home.getIntExtra("role", 0));
        // The profile arrives only after the start, so the test waits for the nickname before
        // checking the user id.
        await("the profile", () -> "业主小王".equals(Constant.userVO.getNickname()));
        assertEquals(owner.userId, Constant.userVO.getUserId());
        // The chat account id is checked only once the IM login has connected.
        await("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        assertEquals(owner.accountId, Constant.userVO.getAccountId());
    }

    @Test
    public void aBlankVersionFileDoesNotHoldUpTheStart() {
        Phone owner = Phone.register(backend, "13900000002", "业主小王");
        saveAccount(owner);
        SPUtils.put(app, owner.userId + "", 1);
        // An empty version file at the update address, which the splash reads while it starts.
        backend.putFile("http://update.example/app/slyxVersion/shulianyixia.txt", new byte[0]);

        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(HomeActivity.class);
        // the start's other answers, before the next test
        await("the profile", () -> "业主小王".equals(Constant.userVO.getNickname()));
        await("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
    }

    @Test
    public void savedRoleBelongsToItsOwnAccountOnly() {
        Phone owner = Phone.register(backend, "13900000002", null);
        Phone worker = Phone.register(backend, "13900000003", null);
        // A role is saved only under the owner's id, while the saved account is the worker's; with
        // no role under its own id the splash has to open the role choice.
        SPUtils.put(app, owner.userId + "", 1);
        saveAccount(worker);

        Robolectric.buildActivity(SplashActivity.class).setup();
        awaitStarted(ChooseHomeTypeActivity.class);
    }

    @Test
    public void newUserRegistersWithSmsCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityMainBinding loginView = binding(login);
        // Runs the ViewModel's command directly rather than clicking a view.
        loginView.getViewModel().registerOnClickCommand.execute();
        // The register screen is built from the intent the login screen started, so it gets any
        // extras that came with it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, awaitStarted(RegisterActivity.class)).setup().get();
        ActivityRegisterBinding form = binding(register);
        form.account.setText("13900000001");
        form.sendMessage.performClick();
        // The code is only typed after the app holds the phoneBizId from its SMS request, which it
        // sends back with the code.
        awaitSmsCode(register, "13900000001");
        form.verificationCode.setText(backend.smsCode("13900000001"));
        form.password.setText("pass1234");
        form.resetPassword.setText("pass1234");
        form.register.performClick();
        awaitToast("注册成功");
        assertTrue(register.isFinishing());
        // The backend store keeps the password exactly as the form sent it.
        JSONObject user = backend.store().userByPhone("13900000001");
        assertEquals("pass1234", user.getString("password"));

        // The login screen from the start of the test is still alive, since the register screen
        // only finished itself.
        loginView.account.setText("13900000001");
        loginView.password.setText("pass1234");
        loginView.login.performClick();
        // A new user has no saved role, so a successful login leads to the role choice.
        awaitStarted(ChooseHomeTypeActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(user.getLongValue("id"), Constant.userVO.getUserId());
        assertEquals("pass1234", SPUtils.get(app, "password", ""));
        await("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        assertEquals(user.getLongValue("accountId"), Constant.userVO.getAccountId());
    }

    @Test
    public void registrationRefusals() {
        // This number is registered first so that the last attempt below meets the duplicate
        // refusal.
        Phone.register(backend, "13900000002", null);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ActivityRegisterBinding form = binding(register);

        // An empty form is refused on the spot, so the toast can be read without waiting.
        form.register.performClick();
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        form.account.setText("13900000001");
        form.verificationCode.setText("000000");
        form.password.setText("pass1234");
        // Passwords that differ are refused before any request, which is why no SMS code is needed
        // yet.
        form.resetPassword.setText("pass9999");
        form.register.performClick();
        assertEquals("密码和重置密码必须一致", ShadowToast.getTextOfLatestToast());

        form.sendMessage.performClick();
        awaitSmsCode(register, "13900000001");
        form.resetPassword.setText("pass1234");
        // A code that surely differs from the one sent: if the real code is 000000 it types
        // 111111, otherwise 000000.
        form.verificationCode.setText(backend.smsCode("13900000001").equals("000000") ? "111111" : "000000");
        form.register.performClick();
        awaitToast("验证码错误");
        assertNull(backend.store().userByPhone("13900000001"));
        assertFalse(register.isFinishing());

        // The same form is reused; the password fields still hold pass1234 from above.
        form.account.setText("13900000002");
        form.sendMessage.performClick();
        awaitSmsCode(register, "13900000002");
        form.verificationCode.setText(backend.smsCode("13900000002"));
        form.register.performClick();
        awaitToast("该手机号已注册");
    }

    @Test
    public void loginPromptsForEmptyFieldsAndShowsTheServersRefusal() {
        Phone.register(backend, "13900000002", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityMainBinding view = binding(login);

        // The first two refusals come from the screen itself; only the third goes to the server
        // and has to be awaited.
        view.login.performClick();
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        view.account.setText("13900000002");
        view.login.performClick();
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        view.password.setText("wrong-password");
        view.login.performClick();
        awaitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login saves no token, so the default "" comes back.
        assertEquals("", SPUtils.get(app, "token", ""));
    }

    @Test
    public void passwordIsResetWithSmsCode() {
        Phone phone = Phone.register(backend, "13900000002", null);
        // Saves a token and fills in the current user, as a login before the reset would have
        // done.
        signIn(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityMainBinding loginView = binding(login);
        loginView.getViewModel().forgetPasswordOnClickCommand.execute();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class,
                awaitStarted(ForgetPasswordActivity.class)).setup().get();
        ActivityForgetpasswordBinding form = binding(reset);
        form.account.setText(phone.number);
        form.sendMessage.performClick();
        awaitSmsCode(reset, phone.number);
        form.verificationCode.setText(backend.smsCode(phone.number));
        form.password.setText("newpass99");
        form.resetPassword.setText("newpass99");
        form.register.performClick();
        awaitToast("重置密码成功");
        assertTrue(reset.isFinishing());
        // The backend now holds the new password.
        assertEquals("newpass99", backend.store().userByPhone(phone.number).getString("password"));
        // the reset ended the session from before, and a screen that still uses it says so
        Robolectric.buildActivity(MyProjectListActivity.class).setup();
        awaitToast("登录已失效，请重新登录");

        // The login screen built before the reset is used again; with no saved role the login
        // leads to the role choice.
        loginView.account.setText(phone.number);
        loginView.password.setText("newpass99");
        loginView.login.performClick();
        awaitStarted(ChooseHomeTypeActivity.class);
    }

    @Test
    public void homeTypeChoiceOpensThatRolesTabsAndCanBeSwitched() {
        Phone phone = Phone.register(backend, "13900000002", null);
        signIn(phone);
        ChooseHomeTypeActivity choose = Robolectric.buildActivity(ChooseHomeTypeActivity.class).setup().get();
        ActivityChooseHomeTypeBinding chooseView = binding(choose);
        // Choosing house owner saves role 1 under the user id and starts HomeActivity.
        chooseView.houseOwner.performClick();
        Intent ownerHome = awaitStarted(HomeActivity.class);
        assertEquals(1, SPUtils.get(app, phone.userId + "", 0));
        // HomeActivity is built from the started intent, so it reads the role extra that the
        // choice put into it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, ownerHome).setup().get();
        ActivityHomeBinding homeView = binding(home);
        // The owner's home hides the create bar and fills tabs 0 and 3 with the owner fragments.
        assertEquals(View.GONE, homeView.createLl.getVisibility());
        assertTrue(home.adapter.getItem(0) instanceof HouseOwnerFragment);
        assertTrue(home.adapter.getItem(3) instanceof ProprietorFragment);

        // The choice screen is still alive; choosing worker overwrites the saved role with 2.
        chooseView.worker.performClick();
        Intent otherHome = awaitStarted(HomeActivity.class);
        assertEquals(2, SPUtils.get(app, phone.userId + "", 0));
        home = Robolectric.buildActivity(HomeActivity.class, otherHome).setup().get();
        homeView = binding(home);
        assertEquals(View.VISIBLE, homeView.createLl.getVisibility());
        assertTrue(home.adapter.getItem(0) instanceof ScheduleFragment);
        MineFragment mine = (MineFragment) home.adapter.getItem(3);
        // Switches to the Mine tab without animation; idle then lets the fragment create its view
        // before it is read.
        homeView.myViewPager.setCurrentItem(3, false);
        idle();
        // The change-role entry on the Mine tab leads back to the role choice.
        mine.getView().findViewById(R.id.change_user_type_ll).performClick();
        awaitStarted(ChooseHomeTypeActivity.class);
    }

    @Test
    public void logoutFromThePersonalCentreEndsTheSession() {
        Phone phone = Phone.register(backend, "13900000002", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityMainBinding loginView = binding(login);
        loginView.account.setText(phone.number);
        loginView.password.setText(phone.password);
        // Logs in through the screen rather than signIn, so that the IM connection is made and can
        // be ended.
        loginView.login.performClick();
        await("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        // A conversation of the account, which logging out has to remove.
        ChatDbUtils.getInstance().insertSession(new SessionEntity(null, phone.accountId, "A", "", 5L, 1L, 100, false, 0, 0));

        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        ActivityPersonalCenterBinding view = binding(centre);
        view.quitLogin.performClick();
        // The quit button asks first; the latest dialog is a MaterialDialog whose content is the
        // question.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退出？", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        awaitStarted(LoginActivity.class);
        // The default "x" shows that the password was overwritten with an empty string rather than
        // left in place.
        assertEquals("", SPUtils.get(app, "password", "x"));
        // The current user is replaced or cleared, so its id reads 0.
        assertEquals(0, Constant.userVO.getUserId());
        assertTrue(ChatDbUtils.getInstance().querySessioneLists().isEmpty());
        await("the IM logout", () -> !ClientCoreSDK.getInstance().isConnectedToServer());
    }

    @Test
    public void avatarAndNicknameAreChangedInThePersonalCentre() throws IOException {
        Phone phone = Phone.register(backend, "13900000002", "旧昵称");
        signIn(phone);
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        ActivityPersonalCenterBinding view = binding(centre);
        assertEquals("旧昵称", view.nickname.getText().toString());

        view.changeAvater.performClick();
        // The avatar button starts the Boxing picker, which is recorded rather than opened.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals("com.bilibili.boxing_impl.ui.BoxingActivity", picker.getComponent().getClassName());
        // the picker hands back the photo the user chose
        File photo = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("a photo".getBytes(StandardCharsets.UTF_8));
        }
        ArrayList<BaseMedia> chosen = new ArrayList<>();
        chosen.add(new BaseMedia("1", photo.getPath(), false));
        // Delivers the picker's result to the personal centre for the intent it started, carrying
        // the chosen photo.
        shadowOf(centre).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, chosen));
        awaitToast("头像修改成功");
        String avatar = backend.store().userByPhone(phone.number).getString("avatar");
        // The app adds the file host in front of the path the server stored.
        assertEquals("http://files.example" + avatar, Constant.userVO.getAvatar());
        // Fetching that address returns the bytes that were uploaded.
        assertEquals("a photo", download("http://files.example" + avatar));

        // Tapping the nickname opens the rename screen, which shows the current name.
        view.nickname.performClick();
        ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class,
                awaitStarted(ChangeNameActivity.class)).setup().get();
        TextView name = change.findViewById(R.id.userNameText);
        assertEquals("旧昵称", name.getText().toString());
        name.setText("新昵称");
        // The done button is found by its text, since the test does not reach it by id.
        findText(change.getWindow().getDecorView(), "完成").performClick();
        awaitToast("昵称修改成功");
        // The personal centre updates its nickname once the change has gone through.
        await("the nickname on the personal centre", () -> "新昵称".equals(view.nickname.getText().toString()));
        assertTrue(change.isFinishing());
        assertEquals("新昵称", backend.store().userByPhone(phone.number).getString("nickname"));

        // A rename screen built without an intent; an empty name is refused on the spot.
        change = Robolectric.buildActivity(ChangeNameActivity.class).setup().get();
        ((TextView) change.findViewById(R.id.userNameText)).setText("");
        findText(change.getWindow().getDecorView(), "完成").performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // a blank name passes the screen's check and the server refuses it
        ((TextView) change.findViewById(R.id.userNameText)).setText("   ");
        findText(change.getWindow().getDecorView(), "完成").performClick();
        // A fixed wait of one second, since a refused rename leaves the screen as it was and there
        // is nothing to wait for.
        long answered = System.currentTimeMillis() + 1000;
        await("the answer", () -> System.currentTimeMillis() > answered);
        assertFalse(change.isFinishing());
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The server kept the name from before.
        assertEquals("新昵称", backend.store().userByPhone(phone.number).getString("nickname"));
    }

    @Test
    public void mineTabShowsProfileEarningsCardAndSettings() {
        Phone phone = Phone.register(backend, "13900000002", "合伙人小李");
        // the vendor made this account a resource partner with today's earnings
        JSONObject user = backend.store().userByPhone(phone.number);
        user.put("partner", 1);
        // 12.5 is shown as "今天收益\n￥12.5" on the Mine tab.
        user.put("profitAmount", 12.5);
        signIn(phone);
        // Role 2 puts MineFragment on tab 3.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("role", 2)).setup().get();
        ActivityHomeBinding homeView = binding(home);
        homeView.myViewPager.setCurrentItem(3, false);
        idle();
        View mine = ((Fragment) home.adapter.getItem(3)).getView();
        await("the profile", () -> "合伙人小李".equals(((TextView) mine.findViewById(R.id.userName)).getText().toString()));
        // The profession line shows the phone number.
        assertEquals(phone.number, ((TextView) mine.findViewById(R.id.userProfession)).getText().toString());
        await("the earnings", () -> "今天收益\n￥12.5".equals(((TextView) mine.findViewById(R.id.income)).getText().toString()));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.resourcePartner).getVisibility());

        // The settings entry is found by its text and only shows a toast.
        findText(mine, app.getString(R.string.fragment_mine_setting)).performClick();
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
        // The card entry is found by its content description.
        findDescription(mine, app.getString(R.string.fragment_mine_card)).performClick();
        Intent card = awaitStarted(VisitingCardActivity.class);
        VisitingCardActivity cardScreen = Robolectric.buildActivity(VisitingCardActivity.class, card).setup().get();
        // The card shows the phone number as the name and again after "电话:".
        assertEquals(phone.number, ((TextView) cardScreen.findViewById(R.id.name)).getText().toString());
        assertEquals("电话:" + phone.number, ((TextView) cardScreen.findViewById(R.id.telephone)).getText().toString());
    }

    @Test
    public void mineTabHidesEarningsOfANonPartner() {
        // No nickname is set, so the Mine tab of role 1 shows the phone number as the user name.
        signIn(Phone.register(backend, "13900000002", null));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("role", 1)).setup().get();
        ActivityHomeBinding homeView = binding(home);
        homeView.myViewPager.setCurrentItem(3, false);
        idle();
        View proprietor = ((Fragment) home.adapter.getItem(3)).getView();
        // Both have to hold together, because the partner check returns after the profile.
        await("the profile and the partner check", () -> "13900000002".equals(((TextView) proprietor.findViewById(R.id.userName)).getText().toString())
                && proprietor.findViewById(R.id.resourcePartner).getVisibility() == View.GONE);
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws IOException {
        Phone phone = Phone.register(backend, "13900000002", null);
        saveAccount(phone);
        // the vendor publishes 1.0.1
        backend.putFile("http://update.example/app/slyxVersion/shulianyixia.apk", "apk 1.0.1".getBytes(StandardCharsets.UTF_8));
        // The version file is JSON: v is the offered version, msg the notes, surl the package
        // address.
        backend.putFile("http://update.example/app/slyxVersion/shulianyixia.txt", ("{\"v\":\"1.0.1\",\"msg\":\"修复了一些问题\","
                + "\"surl\":\"http://update.example/app/slyxVersion/shulianyixia.apk\"}").getBytes(StandardCharsets.UTF_8));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("1.0.1", ((TextView) dialog.findViewById(R.id.updataversioncode)).getText().toString());
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.updataversion_msg)).getText().toString());
        // Confirming the update finishes the splash and starts the login screen.
        dialog.findViewById(R.id.dialog_sure).performClick();
        Intent loginIntent = awaitStarted(LoginActivity.class);
        assertTrue(splash.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // The login screen carries the download progress dialog, found under its class name as
        // tag.
        assertNotNull(login.getFragmentManager().findFragmentByTag(LoadingUpdateDialogFragment.class.getName()));
        DownloadManager downloads = (DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        // Exactly one request was queued, so the loop below stops at its id.
        assertEquals(1, shadowDownloads.getRequestCount());
        // The request's id is not known to the test, so it counts up from 0 until the shadow has a
        // request under it.
        long id = 0;
        while (shadowDownloads.getRequest(id) == null) {
            id++;
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowDownloads.getRequest(id));
        assertEquals("http://update.example/app/slyxVersion/shulianyixia.apk", request.getUri().toString());

        // the system's download manager fetches the file and reports it done
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "数联一下.apk");
        // Makes sure the Download folder exists before the file is written.
        apk.getParentFile().mkdirs();
        // on a device the public Download folder lies in the external storage, as FileProvider expects
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().toPath());
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Writes the bytes served at the request's address, as the download manager would.
            out.write(download(request.getUri().toString()).getBytes(StandardCharsets.UTF_8));
        }
        // The download is marked successful before the completion broadcast, which carries the
        // request's id.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        login.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Delivers the broadcast to the app's receiver on the main looper.
        idle();
        // The receiver answers by starting the package installer with the downloaded file.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /**
     * Saves only the number and password, with no token, so the splash has to log in by itself.
     */
    private void saveAccount(Phone phone) {
        SPUtils.put(app, "mobile", phone.number);
        SPUtils.put(app, "password", phone.password);
    }

    /**
     * The SMS code has come to the phone, and the app has the reply to its request, which it sends
     * back with the code (a code typed before then goes without it).
     */
    private void awaitSmsCode(Activity screen, String number) {
        // The phoneBizId from before the request, so that a value left from an earlier request
        // does not count.
        Object before = phoneBizId(screen);
        // Done only when the backend has a code for the number and the ViewModel holds a new
        // phoneBizId.
        await("the SMS code", () -> backend.smsCode(number) != null
                && phoneBizId(screen) != null && !phoneBizId(screen).equals(before));
    }

    private static Object phoneBizId(Activity screen) {
        try {
            // The field is read from the screen's direct superclass, and phoneBizId from the
            // ViewModel's own class.
            java.lang.reflect.Field viewModel = screen.getClass().getSuperclass().getDeclaredField("viewModel");
            viewModel.setAccessible(true);
            Object model = viewModel.get(screen);
            java.lang.reflect.Field bizId = model.getClass().getDeclaredField("phoneBizId");
            bizId.setAccessible(true);
            return bizId.get(model);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the latest toast shows this text, since toasts after a request arrive later.
     */
    private static void awaitToast(String text) {
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Reads the whole response body as UTF-8, the way the app's files are checked above.
     */
    private static String download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Matches hidden views too, unlike shownText, and fails the test when nothing matches.
     */
    private static View findText(View root, String text) {
        View found = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertNotNull("no view shows " + text, found);
        return found;
    }

    /**
     * Matches on content description alone, whatever the view's type.
     */
    private static View findDescription(View root, String description) {
        View found = find(root, v -> description.equals(v.getContentDescription()));
        assertNotNull("no view is described as " + description, found);
        return found;
    }

}
