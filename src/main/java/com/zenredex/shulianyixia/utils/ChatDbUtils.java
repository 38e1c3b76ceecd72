/*
 * Keeps a local SQLite store of chat-list rows, one-to-one messages, group messages and sessions
 * through greenDAO, and fills it with offline messages fetched from the server. Each data method
 * builds a fresh DaoMaster session on the shared open helper and runs one query, delete or
 * insertOrReplace; most readers print any exception and return null. The two offline-sync entry
 * points log in to chat, read the newest stored message time, then request pages of 100 messages
 * one after another, saving each message, posting it on the Rx bus and raising the owning
 * session's unread counter. Each sync path sets its own flag when it finishes, and initSessionList
 * acts only once both are set, posting refresh events and, on the first run recorded in
 * SharedPreferences, saving the server's session list.
 */
package com.zenredex.shulianyixia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenredex.shulianyixia.api.AppApplication;
import com.zenredex.shulianyixia.api.Constant;
import com.zenredex.shulianyixia.entities.ChatList;
import com.zenredex.shulianyixia.entities.ChatListDao;
import com.zenredex.shulianyixia.entities.DaoMaster;
import com.zenredex.shulianyixia.entities.MyGroupMessage;
import com.zenredex.shulianyixia.entities.MyGroupMessageDao;
import com.zenredex.shulianyixia.entities.MyMessage;
import com.zenredex.shulianyixia.entities.MyMessageDao;
import com.zenredex.shulianyixia.entities.ReceiverMessageEntity;
import com.zenredex.shulianyixia.entities.SessionEntity;
import com.zenredex.shulianyixia.entities.SessionEntityDao;
import com.zenredex.shulianyixia.retorfit.BaseResponse;
import com.zenredex.shulianyixia.retorfit.BaseSubscriber;
import com.zenredex.shulianyixia.retorfit.RetrofitUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Reached through getInstance, so every caller shares one open helper and the two sync-completion
 * flags below.
 */
public class ChatDbUtils {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ChatDbUtils dbUtils = null;
    /**
     * Name of the SQLite file the greenDAO helper creates and opens.
     */
    private static final String dbName = "message.db";
    /**
     * Built in the constructor; the get*Database methods rebuild it only if it is null.
     */
    private DaoMaster.DevOpenHelper openHelper;
    private Context context;
    /**
     * Set when the one-to-one offline sync has saved its last page or found none; initSessionList
     * needs it together with hasInitGroup. Nothing in this class sets it back to false.
     */
    private boolean hasInitFriend = false;
    /**
     * Group counterpart of hasInitFriend, set at the end of the group offline sync.
     */
    private boolean hasInitGroup = false;

    /**
     * Builds the helper from the application context; the database file itself is opened on the
     * first getReadableDatabase or getWritableDatabase call, as SQLiteOpenHelper opens lazily.
     */
    private ChatDbUtils() {
        context = AppApplication.getContext();
        openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static ChatDbUtils getInstance() {
        if (dbUtils == null) {
            synchronized (ChatDbUtils.class) {
                if (dbUtils == null) {
                    dbUtils = new ChatDbUtils();
                }
            }
        }
        return dbUtils;
    }

    /**
     * Rebuilds the helper if the field is null, then returns its database; SQLiteOpenHelper
     * returns the already-open connection on later calls.
     */
    private SQLiteDatabase getReadableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getReadableDatabase();
    }

    /**
     * Same lazy rebuild as getReadableDatabase, returning the writable connection used by every
     * insert and update here.
     */
    private SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return openHelper.getWritableDatabase();
    }


    /**
     * Upserts a chat-list row: the existing row is found with the same id/to_id/priid rule as
     * querySingleList, and its main key is copied onto the new object so insertOrReplace
     * overwrites it. When the lookup returns null (no match, or an exception it caught) the object
     * is inserted under its own key.
     */
    public void saveList(ChatList chatList) {
        ChatListDao chatListDao = new DaoMaster(getWritableDatabase()).newSession().getChatListDao();
        ChatList oldItem = querySingleList(chatList.getId(), chatList.getTo_id(), chatList.getPriid());
        if (oldItem != null) {
            chatList.setMainKey(oldItem.getMainKey());
        }
        chatListDao.insertOrReplace(chatList);
    }

    /**
     * Same upsert as saveList, but the unread counter continues from the stored row. Example: the
     * matching row holds 4, so 5 is written and returned; with no matching row the count is set to
     * 1.
     */
    public int saveListToAddUnRead(ChatList chatList) {
        //未读数量加一
        ChatListDao chatListDao = new DaoMaster(getWritableDatabase()).newSession().getChatListDao();
        ChatList oldItem = querySingleList(chatList.getId(), chatList.getTo_id(), chatList.getPriid());
        if (oldItem != null) {
            chatList.setMainKey(oldItem.getMainKey());
            chatList.setUnReadCount(oldItem.getUnReadCount() + 1);
        } else {
            chatList.setUnReadCount(1);
        }
        chatListDao.insertOrReplace(chatList);
        return chatList.getUnReadCount();
    }

    /**
     * One lookup and one write per item with no surrounding transaction, so an exception part-way
     * leaves the earlier items saved and propagates to the caller.
     */
    public void saveLists(List<ChatList> chatLists) {
        for (ChatList chatList : chatLists) {
            saveList(chatList);
        }
    }

    /**
     * Deletes by the entity's key; any exception is printed and not rethrown.
     */
    public void deleteList(ChatList delItem) {
        try {
            ChatListDao chatListDao = new DaoMaster(getWritableDatabase()).newSession().getChatListDao();
            chatListDao.delete(delItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes every session row; errors are printed and swallowed.
     */
    public void deleteSessionList() {
        try {
            SessionEntityDao sessionEntityDao = new DaoMaster(getWritableDatabase()).newSession().getSessionEntityDao();
            sessionEntityDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the single session with exactly this sender and receiver. unique() throws when more
     * than one row matches; that and any other exception is printed and the rows are left as they
     * were.
     */
    public void deleteSessionList(Long sender, Long receiver) {
        try {
            SessionEntityDao sessionEntityDao = new DaoMaster(getWritableDatabase()).newSession().getSessionEntityDao();
            QueryBuilder<SessionEntity> queryBuilder = sessionEntityDao.queryBuilder();
            queryBuilder.where(queryBuilder.and(SessionEntityDao.Properties.Sender.eq(sender), SessionEntityDao.Properties.Receiver.eq(receiver)));
            sessionEntityDao.delete(queryBuilder.unique());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues one SQL DELETE for notice rows of this id and priid, whatever their to_id;
     * executeDeleteWithoutDetachingEntities does not evict entity objects already loaded into a
     * DAO session.
     */
    public void deleteAllNoticeList(String id, String priid) {
        try {
            ChatListDao chatListDao = new DaoMaster(getReadableDatabase()).newSession().getChatListDao();
            DeleteQuery<ChatList> deleteQuery = chatListDao.queryBuilder().where(ChatListDao.Properties.Id.eq(id), ChatListDao.Properties.Priid.eq(priid), ChatListDao.Properties.Type.eq("notice")).buildDelete();
            deleteQuery.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching rule shared with queryAllLists and querySingleList: a row is chosen when its type
     * is "friend" (priid ignored) or its type is "notice" and its priid equals the argument.
     * Example: id A, to_id B, priid P removes the friend row A to B whatever its priid, but the
     * notice row A to B only when its priid is P.
     */
    public void deleteList(String id, String to_id, String priid) {
        try {
            ChatListDao chatListDao = new DaoMaster(getReadableDatabase()).newSession().getChatListDao();
            QueryBuilder<ChatList> queryBuilder = chatListDao.queryBuilder();
            queryBuilder.where(ChatListDao.Properties.Id.eq(id), ChatListDao.Properties.To_id.eq(to_id),
                    queryBuilder.or(queryBuilder.and(ChatListDao.Properties.Priid.eq(priid), ChatListDao.Properties.Type.eq("notice")), ChatListDao.Properties.Type.eq("friend"))

            );
            DeleteQuery<ChatList> deleteQuery = queryBuilder.buildDelete();
            deleteQuery.executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every chat-list row for this id under the friend/notice rule, newest timestamp first; null
     * when the query throws.
     */
    public List<ChatList> queryAllLists(String id, String priid) {
        try {
            ChatListDao chatListDao = new DaoMaster(getReadableDatabase()).newSession().getChatListDao();
            QueryBuilder<ChatList> queryBuilder = chatListDao.queryBuilder();
            queryBuilder.where(ChatListDao.Properties.Id.eq(id),
                    queryBuilder.or(queryBuilder.and(ChatListDao.Properties.Priid.eq(priid), ChatListDao.Properties.Type.eq("notice")), ChatListDao.Properties.Type.eq("friend"))
            ).orderDesc(ChatListDao.Properties.Timestamp);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Single row for id and to_id under the friend/notice rule. unique() throws when two rows
     * match; the exception is caught and null is returned, so saveList then inserts a further row
     * instead of replacing one.
     */
    public ChatList querySingleList(String id, String to_id, String priid) {
        try {
            ChatListDao chatListDao = new DaoMaster(getReadableDatabase()).newSession().getChatListDao();
            QueryBuilder<ChatList> queryBuilder = chatListDao.queryBuilder();
            queryBuilder.where(ChatListDao.Properties.Id.eq(id), ChatListDao.Properties.To_id.eq(to_id),
                    queryBuilder.or(queryBuilder.and(ChatListDao.Properties.Priid.eq(priid), ChatListDao.Properties.Type.eq("notice")), ChatListDao.Properties.Type.eq("friend")));
            return queryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * insertOrReplace writes by the entity's key, so a message saved again with the same key
     * replaces the stored copy; the log line lists the main fields for tracing.
     */
    public void insertMessage(MyMessage myMessage) {
        MyMessageDao myMessageDao = new DaoMaster(getWritableDatabase()).newSession().getMyMessageDao();
        myMessageDao.insertOrReplace(myMessage);
        LogUtil.Log("数据库好友插入", myMessage.getSender()+"==="+myMessage.getReceiver()+"==="+myMessage.getMessageMainKey()+"==="+ myMessage.getCreateTime()+"==="+myMessage.getDuration()+"==="+myMessage.getMsg()+"=="+myMessage.getFileUrl()+"===="+myMessage.getUserType());
    }

    /**
     * Group counterpart of the one-to-one insert, replacing any stored message with the same key.
     */
    public void insertMessage(MyGroupMessage myMessage) {
        MyGroupMessageDao myMessageDao = new DaoMaster(getWritableDatabase()).newSession().getMyGroupMessageDao();
        myMessageDao.insertOrReplace(myMessage);
        LogUtil.Log("数据库群插入", myMessage.getSender()+"==="+myMessage.getChatGroupId()+"==="+myMessage.getMessageMainKey()+"===="+myMessage.getCreateTime()+"==="+myMessage.getDuration()+"==="+myMessage.getMsg());
    }


    /**
     * Performs the same insertOrReplace as insertMessage without logging, so it also inserts when
     * no row with that key exists.
     */
    public void updateMessage(MyMessage myMessage) {
        MyMessageDao myMessageDao = new DaoMaster(getWritableDatabase()).newSession().getMyMessageDao();
        myMessageDao.insertOrReplace(myMessage);
    }

    /**
     * Group counterpart of updateMessage; inserts when the key is absent.
     */
    public void updateMessage(MyGroupMessage myMessage) {
        MyGroupMessageDao myMessageDao = new DaoMaster(getWritableDatabase()).newSession().getMyGroupMessageDao();
        myMessageDao.insertOrReplace(myMessage);
    }


    /**
     * Matches both directions of the conversation, newest first, ten per page with a zero-based
     * page. Example: page 2 skips 20 rows and returns rows 21 to 30 counted from the newest.
     */
    public List<MyMessage> queryMessageLists(Long sender, Long receiver, int page) {
        try {
            MyMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyMessageDao();
            QueryBuilder<MyMessage> queryBuilder = myMessageDao.queryBuilder();
            queryBuilder.where(queryBuilder.or(
                    queryBuilder.and(MyMessageDao.Properties.Sender.eq(receiver), MyMessageDao.Properties.Receiver.eq(sender)),
                    queryBuilder.and(MyMessageDao.Properties.Sender.eq(sender), MyMessageDao.Properties.Receiver.eq(receiver))
            )).orderDesc(MyMessageDao.Properties.CreateTime).offset(page * 10).limit(10);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Messages of one group, newest first, with the same ten-row zero-based paging as
     * queryMessageLists.
     */
    public List<MyGroupMessage> queryGroupMessageLists(Long chatGroupId, int page) {
        try {
            MyGroupMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyGroupMessageDao();
            QueryBuilder<MyGroupMessage> queryBuilder = myMessageDao.queryBuilder();
            queryBuilder.where(MyGroupMessageDao.Properties.ChatGroupId.eq(chatGroupId)).orderDesc(MyGroupMessageDao.Properties.CreateTime).offset(page * 10).limit(10);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当前所有的聊天列表的消息
     */
    public List<MyMessage> queryAllMessageLists() {
        // Every one-to-one message, unordered; the friend sync only checks whether this list is
        // empty.
        try{
            MyMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyMessageDao();
            QueryBuilder<MyMessage> queryBuilder = myMessageDao.queryBuilder();
            return queryBuilder.list();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取最后一次聊天的列表的消息
     */
    public List<MyMessage> queryFriendLastAllMessageLists() {
        // The single newest one-to-one message across all conversations, or an empty list when the
        // table is empty; the friend sync sends its createTime as lastTime.
        try{
            MyMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyMessageDao();
            QueryBuilder<MyMessage> queryBuilder = myMessageDao.queryBuilder();
            queryBuilder.orderDesc(MyMessageDao.Properties.CreateTime).limit(1);
            return queryBuilder.list();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }




    /**
     * 获取当前所有的群聊天列表的消息
     */
    public List<MyGroupMessage> queryGroupAllMessageLists() {
        // Every group message, unordered; the group sync only checks whether this list is empty.
        try{
        MyGroupMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyGroupMessageDao();
        QueryBuilder<MyGroupMessage> queryBuilder = myMessageDao.queryBuilder();
        return queryBuilder.list();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取最后一次群聊聊天的列表的消息
     */
    public List<MyGroupMessage> queryGroupLastAllMessageLists() {
        // The single newest group message across all groups; its createTime becomes lastTime in
        // the group sync.
        try{
        MyGroupMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyGroupMessageDao();
        QueryBuilder<MyGroupMessage> queryBuilder = myMessageDao.queryBuilder();
        queryBuilder.orderDesc(MyGroupMessageDao.Properties.CreateTime).limit(1);
        return queryBuilder.list();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * insertOrReplace, so a session arriving again with the same key replaces the stored one.
     */
    public void insertSession(SessionEntity sessionEntity) {
        SessionEntityDao sessionEntityDao = new DaoMaster(getWritableDatabase()).newSession().getSessionEntityDao();
        sessionEntityDao.insertOrReplace(sessionEntity);
    }

    /**
     * Same write as insertSession; kept separate for callers that change an existing session.
     */
    public void updateSession(SessionEntity sessionEntity) {
        SessionEntityDao sessionEntityDao = new DaoMaster(getWritableDatabase()).newSession().getSessionEntityDao();
        sessionEntityDao.insertOrReplace(sessionEntity);
    }

    /**
     * Sessions newest first; removeDuplicate then keeps only the first, and so newest, session for
     * each receiver.
     */
    public List<SessionEntity> querySessioneLists() {
        try {
            SessionEntityDao sessionEntityDao = new DaoMaster(getReadableDatabase()).newSession().getSessionEntityDao();
            QueryBuilder<SessionEntity> queryBuilder = sessionEntityDao.queryBuilder();
            queryBuilder.orderDesc(SessionEntityDao.Properties.CreateTime);
            return removeDuplicate(queryBuilder.list());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works in place and returns the same list. For each kept index i it walks j backward from the
     * end and removes later entries with the same receiver; walking backward means a removal never
     * shifts an index still to be checked. Example: receivers 7, 3, 7, 3 become 7, 3, 3 after i =
     * 0 and 7, 3 after i = 1. A null receiver throws on longValue, which querySessioneLists
     * catches and turns into null.
     */
    public static List removeDuplicate(List<SessionEntity> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getReceiver().longValue() == list.get(i).getReceiver().longValue()) {
                    list.remove(j);
                }
            }

        }

        return list;
    }


    /**
     * Exact sender and receiver match, not the reversed pair; the sync code passes the own account
     * as sender and the other party or group as receiver.
     */
    public SessionEntity querySessioneLists(Long sender, Long receiver) {
        try {
            SessionEntityDao sessionEntityDao = new DaoMaster(getReadableDatabase()).newSession().getSessionEntityDao();
            QueryBuilder<SessionEntity> queryBuilder = sessionEntityDao.queryBuilder();
            queryBuilder.where(SessionEntityDao.Properties.Sender.eq(sender), SessionEntityDao.Properties.Receiver.eq(receiver));
            return queryBuilder.unique();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询与好友的最后一条消息
     *
     * @param sender
     * @param receiver
     */

    public List<MyMessage> queryFriendLastMessageLists(Long sender, Long receiver) {
        // Newest message between the two accounts in either direction; initSessionList uses it to
        // date friend sessions.
        try {
            MyMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyMessageDao();
            QueryBuilder<MyMessage> queryBuilder = myMessageDao.queryBuilder();
            queryBuilder.where(queryBuilder.or(
                    queryBuilder.and(MyMessageDao.Properties.Sender.eq(receiver), MyMessageDao.Properties.Receiver.eq(sender)),
                    queryBuilder.and(MyMessageDao.Properties.Sender.eq(sender), MyMessageDao.Properties.Receiver.eq(receiver))
            )).orderDesc(MyMessageDao.Properties.CreateTime).limit(1);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Whole conversation between the two accounts in either direction, oldest first and unpaged.
     */
    public List<MyMessage> queryFriendMessageLists(Long sender, Long receiver) {
        try {
            MyMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyMessageDao();
            QueryBuilder<MyMessage> queryBuilder = myMessageDao.queryBuilder();
            queryBuilder.where(queryBuilder.or(
                    queryBuilder.and(MyMessageDao.Properties.Sender.eq(receiver), MyMessageDao.Properties.Receiver.eq(sender)),
                    queryBuilder.and(MyMessageDao.Properties.Sender.eq(sender), MyMessageDao.Properties.Receiver.eq(receiver))
            )).orderAsc(MyMessageDao.Properties.CreateTime);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Newest message of the group, used by initSessionList to date group sessions.
     */
    public List<MyGroupMessage> queryGroupLastMessageLists(Long chatGroupId) {
        try {
            MyGroupMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyGroupMessageDao();
            QueryBuilder<MyGroupMessage> queryBuilder = myMessageDao.queryBuilder();
            queryBuilder.where(MyGroupMessageDao.Properties.ChatGroupId.eq(chatGroupId)).orderDesc(MyGroupMessageDao.Properties.CreateTime).limit(1);
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Whole history of the group, oldest first and unpaged.
     */
    public List<MyGroupMessage> queryGroupMessageLists(Long chatGroupId) {
        try {
            MyGroupMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyGroupMessageDao();
            QueryBuilder<MyGroupMessage> queryBuilder = myMessageDao.queryBuilder();
            queryBuilder.where(MyGroupMessageDao.Properties.ChatGroupId.eq(chatGroupId)).orderAsc(MyGroupMessageDao.Properties.CreateTime);
            return queryBuilder.list();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies a member's current avatar and nickname onto that member's stored messages in one
     * group. A null groupId does nothing; a null avatar or nickname in entity throws, which is
     * caught and printed.
     */
    public void updateGroupMessageLists(Long groupId,ReceiverMessageEntity entity){
        try {
            MyGroupMessageDao myMessageDao = new DaoMaster(getReadableDatabase()).newSession().getMyGroupMessageDao();
            QueryBuilder<MyGroupMessage> queryBuilder=myMessageDao.queryBuilder();
            if(groupId!=null){
                queryBuilder.where(MyGroupMessageDao.Properties.ChatGroupId.eq(groupId));
                List<MyGroupMessage> olderList = queryBuilder.list();
                if(CollectionUtils.isNotEmpty(olderList)){
                    LogUtil.a("测试修改群成员头像===="+olderList.size());
                    for(int i=0;i<olderList.size();i++){
                        // Skips messages whose sendId equals the own account, and rewrites only
                        // when the stored avatar differs from the new one.
                        if (olderList.get(i).getSendId() != Constant.userVO.getAccountId() && olderList.get(i).getSender().longValue() == entity.getSender().longValue()
                                && !entity.getAvatar().equals(olderList.get(i).getAvatar())) {
                            LogUtil.a("测试修改群成员头像"+entity.getAvatar()+"==="+olderList.get(i).getSender());
                            olderList.get(i).setAvatar(entity.getAvatar());
                            myMessageDao.update(olderList.get(i));
                        }
                        // Checked separately from the avatar, so a message whose avatar and
                        // nickname both changed is written twice, the second update carrying both
                        // new values.
                        if(olderList.get(i).getSendId() != Constant.userVO.getAccountId() && olderList.get(i).getSender().longValue() == entity.getSender().longValue()
                                && !entity.getNickname().equals(olderList.get(i).getNickname())){
                            LogUtil.a("测试修改群成员名称"+entity.getNickname()+"==="+olderList.get(i).getNickname());
                            olderList.get(i).setNickname(entity.getNickname());
                            myMessageDao.update(olderList.get(i));
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 请求离线好友消息  进行分页请求 第一次进入
     */
    public void initFriendOfflineMessage() {
        // Logs in to chat with platform and device id first; the response may carry the accountId
        // that every later request and session lookup uses.
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "android");
        map.put("deviceId", DeviceUtils.getDeviceId(context));
        RetrofitUtil.getInstance().loginChat(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // A response without data ends the sync here, leaving hasInitFriend false, so
                // initSessionList will not act.
                if (response.data != null) {
                    JSONObject object = response.data;
                    if (object.containsKey("accountId")) {
                        Long accountId = object.getLong("accountId");
                        // Replaces the cached account id before the message requests below read
                        // it.
                        Constant.userVO.setAccountId(accountId);
                    }
                    // Read once before any page is fetched and captured by the inner callbacks, so
                    // every page request sends the same lastTime even as new messages are
                    // inserted.
                    final List<MyMessage> olderLists = ChatDbUtils.getInstance().queryAllMessageLists();
                    final List<MyMessage> lastOlderLists = ChatDbUtils.getInstance().queryFriendLastAllMessageLists();
                    LogUtil.Log("数据库查询离线消息全部第一次",olderLists.size()+"");
                    Map<String, Object> params = new HashMap<>();
                    params.put("accountId", Constant.userVO.getAccountId());
                    params.put("pageNum", 1);
                    params.put("pageSize", 100);
                    // lastTime is sent only when the local table has messages; otherwise the first
                    // request carries no lastTime.
                    if (CollectionUtils.isNotEmpty(olderLists)) {
                       params.put("lastTime",lastOlderLists.get(0).getCreateTime());
                        LogUtil.Log("数据库插入离线消息最后一条记录",lastOlderLists.get(0).getCreateTime()+"");
                    }
                    RetrofitUtil.getInstance().describeMsgByPage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            if (response != null && response.getData() != null) {
                                JSONObject object = response.getData();
                                if (object.containsKey("pages")) {
                                    // Four cases: 0 pages finishes at once; 1 page saves page 1
                                    // and finishes; more pages with local history saves page 1 and
                                    // then fetches page 2 onward; more pages without local history
                                    // fetches only the last page. Example: pages 5 and an empty
                                    // table calls getResidueMessage(5, 4), which requests page 5
                                    // alone.
                                    final int pages = object.getIntValue("pages");
                                    if(pages == 0) {
                                        hasInitFriend = true;
                                        initSessionList();
                                    }else if (pages==1){
                                        LogUtil.a("聊天好友请求只有1页");
                                        getFriendMessageFirstPage(object);
                                        hasInitFriend = true;
                                        initSessionList();
                                    }else if(CollectionUtils.isNotEmpty(olderLists)){
                                        LogUtil.a("聊天好友本地有数据,且大于1页");
                                        getFriendMessageFirstPage(object);
                                        getResidueMessage(pages,1);
                                    }else{
                                        LogUtil.a("聊天好友本地无数据");
                                        // Passing pages - 1 makes nextPage equal pages, so page 1
                                        // and the middle pages are never requested and the chain
                                        // ends after one request.
                                        getResidueMessage(pages,pages-1);
                                    }

                                }
                            }
                        }
                        // Requests page num + 1; its response handler calls this method again
                        // until nextPage reaches pages, so pages are fetched strictly one after
                        // another. An error, or a response with no data or no list, stops the
                        // chain and hasInitFriend stays false.
                        private void getResidueMessage(final int pages ,int num){
                            final int nextPage = num + 1;
                            Map<String, Object> params = new HashMap<>();
                            params.put("accountId", Constant.userVO.getAccountId());
                            params.put("pageNum",nextPage);
                            params.put("pageSize", 100);
                            LogUtil.a("聊天好友请求页数"+pages +"==="+nextPage);
                            if (CollectionUtils.isNotEmpty(olderLists)) {
                               // Later pages reuse the newest stored time read before page 1.
                               params.put("lastTime",lastOlderLists.get(0).getCreateTime());
                                LogUtil.Log("数据库插入离线消息最后一条记录================"+lastOlderLists.get(0).getCreateTime());
                            }
                            RetrofitUtil.getInstance().describeMsgByPage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onNext(BaseResponse<JSONObject> response) {
                                    if (response != null && response.getData() != null) {
                                        JSONObject object = response.getData();
                                        if (object.containsKey("list")) {
                                            JSONArray jsonArray = object.getJSONArray("list");
                                            Gson gson = new Gson();
                                            List<MyMessage> listBean = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<MyMessage>>() {
                                            }.getType());
                                            // Positive durations are divided by 1000 before
                                            // saving, e.g. 3000 becomes 3; null or zero durations
                                            // are left as they are.
                                            for (int i = 0; i < listBean.size(); i++) {
                                                if (listBean.get(i).getDuration() != null &&listBean.get(i).getDuration()>0) {
                                                    listBean.get(i).setDuration(listBean.get(i).getDuration()/1000);
                                                }
                                                // Messages fetched from the server are stored as
                                                // already delivered.
                                                listBean.get(i).setMessageStatus(Constant.SEND_SUCCEED);
                                                ChatDbUtils.getInstance().insertMessage(listBean.get(i));
                                                // Each saved message is posted on the Rx bus for any
                                                // subscribers, followed by the unread update for its
                                                // session.
                                                RxBusUtil.getDefault().post(listBean.get(i));
                                                updateFriendSessionUnReadCount(listBean, i);
                                            }

                                            // A page number past pages matches neither branch, so
                                            // the chain ends without setting the flag.
                                            if (nextPage < pages) {
                                                getResidueMessage(pages, nextPage);
                                            } else if (nextPage == pages) {
                                                hasInitFriend = true;
                                                initSessionList();
                                            }
                                        }
                                    }
                                }


                                @Override
                                public void onComplete() {

                                }
                            });
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }




            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Handles the list carried in the first-page response the same way as later pages: duration
     * scaled, status set, saved, posted and counted.
     */
    private void getFriendMessageFirstPage(JSONObject object) {
            if (object.containsKey("list")) {
                JSONArray jsonArray = object.getJSONArray("list");
                Gson gson = new Gson();
                List<MyMessage> listBean = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<MyMessage>>() {
                }.getType());
                for (int i = 0; i < listBean.size(); i++) {
                    if (listBean.get(i).getDuration() != null && listBean.get(i).getDuration()>0) {
                        listBean.get(i).setDuration(listBean.get(i).getDuration()/1000);
                    }
                    listBean.get(i).setMessageStatus(Constant.SEND_SUCCEED);
                    ChatDbUtils.getInstance().insertMessage(listBean.get(i));
                    RxBusUtil.getDefault().post(listBean.get(i));
                    updateFriendSessionUnReadCount(listBean, i);
                }
        }

    }

    /*
           给消息所属的会话标记新消息并增加未读数
     */
    private void updateFriendSessionUnReadCount(List<MyMessage> listBean, int i) {
        // Finds the session keyed by the own account and the other party: userType 1 takes the
        // message's receiver, userType 2 its sender, and any other userType changes no session.
        // Example: a matching session with counts 2 becomes 3 and is flagged as having new
        // messages; when no session exists nothing is written.
        LogUtil.a("测试聊天记录信息"+listBean.get(i).getUserType()+"==="+listBean.get(i).getSender()+"==="+listBean.get(i).getReceiver()+"==="+Constant.userVO.getAccountId());
        SessionEntity oldItem = null;
        if (listBean.get(i).getUserType() == 1) {
            oldItem = ChatDbUtils.getInstance().querySessioneLists(Constant.userVO.getAccountId(), listBean.get(i).getReceiver());
        } else if (listBean.get(i).getUserType() == 2) {
            oldItem = ChatDbUtils.getInstance().querySessioneLists(Constant.userVO.getAccountId(), listBean.get(i).getSender());
        }
        if (oldItem != null) {
            oldItem.setHasNewMessage(true);
            oldItem.setCounts(oldItem.getCounts() + 1);
            ChatDbUtils.getInstance().updateSession(oldItem);
        }
    }


    /**
     * Group mirror of initFriendOfflineMessage: log in, read the newest stored group message, then
     * page through group messages and finally set hasInitGroup.
     */
    public void initGroupOfflineMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "android");
        map.put("deviceId", DeviceUtils.getDeviceId(context));
        RetrofitUtil.getInstance().loginChat(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
            @Override
            public void onNext(BaseResponse<JSONObject> response) {
                // Without data the group sync stops here and hasInitGroup stays false.
                if (response.data != null) {
                    JSONObject object = response.data;
                    if (object.containsKey("accountId")) {
                        Long accountId = object.getLong("accountId");
                        Constant.userVO.setAccountId(accountId);
                    }
                    // Both lists are read once and reused by every later page request, so lastTime
                    // stays fixed for the whole sync.
                    final List<MyGroupMessage> olderListsGroup = ChatDbUtils.getInstance().queryGroupAllMessageLists();
                    final List<MyGroupMessage> lastOlderLists = ChatDbUtils.getInstance().queryGroupLastAllMessageLists();
                    Map<String, Object> params = new HashMap<>();
                    params.put("accountId", Constant.userVO.getAccountId());
                    params.put("pageNum", 1);
                    params.put("pageSize", 100);
                    if (CollectionUtils.isNotEmpty(olderListsGroup)) {
                        params.put("lastTime",lastOlderLists.get(0).getCreateTime());
                        LogUtil.Log("数据库群离线消息最后一条记录",lastOlderLists.get(0).getCreateTime()+"");
                    }
                    RetrofitUtil.getInstance().describeGroupMsgByPage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            if (response != null && response.getData() != null) {
                                JSONObject object = response.getData();
                                if (object.containsKey("pages")) {
                                    // Same four cases as the friend sync: none, one page, several
                                    // pages with local history (all pages in order), several pages
                                    // without local history (last page only).
                                    final int pages = object.getIntValue("pages");
                                    if(pages==0){
                                        hasInitGroup = true;
                                        initSessionList();
                                    }else if (pages==1){
                                        LogUtil.a("聊天群请求只有1页");
                                        getGroupMessageFirstPage(object);
                                        hasInitGroup = true;
                                        initSessionList();
                                    }else if(CollectionUtils.isNotEmpty(olderListsGroup)){
                                        LogUtil.a("聊天群本地有数据,且大于1页");
                                        getGroupMessageFirstPage(object);
                                        getGroupResidueMessage(pages,1);
                                    }else{
                                        LogUtil.a("聊天群本地无数据");
                                        getGroupResidueMessage(pages,pages-1);
                                    }

                                }
                            }
                        }

                        // Fetches page num + 1 and recurses from its response until nextPage
                        // equals pages; a response without data or list ends the chain with
                        // hasInitGroup still false.
                        private void getGroupResidueMessage(final int pages, int num) {
                            final int nextPage = num + 1;
                            Map<String, Object> params = new HashMap<>();
                            params.put("accountId", Constant.userVO.getAccountId());
                            params.put("pageNum",nextPage);
                            params.put("pageSize", 100);
                            LogUtil.a("聊天群请求页数"+pages +"==="+nextPage);
                            if (CollectionUtils.isNotEmpty(olderListsGroup)) {
                                params.put("lastTime",lastOlderLists.get(0).getCreateTime());
                                LogUtil.Log("数据库群离线消息最后一条记录======",lastOlderLists.get(0).getCreateTime()+"");
                            }
                            RetrofitUtil.getInstance().describeGroupMsgByPage(params, new BaseSubscriber<BaseResponse<JSONObject>>() {
                                @Override
                                public void onNext(BaseResponse<JSONObject> response) {
                                    if (response != null && response.getData() != null) {
                                        JSONObject object = response.getData();
                                        if (object.containsKey("list")) {
                                            JSONArray jsonArray = object.getJSONArray("list");
                                            Gson gson = new Gson();
                                            List<MyGroupMessage> listBean = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<MyGroupMessage>>() {
                                            }.getType());
                                            LogUtil.a("聊天群信息"+listBean.size());
                                            for (int i = 0; i < listBean.size(); i++) {
                                                if (listBean.get(i).getDuration() != null && listBean.get(i).getDuration()>0) {
                                                    listBean.get(i).setDuration(listBean.get(i).getDuration()/1000);
                                                }
                                                LogUtil.a("群信息类型"+listBean.get(i).getUserType());
                                                // For messages not sent by the own account, the
                                                // sender's avatar and nickname from this message are
                                                // first copied onto that sender's stored messages in
                                                // the group, then the message itself is saved.
                                                if(listBean.get(i).getSendId()!=Constant.userVO.getAccountId()){
                                                    changeAvater(listBean, i);
                                                }
                                                listBean.get(i).setMessageStatus(Constant.SEND_SUCCEED);
                                                ChatDbUtils.getInstance().insertMessage(listBean.get(i));
                                                LogUtil.a("离线消息插入群2");
                                                RxBusUtil.getDefault().post(listBean.get(i));
                                                updateGroupSessionUnReadCount(listBean, i);
                                            }
                                            // Finishing sets hasInitGroup and lets initSessionList
                                            // run if the friend sync has also finished.
                                            if (nextPage < pages) {
                                                getGroupResidueMessage(pages, nextPage);
                                            } else if (nextPage == pages) {
                                                hasInitGroup = true;
                                                initSessionList();
                                            }

                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Saves the group messages already present in the first-page response, with the same duration
     * scaling, profile refresh and unread update as later pages.
     */
    private void getGroupMessageFirstPage(JSONObject object) {

            if (object.containsKey("list")) {
                JSONArray jsonArray = object.getJSONArray("list");
                Gson gson = new Gson();
                List<MyGroupMessage> listBean = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<MyGroupMessage>>() {
                }.getType());
                for (int i = 0; i < listBean.size(); i++) {
                    if (listBean.get(i).getDuration() != null && listBean.get(i).getDuration()>0) {
                        listBean.get(i).setDuration(listBean.get(i).getDuration()/1000);
                    }
                    if(listBean.get(i).getSendId()!=Constant.userVO.getAccountId()){
                        changeAvater(listBean, i);
                    }
                    listBean.get(i).setMessageStatus(Constant.SEND_SUCCEED);
                    ChatDbUtils.getInstance().insertMessage(listBean.get(i));
                    LogUtil.a("离线消息插入群1");
                    RxBusUtil.getDefault().post(listBean.get(i));
                    updateGroupSessionUnReadCount(listBean, i);
                }
        }

    }

    /**
     * Wraps the message's sender, avatar and nickname in a ReceiverMessageEntity so
     * updateGroupMessageLists can apply them to that group's stored messages.
     */
    private void changeAvater(List<MyGroupMessage> listBean ,int i){
        LogUtil.a("测试修改群成员头像------------"+listBean.get(i).getChatGroupId());
        ReceiverMessageEntity receiverMessageEntity=new ReceiverMessageEntity();
        receiverMessageEntity.setSender(listBean.get(i).getSender());
        receiverMessageEntity.setAvatar(listBean.get(i).getAvatar());
        receiverMessageEntity.setNickname(listBean.get(i).getNickname());
        ChatDbUtils.getInstance().updateGroupMessageLists(listBean.get(i).getChatGroupId(),receiverMessageEntity);
    }


    /**
     * Group sessions are keyed by the own account as sender and the group id as receiver; a
     * matching session gains one unread and the new-message flag, and a missing one is left alone.
     */
    private void updateGroupSessionUnReadCount(List<MyGroupMessage> listBean, int j) {
        SessionEntity oldItem = ChatDbUtils.getInstance().querySessioneLists(Constant.userVO.getAccountId(), listBean.get(j).getChatGroupId());
        if (oldItem != null) {
            oldItem.setHasNewMessage(true);
            oldItem.setCounts(oldItem.getCounts() + 1);
            ChatDbUtils.getInstance().updateSession(oldItem);
        }
    }

    /**
     * Runs its body only when both syncs have finished; posting "refreshUnReadCount" happens on
     * every such call, whichever sync finished second.
     */
    private void initSessionList() {
        if (hasInitFriend && hasInitGroup) {
           RxBusUtil.getDefault().post("refreshUnReadCount");
            //首次初始化时从网络获取全量会话集合
            SharedPreferences sharedPreferences = AppApplication.getContext().getSharedPreferences("isInit", Context.MODE_PRIVATE);
            boolean isInit = sharedPreferences.getBoolean("isInit", false);
            // The isInit preference is committed before the session request is sent, so later
            // calls take the else branch whatever that request returns.
            if (!isInit) {
                LogUtil.a("初始化会话" + isInit);
                SharedPreferences sharedPreferences1 = AppApplication.getContext().getSharedPreferences("isInit", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences1.edit();
                editor.putBoolean("isInit", true);
                editor.commit();
                    Map<String, Object> map = new HashMap<>();
                    map.put("accountId", Constant.userVO.getAccountId());
                    RetrofitUtil.getInstance().describeSessionList(map, new BaseSubscriber<BaseResponse<JSONObject>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseResponse<JSONObject> response) {
                            if (response != null && response.getData() != null) {
                                JSONObject object = response.getData();
                                JSONArray jsonArray;
                                if (object.containsKey("sessionList")) {
                                    jsonArray = object.getJSONArray("sessionList");
                                    LogUtil.a("初始化会话集合ChatDbUtils" + jsonArray.size());
                                    Gson gson = new Gson();
                                    List<SessionEntity> listBean = gson.fromJson(jsonArray.toJSONString(), new TypeToken<List<SessionEntity>>() {}.getType());
                                    for (int i = 0; i < listBean.size(); i++) {
                                        // Friend sessions (type 1) take the time of the newest
                                        // stored message between sender and receiver; group
                                        // sessions (type 2) treat receiver as the group id. With
                                        // no stored message the server's createTime is kept.
                                        if (listBean.get(i).getType() == 1) {
                                            List<MyMessage> lastOld = ChatDbUtils.getInstance().queryFriendLastMessageLists(listBean.get(i).getSender(), listBean.get(i).getReceiver());
                                            if (CollectionUtils.isNotEmpty(lastOld)) {
                                                listBean.get(i).setCreateTime(lastOld.get(0).getCreateTime());
                                            }
                                        } else if(listBean.get(i).getType() == 2){
                                            List<MyGroupMessage> lastOld = ChatDbUtils.getInstance().queryGroupLastMessageLists(listBean.get(i).getReceiver());
                                            if (CollectionUtils.isNotEmpty(lastOld)) {
                                                listBean.get(i).setCreateTime(lastOld.get(0).getCreateTime());
                                            }
                                        }
                                        // insertOrReplace, so a session already stored under the
                                        // same key is overwritten with the server copy.
                                        ChatDbUtils.getInstance().insertSession(listBean.get(i));
                                    }
                                }
                                // Posted even when the response lacks sessionList, so the message
                                // list is refreshed either way.
                                RxBusUtil.getDefault().post("refreshMessageList");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }else{

                // Sessions were already fetched on an earlier run, so only the list refresh is
                // posted.
                RxBusUtil.getDefault().post("refreshMessageList");
            }

        }
    }

}
