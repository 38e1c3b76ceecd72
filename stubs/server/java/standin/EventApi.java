// Part of the backend stand-in (see Backend): events on a project's procedures, their users and
// notes, dynamics with likes, comments and scores, and the schedules read from them.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class EventApi {
    static final int TODO = 0;
    static final int DONE = 1;
    static final int DELAYED = 2;

    private final Backend backend;

    EventApi(Backend backend) {
        this.backend = backend;
        String event = "slyx/event/";

        backend.post(event + "createEvent", call -> {
            String token = call.str("eventToken");
            if (token != null) {
                JSONObject earlier = store().events.first(e -> token.equals(e.getString("eventToken")));
                if (earlier != null) {
                    return new JSONObject().fluentPut("id", earlier.getLongValue("id"));
                }
            }
            JSONObject project = project(call.id("projectId"));
            manager(project, call.userId());
            long procedureId = call.id("templateProcedureId");
            JSONObject procedure = store().procedures.get(procedureId);
            if (procedure == null || procedure.getLongValue("projectId") != project.getLongValue("id")) {
                throw new Backend.Fail("工序不存在");
            }
            String title = call.str("title");
            if (title == null || title.trim().isEmpty()) {
                throw new Backend.Fail("事件标题不能为空");
            }
            long start = time(call.str("startTime"));
            long end = time(call.str("endTime"));
            if (end < start) {
                throw new Backend.Fail("结束时间不能早于开始时间");
            }
            long executor = call.id("executorUserId");
            member(project, executor);
            JSONObject row = store().events.insert(new JSONObject().fluentPut("projectId", project.getLongValue("id"))
                    .fluentPut("templateProcedureId", procedureId).fluentPut("title", title.trim())
                    .fluentPut("startTimeStamp", start).fluentPut("endTimeStamp", end)
                    .fluentPut("dateId", call.has("dateId") ? call.lng("dateId", 0) : dateId(start))
                    .fluentPut("formId", call.lng("formId", procedure.getLongValue("formId")))
                    .fluentPut("formContentJson", call.str("formContentJson"))
                    .fluentPut("executorUserId", executor).fluentPut("createBy", call.userId()).fluentPut("updateBy", call.userId())
                    .fluentPut("createTimeStamp", System.currentTimeMillis()).fluentPut("done", false).fluentPut("eventToken", token));
            setUsers(row, executor, call.ids("userIds"));
            return new JSONObject().fluentPut("id", row.getLongValue("id"));
        });
        backend.get(event + "describeEventDetail", call -> eventView(visibleEvent(call.id("id"), call.userId())));
        backend.post(event + "updateEvent", call -> {
            JSONObject row = editableEvent(call.id("id"), call.userId());
            if (call.params.containsKey("title")) {
                String title = call.str("title");
                if (title == null || title.trim().isEmpty()) {
                    throw new Backend.Fail("事件标题不能为空");
                }
                row.put("title", title.trim());
            }
            if (call.has("startTime") || call.has("endTime")) {
                long start = call.has("startTime") ? time(call.str("startTime")) : row.getLongValue("startTimeStamp");
                long end = call.has("endTime") ? time(call.str("endTime")) : row.getLongValue("endTimeStamp");
                if (end < start) {
                    throw new Backend.Fail("结束时间不能早于开始时间");
                }
                row.put("startTimeStamp", start);
                row.put("endTimeStamp", end);
                row.put("dateId", dateId(start));
            }
            if (call.has("executorUserId")) {
                long executor = call.id("executorUserId");
                member(store().projects.get(row.getLongValue("projectId")), executor);
                List<Long> others = usersOf(row).stream().map(u -> u.getLongValue("userId")).collect(Collectors.toList());
                setUsers(row, executor, others);
            }
            row.put("updateBy", call.userId());
            return new JSONObject().fluentPut("id", row.getLongValue("id"));
        });
        backend.post(event + "updateEventFormContent", call -> {
            JSONObject row = editableEvent(call.id("eventId"), call.userId());
            row.put("formContentJson", call.str("contentJson"));
            return new JSONObject().fluentPut("id", row.getLongValue("id"));
        });
        backend.post(event + "updateEventUser", call -> {
            JSONObject row = editableEvent(call.id("eventId"), call.userId());
            JSONObject project = store().projects.get(row.getLongValue("projectId"));
            List<Long> ids = call.ids("userIds");
            for (long id : ids) {
                member(project, id);
            }
            long executor = call.lng("executorUserId", row.getLongValue("executorUserId"));
            member(project, executor);
            setUsers(row, executor, ids);
            if (call.has("dateId")) {
                row.put("dateId", call.id("dateId"));
            }
            return new JSONObject().fluentPut("id", row.getLongValue("id"));
        });
        backend.post(event + "updateEventStateSuccess", call -> {
            JSONObject row = visibleEvent(call.id("id"), call.userId());
            if (row.getLongValue("executorUserId") != call.userId() && !isManager(row.getLongValue("projectId"), call.userId())) {
                throw new Backend.Fail(403, "只有执行人可以完成事件");
            }
            row.put("done", true);
            return new JSONObject().fluentPut("id", row.getLongValue("id"));
        });
        backend.post(event + "deleteEvent", call -> {
            JSONObject row = visibleEvent(call.id("id"), call.userId());
            if (row.getLongValue("createBy") != call.userId() && !isManager(row.getLongValue("projectId"), call.userId())) {
                throw new Backend.Fail(403, "没有权限删除该事件");
            }
            deleteEvents(store(), List.of(row.getLongValue("id")));
            return new JSONObject().fluentPut("id", row.getLongValue("id"));
        });
        backend.post(event + "createEventNote", call -> {
            JSONObject row = visibleEvent(call.id("eventId"), call.userId());
            String note = call.str("note");
            if (note == null || note.trim().isEmpty()) {
                throw new Backend.Fail("记录内容不能为空");
            }
            JSONObject created = store().notes.insert(new JSONObject().fluentPut("eventId", row.getLongValue("id"))
                    .fluentPut("note", note).fluentPut("noteType", call.integer("noteType", 0))
                    .fluentPut("createBy", call.userId()).fluentPut("createTimeStamp", System.currentTimeMillis()));
            return new JSONObject().fluentPut("id", created.getLongValue("id"));
        });
        backend.get(event + "describeEventExecutorCreateUser", call -> {
            JSONObject row = visibleEvent(call.id("eventId"), call.userId());
            return ProjectApi.list(usersOf(row).stream().map(u -> eventUserView(row, u)).collect(Collectors.toList()));
        });
        backend.get(event + "describeEventIdByChatGroupId", call -> {
            JSONObject group = store().chatGroups.get(call.id("chatGroupId"));
            if (group == null) {
                throw new Backend.Fail("群聊不存在");
            }
            return new JSONObject().fluentPut("eventId", group.getLongValue("projectEventId"))
                    .fluentPut("projectId", group.getLongValue("projectId"));
        });
        backend.get(event + "describeEventDynamicTemplateListByProjectId", call -> {
            JSONObject project = project(call.id("projectId"));
            member(project, call.userId());
            List<JSONObject> stages = new ArrayList<>();
            for (JSONObject stage : ProjectApi.children(store(), project.getLongValue("id"), 0)) {
                JSONObject node = ProjectApi.node(store(), stage);
                JSONArray children = new JSONArray();
                for (JSONObject procedure : ProjectApi.children(store(), project.getLongValue("id"), stage.getLongValue("id"))) {
                    children.add(procedureSummary(ProjectApi.node(store(), procedure), procedure.getLongValue("id")));
                }
                node.put("children", children);
                stages.add(node);
            }
            return ProjectApi.list(stages);
        });
        backend.get(event + "describeEventAndDynamicPageByProjectId", call -> {
            JSONObject project = project(call.id("projectId"));
            member(project, call.userId());
            long procedureId = call.lng("templateProcedureId", 0);
            List<JSONObject> rows = store().events.where(e -> e.getLongValue("projectId") == project.getLongValue("id")
                    && (procedureId == 0 || e.getLongValue("templateProcedureId") == procedureId)
                    && (!call.has("state") || state(e) == call.integer("state", 0)));
            Comparator<JSONObject> order = Comparator.comparingLong(e -> e.getLongValue("startTimeStamp"));
            rows.sort(call.has("page.ascs") ? order : order.reversed());
            return ProjectApi.pageRecords(brief(rows, true), call);
        });
        backend.get(event + "describeEventPageByProjectId", call -> {
            JSONObject project = project(call.id("projectId"));
            member(project, call.userId());
            List<JSONObject> rows = store().events.where(e -> e.getLongValue("projectId") == project.getLongValue("id")
                    && involved(e, call.userId()));
            rows.sort(Comparator.comparingLong((JSONObject e) -> e.getLongValue("startTimeStamp")).reversed());
            return ProjectApi.pageRecords(brief(rows, true), call);
        });

        String schedule = "slyx/schedule/";
        backend.get(schedule + "describeScheduleEventPage", call -> {
            long from = call.lng("startTimeStamp", Long.MIN_VALUE);
            long to = call.lng("endTimeStamp", Long.MAX_VALUE);
            long day = call.lng("dateId", 0);
            List<JSONObject> rows = store().events.where(e -> involved(e, call.userId())
                    && (day != 0 ? e.getLongValue("dateId") == day
                    : e.getLongValue("endTimeStamp") >= from && e.getLongValue("startTimeStamp") <= to));
            rows.sort(Comparator.comparingLong(e -> e.getLongValue("startTimeStamp")));
            List<JSONObject> views = brief(rows, false);
            return day != 0 ? ProjectApi.list(views) : ProjectApi.pageRecords(views, call);
        });
        backend.get(schedule + "describeScheduleMarkByUserId", call -> {
            long userId = call.lng("userId", call.userId());
            Set<Long> days = new LinkedHashSet<>();
            store().events.where(e -> involved(e, userId)).stream()
                    .sorted(Comparator.comparingLong(e -> e.getLongValue("dateId")))
                    .forEach(e -> days.add(e.getLongValue("dateId")));
            return ProjectApi.list(days.stream().map(d -> new JSONObject().fluentPut("dateId", d)).collect(Collectors.toList()));
        });
        backend.get(schedule + "describeExecutorSchedule", call -> {
            long executor = call.id("executorUserId");
            long from;
            long to;
            Calendar calendar = Calendar.getInstance();
            if (call.has("dateId")) {
                try {
                    calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(call.str("dateId")));
                } catch (ParseException e) {
                    throw new Backend.Fail("dateId格式不正确");
                }
                from = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                calendar.setTimeInMillis(call.id("scheduleTimeStamp"));
                from = calendar.getTimeInMillis();
                calendar.add(Calendar.MONTH, 1);
            }
            to = calendar.getTimeInMillis();
            List<JSONObject> busy = store().events.where(e -> e.getLongValue("executorUserId") == executor
                    && e.getLongValue("endTimeStamp") >= from && e.getLongValue("startTimeStamp") < to);
            busy.sort(Comparator.comparingLong(e -> e.getLongValue("startTimeStamp")));
            return ProjectApi.list(busy.stream().map(e -> new JSONObject(true)
                    .fluentPut("startTimeStamp", e.getLongValue("startTimeStamp"))
                    .fluentPut("endTimeStamp", e.getLongValue("endTimeStamp"))).collect(Collectors.toList()));
        });
        backend.get(schedule + "describeEventDynamicPageByUserId", call -> {
            long userId = call.lng("userId", call.userId());
            List<JSONObject> rows = store().dynamics.where(d -> store().member(d.getLongValue("projectId"), userId) != null);
            rows.sort(Comparator.comparingLong((JSONObject d) -> d.getLongValue("createTimeStamp")).reversed());
            return ProjectApi.pageRecords(rows.stream().map(this::dynamicView).collect(Collectors.toList()), call);
        });

        String dynamic = "slyx/eventDynamic/";
        backend.post(dynamic + "createEventDynamic", call -> {
            String token = call.str("dynamicToken");
            if (token != null) {
                JSONObject earlier = store().dynamics.first(d -> token.equals(d.getString("dynamicToken")));
                if (earlier != null) {
                    return new JSONObject().fluentPut("id", earlier.getLongValue("id"));
                }
            }
            JSONObject row = visibleEvent(call.id("eventId"), call.userId());
            if (!involved(row, call.userId())) {
                throw new Backend.Fail(403, "只有事件成员可以发布动态");
            }
            JSONArray contents = new JSONArray();
            Object sent = call.params.get("createDynamicContentRequestValidList");
            if (sent instanceof JSONArray) {
                for (Object item : (JSONArray) sent) {
                    JSONObject content = (JSONObject) item;
                    contents.add(new JSONObject(true).fluentPut("content", content.getString("content"))
                            .fluentPut("contentType", content.getIntValue("contentType")));
                }
            }
            if (contents.isEmpty()) {
                throw new Backend.Fail("动态内容不能为空");
            }
            JSONObject created = store().dynamics.insert(new JSONObject().fluentPut("projectId", row.getLongValue("projectId"))
                    .fluentPut("eventId", row.getLongValue("id")).fluentPut("title", call.has("title") ? call.str("title") : row.getString("title"))
                    .fluentPut("createBy", call.userId()).fluentPut("createTimeStamp", System.currentTimeMillis())
                    .fluentPut("contents", contents).fluentPut("dynamicToken", token));
            // the event's group hears of it: an event notice {eventId, dynamicId}
            JSONObject group = ProjectApi.chatGroup(store(), row.getLongValue("projectId"), row.getLongValue("id"));
            ChatApi.groupNotice(backend, group, call.user, new JSONObject(true).fluentPut("eventId", row.getLongValue("id"))
                    .fluentPut("dynamicId", created.getLongValue("id")));
            return new JSONObject().fluentPut("id", created.getLongValue("id"));
        });
        backend.get(dynamic + "describeEventDynamicPageByEventId", call -> {
            JSONObject row = visibleEvent(call.id("eventId"), call.userId());
            List<JSONObject> rows = store().dynamics.where(d -> d.getLongValue("eventId") == row.getLongValue("id"));
            rows.sort(Comparator.comparingLong((JSONObject d) -> d.getLongValue("createTimeStamp")).reversed());
            return ProjectApi.pageRecords(rows.stream().map(this::dynamicView).collect(Collectors.toList()), call);
        });
        backend.get(dynamic + "describeEventDynamicPageByProjectId", call -> {
            JSONObject project = project(call.id("projectId"));
            member(project, call.userId());
            List<JSONObject> rows = store().dynamics.where(d -> d.getLongValue("projectId") == project.getLongValue("id"));
            rows.sort(Comparator.comparingLong((JSONObject d) -> d.getLongValue("createTimeStamp")).reversed());
            return ProjectApi.pageRecords(rows.stream().map(this::dynamicView).collect(Collectors.toList()), call);
        });
        backend.get(dynamic + "describeEventDynamicPhotoPageByProjectId", call -> {
            JSONObject project = project(call.id("projectId"));
            member(project, call.userId());
            List<JSONObject> photos = new ArrayList<>();
            store().dynamics.where(d -> d.getLongValue("projectId") == project.getLongValue("id")).stream()
                    .sorted(Comparator.comparingLong((JSONObject d) -> d.getLongValue("createTimeStamp")).reversed())
                    .forEach(d -> {
                        for (Object item : d.getJSONArray("contents")) {
                            JSONObject content = (JSONObject) item;
                            if (content.getIntValue("contentType") == 1) {
                                photos.add(new JSONObject(true).fluentPut("dynamicId", d.getLongValue("id"))
                                        .fluentPut("createTimeStamp", d.getLongValue("createTimeStamp"))
                                        .fluentPut("content", content.getString("content")));
                            }
                        }
                    });
            return ProjectApi.pageRecords(photos, call);
        });
        backend.get(dynamic + "describeEventDynamicDetail", call -> dynamicView(visibleDynamic(call.id("id"), call.userId())));
        backend.post(dynamic + "deleteEventDynamic", call -> {
            JSONObject row = visibleDynamic(call.id("id"), call.userId());
            if (row.getLongValue("createBy") != call.userId() && !isManager(row.getLongValue("projectId"), call.userId())) {
                throw new Backend.Fail(403, "没有权限删除该动态");
            }
            deleteDynamics(store(), List.of(row.getLongValue("id")));
            return new JSONObject().fluentPut("id", row.getLongValue("id"));
        });
        backend.get(dynamic + "describeDynamicScoreItemList", call -> ProjectApi.list(store().scoreItems.rows.stream()
                .map(i -> new JSONObject(true).fluentPut("id", i.getLongValue("id")).fluentPut("itemName", i.getString("itemName")))
                .collect(Collectors.toList())));
        backend.get(dynamic + "describeDynamicScoreListByUserId", call -> {
            long dynamicId = visibleDynamic(call.id("dynamicId"), call.userId()).getLongValue("id");
            long userId = call.lng("userId", call.userId());
            return ProjectApi.list(store().scores.where(s -> s.getLongValue("dynamicId") == dynamicId && s.getLongValue("createBy") == userId)
                    .stream().map(s -> new JSONObject(true).fluentPut("scoreItemId", s.getLongValue("scoreItemId"))
                            .fluentPut("score", s.getFloatValue("score"))).collect(Collectors.toList()));
        });
        backend.post(dynamic + "batchCreateDynamicScore", call -> {
            JSONArray list = call.params.getJSONArray("createDynamicScoreList");
            if (list == null || list.isEmpty()) {
                throw new Backend.Fail("评分不能为空");
            }
            for (Object item : list) {
                JSONObject score = (JSONObject) item;
                JSONObject row = visibleDynamic(score.getLongValue("dynamicId"), call.userId());
                if (row.getLongValue("createBy") == call.userId()) {
                    throw new Backend.Fail(403, "不能给自己的动态评分");
                }
                if (store().scoreItems.get(score.getLongValue("scoreItemId")) == null) {
                    throw new Backend.Fail("评分项不存在");
                }
                float value = score.getFloatValue("score");
                if (value < 0 || value > 5) {
                    throw new Backend.Fail("评分须在0到5之间");
                }
                store().scores.remove(s -> s.getLongValue("dynamicId") == row.getLongValue("id")
                        && s.getLongValue("scoreItemId") == score.getLongValue("scoreItemId") && s.getLongValue("createBy") == call.userId());
                store().scores.insert(new JSONObject().fluentPut("dynamicId", row.getLongValue("id"))
                        .fluentPut("scoreItemId", score.getLongValue("scoreItemId")).fluentPut("score", value)
                        .fluentPut("createBy", call.userId()));
            }
            return new JSONObject().fluentPut("data", list.size());
        });

        String like = "slyx/dynamic/";
        backend.post(like + "createDynamicLike", call -> {
            JSONObject row = visibleDynamic(call.id("dynamicId"), call.userId());
            JSONObject earlier = store().likes.first(l -> l.getLongValue("dynamicId") == row.getLongValue("id")
                    && l.getLongValue("userId") == call.userId());
            JSONObject created = earlier != null ? earlier : store().likes.insert(new JSONObject()
                    .fluentPut("dynamicId", row.getLongValue("id")).fluentPut("userId", call.userId()));
            return new JSONObject().fluentPut("data", created.getLongValue("id"));
        });
        backend.post(like + "deleteDynamicLike", call -> {
            JSONObject row = store().likes.get(call.id("id"));
            if (row == null || row.getLongValue("userId") != call.userId()) {
                throw new Backend.Fail("点赞不存在");
            }
            store().likes.remove(l -> l.getLongValue("id") == row.getLongValue("id"));
            return new JSONObject().fluentPut("id", row.getLongValue("id"));
        });
        backend.post(like + "createDynamicComment", call -> {
            JSONObject row = visibleDynamic(call.id("dynamicId"), call.userId());
            String comment = call.str("comment");
            if (comment == null || comment.trim().isEmpty()) {
                throw new Backend.Fail("评论内容不能为空");
            }
            JSONObject created = store().comments.insert(new JSONObject().fluentPut("dynamicId", row.getLongValue("id"))
                    .fluentPut("userId", call.userId()).fluentPut("comment", comment)
                    .fluentPut("repliedUserId", call.lng("repliedUserId", 0)).fluentPut("createTimeStamp", System.currentTimeMillis()));
            return new JSONObject().fluentPut("data", created.getLongValue("id"));
        });
    }

    private Store store() {
        return backend.store;
    }

    private JSONObject project(long id) {
        JSONObject project = store().projects.get(id);
        if (project == null) {
            throw new Backend.Fail("项目不存在");
        }
        return project;
    }

    private JSONObject member(JSONObject project, long userId) {
        return ProjectApi.memberOf(store(), project, userId);
    }

    private boolean isManager(long projectId, long userId) {
        JSONObject member = store().member(projectId, userId);
        return member != null && (ProjectApi.OWNER.equals(member.getString("type"))
                || ProjectApi.ADMINISTRATORS.equals(member.getString("type")));
    }

    private void manager(JSONObject project, long userId) {
        member(project, userId);
        if (!isManager(project.getLongValue("id"), userId)) {
            throw new Backend.Fail(403, "只有业主和管理员可以创建事件");
        }
    }

    private JSONObject visibleEvent(long id, long userId) {
        JSONObject row = store().events.get(id);
        if (row == null) {
            throw new Backend.Fail("事件不存在");
        }
        member(store().projects.get(row.getLongValue("projectId")), userId);
        return row;
    }

    /** Its creator, its executor, and the project's owner and administrators change an event. */
    private JSONObject editableEvent(long id, long userId) {
        JSONObject row = visibleEvent(id, userId);
        if (row.getLongValue("createBy") != userId && row.getLongValue("executorUserId") != userId
                && !isManager(row.getLongValue("projectId"), userId)) {
            throw new Backend.Fail(403, "没有权限修改该事件");
        }
        return row;
    }

    private JSONObject visibleDynamic(long id, long userId) {
        JSONObject row = store().dynamics.get(id);
        if (row == null) {
            throw new Backend.Fail("动态不存在");
        }
        member(store().projects.get(row.getLongValue("projectId")), userId);
        return row;
    }

    /** The executor, the participants and the creator of an event, one row each. */
    private void setUsers(JSONObject event, long executor, List<Long> participants) {
        long eventId = event.getLongValue("id");
        store().eventUsers.remove(u -> u.getLongValue("eventId") == eventId);
        Set<Long> ids = new LinkedHashSet<>();
        ids.add(executor);
        ids.addAll(participants);
        ids.add(event.getLongValue("createBy"));
        for (long id : ids) {
            store().eventUsers.insert(new JSONObject().fluentPut("eventId", eventId).fluentPut("userId", id)
                    .fluentPut("executorFlag", id == executor).fluentPut("createFlag", id == event.getLongValue("createBy")));
        }
        event.put("executorUserId", executor);
    }

    List<JSONObject> usersOf(JSONObject event) {
        return store().eventUsers.where(u -> u.getLongValue("eventId") == event.getLongValue("id"));
    }

    private boolean involved(JSONObject event, long userId) {
        return store().eventUsers.first(u -> u.getLongValue("eventId") == event.getLongValue("id")
                && u.getLongValue("userId") == userId) != null;
    }

    /** Done once finished; delayed while unfinished past its end; else to do. */
    static int state(JSONObject event) {
        if (event.getBooleanValue("done")) {
            return DONE;
        }
        return event.getLongValue("endTimeStamp") < System.currentTimeMillis() ? DELAYED : TODO;
    }

    private JSONObject procedureSummary(JSONObject node, long procedureId) {
        List<JSONObject> rows = store().events.where(e -> e.getLongValue("templateProcedureId") == procedureId);
        node.put("eventCount", rows.size());
        node.put("eventSuccessFlag", !rows.isEmpty() && rows.stream().allMatch(e -> state(e) == DONE));
        node.put("eventDelayFlag", rows.stream().anyMatch(e -> state(e) == DELAYED));
        node.put("startTimeStamp", rows.stream().mapToLong(e -> e.getLongValue("startTimeStamp")).min().orElse(0));
        node.put("endTimeStamp", rows.stream().mapToLong(e -> e.getLongValue("endTimeStamp")).max().orElse(0));
        node.put("state", node.getBooleanValue("eventSuccessFlag") ? DONE : node.getBooleanValue("eventDelayFlag") ? DELAYED : TODO);
        return node;
    }

    private JSONObject userOf(long id) {
        return store().users.get(id);
    }

    private JSONObject eventUserView(JSONObject event, JSONObject eventUser) {
        JSONObject user = userOf(eventUser.getLongValue("userId"));
        return new JSONObject(true).fluentPut("id", eventUser.getLongValue("id")).fluentPut("eventId", event.getLongValue("id"))
                .fluentPut("userId", user.getLongValue("id")).fluentPut("userName", user.getString("username"))
                .fluentPut("userNickName", user.getString("nickname"))
                .fluentPut("userTag", ProjectApi.tagNames(store(), event.getLongValue("projectId"), user.getLongValue("id")))
                .fluentPut("userAvatar", AccountApi.avatar(user))
                .fluentPut("executorFlag", eventUser.getBooleanValue("executorFlag"))
                .fluentPut("createFlag", eventUser.getBooleanValue("createFlag"));
    }

    private JSONArray procedurePath(JSONObject event) {
        JSONArray path = new JSONArray();
        JSONObject procedure = store().procedures.get(event.getLongValue("templateProcedureId"));
        while (procedure != null) {
            path.add(0, new JSONObject(true).fluentPut("id", procedure.getLongValue("id")).fluentPut("name", procedure.getString("name")));
            procedure = store().procedures.get(procedure.getLongValue("parentId"));
        }
        return path;
    }

    /** An event as describeEventDetail shows it (the app's MineEventEntity). */
    private JSONObject eventView(JSONObject event) {
        JSONObject project = store().projects.get(event.getLongValue("projectId"));
        JSONObject creator = userOf(event.getLongValue("createBy"));
        JSONObject executor = userOf(event.getLongValue("executorUserId"));
        JSONObject view = new JSONObject(true);
        for (String key : new String[]{"id", "projectId", "title", "templateProcedureId", "startTimeStamp", "endTimeStamp",
                "dateId", "formId", "formContentJson", "createBy", "updateBy", "createTimeStamp", "executorUserId"}) {
            view.put(key, event.get(key));
        }
        view.put("state", state(event));
        view.put("startTime", ProjectApi.format(new Date(event.getLongValue("startTimeStamp"))));
        view.put("endTime", ProjectApi.format(new Date(event.getLongValue("endTimeStamp"))));
        view.put("createTime", ProjectApi.format(new Date(event.getLongValue("createTimeStamp"))));
        view.put("allDayFlag", false);
        view.put("projectName", project.getString("name"));
        view.put("projectAddress", address(project));
        view.put("createByName", creator.getString("username"));
        view.put("createByNickName", creator.getString("nickname"));
        view.put("executorUserName", executor.getString("username"));
        view.put("executorUserNickName", executor.getString("nickname"));
        view.put("executorUserTag", ProjectApi.tagNames(store(), project.getLongValue("id"), executor.getLongValue("id")));
        view.put("eventUserRResponseList", usersOf(event).stream().map(u -> eventUserView(event, u)).collect(Collectors.toList()));
        List<JSONObject> notes = new ArrayList<>();
        for (JSONObject note : store().notes.where(n -> n.getLongValue("eventId") == event.getLongValue("id"))) {
            JSONObject author = userOf(note.getLongValue("createBy"));
            notes.add(new JSONObject(true).fluentPut("id", note.getLongValue("id")).fluentPut("note", note.getString("note"))
                    .fluentPut("noteType", note.getIntValue("noteType")).fluentPut("createBy", author.getLongValue("id"))
                    .fluentPut("createByName", author.getString("username")).fluentPut("createByNickName", author.getString("nickname"))
                    .fluentPut("createAvatar", AccountApi.avatar(author)).fluentPut("createTimeStamp", note.getLongValue("createTimeStamp")));
        }
        view.put("eventNoteResponseList", notes);
        view.put("templateProcedureList", procedurePath(event));
        return view;
    }

    /** Events as the schedule and the project's event lists show them; with their dynamics when asked. */
    private List<JSONObject> brief(List<JSONObject> events, boolean withDynamics) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject event : events) {
            JSONObject project = store().projects.get(event.getLongValue("projectId"));
            JSONObject view = new JSONObject(true).fluentPut("id", event.getLongValue("id"))
                    .fluentPut("projectId", event.getLongValue("projectId")).fluentPut("title", event.getString("title"))
                    .fluentPut("state", state(event)).fluentPut("startTimeStamp", event.getLongValue("startTimeStamp"))
                    .fluentPut("endTimeStamp", event.getLongValue("endTimeStamp")).fluentPut("createBy", event.getLongValue("createBy"))
                    .fluentPut("projectName", project.getString("name")).fluentPut("projectRegion", project.getString("region"))
                    .fluentPut("projectAddress", address(project))
                    .fluentPut("eventUserRResponseList", usersOf(event).stream().map(u -> eventUserView(event, u)).collect(Collectors.toList()))
                    .fluentPut("templateProcedureList", procedurePath(event));
            if (withDynamics) {
                view.put("eventDynamicDetailResponseList", store().dynamics.where(d -> d.getLongValue("eventId") == event.getLongValue("id"))
                        .stream().sorted(Comparator.comparingLong((JSONObject d) -> d.getLongValue("createTimeStamp")).reversed())
                        .map(this::dynamicView).collect(Collectors.toList()));
            }
            views.add(view);
        }
        return views;
    }

    /** A dynamic as the app's EventDynamicEntity. */
    JSONObject dynamicView(JSONObject dynamic) {
        JSONObject author = userOf(dynamic.getLongValue("createBy"));
        JSONObject project = store().projects.get(dynamic.getLongValue("projectId"));
        long id = dynamic.getLongValue("id");
        List<JSONObject> likes = store().likes.where(l -> l.getLongValue("dynamicId") == id).stream().map(l ->
                new JSONObject(true).fluentPut("id", l.getLongValue("id")).fluentPut("userId", l.getLongValue("userId"))
                        .fluentPut("userAvatar", AccountApi.avatar(userOf(l.getLongValue("userId"))))).collect(Collectors.toList());
        List<JSONObject> comments = store().comments.where(c -> c.getLongValue("dynamicId") == id).stream().map(c -> {
            JSONObject user = userOf(c.getLongValue("userId"));
            return new JSONObject(true).fluentPut("id", c.getLongValue("id")).fluentPut("userId", user.getLongValue("id"))
                    .fluentPut("userAvatar", AccountApi.avatar(user)).fluentPut("userName", user.getString("username"))
                    .fluentPut("userNickName", user.getString("nickname")).fluentPut("comment", c.getString("comment"))
                    .fluentPut("repliedUserId", c.getLongValue("repliedUserId")).fluentPut("createTimeStamp", c.getLongValue("createTimeStamp"));
        }).collect(Collectors.toList());
        List<JSONObject> scores = store().scores.where(s -> s.getLongValue("dynamicId") == id);
        Float total = scores.isEmpty() ? null : (float) scores.stream().mapToDouble(s -> s.getFloatValue("score")).average().orElse(0);
        return new JSONObject(true).fluentPut("id", id).fluentPut("projectId", dynamic.getLongValue("projectId"))
                .fluentPut("projectName", project == null ? "" : project.getString("name"))
                .fluentPut("eventId", dynamic.getLongValue("eventId")).fluentPut("title", dynamic.getString("title"))
                .fluentPut("createBy", author.getLongValue("id")).fluentPut("createByName", author.getString("username"))
                .fluentPut("createByNickName", author.getString("nickname")).fluentPut("createByAvatar", AccountApi.avatar(author))
                .fluentPut("createByTag", ProjectApi.tagNames(store(), dynamic.getLongValue("projectId"), author.getLongValue("id")))
                .fluentPut("createTimeStamp", dynamic.getLongValue("createTimeStamp")).fluentPut("totalScore", total)
                .fluentPut("dynamicContentResponseList", dynamic.getJSONArray("contents"))
                .fluentPut("dynamicLikeRResponseList", likes).fluentPut("dynamicCommentResponseList", comments);
    }

    private static String address(JSONObject project) {
        return project.getString("province") + project.getString("city") + project.getString("region") + project.getString("detailAddress");
    }

    static long time(String text) {
        if (text == null) {
            throw new Backend.Fail("时间不能为空");
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException notNumber) {
                throw new Backend.Fail("时间格式不正确");
            }
        }
    }

    static long dateId(long time) {
        return Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date(time)));
    }

    static void deleteDynamics(Store store, List<Long> ids) {
        store.likes.remove(l -> ids.contains(l.getLongValue("dynamicId")));
        store.comments.remove(c -> ids.contains(c.getLongValue("dynamicId")));
        store.scores.remove(s -> ids.contains(s.getLongValue("dynamicId")));
        store.dynamics.remove(d -> ids.contains(d.getLongValue("id")));
    }

    static void deleteEvents(Store store, List<Long> ids) {
        deleteDynamics(store, store.dynamics.where(d -> ids.contains(d.getLongValue("eventId"))).stream()
                .map(d -> d.getLongValue("id")).collect(Collectors.toList()));
        store.notes.remove(n -> ids.contains(n.getLongValue("eventId")));
        store.eventUsers.remove(u -> ids.contains(u.getLongValue("eventId")));
        store.chatGroups.remove(g -> ids.contains(g.getLongValue("projectEventId")));
        store.events.remove(e -> ids.contains(e.getLongValue("id")));
    }

    static void deleteProjectEvents(Store store, long projectId) {
        deleteEvents(store, store.events.where(e -> e.getLongValue("projectId") == projectId).stream()
                .map(e -> e.getLongValue("id")).collect(Collectors.toList()));
    }
}
