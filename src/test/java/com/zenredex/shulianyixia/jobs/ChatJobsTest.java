package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.Phone;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.ChooseHomeTypeActivity;
import com.zenredex.shulianyixia.activitys.HomeActivity;
import com.zenredex.shulianyixia.activitys.LoginActivity;
import com.zenredex.shulianyixia.activitys.MessageListActivity;
import com.zenredex.shulianyixia.databinding.ActivityHomeBinding;
import com.zenredex.shulianyixia.databinding.ActivityMainBinding;
import com.zenredex.shulianyixia.fragments.MessageFragment;
import com.zenredex.shulianyixia.fragments.MessageNearlyFragment;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** The message and chat jobs, from the message tab of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends AppRobolectricTest {

    @Test
    public void friendsMessageReachesConversationListAndOpenChat() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone friend = Phone.register(backend, "13900000002", "老王");
        befriend(friend, me);

        HomeActivity home = logInToHome(me);
        openMessageTab(home);

        sendText(friend, me, "你好");
        View list = conversationList(home);
        until("the conversation in the list", () -> texts(list).contains("你好"));
        assertTrue(texts(list).contains("老王"));
        assertTrue(texts(list).contains("1"));

        click(list, "你好");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        View messages = chat.findViewById(R.id.msg_list);
        until("the history on the chat screen", () -> texts(messages).contains("你好"));

        sendText(friend, me, "在吗");
        until("the new message on the open chat screen", () -> texts(messages).contains("在吗"));
        assertEquals(2, backend.store().messages.rows.size());
    }

    // ---- the user's steps

    /** Logs in on the login screen, chooses the worker's home and opens it; the IM login is done. */
    private HomeActivity logInToHome(Phone phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityMainBinding form = binding(login);
        form.account.setText(phone.number);
        form.password.setText(phone.password);
        form.login.performClick();
        until("the home-type choice", login::isFinishing);
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChooseHomeTypeActivity chooser = Robolectric.buildActivity(ChooseHomeTypeActivity.class, choose).setup().get();
        chooser.findViewById(R.id.worker).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        until("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        return home;
    }

    private void openMessageTab(HomeActivity home) {
        ActivityHomeBinding view = binding(home);
        view.myViewPager.setCurrentItem(1, false);
        settle();
    }

    private View conversationList(HomeActivity home) {
        MessageFragment tab = fragment(home, MessageFragment.class);
        return fragment(tab.getChildFragmentManager().getFragments(), MessageNearlyFragment.class).getView();
    }

    // ---- the other phones

    /** The first phone asks the second to be friends; the second agrees. */
    private static void befriend(Phone asker, Phone asked) {
        long apply = asker.post("slyx/chat/friends/applyMsg", new JSONObject().fluentPut("receiver", asked.userId)
                .fluentPut("accountId", asker.accountId).fluentPut("platform", "android")).getLongValue("id");
        asked.post("slyx/chat/friends/agreeApply", new JSONObject().fluentPut("id", apply).fluentPut("accountId", asked.accountId));
    }

    private static void sendText(Phone from, Phone to, String text) {
        from.post("slyx/chat/friends/msg", new JSONObject().fluentPut("receiver", to.accountId).fluentPut("accountId", from.accountId)
                .fluentPut("ext", "TEXT").fluentPut("msg", text).fluentPut("platform", "android")
                .fluentPut("uuid", UUID.randomUUID().toString()));
    }

    // ---- the screen

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
    }

    /** The texts shown under the view, in order. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the shown text under the view. */
    private static void click(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        found.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper run what is due and the frames of the screens (layout, delayed posts). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Like await, with the looper's clock running, so that layout and delayed posts happen. */
    private static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
}
