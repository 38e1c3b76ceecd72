/*
 * Maps MyGroupMessage objects to rows of a SQLite table through greenDAO's AbstractDao. Properties
 * gives each field a column index; the same order is used by createTable for the schema, by both
 * bindValues methods for statement positions (index plus one), and by both readEntity methods for
 * cursor columns (offset plus index). These four places, together with the entity's all-arguments
 * constructor, must stay in the same column order, or values land in the wrong fields. After an
 * insert, updateKeyAfterInsert copies the row id that SQLite assigned into the entity, and later
 * updates and deletes find the row by that key.
 */
package com.zenredex.shulianyixia.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_GROUP_MESSAGE".
 *
 * <p>Stores group chat messages, found by chatGroupId and paged newest first by createTime.
*/
public class MyGroupMessageDao extends AbstractDao<MyGroupMessage, Long> {

    /**
     * The same table name is also written literally in the createTable and dropTable SQL, so a
     * rename must change all three places.
     */
    public static final String TABLENAME = "MY_GROUP_MESSAGE";

    /**
     * Properties of entity MyGroupMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column index and the fourth marks the primary key, which maps
         * to "_id". For example, CreateTime has index 9, is bound at statement position 10, and is
         * read from cursor column offset + 9.
         */
        public final static Property MessageMainKey = new Property(0, Long.class, "messageMainKey", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "uuid");
        public final static Property Sender = new Property(2, Long.class, "sender", false, "sender");
        public final static Property ChatGroupId = new Property(3, Long.class, "chatGroupId", false, "chatGroupId");
        public final static Property Msg = new Property(4, String.class, "msg", false, "msg");
        public final static Property Ext = new Property(5, String.class, "ext", false, "ext");
        public final static Property FileUrl = new Property(6, String.class, "fileUrl", false, "fileUrl");
        public final static Property Thumbnail = new Property(7, String.class, "thumbnail", false, "thumbnail");
        public final static Property Duration = new Property(8, Long.class, "duration", false, "duration");
        public final static Property CreateTime = new Property(9, long.class, "createTime", false, "createTime");
        public final static Property UserType = new Property(10, int.class, "userType", false, "userType");
        public final static Property MessageStatus = new Property(11, String.class, "messageStatus", false, "messageStatus");
        public final static Property Avatar = new Property(12, String.class, "avatar", false, "avatar");
        public final static Property Nickname = new Property(13, String.class, "nickname", false, "nickname");
        public final static Property Uid = new Property(14, long.class, "uid", false, "uid");
        public final static Property Type = new Property(15, int.class, "type", false, "type");
    }


    /**
     * Builds the DAO without a session.
     */
    public MyGroupMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession.
     */
    public MyGroupMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes "CREATE TABLE IF NOT EXISTS ...", so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns (createTime, userType, uid, type) are the ones backed by primitive
        // fields. Every other column may hold NULL because its field is a boxed type or a String.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_GROUP_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: messageMainKey
                "\"uuid\" TEXT," + // 1: uuid
                "\"sender\" INTEGER," + // 2: sender
                "\"chatGroupId\" INTEGER," + // 3: chatGroupId
                "\"msg\" TEXT," + // 4: msg
                "\"ext\" TEXT," + // 5: ext
                "\"fileUrl\" TEXT," + // 6: fileUrl
                "\"thumbnail\" TEXT," + // 7: thumbnail
                "\"duration\" INTEGER," + // 8: duration
                "\"createTime\" INTEGER NOT NULL ," + // 9: createTime
                "\"userType\" INTEGER NOT NULL ," + // 10: userType
                "\"messageStatus\" TEXT," + // 11: messageStatus
                "\"avatar\" TEXT," + // 12: avatar
                "\"nickname\" TEXT," + // 13: nickname
                "\"uid\" INTEGER NOT NULL ," + // 14: uid
                "\"type\" INTEGER NOT NULL );"); // 15: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table causes no error. Dropping the table deletes every
        // stored group message.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_GROUP_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyGroupMessage entity) {
        // The statement is reused for many entities. Clearing it first makes each field that is
        // skipped below as null bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long messageMainKey = entity.getMessageMainKey();
        // A message that has not been inserted has a null key, so position 1 stays NULL and SQLite
        // picks the next autoincrement id.
        if (messageMainKey != null) {
            stmt.bindLong(1, messageMainKey);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        Long sender = entity.getSender();
        if (sender != null) {
            stmt.bindLong(3, sender);
        }
 
        Long chatGroupId = entity.getChatGroupId();
        if (chatGroupId != null) {
            stmt.bindLong(4, chatGroupId);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msg);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(6, ext);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
 
        // Duration is stored in whatever unit the entity holds; this method does no conversion.
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(9, duration);
        }
        // The primitive fields are always bound, so a message without a creation time is stored
        // with 0.
        stmt.bindLong(10, entity.getCreateTime());
        // The int userType is widened to long because the statement only binds integers as long.
        stmt.bindLong(11, entity.getUserType());
 
        String messageStatus = entity.getMessageStatus();
        if (messageStatus != null) {
            stmt.bindString(12, messageStatus);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(13, avatar);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(14, nickname);
        }
        stmt.bindLong(15, entity.getUid());
        stmt.bindLong(16, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyGroupMessage entity) {
        // The same bindings for the platform SQLiteStatement. Positions and null checks must stay
        // the same as in the DatabaseStatement version above.
        stmt.clearBindings();
 
        Long messageMainKey = entity.getMessageMainKey();
        if (messageMainKey != null) {
            stmt.bindLong(1, messageMainKey);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        Long sender = entity.getSender();
        if (sender != null) {
            stmt.bindLong(3, sender);
        }
 
        Long chatGroupId = entity.getChatGroupId();
        if (chatGroupId != null) {
            stmt.bindLong(4, chatGroupId);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(5, msg);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(6, ext);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(7, fileUrl);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(8, thumbnail);
        }
 
        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(9, duration);
        }
        stmt.bindLong(10, entity.getCreateTime());
        stmt.bindLong(11, entity.getUserType());
 
        String messageStatus = entity.getMessageStatus();
        if (messageStatus != null) {
            stmt.bindString(12, messageStatus);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(13, avatar);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(14, nickname);
        }
        stmt.bindLong(15, entity.getUid());
        stmt.bindLong(16, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so that joined queries
        // can hold more than one entity per row; column 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyGroupMessage readEntity(Cursor cursor, int offset) {
        // The arguments are passed in the order of MyGroupMessage's all-arguments constructor,
        // which is also the column order. Nullable columns become null and primitive columns
        // become their stored value.
        MyGroupMessage entity = new MyGroupMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // messageMainKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sender
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // chatGroupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ext
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fileUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbnail
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // duration
            cursor.getLong(offset + 9), // createTime
            cursor.getInt(offset + 10), // userType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // messageStatus
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // avatar
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // nickname
            cursor.getLong(offset + 14), // uid
            cursor.getInt(offset + 15) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyGroupMessage entity, int offset) {
        // Fills an existing instance in place instead of creating a new one, using the same column
        // order as the constructor-based read above.
        entity.setMessageMainKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSender(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChatGroupId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFileUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbnail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDuration(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setCreateTime(cursor.getLong(offset + 9));
        entity.setUserType(cursor.getInt(offset + 10));
        entity.setMessageStatus(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAvatar(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNickname(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUid(cursor.getLong(offset + 14));
        entity.setType(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MyGroupMessage entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so the object in memory can
        // later be updated or deleted by its key.
        entity.setMessageMainKey(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyGroupMessage entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getMessageMainKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyGroupMessage entity) {
        // False while messageMainKey is null, as for a message built in code and not yet inserted.
        return entity.getMessageMainKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Rows may be updated in place; an update finds its row by the _id key.
        return true;
    }
    
}
