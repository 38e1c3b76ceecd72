package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.Phone;
import com.zenredex.shulianyixia.activitys.BuildNewEventActivity;
import com.zenredex.shulianyixia.activitys.ChooseProjectListActivity;
import com.zenredex.shulianyixia.activitys.ChooseScheduleTimeActivity;
import com.zenredex.shulianyixia.activitys.PersonalTimetableActivity;
import com.zenredex.shulianyixia.activitys.ProcessNodeActivity;
import com.zenredex.shulianyixia.activitys.ProjectDetailActivity2;
import com.zenredex.shulianyixia.activitys.ProjectMemberChooseActivity;
import com.zenredex.shulianyixia.databinding.ActivityBulidNewEventBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

/**
 * The event and dynamic jobs: an owner and a worker share a project made from the first process
 * template; the app is signed in as the one who drives the job.
 */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest extends AppRobolectricTest {
    private Phone owner;
    private Phone worker;
    private long projectId;

    @Before
    public void ownerAndWorkerShareAProject() {
        owner = Phone.register(backend, "13900000011", "业主老王");
        worker = Phone.register(backend, "13900000012", "水电工小李");
        long simulated = owner.get("slyx/project/DescribeSimulatedRenovationProjectPageListByCurrentUser", "currentPage=1&pageSize=15")
                .getJSONArray("list").getJSONObject(0).getLongValue("id");
        projectId = owner.post("slyx/project/CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId",
                new JSONObject().fluentPut("templateGlobalId", 1).fluentPut("distinctToken", "a1b2c3d4e5f60718293a4b5c6d7e8f90")
                        .fluentPut("simulatedRenovationProjectId", simulated)).getLongValue("id");
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", worker.userId));
    }

    @Test
    public void ownerCreatesAnEventFromTheCentrePlusWithExecutorAndFreeTime() {
        signIn(owner);
        // the centre "+" of the home screen opens the project list with isFrom "event"
        Bundle plus = new Bundle();
        plus.putString("isFrom", "event");
        Activity projects = Robolectric.buildActivity(ChooseProjectListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseProjectListActivity.class).putExtra("bundle", plus)).setup().get();
        await("the owner's projects", () -> find(projects.getWindow().getDecorView(), "我的新家") != null);
        tap(projects.getWindow().getDecorView(), "我的新家");

        Activity tree = open(ProcessNodeActivity.class);
        await("the stages of the project", () -> find(tree.getWindow().getDecorView(), "水电阶段") != null);
        tap(tree.getWindow().getDecorView(), "水电阶段");
        await("the procedures of the stage", () -> find(tree.getWindow().getDecorView(), "水路改造") != null);
        tap(tree.getWindow().getDecorView(), "水路改造");

        BuildNewEventActivity form = open(BuildNewEventActivity.class);
        ActivityBulidNewEventBinding view = binding(form);
        assertEquals("我的新家", view.activityBuildNewEventTitleProject.getText().toString());
        assertEquals("水路改造", view.activityBuildNewEventTitleNode.getText().toString());
        view.content.setText("厨房水管开槽");

        view.activityBuildNewEventExecutorLl.performClick();
        ProjectMemberChooseActivity chooser = open(ProjectMemberChooseActivity.class);
        await("the project members", () -> find(chooser.getWindow().getDecorView(), "水电工小李") != null);
        tap(chooser.getWindow().getDecorView(), "水电工小李");
        tap(chooser.getWindow().getDecorView(), "完成");
        returnResult(form, chooser);
        assertEquals("水电工小李", view.executorUserName.getText().toString());

        view.activityBuildNewEventTimeRl.performClick();
        PersonalTimetableActivity timetable = open(PersonalTimetableActivity.class);
        RecyclerView slots = timetable.findViewById(com.zenredex.shulianyixia.R.id.recycler);
        await("the executor's month", () -> slots.getAdapter().getItemCount() > 0);
        tapRow(slots, 0);
        ChooseScheduleTimeActivity clock = open(ChooseScheduleTimeActivity.class);
        tap(clock.getWindow().getDecorView(), "完成");
        returnResult(timetable, clock);
        returnResult(form, timetable);
        assertTrue(view.activityBuildNewEventTime.getText().toString().startsWith("开始："));

        tap(form.getWindow().getDecorView(), "完成");
        // the form page answers handleSubmit() and then getResultToAndroid() with what was filled in
        WebView page = view.webView;
        assertEquals("javascript:handleSubmit()", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals("javascript:getResultToAndroid()", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"depth\":\"3cm\"}");
        await("the event", () -> form.isFinishing());

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProjectDetailActivity2.class.getName(), next.getComponent().getClassName());
        JSONObject event = backend.store().events.first(e -> true);
        assertEquals("厨房水管开槽", event.getString("title"));
        assertEquals(worker.userId, event.getLongValue("executorUserId"));
        assertEquals("{\"depth\":\"3cm\"}", event.getString("formContentJson"));
        assertEquals("水路改造", backend.store().procedures.get(event.getLongValue("templateProcedureId")).getString("name"));
    }

    // ---- driving the screens

    /** Opens the activity that the app started last, as the platform would. */
    private static <T extends Activity> T open(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started; expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Hands what callee set as its result back to caller, which started it for a result. */
    private static void returnResult(Activity caller, Activity callee) {
        assertTrue(callee.getClass().getSimpleName() + " did not finish", callee.isFinishing());
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is text, or null. */
    private static TextView find(View root, String text) {
        return (TextView) first(root, v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    private static View first(View root, Predicate<View> test) {
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the shown text: the nearest view around it that answers a click. */
    private static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("not shown: " + text, view);
        while (!view.hasOnClickListeners()) {
            assertTrue("nothing answers a tap on " + text, view.getParent() instanceof View);
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
