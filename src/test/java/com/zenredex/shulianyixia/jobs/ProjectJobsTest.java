/*
 * Robolectric tests that drive the app's schedule, project and project-member screens against the
 * in-process backend inherited from AppRobolectricTest. Each test registers Phone users, seeds
 * projects, members and events by posting to backend paths, signs one user in, builds a screen,
 * clicks or taps views, and then checks both what the screens show and what the backend store
 * holds. Robolectric only records the activities a screen starts, so each flow rebuilds the next
 * screen from the intent returned by awaitStarted and follows the flow one activity at a time. The
 * private helpers at the end build the seeded data and the launch intents, and search view and
 * fragment trees by text or type.
 */
package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.Phone;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.AddMemberActivity;
import com.zenredex.shulianyixia.viewmodels.AddMemberViewModel;
import com.zenredex.shulianyixia.activitys.ChooseFormworkListActivity;
import com.zenredex.shulianyixia.activitys.ChooseProjectListActivity;
import com.zenredex.shulianyixia.activitys.CreateProjectListActivity;
import com.zenredex.shulianyixia.activitys.HomeActivity;
import com.zenredex.shulianyixia.activitys.MessageGroupListActivity;
import com.zenredex.shulianyixia.activitys.MessageMemberListActivity;
import com.zenredex.shulianyixia.activitys.MyProjectListActivity;
import com.zenredex.shulianyixia.activitys.NewEventDetailActivity;
import com.zenredex.shulianyixia.activitys.ProcessNodeActivity;
import com.zenredex.shulianyixia.activitys.ProjectDetailActivity2;
import com.zenredex.shulianyixia.activitys.ProjectInformationActivity;
import com.zenredex.shulianyixia.activitys.ProjectInformationDetailActivity;
import com.zenredex.shulianyixia.activitys.ProjectMemberActivity;
import com.zenredex.shulianyixia.activitys.ProjectMemberDetailActivity;
import com.zenredex.shulianyixia.activitys.WebViewActivity;
import com.zenredex.shulianyixia.databinding.ActivityAddMemberBinding;
import com.zenredex.shulianyixia.databinding.ActivityHomeBinding;
import com.zenredex.shulianyixia.databinding.ActivityProjectDetail2Binding;
import com.zenredex.shulianyixia.databinding.ActivityProjectDetailSecondBinding;
import com.zenredex.shulianyixia.databinding.ActivityProjectInformationBinding;
import com.zenredex.shulianyixia.databinding.ActivityProjectMemberBinding;
import com.zenredex.shulianyixia.databinding.ActivityProjectMemberDetailBinding;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.fragments.HouseOwnerFragment;
import com.zenredex.shulianyixia.fragments.ProgrammeFragment;
import com.zenredex.shulianyixia.fragments.ProjectFragment;
import com.zenredex.shulianyixia.fragments.ProjectUserEventFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The schedule and project jobs, from the home screen that login opens. */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest extends AppRobolectricTest {
    /**
     * One hour in milliseconds. Events are placed at offsets from the current time, and each event
     * ends one HOUR after it starts; for example, now + 2 * HOUR runs from two to three hours
     * ahead.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Two events are executed by the owner, and only the second is marked done. The schedule must
     * list both and route by state: the pending row opens the event's chat group, and the done row
     * opens the event detail.
     */
    @Test
    public void scheduleListsMyEventsAndOpensTheirChatOrDetail() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        long projectId = project(owner, "p1");
        long now = System.currentTimeMillis();
        long todo = event(owner, projectId, "量房", "上门量房", now + HOUR, owner.userId);
        long done = event(owner, projectId, "拆除", "拆除旧墙", now + 2 * HOUR, owner.userId);
        // Marking the second event done makes its row open NewEventDetailActivity below instead of
        // the chat.
        owner.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", done));
        signIn(owner);

        // With role 2, HomeActivity hosts ProgrammeFragment and the "项目" tab in these tests. With
        // role 1 it hosts HouseOwnerFragment instead.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("role", 2)).setup().get();
        ProgrammeFragment programme = find(home, ProgrammeFragment.class);
        // A size of 2 shows that done events stay in the schedule next to pending ones.
        await("the schedule", () -> programme.viewModel.adapter.getData().size() == 2);
        View row = row(programme.getView(), "上门量房");
        assertNotNull(row(programme.getView(), "拆除旧墙"));

        // row returns the list item rather than the inner TextView, so the click reaches the
        // item's own listener.
        row.performClick();
        Intent chat = awaitStarted(MessageGroupListActivity.class);
        ChatFriendEntity group = chat.getBundleExtra("bundle").getParcelable("friend");
        // The backend keeps one group row per event, keyed by projectEventId. The friend id and
        // nickname handed to the chat screen must be that row's id and name.
        JSONObject held = backend.store().chatGroups.first(g -> g.getLongValue("projectEventId") == todo);
        assertEquals(held.getLongValue("id"), (long) group.getFriendId());
        assertEquals(held.getString("name"), group.getNickname());

        row(programme.getView(), "拆除旧墙").performClick();
        Intent detail = awaitStarted(NewEventDetailActivity.class);
        assertEquals(done, detail.getBundleExtra("bundle").getLong("eventId"));
    }

    /**
     * Sixteen projects make the first page hold 15 and push one to a second page. "项目16" appears
     * on page one and "项目1" arrives last, so the list is ordered newest first.
     */
    @Test
    public void projectsTabPagesMyProjectsAndOpensTheHomepage() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        for (int i = 1; i <= 16; i++) {
            project(owner, "p" + i, "项目" + i);
        }
        signIn(owner);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("role", 2)).setup().get();
        tap(home.getWindow().getDecorView(), "项目");
        ProjectFragment projects = find(home, ProjectFragment.class);
        await("the first page", () -> projects.viewModel.adapter.getData().size() == 15);
        assertNotNull(row(projects.getView(), "项目16"));
        // The list also shows a footer entry; the footer's text is what later tests tap to start
        // creating a project.
        assertNotNull(row(projects.getView(), home.getString(R.string.layout_productfragment_footer_text)));

        // Loading more appends the single remaining project, the oldest one, at index 15.
        pullUp(projects.getView());
        await("the second page", () -> projects.viewModel.adapter.getData().size() == 16);
        assertEquals("项目1", projects.viewModel.adapter.getData().get(15).entity.getName());
        // A further load-more, with nothing left to load, must leave page at 2. If it rose anyway,
        // later pages would be requested past the end.
        pullUp(projects.getView());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, projects.viewModel.page);

        // The RecyclerView only has children for laid-out items, and row searches children. The
        // list is therefore scrolled back to the top, and the looper is idled, before looking for
        // the first row.
        first(projects.getView(), RecyclerView.class).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        row(projects.getView(), "项目16").performClick();
        Intent detail = awaitStarted(ProjectDetailActivity2.class);
        // Store rows are in creation order, so index 15 is the sixteenth project, "项目16". Its id
        // must be the one the homepage is opened with.
        long newest = backend.store().projects.rows.get(15).getLongValue("id");
        assertEquals(newest, detail.getBundleExtra("bundle").getLong("id"));
    }

    /** The id of the project's group that the owner's home has looked up for its chat button. */
    private static Long projectGroup(HouseOwnerFragment home) {
        // mProjectChatGroup is private to HouseOwnerFragment, so it is read by reflection. If the
        // field is renamed, getDeclaredField fails and the failure is rethrown as an
        // AssertionError that fails the test.
        try {
            java.lang.reflect.Field group = HouseOwnerFragment.class.getDeclaredField("mProjectChatGroup");
            group.setAccessible(true);
            return ((ChatFriendEntity) group.get(home)).getFriendId();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The owner has two projects, and only the newer one has a second member. Role 1 shows
     * HouseOwnerFragment with the newer project as current. Switching through
     * MyProjectListActivity then shows the older project, whose count is "等1人" because it holds
     * the owner alone.
     */
    @Test
    public void ownerHomeShowsTheCurrentProjectAndSwitchesToAnother() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone worker = Phone.register(backend, "13900000002", "工人");
        long older = project(owner, "p1", "旧家");
        long newer = project(owner, "p2", "新家");
        // Adding the worker to the newer project is what makes its count read "等2人", the owner
        // plus one.
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", newer).fluentPut("userId", worker.userId));
        signIn(owner);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("role", 1)).setup().get();
        HouseOwnerFragment owners = find(home, HouseOwnerFragment.class);
        View page = owners.getView();
        await("the current project", () -> "新家".equals(((TextView) page.findViewById(R.id.project_name)).getText().toString()));
        await("its members", () -> "等2人".equals(((TextView) page.findViewById(R.id.project_totalMember)).getText().toString()));
        // The event tree's stage header appears once the project's procedures have loaded from its
        // template.
        await("its event tree", () -> shownText(page, "设计阶段 | 3项") != null);
        // The comment button opens the group the fragment has looked up, so the test waits for
        // that lookup before clicking.
        await("its group", () -> projectGroup(owners) != null);
        // The project-wide chat group is the row with projectEventId 0, unlike the per-event
        // groups keyed by an event id.
        JSONObject group = backend.store().chatGroups.first(g -> g.getLongValue("projectId") == newer && g.getLongValue("projectEventId") == 0);
        page.findViewById(R.id.comment).performClick();
        ChatFriendEntity chat = awaitStarted(MessageGroupListActivity.class).getBundleExtra("bundle").getParcelable("friend");
        assertEquals(group.getLongValue("id"), (long) chat.getFriendId());
        assertEquals("新家", chat.getNickname());

        tap(page, home.getString(R.string.fragment_house_owner_change_project));
        Intent pick = awaitStarted(MyProjectListActivity.class);
        // The picker is built from the captured intent. Its result is then handed back with
        // receiveResult, which is how Robolectric delivers onActivityResult to the home screen.
        MyProjectListActivity list = Robolectric.buildActivity(MyProjectListActivity.class, pick).setup().get();
        await("my projects", () -> shownText(list.getWindow().getDecorView(), "旧家") != null);
        tap(list.getWindow().getDecorView(), "旧家");
        await("the choice", list::isFinishing);
        shadowOf(home).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        await("the other project", () -> "旧家".equals(((TextView) page.findViewById(R.id.project_name)).getText().toString()));
        await("its members", () -> "等1人".equals(((TextView) page.findViewById(R.id.project_totalMember)).getText().toString()));
        // Showing the older project leaves a project-wide group for it in the store as well.
        assertNotNull(backend.store().chatGroups.first(g -> g.getLongValue("projectId") == older && g.getLongValue("projectEventId") == 0));
    }

    /**
     * The flow runs from the footer entry through the simulated projects, a template and the
     * process-node tree to the create button. It checks the new project's store row, the creator's
     * membership, that both pickers finish, and that the project appears in the list.
     */
    @Test
    public void userCreatesAProjectFromATemplate() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        signIn(owner);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("role", 2)).setup().get();
        tap(home.getWindow().getDecorView(), "项目");
        ProjectFragment projects = find(home, ProjectFragment.class);
        // With no projects yet, the list shows only the footer entry, so the footer's text is what
        // the test waits for.
        await("the schedule entry", () -> shownText(projects.getView(), home.getString(R.string.layout_productfragment_footer_text)) != null);
        tap(projects.getView(), home.getString(R.string.layout_productfragment_footer_text));

        CreateProjectListActivity simulated = Robolectric.buildActivity(CreateProjectListActivity.class,
                awaitStarted(CreateProjectListActivity.class)).setup().get();
        View screen = simulated.getWindow().getDecorView();
        await("my simulated projects", () -> shownText(screen, "老房翻新") != null);
        tap(screen, "老房翻新");

        ChooseFormworkListActivity templates = Robolectric.buildActivity(ChooseFormworkListActivity.class,
                awaitStarted(ChooseFormworkListActivity.class)).setup().get();
        await("the templates", () -> shownText(templates.getWindow().getDecorView(), "局部翻新流程") != null);
        tap(templates.getWindow().getDecorView(), "局部翻新流程");

        ProcessNodeActivity nodes = Robolectric.buildActivity(ProcessNodeActivity.class,
                awaitStarted(ProcessNodeActivity.class)).setup().get();
        View tree = nodes.getWindow().getDecorView();
        await("the stages", () -> shownText(tree, "施工阶段") != null);
        // Tapping a stage expands it to show its procedures, and tapping a procedure opens a
        // WebViewActivity. The tree screen stays open, so its create button can be tapped
        // afterwards.
        tap(tree, "施工阶段");
        await("its procedures", () -> shownText(tree, "地面翻新") != null);
        tap(tree, "地面翻新");
        // Only the formId parameter of the procedure's URL is checked, followed by "&" so that a
        // longer id does not also match.
        assertTrue(awaitStarted(WebViewActivity.class).getBundleExtra("bundle").getString("url").contains("formId=82&"));
        tap(tree, home.getString(R.string.activity_process_node_create));
        await("the new project", nodes::isFinishing);

        // The store held no projects before this, so row 0 is the one just created.
        JSONObject project = backend.store().projects.rows.get(0);
        assertEquals("老房翻新", project.getString("name"));
        // Projects made by the project helper use templateGlobalId 1. The value 2 here comes from
        // the template tapped above.
        assertEquals(2, project.getLongValue("templateGlobalId"));
        assertEquals(owner.userId, backend.store().member(project.getLongValue("id"), owner.userId).getLongValue("userId"));
        // The template picker finishes together with the node screen, not only the screen where
        // create was tapped.
        assertTrue(templates.isFinishing());
        await("the project in my list", () -> shownText(projects.getView(), "老房翻新") != null);
    }

    /**
     * A rename on the innermost screen must reach the three screens still open behind it and the
     * project list without rebuilding them. Deleting from the information screen must finish the
     * information screen and the homepage, and leave the list empty.
     */
    @Test
    public void ownerRenamesThenDeletesAProjectFromItsHomepage() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone worker = Phone.register(backend, "13900000002", "工人");
        long projectId = project(owner, "p1", "新家");
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", worker.userId));
        signIn(owner);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("role", 2)).setup().get();
        tap(home.getWindow().getDecorView(), "项目");
        ProjectFragment projects = find(home, ProjectFragment.class);
        await("my projects", () -> shownText(projects.getView(), "新家") != null);
        tap(projects.getView(), "新家");

        ProjectDetailActivity2 homepage = Robolectric.buildActivity(ProjectDetailActivity2.class, awaitStarted(ProjectDetailActivity2.class)).setup().get();
        ActivityProjectDetail2Binding page = binding(homepage);
        await("the project", () -> "新家".equals(page.projectName.getText().toString()));
        assertEquals("项目地址：西湖区文三路 100 号 1 幢 1201", page.projectAddress.getText().toString());
        await("its members", () -> "等2人".equals(page.projectTotalMember.getText().toString()));
        page.activityProjectDetail2More.performClick();

        ProjectInformationActivity information = Robolectric.buildActivity(ProjectInformationActivity.class,
                awaitStarted(ProjectInformationActivity.class)).setup().get();
        ActivityProjectInformationBinding info = binding(information);
        await("the information", () -> "2人".equals(info.number.getText().toString())
                && "新家".equals(info.userName.getText().toString()));
        info.userDetail.performClick();

        ProjectInformationDetailActivity detail = Robolectric.buildActivity(ProjectInformationDetailActivity.class,
                awaitStarted(ProjectInformationDetailActivity.class)).setup().get();
        ActivityProjectDetailSecondBinding form = binding(detail);
        await("the detail", () -> form.modifyName.getVisibility() == View.VISIBLE);
        assertEquals("98", form.area.getText().toString());
        // In this flow the first click on modifyName makes the title editable, and the second
        // click saves the text set in between.
        form.modifyName.performClick();
        form.titles.setText("新家二期");
        form.modifyName.performClick();
        await("the rename", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新家二期", backend.store().projects.get(projectId).getString("name"));
        // The information screen and the homepage were built earlier and are not rebuilt, so they
        // must pick up the new name on their own.
        assertEquals("新家二期", info.userName.getText().toString());
        assertEquals("新家二期", page.projectName.getText().toString());
        await("the renamed row", () -> shownText(projects.getView(), "新家二期") != null);

        // Deleting removes the store row and finishes the information screen and the homepage. The
        // list, still open in HomeActivity, must drop the project.
        info.deleteProject.performClick();
        await("the deletion", information::isFinishing);
        assertNull(backend.store().projects.get(projectId));
        assertTrue(homepage.isFinishing());
        await("the list without it", () -> projects.viewModel.adapter.getData().isEmpty());
    }

    /**
     * The homepage's event tree routes an event by state in the same way as the schedule. The
     * pending event opens its chat group, and the done event opens its detail.
     */
    @Test
    public void projectEventTreeOpensAnEventsChatOrItsDetail() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        long projectId = project(owner, "p1", "新家");
        long now = System.currentTimeMillis();
        long todo = event(owner, projectId, "量房", "上门量房", now + HOUR, owner.userId);
        long done = event(owner, projectId, "方案设计", "出方案", now + 2 * HOUR, owner.userId);
        owner.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", done));
        signIn(owner);

        ProjectDetailActivity2 homepage = Robolectric.buildActivity(ProjectDetailActivity2.class, open(projectId)).setup().get();
        View tree = homepage.getWindow().getDecorView();
        await("the stages", () -> shownText(tree, "设计阶段 | 3项") != null);
        // Tapping a procedure node expands it to show that procedure's events by title.
        tap(tree, "量房");
        await("its event", () -> shownText(tree, "上门量房") != null);
        tap(tree, "上门量房");
        ChatFriendEntity group = awaitStarted(MessageGroupListActivity.class).getBundleExtra("bundle").getParcelable("friend");
        JSONObject held = backend.store().chatGroups.first(g -> g.getLongValue("projectEventId") == todo);
        assertEquals(held.getLongValue("id"), (long) group.getFriendId());
        // The group's name joins the project name and the event title with a hyphen, here "新家" and
        // "上门量房".
        assertEquals("新家-上门量房", group.getNickname());

        tap(tree, "方案设计");
        await("its event", () -> shownText(tree, "出方案") != null);
        tap(tree, "出方案");
        assertEquals(done, awaitStarted(NewEventDetailActivity.class).getBundleExtra("bundle").getLong("eventId"));
    }

    /**
     * The worker is made a member with the worker role. On the homepage his event fragment must
     * list only the event he executes, not the owner's event at the same hour, and the row opens
     * that event's chat group.
     */
    @Test
    public void workerSeesHisEventsOfTheProjectAndOpensTheirChat() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone worker = Phone.register(backend, "13900000002", "工人");
        long projectId = project(owner, "p1", "新家");
        // CreateProjectMember answers with the new membership's id, and
        // SetProjectMemberAsWorker... takes that id rather than the user id.
        long memberId = owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId)
                .fluentPut("userId", worker.userId)).getLongValue("id");
        owner.post("slyx/project/member/SetProjectMemberAsWorkerByProjectIdAndProjectMemberId", new JSONObject()
                .fluentPut("projectId", projectId).fluentPut("projectMemberId", memberId));
        long now = System.currentTimeMillis();
        long his = event(owner, projectId, "拆除", "拆除旧墙", now + HOUR, worker.userId);
        event(owner, projectId, "量房", "上门量房", now + HOUR, owner.userId);
        signIn(worker);

        ProjectDetailActivity2 homepage = Robolectric.buildActivity(ProjectDetailActivity2.class, open(projectId)).setup().get();
        ProjectUserEventFragment events = find(homepage, ProjectUserEventFragment.class);
        await("his events", () -> shownText(events.getView(), "拆除旧墙") != null);
        assertEquals(1, events.viewModel.adapter.getData().size());
        row(events.getView(), "拆除旧墙").performClick();
        ChatFriendEntity group = awaitStarted(MessageGroupListActivity.class).getBundleExtra("bundle").getParcelable("friend");
        assertEquals(backend.store().chatGroups.first(g -> g.getLongValue("projectEventId") == his).getLongValue("id"),
                (long) group.getFriendId());
    }

    /**
     * The search on the member list opens AddMemberActivity for the typed phone. Inviting the
     * found user stores an "ordinary" membership, opens that member's detail, finishes the add
     * screen, and refreshes the list behind it.
     */
    @Test
    public void ownerAddsAMemberByPhone() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone.register(backend, "13900000002", "工人");
        long projectId = project(owner, "p1", "新家");
        signIn(owner);
        ProjectDetailActivity2 homepage = Robolectric.buildActivity(ProjectDetailActivity2.class, open(projectId)).setup().get();
        ActivityProjectDetail2Binding page = binding(homepage);
        await("the project and its members", () -> "新家".equals(page.projectName.getText().toString())
                && "等1人".equals(page.projectTotalMember.getText().toString()) && page.projectMemberRecycler.getChildCount() > 0);
        // Clicking the first child of the member strip opens the member list.
        page.projectMemberRecycler.getChildAt(0).performClick();

        ProjectMemberActivity members = Robolectric.buildActivity(ProjectMemberActivity.class, awaitStarted(ProjectMemberActivity.class)).setup().get();
        ActivityProjectMemberBinding list = binding(members);
        await("the member list", () -> shownText(list.getRoot(), "业主") != null);
        await("the search box", () -> list.searchEditText.getVisibility() == View.VISIBLE);
        list.searchEditText.setText("13900000002");
        // Only the IME search action starts the lookup; typing the phone alone starts nothing.
        list.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class, awaitStarted(AddMemberActivity.class)).setup().get();
        View found = add.getWindow().getDecorView();
        // the invitation needs the user of that phone and the project's detail, which come apart
        await("the user of that phone", () -> shownText(found, "工人") != null && projectDetailLoaded(add));
        assertNotNull(shownText(found, "13900000002"));
        tap(found, add.getString(R.string.activity_add_member_invite));
        Intent invited = awaitStarted(ProjectMemberDetailActivity.class);
        long workerId = backend.store().userByPhone("13900000002").getLongValue("id");
        // The user is looked up by phone because this test never kept the worker's Phone.
        assertEquals("ordinary", backend.store().member(projectId, workerId).getString("type"));
        assertEquals(workerId, invited.getBundleExtra("bundle").getLong("targetUserId"));
        assertTrue(add.isFinishing());
        await("the new member in the list", () -> shownText(list.getRoot(), "工人") != null);
    }

    /**
     * The member list is opened directly with the viewer's type set to "owner". The test then goes
     * through the member detail's role sheet, tag sheet, dial, chat and removal, checking after
     * each change both the page and the member's store row.
     */
    @Test
    public void ownerSetsAMembersRoleAndTagThenCallsChatsAndRemoves() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone worker = Phone.register(backend, "13900000002", "工人");
        long projectId = project(owner, "p1", "新家");
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", worker.userId));
        signIn(owner);
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putString("type", "owner");
        ProjectMemberActivity members = Robolectric.buildActivity(ProjectMemberActivity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        await("the member list", () -> shownText(members.getWindow().getDecorView(), "工人") != null);
        tap(members.getWindow().getDecorView(), "工人");

        ProjectMemberDetailActivity detail = Robolectric.buildActivity(ProjectMemberDetailActivity.class,
                awaitStarted(ProjectMemberDetailActivity.class)).setup().get();
        ActivityProjectMemberDetailBinding page = binding(detail);
        // The member row is fetched before the role and tag changes and read after them. The
        // assertions below expect it to show the new values.
        JSONObject member = backend.store().member(projectId, worker.userId);
        await("the member", () -> "13900000002".equals(page.phone.getText().toString()));
        assertEquals("工人", page.name.getText().toString());
        // "暂无" is what the job field reads while the member has no tag.
        assertEquals("暂无", page.job.getText().toString());

        page.permissionButton.performClick();
        detail.bottomSheetDialog.getContentView().findViewById(R.id.worker).performClick();
        await("the new role", () -> "工人".equals(page.authority.getText().toString()));
        assertEquals("worker", member.getString("type"));

        page.tagConfig.performClick();
        View tags = detail.bottomSheetDialog1.getContentView();
        await("the tags", () -> shownText(tags, "水电工") != null);
        tap(tags, "水电工");
        tags.findViewById(R.id.confirm).performClick();
        await("the new tag", () -> "水电工".equals(page.job.getText().toString()));
        // Picking a tag stores that tag's id as the first entry in the member's tagIds.
        assertEquals(backend.store().tagConfigs.first(t -> "水电工".equals(t.getString("name"))).getLongValue("id"),
                member.getJSONArray("tagIds").getLongValue(0));

        page.callPhone.performClick();
        // The dial intent is read from Robolectric's record of started activities, not through
        // awaitStarted.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        page.contactMember.performClick();
        ChatFriendEntity chat = awaitStarted(MessageMemberListActivity.class).getBundleExtra("bundle").getParcelable("friend");
        // The one-to-one chat is keyed by the worker's accountId, not by his userId.
        assertEquals(worker.accountId, (long) chat.getFriendId());
        assertEquals("工人", chat.getNickname());

        page.deleteMember.performClick();
        await("the removal", detail::isFinishing);
        assertNull(backend.store().member(projectId, worker.userId));
        await("the list without him", () -> shownText(members.getWindow().getDecorView(), "工人") == null);
    }

    // ---- the rules these jobs rest on

    @Test
    public void scheduleRangesFilterMyEventsByDateAndRefuseAnEmptyCustomRange() {
        // Events one hour, ten days and twenty days ahead fall into the default 7-day window (1
        // event), "近15天" (2 events) and "全部" (3 events). Confirming the custom-time picker after
        // only touching its start and end fields is refused. The picker stays open and the list
        // keeps its three events.
        Phone owner = Phone.register(backend, "13900000001", "业主");
        long projectId = project(owner, "p1");
        long now = System.currentTimeMillis();
        event(owner, projectId, "量房", "今天的事", now + HOUR, owner.userId);
        event(owner, projectId, "拆除", "十天后的事", now + 10 * 24 * HOUR, owner.userId);
        event(owner, projectId, "砌墙", "二十天后的事", now + 20 * 24 * HOUR, owner.userId);
        signIn(owner);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("role", 2)).setup().get();
        ProgrammeFragment programme = find(home, ProgrammeFragment.class);
        await("the next 7 days", () -> shownText(programme.getView(), "今天的事") != null);
        assertEquals(1, programme.viewModel.adapter.getData().size());
        tap(programme.getView(), "近15天");
        await("the next 15 days", () -> programme.viewModel.adapter.getData().size() == 2);
        tap(programme.getView(), "全部");
        await("all", () -> programme.viewModel.adapter.getData().size() == 3);

        tap(programme.getView(), "选时间");
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.startTime).performClick();
        picker.findViewById(R.id.endTime).performClick();
        picker.findViewById(R.id.tv_finish).performClick();
        // The refusal comes as a toast, so the test checks that no range was applied: the picker
        // is still showing and the count is unchanged.
        assertEquals("开始时间必须小于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        assertEquals(3, programme.viewModel.adapter.getData().size());
    }

    @Test
    public void projectListsFollowTheUsersRightToSchedule() {
        // The owner owns one project and is a member of another. With projectAuthority set to 0,
        // his project tab lists both but shows no footer entry. The centre button lists only the
        // project he owns, and picking it opens ProcessNodeActivity with isFrom "event".
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone other = Phone.register(backend, "13900000002", "别人");
        long mine = project(owner, "p1", "我的项目");
        long theirs = project(other, "p2", "别人的项目");
        other.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", theirs).fluentPut("userId", owner.userId));
        // The right is set on the user's store row directly before sign-in, so the screens read it
        // when they load.
        backend.store().users.get(owner.userId).put("projectAuthority", 0);
        signIn(owner);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("role", 2)).setup().get();
        tap(home.getWindow().getDecorView(), "项目");
        ProjectFragment projects = find(home, ProjectFragment.class);
        await("my projects", () -> projects.viewModel.adapter.getData().size() == 2);
        await("no schedule entry", () -> shownText(projects.getView(), home.getString(R.string.layout_productfragment_footer_text)) == null);

        ((ActivityHomeBinding) binding(home)).getViewModel().centerClickCommand.execute();
        // The home view model's centre command is executed directly instead of clicking a view.
        ChooseProjectListActivity choose = Robolectric.buildActivity(ChooseProjectListActivity.class,
                awaitStarted(ChooseProjectListActivity.class)).setup().get();
        View list = choose.getWindow().getDecorView();
        await("the projects I manage", () -> shownText(list, "我的项目") != null);
        assertNull(shownText(list, "别人的项目"));
        // ChooseProjectListActivity hosts its own ProjectFragment, whose adapter must hold only
        // the owned project.
        assertEquals(1, find(choose, ProjectFragment.class).viewModel.adapter.getData().size());
        tap(list, "我的项目");
        Bundle nodes = awaitStarted(ProcessNodeActivity.class).getBundleExtra("bundle");
        assertEquals(mine, nodes.getLong("id"));
        assertEquals("event", nodes.getString("isFrom"));
    }

    /**
     * viewModel is declared on AddMemberActivity's superclass, so the field is looked up there. A
     * lookup failure becomes an AssertionError. The invitation cannot be sent until
     * projectDetailEntity has arrived, separately from the user lookup.
     */
    private static boolean projectDetailLoaded(AddMemberActivity add) {
        try {
            java.lang.reflect.Field viewModel = add.getClass().getSuperclass().getDeclaredField("viewModel");
            viewModel.setAccessible(true);
            return ((AddMemberViewModel) viewModel.get(add)).projectDetailEntity != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The owner's project "新家", with an administrator and an ordinary member. */
    private long projectWithAdministratorAndMember(Phone owner, Phone admin, Phone member) {
        long projectId = project(owner, "p1", "新家");
        // The administrator is added first and then promoted by the membership id returned here.
        // The third user is added with the default ordinary role.
        long adminId = owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId)
                .fluentPut("userId", admin.userId)).getLongValue("id");
        owner.post("slyx/project/member/SetProjectMemberAsAdministratorsByProjectIdAndProjectMemberId", new JSONObject()
                .fluentPut("projectId", projectId).fluentPut("projectMemberId", adminId));
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", member.userId));
        return projectId;
    }

    /**
     * With an empty name, the owner's save is refused with "保存失败"; the name is kept and the title
     * stays editable. An administrator gets no delete button but may rename. An ordinary member
     * sees the name but no rename control.
     */
    @Test
    public void managersRenameWithANameAndOnlyTheOwnerDeletes() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone admin = Phone.register(backend, "13900000002", "管理员");
        Phone member = Phone.register(backend, "13900000003", "成员");
        long projectId = projectWithAdministratorAndMember(owner, admin, member);

        // Each signIn switches the current user for the screens built after it, so one test can
        // view the same project as three users.
        signIn(owner);
        ActivityProjectDetailSecondBinding form = binding(Robolectric.buildActivity(ProjectInformationDetailActivity.class,
                withProject("projectId", projectId, null)).setup().get());
        await("the detail", () -> form.modifyName.getVisibility() == View.VISIBLE);
        form.modifyName.performClick();
        form.titles.setText("");
        form.modifyName.performClick();
        await("the refusal", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新家", backend.store().projects.get(projectId).getString("name"));
        // After the refusal the title is still enabled, so the user can correct the name and save
        // again.
        assertTrue(form.titles.isEnabled());

        signIn(admin);
        ProjectDetailActivity2 homepage = Robolectric.buildActivity(ProjectDetailActivity2.class, open(projectId)).setup().get();
        await("the project", () -> "新家".equals(((ActivityProjectDetail2Binding) binding(homepage)).projectName.getText().toString()));
        ((ActivityProjectDetail2Binding) binding(homepage)).activityProjectDetail2More.performClick();
        ProjectInformationActivity information = Robolectric.buildActivity(ProjectInformationActivity.class,
                awaitStarted(ProjectInformationActivity.class)).setup().get();
        ActivityProjectInformationBinding info = binding(information);
        await("the information", () -> "3人".equals(info.number.getText().toString()));
        // The delete button is hidden for an administrator, while it is visible to the owner in
        // the earlier test.
        assertEquals(View.GONE, info.deleteProject.getVisibility());
        ActivityProjectDetailSecondBinding adminForm = binding(Robolectric.buildActivity(ProjectInformationDetailActivity.class,
                withProject("projectId", projectId, null)).setup().get());
        await("the rename for an administrator", () -> adminForm.modifyName.getVisibility() == View.VISIBLE);

        signIn(member);
        ActivityProjectDetailSecondBinding memberForm = binding(Robolectric.buildActivity(ProjectInformationDetailActivity.class,
                withProject("projectId", projectId, null)).setup().get());
        await("the detail", () -> "新家".equals(memberForm.titles.getText().toString()));
        assertEquals(View.GONE, memberForm.modifyName.getVisibility());
        assertNotNull(backend.store().projects.get(projectId));
    }

    /**
     * A search with an empty box only toasts. An unknown phone shows the invitation to register
     * and an empty list. A phone already in the project is found, but inviting it is refused and
     * the membership count stays at two.
     */
    @Test
    public void addingAMemberNeedsAPhoneOfAUserNotYetInTheProject() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone worker = Phone.register(backend, "13900000002", "工人");
        long projectId = project(owner, "p1", "新家");
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", worker.userId));
        signIn(owner);
        ProjectMemberActivity members = Robolectric.buildActivity(ProjectMemberActivity.class, withProject("projectId", projectId, "owner")).setup().get();
        ActivityProjectMemberBinding list = binding(members);
        // The box is empty here, so the search action shows a toast instead of opening the add
        // screen.
        list.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入手机号码搜索", ShadowToast.getTextOfLatestToast());

        AddMemberActivity unknown = Robolectric.buildActivity(AddMemberActivity.class, addMember(projectId, "13900000009")).setup().get();
        await("the invitation to register", () -> shownText(unknown.getWindow().getDecorView(), unknown.getString(R.string.layout_no_invite_invite)) != null);
        assertTrue(((ActivityAddMemberBinding) binding(unknown)).getViewModel().adapter.getData().isEmpty());

        AddMemberActivity again = Robolectric.buildActivity(AddMemberActivity.class, addMember(projectId, "13900000002")).setup().get();
        View found = again.getWindow().getDecorView();
        await("the user of that phone", () -> shownText(found, "工人") != null);
        // a refresh and a load-more before the answers arrive list the user once
        AddMemberViewModel lookup = ((ActivityAddMemberBinding) binding(again)).getViewModel();
        // The assignment inside the call sets page to 1 and passes 1; the next call raises page to
        // 2. Both requests go out before either answer, and the list must still hold the user
        // once.
        lookup.loadData(lookup.page = 1, "13900000002");
        lookup.loadData(++lookup.page, "13900000002");
        awaitAnswered();
        assertEquals(1, lookup.observableList.size());
        tap(found, again.getString(R.string.activity_add_member_invite));
        await("the refusal", () -> "该用户已是项目成员".equals(ShadowToast.getTextOfLatestToast()));
        // Two members means the owner and the worker from the setup, so the refused invitation
        // added nobody.
        assertEquals(2, backend.store().members.where(m -> m.getLongValue("projectId") == projectId).size());
    }

    /**
     * Viewed by an administrator, the owner's page offers no role change and no removal. An
     * ordinary member's page allows both, but the role sheet hides the event-manager choice. A
     * null viewer type still loads the member. In an owner's invitation, confirming without a tag
     * is refused.
     */
    @Test
    public void memberDetailOffersOnlyWhatTheViewerMayChange() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone admin = Phone.register(backend, "13900000002", "管理员");
        Phone member = Phone.register(backend, "13900000003", "成员");
        long projectId = projectWithAdministratorAndMember(owner, admin, member);
        signIn(admin);

        // The type argument is the viewer's role passed in the bundle. invite false opens the page
        // as a member's detail.
        ProjectMemberDetailActivity ofOwner = memberDetail(projectId, "administrators", owner.userId, false);
        ActivityProjectMemberDetailBinding ownerPage = binding(ofOwner);
        await("the owner", () -> "拥有者".equals(ownerPage.authority.getText().toString()));
        assertEquals(View.GONE, ownerPage.authorityIcon.getVisibility());
        assertEquals(View.GONE, ownerPage.deleteMember.getVisibility());
        ownerPage.permissionButton.performClick();
        // Clicking the permission button on the owner's page must not open the role sheet.
        assertTrue(!ofOwner.bottomSheetDialog.isShowing());

        ProjectMemberDetailActivity ofMember = memberDetail(projectId, "administrators", member.userId, false);
        ActivityProjectMemberDetailBinding memberPage = binding(ofMember);
        // For an ordinary member the authority label reads "业主", the label seen here.
        await("the member", () -> "业主".equals(memberPage.authority.getText().toString()));
        assertEquals(View.VISIBLE, memberPage.deleteMember.getVisibility());
        memberPage.permissionButton.performClick();
        assertTrue(ofMember.bottomSheetDialog.isShowing());
        assertEquals(View.GONE, ofMember.bottomSheetDialog.getContentView().findViewById(R.id.event_Manager).getVisibility());

        // a project detail without the viewer's role still shows the member
        ProjectMemberDetailActivity noRole = memberDetail(projectId, null, member.userId, false);
        ActivityProjectMemberDetailBinding noRolePage = binding(noRole);
        await("the member without a role", () -> "业主".equals(noRolePage.authority.getText().toString()));

        signIn(owner);
        // With invite true, the page is opened as an invitation, which sets isInvite and clears
        // isFromMember.
        ProjectMemberDetailActivity invited = memberDetail(projectId, "owner", member.userId, true);
        ActivityProjectMemberDetailBinding invitePage = binding(invited);
        await("the invited member", () -> "暂无".equals(invitePage.job.getText().toString()));
        invitePage.confirmInvite.performClick();
        assertEquals("请设置职务", ShadowToast.getTextOfLatestToast());
        // Refusing the invitation keeps the page open so a tag can still be chosen.
        assertTrue(!invited.isFinishing());
    }

    @Test
    public void ownerHomeWithOneProjectOffersNoSwitchAndEmptiesWhenItIsDeleted() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        project(owner, "p1", "新家");
        signIn(owner);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("role", 1)).setup().get();
        View page = find(home, HouseOwnerFragment.class).getView();
        await("the project", () -> "新家".equals(((TextView) page.findViewById(R.id.project_name)).getText().toString()));
        // Idling runs the visibility change posted after the project loads, before change_project
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.change_project).getVisibility());

        page.findViewById(R.id.more).performClick();
        ProjectInformationActivity information = Robolectric.buildActivity(ProjectInformationActivity.class,
                awaitStarted(ProjectInformationActivity.class)).setup().get();
        ActivityProjectInformationBinding info = binding(information);
        await("the information", () -> "新家".equals(info.userName.getText().toString()));
        info.deleteProject.performClick();
        await("the deletion", information::isFinishing);
        // After deletion the fragment shows empty_rl and hides coordinatorLayout instead of
        // finishing its screen.
        await("the empty page", () -> page.findViewById(R.id.empty_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.coordinatorLayout).getVisibility());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void eventTreeSendsWhoIsNotInAnEventToItsDetail() {
        Phone owner = Phone.register(backend, "13900000001", "业主");
        Phone member = Phone.register(backend, "13900000002", "成员");
        long projectId = project(owner, "p1", "新家");
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", member.userId));
        long todo = event(owner, projectId, "量房", "上门量房", System.currentTimeMillis() + HOUR, owner.userId);
        signIn(member);
        ProjectDetailActivity2 homepage = Robolectric.buildActivity(ProjectDetailActivity2.class, open(projectId)).setup().get();
        View tree = homepage.getWindow().getDecorView();
        await("the stages", () -> shownText(tree, "量房") != null);
        tap(tree, "量房");
        await("its event", () -> shownText(tree, "上门量房") != null);
        tap(tree, "上门量房");
        assertEquals(todo, awaitStarted(NewEventDetailActivity.class).getBundleExtra("bundle").getLong("eventId"));
    }

    // ---- fixtures

    private long project(Phone owner, String token, String name) {
        // A project is first created and then renamed, so its name is exactly the given name
        // whatever creation assigns.
        long id = project(owner, token);
        owner.post("slyx/project/UpdateProjectNameById", new JSONObject().fluentPut("id", id).fluentPut("name", name));
        return id;
    }

    private long project(Phone owner, String token) {
        // The project is built from the id of the first simulated renovation project listed for
        // the user, with templateGlobalId 1 and the caller's distinctToken. Every test passes a
        // different token for each project it makes.
        long simulated = owner.get("slyx/project/DescribeSimulatedRenovationProjectPageListByCurrentUser", "currentPage=1&pageSize=15")
                .getJSONArray("list").getJSONObject(0).getLongValue("id");
        return owner.post("slyx/project/CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId",
                new JSONObject().fluentPut("templateGlobalId", 1).fluentPut("distinctToken", token)
                        .fluentPut("simulatedRenovationProjectId", simulated)).getLongValue("id");
    }

    private long event(Phone owner, long projectId, String procedure, String title, long start, long executor) {
        // The procedure is found by name among the project's procedures in the store; its id
        // becomes templateProcedureId.
        long procedureId = backend.store().procedures.first(p -> p.getLongValue("projectId") == projectId
                && procedure.equals(p.getString("name"))).getLongValue("id");
        // Times go out in this pattern in the default time zone. The end is always one hour after
        // the start, and userIds is sent as an empty list.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return owner.post("slyx/event/createEvent", new JSONObject().fluentPut("projectId", projectId).fluentPut("title", title)
                .fluentPut("templateProcedureId", procedureId).fluentPut("startTime", format.format(new Date(start)))
                .fluentPut("endTime", format.format(new Date(start + HOUR))).fluentPut("executorUserId", executor)
                .fluentPut("userIds", new ArrayList<Long>())).getLongValue("id");
    }

    // ---- driving the screens

    private static Intent withProject(String key, long projectId, String type) {
        // type may be null, in which case the bundle holds "type" with a null value.
        Bundle bundle = new Bundle();
        bundle.putLong(key, projectId);
        bundle.putString("type", type);
        return new Intent().putExtra("bundle", bundle);
    }

    /** The intent the member list's search opens AddMemberActivity with. */
    private static Intent addMember(long projectId, String phone) {
        // The phone is added to the bundle already inside the intent, next to projectId and a null
        // type.
        Intent intent = withProject("projectId", projectId, null);
        intent.getBundleExtra("bundle").putString("phone", phone);
        return intent;
    }

    private static ProjectMemberDetailActivity memberDetail(long projectId, String type, long userId, boolean invite) {
        // isFromMember and isInvite are always set as opposites, so a detail is opened either as a
        // member's page or as an invitation.
        Intent intent = withProject("projectId", projectId, type);
        intent.getBundleExtra("bundle").putLong("targetUserId", userId);
        intent.getBundleExtra("bundle").putBoolean("isFromMember", !invite);
        intent.getBundleExtra("bundle").putBoolean("isInvite", invite);
        return Robolectric.buildActivity(ProjectMemberDetailActivity.class, intent).setup().get();
    }

    /** The intent the project lists open a project's homepage with. */
    private static Intent open(long projectId) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", projectId);
        return new Intent().putExtra("bundle", bundle);
    }

    /** The fragment of that type on the screen, once the screen has added it. */
    private static <F extends Fragment> F find(FragmentActivity activity, Class<F> type) {
        // The search runs breadth-first through each fragment's child manager, so a fragment
        // nested in another is found too. The list carries the match out of the lambda, and the
        // search is repeated until it succeeds.
        List<F> found = new ArrayList<>();
        await(type.getSimpleName(), () -> {
            List<Fragment> queue = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
            while (!queue.isEmpty()) {
                Fragment fragment = queue.remove(0);
                if (type.isInstance(fragment)) {
                    found.add(type.cast(fragment));
                    return true;
                }
                queue.addAll(fragment.getChildFragmentManager().getFragments());
            }
            return false;
        });
        return found.get(0);
    }

    /** The row of a list (the direct child of a RecyclerView) that shows this text; null if none. */
    private static View row(View root, String text) {
        // The search is depth-first, from the first child to the last. Inside a RecyclerView, the
        // match is swapped for that RecyclerView's direct child on the way up. With nested lists
        // the outermost list's item wins, and outside any list the matching TextView itself is
        // returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), text);
                if (found != null) {
                    return group instanceof RecyclerView ? group.getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    /** Taps the view that shows this text (or the clickable view around it). */
    private static void tap(View root, String text) {
        // From the view showing the text, the search climbs to the nearest clickable ancestor. If
        // none is clickable it stops at the top view and clicks that. Idling afterwards runs the
        // work the click posted.
        View view = shownText(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list in the first SmartRefreshLayout under root up from its end, as a user loads more. */
    private static void pullUp(View root) {
        // The list is scrolled to its last item first, so the drag starts at the end where
        // SmartRefreshLayout loads more.
        SmartRefreshLayout layout = first(root, SmartRefreshLayout.class);
        RecyclerView list = first(layout, RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A synthetic drag starts at mid-height and moves up ten times, 60 pixels every 10 ms. It
        // is released 600 pixels above the start at 200 ms, and every event shares the same down
        // time.
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, 10, y - step * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, y - 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <V extends View> V first(View root, Class<V> type) {
        // The root itself is checked before its children, depth-first, and null comes back when
        // nothing of the type is found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
