// Part of the backend stand-in (see Backend): process templates, projects created from them,
// project members with their roles and tags, and the chat groups of projects and events.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

final class ProjectApi {
    static final String OWNER = "owner";
    static final String ADMINISTRATORS = "administrators";
    static final String ORDINARY = "ordinary";
    static final String WAITER = "waiter";
    static final String WORKER = "worker";

    private final Backend backend;

    ProjectApi(Backend backend) {
        this.backend = backend;
        String template = "slyx/project/processTemplate/";

        backend.get(template + "DescribeProjectProcessTemplateGlobalList", call -> list(store().templates.rows.stream()
                .map(t -> new JSONObject(true).fluentPut("id", t.getLongValue("id")).fluentPut("name", t.getString("name")))
                .collect(Collectors.toList())));
        backend.get(template + "DescribeProjectProcessTemplateProcedureGlobalListByTemplateGlobalIdAndProcedureGlobalParentId", call -> {
            long templateId = call.id("templateGlobalId");
            long parentId = call.lng("templateProcedureGlobalParentId", 0);
            List<JSONObject> rows = store().templateProcedures.where(p -> p.getLongValue("templateId") == templateId
                    && p.getLongValue("parentId") == parentId);
            List<JSONObject> nodes = new ArrayList<>();
            for (JSONObject p : rows) {
                nodes.add(new JSONObject(true).fluentPut("id", p.getLongValue("id")).fluentPut("name", p.getString("name"))
                        .fluentPut("parentId", parentId).fluentPut("code", p.getString("code")).fluentPut("level", p.getIntValue("level"))
                        .fluentPut("templateId", templateId)
                        .fluentPut("hasChildren", store().templateProcedures.first(c -> c.getLongValue("parentId") == p.getLongValue("id")) != null)
                        .fluentPut("templateProcedureFormGlobalId", p.getLongValue("formId")));
            }
            return list(nodes);
        });
        backend.get(template + "DescribeProjectProcessTemplateProcedureListByProjectIdAndProcedureParentId", call -> {
            JSONObject project = project(call.id("projectId"));
            memberOf(project, call.userId());
            long parentId = call.lng("templateProcedureParentId", 0);
            List<JSONObject> nodes = new ArrayList<>();
            for (JSONObject p : children(store(), project.getLongValue("id"), parentId)) {
                nodes.add(node(store(), p));
            }
            return list(nodes);
        });

        backend.get("slyx/project/DescribeSimulatedRenovationProjectPageListByCurrentUser", call ->
                pageList(store().simulatedProjects.where(s -> s.getLongValue("userId") == call.userId()), call));
        backend.post("slyx/project/CreateProjectByProjectProcessTemplateGlobalIdAndSimulatedRenovationProjectId", call -> {
            String token = call.str("distinctToken");
            if (token != null) {
                JSONObject earlier = store().projects.first(p -> token.equals(p.getString("distinctToken")));
                if (earlier != null) {
                    return new JSONObject().fluentPut("id", earlier.getLongValue("id"));
                }
            }
            if (store().users.get(call.userId()).getIntValue("projectAuthority") != 1) {
                throw new Backend.Fail(403, "没有创建项目的权限");
            }
            JSONObject templateRow = store().templates.get(call.id("templateGlobalId"));
            if (templateRow == null) {
                throw new Backend.Fail("流程模板不存在");
            }
            JSONObject simulated = store().simulatedProjects.get(call.id("simulatedRenovationProjectId"));
            if (simulated == null || simulated.getLongValue("userId") != call.userId()) {
                throw new Backend.Fail("模拟装修项目不存在");
            }
            JSONObject project = (JSONObject) simulated.clone();
            project.remove("id");
            project.remove("userId");
            Calendar calendar = Calendar.getInstance();
            project.put("createTime", format(calendar.getTime()));
            calendar.add(Calendar.YEAR, 1);
            project.put("expiryTime", format(calendar.getTime()));
            project.put("description", "");
            project.put("housePlan", "");
            project.put("templateGlobalId", templateRow.getLongValue("id"));
            project.put("simulatedRenovationProjectId", simulated.getLongValue("id"));
            project.put("distinctToken", token);
            store().projects.insert(project);
            long projectId = project.getLongValue("id");
            store().members.insert(new JSONObject().fluentPut("projectId", projectId).fluentPut("userId", call.userId())
                    .fluentPut("type", OWNER).fluentPut("tagIds", new JSONArray()));
            copyProcedures(projectId, templateRow.getLongValue("id"), 0L, 0L);
            return new JSONObject().fluentPut("id", projectId);
        });
        backend.get("slyx/project/DescribeProjectPageListByCurrentUser", call -> {
            List<String> types = call.has("projectMemberTypes") ? Arrays.asList(call.str("projectMemberTypes").split(",")) : null;
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject member : store().members.where(m -> m.getLongValue("userId") == call.userId())) {
                if (types == null || types.contains(member.getString("type"))) {
                    rows.add(projectView(store().projects.get(member.getLongValue("projectId")), member));
                }
            }
            rows.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("id")).reversed());
            return pageList(rows, call);
        });
        backend.get("slyx/project/DescribeProjectByIdAndCurrentUser", call -> {
            JSONObject project = project(call.id("id"));
            return projectView(project, memberOf(project, call.userId()));
        });
        backend.post("slyx/project/UpdateProjectNameById", call -> {
            JSONObject project = project(call.id("id"));
            manager(project, call.userId());
            String name = call.str("name");
            if (name == null || name.trim().isEmpty()) {
                throw new Backend.Fail("项目名称不能为空");
            }
            project.put("name", name.trim());
            return projectView(project, store().member(project.getLongValue("id"), call.userId()));
        });
        backend.post("slyx/project/DeleteProjectById", call -> {
            JSONObject project = project(call.id("projectId"));
            if (!OWNER.equals(memberOf(project, call.userId()).getString("type"))) {
                throw new Backend.Fail(403, "只有业主可以删除项目");
            }
            long projectId = project.getLongValue("id");
            EventApi.deleteProjectEvents(store(), projectId);
            store().members.remove(m -> m.getLongValue("projectId") == projectId);
            store().procedures.remove(p -> p.getLongValue("projectId") == projectId);
            store().chatGroups.remove(g -> g.getLongValue("projectId") == projectId);
            store().projects.remove(p -> p.getLongValue("id") == projectId);
            return new JSONObject().fluentPut("id", projectId);
        });

        String member = "slyx/project/member/";
        backend.get(member + "DescribeProjectMemberListByProjectId", call -> {
            JSONObject project = project(call.id("projectId"));
            memberOf(project, call.userId());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : store().members.where(m -> m.getLongValue("projectId") == project.getLongValue("id"))) {
                rows.add(memberView(m));
            }
            return list(rows);
        });
        backend.post(member + "CreateProjectMember", call -> {
            JSONObject project = project(call.id("projectId"));
            manager(project, call.userId());
            JSONObject user = store().users.get(call.id("userId"));
            if (user == null) {
                throw new Backend.Fail("用户不存在");
            }
            if (store().member(project.getLongValue("id"), user.getLongValue("id")) != null) {
                throw new Backend.Fail("该用户已是项目成员");
            }
            return memberView(store().members.insert(new JSONObject().fluentPut("projectId", project.getLongValue("id"))
                    .fluentPut("userId", user.getLongValue("id")).fluentPut("type", ORDINARY).fluentPut("tagIds", new JSONArray())));
        });
        backend.get(member + "DescribeProjectMemberByProjectIdAndTargetUserId", call -> {
            JSONObject project = project(call.id("projectId"));
            memberOf(project, call.userId());
            JSONObject target = store().member(project.getLongValue("id"), call.id("targetUserId"));
            if (target == null) {
                throw new Backend.Fail("该用户不是项目成员");
            }
            return memberView(target);
        });
        backend.get(member + "DescribeProjectMemberByProjectIdAndProjectMemberId", call -> {
            JSONObject project = project(call.id("projectId"));
            memberOf(project, call.userId());
            return memberView(projectMember(project, call));
        });
        backend.get(member + "DescribeProjectMemberTagConfigList", call -> list(store().tagConfigs.rows.stream()
                .map(t -> new JSONObject(true).fluentPut("id", t.getLongValue("id")).fluentPut("name", t.getString("name")))
                .collect(Collectors.toList())));
        backend.post(member + "CreateProjectMemberTag", call -> {
            JSONObject target = managedMember(call);
            long tagId = call.id("tagConfigId");
            if (store().tagConfigs.get(tagId) == null) {
                throw new Backend.Fail("职务标签不存在");
            }
            JSONArray tags = target.getJSONArray("tagIds");
            if (!tags.contains(tagId)) {
                tags.add(tagId);
            }
            return memberView(target);
        });
        backend.post(member + "DeleteProjectMemberTagByProjectIdAndProjectMemberId", call -> {
            JSONObject target = managedMember(call);
            long tagId = call.id("tagConfigId");
            target.getJSONArray("tagIds").removeIf(id -> ((Number) id).longValue() == tagId);
            return memberView(target);
        });
        backend.post(member + "SetProjectMemberAsAdministratorsByProjectIdAndProjectMemberId", call -> setType(call, ADMINISTRATORS));
        backend.post(member + "SetProjectMemberAsOrdinaryByProjectIdAndProjectMemberId", call -> setType(call, ORDINARY));
        backend.post(member + "SetProjectMemberAsWaiterByProjectIdAndProjectMemberId", call -> setType(call, WAITER));
        backend.post(member + "SetProjectMemberAsWorkerByProjectIdAndProjectMemberId", call -> setType(call, WORKER));
        backend.post(member + "DeleteProjectMemberByProjectIdAndProjectMemberId", call -> {
            JSONObject target = managedMember(call);
            store().members.remove(m -> m.getLongValue("id") == target.getLongValue("id"));
            return memberView(target);
        });

        backend.get("slyx/project/chatGroup/DescribeProjectChatGroupIdByProjectIdAndProjectEventId", call -> {
            JSONObject project = project(call.id("projectId"));
            memberOf(project, call.userId());
            long eventId = call.lng("projectEventId", 0);
            JSONObject group = chatGroup(store(), project.getLongValue("id"), eventId);
            return new JSONObject().fluentPut("chatGroupId", group.getLongValue("id"));
        });
        backend.get("slyx/chat/describeProMeberChatId", call -> {
            JSONObject user = store().users.get(call.id("uid"));
            if (user == null) {
                throw new Backend.Fail("用户不存在");
            }
            return new JSONObject().fluentPut("accountId", user.getLongValue("accountId"));
        });

    }

    private Store store() {
        return backend.store;
    }

    private void copyProcedures(long projectId, long templateId, long templateParentId, long parentId) {
        for (JSONObject p : store().templateProcedures.where(t -> t.getLongValue("templateId") == templateId
                && t.getLongValue("parentId") == templateParentId)) {
            JSONObject copy = store().procedures.insert(new JSONObject().fluentPut("projectId", projectId)
                    .fluentPut("templateProcedureGlobalId", p.getLongValue("id")).fluentPut("parentId", parentId)
                    .fluentPut("name", p.getString("name")).fluentPut("code", p.getString("code"))
                    .fluentPut("level", p.getIntValue("level")).fluentPut("formId", p.getLongValue("formId"))
                    .fluentPut("templateId", templateId));
            copyProcedures(projectId, templateId, p.getLongValue("id"), copy.getLongValue("id"));
        }
    }

    static List<JSONObject> children(Store store, long projectId, long parentId) {
        return store.procedures.where(p -> p.getLongValue("projectId") == projectId && p.getLongValue("parentId") == parentId);
    }

    /** A project procedure as a NodeEntity. */
    static JSONObject node(Store store, JSONObject p) {
        return new JSONObject(true).fluentPut("id", p.getLongValue("id")).fluentPut("name", p.getString("name"))
                .fluentPut("parentId", p.getLongValue("parentId")).fluentPut("code", p.getString("code"))
                .fluentPut("level", p.getIntValue("level")).fluentPut("templateId", p.getLongValue("templateId"))
                .fluentPut("templateProcedureFormId", p.getLongValue("formId"))
                .fluentPut("hasChildren", !children(store, p.getLongValue("projectId"), p.getLongValue("id")).isEmpty());
    }

    private JSONObject project(long id) {
        JSONObject project = store().projects.get(id);
        if (project == null) {
            throw new Backend.Fail("项目不存在");
        }
        return project;
    }

    /** The caller's membership; refused when the caller is not a member. */
    static JSONObject memberOf(Store store, JSONObject project, long userId) {
        JSONObject member = store.member(project.getLongValue("id"), userId);
        if (member == null) {
            throw new Backend.Fail(403, "您不是该项目成员");
        }
        return member;
    }

    private JSONObject memberOf(JSONObject project, long userId) {
        return memberOf(store(), project, userId);
    }

    private JSONObject manager(JSONObject project, long userId) {
        JSONObject member = memberOf(project, userId);
        String type = member.getString("type");
        if (!OWNER.equals(type) && !ADMINISTRATORS.equals(type)) {
            throw new Backend.Fail(403, "只有业主和管理员可以操作");
        }
        return member;
    }

    private JSONObject projectMember(JSONObject project, Backend.Call call) {
        JSONObject target = store().members.get(call.id("projectMemberId"));
        if (target == null || target.getLongValue("projectId") != project.getLongValue("id")) {
            throw new Backend.Fail("项目成员不存在");
        }
        return target;
    }

    /** The member a change is about; the owner changes anyone but himself, an administrator only the others below him. */
    private JSONObject managedMember(Backend.Call call) {
        JSONObject project = project(call.id("projectId"));
        String myType = manager(project, call.userId()).getString("type");
        JSONObject target = projectMember(project, call);
        String type = target.getString("type");
        if (OWNER.equals(type) || (ADMINISTRATORS.equals(myType) && ADMINISTRATORS.equals(type))
                || target.getLongValue("userId") == call.userId()) {
            throw new Backend.Fail(403, "没有权限修改该成员");
        }
        return target;
    }

    private JSONObject setType(Backend.Call call, String type) {
        JSONObject target = managedMember(call);
        target.put("type", type);
        return memberView(target);
    }

    JSONObject projectView(JSONObject project, JSONObject member) {
        JSONObject view = new JSONObject(true);
        for (String key : new String[]{"id", "name", "coverThumbnail", "province", "city", "region", "detailAddress",
                "createTime", "expiryTime", "budget", "area", "type", "style", "description", "housePlan"}) {
            view.put(key, project.get(key));
        }
        view.put("projectMemberTypeOfCurrentUser", member == null ? "" : member.getString("type"));
        return view;
    }

    JSONObject memberView(JSONObject member) {
        JSONObject user = store().users.get(member.getLongValue("userId"));
        JSONArray tags = new JSONArray();
        for (Object id : member.getJSONArray("tagIds")) {
            JSONObject tag = store().tagConfigs.get(((Number) id).longValue());
            tags.add(new JSONObject(true).fluentPut("id", tag.getLongValue("id")).fluentPut("name", tag.getString("name")));
        }
        return new JSONObject(true).fluentPut("id", member.getLongValue("id")).fluentPut("projectId", member.getLongValue("projectId"))
                .fluentPut("userId", member.getLongValue("userId")).fluentPut("type", member.getString("type"))
                .fluentPut("tagConfigList", tags).fluentPut("user", AccountApi.view(user));
    }

    /** The names of a member's tags, joined; "" when none. */
    static String tagNames(Store store, long projectId, long userId) {
        JSONObject member = store.member(projectId, userId);
        if (member == null) {
            return "";
        }
        List<String> names = new ArrayList<>();
        for (Object id : member.getJSONArray("tagIds")) {
            names.add(store.tagConfigs.get(((Number) id).longValue()).getString("name"));
        }
        return String.join(",", names);
    }

    /** The chat group of a project (eventId 0) or of one of its events, made on first use. */
    static JSONObject chatGroup(Store store, long projectId, long eventId) {
        JSONObject group = store.chatGroups.first(g -> g.getLongValue("projectId") == projectId
                && g.getLongValue("projectEventId") == eventId);
        if (group == null) {
            JSONObject project = store.projects.get(projectId);
            String name = project.getString("name");
            if (eventId != 0) {
                JSONObject event = store.events.get(eventId);
                if (event == null || event.getLongValue("projectId") != projectId) {
                    throw new Backend.Fail("事件不存在");
                }
                name = name + "-" + event.getString("title");
            }
            group = store.chatGroups.insert(new JSONObject().fluentPut("projectId", projectId)
                    .fluentPut("projectEventId", eventId).fluentPut("name", name));
        }
        return group;
    }

    static JSONObject list(List<JSONObject> rows) {
        return new JSONObject().fluentPut("list", rows);
    }

    /** Pages asked for as currentPage (or pageNum) and pageSize, answered as {pages, total, list}. */
    static JSONObject pageList(List<JSONObject> rows, Backend.Call call) {
        int current = Math.max(1, call.integer("currentPage", call.integer("pageNum", 1)));
        int size = Math.max(1, call.integer("pageSize", 15));
        return page(rows, current, size, "list");
    }

    /** Pages asked for as page.current and page.size, answered as {pages, total, records}. */
    static JSONObject pageRecords(List<JSONObject> rows, Backend.Call call) {
        int current = Math.max(1, call.integer("page.current", 1));
        int size = Math.max(1, call.integer("page.size", 10));
        return page(rows, current, size, "records");
    }

    private static JSONObject page(List<JSONObject> rows, int current, int size, String key) {
        int from = Math.min(rows.size(), (current - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return new JSONObject(true).fluentPut("pages", (rows.size() + size - 1) / size).fluentPut("total", rows.size())
                .fluentPut("current", current).fluentPut("size", size)
                .fluentPut(key, new ArrayList<>(rows.subList(from, to)));
    }

    static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
