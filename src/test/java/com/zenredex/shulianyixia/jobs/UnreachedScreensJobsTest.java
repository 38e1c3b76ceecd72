/*
 * Robolectric tests that drive app screens which no tap in the app reaches, each opened by its
 * ARouter path or as a fragment in ContainerActivity. Each test first builds its data the way
 * users' phones would, by having Phone objects post and get against the backend, and only then
 * opens the screen, because the screens load their data when they are set up. The test then taps
 * rows, touches the side bar or month grid and sets time pickers, and checks the intents started,
 * the rows in the backend's store, the toasts and the visible text. Helpers at the end find views
 * by predicate, climb to clickable rows and run the main looper so that queued work lands.
 */
package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.haibin.calendarview.CalendarView;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.Phone;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.AnnouncementActivity;
import com.zenredex.shulianyixia.activitys.ChatGroupMemberActivity;
import com.zenredex.shulianyixia.activitys.ContactFriendDetailActivity;
import com.zenredex.shulianyixia.activitys.ContactMemberDetailActivity;
import com.zenredex.shulianyixia.activitys.ContactPersonActivity;
import com.zenredex.shulianyixia.activitys.MessageGroupListActivity;
import com.zenredex.shulianyixia.activitys.MessageGroupMemberListActivity;
import com.zenredex.shulianyixia.activitys.MessageListActivity;
import com.zenredex.shulianyixia.activitys.MineEventDetailActivity;
import com.zenredex.shulianyixia.activitys.MyGroupChatActivity;
import com.zenredex.shulianyixia.activitys.MyProjectListActivity;
import com.zenredex.shulianyixia.activitys.OffLineApplyRecordActivity;
import com.zenredex.shulianyixia.activitys.ProcessNodeActivity;
import com.zenredex.shulianyixia.activitys.ProjectDetailActivity;
import com.zenredex.shulianyixia.activitys.ProjectMemberActivity;
import com.zenredex.shulianyixia.activitys.ScheduleBuildTimeActivity;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.base.ContainerActivity;
import com.zenredex.shulianyixia.databinding.ActivityProjectDetailBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.fragments.AlbumFragment;
import com.zenredex.shulianyixia.fragments.CalendarFragment;
import com.zenredex.shulianyixia.fragments.DynamicEventFragment;
import com.zenredex.shulianyixia.utils.ChatDbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The screens that the route table or the code holds but no tap reaches: each opened the way the
 * code names it (its ARouter path, or a fragment in ContainerActivity by its class name).
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensJobsTest extends AppRobolectricTest {
    /**
     * The application, whose shadow records each started activity and the latest popup window; the
     * tests read both instead of starting real screens.
     */
    private Application app;
    /**
     * The signed-in owner, named Mia; every test acts as this user unless another Phone posts.
     */
    private Phone me;

    @Before
    public void signInOwner() {
        // Registration comes before signIn so that the sign-in has an account to use; every screen
        // a test opens then acts as this user.
        app = RuntimeEnvironment.getApplication();
        me = Phone.register(backend, "13900000001", "Mia");
        signIn(me);
    }

    @Test
    public void contactsListProjectsAndFriendsByLetterAndAFriendIsDeleted() {
        // Two friends whose names start with different letters, so the list has both a B section
        // and an A section.
        Phone bob = befriend(Phone.register(backend, "13900000002", "bob"));
        befriend(Phone.register(backend, "13900000003", "Amy"));
        // The loop makes five projects; each gets the same name, which the list rows show.
        for (int i = 0; i < 5; i++) {
            createProject(me);
        }

        ContactPersonActivity contacts = Robolectric.buildActivity(ContactPersonActivity.class, open("/app/ContactActivity", null)).setup().get();
        View list = contacts.getSupportFragmentManager().findFragmentById(R.id.containerLayout).getView();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Twelve rows here and ten once bob is deleted, so removing him takes two rows off the
        // list.
        await("the friends", () -> rows.getAdapter().getItemCount() == 12);
        assertNotNull(find(list, text("我的新家")));
        // The inherited find with text() only matches shown TextViews, and the RecyclerView lays
        // out only the rows on screen, so bob's row is not yet a child.
        assertNull("bob is below the fold", find(list, text("bob")));
        // Touching the B slot of the side bar scrolls the list so that bob's section is laid out
        // and shown.
        touchSideBar(list.findViewById(R.id.quickSideBarView), "B");
        assertNotNull(find(list, text("bob")));

        // row() climbs from the name to the RecyclerView child, because the click listener sits on
        // the row and not on the TextView.
        row(find(list, text("bob"))).performClick();
        // awaitStarted only hands back the intent that was sent; building the activity from it is
        // what runs the detail screen.
        ContactFriendDetailActivity detail = Robolectric.buildActivity(ContactFriendDetailActivity.class,
                awaitStarted(ContactFriendDetailActivity.class)).setup().get();
        assertEquals("bob", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals(bob.number, ((TextView) detail.findViewById(R.id.phone)).getText().toString());

        // Deleting closes the screen and removes the friendship from the store; the contacts list
        // is still alive and reloads without him.
        detail.findViewById(R.id.deleteFriend).performClick();
        await("the screen closes", detail::isFinishing);
        assertNull(backend.store().friends.first(f -> f.getLongValue("accountId") == me.accountId && f.getLongValue("friendId") == bob.accountId));
        await("the list without bob", () -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aFriendsDetailOpensTheChatWithHim() {
        Phone bob = befriend(Phone.register(backend, "13900000002", "bob"));
        ContactPersonActivity contacts = Robolectric.buildActivity(ContactPersonActivity.class, open("/app/ContactActivity", null)).setup().get();
        // Here the container view itself is searched, which also holds the fragment's views.
        View list = contacts.findViewById(R.id.containerLayout);
        await("the friend", () -> find(list, text("bob")) != null);
        row(find(list, text("bob"))).performClick();
        ContactFriendDetailActivity detail = Robolectric.buildActivity(ContactFriendDetailActivity.class,
                awaitStarted(ContactFriendDetailActivity.class)).setup().get();

        // The contact button opens the one-to-one chat and leaves a local session row, whose type
        // this test expects to be 1.
        detail.findViewById(R.id.concact).performClick();
        Intent chat = awaitStarted(MessageListActivity.class);
        ChatFriendEntity friend = chat.getBundleExtra("bundle").getParcelable("friend");
        assertEquals(bob.accountId, (long) friend.getFriendId());
        assertEquals("bob", friend.getNickname());
        SessionEntity session = ChatDbUtils.getInstance().querySessioneLists(me.accountId, bob.accountId);
        assertEquals(1L, (long) session.getType());
        assertEquals("bob", session.getName());
    }

    @Test
    public void myGroupsOpenTheGroupChat() {
        long project = createProject(me);
        long group = projectGroup(me, project);
        ContactPersonActivity contacts = Robolectric.buildActivity(ContactPersonActivity.class, open("/app/ContactActivity", null)).setup().get();
        View list = contacts.findViewById(R.id.containerLayout);
        // The group chat entry is one of the fixed rows of the contacts list, above the friends.
        await("the rows", () -> find(list, text("群聊")) != null);
        row(find(list, text("群聊"))).performClick();

        MyGroupChatActivity groups = Robolectric.buildActivity(MyGroupChatActivity.class, awaitStarted(MyGroupChatActivity.class)).setup().get();
        View screen = groups.getWindow().getDecorView();
        await("the group", () -> find(screen, text("我的新家")) != null);
        row(find(screen, text("我的新家"))).performClick();
        // The group chat carries the group id as the friend id, and its session is stored with
        // type 2, unlike the type 1 of a friend chat.
        Intent chat = awaitStarted(MessageGroupListActivity.class);
        assertEquals(group, (long) ((ChatFriendEntity) chat.getBundleExtra("bundle").getParcelable("friend")).getFriendId());
        assertEquals(2L, (long) ChatDbUtils.getInstance().querySessioneLists(me.accountId, group).getType());
    }

    @Test
    public void aMembersDetailShowsHimAndCallsHim() {
        // bob needs no friendship here: the member detail loads him by userId alone.
        Phone bob = Phone.register(backend, "13900000002", "bob");
        Bundle bundle = new Bundle();
        bundle.putLong("userId", bob.userId);
        ContactMemberDetailActivity detail = Robolectric.buildActivity(ContactMemberDetailActivity.class,
                open("/app/ContactMemberDetailActivity", bundle)).setup().get();
        TextView name = detail.findViewById(R.id.name);
        await("the member", () -> "bob".equals(name.getText().toString()));
        assertEquals(bob.number, ((TextView) detail.findViewById(R.id.phone)).getText().toString());

        // Calling leaves the app through an ACTION_DIAL intent with a tel: URI built from the
        // shown number.
        detail.findViewById(R.id.callPhone).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + bob.number, dial.getDataString());
    }

    @Test
    public void aGroupsMembersOpenAChatWithOne() {
        Phone bob = Phone.register(backend, "13900000002", "bob");
        long project = createProject(me);
        // bob joins the project before the group id is fetched, so he is listed among the group's
        // members.
        addMember(me, project, bob);
        long group = projectGroup(me, project);
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", group);
        ChatGroupMemberActivity members = Robolectric.buildActivity(ChatGroupMemberActivity.class,
                open("/app/ChatGroupMemberActivity", bundle)).setup().get();
        View screen = members.getWindow().getDecorView();
        await("the members", () -> find(screen, text("bob")) != null);
        assertNotNull(find(screen, text("Mia")));

        row(find(screen, text("bob"))).performClick();
        Intent chat = awaitStarted(MessageGroupMemberListActivity.class);
        assertEquals(bob.accountId, (long) ((ChatFriendEntity) chat.getBundleExtra("bundle").getParcelable("friend")).getFriendId());
        // A chat opened from the member list stores its session with type 4, set apart from the
        // types 1 and 2 of friend and group chats.
        assertEquals(4L, (long) ChatDbUtils.getInstance().querySessioneLists(me.accountId, bob.accountId).getType());
    }

    @Test
    public void calendarMarksTheDaysWithEventsAndListsADaysEvents() {
        long project = createProject(me);
        long procedure = leafProcedure(me, project);
        Calendar today = Calendar.getInstance();
        Calendar other = (Calendar) today.clone();
        // A different day in the same month, always between 1 and 28 so every month has it: day 15
        // gives 16, day 28 gives 1 and day 31 gives 4 (31 % 28 + 1). It never equals today.
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) % 28 + 1);
        createEvent(me, project, procedure, "量房", at(today, 9), at(today, 10), me);
        long demolition = createEvent(me, project, procedure, "拆除", at(other, 14), at(other, 16), me);

        CalendarFragment calendar = openFragment(CalendarFragment.class);
        View view = calendar.getView();
        await("today's event", () -> find(view, text("量房")) != null);
        // The calendar joins the times with a full-width tilde, unlike the ASCII tilde on the
        // time-building screen.
        assertNotNull(find(view, text("09:00～10:00")));
        CalendarView month = view.findViewById(R.id.calendarView);
        // One mark per day with an event, read from the calendar view's own map; the keys use
        // dateId's yyyyMMdd form.
        await("the marks", () -> marks(month).size() == 2);
        assertTrue(marks(month).contains(dateId(other)));

        // Tapping the other day replaces the list with that day's events only, so today's event
        // must disappear.
        tapDay(month, other.get(Calendar.DAY_OF_MONTH));
        await("that day's event", () -> find(view, text("拆除")) != null && find(view, text("量房")) == null);
        row(find(view, text("拆除"))).performClick();
        Intent event = awaitStarted(MineEventDetailActivity.class);
        assertEquals(demolition, event.getBundleExtra("bundle").getLong("id"));
    }

    @Test
    public void projectDetailShowsItsEventsAlbumAndChartTabs() {
        Phone bob = Phone.register(backend, "13900000002", "bob");
        long project = createProject(me);
        addMember(me, project, bob);
        Calendar today = Calendar.getInstance();
        long event = createEvent(me, project, leafProcedure(me, project), "水路改造", at(today, 9), at(today, 10), bob);
        postDynamic(bob, project, event, "水路完工", "/photos/pipe.jpg");

        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                open("/app/ProjectDetailActivity", projectBundle(project))).setup().get();
        ActivityProjectDetailBinding view = binding(detail);
        await("the project", () -> "我的新家".equals(view.userName.getText().toString()));
        // The member count text must cover both the owner and bob.
        await("the members", () -> "等2人".equals(view.totalMember.getText().toString()));
        await("the event", () -> find(view.myViewPager, text("水路改造")) != null);
        assertNotNull(find(view.myViewPager, text("水路完工")));

        // setCurrentItem without smooth scrolling, then idle, so the pager creates the album
        // fragment and its view before it is read.
        view.myViewPager.setCurrentItem(3, false);
        idle();
        // The adapter field of the screen hands out the tab fragments by index: 0 events, 1
        // dynamics, 2 chart, 3 album, as these tests use them.
        AlbumFragment album = (AlbumFragment) detail.adapter.getItem(3);
        await("the day's photos", () -> find(album.getView(), text("今天")) != null);
        RecyclerView photos = album.getView().findViewById(R.id.innerRecycleview);
        // One photo, from the one dynamic that carries one.
        assertEquals(1, photos.getAdapter().getItemCount());

        view.myViewPager.setCurrentItem(2, false);
        idle();
        RecyclerView chart = ((Fragment) detail.adapter.getItem(2)).getView().findViewById(R.id.myRecycleView);
        // The wait also covers the adapter still being null, since the chart tab sets its adapter
        // only once its data has loaded.
        await("the chart rows", () -> chart.getAdapter() != null && chart.getAdapter().getItemCount() == 30);

        // The build button opens the process tree for this project, marked as opened from the
        // events side.
        view.activityProjectDetailBuild.performClick();
        Intent build = awaitStarted(ProcessNodeActivity.class);
        assertEquals(project, build.getBundleExtra("bundle").getLong("id"));
        assertEquals("event", build.getBundleExtra("bundle").getString("isFrom"));
    }

    @Test
    public void projectDynamicIsLikedAndCommented() {
        Phone bob = Phone.register(backend, "13900000002", "bob");
        long project = createProject(me);
        addMember(me, project, bob);
        Calendar today = Calendar.getInstance();
        long event = createEvent(me, project, leafProcedure(me, project), "水路改造", at(today, 9), at(today, 10), bob);
        // The dynamic has no photo; only its text is checked.
        long dynamic = postDynamic(bob, project, event, "水路完工", null);

        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                open("/app/ProjectDetailActivity", projectBundle(project))).setup().get();
        ActivityProjectDetailBinding view = binding(detail);
        view.myViewPager.setCurrentItem(1, false);
        idle();
        View dynamics = ((Fragment) detail.adapter.getItem(1)).getView();
        await("the dynamic", () -> find(dynamics, text("水路完工")) != null);
        likeAndComment(dynamics, detail, dynamic, bob);
    }

    @Test
    public void dynamicEventListIsLikedAndCommented() {
        Phone bob = Phone.register(backend, "13900000002", "bob");
        long project = createProject(me);
        addMember(me, project, bob);
        Calendar today = Calendar.getInstance();
        long event = createEvent(me, project, leafProcedure(me, project), "水路改造", at(today, 9), at(today, 10), bob);
        long dynamic = postDynamic(bob, project, event, "水路完工", null);

        // The same dynamic, seen through the dynamics list that lists all projects, where the
        // project name also shows.
        DynamicEventFragment fragment = openFragment(DynamicEventFragment.class);
        View dynamics = fragment.getView();
        await("the dynamic", () -> find(dynamics, text("水路完工")) != null);
        assertNotNull(find(dynamics, text("我的新家")));
        likeAndComment(dynamics, fragment.getActivity(), dynamic, bob);
    }

    @Test
    public void anEventsTimeIsBuiltInAFreeSlotOfTheExecutor() {
        long project = createProject(me);
        Calendar today = Calendar.getInstance();
        // The one event of the day runs 09:00 to 10:00, so the free slots left are 00:00 to 09:00
        // and 10:00 to the end of the day, which the screen writes as 00:00.
        long event = createEvent(me, project, leafProcedure(me, project), "量房", at(today, 9), at(today, 10), me);
        ScheduleBuildTimeActivity build = Robolectric.buildActivity(ScheduleBuildTimeActivity.class,
                open("/app/ScheduleBuileTimeActivity", timeBundle(me, event, false))).setup().get();
        View screen = build.getWindow().getDecorView();
        await("the free slots", () -> find(screen, text("10:00~00:00")) != null);
        assertNotNull(find(screen, text("00:00~09:00")));

        // Tapping a slot opens the time dialog that pickTime fills.
        row(find(screen, text("10:00~00:00"))).performClick();
        pickTime(build, 14, 0, 15, 30);
        await("the chosen time", () -> find(screen, text("14:00~15:30")) != null);
        find(screen, text("完成")).performClick();
        await("the screen closes", build::isFinishing);
        // The stored times are compared in whole minutes: 14:00 for the start, and 15:00 plus 30
        // minutes for the end.
        JSONObject stored = backend.store().events.get(event);
        assertEquals(at(today, 14) / 60000, stored.getLongValue("startTimeStamp") / 60000);
        assertEquals(at(today, 15) / 60000 + 30, stored.getLongValue("endTimeStamp") / 60000);
    }

    @Test
    public void announcementsAreListed() {
        AnnouncementActivity announcements = Robolectric.buildActivity(AnnouncementActivity.class,
                open("/app/AnncouncementActivity", null)).setup().get();
        // The list is found by type, as the first RecyclerView anywhere in the screen.
        RecyclerView list = (RecyclerView) find(announcements.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        await("the announcements", () -> list.getAdapter().getItemCount() == 10);
        assertNotNull(find(list, text("公告")));
    }

    // ---- the rules, branches and refusals that these jobs rest on

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void friendsSharingALetterStayTogetherAndContactRowsOpenTheirScreens() {
        // The tall screen set by the qualifiers lets every row be laid out as a child, which rowOf
        // and rowsShowing need because they scan children only.
        befriend(Phone.register(backend, "13900000002", "bob"));
        befriend(Phone.register(backend, "13900000003", "Amy"));
        befriend(Phone.register(backend, "13900000004", "ben"));
        // cat's request is never agreed to, so it stays open and gives the requests row its unread
        // dot.
        Phone cat = Phone.register(backend, "13900000005", "cat");
        cat.post("slyx/chat/friends/applyMsg", new JSONObject().fluentPut("receiver", me.userId)
                .fluentPut("accountId", cat.accountId).fluentPut("platform", "android"));
        // the count of open requests that the login reads
        Constant.userVO.setCount(me.get("slyx/chat/friends/describeOfflineApplyMsgCount", "accountId=" + me.accountId)
                .getJSONObject("data").getIntValue("count"));
        // project ends up holding the last of the six projects created.
        long project = 0;
        for (int i = 0; i < 6; i++) {
            project = createProject(me);
        }

        ContactPersonActivity contacts = Robolectric.buildActivity(ContactPersonActivity.class, open("/app/ContactActivity", null)).setup().get();
        View list = contacts.getSupportFragmentManager().findFragmentById(R.id.containerLayout).getView();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await("the friends", () -> find(list, text("Amy")) != null);
        // the answer lists bob, Amy, ben: B comes first, and ben stays with bob
        int[] order = {rowOf(rows, "B"), rowOf(rows, "bob"), rowOf(rows, "ben"), rowOf(rows, "A"), rowOf(rows, "Amy")};
        // Each index must be greater than the one before it, so the rows are in the expected
        // order; a missing row gives -1 and fails.
        for (int i = 1; i < order.length; i++) {
            assertTrue(java.util.Arrays.toString(order), order[i - 1] < order[i]);
        }
        // Six projects exist but the contacts list shows five; the rest sit behind the 更多 row.
        assertEquals(5, rowsShowing(rows, "我的新家"));

        find(list, text("更多")).performClick();
        awaitStarted(MyProjectListActivity.class);
        // The project row found here opens the members screen for the last project created, as the
        // asserts below show.
        View newest = find(list, text("我的新家"));
        row(newest).performClick();
        Bundle members = awaitStarted(ProjectMemberActivity.class).getBundleExtra("bundle");
        assertEquals(project, members.getLong("projectId"));
        assertEquals("owner", members.getString("type"));

        // The dot is read on the row, and read again after the tap to see it cleared.
        View requests = row(find(list, text("申请记录")));
        assertTrue(requests.findViewById(R.id.unread).isShown());
        requests.performClick();
        awaitStarted(OffLineApplyRecordActivity.class);
        assertFalse(requests.findViewById(R.id.unread).isShown());
    }

    @Test
    public void calendarGoesBackToTodayAndReloadsTheDayWhenAnEventsTimeIsBuilt() {
        long project = createProject(me);
        Calendar today = Calendar.getInstance();
        Calendar other = (Calendar) today.clone();
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) % 28 + 1);
        long event = createEvent(me, project, leafProcedure(me, project), "量房", at(today, 9), at(today, 10), me);
        CalendarFragment calendar = openFragment(CalendarFragment.class);
        View view = calendar.getView();
        await("today's event", () -> find(view, text("量房")) != null);
        tapDay(view.findViewById(R.id.calendarView), other.get(Calendar.DAY_OF_MONTH));
        await("an empty day", () -> find(view, text("量房")) == null);
        view.findViewById(R.id.today).performClick();
        await("today's event again", () -> find(view, text("09:00～10:00")) != null);

        ScheduleBuildTimeActivity build = Robolectric.buildActivity(ScheduleBuildTimeActivity.class,
                open("/app/ScheduleBuileTimeActivity", timeBundle(me, event, false))).setup().get();
        View screen = build.getWindow().getDecorView();
        await("the free slots", () -> find(screen, text("10:00~00:00")) != null);
        row(find(screen, text("10:00~00:00"))).performClick();
        pickTime(build, 14, 0, 15, 30);
        find(screen, text("完成")).performClick();
        // The calendar fragment is still alive beside the time screen, and it reloads its day once
        // the new time is saved.
        await("the calendar shows the new time", () -> find(view, text("14:00～15:30")) != null);
    }

    @Test
    public void timePickingRefusesATimeOutsideTheSlotAndHandsTheTimesBackWhenAsked() {
        long project = createProject(me);
        Calendar today = Calendar.getInstance();
        long event = createEvent(me, project, leafProcedure(me, project), "量房", at(today, 9), at(today, 10), me);
        ScheduleBuildTimeActivity build = Robolectric.buildActivity(ScheduleBuildTimeActivity.class,
                open("/app/ScheduleBuileTimeActivity", timeBundle(me, event, true))).setup().get();
        View screen = build.getWindow().getDecorView();
        await("the free slots", () -> find(screen, text("00:00~09:00")) != null);
        // 完成 before any time is chosen hands nothing back
        find(screen, text("完成")).performClick();
        // With no time chosen, 完成 neither finishes the screen nor sets a result.
        assertFalse(build.isFinishing());
        row(find(screen, text("00:00~09:00"))).performClick();
        // Start hour after end hour is refused; the next pick shows that minutes count too when
        // the hours are equal, since 08:30 to 08:10 is refused as well.
        pickTime(build, 8, 0, 7, 0);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        pickTime(build, 8, 30, 8, 10);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        // An end half an hour past the 09:00 end of the slot is refused with a different toast,
        // and the dialog stays open for another try.
        pickTime(build, 8, 0, 9, 30);
        assertEquals("结束时间不能大于选中结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(build.bottomSheetDialog.isShowing());
        // an end at the slot's very end is inside it
        pickTime(build, 8, 0, 9, 0);
        // Once accepted, the dialog closes and the slot row shows the chosen range.
        await("the chosen time", () -> find(screen, text("08:00~09:00")) != null);

        // a day without bookings is free all day
        Calendar other = (Calendar) today.clone();
        // The same other-day rule as in the calendar test, so the day has no bookings.
        other.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) % 28 + 1);
        tapDay(build.findViewById(R.id.calendarView), other.get(Calendar.DAY_OF_MONTH));
        await("the whole day", () -> find(screen, text("00:00~00:00")) != null && find(screen, text("00:00~09:00")) == null);
        row(find(screen, text("00:00~00:00"))).performClick();
        // On the free day the whole day is one slot, so 09:30 is inside it.
        pickTime(build, 8, 0, 9, 30);
        find(screen, text("完成")).performClick();
        assertTrue(build.isFinishing());
        // The result carries the chosen day as dateId and both times as yyyy-MM-dd HH:mm text;
        // only the first 16 characters are compared, so anything after the minutes is ignored.
        assertEquals(ScheduleBuildTimeActivity.RESULT_CODE_TIME, shadowOf(build).getResultCode());
        Intent result = shadowOf(build).getResultIntent();
        assertEquals(dateId(other), result.getStringExtra("dateId"));
        String day = new SimpleDateFormat("yyyy-MM-dd").format(other.getTime());
        assertEquals(day + " 08:00", result.getStringExtra("startTime").substring(0, 16));
        assertEquals(day + " 09:30", result.getStringExtra("endTime").substring(0, 16));
        // The stored event keeps its 09:00 start: in result mode nothing is sent to the server.
        assertEquals(at(today, 9), backend.store().events.get(event).getLongValue("startTimeStamp"));
    }

    @Test
    public void aTimeChangeTheServerRefusesIsShownAndTheScreenStays() {
        Phone bob = Phone.register(backend, "13900000002", "bob");
        // bob owns both the project and the event; the signed-in owner is only a member, so the
        // server refuses his change.
        long project = createProject(bob);
        addMember(bob, project, me);
        Calendar today = Calendar.getInstance();
        long event = createEvent(bob, project, leafProcedure(bob, project), "量房", at(today, 9), at(today, 10), bob);
        ScheduleBuildTimeActivity build = Robolectric.buildActivity(ScheduleBuildTimeActivity.class,
                open("/app/ScheduleBuileTimeActivity", timeBundle(bob, event, false))).setup().get();
        View screen = build.getWindow().getDecorView();
        await("the free slots", () -> find(screen, text("10:00~00:00")) != null);
        row(find(screen, text("10:00~00:00"))).performClick();
        pickTime(build, 14, 0, 15, 0);
        find(screen, text("完成")).performClick();
        awaitToast("没有权限修改该事件");
        assertFalse(build.isFinishing());
        // The refusal leaves the stored start at 09:00.
        assertEquals(at(today, 9), backend.store().events.get(event).getLongValue("startTimeStamp"));
    }

    @Test
    public void projectEventsAreFilteredByStateAndOrderedByTheirStart() {
        Phone bob = Phone.register(backend, "13900000002", "bob");
        long project = createProject(me);
        addMember(me, project, bob);
        long procedure = leafProcedure(me, project);
        Calendar day = Calendar.getInstance();
        // The first event is today and the second tomorrow; bob, as the executor, marks the first
        // one finished.
        long earlier = createEvent(me, project, procedure, "量房", at(day, 9), at(day, 10), bob);
        day.add(Calendar.DAY_OF_MONTH, 1);
        createEvent(me, project, procedure, "方案", at(day, 9), at(day, 10), bob);
        bob.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", earlier));

        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                open("/app/ProjectDetailActivity", projectBundle(project))).setup().get();
        View events = ((Fragment) detail.adapter.getItem(0)).getView();
        RecyclerView rows = (RecyclerView) find(events, v -> v instanceof RecyclerView);
        await("the events", () -> find(rows, text("量房")) != null && find(rows, text("方案")) != null);
        // By default the later-starting event comes first.
        assertTrue("newest first", rowOf(rows, "方案") < rowOf(rows, "量房"));

        // The sort popup's lowerShelves entry switches to order by start and renames the sort
        // button.
        events.findViewById(R.id.newPreview).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lowerShelves).performClick();
        await("in order of start", () -> rowOf(rows, "量房") >= 0 && rowOf(rows, "量房") < rowOf(rows, "方案"));
        assertEquals("执行顺序", ((TextView) events.findViewById(R.id.newPreview)).getText().toString());

        // The state popup filters to finished, then to unfinished events; each choice replaces the
        // previous filter.
        events.findViewById(R.id.timeState).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.finfish).performClick();
        await("the finished only", () -> find(rows, text("量房")) != null && find(rows, text("方案")) == null);
        events.findViewById(R.id.timeState).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.nofinish).performClick();
        await("the unfinished only", () -> find(rows, text("方案")) != null && find(rows, text("量房")) == null);
    }

    @Test
    public void projectEventsAreFilteredByTheNodeChosenInTheTree() {
        long project = createProject(me);
        String path = "slyx/project/processTemplate/DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId";
        // The two events sit under the first and second procedures of the first stage, so choosing
        // one node must keep only one of them.
        long stage = me.get(path, "templateProcedureParentId=0&projectId=" + project).getJSONArray("list").getJSONObject(0).getLongValue("id");
        JSONArray procedures = me.get(path, "templateProcedureParentId=" + stage + "&projectId=" + project).getJSONArray("list");
        Calendar today = Calendar.getInstance();
        createEvent(me, project, procedures.getJSONObject(0).getLongValue("id"), "上门量房", at(today, 9), at(today, 10), me);
        createEvent(me, project, procedures.getJSONObject(1).getLongValue("id"), "出平面图", at(today, 11), at(today, 12), me);
        ProjectDetailActivity detail = Robolectric.buildActivity(ProjectDetailActivity.class,
                open("/app/ProjectDetailActivity", projectBundle(project))).setup().get();
        View events = ((Fragment) detail.adapter.getItem(0)).getView();
        await("the events", () -> find(events, text("上门量房")) != null && find(events, text("出平面图")) != null);

        events.findViewById(R.id.allNode).performClick();
        ProcessNodeActivity tree = Robolectric.buildActivity(ProcessNodeActivity.class, awaitStarted(ProcessNodeActivity.class)).setup().get();
        View nodes = tree.getWindow().getDecorView();
        await("the stages", () -> find(nodes, text("设计阶段")) != null);
        // clickable() climbs from the label to the view with the listener; the labels are the
        // names the template gives the first stage and its second procedure, as the filtered list
        // shows.
        clickable(find(nodes, text("设计阶段"))).performClick();
        await("the procedures", () -> find(nodes, text("方案设计")) != null);
        clickable(find(nodes, text("方案设计"))).performClick();
        // Choosing a procedure closes the tree at once and the events tab reloads for that node.
        assertTrue(tree.isFinishing());
        await("that node's events only", () -> find(events, text("出平面图")) != null && find(events, text("上门量房")) == null);
    }

    @Test
    public void anEmptyCommentIsRefusedAndNothingIsStored() {
        long project = createProject(me);
        Calendar today = Calendar.getInstance();
        long event = createEvent(me, project, leafProcedure(me, project), "水路改造", at(today, 9), at(today, 10), me);
        postDynamic(me, project, event, "水路完工", null);
        DynamicEventFragment fragment = openFragment(DynamicEventFragment.class);
        View dynamics = fragment.getView();
        await("the dynamic", () -> find(dynamics, text("水路完工")) != null);
        // Only the shown more button is tapped, since the list can hold more than one view with
        // that id.
        find(dynamics, v -> v.getId() == R.id.more && v.isShown()).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.comment).performClick();
        // 确定 with an empty input is refused with a toast, and no comment row reaches the store.
        dynamics.findViewById(R.id.sure).performClick();
        awaitToast("评论内容不能为空");
        assertTrue(backend.store().comments.rows.isEmpty());
    }

    @Test
    public void dynamicsLoadTheNextPageUntilTheLast() {
        long project = createProject(me);
        Calendar today = Calendar.getInstance();
        long event = createEvent(me, project, leafProcedure(me, project), "水路改造", at(today, 9), at(today, 10), me);
        // Eleven dynamics posted in order, so the newest (进度11) heads the first page of ten and
        // 进度1 is left alone on the second page.
        for (int i = 1; i <= 11; i++) {
            postDynamic(me, project, event, "进度" + i, null);
        }
        DynamicEventFragment fragment = openFragment(DynamicEventFragment.class);
        await("the first page", () -> fragment.viewModel.dynamicQuickAdapter.getData().size() == 10);
        assertEquals("进度11", fragment.viewModel.dynamicQuickAdapter.getData().get(0).entity.getTitle());

        pullUp((RecyclerView) find(fragment.getView(), v -> v instanceof RecyclerView));
        await("the second page", () -> fragment.viewModel.dynamicQuickAdapter.getData().size() == 11);
        assertEquals("进度1", fragment.viewModel.dynamicQuickAdapter.getData().get(10).entity.getTitle());
        // A third pull finds no more: the page number stays 2 and the list keeps its 11 items.
        pullUp((RecyclerView) find(fragment.getView(), v -> v instanceof RecyclerView));
        idle();
        assertEquals(2, fragment.viewModel.page);
        assertEquals(11, fragment.viewModel.dynamicQuickAdapter.getData().size());
    }

    /** Likes the dynamic from its "more" popup, then comments on it through the input bar. */
    private void likeAndComment(View dynamics, Activity host, long dynamic, Phone author) {
        // The like goes from the more popup to the store as a row keyed by the dynamic and this
        // user's userId.
        find(dynamics, v -> v.getId() == R.id.more && v.isShown()).performClick();
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.like).performClick();
        await("the like", () -> backend.store().likes.first(l -> l.getLongValue("dynamicId") == dynamic
                && l.getLongValue("userId") == me.userId) != null);

        // The like shows in either of two views, since the dynamics tab of a project and the
        // dynamics list use different item layouts.
        await("the like shown", () -> find(dynamics, v -> (v.getId() == R.id.item_inform_like_ll
                || v.getId() == R.id.item_calendar_footer_like_ll) && v.isShown()) != null);
        // Commenting opens the input bar in the host activity, not in the list, so the bar is
        // looked up on the host.
        find(dynamics, v -> v.getId() == R.id.more && v.isShown()).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.comment).performClick();
        View bar = host.findViewById(R.id.kpSwichRoot);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((EditText) host.findViewById(R.id.send_edt)).setText("做得好");
        host.findViewById(R.id.sure).performClick();
        await("the comment", () -> backend.store().comments.first(c -> c.getLongValue("dynamicId") == dynamic) != null);
        JSONObject comment = backend.store().comments.first(c -> c.getLongValue("dynamicId") == dynamic);
        await("the comment shown", () -> find(dynamics, text("做得好")) != null);
        // The comment is by the signed-in user and replies to the dynamic's author.
        assertEquals(me.userId, comment.getLongValue("userId"));
        assertEquals(author.userId, comment.getLongValue("repliedUserId"));
    }

    // ---- setup as the users' phones do it

    /** The other sends a friend request, and this user agrees. */
    private Phone befriend(Phone other) {
        // The other phone sends the request to this user's userId, and the request id it gets back
        // is what the agree call needs; the other Phone is returned so the call can wrap register.
        long apply = other.post("slyx/chat/friends/applyMsg", new JSONObject().fluentPut("receiver", me.userId)
                .fluentPut("accountId", other.accountId).fluentPut("platform", "android")).getLongValue("id");
        me.post("slyx/chat/friends/agreeApply", new JSONObject().fluentPut("id", apply).fluentPut("accountId", me.accountId));
        return other;
    }

    /** A project from the first template and the owner's first simulated project; returns its id. */
    private static long createProject(Phone owner) {
        // Page 1 of 15 simulated projects and the global template list; the first of each is used,
        // so each list must hold at least one.
        JSONArray simulated = owner.get("slyx/project/DescribeSimulatedRenovationProjectPageListByCurrentUser", "currentPage=1&pageSize=15").getJSONArray("list");
        JSONArray templates = owner.get("slyx/project/processTemplate/DescribeProjectProcessTemplateGlobalList", null).getJSONArray("list");
        // distinctToken is a fresh random 32-hex-digit UUID with its dashes removed, so repeated
        // calls create separate projects.
        return owner.post("slyx/project/CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId", new JSONObject()
                .fluentPut("templateGlobalId", templates.getJSONObject(0).getLongValue("id"))
                .fluentPut("distinctToken", UUID.randomUUID().toString().replace("-", ""))
                .fluentPut("simulatedRenovationProjectId", simulated.getJSONObject(0).getLongValue("id"))).getLongValue("id");
    }

    private static void addMember(Phone owner, long project, Phone member) {
        // The owner adds the member by userId; the project id must come from createProject.
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", project).fluentPut("userId", member.userId));
    }

    /** The project's chat group, as a member's phone asks for it. */
    private static long projectGroup(Phone member, long project) {
        // The project id is passed with a projectEventId of 0 and an empty distinctToken; the
        // group id comes back in chatGroupId.
        return member.get("slyx/project/chatGroup/DescribeProjectChatGroupIdByProjectIdAndProjectEventId",
                "distinctToken=&projectEventId=0&projectId=" + project).getLongValue("chatGroupId");
    }

    /** The first procedure of the project's first stage. */
    private static long leafProcedure(Phone member, long project) {
        String path = "slyx/project/processTemplate/DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId";
        // Two levels: parent id 0 lists the stages, then the first stage's id lists its
        // procedures, and the first of those is returned.
        long stage = member.get(path, "templateProcedureParentId=0&projectId=" + project).getJSONArray("list").getJSONObject(0).getLongValue("id");
        return member.get(path, "templateProcedureParentId=" + stage + "&projectId=" + project).getJSONArray("list").getJSONObject(0).getLongValue("id");
    }

    private static long createEvent(Phone owner, long project, long procedure, String title, long start, long end, Phone executor) {
        // Start and end are sent as local time text, so at() values round-trip on the same day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // No other participants and an empty form; the id returned is the event id that the tests
        // later look up in the store.
        return owner.post("slyx/event/createEvent", new JSONObject().fluentPut("projectId", project).fluentPut("title", title)
                .fluentPut("templateProcedureId", procedure).fluentPut("startTime", format.format(new Date(start)))
                .fluentPut("endTime", format.format(new Date(end))).fluentPut("executorUserId", executor.userId)
                .fluentPut("userIds", new JSONArray()).fluentPut("formContentJson", "{}")).getLongValue("id");
    }

    /** A dynamic of the event: its text, and a photo when one is given. */
    private static long postDynamic(Phone author, long project, long event, String text, String photo) {
        // Each item carries its content as a JSON string inside the JSON: text items have
        // contentType 0, photo items contentType 1 with the url and a ratio of 1.
        JSONArray contents = new JSONArray();
        contents.add(new JSONObject().fluentPut("content", new JSONObject().fluentPut("text", text).toJSONString()).fluentPut("contentType", 0));
        if (photo != null) {
            contents.add(new JSONObject().fluentPut("content", new JSONObject().fluentPut("url", photo).fluentPut("ratio", 1).toJSONString())
                    .fluentPut("contentType", 1));
        }
        // The dynamic's title is its text, which is what the lists show; a fresh dynamicToken
        // keeps each post separate.
        return author.post("slyx/eventDynamic/createEventDynamic", new JSONObject().fluentPut("projectId", project).fluentPut("eventId", event)
                .fluentPut("dynamicToken", UUID.randomUUID().toString()).fluentPut("title", text)
                .fluentPut("createDynamicContentRequestValidList", contents)).getLongValue("id");
    }

    private static Bundle timeBundle(Phone executor, long event, boolean forResult) {
        // The screen reads the executor, whose busy times shape the free slots, the event to
        // change, and whether to hand the times back instead of saving.
        Bundle bundle = new Bundle();
        bundle.putLong("executorUserId", executor.userId);
        bundle.putLong("eventId", event);
        bundle.putBoolean("result", forResult);
        return bundle;
    }

    private static Bundle projectBundle(long project) {
        // The id and the owner type, under the key the project screens read.
        Bundle bundle = new Bundle();
        bundle.putLong("id", project);
        bundle.putString("type", "owner");
        return bundle;
    }

    /** The given day at the hour. */
    private static long at(Calendar day, int hour) {
        // The clone keeps the caller's day unchanged; at(today, 9) gives today at 09:00:00.000
        // local time.
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time.getTimeInMillis();
    }

    private static String dateId(Calendar day) {
        // The day as yyyyMMdd, the form the calendar uses for its marks and for the dateId it
        // hands back.
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    // ---- helpers

    /** A fragment alone in ContainerActivity, as the start-container call opens it by its class name. */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F openFragment(Class<F> type) {
        // The fragment's class name goes in the FRAGMENT extra, and the fragment sits in
        // android.R.id.content; the cast is unchecked, so the wrong class fails only when used.
        Intent intent = new Intent(app, ContainerActivity.class).putExtra(ContainerActivity.FRAGMENT, type.getName());
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        return (F) container.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The days that the calendar marks with a dot (the calendar view keeps them by yyyyMMdd). */
    @SuppressWarnings("unchecked")
    private static java.util.Set<String> marks(CalendarView month) {
        try {
            // The calendar's private schemes map is keyed by yyyyMMdd; reflection reads it, and
            // any failure becomes an AssertionError that fails the test.
            Field field = CalendarView.class.getDeclaredField("schemes");
            field.setAccessible(true);
            return ((Map<String, ?>) field.get(month)).keySet();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The index among the shown rows of the row that shows the text; -1 when none does. */
    private static int rowOf(RecyclerView rows, String text) {
        // Indexes count laid-out children, not adapter positions, so they order rows on screen and
        // say nothing about rows off it.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), text(text)) != null) {
                return i;
            }
        }
        return -1;
    }

    private static int rowsShowing(RecyclerView rows, String text) {
        // Counts only laid-out rows, which is why the caller needs a screen tall enough to show
        // the whole list.
        int count = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (find(rows.getChildAt(i), text(text)) != null) {
                count++;
            }
        }
        return count;
    }

    /** Scrolls the list to its end and pulls it up, as to load more. */
    private static void pullUp(RecyclerView list) {
        // The list's parent is taken as the refresh layout that handles the pull.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // the spinner of the last refresh settles first
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View refresh = (View) list.getParent();
        // The drag starts 10 px above the bottom at the middle and rises 60 px per move for ten
        // moves, 600 px in all over 200 ms, then lifts; idle lets the load run.
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10;
        long now = android.os.SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
        idle();
    }

    /** Taps the day of the shown month in the month grid. */
    private static void tapDay(CalendarView month, int day) {
        // The grid is the third child of the calendar's first child; columns run from Sunday.
        View grid = ((ViewGroup) month.getChildAt(0)).getChildAt(2);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index is the first day's offset from Sunday plus the day minus one: a month
        // starting on Wednesday (offset 3) puts day 10 at index 12, column 5, row 1.
        int index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        float x = (index % 7 + 0.5f) * grid.getWidth() / 7f;
        // The row count is the offset plus the days in the month, rounded up to whole weeks:
        // offset 3 with 31 days gives (3 + 31 + 6) / 7 = 5 rows.
        float y = (index / 7 + 0.5f) * grid.getHeight() / ((first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
                + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7);
        touch(grid, x, y);
    }

    private static void touchSideBar(View bar, String letter) {
        // The bar is taken as 27 equal slots, A to Z then # at 26, touched at the slot's middle: B
        // is at 1.5 / 27 of the height.
        int index = letter.equals("#") ? 26 : letter.charAt(0) - 'A';
        touch(bar, bar.getWidth() / 2f, (index + 0.5f) * bar.getHeight() / 27f);
    }

    private static void touch(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap; idle runs whatever the tap posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Sets the start and end in the time dialog and confirms. */
    private static void pickTime(ScheduleBuildTimeActivity screen, int startHour, int startMinute, int endHour, int endMinute) {
        // The dialog must already be open, from a tap on a slot row; its four pickers take the
        // start and end hour and minute.
        View dialog = screen.bottomSheetDialog.getWindow().getDecorView();
        assertTrue(screen.bottomSheetDialog.isShowing());
        ((NumberPicker) dialog.findViewById(R.id.picker_hour)).setValue(startHour);
        ((NumberPicker) dialog.findViewById(R.id.picker_minute)).setValue(startMinute);
        ((NumberPicker) dialog.findViewById(R.id.picker_hour2)).setValue(endHour);
        ((NumberPicker) dialog.findViewById(R.id.picker_minute2)).setValue(endMinute);
        // Confirming runs the screen's checks, which close the dialog or show a refusal toast.
        dialog.findViewById(R.id.finish).performClick();
        idle();
    }


    /** Navigates to a route as the app's screens do; returns the intent that it started. */
    private Intent open(String path, Bundle bundle) {
        // The bundle goes under the key bundle, which the screens and these tests read with
        // getBundleExtra.
        Postcard postcard = ARouter.getInstance().build(path);
        if (bundle != null) {
            postcard.withBundle("bundle", bundle);
        }
        postcard.navigation();
        // The started intent is taken off the shadow and not run; the caller builds the activity
        // from it, and an unresolved route fails here.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing opened for " + path, intent);
        return intent;
    }

    private static void awaitToast(String text) {
        // Compares only the latest toast, so a later toast hides an earlier one.
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper so that posted UI work lands before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Predicate<View> text(String text) {
        // Matches only a shown TextView whose whole text is equal, so hidden or recycled copies
        // and partial matches are skipped.
        return v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
    }

    /** The nearest view, itself or a parent, that takes a tap. */
    private static View clickable(View view) {
        // Climbs the parents until one has a click listener; the view itself counts if it has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // Climbs until the parent is the RecyclerView, so the view returned is the row itself.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

}
