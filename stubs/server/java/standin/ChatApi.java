// Part of the backend stand-in (see Backend): chat. Messages come in over REST, are stored per
// account and group, and are pushed to the receivers that are logged in to the IM server stand-in
// (ImServer); the others read them through the offline calls. Also friends, friend and group
// requests, chat groups and the server's copy of the conversation list.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class ChatApi {
    /** Push types that the app's ChatTransDataEventImpl reads. */
    static final int GROUP = 1;
    static final int GROUP_MEMBER = 7;
    static final int EVENT_NOTICE = 9;
    static final int FRIEND = 11;
    static final int PROJECT_MEMBER = 15;
    static final int FRIEND_APPLY = 21;
    static final int GROUP_APPLY = 22;
    static final int FRIEND_AGREED = 23;
    static final int GROUP_AGREED = 24;
    static final int FRIEND_REJECTED = 25;
    static final int GROUP_REJECTED = 26;
    /** Session types of the conversation list. */
    static final int SESSION_FRIEND = 1;
    static final int SESSION_GROUP = 2;
    static final int SESSION_MEMBER = 3;
    static final int SESSION_GROUP_MEMBER = 4;

    private final Backend backend;

    ChatApi(Backend backend) {
        this.backend = backend;
        String chat = "slyx/chat/";

        backend.get(chat + "describeUserInfo", call -> {
            long account = call.user.getLongValue("accountId");
            String groups = groupsOf(store(), account).stream().map(g -> g.getString("id")).collect(Collectors.joining(","));
            return new JSONObject(true).fluentPut("accountId", account).fluentPut("token", call.user.getString("chatToken"))
                    .fluentPut("ip", backend.im.host()).fluentPut("port", backend.im.port()).fluentPut("groups", groups);
        });

        backend.get(chat + "session/describeSessionList", call -> {
            long me = me(call);
            List<JSONObject> sessions = new ArrayList<>();
            for (JSONObject session : store().sessions.where(s -> s.getLongValue("sender") == me)) {
                sessions.add(sessionView(session));
            }
            sessions.sort(Comparator.comparingLong((JSONObject s) -> s.getLongValue("createTime")).reversed());
            return new JSONObject().fluentPut("sessionList", sessions);
        });
        backend.post(chat + "session/createSession", call -> {
            long me = me(call, "sender");
            int type = call.integer("type", SESSION_FRIEND);
            return sessionView(session(store(), me, call.id("receiver"), type));
        });
        backend.post(chat + "session/deleteSession", call -> {
            long me = me(call, "sender");
            long receiver = call.id("receiver");
            store().sessions.remove(s -> s.getLongValue("sender") == me && s.getLongValue("receiver") == receiver);
            return new JSONObject().fluentPut("receiver", receiver);
        });

        backend.post(chat + "friends/msg", call -> send(call, FRIEND));
        backend.post(chat + "friends/projectMemberMsg", call -> send(call, PROJECT_MEMBER));
        backend.post(chat + "group/memberMsg", call -> send(call, GROUP_MEMBER));
        backend.post(chat + "group/msg", call -> {
            JSONObject sender = accountUser(me(call));
            JSONObject group = group(call.id("chatGroupId"));
            if (!groupAccounts(store(), group).contains(sender.getLongValue("accountId"))) {
                throw new Backend.Fail(403, "您不在该群聊中");
            }
            JSONObject message = content(call);
            return groupMessage(backend, group, sender, GROUP, message);
        });
        backend.get(chat + "friends/describeMsgByPage", call -> {
            long me = me(call);
            long after = call.lng("lastTime", Long.MIN_VALUE);
            List<JSONObject> rows = store().messages.where(m -> (m.getLongValue("sender") == me || m.getLongValue("receiver") == me)
                    && m.getLongValue("createTime") > after);
            rows.sort(Comparator.comparingLong(m -> m.getLongValue("createTime")));
            List<JSONObject> views = rows.stream().map(m -> messageView(m, me)).collect(Collectors.toList());
            return ProjectApi.pageList(views, call);
        });
        backend.get(chat + "group/describeMsgByPage", call -> {
            long me = me(call);
            Set<Long> groups = groupsOf(store(), me).stream().map(g -> g.getLongValue("id")).collect(Collectors.toSet());
            long after = call.lng("lastTime", Long.MIN_VALUE);
            List<JSONObject> rows = store().groupMessages.where(m -> groups.contains(m.getLongValue("chatGroupId"))
                    && m.getLongValue("createTime") > after);
            rows.sort(Comparator.comparingLong(m -> m.getLongValue("createTime")));
            List<JSONObject> views = rows.stream().map(m -> groupMessageView(m, me)).collect(Collectors.toList());
            return ProjectApi.pageList(views, call);
        });

        backend.get(chat + "friends/describeFriendsByAccountId", call -> {
            long me = me(call);
            List<JSONObject> friends = new ArrayList<>();
            for (JSONObject row : store().friends.where(f -> f.getLongValue("accountId") == me)) {
                JSONObject friend = store().userByAccount(row.getLongValue("friendId"));
                String nickname = friend.getString("nickname");
                char first = nickname.isEmpty() ? '#' : Character.toUpperCase(nickname.charAt(0));
                friends.add(new JSONObject(true).fluentPut("friendId", friend.getLongValue("accountId"))
                        .fluentPut("nickname", nickname).fluentPut("avatar", AccountApi.avatar(friend))
                        .fluentPut("phone", friend.getString("phone")).fluentPut("letter", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#"));
            }
            return new JSONObject().fluentPut("friendList", friends);
        });
        backend.post(chat + "friends/applyMsg", call -> {
            long me = me(call);
            // the app sends the user id that uaa/DescribeUserByAccount gave it
            JSONObject target = store().users.get(call.id("receiver"));
            if (target == null) {
                throw new Backend.Fail("用户不存在");
            }
            long receiver = target.getLongValue("accountId");
            if (receiver == me) {
                throw new Backend.Fail("不能添加自己为好友");
            }
            if (friends(me, receiver)) {
                throw new Backend.Fail("对方已是您的好友");
            }
            if (store().applies.first(a -> a.getIntValue("type") == FRIEND_APPLY && a.getLongValue("sender") == me
                    && a.getLongValue("receiver") == receiver) != null) {
                throw new Backend.Fail("已发送过好友申请，请等待对方处理");
            }
            JSONObject apply = store().applies.insert(new JSONObject().fluentPut("type", FRIEND_APPLY).fluentPut("sender", me)
                    .fluentPut("receiver", receiver).fluentPut("groupId", 0).fluentPut("createTime", System.currentTimeMillis()));
            notice(apply, receiver, me);
            return new JSONObject().fluentPut("id", apply.getLongValue("id"));
        });
        backend.post(chat + "friends/agreeApply", call -> answer(call, FRIEND_APPLY, FRIEND_AGREED));
        backend.post(chat + "friends/rejectApply", call -> answer(call, FRIEND_APPLY, FRIEND_REJECTED));
        backend.post(chat + "group/agreeApply", call -> answer(call, GROUP_APPLY, GROUP_AGREED));
        backend.post(chat + "group/rejectApply", call -> answer(call, GROUP_APPLY, GROUP_REJECTED));
        backend.post(chat + "friends/delete", call -> {
            long me = me(call);
            long friend = call.id("friendId");
            store().friends.remove(f -> (f.getLongValue("accountId") == me && f.getLongValue("friendId") == friend)
                    || (f.getLongValue("accountId") == friend && f.getLongValue("friendId") == me));
            return new JSONObject().fluentPut("friendId", friend);
        });
        backend.get(chat + "friends/describeFriendApplyMsgByPage", call -> {
            long me = me(call);
            List<JSONObject> rows = store().applies.where(a -> a.getLongValue("receiver") == me
                    || (a.getLongValue("sender") == me && a.getIntValue("type") >= FRIEND_AGREED));
            rows.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("createTime")).reversed());
            return ProjectApi.pageList(rows.stream().map(a -> applyView(a, me)).collect(Collectors.toList()), call);
        });
        backend.get(chat + "friends/describeOfflineApplyMsgCount", call -> {
            long me = me(call);
            int count = store().applies.where(a -> a.getLongValue("receiver") == me
                    && (a.getIntValue("type") == FRIEND_APPLY || a.getIntValue("type") == GROUP_APPLY)).size();
            return new JSONObject().fluentPut("data", new JSONObject().fluentPut("count", count));
        });

        backend.get(chat + "group/describeGroupsByAccountId", call -> {
            long me = me(call);
            int count = call.integer("count", 1000);
            return new JSONObject().fluentPut("groupList", groupsOf(store(), me).stream().limit(count)
                    .map(g -> new JSONObject(true).fluentPut("id", g.getLongValue("id")).fluentPut("name", g.getString("name")))
                    .collect(Collectors.toList()));
        });
        backend.get(chat + "group/describeGroupById", call -> {
            JSONObject group = group(call.id("groupId"));
            return new JSONObject(true).fluentPut("id", group.getLongValue("id")).fluentPut("groupName", group.getString("name"))
                    .fluentPut("projectId", group.getLongValue("projectId")).fluentPut("eventId", group.getLongValue("projectEventId"));
        });
        backend.get(chat + "group/describeGroupMembersByGrpId", call -> {
            me(call);
            JSONObject group = group(call.id("groupId"));
            List<JSONObject> members = new ArrayList<>();
            for (long account : groupAccounts(store(), group)) {
                JSONObject user = store().userByAccount(account);
                members.add(new JSONObject(true).fluentPut("memberId", account).fluentPut("nickname", user.getString("nickname"))
                        .fluentPut("avatar", AccountApi.avatar(user)));
            }
            return ProjectApi.list(members);
        });
    }

    private Store store() {
        return backend.store;
    }

    /** The caller's chat account; the accountId sent, where the call sends one, must be it. */
    private long me(Backend.Call call) {
        return me(call, "accountId");
    }

    private long me(Backend.Call call, String key) {
        long account = call.user.getLongValue("accountId");
        if (call.has(key) && call.id(key) != account) {
            throw new Backend.Fail(403, "账号不匹配");
        }
        return account;
    }

    private JSONObject accountUser(long account) {
        JSONObject user = store().userByAccount(account);
        if (user == null) {
            throw new Backend.Fail("用户不存在");
        }
        return user;
    }

    private JSONObject group(long id) {
        JSONObject group = store().chatGroups.get(id);
        if (group == null) {
            throw new Backend.Fail("群聊不存在");
        }
        return group;
    }

    private boolean friends(long a, long b) {
        return store().friends.first(f -> f.getLongValue("accountId") == a && f.getLongValue("friendId") == b) != null;
    }

    /** The accounts in a group: a project's members, or an event's users; plus those let in by request. */
    static Set<Long> groupAccounts(Store store, JSONObject group) {
        Set<Long> accounts = new LinkedHashSet<>();
        long projectId = group.getLongValue("projectId");
        long eventId = group.getLongValue("projectEventId");
        List<Long> users = eventId == 0
                ? store.members.where(m -> m.getLongValue("projectId") == projectId).stream().map(m -> m.getLongValue("userId")).collect(Collectors.toList())
                : store.eventUsers.where(u -> u.getLongValue("eventId") == eventId).stream().map(u -> u.getLongValue("userId")).collect(Collectors.toList());
        for (long user : users) {
            accounts.add(store.users.get(user).getLongValue("accountId"));
        }
        if (group.getJSONArray("accountIds") != null) {
            for (Object account : group.getJSONArray("accountIds")) {
                accounts.add(((Number) account).longValue());
            }
        }
        return accounts;
    }

    static List<JSONObject> groupsOf(Store store, long account) {
        return store.chatGroups.where(g -> groupAccounts(store, g).contains(account));
    }

    static JSONObject session(Store store, long sender, long receiver, int type) {
        JSONObject session = store.sessions.first(s -> s.getLongValue("sender") == sender && s.getLongValue("receiver") == receiver);
        if (session == null) {
            session = store.sessions.insert(new JSONObject().fluentPut("sender", sender).fluentPut("receiver", receiver)
                    .fluentPut("type", type).fluentPut("createTime", System.currentTimeMillis()));
        }
        return session;
    }

    private JSONObject sessionView(JSONObject session) {
        JSONObject view = new JSONObject(true).fluentPut("sender", session.getLongValue("sender"))
                .fluentPut("receiver", session.getLongValue("receiver")).fluentPut("type", session.getIntValue("type"))
                .fluentPut("createTime", session.getLongValue("createTime")).fluentPut("eventId", 0);
        if (session.getIntValue("type") == SESSION_GROUP) {
            JSONObject group = store().chatGroups.get(session.getLongValue("receiver"));
            view.put("name", group == null ? "" : group.getString("name"));
            view.put("avatar", "");
            view.put("eventId", group == null ? 0 : group.getLongValue("projectEventId"));
        } else {
            JSONObject peer = store().userByAccount(session.getLongValue("receiver"));
            view.put("name", peer == null ? "" : peer.getString("nickname"));
            view.put("avatar", peer == null ? "" : AccountApi.avatar(peer));
        }
        return view;
    }

    /** The content fields of a message as the app sends them. */
    private static JSONObject content(Backend.Call call) {
        String ext = call.str("ext");
        if (ext == null) {
            throw new Backend.Fail("消息类型不能为空");
        }
        JSONObject message = new JSONObject(true).fluentPut("uuid", call.str("uuid")).fluentPut("ext", ext);
        if ("TEXT".equals(ext)) {
            if (!call.has("msg")) {
                throw new Backend.Fail("消息内容不能为空");
            }
            message.put("msg", call.str("msg"));
        } else {
            if (!call.has("fileUrl")) {
                throw new Backend.Fail("文件地址不能为空");
            }
            for (String key : new String[]{"fileName", "fileUrl", "thumbnail", "imageRatio"}) {
                message.put(key, call.str(key));
            }
            message.put("duration", call.lng("duration", 0));
        }
        message.put("createTime", System.currentTimeMillis());
        return message;
    }

    /** A one-to-one message: a friend's, a project member's or a group member's. */
    private JSONObject send(Backend.Call call, int type) {
        long me = me(call);
        JSONObject sender = accountUser(me);
        long receiver = call.id("receiver");
        JSONObject receiverUser = accountUser(receiver);
        if (type == FRIEND && !friends(me, receiver)) {
            throw new Backend.Fail(403, "对方不是您的好友");
        }
        if (type == PROJECT_MEMBER && store().members.first(m -> m.getLongValue("userId") == sender.getLongValue("id")
                && store().member(m.getLongValue("projectId"), receiverUser.getLongValue("id")) != null) == null) {
            throw new Backend.Fail(403, "对方不是您的项目成员");
        }
        if (type == GROUP_MEMBER && groupsOf(store(), me).stream().noneMatch(g -> groupAccounts(store(), g).contains(receiver))) {
            throw new Backend.Fail(403, "对方不在您的群聊中");
        }
        JSONObject message = content(call);
        message.put("sender", me);
        message.put("receiver", receiver);
        message.put("type", type);
        store().messages.insert(message);
        int sessionType = type == FRIEND ? SESSION_FRIEND : type == PROJECT_MEMBER ? SESSION_MEMBER : SESSION_GROUP_MEMBER;
        // the receiver's conversation is kept here, so that it is there after a login on a new phone;
        // the sender's app asks for its own (session/createSession) when it starts one
        session(store(), receiver, me, sessionType).put("createTime", message.getLongValue("createTime"));
        push(backend, receiver, sender, messageView(message, receiver));
        return new JSONObject(true).fluentPut("uuid", message.getString("uuid")).fluentPut("createTime", message.getLongValue("createTime"));
    }

    /** Stores a group message and pushes it to the group's other members. */
    static JSONObject groupMessage(Backend backend, JSONObject group, JSONObject sender, int type, JSONObject message) {
        Store store = backend.store;
        long me = sender.getLongValue("accountId");
        message.put("chatGroupId", group.getLongValue("id"));
        message.put("sender", me);
        message.put("type", type);
        store.groupMessages.insert(message);
        for (long account : groupAccounts(store, group)) {
            session(store, account, group.getLongValue("id"), SESSION_GROUP).put("createTime", message.getLongValue("createTime"));
            if (account != me) {
                push(backend, account, sender, groupMessageView(store, message, account));
            }
        }
        return new JSONObject(true).fluentPut("uuid", message.getString("uuid")).fluentPut("createTime", message.getLongValue("createTime"));
    }

    /** An event notice in a group: a text message whose body is {eventId, dynamicId}. */
    static void groupNotice(Backend backend, JSONObject group, JSONObject sender, JSONObject notice) {
        JSONObject message = new JSONObject(true).fluentPut("uuid", Backend.newToken()).fluentPut("ext", "TEXT")
                .fluentPut("msg", notice.toJSONString()).fluentPut("createTime", System.currentTimeMillis());
        groupMessage(backend, group, sender, EVENT_NOTICE, message);
    }

    private static void push(Backend backend, long account, JSONObject sender, JSONObject payload) {
        backend.im.deliver("android_" + account, "android_" + sender.getLongValue("accountId"),
                sender.getString("nickname"), payload.toJSONString());
    }

    private static String fileUrl(String url) {
        return url == null || url.isEmpty() || url.startsWith("http") ? url : AccountApi.AVATAR_HOST + url;
    }

    /** A one-to-one message as the receiver's push and the offline list show it (the app's MyMessage). */
    private JSONObject messageView(JSONObject message, long viewer) {
        JSONObject sender = store().userByAccount(message.getLongValue("sender"));
        return new JSONObject(true).fluentPut("uuid", message.getString("uuid")).fluentPut("type", message.getIntValue("type"))
                .fluentPut("ext", message.getString("ext")).fluentPut("msg", message.getString("msg"))
                .fluentPut("fileUrl", fileUrl(message.getString("fileUrl"))).fluentPut("thumbnail", fileUrl(message.getString("thumbnail")))
                .fluentPut("duration", message.getLongValue("duration")).fluentPut("createTime", message.getLongValue("createTime"))
                .fluentPut("sender", message.getLongValue("sender")).fluentPut("receiver", message.getLongValue("receiver"))
                .fluentPut("userType", message.getLongValue("sender") == viewer ? 1 : 2)
                .fluentPut("uid", sender.getLongValue("id")).fluentPut("avatar", AccountApi.avatar(sender))
                .fluentPut("nickname", sender.getString("nickname"));
    }

    private JSONObject groupMessageView(JSONObject message, long viewer) {
        return groupMessageView(store(), message, viewer);
    }

    /** A group message as the push and the offline list show it (the app's MyGroupMessage). */
    static JSONObject groupMessageView(Store store, JSONObject message, long viewer) {
        JSONObject sender = store.userByAccount(message.getLongValue("sender"));
        JSONObject group = store.chatGroups.get(message.getLongValue("chatGroupId"));
        return new JSONObject(true).fluentPut("uuid", message.getString("uuid")).fluentPut("type", message.getIntValue("type"))
                .fluentPut("ext", message.getString("ext")).fluentPut("msg", message.getString("msg"))
                .fluentPut("fileUrl", fileUrl(message.getString("fileUrl"))).fluentPut("thumbnail", fileUrl(message.getString("thumbnail")))
                .fluentPut("duration", message.getLongValue("duration")).fluentPut("createTime", message.getLongValue("createTime"))
                .fluentPut("chatGroupId", message.getLongValue("chatGroupId"))
                .fluentPut("groupName", group == null ? "" : group.getString("name"))
                .fluentPut("eventId", group == null ? 0 : group.getLongValue("projectEventId"))
                .fluentPut("sender", message.getLongValue("sender")).fluentPut("sendId", message.getLongValue("sender"))
                .fluentPut("userType", message.getLongValue("sender") == viewer ? 1 : 2)
                .fluentPut("uid", sender.getLongValue("id")).fluentPut("avatar", AccountApi.avatar(sender))
                .fluentPut("nickname", sender.getString("nickname"));
    }

    /** A request or its answer as the request list and its push show it. */
    private JSONObject applyView(JSONObject apply, long viewer) {
        long other = apply.getLongValue("sender") == viewer ? apply.getLongValue("receiver") : apply.getLongValue("sender");
        JSONObject user = store().userByAccount(other);
        JSONObject group = store().chatGroups.get(apply.getLongValue("groupId"));
        int type = apply.getIntValue("type");
        return new JSONObject(true).fluentPut("id", apply.getLongValue("id")).fluentPut("type", type)
                .fluentPut("status", type == FRIEND_APPLY || type == GROUP_APPLY ? 0 : type == FRIEND_REJECTED || type == GROUP_REJECTED ? 2 : 1)
                .fluentPut("nickname", user.getString("nickname")).fluentPut("avatar", AccountApi.avatar(user))
                .fluentPut("groupName", group == null ? "" : group.getString("name"))
                .fluentPut("createTime", apply.getLongValue("createTime"))
                .fluentPut("sender", apply.getLongValue("sender")).fluentPut("receiver", apply.getLongValue("receiver"));
    }

    private void notice(JSONObject apply, long to, long from) {
        push(backend, to, store().userByAccount(from), applyView(apply, to));
    }

    /** Agrees to or rejects a request made to the caller; its sender hears of the answer. */
    private JSONObject answer(Backend.Call call, int requestType, int answerType) {
        long me = me(call);
        JSONObject apply = store().applies.get(call.id("id"));
        if (apply == null || apply.getLongValue("receiver") != me || apply.getIntValue("type") != requestType) {
            throw new Backend.Fail("申请不存在或已处理");
        }
        apply.put("type", answerType);
        long sender = apply.getLongValue("sender");
        if (answerType == FRIEND_AGREED && !friends(me, sender)) {
            store().friends.insert(new JSONObject().fluentPut("accountId", me).fluentPut("friendId", sender));
            store().friends.insert(new JSONObject().fluentPut("accountId", sender).fluentPut("friendId", me));
        } else if (answerType == GROUP_AGREED) {
            JSONObject group = group(apply.getLongValue("groupId"));
            if (group.getJSONArray("accountIds") == null) {
                group.put("accountIds", new com.alibaba.fastjson.JSONArray());
            }
            group.getJSONArray("accountIds").add(sender);
        }
        notice(apply, sender, me);
        return new JSONObject().fluentPut("id", apply.getLongValue("id"));
    }
}
