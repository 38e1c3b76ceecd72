/*
 * Drives the app's event and dynamic screens end to end under Robolectric against the test
 * backend. Each test registers phones, seeds events or dynamics through backend posts, signs one
 * phone in, then opens screens and checks both the widgets and backend.store(). Screens are
 * chained by hand: open() builds whichever activity the app last started, and returnResult() or
 * startedForResult() carry results back to the screen that asked, so these calls must follow the
 * order in which the app starts screens. Most UI steps are followed by a main-looper idle or a
 * labelled await, because the screens load their data asynchronously. Times come from dayOne() and
 * are formatted by time() in the default zone, so asserted strings match what the screens show.
 */
package com.zenredex.shulianyixia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.zenredex.shulianyixia.AppRobolectricTest;
import com.zenredex.shulianyixia.Phone;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.BuildNewEventActivity;
import com.zenredex.shulianyixia.activitys.ChooseProjectListActivity;
import com.zenredex.shulianyixia.activitys.ChooseScheduleTimeActivity;
import com.zenredex.shulianyixia.activitys.DynamicScoreActivity;
import com.zenredex.shulianyixia.activitys.EventDynamicActivity;
import com.zenredex.shulianyixia.activitys.EventMemberActivity;
import com.zenredex.shulianyixia.activitys.MineEventDetailActivity;
import com.zenredex.shulianyixia.activitys.NewEventDetailActivity;
import com.zenredex.shulianyixia.activitys.PersonalTimetableActivity;
import com.zenredex.shulianyixia.activitys.ProcessNodeActivity;
import com.zenredex.shulianyixia.activitys.ProjectDetailActivity2;
import com.zenredex.shulianyixia.activitys.ProjectMemberChooseActivity;
import com.zenredex.shulianyixia.activitys.PublishDynamicDetaiActivity;
import com.zenredex.shulianyixia.databinding.ActivityBulidNewEventBinding;
import com.zenredex.shulianyixia.databinding.ActivityDynamicScoreBinding;
import com.zenredex.shulianyixia.databinding.ActivityEventDetailBinding;
import com.zenredex.shulianyixia.databinding.ActivityEventProjectDetaiBinding;
import com.zenredex.shulianyixia.databinding.ActivityNewEventDetailBinding;
import com.zenredex.shulianyixia.entities.NodeEntity;
import com.zenredex.shulianyixia.viewmodels.NewEventDetailViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The event and dynamic jobs: an owner and a worker share a project made from the first process
 * template; the app is signed in as the one who drives the job.
 */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest extends AppRobolectricTest {
    /**
     * Set afresh before every test. The owner creates the project, and the worker is added to it
     * as a member, so either can be signed in and act on its events.
     */
    private Phone owner;
    private Phone worker;
    /**
     * Id returned by the project-creation post. Every helper that makes members, events or
     * dynamics posts against it, so it must be set before any of them runs.
     */
    private long projectId;

    @Before
    public void ownerAndWorkerShareAProject() {
        owner = Phone.register(backend, "13900000011", "业主老王");
        worker = Phone.register(backend, "13900000012", "水电工小李");
        // Takes the id of the first row on the owner's first page of simulated renovation
        // projects, using page 1 and size 15. An empty list here would fail the getJSONObject(0)
        // call before any test body runs.
        long simulated = owner.get("slyx/project/DescribeSimulatedRenovationProjectPageListByCurrentUser", "currentPage=1&pageSize=15")
                .getJSONArray("list").getJSONObject(0).getLongValue("id");
        // Creates the real project from process template global id 1 and the simulated project
        // above. The id read back becomes projectId for the rest of the test.
        projectId = owner.post("slyx/project/CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId",
                new JSONObject().fluentPut("templateGlobalId", 1).fluentPut("distinctToken", "a1b2c3d4e5f60718293a4b5c6d7e8f90")
                        .fluentPut("simulatedRenovationProjectId", simulated)).getLongValue("id");
        // Adds the worker as a project member. Several tests wait for the worker's name in the
        // member chooser and choose the worker as executor.
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", worker.userId));
    }

    /**
     * Walks the full creation path. It goes from the project list through the stage and procedure
     * tree to the event form, picks the executor and a free slot, submits, and then checks that
     * the stored event holds the title, executor, form JSON, times and procedure that the screens
     * showed.
     */
    @Test
    public void ownerCreatesAnEventFromTheCentrePlusWithExecutorAndFreeTime() {
        signIn(owner);
        // the centre "+" of the home screen opens the project list with isFrom "event"
        Activity projects = openWith(ChooseProjectListActivity.class, "isFrom", "event");
        await("the owner's projects", () -> find(projects.getWindow().getDecorView(), "我的新家") != null);
        tap(projects.getWindow().getDecorView(), "我的新家");

        // Tapping the project is expected to start the process tree. open() fails if the app
        // started any other screen.
        Activity tree = open(ProcessNodeActivity.class);
        await("the stages of the project", () -> find(tree.getWindow().getDecorView(), "水电阶段") != null);
        tap(tree.getWindow().getDecorView(), "水电阶段");
        await("the procedures of the stage", () -> find(tree.getWindow().getDecorView(), "水路改造") != null);
        tap(tree.getWindow().getDecorView(), "水路改造");

        // Tapping the procedure starts the event form, which arrives with the project and
        // procedure names already filled in, as the next two assertions check.
        BuildNewEventActivity form = open(BuildNewEventActivity.class);
        ActivityBulidNewEventBinding view = binding(form);
        assertEquals("我的新家", view.activityBuildNewEventTitleProject.getText().toString());
        assertEquals("水路改造", view.activityBuildNewEventTitleNode.getText().toString());
        view.content.setText("厨房水管开槽");

        // The chooser's result goes back to the form through returnResult. The executor name only
        // appears once the form has handled that result.
        view.activityBuildNewEventExecutorLl.performClick();
        ProjectMemberChooseActivity chooser = open(ProjectMemberChooseActivity.class);
        await("the project members", () -> find(chooser.getWindow().getDecorView(), "水电工小李") != null);
        tap(chooser.getWindow().getDecorView(), "水电工小李");
        tap(chooser.getWindow().getDecorView(), "完成");
        returnResult(form, chooser);
        assertEquals("水电工小李", view.executorUserName.getText().toString());

        // The timetable starts the clock screen for a result, so results travel back one level at
        // a time. Clock to timetable comes first, then timetable to form. Reversing the order
        // would hand the form a result before the timetable had set one.
        view.activityBuildNewEventTimeRl.performClick();
        PersonalTimetableActivity timetable = open(PersonalTimetableActivity.class);
        RecyclerView slots = timetable.findViewById(R.id.recycler);
        await("the executor's month", () -> slots.getAdapter().getItemCount() > 0);
        tapRow(slots, 0);
        ChooseScheduleTimeActivity clock = open(ChooseScheduleTimeActivity.class);
        tap(clock.getWindow().getDecorView(), "完成");
        returnResult(timetable, clock);
        returnResult(form, timetable);
        // The chosen range is captured before submitting so it can be compared with the stored
        // start and end timestamps, reformatted with the same start and end labels and newline.
        String chosen = view.activityBuildNewEventTime.getText().toString();

        // Submitting sends handleSubmit() and then getResultToAndroid() to the form page.
        // answerForm plays the page's part for both.
        tap(form.getWindow().getDecorView(), "完成");
        answerForm(view.webView, "{\"depth\":\"3cm\"}");
        await("the event", () -> form.isFinishing());

        // After a successful create, the next activity the application started is the project
        // detail.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProjectDetailActivity2.class.getName(), next.getComponent().getClassName());
        // The store is empty at the start of this test, so the first event is the one just made.
        JSONObject event = backend.store().events.first(e -> true);
        assertEquals("厨房水管开槽", event.getString("title"));
        assertEquals(worker.userId, event.getLongValue("executorUserId"));
        assertEquals("{\"depth\":\"3cm\"}", event.getString("formContentJson"));
        assertEquals(chosen, "开始：" + time(event.getLongValue("startTimeStamp")) + "\n结束：" + time(event.getLongValue("endTimeStamp")));
        assertEquals("水路改造", backend.store().procedures.get(event.getLongValue("templateProcedureId")).getString("name"));
    }

    /**
     * Checks liking and commenting on a dynamic from the row's popup on the event page, and that
     * the like and comment land in the store under the owner, with the comment replying to the
     * dynamic's author.
     */
    @Test
    public void ownerLikesAndCommentsTheWorkersDynamicOnTheEventPage() {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis());
        long dynamicId = dynamic(worker, eventId, "水管已按图纸开槽完毕");
        // The event is marked done through the worker before the owner opens the page, as in each
        // test here that reads dynamics from the event page.
        worker.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", eventId));
        signIn(owner);

        Activity page = openWith(NewEventDetailActivity.class, "eventId", eventId);
        View root = page.getWindow().getDecorView();
        await("the event and its dynamics", () -> find(root, "水管已按图纸开槽完毕") != null);
        assertEquals("厨房水管开槽", ((TextView) page.findViewById(R.id.titles)).getText().toString());
        // The row holding the dynamic's text is the outermost view whose parent is the list, found
        // by walking up from the text.
        View row = row(root, "水管已按图纸开槽完毕");
        assertEquals("水电工小李", ((TextView) row.findViewById(R.id.userName)).getText().toString());

        row.findViewById(R.id.more).performClick();
        tap(popup(), "赞");
        // The row is looked up again rather than reusing row, since the list may rebind after the
        // like and show the text in a different item view.
        await("the like", () -> row(root, "水管已按图纸开槽完毕").findViewById(R.id.item_inform_like_ll).isShown());
        assertEquals(owner.userId, backend.store().likes.first(l -> l.getLongValue("dynamicId") == dynamicId).getLongValue("userId"));

        row(root, "水管已按图纸开槽完毕").findViewById(R.id.more).performClick();
        tap(popup(), "评论");
        ((TextView) page.findViewById(R.id.send_edt)).setText("辛苦了，明天验收");
        page.findViewById(R.id.sure).performClick();
        await("the comment", () -> find(row(root, "水管已按图纸开槽完毕"), "辛苦了，明天验收") != null);
        JSONObject comment = backend.store().comments.first(c -> c.getLongValue("dynamicId") == dynamicId);
        assertEquals("辛苦了，明天验收", comment.getString("comment"));
        // The stored comment records the dynamic's author as the user replied to, even though the
        // owner typed it.
        assertEquals(worker.userId, comment.getLongValue("repliedUserId"));
    }

    /**
     * Covers the event record from the page's more menu. It edits the title, then the form, adds a
     * text note and a photo note, and finally deletes the event with its notes.
     */
    @Test
    public void ownerEditsTheEventRecordAddsNotesThenDeletesTheEvent() throws Exception {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis() + 86400000L);
        signIn(owner);
        Activity page = openWith(NewEventDetailActivity.class, "eventId", eventId);
        await("the event", () -> "厨房水管开槽".equals(((TextView) page.findViewById(R.id.titles)).getText().toString()));
        // The null text makes tap() act on the described view itself, or on its nearest ancestor
        // with a click listener.
        tap(described(page.getWindow().getDecorView(), "更多"), null);
        tap(dialog(), "事件记录");

        MineEventDetailActivity record = open(MineEventDetailActivity.class);
        ActivityEventDetailBinding view = binding(record);
        await("the record", () -> "厨房水管开槽".equals(view.content.getText().toString()) && view.editTitle.isShown());
        // The first click on editTitle opens editing and the second saves the new text. The toast
        // then confirms the change and the store is checked for the new title.
        view.editTitle.performClick();
        view.content.setText("厨房及卫生间水管开槽");
        view.editTitle.performClick();
        await("the new title", () -> "修改标题成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("厨房及卫生间水管开槽", backend.store().events.get(eventId).getString("title"));

        // Two clicks on the form's edit button as well. The second click is expected to start the
        // handleSubmit()/getResultToAndroid() exchange that answerForm checks.
        view.editWebView.performClick();
        view.editWebView.performClick();
        answerForm(view.webView, "{\"depth\":\"4cm\"}");
        await("the form", () -> "保存表单内容成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"depth\":\"4cm\"}", backend.store().events.get(eventId).getString("formContentJson"));

        view.addMark.performClick();
        ((TextView) record.findViewById(R.id.send_edt)).setText("注意避开燃气管");
        record.findViewById(R.id.confirm).performClick();
        await("the text note", () -> find(record.getWindow().getDecorView(), "注意避开燃气管") != null);

        // Camera and storage permissions are granted before the photo button is tapped, so the
        // picker can be started.
        grantMediaPermissions();
        record.findViewById(R.id.selectPhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is started for a result. Its intent is found by class name and answered with
        // one chosen BaseMedia pointing at the photo written to the cache dir.
        Intent picker = startedForResult(record, BoxingActivity.class.getName());
        File photo = photo(record, "wall.png");
        ArrayList<BaseMedia> chosen = new ArrayList<>();
        chosen.add(new BaseMedia("1", photo.getAbsolutePath(), false));
        shadowOf(record).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, chosen));
        // Notes are read in insertion order: the text note first (noteType 0), then the image note
        // (noteType 1). The image note holds a path on the attachments host.
        await("the photo note", () -> backend.store().notes.rows.size() == 2);
        JSONObject text = backend.store().notes.rows.get(0);
        JSONObject image = backend.store().notes.rows.get(1);
        assertEquals("注意避开燃气管", text.getString("note"));
        assertEquals(0, text.getIntValue("noteType"));
        assertEquals(1, image.getIntValue("noteType"));
        // The uploaded photo must come back byte for byte as it was written.
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), download("http://attachments.example" + image.getString("note"))));

        tap(described(record.getWindow().getDecorView(), "更多"), null);
        tap(dialog(), "删除");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await("the deletion", () -> record.isFinishing());
        assertNull(backend.store().events.get(eventId));
        // Removing the event also leaves no notes in the store.
        assertTrue(backend.store().notes.rows.isEmpty());
    }

    /**
     * Moves an event into the free gap in the executor's day, then changes the executor directly
     * from the record and adds a participant.
     */
    @Test
    public void ownerMovesTheEventIntoTheExecutorsFreeTimeThenChangesExecutorAndParticipants() {
        Phone carpenter = carpenter();
        // Two events for the worker on day one: 09:00 to 11:00 and 14:00 to 16:00. Each runs two
        // hours, as event() sets it. The second is the one being edited.
        event(owner, "卫生间水管开槽", worker, dayOne(9));
        long eventId = event(owner, "厨房水管开槽", worker, dayOne(14));
        signIn(owner);
        MineEventDetailActivity record = openWith(MineEventDetailActivity.class, "id", eventId);
        ActivityEventDetailBinding view = binding(record);
        await("the record", () -> "厨房水管开槽".equals(view.content.getText().toString()));

        view.startTime.performClick();
        PersonalTimetableActivity timetable = open(PersonalTimetableActivity.class);
        RecyclerView slots = timetable.findViewById(R.id.recycler);
        // free, 09:00-11:00, free, 14:00-16:00, free
        await("the worker's month", () -> slots.getAdapter().getItemCount() == 5);
        // The month header opens a popup list of months. Row 3 leads to a month with no events
        // (one free row) and row 2 back to this one (five rows), as the awaits confirm.
        timetable.findViewById(R.id.head_time_ll).performClick();
        tapRow(popup().findViewById(R.id.pop_choose_time_recycler), 3);
        await("next month, all free", () -> slots.getAdapter().getItemCount() == 1);
        timetable.findViewById(R.id.head_time_ll).performClick();
        tapRow(popup().findViewById(R.id.pop_choose_time_recycler), 2);
        await("this month again", () -> slots.getAdapter().getItemCount() == 5);
        // Row 2 is the free gap between the two events, 11:00 to 14:00. Confirming the clock
        // unchanged keeps those bounds, so the edited event gets start dayOne(11) and end
        // dayOne(14).
        tapRow(slots, 2);
        ChooseScheduleTimeActivity clock = open(ChooseScheduleTimeActivity.class);
        tap(clock.getWindow().getDecorView(), "完成");
        returnResult(timetable, clock);
        returnResult(record, timetable);
        await("the new time", () -> backend.store().events.get(eventId).getLongValue("startTimeStamp") == dayOne(11));
        assertEquals(dayOne(14), backend.store().events.get(eventId).getLongValue("endTimeStamp"));
        await("the new time on the record", () -> ("开始：" + time(dayOne(11)) + "\n结束：" + time(dayOne(14)))
                .equals(view.startTime.getText().toString()));

        // Unlike on the new-event form, the chooser here is not handed back with returnResult. The
        // await only watches the record's executor text, which should start with the carpenter's
        // name.
        view.executorUserName.performClick();
        ProjectMemberChooseActivity executor = open(ProjectMemberChooseActivity.class);
        await("the members", () -> find(executor.getWindow().getDecorView(), "木工老张") != null);
        tap(executor.getWindow().getDecorView(), "木工老张");
        tap(executor.getWindow().getDecorView(), "完成");
        await("the new executor", () -> view.executorUserName.getText().toString().startsWith("木工老张"));
        assertEquals(carpenter.userId, backend.store().events.get(eventId).getLongValue("executorUserId"));

        // The participant chooser finishes after the choice, and the store then holds three
        // event-user rows for this event.
        view.addEventUserRRespone.performClick();
        ProjectMemberChooseActivity participants = open(ProjectMemberChooseActivity.class);
        await("the members", () -> find(participants.getWindow().getDecorView(), "水电工小李") != null);
        tap(participants.getWindow().getDecorView(), "水电工小李");
        tap(participants.getWindow().getDecorView(), "完成");
        await("the participants", () -> view.eventUserRResponse.getText().toString().contains("水电工小李"));
        assertTrue(participants.isFinishing());
        assertEquals(3, backend.store().eventUsers.where(u -> u.getLongValue("eventId") == eventId).size());
    }

    /**
     * The executor publishes a dynamic with text, a photo, a recorded video and a voice recording.
     * It checks that this marks the event done, that the app opens the event detail, and that each
     * piece is stored under its contentType with its upload retrievable.
     */
    @Test
    public void executorPostsADynamicWithTextPhotoVideoAndRecordingWhichFinishesTheEvent() throws Exception {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis() + 86400000L);
        signIn(worker);
        grantMediaPermissions();
        // the executor's 标记完成 in the event's group chat
        PublishDynamicDetaiActivity publish = openWith(PublishDynamicDetaiActivity.class, "projectId", projectId, "eventId", eventId, "isForward", true);
        ActivityEventProjectDetaiBinding view = binding(publish);
        view.richEt.requestFocus();
        view.richEt.setText("水管开槽完毕，已做打压测试");
        // The cursor is put after the text, and the first stored content entry is asserted to be
        // exactly this text.
        view.richEt.setSelection(view.richEt.length());

        view.ibPic.performClick();
        File photo = photo(publish, "pipes.png");
        ArrayList<BaseMedia> chosen = new ArrayList<>();
        chosen.add(new BaseMedia("7", photo.getAbsolutePath(), false));
        shadowOf(publish).receiveResult(startedForResult(publish, BoxingActivity.class.getName()), Activity.RESULT_OK,
                new Intent().putExtra(Boxing.EXTRA_RESULT, chosen));
        await("the photo in the editor", () -> "图片插入成功".equals(ShadowToast.getTextOfLatestToast()));

        view.ibVideo.performClick();
        tap(dialog(), "录制视频");
        File video = file(publish, "pipes.mp4", "a recorded video");
        // Frames at 0 and 1 are registered for the video's path, so the metadata retriever can
        // return a frame. The stored dynamic is expected to carry a downloadable videoThumbnail.
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, frame);
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, frame);
        // The capture intent has no component, so startedForResult matches it by its action.
        shadowOf(publish).receiveResult(startedForResult(publish, MediaStore.ACTION_VIDEO_CAPTURE), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        await("the video in the editor", () -> "视频插入成功".equals(ShadowToast.getTextOfLatestToast()));

        view.ibAudio.performClick();
        File voice = file(publish, "pressure.amr", "a recorded voice");
        shadowOf(publish).receiveResult(startedForResult(publish, MediaStore.Audio.Media.RECORD_SOUND_ACTION), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(voice)));
        await("the recording in the editor", () -> "音频插入成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(publish.getWindow().getDecorView(), "发布");
        await("the dynamic", () -> publish.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewEventDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(eventId, next.getBundleExtra("bundle").getLong("eventId"));
        assertTrue(backend.store().events.get(eventId).getBooleanValue("done"));
        JSONObject dynamic = backend.store().dynamics.first(d -> d.getLongValue("eventId") == eventId);
        assertEquals("水管开槽完毕，已做打压测试", dynamic.getString("title"));
        JSONArray contents = dynamic.getJSONArray("contents");
        assertEquals("水管开槽完毕，已做打压测试", JSONObject.parseObject(contents.getJSONObject(0).getString("content")).getString("text"));
        // Entries are placed by contentType: 0 text, 1 photo, 2 video, 3 voice. A contentType of 4
        // or more would throw here.
        JSONObject[] media = new JSONObject[4];
        for (int i = 0; i < contents.size(); i++) {
            media[contents.getJSONObject(i).getIntValue("contentType")] = JSONObject.parseObject(contents.getJSONObject(i).getString("content"));
        }
        // Uploaded files are fetched back from the attachments host under the returned url and
        // compared with what was written.
        assertTrue(Arrays.equals(Files.readAllBytes(photo.toPath()), download("http://attachments.example" + media[1].getString("url"))));
        assertEquals("a recorded video", new String(download("http://attachments.example" + media[2].getString("url"))));
        assertNotNull(download("http://attachments.example" + media[2].getString("videoThumbnail")));
        assertEquals("a recorded voice", new String(download("http://attachments.example" + media[3].getString("url"))));
    }

    /**
     * From the dynamic's own detail, the owner likes and unlikes it, leaves a comment, scores its
     * three items and deletes it.
     */
    @Test
    public void ownerLikesCommentsScoresThenDeletesADynamicFromItsDetail() {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis());
        long dynamicId = dynamic(worker, eventId, "水管已按图纸开槽完毕");
        worker.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", eventId));
        signIn(owner);
        Activity page = openWith(NewEventDetailActivity.class, "eventId", eventId);
        await("the dynamics", () -> find(page.getWindow().getDecorView(), "水管已按图纸开槽完毕") != null);
        row(page.getWindow().getDecorView(), "水管已按图纸开槽完毕").performClick();

        EventDynamicActivity detail = open(EventDynamicActivity.class);
        View root = detail.getWindow().getDecorView();
        TextView likes = detail.findViewById(R.id.like_count);
        // The bottom buttons depend on the viewer's member type. The await holds until the detail
        // has read it and the score button is shown.
        await("the dynamic", () -> find(root, "水管已按图纸开槽完毕") != null && memberTypeKnown(detail)
                && detail.findViewById(R.id.dynamic_bottom_mark).isShown());
        detail.findViewById(R.id.dynamic_bottom_like).performClick();
        // The like button toggles. Its label goes to a cancel label with count 1, and a second
        // click takes it back to a like label with 0, clearing the like row.
        await("the like", () -> "取消 1".equals(likes.getText().toString()));
        assertEquals(owner.userId, backend.store().likes.first(l -> l.getLongValue("dynamicId") == dynamicId).getLongValue("userId"));
        detail.findViewById(R.id.dynamic_bottom_like).performClick();
        await("the like taken back", () -> "点赞 0".equals(likes.getText().toString()));
        assertTrue(backend.store().likes.rows.isEmpty());

        detail.findViewById(R.id.dynamic_bottom_comment).performClick();
        ((TextView) detail.findViewById(R.id.send_edt)).setText("打压测试记录请拍照");
        detail.findViewById(R.id.sure).performClick();
        await("the comment", () -> "留言 1".equals(((TextView) detail.findViewById(R.id.comment_count)).getText().toString()));
        assertEquals("打压测试记录请拍照", backend.store().comments.first(c -> c.getLongValue("dynamicId") == dynamicId).getString("comment"));

        detail.findViewById(R.id.dynamic_bottom_mark).performClick();
        DynamicScoreActivity score = open(DynamicScoreActivity.class);
        RecyclerView items = ((ActivityDynamicScoreBinding) binding(score)).activityDynamicScoreRecycler;
        await("the score items", () -> items.getAdapter().getItemCount() == 3);
        // Ratings are 4 + i % 2, which gives 4, 5, 4. Their mean is 13 / 3 = 4.333..., which is
        // why the total is checked to start with "4.33".
        for (int i = 0; i < 3; i++) {
            ((RatingBar) row(items, i).findViewById(R.id.item_dynamic_score_rattingBar)).setRating(4 + i % 2);
        }
        tap(score.getWindow().getDecorView(), "提交");
        await("the scores", () -> score.isFinishing());
        // The score screen was started for a result, so the detail only shows its scored state
        // after the result is handed back.
        returnResult(detail, score);
        await("the total score", () -> "已评价".equals(((TextView) detail.findViewById(R.id.score_status)).getText().toString())
                && ((TextView) detail.findViewById(R.id.score)).getText().toString().startsWith("4.33"));
        // One score row per item is stored under the owner for this dynamic.
        assertEquals(3, backend.store().scores.where(s -> s.getLongValue("dynamicId") == dynamicId && s.getLongValue("createBy") == owner.userId).size());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.dynamicRecyclerView)).getAdapter().getItemCount());

        // Unlike the event record, deleting a dynamic from its detail here goes through without a
        // confirmation dialog.
        tap(described(root, "更多"), null);
        tap(dialog(), "删除");
        await("the deletion", () -> detail.isFinishing());
        assertNull(backend.store().dynamics.get(dynamicId));
    }

    /**
     * Checks the member count on the event page and the member list it opens, grouped under
     * creator, executor and participant headings.
     */
    @Test
    public void ownerSeesTheEventsCreatorExecutorAndParticipants() {
        Phone carpenter = carpenter();
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis() + 86400000L);
        // Adds the carpenter as the single participant. Creator, executor and participant make the
        // three counted in the total label.
        owner.post("slyx/event/updateEventUser", new JSONObject().fluentPut("eventId", eventId)
                .fluentPut("userIds", new JSONArray().fluentAdd(carpenter.userId)));
        signIn(owner);
        Activity page = openWith(NewEventDetailActivity.class, "eventId", eventId);
        await("the members", () -> "等3人".equals(((TextView) page.findViewById(R.id.totalMember)).getText().toString()));
        tapRow(page.findViewById(R.id.myRecycleView), 0);

        Activity members = open(EventMemberActivity.class);
        RecyclerView list = members.findViewById(R.id.eventMemberRecycleView);
        // Six rows: each role heading followed by the one member in it, in the order of shown.
        await("the event's members", () -> list.getAdapter().getItemCount() == 6);
        String[] shown = {"创建人", "业主老王", "负责人", "水电工小李", "参与人", "木工老张"};
        for (int i = 0; i < shown.length; i++) {
            // The expected text doubles as the failure message, so a failing row is named.
            assertNotNull(shown[i], find(row(list, i), shown[i]));
        }
    }

    // ---- the rules these jobs rest on

    @Test
    public void theEventFormAsksForTitleExecutorAndTimeBeforeSending() {
        // Submits an empty form. Each missing field is refused in turn: title, then executor. The
        // time row refuses while no executor is set, and the check at the end finds nothing
        // started, no JavaScript sent and no event stored.
        signIn(owner);
        // the "+" of a procedure in the project's event tree
        NodeEntity node = new NodeEntity();
        // The NodeEntity mirrors the tree's "+" for a procedure. It goes in as a Parcelable under
        // "entity", and its form id 31 has to appear in the loaded form URL, together with the
        // owner's token.
        node.setId(procedure("水路改造"));
        node.setProjectId(projectId);
        node.setName("水路改造");
        node.setTemplateProcedureFormId(31L);
        BuildNewEventActivity form = openWith(BuildNewEventActivity.class, "entity", node);
        ActivityBulidNewEventBinding view = binding(form);
        assertEquals("http://forms.example/formMaking.html?formId=31&type=2&token=" + owner.token + "&isEnable=true",
                shadowOf(view.webView).getLastLoadedUrl());

        tap(form.getWindow().getDecorView(), "完成");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        view.content.setText("厨房水管开槽");
        tap(form.getWindow().getDecorView(), "完成");
        assertEquals("请输入执行人", ShadowToast.getTextOfLatestToast());
        view.activityBuildNewEventTimeRl.performClick();
        assertEquals("请先邀请执行人", ShadowToast.getTextOfLatestToast());
        // Nothing else was started, handleSubmit() was never evaluated and no event reached the
        // backend, so the three refusals stopped the flow before any request.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(view.webView).getLastEvaluatedJavascript());
        assertTrue(backend.store().events.rows.isEmpty());
    }

    /**
     * Sends an empty comment from the event page's popup, an empty comment from the dynamic detail
     * and an empty note on an open record. Each is refused with its own toast, and nothing reaches
     * the store.
     */
    @Test
    public void emptyCommentsAndNotesAreRefused() {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis());
        long dynamicId = dynamic(worker, eventId, "水管已按图纸开槽完毕");
        worker.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", eventId));
        signIn(owner);

        Activity page = openWith(NewEventDetailActivity.class, "eventId", eventId);
        await("the dynamics", () -> find(page.getWindow().getDecorView(), "水管已按图纸开槽完毕") != null);
        row(page.getWindow().getDecorView(), "水管已按图纸开槽完毕").findViewById(R.id.more).performClick();
        tap(popup(), "评论");
        page.findViewById(R.id.sure).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        Activity detail = openWith(EventDynamicActivity.class, "id", dynamicId);
        await("the dynamic", () -> find(detail.getWindow().getDecorView(), "水管已按图纸开槽完毕") != null);
        detail.findViewById(R.id.dynamic_bottom_comment).performClick();
        detail.findViewById(R.id.sure).performClick();
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());

        // A second event, due tomorrow and never marked done, so adding a note is refused for
        // emptiness rather than for being finished.
        long open = event(owner, "卫生间水管开槽", worker, System.currentTimeMillis() + 86400000L);
        MineEventDetailActivity record = openWith(MineEventDetailActivity.class, "id", open);
        ActivityEventDetailBinding view = binding(record);
        await("the record", () -> "卫生间水管开槽".equals(view.content.getText().toString()));
        record.findViewById(R.id.addMark).performClick();
        record.findViewById(R.id.confirm).performClick();
        assertEquals("不能添加空备注", ShadowToast.getTextOfLatestToast());
        // Lets any queued work run before checking that no comment or note was stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.store().comments.rows.isEmpty());
        assertTrue(backend.store().notes.rows.isEmpty());
    }

    /**
     * The author sees no score button on his own dynamic. An ordinary member sees it, but is
     * refused when deleting and the dynamic stays stored.
     */
    @Test
    public void aDynamicsAuthorMayNotScoreItAndAnOrdinaryMemberMayScoreButNotDeleteIt() {
        Phone carpenter = carpenter();
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis());
        long dynamicId = dynamic(worker, eventId, "水管已按图纸开槽完毕");

        signIn(worker);
        EventDynamicActivity own = openWith(EventDynamicActivity.class, "id", dynamicId);
        View mark = own.findViewById(R.id.dynamic_bottom_mark);
        // The author's check also waits for the member type, since the score button's visibility
        // is set only after it is known.
        await("the author's view", () -> find(own.getWindow().getDecorView(), "水管已按图纸开槽完毕") != null
                && memberTypeKnown(own) && mark.getVisibility() == View.GONE);
        // the author's screen and chat sync, which send his account, are answered before another
        // phone signs in
        awaitAnswered();

        signIn(carpenter);
        EventDynamicActivity other = openWith(EventDynamicActivity.class, "id", dynamicId);
        // The carpenter holds no special role in the project, so the score button is shown but
        // deleting is refused.
        await("an ordinary member's view", () -> memberTypeKnown(other) && other.findViewById(R.id.dynamic_bottom_mark).isShown());
        tap(described(other.getWindow().getDecorView(), "更多"), null);
        tap(dialog(), "删除");
        assertEquals("该角色暂无权限删除", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.store().dynamics.get(dynamicId));
    }

    /** The detail has the viewer's member type, which its buttons wait for. */
    private static boolean memberTypeKnown(EventDynamicActivity detail) {
        // Reads the detail's private mUserInProjectType by reflection. Null means it has not been
        // loaded yet. A renamed or removed field turns into an AssertionError rather than a false
        // result.
        try {
            java.lang.reflect.Field type = EventDynamicActivity.class.getDeclaredField("mUserInProjectType");
            type.setAccessible(true);
            return type.get(detail) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scoring is refused until each item has a rating. Once stored, reopening shows the ratings as
     * read-only indicators and a second submit is refused.
     */
    @Test
    public void everyScoreItemNeedsARatingAndADynamicIsScoredOnce() {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis());
        long dynamicId = dynamic(worker, eventId, "水管已按图纸开槽完毕");
        signIn(owner);
        DynamicScoreActivity score = openWith(DynamicScoreActivity.class, "dynamicId", dynamicId);
        RecyclerView items = ((ActivityDynamicScoreBinding) binding(score)).activityDynamicScoreRecycler;
        await("the score items", () -> items.getAdapter().getItemCount() == 3);
        ((RatingBar) row(items, 0).findViewById(R.id.item_dynamic_score_rattingBar)).setRating(5);
        ((RatingBar) row(items, 1).findViewById(R.id.item_dynamic_score_rattingBar)).setRating(4);
        // Only items 0 and 1 are rated, so submitting is refused and nothing is stored.
        tap(score.getWindow().getDecorView(), "提交");
        assertEquals("请先进行评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) row(items, 2).findViewById(R.id.item_dynamic_score_rattingBar)).setRating(3);
        tap(score.getWindow().getDecorView(), "提交");
        await("the scores", () -> score.isFinishing());
        assertEquals(3, backend.store().scores.rows.size());

        // The reopened screen loads the stored scores. Item 2's rating of 3 is used as the signal
        // that they have been applied.
        DynamicScoreActivity again = openWith(DynamicScoreActivity.class, "dynamicId", dynamicId);
        RecyclerView scored = ((ActivityDynamicScoreBinding) binding(again)).activityDynamicScoreRecycler;
        await("the scores given", () -> scored.getAdapter().getItemCount() == 3
                && ((RatingBar) row(scored, 2).findViewById(R.id.item_dynamic_score_rattingBar)).getRating() == 3);
        assertTrue(((RatingBar) row(scored, 0).findViewById(R.id.item_dynamic_score_rattingBar)).isIndicator());
        tap(again.getWindow().getDecorView(), "提交");
        assertEquals("请勿重复提交评分", ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }

    /**
     * Back-to-back busy spans show as one merged row. The clock refuses an end before its start,
     * an end past the slot's end and a start before the slot's start, then returns the slot's
     * bounds.
     */
    @Test
    public void busySpansMergeAndTheChosenTimeStaysInTheFreeSlotWithItsEndAfterItsStart() {
        // Events at 09:00, 11:00 and 15:00, each lasting two hours. 09:00 to 11:00 and 11:00 to
        // 13:00 touch, so the timetable is expected to merge them into one 09:00 to 13:00 row.
        event(owner, "卫生间水管开槽", worker, dayOne(9));
        event(owner, "阳台水管开槽", worker, dayOne(11));
        event(owner, "厨房水管开槽", worker, dayOne(15));
        signIn(owner);
        // the time row of the event form or record
        PersonalTimetableActivity timetable = openWith(PersonalTimetableActivity.class,
                "result", true, "executorUserId", worker.userId, "executorUserName", "水电工小李");
        RecyclerView slots = timetable.findViewById(R.id.recycler);
        // free, 09:00-13:00 (two events end to end), free 13:00-15:00, 15:00-17:00, free
        await("the worker's month", () -> slots.getAdapter().getItemCount() == 5);
        // Row times are shown as month, day, a space and the hour, so the prefix is built the same
        // way from day one.
        String day = new SimpleDateFormat("MM-dd ").format(new Date(dayOne(0)));
        assertEquals(day + "09:00", ((TextView) row(slots, 1).findViewById(R.id.item_personal_timeable_top_time)).getText().toString());
        assertEquals(day + "13:00", ((TextView) row(slots, 1).findViewById(R.id.item_personal_timeable_botoom_time)).getText().toString());
        tapRow(slots, 2);

        ChooseScheduleTimeActivity clock = open(ChooseScheduleTimeActivity.class);
        View start = clock.findViewById(R.id.start_hour);
        View end = clock.findViewById(R.id.end_hour);
        // Both wheels start at the slot bounds, 13:00 and 15:00. Start +1 with end -1 makes the
        // end earlier than the start, and the first refusal follows.
        turn(start, 1);
        turn(end, -1);
        tap(clock.getWindow().getDecorView(), "完成");
        assertEquals("结束时间不能比开始时间早", ShadowToast.getTextOfLatestToast());
        // End is now at +1 from its starting row, past the slot's end, so the refusal names 15:00
        // cut to minutes by substring(0, 16).
        turn(end, 2);
        tap(clock.getWindow().getDecorView(), "完成");
        assertEquals("结束时间不能晚于：" + time(dayOne(15)).substring(0, 16), ShadowToast.getTextOfLatestToast());
        // End goes back to its starting row and start to -1, before 13:00, so the refusal names
        // the slot's start. The clock stays open throughout.
        turn(end, -1);
        turn(start, -2);
        tap(clock.getWindow().getDecorView(), "完成");
        assertEquals("开始时间不能早于：" + time(dayOne(13)).substring(0, 16), ShadowToast.getTextOfLatestToast());
        assertTrue(!clock.isFinishing());
        // One row up brings start back to 13:00, so both wheels are at their original rows and the
        // range is accepted.
        turn(start, 1);
        tap(clock.getWindow().getDecorView(), "完成");
        returnResult(timetable, clock);
        assertTrue(timetable.isFinishing());
        // The timetable passes on the accepted range as full date-time strings, plus a dateId of
        // the day in yyyyMMdd form.
        Intent chosen = shadowOf(timetable).getResultIntent();
        assertEquals(time(dayOne(13)), chosen.getStringExtra("startTime"));
        assertEquals(time(dayOne(15)), chosen.getStringExtra("endTime"));
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date(dayOne(13))), chosen.getStringExtra("dateId"));
    }

    /**
     * Eleven dynamics load as a page of 10 and then a page of 1. A third pull loads nothing, and
     * the eleven rows have distinct ids, so no row repeats across pages.
     */
    @Test
    public void theEventsDynamicsComePageByPageUpToTheLast() {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis());
        for (int i = 1; i <= 11; i++) {
            dynamic(worker, eventId, "第" + i + "天施工记录");
        }
        worker.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", eventId));
        signIn(owner);
        NewEventDetailActivity page = openWith(NewEventDetailActivity.class, "eventId", eventId);
        ActivityNewEventDetailBinding view = binding(page);
        await("the first page", () -> view.dynamicRecycleView.getAdapter().getItemCount() == 10);
        pullUp(view.refreshLayout);
        await("the second page", () -> view.dynamicRecycleView.getAdapter().getItemCount() == 11);
        // Advances the main looper by one second, so any delayed work from the second load runs
        // before the third pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pullUp(view.refreshLayout);
        // The layout's first child back at translation 0 marks the pull as finished with no
        // further load. The count staying at 11 confirms it.
        await("no page past the last", () -> view.refreshLayout.getChildAt(0).getTranslationY() == 0);
        assertEquals(11, view.dynamicRecycleView.getAdapter().getItemCount());
        // A set of entity ids of size 11 shows that no dynamic appears twice.
        Set<Long> shown = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            shown.add(((NewEventDetailViewModel) view.getViewModel()).adapter.getData().get(i).entity.getId());
        }
        assertEquals(11, shown.size());
    }

    /**
     * With five extra participants the event has seven members: creator, executor and the five
     * helpers. The total label counts all seven while the face list holds six.
     */
    @Test
    public void anEventCountsEveryMemberThoughItShowsSixFaces() {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis() + 86400000L);
        JSONArray participants = new JSONArray();
        for (int i = 0; i < 5; i++) {
            // Each helper's phone number differs only in its last digit, i from 0 to 4, so the
            // registrations do not collide with each other or with the setup's numbers.
            Phone helper = Phone.register(backend, "1390000002" + i, "帮工" + i);
            owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", helper.userId));
            participants.add(helper.userId);
        }
        owner.post("slyx/event/updateEventUser", new JSONObject().fluentPut("eventId", eventId).fluentPut("userIds", participants));
        signIn(owner);
        Activity page = openWith(NewEventDetailActivity.class, "eventId", eventId);
        await("the members", () -> ((RecyclerView) page.findViewById(R.id.myRecycleView)).getAdapter().getItemCount() == 6);
        assertEquals("等7人", ((TextView) page.findViewById(R.id.totalMember)).getText().toString());
    }

    /**
     * Tapping a voice message twice before it has loaded must still leave its playing animation
     * running once loading completes.
     */
    @Test
    public void aVoiceTappedAgainWhileItLoadsStartsOver() {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis());
        JSONArray contents = new JSONArray();
        // A dynamic whose only content is a voice (contentType 3) with a path and a duration of 3.
        contents.add(new JSONObject().fluentPut("content", "{\"url\":\"/dyn/pressure.amr\",\"duration\":3}").fluentPut("contentType", 3));
        worker.post("slyx/eventDynamic/createEventDynamic", new JSONObject().fluentPut("projectId", projectId).fluentPut("eventId", eventId)
                .fluentPut("title", "打压测试录音").fluentPut("createDynamicContentRequestValidList", contents));
        worker.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", eventId));
        // The shadow player reports 3000 ms of media after a 500 ms preparation delay, so playback
        // can only begin after that much looper time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://attachments.example/dyn/pressure.amr"), new ShadowMediaPlayer.MediaInfo(3000, 500));
        // the player keeps to a real one's states
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        signIn(owner);
        Activity page = openWith(NewEventDetailActivity.class, "eventId", eventId);
        View root = page.getWindow().getDecorView();
        await("the voice", () -> find(root, v -> v.getId() == R.id.aurora_tv_msgitem_message) != null);
        View voice = find(root, v -> v.getId() == R.id.aurora_tv_msgitem_message);
        voice.performClick();
        voice.performClick();
        // 500 ms covers the preparation delay of the last start, after which the voice animation
        // is expected to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(((AnimationDrawable) find(root, v -> v.getId() == R.id.aurora_iv_msgitem_voice_anim).getBackground()).isRunning());
    }

    /**
     * A dynamic with no text is refused, and so is one with under ten characters (the three here).
     * A second recording is refused too. Nothing is stored and the event stays open.
     */
    @Test
    public void aDynamicNeedsTenCharactersOfTextAndOneRecordingAtMost() throws Exception {
        long eventId = event(owner, "厨房水管开槽", worker, System.currentTimeMillis());
        signIn(worker);
        grantMediaPermissions();
        // without isForward, as the event record's 标记完成 opens it
        PublishDynamicDetaiActivity publish = openWith(PublishDynamicDetaiActivity.class, "projectId", projectId, "eventId", eventId);
        ActivityEventProjectDetaiBinding view = binding(publish);
        tap(publish.getWindow().getDecorView(), "发布");
        assertEquals("必须要输入文字动态", ShadowToast.getTextOfLatestToast());

        view.richEt.requestFocus();
        view.richEt.setText("太短了");
        view.richEt.setSelection(view.richEt.length());
        view.ibAudio.performClick();
        shadowOf(publish).receiveResult(startedForResult(publish, MediaStore.Audio.Media.RECORD_SOUND_ACTION), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file(publish, "pressure.amr", "a recorded voice"))));
        await("the recording in the editor", () -> "音频插入成功".equals(ShadowToast.getTextOfLatestToast()));
        // One recording is already in the editor, so asking for another is refused before any
        // recorder is started.
        view.ibAudio.performClick();
        assertEquals("只能插入一条音频", ShadowToast.getTextOfLatestToast());
        tap(publish.getWindow().getDecorView(), "发布");
        assertEquals("输入的文字内容至少需要10个字", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
        assertTrue(backend.store().dynamics.rows.isEmpty());
        assertTrue(!backend.store().events.get(eventId).getBooleanValue("done"));
    }

    /**
     * The executor cannot edit the title, participants or executor of an open event. A finished
     * event refuses new notes even for its creator, and a project member outside the event sees
     * only a read-only form with no dynamics.
     */
    @Test
    public void onlyTheCreatorAndManagersChangeAnOpenEventAndOutsidersSeeItsFormReadOnly() {
        Phone carpenter = carpenter();
        long open = event(owner, "厨房水管开槽", worker, System.currentTimeMillis() + 86400000L);
        long done = event(owner, "卫生间水管开槽", worker, System.currentTimeMillis());
        worker.post("slyx/event/updateEventStateSuccess", new JSONObject().fluentPut("id", done));

        signIn(worker);
        MineEventDetailActivity executorsRecord = openWith(MineEventDetailActivity.class, "id", open);
        ActivityEventDetailBinding executorsView = binding(executorsRecord);
        await("the executor's record", () -> "厨房水管开槽".equals(executorsView.content.getText().toString())
                && executorsView.editTitle.getVisibility() == View.GONE);
        assertTrue(!executorsView.addEventUserRRespone.isShown());
        executorsView.executorUserName.performClick();
        // Tapping the executor name as the executor starts nothing, even after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        signIn(owner);
        MineEventDetailActivity finished = openWith(MineEventDetailActivity.class, "id", done);
        ActivityEventDetailBinding finishedView = binding(finished);
        await("the finished record", () -> "卫生间水管开槽".equals(finishedView.content.getText().toString()));
        finishedView.addMark.performClick();
        assertEquals("事件已完成，不可修改", ShadowToast.getTextOfLatestToast());

        signIn(carpenter);
        NewEventDetailActivity outsiders = openWith(NewEventDetailActivity.class, "eventId", open);
        ActivityNewEventDetailBinding outsidersView = binding(outsiders);
        // The outsider's form URL ends with this event's id and isEnable=false, and the dynamics
        // list is hidden.
        await("the read-only form", () -> outsidersView.webView.isShown());
        assertEquals(View.GONE, outsidersView.dynamicRecycleView.getVisibility());
        assertTrue(outsidersView.webView.getUrl().endsWith("&projectEventId=" + open + "&isEnable=false"));
    }

    // ---- the project's events and dynamics, as the other phones make them

    /** A third member of the project, an ordinary one. */
    private Phone carpenter() {
        // Registers a third phone and adds it to the project as a member, so it can be chosen in
        // member lists or used to view as an ordinary member.
        Phone carpenter = Phone.register(backend, "13900000013", "木工老张");
        owner.post("slyx/project/member/CreateProjectMember", new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", carpenter.userId));
        return carpenter;
    }

    private long procedure(String name) {
        // Looks up a procedure of this project by name. The first match is taken, and an absent
        // name gives a null row.
        return backend.store().procedures.first(p -> p.getLongValue("projectId") == projectId && name.equals(p.getString("name"))).getLongValue("id");
    }

    /** An event on 水路改造 from start for two hours, made by a manager. */
    private long event(Phone by, String title, Phone executor, long start) {
        // Creates an event on the procedure named for the water-pipe work, with no participants
        // and an empty form. Example: start dayOne(9) sends start and end times at 09:00:00 and
        // 11:00:00, since 7200000 ms is two hours.
        return by.post("slyx/event/createEvent", new JSONObject().fluentPut("projectId", projectId).fluentPut("title", title)
                .fluentPut("templateProcedureId", procedure("水路改造")).fluentPut("startTime", time(start))
                .fluentPut("endTime", time(start + 7200000L)).fluentPut("executorUserId", executor.userId)
                .fluentPut("userIds", new JSONArray()).fluentPut("formContentJson", "{}")).getLongValue("id");
    }

    private long dynamic(Phone by, long eventId, String text) {
        JSONArray contents = new JSONArray();
        // Each content's "content" is itself a JSON string, here holding text with contentType 0.
        // This is the same shape that the publish test parses back.
        contents.add(new JSONObject().fluentPut("content", new JSONObject().fluentPut("text", text).toJSONString()).fluentPut("contentType", 0));
        return by.post("slyx/eventDynamic/createEventDynamic", new JSONObject().fluentPut("projectId", projectId).fluentPut("eventId", eventId)
                .fluentPut("title", text).fluentPut("createDynamicContentRequestValidList", contents)).getLongValue("id");
    }

    /** The first day of this month at hour o'clock. */
    private static long dayOne(int hour) {
        // Uses the default calendar and zone and keeps the current year and month. Example: a run
        // in March, with hour 14, gives 1 March 14:00:00.000. An hour of 24 or more rolls into the
        // next day, since Calendar is lenient by default.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String time(long millis) {
        // Full seconds in the default zone. Taking the first 16 characters gives the hour and
        // minute form that the clock's refusals use.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    // ---- driving the screens

    /** The form page answers handleSubmit() and then getResultToAndroid() with what was filled in. */
    private static void answerForm(WebView page, String filledIn) {
        // The order is fixed: handleSubmit() must be the last evaluated script, and its callback
        // is answered with "null". Only then is getResultToAndroid() expected, and answering it
        // with filledIn completes the submit.
        assertEquals("javascript:handleSubmit()", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals("javascript:getResultToAndroid()", shadowOf(page).getLastEvaluatedJavascript());
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(filledIn);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void grantMediaPermissions() {
        // Grants camera and storage permissions to the application shadow, so screens asking for
        // them see them as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A recording in the app's files, as the camera or recorder would leave it. */
    private static File file(Activity activity, String name, String content) throws Exception {
        // Writes the string's bytes in the platform charset into the activity's cache dir and
        // returns the file for a result intent.
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /** A picture in the app's files, as the camera or gallery would leave it. */
    private static File photo(Activity activity, String name) throws Exception {
        // A 40 by 30 bitmap filled with one colour and saved as PNG at quality 100, so there is a
        // real image for upload and byte comparison.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 180, 150));
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole response body. The stream is closed by the try block even when reading
        // fails.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static View described(View root, String description) {
        // Matches only shown views. A null content description becomes the string "null" through
        // String.valueOf, so it cannot equal a real description.
        View view = find(root, v -> v.isShown() && description.contentEquals(String.valueOf(v.getContentDescription())));
        assertNotNull("not shown: " + description, view);
        return view;
    }

    private static View dialog() {
        // The latest dialog must exist and still be showing. Its decor view is returned, so tap()
        // can search its text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Opens a screen as the app's ARouter jumps do: its extras (key, value, ...) in the "bundle" bundle. */
    private static <T extends Activity> T openWith(Class<T> type, Object... extras) {
        // Extras come in key and value pairs. Long, Boolean and String values get typed puts, and
        // anything else is cast to Parcelable. An int value such as 31 would therefore throw, so
        // ids are passed as longs. An odd count throws on the last index.
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Long) {
                bundle.putLong((String) extras[i], (Long) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean((String) extras[i], (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString((String) extras[i], (String) value);
            } else {
                bundle.putParcelable((String) extras[i], (Parcelable) value);
            }
        }
        // Builds the activity with the bundle under "bundle" and runs it through setup(). The idle
        // that follows lets its first posted work run.
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("bundle", bundle)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a wheel one row above or below its middle, rows times. */
    private static void turn(View wheel, int rows) {
        // Row height is taken as one twenty-fourth of the screen height. Each step is a press at
        // the wheel's middle released one row above or below it, in the direction of rows' sign,
        // repeated abs(rows) times, so 0 does nothing.
        DisplayMetrics screen = new DisplayMetrics();
        ((Activity) wheel.getContext()).getWindowManager().getDefaultDisplay().getMetrics(screen);
        float row = screen.heightPixels / 24f;
        float middle = wheel.getHeight() / 2f;
        for (int i = 0; i < Math.abs(rows); i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, middle, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, middle + Math.signum(rows) * row, 0));
        }
    }

    /** Drags the content of a refresh layout up, past its footer, and lets go. */
    private static void pullUp(View layout) {
        // Press at y 1000, then moves of 50 px up to y 0 (twenty moves), then release at 0. The
        // idle lets any load started by the pull run.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        for (int y = 950; y >= 0; y -= 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The (outermost) list row that shows text. */
    private static View row(View root, String text) {
        View row = null;
        // Walks up from the view with text, keeping the last ancestor whose parent is a
        // RecyclerView. With nested lists this is the outermost row. If the text is not found the
        // loop never runs and the assertion fails.
        for (View view = find(root, text); view != null && view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent() instanceof RecyclerView) {
                row = view;
            }
        }
        assertNotNull("no row shows " + text, row);
        return row;
    }

    private static View popup() {
        // The most recent popup window on the application. Its content view is what tap() and the
        // list lookups search.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window.getContentView();
    }

    /** Opens the activity that the app started last, as the platform would. */
    private static <T extends Activity> T open(Class<T> type) {
        // Takes the next started intent from the application's queue. It must name type's class,
        // and the activity is built with that same intent, so its extras arrive as the app set
        // them.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started; expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Hands what callee set as its result back to caller, which started it for a result. */
    private static void returnResult(Activity caller, Activity callee) {
        // The callee must already be finishing. Its result code and intent are delivered to the
        // caller against the request that started it, and then the looper is idled.
        assertTrue(callee.getClass().getSimpleName() + " did not finish", callee.isFinishing());
        Intent request = startedForResult(caller, callee.getClass().getName());
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent with which caller started a screen (by class name or action) for a result. */
    private static Intent startedForResult(Activity caller, String screen) {
        // Idles first, so starts posted to the looper are recorded. Entries that don't match are
        // taken off the queue and dropped while searching, so the first matching start wins.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult(); next != null;
                next = shadowOf(caller).getNextStartedActivityForResult()) {
            // Intents with a component match by class name, and those without match by action, as
            // with capture or record intents.
            if (screen.equals(next.intent.getComponent() != null ? next.intent.getComponent().getClassName() : next.intent.getAction())) {
                return next.intent;
            }
        }
        throw new AssertionError(caller.getClass().getSimpleName() + " did not start " + screen + " for a result");
    }

    /** The shown view whose text is text, or null. */
    private static TextView find(View root, String text) {
        // Only shown views are considered, as the name shownText and the callers' "not shown"
        // messages assume.
        return shownText(root, text);
    }

    /** A tap on the shown text: the nearest view around it that answers a click. */
    private static void tap(View root, String text) {
        // With a null text the root itself is the starting view. Otherwise the found text view is,
        // and the walk goes up until a view has a click listener, failing at the top of the tree.
        View view = text == null ? root : find(root, text);
        assertNotNull("not shown: " + text, view);
        while (!view.hasOnClickListeners()) {
            assertTrue("nothing answers a tap on " + text, view.getParent() instanceof View);
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapRow(RecyclerView list, int position) {
        // Lays out the list, clicks the row at position and idles, so whatever the click starts is
        // recorded.
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position, laid out as a screen would show it. */
    private static View row(RecyclerView list, int position) {
        // The list is measured at 1080 px wide and at most 4000 px high, then laid out, so view
        // holders exist for the positions that fit. A position beyond them has no holder and fails
        // the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        return row.itemView;
    }
}
