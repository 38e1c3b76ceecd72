/*
 * Robolectric tests that drive the app's chat, conversation-list and friend-request screens the
 * way a user would, while other registered phones act through HTTP calls to the shared backend and
 * its IM server. Each test registers phones, links them with befriend, project, event or
 * projectGroup, and then signs one phone into the app, either through the login screen or with a
 * saved login. It then waits with until for the screens and the backend's store to agree. The
 * helpers fall into three groups: the user's steps, what the other phones do, and queries over the
 * view tree. The shared state is the static appCreated, which afterTheTimersFirstTick needs, and
 * the flags that watchSync returns. A flag has to be created before the sync it watches starts, or
 * that sync's end is missed.
 */
package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.imui.chatinput.ChatInputView;
import cn.jiguang.imui.chatinput.listener.RecordVoiceListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.Phone;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.ChooseHomeTypeActivity;
import com.zenredex.shulianyixia.activitys.ContactMemberDetailActivity;
import com.zenredex.shulianyixia.activitys.HomeActivity;
import com.zenredex.shulianyixia.activitys.LoginActivity;
import com.zenredex.shulianyixia.activitys.MessageGroupListActivity;
import com.zenredex.shulianyixia.activitys.MessageGroupMemberListActivity;
import com.zenredex.shulianyixia.activitys.MessageListActivity;
import com.zenredex.shulianyixia.activitys.MessageMemberListActivity;
import com.zenredex.shulianyixia.activitys.NewEventDetailActivity;
import com.zenredex.shulianyixia.activitys.NewMessageActivity;
import com.zenredex.shulianyixia.activitys.OffLineApplyRecordActivity;
import com.zenredex.shulianyixia.activitys.ProjectMemberDetailActivity;
import com.zenredex.shulianyixia.activitys.PublishDynamicDetaiActivity;
import com.zenredex.shulianyixia.api.AppApplication;
import com.zenredex.shulianyixia.databinding.ActivityApplyfriendOfflineBinding;
import com.zenredex.shulianyixia.databinding.ActivityGroupmessageListBinding;
import com.zenredex.shulianyixia.databinding.ActivityHomeBinding;
import com.zenredex.shulianyixia.databinding.ActivityMainBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.fragments.MessageFragment;
import com.zenredex.shulianyixia.fragments.MessageNearlyFragment;
import com.zenredex.shulianyixia.fragments.ScheduleFragment;
import com.zenredex.shulianyixia.utils.RxBusUtil;

import net.openmob.mobileimsdk.android.ClientCoreSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import standin.Backend;
import standin.ImServer;
import standin.Store;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The message and chat jobs, from the message tab of the home screen; on a tall phone, so that a chat's messages fit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ChatJobsTest extends AppRobolectricTest {
    /**
     * Start time of the application for the current test, read by afterTheTimersFirstTick to work
     * out how long the app's timer still has to run before its first tick.
     */
    private static long appCreated;

    @Before
    public void noteTheAppsStart() {
        // The runner creates the application before any @Before method runs, so this time is close
        // to, and no earlier than, the application's start.
        appCreated = System.currentTimeMillis();
    }

    /**
     * A friend's text reaches the open conversation list by push, opens the right chat screen, and
     * later texts reach that open chat screen too.
     */
    @Test
    public void friendsMessageReachesConversationListAndOpenChat() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone friend = Phone.register(backend, "13900000002", "老王");
        // The friendship exists before the login, so the sync at login already knows the friend.
        befriend(friend, me);

        HomeActivity home = logInToHome(me);
        openMessageTab(home);

        // Sent after the message tab is showing, so the text has to arrive over the IM link rather
        // than through the sync at login.
        sendText(friend, me, "你好");
        View list = conversationList(home);
        // The list row shows the friend's nickname, the text and the unread count "1".
        until("the conversation in the list", () -> texts(list).containsAll(Arrays.asList("老王", "你好", "1")));

        click(list, "你好");
        // Robolectric records started activities without running them, so each screen is built
        // from the recorded intent.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        View messages = chat.findViewById(R.id.msg_list);
        until("the history on the chat screen", () -> texts(messages).contains("你好"));

        sendText(friend, me, "在吗");
        until("the new message on the open chat screen", () -> texts(messages).contains("在吗"));
        // One backend row for each sendText; opening the chat screen adds none.
        assertEquals(2, backend.store().messages.rows.size());
        assertSenderOpens(row(messages, "在吗"), friend);
    }


    /**
     * Four kinds of conversation (friend, project group, project member, group member) each open
     * their own screen; the badge counts them and a deleted conversation leaves the backend as
     * well.
     */
    @Test
    public void conversationListCountsUnreadOpensEachKindAndDeletesOne() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone friend = Phone.register(backend, "13900000002", "老王");
        Phone owner = Phone.register(backend, "13900000003", "张工");
        Phone worker = Phone.register(backend, "13900000004", "小陈");
        befriend(friend, me);
        // The owner's project has the user and the worker as members; its group is the one the
        // group message below goes to.
        long projectId = project(owner, me, worker);
        long group = projectGroup(owner, projectId);

        HomeActivity home = logInToHome(me);
        openMessageTab(home);
        View list = conversationList(home);
        sendText(friend, me, "吃了吗");
        // Three different endpoints, one for each non-friend kind of conversation, so the list
        // ends up with four rows.
        owner.post("slyx/chat/group/msg", text(owner, "开工了").fluentPut("chatGroupId", group));
        owner.post("slyx/chat/friends/projectMemberMsg", text(owner, "图纸发你").fluentPut("receiver", me.accountId));
        worker.post("slyx/chat/group/memberMsg", text(worker, "明天见").fluentPut("receiver", me.accountId));
        until("four conversations", () -> texts(list).containsAll(Arrays.asList("吃了吗", "开工了", "图纸发你", "明天见")));
        assertTrue(texts(list).containsAll(Arrays.asList("老王", "张工", "小陈")));
        TextView badge = ((ActivityHomeBinding) binding(home)).unread;
        // One unread message in each of the four conversations gives the badge "4".
        until("the unread badge", () -> "4".equals(badge.getText().toString()));

        click(list, "吃了吗");
        assertEquals(MessageListActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(list, "开工了");
        Intent groupChat = nextStarted();
        assertEquals(MessageGroupListActivity.class.getName(), groupChat.getComponent().getClassName());
        // For a group conversation, the friendId of the entity passed in the intent carries the
        // group's id.
        assertEquals(group, ((ChatFriendEntity) groupChat.getBundleExtra("bundle").getParcelable("friend")).getFriendId().longValue());
        click(list, "图纸发你");
        assertEquals(MessageMemberListActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(list, "明天见");
        assertEquals(MessageGroupMemberListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Opening every conversation has read them all, so the badge hides instead of showing
        // zero.
        until("no unread badge", () -> badge.getVisibility() == View.GONE);

        // A long press asks for confirmation in a MaterialDialog; the positive button deletes.
        row(list, "吃了吗").performLongClick();
        settle();
        shown(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        until("the conversation deleted", () -> !texts(list).contains("吃了吗"));
        // The session row stored for the user and the friend goes once the delete reaches the
        // backend.
        until("the backend's copy deleted", () -> backend.store().sessions.first(session -> session.getLongValue("sender") == me.accountId
                && session.getLongValue("receiver") == friend.accountId) == null);
        // Four conversations minus the deleted one leave three session rows with the user as
        // sender.
        assertEquals(3, backend.store().sessions.where(session -> session.getLongValue("sender") == me.accountId).size());
    }

    /**
     * The group-member chat answers a received message, and the project-member chat started from a
     * member's details sends and then appears in the conversation list.
     */
    @Test
    public void groupMemberAndProjectMemberChatsAnswerAndStart() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone owner = Phone.register(backend, "13900000003", "张工");
        Phone worker = Phone.register(backend, "13900000004", "小陈");
        long projectId = project(owner, me, worker);
        projectGroup(owner, projectId);
        HomeActivity home = logInToHome(me);
        openMessageTab(home);
        View list = conversationList(home);

        worker.post("slyx/chat/group/memberMsg", text(worker, "明天见").fluentPut("receiver", me.accountId));
        until("the group member's conversation", () -> texts(list).contains("明天见"));
        click(list, "明天见");
        MessageGroupMemberListActivity groupMember = Robolectric.buildActivity(MessageGroupMemberListActivity.class, nextStarted()).setup().get();
        // The answer goes out through the same input and send button as a friend chat.
        send(groupMember, "好的");
        until("the answer sent", () -> last(backend.store().messages).getString("msg").equals("好的"));
        // Addressed back to the worker's account, the sender of the message being answered.
        assertEquals(worker.accountId, last(backend.store().messages).getLongValue("receiver"));
        until("the answer on the screen", () -> texts(groupMember.findViewById(R.id.msg_list)).containsAll(Arrays.asList("明天见", "好的")));
        assertSenderOpens(row(groupMember.findViewById(R.id.msg_list), "明天见"), worker);

        // Extras the project-member details screen reads from its "bundle" extra; targetUserId
        // takes the owner's userId, not the accountId.
        Bundle member = new Bundle();
        member.putLong("projectId", projectId);
        member.putString("type", "ordinary");
        member.putLong("targetUserId", owner.userId);
        member.putBoolean("isFromMember", true);
        ProjectMemberDetailActivity detail = Robolectric.buildActivity(ProjectMemberDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectMemberDetailActivity.class).putExtra("bundle", member)).setup().get();
        until("the member's details", () -> texts(detail.getWindow().getDecorView()).contains("张工"));
        // Contacting the member starts the project-member chat, which is checked and then built
        // below.
        detail.findViewById(R.id.contactMember).performClick();
        Intent memberChat = nextStarted();
        assertEquals(MessageMemberListActivity.class.getName(), memberChat.getComponent().getClassName());
        MessageMemberListActivity chat = Robolectric.buildActivity(MessageMemberListActivity.class, memberChat).setup().get();
        send(chat, "图纸收到");
        until("the member message sent", () -> last(backend.store().messages).getString("msg").equals("图纸收到"));
        assertEquals(owner.accountId, last(backend.store().messages).getLongValue("receiver"));
        // The chat screen is closed before the test looks at the conversation list again.
        chat.finish();

        // An outgoing message also creates a conversation row, here under the owner's nickname.
        until("the member's conversation", () -> texts(list).containsAll(Arrays.asList("张工", "图纸收到")));
        click(list, "图纸收到");
        assertEquals(MessageMemberListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A chat opened for an event's group shows the event panel, sends and receives group messages,
     * and shows a notice when the event gets a new dynamic.
     */
    @Test
    public void eventGroupChatShowsTheEventPanelMessagesAndEventNotices() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone owner = Phone.register(backend, "13900000003", "张工");
        long projectId = project(owner, me);
        long eventId = event(owner, projectId, "水电改造", me);
        // The event's own group is looked up by project id and event id; an empty distinctToken is
        // sent.
        JSONObject group = owner.get("slyx/project/chatGroup/DescribeProjectChatGroupIdByProjectIdAndProjectEventId",
                "distinctToken=&projectEventId=" + eventId + "&projectId=" + projectId);
        long groupId = group.getLongValue("chatGroupId");
        String name = owner.get("slyx/chat/group/describeGroupById", "groupId=" + groupId).getString("groupName");
        logInToHome(me);

        // The intent is built as the conversation list would build it, and the entity then also
        // gets the event id, which the event panel depends on.
        Intent open = chatWith(MessageGroupListActivity.class, groupId, name);
        ((ChatFriendEntity) open.getBundleExtra("bundle").getParcelable("friend")).setEventId(eventId);
        MessageGroupListActivity chat = Robolectric.buildActivity(MessageGroupListActivity.class, open).setup().get();
        ActivityGroupmessageListBinding view = binding(chat);
        // The event panel shows the event's title and is expanded.
        until("the event panel", () -> "水电改造".contentEquals(view.titles.getText()) && view.eventDetailSpread.getVisibility() == View.VISIBLE);
        // The user is the event's executor, so the panel offers to complete the event and hand in
        // the result.
        assertEquals("完成，提交成果", view.markState.getText().toString());
        view.markState.performClick();
        Intent finish = nextStarted();
        assertEquals(PublishDynamicDetaiActivity.class.getName(), finish.getComponent().getClassName());
        // The finish screen receives the event's id and isForward set to true.
        assertEquals(eventId, finish.getBundleExtra("bundle").getLong("eventId"));
        assertTrue(finish.getBundleExtra("bundle").getBoolean("isForward"));

        send(chat, "材料到了");
        until("the message sent", () -> last(backend.store().groupMessages).getString("msg").equals("材料到了"));
        // Group messages go to their own table, keyed by chatGroupId.
        assertEquals(groupId, last(backend.store().groupMessages).getLongValue("chatGroupId"));
        owner.post("slyx/chat/group/msg", text(owner, "收到").fluentPut("chatGroupId", groupId));
        View messages = chat.findViewById(R.id.msg_list);
        until("the answer on the screen", () -> texts(messages).containsAll(Arrays.asList("材料到了", "收到")));

        // Creating a dynamic on the event makes the backend post a notice into the event's group;
        // the dynamic's id is kept to match that notice.
        long dynamic = owner.post("slyx/eventDynamic/createEventDynamic", new JSONObject().fluentPut("projectId", projectId)
                .fluentPut("eventId", eventId).fluentPut("title", "验收").fluentPut("dynamicToken", UUID.randomUUID().toString())
                .fluentPut("createDynamicContentRequestValidList", Collections.singletonList(new JSONObject()
                        .fluentPut("content", "{\"text\":\"验收\"}").fluentPut("contentType", 0)))).getLongValue("id");
        until("the event notice", () -> texts(messages).contains("[任务通知] 点击查看详情"));
        // The notice's msg field is itself a JSON object that carries the dynamicId.
        JSONObject notice = JSONObject.parseObject(last(backend.store().groupMessages).getString("msg"));
        assertEquals(dynamic, notice.getLongValue("dynamicId"));
        // Tapping the notice opens the event's details rather than the dynamic.
        click(messages, "[任务通知] 点击查看详情");
        Intent detail = nextStarted();
        assertEquals(NewEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(eventId, detail.getBundleExtra("bundle").getLong("eventId"));
    }

    /**
     * Searching by phone number on the message tab finds the user and sends a friend request that
     * the backend records.
     */
    @Test
    public void addsAFriendByPhoneFromTheMessageTab() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone other = Phone.register(backend, "13900000002", "老王");
        HomeActivity home = openHome(me);
        openMessageTab(home);

        // The search form sits in the custom view of the dialog the add-friend icon opens.
        View form = addFriendDialog(home);
        ((EditText) form.findViewById(R.id.searchEditText)).setText(other.number);
        form.findViewById(R.id.search).performClick();
        until("the user found", () -> "老王".contentEquals(((TextView) form.findViewById(R.id.nickname)).getText()));
        // The phone number is shown wrapped in parentheses.
        assertEquals("(" + other.number + ")", ((TextView) form.findViewById(R.id.telephone)).getText().toString());
        form.findViewById(R.id.confirmButton).performClick();
        until("the request sent", () -> "发送好友邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject request = last(backend.store().applies);
        // The type that the backend records for a friend request sent from this dialog.
        assertEquals(21, request.getIntValue("type"));
        assertEquals(me.accountId, request.getLongValue("sender"));
        assertEquals(other.accountId, request.getLongValue("receiver"));
    }

    /**
     * The request record screen lists friend requests and a group-join request, and agreeing or
     * rejecting each one is kept both on the screen and in the backend.
     */
    @Test
    public void requestsAreListedAgreedAndRejected() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone asker = Phone.register(backend, "13900000002", "老王");
        Phone pest = Phone.register(backend, "13900000005", "老赵");
        Phone joiner = Phone.register(backend, "13900000004", "小陈");
        ask(asker, me);
        ask(pest, me);
        // The user owns a project, so its group can be joined.
        long group = projectGroup(me, project(me));
        // A join request is written straight into the store: a fixed id, a type different from the
        // friend requests', the group's id and a createTime of 1.
        backend.store().applies.rows.add(new JSONObject().fluentPut("id", 9500).fluentPut("type", 22).fluentPut("sender", joiner.accountId)
                .fluentPut("receiver", me.accountId).fluentPut("groupId", group).fluentPut("createTime", 1));
        HomeActivity home = openHome(me);
        openMessageTab(home);

        // The record screen opens from a shown text on the message tab.
        click(fragment(home, MessageFragment.class).getView(), "申请记录");
        Intent open = nextStarted();
        OffLineApplyRecordActivity records = Robolectric.buildActivity(OffLineApplyRecordActivity.class, open).setup().get();
        View list = records.getWindow().getDecorView();
        // The join request's row shows its own line of text about joining, besides the joiner's
        // nickname.
        until("the requests", () -> texts(list).containsAll(Arrays.asList("老王", "老赵", "小陈", "请求加入我的新家")));
        // Each answer is tapped within that sender's row, so the same button text in other rows is
        // not hit.
        click(row(list, "老王"), "同意");
        until("agreed", () -> texts(row(list, "老王")).contains("已同意"));
        click(row(list, "老赵"), "拒绝");
        until("rejected", () -> texts(row(list, "老赵")).contains("已拒绝"));
        click(row(list, "小陈"), "同意");
        until("let in", () -> texts(row(list, "小陈")).contains("已同意"));

        // Agreeing creates a friend row from the user to the asker.
        assertTrue(backend.store().friends.first(f -> f.getLongValue("accountId") == me.accountId
                && f.getLongValue("friendId") == asker.accountId) != null);
        // Rejecting leaves no friend row for the rejected phone at all.
        assertTrue(backend.store().friends.first(f -> f.getLongValue("friendId") == pest.accountId) == null);
        // Agreeing to the join request adds the joiner's account to the group's accountIds.
        assertTrue(backend.store().chatGroups.get(group).getJSONArray("accountIds").contains(joiner.accountId));
        // A fresh screen built from the same intent must list the answers, so they come from the
        // backend and not from the first screen's state.
        OffLineApplyRecordActivity again = Robolectric.buildActivity(OffLineApplyRecordActivity.class, open).setup().get();
        View answered = again.getWindow().getDecorView();
        until("the answers listed", () -> texts(answered).contains("小陈") && texts(row(answered, "老赵")).contains("已拒绝")
                && texts(row(answered, "老王")).contains("已同意") && texts(row(answered, "小陈")).contains("已同意"));
    }

    /**
     * Messages missed while logged out arrive with the sync at login, and later ones with the
     * application's timer, not by push.
     */
    @Test
    public void messagesSentWhileOfflineArriveAtLoginAndWithTheTimer() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone friend = Phone.register(backend, "13900000002", "老王");
        befriend(friend, me);
        // Sent before the user logs in, so only the sync at login can deliver it.
        sendText(friend, me, "早");
        HomeActivity home = openHome(me);
        openMessageTab(home);
        View list = conversationList(home);
        until("the conversation synced at login", () -> texts(list).containsAll(Arrays.asList("老王", "早")));

        sendText(friend, me, "午");
        // The message above is not pushed to the home screen; the forced tick makes the app fetch
        // it.
        timerTick();
        until("the message synced by the timer", () -> texts(list).contains("午"));
        // The row of the synced conversation shows an unread count of 1.
        assertTrue(texts(row(list, "午")).contains("1"));
        click(list, "午");
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, nextStarted()).setup().get();
        until("both in the chat's history", () -> texts(chat.findViewById(R.id.msg_list)).containsAll(Arrays.asList("早", "午")));
    }

    /**
     * After the server drops the user's IM link, the app logs in to it again, gets the message
     * missed meanwhile and then receives pushes again.
     */
    @Test
    public void lostLinkLogsInAgainAndCatchesUp() throws Exception {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone friend = Phone.register(backend, "13900000002", "老王");
        befriend(friend, me);
        HomeActivity home = logInToHome(me);
        openMessageTab(home);
        View list = conversationList(home);
        sendText(friend, me, "你好");
        until("the conversation", () -> texts(list).contains("你好"));

        // The backend's IM server is a private field, reached by reflection.
        Field im = Backend.class.getDeclaredField("im");
        im.setAccessible(true);
        ((ImServer) im.get(backend)).close("android_" + me.accountId, 3);
        until("the link lost", () -> !ClientCoreSDK.getInstance().isConnectedToServer());
        // Sent while the link is down, so it can only arrive once the app has caught up.
        sendText(friend, me, "在吗");
        until("the login again", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        until("the missed message", () -> texts(list).contains("在吗"));
        // The first text was never read, so with the missed one the row counts 2 unread.
        assertTrue(texts(row(list, "在吗")).contains("2"));
        // The new link receives pushes again, not just the catch-up after the login.
        sendText(friend, me, "回来了");
        until("the next message pushed", () -> texts(list).contains("回来了"));
    }

    /**
     * The bell on the schedule tab, found by its content description, opens the new-message list.
     */
    @Test
    public void newMessageListOpensFromTheScheduleBell() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        HomeActivity home = openHome(me);
        ArrayList<View> bell = new ArrayList<>();
        fragment(home, ScheduleFragment.class).getView().findViewsWithText(bell,
                home.getString(R.string.fragment_schedule_new_message), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        bell.get(0).performClick();
        Intent open = nextStarted();
        assertEquals(NewMessageActivity.class.getName(), open.getComponent().getClassName());
        NewMessageActivity messages = Robolectric.buildActivity(NewMessageActivity.class, open).setup().get();
        View list = messages.getWindow().getDecorView();
        // Counts exact occurrences of the text, so the test fails if the list shows more or fewer
        // than ten items.
        until("the ten new messages", () -> Collections.frequency(texts(list), "点击查看详情") == 10);
    }

    /**
     * A friend chat sends text, voice, photo and video, stores each with its file and length, and
     * shows them again when reopened.
     */
    @Test
    public void friendChatSendsTextVoicePhotoAndVideoAndKeepsThemAsHistory() throws Exception {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone friend = Phone.register(backend, "13900000002", "老王");
        befriend(friend, me);
        // Media sending needs the camera, audio and storage permissions, and external storage has
        // to exist for the files.
        grantMediaPermissions();
        // A saved login and a finished sync, without going through the login or home screens.
        signInSynced(me);
        Intent open = chatWith(MessageListActivity.class, friend, "老王");
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        View screen = chat.findViewById(R.id.msg_list);

        send(chat, "晚上好");
        // Each kind is waited for in turn, so the rows in the store follow the order of sending.
        until("the text sent", () -> backend.store().messages.rows.size() == 1);
        click(chat.findViewById(R.id.chat_input), "语音");
        // The recorder's listener receives a three-second recording, as the recorder would hand it
        // over.
        recordVoice(chat, file("voice.m4a", new byte[]{1, 2, 3}), 3);
        until("the voice sent", () -> backend.store().messages.rows.size() == 2);
        click(chat.findViewById(R.id.chat_input), "相册");
        pickPhoto(chat, file("photo.png", png()));
        until("the photo sent", () -> backend.store().messages.rows.size() == 3);
        click(chat.findViewById(R.id.chat_input), "拍照");
        // The picked video reports 5000 ms as its length.
        pickVideo(chat, file("clip.mp4", new byte[]{4, 5, 6}), 5000);
        until("the video sent", () -> backend.store().messages.rows.size() == 4);
        // Every message has finished uploading once no progress bar is left visible.
        until("nothing shown as sending", () -> !sending(screen));

        List<JSONObject> sent = backend.store().messages.rows;
        assertEquals(Arrays.asList("TEXT", "VOICE", "IMAGE", "VIDEO"), column(sent, "ext"));
        assertEquals("晚上好", sent.get(0).getString("msg"));
        // Voice length is stored in seconds (3), while video length is stored in milliseconds
        // (5000).
        assertEquals(3, sent.get(1).getIntValue("duration"));
        assertEquals(5000, sent.get(3).getIntValue("duration"));
        for (JSONObject media : sent.subList(1, 4)) {
            // Each media row's fileUrl has to be a path the file host serves with some content.
            assertTrue(media.toJSONString(), download(media.getString("fileUrl")).length > 0);
            assertEquals(me.accountId, media.getLongValue("sender"));
            assertEquals(friend.accountId, media.getLongValue("receiver"));
        }
        // The voice bubble reads as ▶ and its seconds; the video shows 5000 ms as 5".
        assertTrue(texts(screen).containsAll(Arrays.asList("晚上好", "▶ 3\"", "5\"")));
        // Sending creates the user's session with the friend, stored with type 1.
        assertEquals(1, backend.store().sessions.first(session -> session.getLongValue("sender") == me.accountId
                && session.getLongValue("receiver") == friend.accountId).getIntValue("type"));

        chat.finish();
        // A second chat screen built from the same intent.
        MessageListActivity again = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        View history = again.findViewById(R.id.msg_list);
        until("the history from the local database", () -> texts(history).containsAll(Arrays.asList("晚上好", "▶ 3\"", "5\"")));
        // The screen lays out exactly the four messages sent, with nothing doubled.
        assertEquals(4, messageViews(history));
    }

    // ---- the rules these jobs rest on

    @Test
    public void emptyTextIsNotSentAndARefusedTextOrVideoIsSentAgainFromItsMark() throws IOException {
        // Covers three rules: an empty text is dropped, a text the backend refuses is marked and
        // sent again from its mark, and a refused video is sent again from its own file with its
        // length.
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone friend = Phone.register(backend, "13900000002", "老王");
        befriend(friend, me);
        grantMediaPermissions();
        signInSynced(me);
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, chatWith(MessageListActivity.class, friend, "老王")).setup().get();
        View list = chat.findViewById(R.id.msg_list);

        send(chat, "");
        // Nothing was added to the screen for the empty text.
        assertEquals(0, messageViews(list));
        // The friend removes the user, so the backend refuses the next message.
        friend.post("slyx/chat/friends/delete", new JSONObject().fluentPut("friendId", me.accountId).fluentPut("accountId", friend.accountId));
        send(chat, "还在吗");
        // The refused text stays on the screen with a "!" mark in its row, and a toast explains
        // the refusal.
        until("the refusal", () -> "对方不是您的好友".equals(ShadowToast.getTextOfLatestToast()) && texts(row(list, "还在吗")).contains("!"));
        assertTrue(backend.store().messages.rows.isEmpty());

        // Friends again, so the resend can succeed.
        befriend(friend, me);
        click(row(list, "还在吗"), "!");
        until("sent again", () -> backend.store().messages.rows.size() == 1 && !texts(row(list, "还在吗")).contains("!"));
        assertEquals("还在吗", backend.store().messages.rows.get(0).getString("msg"));
        // The resend reuses the marked message, so the screen still holds one message.
        assertEquals(1, messageViews(list));

        // a refused video is sent again from its own file, with its length in milliseconds
        friend.post("slyx/chat/friends/delete", new JSONObject().fluentPut("friendId", me.accountId).fluentPut("accountId", friend.accountId));
        click(chat.findViewById(R.id.chat_input), "拍照");
        pickVideo(chat, file("clip.mp4", new byte[]{4, 5, 6}), 5000);
        until("the video refused", () -> texts(list).contains("5\"") && texts(row(list, "5\"")).contains("!"));
        befriend(friend, me);
        click(row(list, "5\""), "!");
        until("the video sent again", () -> backend.store().messages.rows.size() == 2 && !texts(row(list, "5\"")).contains("!"));
        // The stored duration keeps the milliseconds the picked video reported.
        assertEquals(5000, backend.store().messages.rows.get(1).getIntValue("duration"));
    }

    /**
     * Chat history loads the ten newest messages first and ten older ones on each pull down; after
     * the oldest, a pull adds nothing.
     */
    @Test
    public void chatHistoryLoadsTenAtATimeAndNothingPastTheFirst() throws InterruptedException {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone friend = Phone.register(backend, "13900000002", "老王");
        befriend(friend, me);
        // Twelve texts, "第1条" to "第12条", from the oldest to the newest.
        for (int i = 1; i <= 12; i++) {
            sendText(friend, me, "第" + i + "条");
            // The short pause keeps the twelve send times apart.
            Thread.sleep(2);
        }
        HomeActivity home = openHome(me);
        openMessageTab(home);
        View conversations = conversationList(home);
        until("the conversation", () -> texts(conversations).contains("第12条"));
        click(conversations, "第12条");
        MessageListActivity chat = Robolectric.buildActivity(MessageListActivity.class, nextStarted()).setup().get();
        View list = chat.findViewById(R.id.msg_list);
        // Ten newest of twelve are numbers 3 to 12, so number 3 shows and number 2 does not.
        until("the newest ten", () -> rows(list) == 10 && texts(list).contains("第3条") && !texts(list).contains("第2条"));

        // A pull down asks for older messages; the two left are numbers 1 and 2.
        pull(chat.findViewById(R.id.pull_to_refresh_layout), true);
        until("the two before", () -> rows(list) == 12 && texts(list).contains("第1条"));
        // After the oldest message, a further pull must leave the count at 12.
        pull(chat.findViewById(R.id.pull_to_refresh_layout), true);
        settle();
        assertEquals(12, rows(list));
    }

    /**
     * The add-friend form refuses an empty search, an unknown number, the user's own number and an
     * existing friend's, and sends no request for any of them.
     */
    @Test
    public void addingAFriendRefusesAnEmptySearchAStrangerOneselfAndAFriend() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone friend = Phone.register(backend, "13900000002", "老王");
        befriend(friend, me);
        HomeActivity home = openHome(me);
        openMessageTab(home);

        View form = addFriendDialog(home);
        // With nothing typed, the search only toasts and never shows a result.
        form.findViewById(R.id.search).performClick();
        assertEquals("用户名或手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.findViewById(R.id.searchResultLayout).getVisibility());
        // Each case pairs the typed number with the toast expected after confirming it.
        String[][] cases = {{"13900009999", "用户不存在"}, {me.number, "不能添加自己为好友"}, {friend.number, "对方已是您的好友"}};
        for (String[] refused : cases) {
            // Each case opens a fresh dialog, so no earlier result is left on the form.
            View search = addFriendDialog(home);
            ((EditText) search.findViewById(R.id.searchEditText)).setText(refused[0]);
            search.findViewById(R.id.search).performClick();
            until("the search answered", () -> search.findViewById(R.id.searchResultLayout).getVisibility() == View.VISIBLE);
            search.findViewById(R.id.confirmButton).performClick();
            until(refused[1], () -> refused[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // The only request stored is the one befriend made.
        assertEquals(1, backend.store().applies.rows.size());
    }

    /**
     * The request record screen loads fifteen requests a page, and a pull up after the last page
     * adds nothing.
     */
    @Test
    public void requestListLoadsFifteenAPageAndNothingPastTheLast() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        // i runs from 10 to 25, so sixteen phones each ask the user once.
        for (int i = 10; i < 26; i++) {
            ask(Phone.register(backend, "139000000" + i, "访客" + i), me);
        }
        signInSynced(me);
        OffLineApplyRecordActivity records = Robolectric.buildActivity(OffLineApplyRecordActivity.class).setup().get();
        View list = records.getWindow().getDecorView();
        ActivityApplyfriendOfflineBinding view = binding(records);
        RecyclerView requests = find(view.refreshLayout, RecyclerView.class);
        // The first page holds fifteen of the sixteen, including the one from the last phone
        // registered.
        until("the first page", () -> rows(requests) == 15 && texts(list).contains("访客25"));
        pull(view.refreshLayout, false);
        // A pull up loads the second page, which holds the one request left: 15 + 1 = 16.
        until("the last page", () -> rows(requests) == 16);
        settle();
        pull(view.refreshLayout, false);
        settle();
        // Nothing past the last page, so the count stays 16.
        assertEquals(16, rows(requests));
    }

    /**
     * Once its event is marked finished, an event's group opens the event's details from the
     * conversation list, and its chat screen hides the input; the project's own group shows no
     * event panel.
     */
    @Test
    public void groupChatsFollowTheirEvent() {
        Phone me = Phone.register(backend, "13900000001", "小李");
        Phone owner = Phone.register(backend, "13900000003", "张工");
        long projectId = project(owner, me);
        long eventId = event(owner, projectId, "水电改造", me);
        long projectGroup = projectGroup(owner, projectId);
        long eventGroup = owner.get("slyx/project/chatGroup/DescribeProjectChatGroupIdByProjectIdAndProjectEventId",
                "distinctToken=&projectEventId=" + eventId + "&projectId=" + projectId).getLongValue("chatGroupId");
        // One message in each group, so that both conversations show in the list.
        owner.post("slyx/chat/group/msg", text(owner, "项目开工").fluentPut("chatGroupId", projectGroup));
        owner.post("slyx/chat/group/msg", text(owner, "水电验收").fluentPut("chatGroupId", eventGroup));
        // The user marks the event finished before logging in.
        me.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", eventId));
        HomeActivity home = openHome(me);
        openMessageTab(home);
        View list = conversationList(home);
        // The event's group is named after the project followed by the event's title, so both
        // group names show.
        until("both groups", () -> texts(list).containsAll(Arrays.asList("我的新家", "我的新家-水电改造", "项目开工", "水电验收")));

        // The conversation of the finished event's group opens the event's details instead of a
        // chat.
        click(list, "水电验收");
        Intent finished = nextStarted();
        assertEquals(NewEventDetailActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals(eventId, finished.getBundleExtra("bundle").getLong("eventId"));
        click(list, "项目开工");
        MessageGroupListActivity project = Robolectric.buildActivity(MessageGroupListActivity.class, nextStarted()).setup().get();
        ActivityGroupmessageListBinding projectView = binding(project);
        until("the project's messages", () -> texts(project.findViewById(R.id.msg_list)).contains("项目开工"));
        // Neither the expanded nor the collapsed event panel shows in the project's own group.
        assertEquals(View.GONE, projectView.eventDetailSpread.getVisibility());
        assertEquals(View.GONE, projectView.eventDetailShrink.getVisibility());

        MessageGroupListActivity event = Robolectric.buildActivity(MessageGroupListActivity.class,
                chatWith(MessageGroupListActivity.class, eventGroup, "我的新家-水电改造")).setup().get();
        ActivityGroupmessageListBinding eventView = binding(event);
        // The finished event's chat still shows the title, but no input.
        until("the finished event", () -> "水电改造".contentEquals(eventView.titles.getText()) && eventView.chatInput.getVisibility() == View.GONE);
        assertEquals(View.GONE, eventView.markState.getVisibility());
    }

    // ---- the user's steps

    /**
     * Logs in on the login screen, chooses the worker's home and opens it, having granted what the
     * app asks for; the IM login and the sync that the home screen starts are done.
     */
    private HomeActivity logInToHome(Phone phone) {
        // Waits for the timer's first tick first, so that it cannot start a sync beside the one
        // that the login starts.
        afterTheTimersFirstTick();
        grantMediaPermissions();
        // Subscribed before the login, so the end of the sync at login cannot be missed.
        boolean[] synced = watchSync();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityMainBinding form = binding(login);
        form.account.setText(phone.number);
        form.password.setText(phone.password);
        form.login.performClick();
        // The login screen finishes once it has started the home-type choice.
        until("the home-type choice", login::isFinishing);
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChooseHomeTypeActivity chooser = Robolectric.buildActivity(ChooseHomeTypeActivity.class, choose).setup().get();
        // Choosing the worker's home starts the home screen, which is then built from its intent.
        chooser.findViewById(R.id.worker).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The home screen logs in to the IM server, and pushes arrive only after that.
        until("the IM login", () -> ClientCoreSDK.getInstance().isConnectedToServer());
        until("the sync at login", () -> synced[0]);
        return home;
    }

    /** The home screen as the launcher opens it for a saved login; the sync that it starts is done. */
    private static HomeActivity openHome(Phone phone) {
        afterTheTimersFirstTick();
        grantMediaPermissions();
        // signIn stores the login that the home screen starts from.
        signIn(phone);
        boolean[] synced = watchSync();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("role", 2)).setup().get();
        until("the sync at login", () -> synced[0]);
        return home;
    }

    /** Taps the message tab's add-friend icon: the search form of the dialog that opens. */
    private static View addFriendDialog(HomeActivity home) {
        // The icon belongs to the message tab, so that tab has to be showing.
        fragment(home, MessageFragment.class).getView().findViewById(R.id.addFriend).performClick();
        // Lets the dialog show before shown looks for it.
        settle();
        return shown(MaterialDialog.class).getCustomView();
    }

    /** The app as a login leaves it, after the sync of messages and conversations that its timer runs. */
    private static void signInSynced(Phone phone) {
        afterTheTimersFirstTick();
        signIn(phone);
        // Subscribed before the tick, so the sync that the tick starts is the one waited for.
        boolean[] synced = watchSync();
        timerTick();
        until("the sync", () -> synced[0]);
    }

    /**
     * The application's timer first fires a second after the start; before a login it does nothing.
     * Waits for it, so that it does not start a second sync beside the one a test looks at.
     */
    private static void afterTheTimersFirstTick() {
        try {
            // Sleeps until 1300 ms after the start: 400 ms after the start it sleeps 900 ms, and
            // after 1300 ms it does not sleep at all.
            Thread.sleep(Math.max(0, appCreated + 1300 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Runs the tick that came due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The application's timer fires (every minute): the offline messages are synced. */
    private static void timerTick() {
        try {
            // The application's handler is private and is reached by reflection.
            Field handler = AppApplication.class.getDeclaredField("handler");
            handler.setAccessible(true);
            ((Handler) handler.get(AppApplication.getMyApplication())).sendEmptyMessage(1);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test rather than being skipped.
            throw new AssertionError(e);
        }
    }

    /** Becomes true when a sync of the offline messages ends: the conversation list is told to reload. */
    private static boolean[] watchSync() {
        // A one-element array, so the subscriber's lambda can set the flag.
        boolean[] done = {false};
        // The OR-assignment keeps the flag true once the tag has been seen, whatever posts come
        // after.
        RxBusUtil.getDefault().toObservable(String.class).subscribe(tag -> done[0] |= "refreshMessageList".equals(tag));
        return done;
    }

    /**
     * The message tab is page 1 of the home screen's pager.
     */
    private void openMessageTab(HomeActivity home) {
        ActivityHomeBinding view = binding(home);
        // Jumps there without the scroll animation; settle then lets the tab's fragment lay out.
        view.myViewPager.setCurrentItem(1, false);
        settle();
    }

    /**
     * The conversation list is a child fragment of the message tab, so it is looked up in the
     * tab's own fragment manager.
     */
    private View conversationList(HomeActivity home) {
        MessageFragment tab = fragment(home, MessageFragment.class);
        return fragment(tab.getChildFragmentManager().getFragments(), MessageNearlyFragment.class).getView();
    }

    // ---- the other phones

    /** The first phone asks the second to be friends; the second agrees. */
    private static void befriend(Phone asker, Phone asked) {
        long apply = ask(asker, asked);
        // The asked phone agrees to the request by its id.
        asked.post("slyx/chat/friends/agreeApply", new JSONObject().fluentPut("id", apply).fluentPut("accountId", asked.accountId));
    }

    /** The first phone asks the second to be friends. */
    private static long ask(Phone asker, Phone asked) {
        // The receiver is the asked phone's userId, while the sender's accountId goes with it;
        // messages, by contrast, address accountIds.
        return asker.post("slyx/chat/friends/applyMsg", new JSONObject().fluentPut("receiver", asked.userId)
                .fluentPut("accountId", asker.accountId).fluentPut("platform", "android")).getLongValue("id");
    }

    /**
     * The friend's text goes to the backend and from there to the receiver's IM link.
     */
    private static void sendText(Phone from, Phone to, String text) {
        from.post("slyx/chat/friends/msg", text(from, text).fluentPut("receiver", to.accountId));
    }

    /** The owner makes a project from the first template and adds the others as members; its id. */
    private static long project(Phone owner, Phone... members) {
        // The first simulated renovation project on the first page of fifteen of the owner's list.
        long simulated = owner.get("slyx/project/DescribeSimulatedRenovationProjectPageListByCurrentUser", "currentPage=1&pageSize=15")
                .getJSONArray("list").getJSONObject(0).getLongValue("id");
        // A fresh distinctToken without dashes for each call, so repeated projects are not taken
        // as one.
        long project = owner.post("slyx/project/CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId",
                new JSONObject().fluentPut("templateGlobalId", 1).fluentPut("distinctToken", UUID.randomUUID().toString().replace("-", ""))
                        .fluentPut("simulatedRenovationProjectId", simulated)).getLongValue("id");
        // Each member is added by userId; the owner is not in the list.
        for (Phone member : members) {
            owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", project).fluentPut("userId", member.userId));
        }
        return project;
    }

    /** The owner makes an event in the project's first procedure, starting now, with that executor; its id. */
    private static long event(Phone owner, long projectId, String title, Phone executor) {
        // templateProcedureParentId 0 gives the top-level procedures, and the first one is taken.
        long procedure = owner.get("slyx/project/processTemplate/DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId",
                "projectId=" + projectId + "&templateProcedureParentId=0").getJSONArray("list").getJSONObject(0).getLongValue("id");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // Starts now and ends 86400000 ms (24 hours) later; the executor is also the event's only
        // user.
        return owner.post("slyx/event/createEvent", new JSONObject().fluentPut("projectId", projectId).fluentPut("title", title)
                .fluentPut("templateProcedureId", procedure).fluentPut("startTime", format.format(new Date(now)))
                .fluentPut("endTime", format.format(new Date(now + 86400000L))).fluentPut("executorUserId", executor.userId)
                .fluentPut("userIds", Collections.singletonList(executor.userId)).fluentPut("formContentJson", "{}")
                .fluentPut("eventToken", UUID.randomUUID().toString())).getLongValue("id");
    }

    /** The chat group of a project. */
    private static long projectGroup(Phone member, long projectId) {
        // projectEventId 0 asks for the project's own group rather than an event's.
        return member.get("slyx/project/chatGroup/DescribeProjectChatGroupIdByProjectIdAndProjectEventId",
                "distinctToken=&projectEventId=0&projectId=" + projectId).getLongValue("chatGroupId");
    }

    /** A text message's body as the app sends it. */
    private static JSONObject text(Phone from, String text) {
        // Each message gets a new uuid.
        return new JSONObject().fluentPut("accountId", from.accountId).fluentPut("ext", "TEXT").fluentPut("msg", text)
                .fluentPut("platform", "android").fluentPut("uuid", UUID.randomUUID().toString());
    }

    // ---- the screen

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Returns the first fragment of that type and fails with the list it searched when none
     * matches.
     */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + fragments);
    }

    /** The chat screen of this kind with that peer, as the conversation list opens it. */
    private static Intent chatWith(Class<? extends Activity> screen, Phone peer, String nickname) {
        return chatWith(screen, peer.accountId, nickname);
    }

    /**
     * Puts the entity in a Bundle under "friend" and that Bundle in the "bundle" extra, where the
     * tests read them back.
     */
    private static Intent chatWith(Class<? extends Activity> screen, long peer, String nickname) {
        ChatFriendEntity friend = new ChatFriendEntity();
        friend.setFriendId(peer);
        friend.setNickname(nickname);
        friend.setAvatar("");
        Bundle bundle = new Bundle();
        bundle.putParcelable("friend", friend);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bundle", bundle);
    }

    /**
     * Granted to the application, so each screen built later has these permissions.
     */
    private static void grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // External storage has to exist before files are written for the media messages.
        Environment.getExternalStorageDirectory().mkdirs();
    }

    /** Types the text into the chat screen's input and taps 发送. */
    private static void send(Activity chat, String text) {
        type(chat, text);
        // 发送 is found among the shown texts of the chat input.
        click(chat.findViewById(R.id.chat_input), "发送");
    }

    /**
     * The newest row; an empty table makes rows.get throw.
     */
    private static JSONObject last(Store.Table table) {
        return table.rows.get(table.rows.size() - 1);
    }

    private static void type(Activity chat, String text) {
        ChatInputView input = chat.findViewById(R.id.chat_input);
        // Sets the text straight into the input's EditText without any key events.
        input.getInputView().setText(text);
    }

    /** The recorder ends a recording of that many seconds: it hands the file to the screen's listener. */
    private static void recordVoice(Activity chat, File voice, int seconds) throws Exception {
        ChatInputView input = chat.findViewById(R.id.chat_input);
        // The listener is private to the input view, so reflection reaches it.
        Field listener = ChatInputView.class.getDeclaredField("mRecordListener");
        listener.setAccessible(true);
        ((RecordVoiceListener) listener.get(input)).onFinishRecord(voice, seconds);
        settle();
    }

    /** Pulls the content of the refresh layout down (to refresh, or load older) or up (to load more). */
    private static void pull(View layout, boolean down) {
        // Every event of one gesture shares this down time.
        long time = SystemClock.uptimeMillis();
        // Worked gesture: pulling down starts at y 20 and moves 80 px a step to y 820; pulling up
        // starts at y 900 and moves to y 100.
        float from = down ? 20 : 900;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int step = 1; step <= 10; step++) {
            float y = from + (down ? 1 : -1) * 80 * step;
            // Ten moves 10 ms apart, so the layout sees a steady drag.
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Released 200 ms after the start, 800 px away from the starting point.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, from + (down ? 800 : -800), 0));
        settle();
    }

    /** The photo picker that the screen started hands back the chosen photo. */
    private static void pickPhoto(Activity chat, File photo) {
        settle();
        // The screen has to have started the picker already, which the settle above ensures.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        ArrayList<BaseMedia> chosen = new ArrayList<>();
        // The chosen photo is given by its file path.
        chosen.add(new BaseMedia(null, photo.getPath(), false));
        // Hands back the picker's result with the chosen list under Boxing's result key.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, chosen));
        settle();
    }

    /** Chooses 相册选取 in the video dialog; the gallery hands back a video of that length. */
    private static void pickVideo(Activity chat, File video, int millis) {
        settle();
        // The video dialog has to be showing, and its gallery option starts the gallery.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册选取");
        ShadowActivity.IntentForResult gallery = shadowOf(chat).getNextStartedActivityForResult();
        // The shadow retriever reports the length for that path as a string, in milliseconds.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Frames are registered at times 0 and 1 so the screen can take a frame for its thumbnail.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, frame);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);
        // The gallery hands back the video's file URI as data.
        shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        settle();
    }

    private static File file(String name, byte[] content) throws IOException {
        // Under the app's external files directory, which the granted storage permissions allow.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // Creates the directory first, because Files.write needs it.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    /** A file as the file host serves it to a phone. */
    private static byte[] download(String path) throws IOException {
        // The fileUrl stored is a path, which is appended to the file host; try-with-resources
        // closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url("http://files.example" + path).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    private static byte[] png() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40×20 image encoded as a real PNG, so the photo can be decoded.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** True while a sent message on the screen still shows its progress. */
    private static boolean sending(View screen) {
        return any(screen, v -> v instanceof ProgressBar);
    }

    private static boolean any(View view, java.util.function.Predicate<View> test) {
        // Hidden subtrees are skipped, so a progress bar under a hidden parent does not count.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (test.test(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (any(((ViewGroup) view).getChildAt(i), test)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The messages shown on a chat screen. */
    private static int messageViews(View list) {
        // Counts laid-out children only, unlike rows, which counts the adapter's items; the view
        // has to be a RecyclerView.
        return ((RecyclerView) list).getChildCount();
    }

    /** The rows a list holds, shown or scrolled away. */
    private static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * Depth-first, the root included and visibility not checked; null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * One value per row in the rows' order, null where a row lacks the key.
     */
    private static List<String> column(List<JSONObject> rows, String key) {
        List<String> values = new ArrayList<>();
        for (JSONObject row : rows) {
            values.add(row.getString(key));
        }
        return values;
    }

    /** The dialog of that kind that shows last. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Robolectric keeps every dialog shown so far; searching from the last finds the newest
        // one still showing.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** Tapping the avatar of a received message opens its sender's details. */
    private static void assertSenderOpens(View message, Phone sender) {
        ArrayList<View> avatar = new ArrayList<>();
        // The first ImageView in the row is taken as the avatar.
        collectImages((ViewGroup) message, avatar);
        avatar.get(0).performClick();
        settle();
        Intent details = nextStarted();
        assertEquals(ContactMemberDetailActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the sender's userId, not the accountId.
        assertEquals(sender.userId, details.getBundleExtra("bundle").getLong("userId"));
    }

    /**
     * Depth-first in child order; an ImageView's children are not searched.
     */
    private static void collectImages(ViewGroup group, List<View> images) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView) {
                images.add(child);
            } else if (child instanceof ViewGroup) {
                collectImages((ViewGroup) child, images);
            }
        }
    }

    /** The screen that the app starts next. */
    private static Intent nextStarted() {
        Intent[] next = {null};
        // getNextStartedActivity removes the intent it returns, so it is kept as soon as one
        // appears.
        until("a screen started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts shown under the view, in order. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and everything under them are left out.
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
        // Only a visible TextView whose whole text equals the given text matches, and the first
        // one found depth-first wins.
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        found.performClick();
        // Lets the click's effects (dialogs, started screens, posts) run.
        settle();
    }

    /** The row of a list that shows the text. */
    private static View row(View list, String text) {
        View view = find(list, text);
        // Climbs from the text to the direct child of the RecyclerView; the text has to be shown
        // under the list, or view is null and getParent throws.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Same visibility rule as collect: text under a hidden parent is not found.
     */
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
        // Advances the looper's clock by 300 ms, which runs the posts and frames due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Like await, with the looper's clock running, so that layout and delayed posts happen. */
    private static void until(String what, BooleanSupplier condition) {
        // A budget of 15 seconds of real time for each wait.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper's clock on by 50 ms and then checks, sleeping 20 ms of
            // real time so that network and IM threads can make progress.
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
        // One last check after the deadline; the message names what never happened.
        assertTrue("timed out waiting for: " + what, condition.getAsBoolean());
    }
}
