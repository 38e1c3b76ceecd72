// The data of the backend stand-in (Backend), in memory: tables of JSON rows, the SMS codes it
// "sent", the files its file hosts serve. Its starting data (process templates, simulated
// renovation projects, dynamic score items, the version and discovery files) is read from
// stubs/server/data.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class Store {

    /** Rows with an "id" of their own sequence; ids of each table start elsewhere, so mixed-up ids show. */
    public static final class Table {
        public final List<JSONObject> rows = new ArrayList<>();
        private long next;

        Table(long first) {
            next = first;
        }

        JSONObject insert(JSONObject row) {
            row.put("id", next++);
            rows.add(row);
            return row;
        }

        public JSONObject get(long id) {
            for (JSONObject row : rows) {
                if (row.getLongValue("id") == id) {
                    return row;
                }
            }
            return null;
        }

        public List<JSONObject> where(Predicate<JSONObject> test) {
            return rows.stream().filter(test).collect(Collectors.toList());
        }

        public JSONObject first(Predicate<JSONObject> test) {
            return rows.stream().filter(test).findFirst().orElse(null);
        }

        void remove(Predicate<JSONObject> test) {
            rows.removeIf(test);
        }
    }

    static final Path DATA = Paths.get(System.getProperty("standin.data", "stubs/server/data"));

    /** {id, phone, username, password, nickname, avatar, type, accountId, chatToken, projectAuthority, partner, profitAmount} */
    public final Table users = new Table(1);
    /** token -> user id */
    final Map<String, Long> tokens = new HashMap<>();
    /** phone -> {code, bizId} */
    final Map<String, JSONObject> sms = new HashMap<>();
    /** path on the file hosts -> content */
    final Map<String, byte[]> files = new HashMap<>();

    /** {id, name, procedures: [{id, name, formId, children: [...]}]} from templates.json */
    public final Table templates = new Table(1);
    /** {id, templateId, parentId, name, code, level, formId} flattened from the templates */
    public final Table templateProcedures = new Table(1);
    /** {id, userId, name, province, city, region, detailAddress, area, budget, style, type, coverThumbnail} */
    public final Table simulatedProjects = new Table(301);
    /** {id, name, ..., templateGlobalId, simulatedRenovationProjectId, distinctToken, createTime, expiryTime} */
    public final Table projects = new Table(101);
    /** {id, projectId, userId, type, tagIds: [..]} */
    public final Table members = new Table(501);
    /** {id, name} from member-tags.json */
    public final Table tagConfigs = new Table(801);
    /** {id, projectId, templateProcedureId(global), parentId, name, code, level, formId} */
    public final Table procedures = new Table(2001);
    /** {id, projectId, templateProcedureId, title, startTimeStamp, endTimeStamp, dateId, formId, formContentJson, executorUserId, createBy, done} */
    public final Table events = new Table(1001);
    /** {id, eventId, userId, executorFlag, createFlag} */
    public final Table eventUsers = new Table(1);
    /** {id, eventId, note, noteType, createBy, createTimeStamp} */
    public final Table notes = new Table(1);
    /** {id, projectId, eventId, title, createBy, createTimeStamp, contents: [{content, contentType}], dynamicToken} */
    public final Table dynamics = new Table(4001);
    /** {id, dynamicId, userId} */
    public final Table likes = new Table(1);
    /** {id, dynamicId, userId, comment, repliedUserId, createTimeStamp} */
    public final Table comments = new Table(1);
    /** {id, itemName} from score-items.json */
    public final Table scoreItems = new Table(1);
    /** {id, dynamicId, scoreItemId, score, userId (the scored), createBy (who scores)} */
    public final Table scores = new Table(1);
    /** {id, name, projectId, projectEventId, distinctToken, accountIds: [..]} */
    public final Table chatGroups = new Table(7001);
    /** one-to-one messages: {id, uuid, kind (friend|member|groupMember), sender, receiver, msg, ext, fileName, fileUrl, thumbnail, duration, imageRatio, createTime} */
    public final Table messages = new Table(1);
    /** group messages: {id, uuid, chatGroupId, sender, type, msg, ext, fileUrl, thumbnail, duration, createTime} */
    public final Table groupMessages = new Table(1);
    /** {id, sender, receiver, type} */
    public final Table sessions = new Table(1);
    /** {id, accountId, friendId} both ways */
    public final Table friends = new Table(1);
    /** {id, type 21-26, sender, receiver, groupId, status 0 open / 1 agreed / 2 rejected, createTime} */
    public final Table applies = new Table(9001);

    /** Chat accounts are not reused after a reset, so that an old IM session never stands for a new user. */
    private static long nextAccountId = 5001;

    Store() {
        for (Object item : (JSONArray) read("templates.json")) {
            JSONObject template = (JSONObject) item;
            JSONObject row = templates.insert(new JSONObject().fluentPut("name", template.getString("name")));
            flatten(row.getLongValue("id"), 0L, "", 0, template.getJSONArray("procedures"));
        }
        for (Object item : (JSONArray) read("member-tags.json")) {
            tagConfigs.insert(new JSONObject().fluentPut("name", item.toString()));
        }
        for (Object item : (JSONArray) read("score-items.json")) {
            scoreItems.insert(new JSONObject().fluentPut("itemName", item.toString()));
        }
        Path fileRoot = DATA.resolve("files");
        try (Stream<Path> walk = Files.walk(fileRoot)) {
            for (Path file : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // files/<host>/<path>: served at http://<host>/<path>
                Path relative = fileRoot.relativize(file);
                String path = "/" + relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                files.put(path, Files.readAllBytes(file));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void flatten(long templateId, long parentId, String parentCode, int level, JSONArray procedures) {
        if (procedures == null) {
            return;
        }
        for (int i = 0; i < procedures.size(); i++) {
            JSONObject procedure = procedures.getJSONObject(i);
            String code = parentCode.isEmpty() ? String.valueOf(i + 1) : parentCode + "-" + (i + 1);
            JSONObject row = templateProcedures.insert(new JSONObject()
                    .fluentPut("templateId", templateId).fluentPut("parentId", parentId)
                    .fluentPut("name", procedure.getString("name")).fluentPut("code", code)
                    .fluentPut("level", level + 1).fluentPut("formId", procedure.getLongValue("formId")));
            flatten(templateId, row.getLongValue("id"), code, level + 1, procedure.getJSONArray("children"));
        }
    }

    static Object read(String name) {
        try {
            return JSON.parse(new String(Files.readAllBytes(DATA.resolve(name)), java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("starting data missing: " + name, e);
        }
    }

    static synchronized long newAccountId() {
        return nextAccountId++;
    }

    JSONObject userByToken(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        Long id = tokens.get(authorization.substring(7).trim());
        return id == null ? null : users.get(id);
    }

    public JSONObject userByPhone(String phone) {
        return users.first(u -> u.getString("phone").equals(phone));
    }

    public JSONObject userByAccount(long accountId) {
        return users.first(u -> u.getLongValue("accountId") == accountId);
    }

    boolean acceptsChatLogin(String loginUserId, String token) {
        if (loginUserId == null || !loginUserId.startsWith("android_") || token == null) {
            return false;
        }
        try {
            JSONObject user = userByAccount(Long.parseLong(loginUserId.substring(8)));
            return user != null && token.equals(user.getString("chatToken"));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public JSONObject member(long projectId, long userId) {
        return members.first(m -> m.getLongValue("projectId") == projectId && m.getLongValue("userId") == userId);
    }
}
