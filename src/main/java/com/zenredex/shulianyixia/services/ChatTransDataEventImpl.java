/*
 * Turns each chat payload the messaging SDK delivers into local chat records and status-bar
 * notices. onTransBuffer parses the JSON string into a ReceiverMessageEntity and branches on its
 * numeric type. One set of codes is keyed on the chat group id, three sets are keyed on the sender
 * id, and one set only raises a notice. Each chat branch first updates or creates a SessionEntity
 * through ChatDbUtils, then builds a MyGroupMessage or MyMessage and raises a notification unless
 * that branch's chat screen is in front. It then stores the message and posts it, plus the strings
 * "refreshMessageList" and "refreshUnReadCount", on the RxBus. setContext must run before any
 * payload arrives, because while no Activity is stored every payload is dropped. createSession and
 * requestCreateSession carry out the group session insert and server request as separate callable
 * steps.
 */
package com.zenredex.shulianyixia.services;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.R;
import com.zenredex.shulianyixia.activitys.MessageGroupListActivity;
import com.zenredex.shulianyixia.activitys.MessageGroupMemberListActivity;
import com.zenredex.shulianyixia.activitys.MessageListActivity;
import com.zenredex.shulianyixia.activitys.MessageMemberListActivity;
import com.zenredex.shulianyixia.activitys.OffLineApplyRecordActivity;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.entities.ChatFriendEntity;
import com.zenredex.shulianyixia.entities.MyGroupMessage;
import com.zenredex.shulianyixia.entities.MyMessage;
import com.zenredex.shulianyixia.entities.ReceiverMessageEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.zenredex.shulianyixia.utils.ChatDbUtils;
import com.zenredex.shulianyixia.utils.LogUtil;
import com.zenredex.shulianyixia.utils.RxBusUtil;
import com.zenredex.shulianyixia.utils.TestActivityManager;
import com.google.gson.Gson;
import com.wenming.library.NotifyUtil;

import java.util.HashMap;
import java.util.Map;

import net.openmob.mobileimsdk.android.event.ChatTransDataEvent;

import org.apache.commons.lang.StringUtils;

/**
 * Implements the SDK's ChatTransDataEvent callback. It keeps a single Activity, which serves as
 * the Context for every Intent, PendingIntent and NotifyUtil built below.
 */
public class ChatTransDataEventImpl implements ChatTransDataEvent {

    /**
     * Set only through setContext. While it is null, onTransBuffer returns at once, so nothing is
     * stored, posted or shown for messages that arrive in that window.
     */
    private Activity activity;
    /**
     * Handles one received payload. userID is never read, and username and chat appear only in the
     * log line; all routing comes from the JSON in message. Every chat branch has the same order:
     * session row, message object, notification, database insert, then bus posts. The notice-only
     * codes skip everything but the notification.
     */
    @Override
    public void onTransBuffer(String userID, String username, String message,int chat) {
        // This null check guards the whole body, so a payload arriving before setContext is lost
        // rather than queued.
        if (activity != null) {
            LogUtil.Log("收到发送到的消息", "typeu=" + chat + "]收到来自用户" + username + "的消息:" + message);
            // A null or empty string is skipped before parsing, so Gson never sees an empty
            // payload.
            if (StringUtils.isNotEmpty(message)) {
                // A payload that is not valid JSON makes Gson throw, and the exception leaves this
                // callback before any record is written.
                ReceiverMessageEntity receiverMessageEntity = new Gson().fromJson(message, ReceiverMessageEntity.class);
                // This runs for every parsed payload, before the type is checked. Payloads with a
                // null type, a type of zero or less, or a code no branch lists still reach this
                // call, and it is the only write they cause.
                ChatDbUtils.getInstance().updateGroupMessageLists(receiverMessageEntity.getChatGroupId(), receiverMessageEntity);
                // A null type ends processing here. Checking null first keeps the unboxing
                // comparisons below from running on a missing value.
                if (receiverMessageEntity.getType() != null) {
                    if (receiverMessageEntity.getType() > 0) {
                        // A positive code outside every listed set falls through all branches, so
                        // it gets no session, message, notification or bus post. A value of 3 or
                        // 10, for example, only reaches the call above.
                        if (receiverMessageEntity.getType() == 1
                                || receiverMessageEntity.getType() == 2
                                || receiverMessageEntity.getType() == 9
                                || receiverMessageEntity.getType() == 4
                                || receiverMessageEntity.getType() == 5) {
                            // Group sessions are looked up by the current account id and the chat
                            // group id. The sender plays no part in finding the row.
                            SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()), receiverMessageEntity.getChatGroupId());
                            // For an existing row, the time, group name and event id are always
                            // replaced with the newest payload's values.
                            if (sessionEntity != null) {
                                LogUtil.Log("收到群的消息存在");
                                sessionEntity.setCreateTime(receiverMessageEntity.getCreateTime());
                                sessionEntity.setName(receiverMessageEntity.getGroupName());
                                sessionEntity.setEventId(receiverMessageEntity.getEventId());
                                // The unread flag and counter only rise for messages from
                                // other senders while the group chat screen is not in front,
                                // judged by comparing canonical class names. Each notification
                                // check below repeats this test on its own.
                                if (!MessageGroupListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName()) && !Long.valueOf(Constant.userVO.getAccountId()).equals(receiverMessageEntity.getSender())){
                                    sessionEntity.setHasNewMessage(true);
                                    // The count rises by one for each message from another sender
                                    // that arrives while the group screen is not in front. Nothing
                                    // in this class resets it.
                                    sessionEntity.setCounts(sessionEntity.getCounts()+1);
                                }
                                // The row is written back even when the unread counter was left
                                // alone. This keeps the refreshed time, name and event id from
                                // being lost.
                                ChatDbUtils.getInstance().updateSession(sessionEntity);
                            } else {
                                // This is the first message seen for this group on this account,
                                // so a local row is created and the server is asked to create the
                                // same session.
                                LogUtil.Log("收到群的消息不存在");
                                //当第一次创建群的时候
                                SessionEntity session = new SessionEntity();
                                // The session is owned by the current account, and its receiver is
                                // the group id.
                                session.setSender(Constant.userVO.getAccountId());
                                session.setReceiver(receiverMessageEntity.getChatGroupId());
                                // Group sessions are stored with type 2, matching the type sent to
                                // the server below.
                                session.setType(2L);
                                session.setCreateTime(receiverMessageEntity.getCreateTime());
                                session.setName(receiverMessageEntity.getGroupName());
                                session.setEventId(receiverMessageEntity.getEventId());
                                // A new row starts as unread with a count of 1 even if the sender
                                // is the current account or the group screen is in front. Those
                                // tests only gate increments on existing rows.
                                session.setHasNewMessage(true);
                                session.setCounts(1);
                                // The local insert happens before the server request and does not
                                // wait for its result.
                                ChatDbUtils.getInstance().insertSession(session);
                                Map<String, Object> params = new HashMap<>();
                                params.put("receiver", receiverMessageEntity.getChatGroupId());
                                params.put("sender", Constant.userVO.getAccountId());
                                params.put("type", 2);
                                // The handlers are empty, except onError, which defers to
                                // BaseSubscriber. Whether the server call succeeds or fails, the
                                // local row stays as inserted and nothing is retried.
                                RetrofitUtil.getInstance().createSession(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {

                                    }
                                });
                            }
                            // The group message copies identity fields from the payload. Its
                            // avatar and nickname may be replaced just below.
                            MyGroupMessage myMessage = new MyGroupMessage();
                            myMessage.setAvatar(receiverMessageEntity.getAvatar());
                            myMessage.setNickname(receiverMessageEntity.getNickname());
                            myMessage.setSender(receiverMessageEntity.getSender());
                            myMessage.setChatGroupId(receiverMessageEntity.getChatGroupId());
                            myMessage.setUid(receiverMessageEntity.getUid());
                            // The payload must carry a sender, because it is unboxed here. When
                            // the sender is the current account, the message is marked type 1 and
                            // shown with this user's own profile instead of the payload's values.
                            if (receiverMessageEntity.getSender().longValue() == Constant.userVO.getAccountId()) {
                                myMessage.setMessageUserType(1);
                                myMessage.setAvatar(Constant.userVO.getAvatar());
                                myMessage.setNickname(Constant.userVO.getNickname());
                            } else {
                                // Every message from another account is marked type 2.
                                myMessage.setMessageUserType(2);
                            }
                            // A received message has already been delivered, so it is stored
                            // directly as SEND_SUCCEED.
                            myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                            myMessage.setCreateTime(receiverMessageEntity.getCreateTime());
                            myMessage.setThumbnail(receiverMessageEntity.getThumbnail());
                            myMessage.setType(receiverMessageEntity.getType());

                            //创建一个Notification
                            Intent notifyIntent = new Intent(activity, MessageGroupListActivity.class);
                            // With FLAG_ACTIVITY_SINGLE_TOP, if the group screen is already at the
                            // top of its task, Android reuses it and delivers the intent to
                            // onNewIntent rather than stacking a second copy.
                            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            //创建会话的实体类
                            ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                            // The group is passed to the chat screen as the "friend": friendId
                            // holds the group id and nickname holds the group name, not the
                            // sender's.
                            chatFriendEntity.setAvatar(receiverMessageEntity.getAvatar());
                            chatFriendEntity.setNickname(receiverMessageEntity.getGroupName());
                            chatFriendEntity.setFriendId(myMessage.getChatGroupId());
                            chatFriendEntity.setEventId(receiverMessageEntity.getEventId());
                            Bundle bundle = new Bundle();
                            // The receiving screen must unpack two levels, first the Bundle under
                            // "bundle" and then the Parcelable under "friend".
                            bundle.putParcelable("friend", chatFriendEntity);
                            notifyIntent.putExtra("bundle", bundle);
                            // PendingIntents match on target component and request code, not on
                            // extras. With request code 0 and FLAG_UPDATE_CURRENT, each group
                            // message rewrites the extras of the one shared PendingIntent for
                            // MessageGroupListActivity.
                            PendingIntent taskPendingIntent = PendingIntent.getActivity(activity, 0,
                                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            // getExt() is dereferenced directly, so every payload reaching this
                            // point must carry ext. A value that matches none of the four
                            // constants leaves the pattern, text and media path unset, yet the
                            // message is still stored and posted below.
                            if (receiverMessageEntity.getExt().equals(Constant.TEXT)) {
                                // Only the text branch copies msg into the stored message; the
                                // media branches store the file URL instead.
                                myMessage.setMsg(receiverMessageEntity.getMsg());
                                myMessage.setMessagePattern(Constant.TEXT);
                                //收到来自xxx的消息
                                String title = "收到来自" + receiverMessageEntity.getGroupName() + "的消息";
                                // The notification body defaults to the message text itself.
                                String content = receiverMessageEntity.getMsg();
                                // For type 9, only the notification body is replaced with a fixed
                                // label. The stored message keeps the original text set above.
                                if (receiverMessageEntity.getType()==9){
                                    content="事件通知";
                                }

                                // This logs before the foreground test, so the log line appears
                                // even when no notification follows.
                                LogUtil.a("弹通知");
                                // This repeats the test used for the unread counter. A notice
                                // appears only when the group screen is not in front and the
                                // sender is another account, so this user's own messages echoed
                                // back never raise one.
                                if (!MessageGroupListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName()) && !Long.valueOf(Constant.userVO.getAccountId()).equals(receiverMessageEntity.getSender())) {
                                    LogUtil.a("弹通知=====");
                                    // A new NotifyUtil is built for each notice, using the stored
                                    // Activity as its Context.
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    // The arguments run as tap target, icon, a fixed ticker line,
                                    // the title, and the body built above. All media branches pass
                                    // the same three boolean flags.
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.VOICE)) {
                                //语音文件地址

                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                //语音文件的时长
                                if (receiverMessageEntity.getDuration() != null && receiverMessageEntity.getDuration() > 0) {
                                    // The payload duration is divided by 1000 before storing, so
                                    // 3000 is stored as 3. A null, zero or negative value skips
                                    // this step and leaves the duration at its default.
                                    myMessage.setDuration(receiverMessageEntity.getDuration() / 1000);
                                }
                                // The pattern is what later distinguishes a voice entry from text,
                                // image and video entries of the same message class.
                                myMessage.setMessagePattern(Constant.VOICE);
                                //收到来自xxx的消息
                                String title = "收到来自" + receiverMessageEntity.getGroupName() + "的消息";
                                // Media messages never put the file URL in the notification; the
                                // body is a fixed label for the kind of media.
                                String content = "语音";
                                // This uses the same two-part foreground and sender test as the
                                // text branch.
                                if (!MessageGroupListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName()) && !Long.valueOf(Constant.userVO.getAccountId()).equals(receiverMessageEntity.getSender())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.IMAGE)) {
                                //如果是图片,path中是一个网络链接
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                // Images carry no duration. Only the file URL and the pattern are
                                // set, and the thumbnail was already copied for every kind.
                                myMessage.setMessagePattern(Constant.IMAGE);

                                // This fixed label is the notification body for images.
                                String content = "图片";
                                String title = "收到来自" + receiverMessageEntity.getGroupName() + "的消息";
                                // This applies the same test again, so an image sent by this user
                                // or viewed with the group screen open raises no notice.
                                if (!MessageGroupListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName()) && !Long.valueOf(Constant.userVO.getAccountId()).equals(receiverMessageEntity.getSender())) {

                                    // The image notice uses the same NotifyUtil setup as the other
                                    // kinds.
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.VIDEO)) {
                                //如果是视频，path中是一个网络地址
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                //视频时长，毫秒
                                if (receiverMessageEntity.getDuration() != null && receiverMessageEntity.getDuration() > 0) {
                                    // Video uses the same millisecond-to-second division as voice.
                                    // For example, a payload value of 12000 is stored as 12.
                                    myMessage.setDuration(receiverMessageEntity.getDuration() / 1000);
                                }
                                // The pattern marks this entry as a video for the screens that
                                // read it back.
                                myMessage.setMessagePattern(Constant.VIDEO);
                                //收到来自xxx的消息
                                String title = "收到来自" + receiverMessageEntity.getGroupName() + "的消息";
                                // This fixed label is the notification body for videos.
                                String content = "视频";
                                // The foreground and sender test is the same as in the other group
                                // branches.
                                if (!MessageGroupListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName()) && !Long.valueOf(Constant.userVO.getAccountId()).equals(receiverMessageEntity.getSender())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            }
                            // The message is inserted before the bus posts. A subscriber that
                            // reloads from the database on "refreshMessageList" or
                            // "refreshUnReadCount" therefore already finds it.
                            ChatDbUtils.getInstance().insertMessage(myMessage);
                            // Posting the object itself lets a subscriber add this message
                            // directly without a database read.
                            RxBusUtil.getDefault().post(myMessage);
                            // This fixed string is posted for each stored group message.
                            // Subscribers tell it apart from message objects by its value.
                            RxBusUtil.getDefault().post("refreshMessageList");
                            // This is posted after the session row was updated above, so unread
                            // totals read from sessions already include this message.
                            RxBusUtil.getDefault().post("refreshUnReadCount");
                        } else if (receiverMessageEntity.getType() == 11 || receiverMessageEntity.getType() == 12) {
                            // For codes 11 and 12, the session is keyed on the current account and
                            // the sender id, not on a group id.
                            SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()), receiverMessageEntity.getSender());
                            // This logs the avatar as a string, and a null avatar logs as "null".
                            LogUtil.Log("收到发送到的消息头像", receiverMessageEntity.getAvatar() + "");
                            // An existing row takes the sender's latest nickname and avatar, so a
                            // profile change shows in the session list on the next message.
                            if (sessionEntity != null) {
                                sessionEntity.setCreateTime(receiverMessageEntity.getCreateTime());
                                sessionEntity.setName(receiverMessageEntity.getNickname());
                                sessionEntity.setAvatar(receiverMessageEntity.getAvatar());
                                // Only the screen test gates the increment here; unlike the group
                                // branch, the sender is not compared with the current account. For
                                // example, with MessageListActivity in front, a count of 2 stays
                                // 2.
                                if (!MessageListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    sessionEntity.setHasNewMessage(true);
                                    sessionEntity.setCounts(sessionEntity.getCounts() + 1);
                                }
                                // The row is saved whether or not the counter moved, keeping the
                                // time, name and avatar current.
                                ChatDbUtils.getInstance().updateSession(sessionEntity);
                            } else {
                                // A first message from this sender creates a session of type 1.
                                // Its name and avatar come from the sender's profile fields.
                                SessionEntity session = new SessionEntity();
                                session.setSender(Constant.userVO.getAccountId());
                                session.setReceiver(receiverMessageEntity.getSender());
                                session.setType(1L);
                                session.setCreateTime(receiverMessageEntity.getCreateTime());
                                session.setName(receiverMessageEntity.getNickname());
                                session.setAvatar(receiverMessageEntity.getAvatar());
                                session.setHasNewMessage(true);
                                // As in the group branch, a new row starts unread at 1 regardless
                                // of which screen is showing.
                                session.setCounts(1);
                                // The row is inserted locally before the server request, which has
                                // the same fire-and-forget handlers as the group one.
                                ChatDbUtils.getInstance().insertSession(session);
                                // The server session is keyed on the sender as receiver, mirroring
                                // the local row, with type 1.
                                Map<String, Object> params = new HashMap<>();
                                params.put("receiver", receiverMessageEntity.getSender());
                                params.put("sender", Constant.userVO.getAccountId());
                                params.put("type", 1);
                                // As in the group branch, only onError does anything, and that is
                                // BaseSubscriber's handling.
                                RetrofitUtil.getInstance().createSession(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {

                                    }
                                });
                            }
                            // Messages in this branch are always marked type 2 and keep the
                            // payload's avatar and nickname. There is no check for this user's own
                            // echo here.
                            MyMessage myMessage = new MyMessage();
                            myMessage.setAvatar(receiverMessageEntity.getAvatar());
                            myMessage.setNickname(receiverMessageEntity.getNickname());
                            myMessage.setSender(receiverMessageEntity.getSender());
                            // The receiver is copied from the payload. The group branch copies the
                            // chat group id instead.
                            myMessage.setReceiver(receiverMessageEntity.getReceiver());
                            myMessage.setUid(receiverMessageEntity.getUid());
                            myMessage.setMessageUserType(2);
                            // Received messages are stored as already sent.
                            myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                            myMessage.setCreateTime(receiverMessageEntity.getCreateTime());
                            myMessage.setThumbnail(receiverMessageEntity.getThumbnail());
                            myMessage.setType(receiverMessageEntity.getType());
                            //创建一个Notification
                            Intent notifyIntent = new Intent(activity, MessageListActivity.class);
                            // Single-top reuse applies as in the group branch, but the target is
                            // MessageListActivity.
                            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            //创建会话的实体类
                            ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                            // The chat partner is the sender: friendId is the sender id and
                            // nickname is the sender's nickname.
                            chatFriendEntity.setAvatar(receiverMessageEntity.getAvatar());
                            chatFriendEntity.setNickname(myMessage.getNickname());
                            chatFriendEntity.setFriendId(myMessage.getSender());
                            Bundle bundle = new Bundle();
                            // The chat screen reads the same "bundle" and "friend" keys as in the
                            // group branch.
                            bundle.putParcelable("friend", chatFriendEntity);
                            notifyIntent.putExtra("bundle", bundle);
                            // This is one shared PendingIntent for MessageListActivity. Each
                            // message in this branch rewrites its extras through
                            // FLAG_UPDATE_CURRENT.
                            PendingIntent taskPendingIntent = PendingIntent.getActivity(activity, 0,
                                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            // As above, ext must be present. An unmatched value still leads to an
                            // insert and bus posts with no pattern set.
                            if (receiverMessageEntity.getExt().equals(Constant.TEXT)) {
                                myMessage.setMsg(receiverMessageEntity.getMsg());
                                myMessage.setMessagePattern(Constant.TEXT);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                // Type 9 is not special-cased here, so the body is always the raw
                                // message text.
                                String content = receiverMessageEntity.getMsg();
                                // The notice appears whenever MessageListActivity is not current,
                                // including for payloads whose sender is this account.
                                if (!MessageListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.VOICE)) {
                                //语音文件地址
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                //语音文件的时长
                                if (receiverMessageEntity.getDuration() != null && receiverMessageEntity.getDuration() > 0) {
                                    // This is the same duration division as in the group branch,
                                    // with 3000 stored as 3.
                                    myMessage.setDuration(receiverMessageEntity.getDuration() / 1000);
                                }
                                myMessage.setMessagePattern(Constant.VOICE);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = "语音";
                                // The voice notice uses the same screen-only test.
                                if (!MessageListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.IMAGE)) {
                                //如果是图片,path中是一个网络链接
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                // The image stores only the URL and the pattern; no duration is
                                // read.
                                myMessage.setMessagePattern(Constant.IMAGE);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = "图片";
                                // Image notices are suppressed only while MessageListActivity is
                                // in front.
                                if (!MessageListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.VIDEO)) {
                                //如果是视频，path中是一个网络地址
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                //视频时长，毫秒
                                if (receiverMessageEntity.getDuration() != null && receiverMessageEntity.getDuration() > 0) {
                                    // Video duration is divided by 1000 in the same way.
                                    myMessage.setDuration(receiverMessageEntity.getDuration() / 1000);
                                }
                                myMessage.setMessagePattern(Constant.VIDEO);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = "视频";
                                // Video notices use the same screen-only test.
                                if (!MessageListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            }
                            // The insert comes before the bus posts, as in the group branch.
                            ChatDbUtils.getInstance().insertMessage(myMessage);
                            // The object post carries a MyMessage here rather than a
                            // MyGroupMessage, so subscribers can tell the branch by class.
                            RxBusUtil.getDefault().post(myMessage);
                            RxBusUtil.getDefault().post("refreshMessageList");
                            RxBusUtil.getDefault().post("refreshUnReadCount");
                        } else if (receiverMessageEntity.getType() == 15 || receiverMessageEntity.getType() == 16) {
                            // Codes 15 and 16 follow the same steps as 11 and 12. They differ in
                            // session type 3 and in MessageMemberListActivity as both the
                            // foreground check and the tap target.
                            SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()), receiverMessageEntity.getSender());
                            LogUtil.Log("收到发送到的消息头像", receiverMessageEntity.getAvatar() + "");
                            if (sessionEntity != null) {
                                sessionEntity.setCreateTime(receiverMessageEntity.getCreateTime());
                                sessionEntity.setName(receiverMessageEntity.getNickname());
                                sessionEntity.setAvatar(receiverMessageEntity.getAvatar());
                                // The increment depends only on whether MessageMemberListActivity
                                // is current.
                                if (!MessageMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    sessionEntity.setHasNewMessage(true);
                                    sessionEntity.setCounts(sessionEntity.getCounts() + 1);
                                }
                                // The row is saved unconditionally.
                                ChatDbUtils.getInstance().updateSession(sessionEntity);
                            } else {
                                SessionEntity session = new SessionEntity();
                                session.setSender(Constant.userVO.getAccountId());
                                session.setReceiver(receiverMessageEntity.getSender());
                                // New rows of this family are stored as type 3, and the server
                                // request below sends 3 as well.
                                session.setType(3L);
                                session.setCreateTime(receiverMessageEntity.getCreateTime());
                                session.setName(receiverMessageEntity.getNickname());
                                session.setAvatar(receiverMessageEntity.getAvatar());
                                session.setHasNewMessage(true);
                                session.setCounts(1);
                                // Local insert first, then an unchecked server request.
                                ChatDbUtils.getInstance().insertSession(session);
                                Map<String, Object> params = new HashMap<>();
                                params.put("receiver", receiverMessageEntity.getSender());
                                params.put("sender", Constant.userVO.getAccountId());
                                // The server type matches the local row's type 3.
                                params.put("type", 3);
                                // The result handlers do nothing beyond BaseSubscriber's onError.
                                RetrofitUtil.getInstance().createSession(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {

                                    }
                                });
                            }
                            // The same MyMessage layout as for codes 11 and 12, always marked type
                            // 2.
                            MyMessage myMessage = new MyMessage();
                            myMessage.setAvatar(receiverMessageEntity.getAvatar());
                            myMessage.setNickname(receiverMessageEntity.getNickname());
                            myMessage.setSender(receiverMessageEntity.getSender());
                            myMessage.setReceiver(receiverMessageEntity.getReceiver());
                            myMessage.setUid(receiverMessageEntity.getUid());
                            myMessage.setMessageUserType(2);
                            myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                            myMessage.setCreateTime(receiverMessageEntity.getCreateTime());
                            myMessage.setThumbnail(receiverMessageEntity.getThumbnail());
                            myMessage.setType(receiverMessageEntity.getType());
                            //创建一个Notification
                            Intent notifyIntent = new Intent(activity, MessageMemberListActivity.class);
                            // Taps open MessageMemberListActivity with single-top reuse.
                            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            //创建会话的实体类
                            ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                            chatFriendEntity.setAvatar(receiverMessageEntity.getAvatar());
                            chatFriendEntity.setNickname(myMessage.getNickname());
                            // friendId is the sender id, so the screen opens the conversation with
                            // that sender.
                            chatFriendEntity.setFriendId(myMessage.getSender());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("friend", chatFriendEntity);
                            notifyIntent.putExtra("bundle", bundle);
                            // This PendingIntent is shared by all notices targeting
                            // MessageMemberListActivity, and each new message rewrites its extras.
                            PendingIntent taskPendingIntent = PendingIntent.getActivity(activity, 0,
                                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            // The ext precondition and the fallthrough for unmatched values are
                            // the same as in the other branches.
                            if (receiverMessageEntity.getExt().equals(Constant.TEXT)) {
                                myMessage.setMsg(receiverMessageEntity.getMsg());
                                myMessage.setMessagePattern(Constant.TEXT);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = receiverMessageEntity.getMsg();
                                // The text notice appears unless MessageMemberListActivity is
                                // current.
                                if (!MessageMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.VOICE)) {
                                //语音文件地址
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                //语音文件的时长
                                if (receiverMessageEntity.getDuration() != null && receiverMessageEntity.getDuration() > 0) {
                                    // Same division by 1000: 6000 is stored as 6.
                                    myMessage.setDuration(receiverMessageEntity.getDuration() / 1000);
                                }
                                myMessage.setMessagePattern(Constant.VOICE);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = "语音";
                                // The voice notice uses the MessageMemberListActivity test.
                                if (!MessageMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.IMAGE)) {
                                //如果是图片,path中是一个网络链接
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                // The image stores only the URL and the pattern.
                                myMessage.setMessagePattern(Constant.IMAGE);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = "图片";
                                // The image notice uses the same screen test.
                                if (!MessageMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.VIDEO)) {
                                //如果是视频，path中是一个网络地址
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                //视频时长，毫秒
                                if (receiverMessageEntity.getDuration() != null && receiverMessageEntity.getDuration() > 0) {
                                    // Video duration is divided by 1000 as above.
                                    myMessage.setDuration(receiverMessageEntity.getDuration() / 1000);
                                }
                                myMessage.setMessagePattern(Constant.VIDEO);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = "视频";
                                // The video notice uses the same screen test.
                                if (!MessageMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            }
                            // The message is stored, then posted with the two refresh strings, in
                            // the same order as the other branches.
                            ChatDbUtils.getInstance().insertMessage(myMessage);
                            RxBusUtil.getDefault().post(myMessage);
                            RxBusUtil.getDefault().post("refreshMessageList");
                            RxBusUtil.getDefault().post("refreshUnReadCount");
                        } else if (receiverMessageEntity.getType() == 7 || receiverMessageEntity.getType() == 8) {
                            // Codes 7 and 8 repeat the sender-keyed steps, with session type 4 and
                            // MessageGroupMemberListActivity as both the foreground check and the
                            // tap target.
                            SessionEntity sessionEntity = ChatDbUtils.getInstance().querySessioneLists(Long.valueOf(Constant.userVO.getAccountId()), receiverMessageEntity.getSender());
                            LogUtil.Log("收到发送到的消息头像", receiverMessageEntity.getAvatar() + "");
                            if (sessionEntity != null) {
                                sessionEntity.setCreateTime(receiverMessageEntity.getCreateTime());
                                sessionEntity.setName(receiverMessageEntity.getNickname());
                                sessionEntity.setAvatar(receiverMessageEntity.getAvatar());
                                // The counter rises only when MessageGroupMemberListActivity is
                                // not current.
                                if (!MessageGroupMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    sessionEntity.setHasNewMessage(true);
                                    sessionEntity.setCounts(sessionEntity.getCounts() + 1);
                                }
                                // The row is saved whether or not the count changed.
                                ChatDbUtils.getInstance().updateSession(sessionEntity);
                            } else {
                                SessionEntity session = new SessionEntity();
                                session.setSender(Constant.userVO.getAccountId());
                                session.setReceiver(receiverMessageEntity.getSender());
                                // New rows here are stored as type 4, matching the type in the
                                // server request.
                                session.setType(4L);
                                session.setCreateTime(receiverMessageEntity.getCreateTime());
                                session.setName(receiverMessageEntity.getNickname());
                                session.setAvatar(receiverMessageEntity.getAvatar());
                                session.setHasNewMessage(true);
                                session.setCounts(1);
                                // The row is inserted locally before the server is asked.
                                ChatDbUtils.getInstance().insertSession(session);
                                Map<String, Object> params = new HashMap<>();
                                params.put("receiver", receiverMessageEntity.getSender());
                                params.put("sender", Constant.userVO.getAccountId());
                                // The server request sends type 4 to match the local row.
                                params.put("type", 4);
                                // The callbacks ignore the response, and onError defers to
                                // BaseSubscriber.
                                RetrofitUtil.getInstance().createSession(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {

                                    }
                                });
                            }
                            // Same MyMessage construction, marked type 2 with the payload's
                            // profile fields.
                            MyMessage myMessage = new MyMessage();
                            myMessage.setAvatar(receiverMessageEntity.getAvatar());
                            myMessage.setNickname(receiverMessageEntity.getNickname());
                            myMessage.setSender(receiverMessageEntity.getSender());
                            myMessage.setReceiver(receiverMessageEntity.getReceiver());
                            myMessage.setUid(receiverMessageEntity.getUid());
                            myMessage.setMessageUserType(2);
                            myMessage.setMessageStatus(Constant.SEND_SUCCEED);
                            myMessage.setCreateTime(receiverMessageEntity.getCreateTime());
                            myMessage.setThumbnail(receiverMessageEntity.getThumbnail());
                            myMessage.setType(receiverMessageEntity.getType());
                            //创建一个Notification
                            Intent notifyIntent = new Intent(activity, MessageGroupMemberListActivity.class);
                            // Taps open MessageGroupMemberListActivity with single-top reuse.
                            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            //创建会话的实体类
                            ChatFriendEntity chatFriendEntity = new ChatFriendEntity();
                            chatFriendEntity.setAvatar(receiverMessageEntity.getAvatar());
                            chatFriendEntity.setNickname(myMessage.getNickname());
                            // friendId is the sender id.
                            chatFriendEntity.setFriendId(myMessage.getSender());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("friend", chatFriendEntity);
                            notifyIntent.putExtra("bundle", bundle);
                            // This is one shared PendingIntent for MessageGroupMemberListActivity,
                            // and each message here rewrites its extras.
                            PendingIntent taskPendingIntent = PendingIntent.getActivity(activity, 0,
                                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            // Same ext precondition as the other branches.
                            if (receiverMessageEntity.getExt().equals(Constant.TEXT)) {
                                myMessage.setMsg(receiverMessageEntity.getMsg());
                                myMessage.setMessagePattern(Constant.TEXT);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = receiverMessageEntity.getMsg();
                                // The text notice is gated only by MessageGroupMemberListActivity
                                // being current.
                                if (!MessageGroupMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.VOICE)) {
                                //语音文件地址
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                //语音文件的时长
                                if (receiverMessageEntity.getDuration() != null && receiverMessageEntity.getDuration() > 0) {
                                    // Voice duration is divided by 1000, so 2000 is stored as 2.
                                    myMessage.setDuration(receiverMessageEntity.getDuration() / 1000);
                                }
                                myMessage.setMessagePattern(Constant.VOICE);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = "语音";
                                // The voice notice uses the same screen test.
                                if (!MessageGroupMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.IMAGE)) {
                                //如果是图片,path中是一个网络链接
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                // The image stores only the URL and the pattern.
                                myMessage.setMessagePattern(Constant.IMAGE);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = "图片";
                                // The image notice uses the same screen test.
                                if (!MessageGroupMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            } else if (receiverMessageEntity.getExt().equals(Constant.VIDEO)) {
                                //如果是视频，path中是一个网络地址
                                myMessage.setMediaFilePath(receiverMessageEntity.getFileUrl());
                                //视频时长，毫秒
                                if (receiverMessageEntity.getDuration() != null && receiverMessageEntity.getDuration() > 0) {
                                    // Video duration is divided by 1000 in the same way.
                                    myMessage.setDuration(receiverMessageEntity.getDuration() / 1000);
                                }
                                myMessage.setMessagePattern(Constant.VIDEO);
                                //收到来自xxx的消息
                                String title = "收到来自" + myMessage.getNickname() + "的消息";
                                String content = "视频";
                                // The video notice uses the same screen test.
                                if (!MessageGroupMemberListActivity.class.getCanonicalName().equals(TestActivityManager.getInstance().getCurrentActivity().getClass().getCanonicalName())) {
                                    //这里需要进行弹框提示
                                    NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                                    notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", title, content, true, true, false);
                                }
                            }
                            // Store, then post the object and both refresh strings.
                            ChatDbUtils.getInstance().insertMessage(myMessage);
                            RxBusUtil.getDefault().post(myMessage);
                            RxBusUtil.getDefault().post("refreshMessageList");
                            RxBusUtil.getDefault().post("refreshUnReadCount");
                        } else if (receiverMessageEntity.getType() == 21
                                || receiverMessageEntity.getType() == 22
                                || receiverMessageEntity.getType() == 23
                                || receiverMessageEntity.getType() == 24
                                || receiverMessageEntity.getType() == 25
                                || receiverMessageEntity.getType() == 26
                        ) {

                            //创建一个Notification
                            Intent notifyIntent = new Intent(activity, OffLineApplyRecordActivity.class);
                            // Codes 21 to 26 write no session and no message and post nothing on
                            // the bus. The notice is always shown, with no foreground or sender
                            // test, and a tap opens OffLineApplyRecordActivity without extras.
                            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // No extras are attached, so FLAG_UPDATE_CURRENT has nothing to
                            // rewrite, and every notice here leads to the same plain screen.
                            PendingIntent taskPendingIntent = PendingIntent.getActivity(activity, 0,
                                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            // Concatenating with an empty string turns a missing msg into the text
                            // "null" rather than throwing.
                            String title = "" + receiverMessageEntity.getMsg();
                            String content = "收到一条新的消息";
                            //发送到通知栏
                            NotifyUtil notifyUtil = new NotifyUtil(activity, 1, "chat");
                            // The argument order differs from the chat branches. The fixed
                            // "收到一条新的消息" sits in the title position and the payload msg in the
                            // body position.
                            notifyUtil.notify_normal_singline(taskPendingIntent, R.mipmap.ic_launcher, "您有一条新通知", content, title, true, true, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * SDK error reports end here; nothing is logged, stored or shown for them.
     */
    @Override
    public void onErrorResponse(int errorCode, String errorMsg) {

    }

    /**
     * This replaces any stored Activity and returns this, so the handler can be built and
     * configured in one expression. Only one Activity is held at a time.
     */
    public ChatTransDataEventImpl setContext(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * This reads the top activity of the first task that ActivityManager.getRunningTasks(1)
     * returns and keeps the part after the last dot. For example, "a.b.MessageListActivity" gives
     * "MessageListActivity". The call needs that list to hold at least one task, because element 0
     * is read without a check.
     */
    public static String getRunningActivityName(Context context){
        ActivityManager activityManager=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        return runningActivity.substring(runningActivity.lastIndexOf(".")+1);
    }

    /**
     * 创建会话，并请求服务端创建
     * type :会话类型（群为 2）
     */
    public void createSession(ReceiverMessageEntity receiverMessageEntity, long type) {
        //当第一次创建群的时候
        SessionEntity session = new SessionEntity();
        // This builds the same kind of row as the inline group path, with the receiver and name
        // always taken from the group fields whatever type is passed. Unlike that path, it does
        // not copy eventId.
        session.setSender(Constant.userVO.getAccountId());
        session.setReceiver(receiverMessageEntity.getChatGroupId());
        session.setType(type);
        session.setCreateTime(receiverMessageEntity.getCreateTime());
        session.setName(receiverMessageEntity.getGroupName());
        session.setHasNewMessage(true);
        // Like the inline path, it starts the row as unread with a count of 1.
        session.setCounts(1);
        // The local insert completes before the server is asked, and the server result is not
        // awaited.
        ChatDbUtils.getInstance().insertSession(session);
        // This passes the same group id and type to the server, so the local row and the server
        // request cannot disagree.
        requestCreateSession(receiverMessageEntity.getChatGroupId(),type);
    }

    /**
     * This sends the same three keys as the inline requests, but type goes in as a boxed long
     * where onTransBuffer puts an int literal.
     */
    public void requestCreateSession(long receiverId,long type){
        Map<String, Object> params = new HashMap<>();
        params.put("receiver", receiverId);
        params.put("sender", Constant.userVO.getAccountId());
        params.put("type", type);
        // As with the inline requests, success and completion are ignored, and errors go only to
        // BaseSubscriber's onError.
        RetrofitUtil.getInstance().createSession(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BaseResponse<JSONObject> jsonObjectBaseResponse) {

            }
        });
    }
}
