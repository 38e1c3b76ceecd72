/*
 * Maps ChatList objects to rows of the CHAT_LIST table for greenDAO. createTable builds seven
 * columns in the same order as the Properties ordinals. bindValues writes an entity into a
 * statement at index ordinal + 1, and the two readEntity methods read a row back from a cursor at
 * offset + ordinal. The autoincrement _id column is the key: an entity with a null mainKey gets
 * its id from SQLite on insert, and updateKeyAfterInsert copies that id back so later updates and
 * deletes find the row.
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
 * DAO for table "CHAT_LIST".
 *
 * <p>Stores chat list rows (friend rows and notice rows) with their unread count.
*/
public class ChatListDao extends AbstractDao<ChatList, Long> {

    public static final String TABLENAME = "CHAT_LIST";

    /**
     * Properties of entity ChatList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key: the Java field mainKey lives in column "_id", while the
         * property Id is an ordinary text column named "id" and is not the key.
         */
        public final static Property MainKey = new Property(0, Long.class, "mainKey", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "id");
        public final static Property Priid = new Property(2, String.class, "priid", false, "priid");
        public final static Property To_id = new Property(3, String.class, "to_id", false, "to_id");
        public final static Property Type = new Property(4, String.class, "type", false, "type");
        /**
         * Timestamp and UnReadCount use primitive types to match their NOT NULL columns, so they
         * are always bound and read without null checks.
         */
        public final static Property Timestamp = new Property(5, long.class, "timestamp", false, "timestamp");
        public final static Property UnReadCount = new Property(6, int.class, "unReadCount", false, "unReadCount");
    }


    public ChatListDao(DaoConfig config) {
        super(config);
    }
    
    public ChatListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CHAT_LIST"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: mainKey
                "\"id\" TEXT," + // 1: id
                "\"priid\" TEXT," + // 2: priid
                "\"to_id\" TEXT," + // 3: to_id
                "\"type\" TEXT," + // 4: type
                "\"timestamp\" INTEGER NOT NULL ," + // 5: timestamp
                "\"unReadCount\" INTEGER NOT NULL );"); // 6: unReadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop also runs on a database without the table; DevOpenHelper's
        // upgrade calls it this way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatList entity) {
        // Clear first because a null field skips its bind call; without the clear, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long mainKey = entity.getMainKey();
        if (mainKey != null) {
            // A null mainKey leaves slot 1 NULL, so on insert SQLite assigns the next _id.
            stmt.bindLong(1, mainKey);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String priid = entity.getPriid();
        if (priid != null) {
            stmt.bindString(3, priid);
        }
 
        String to_id = entity.getTo_id();
        if (to_id != null) {
            stmt.bindString(4, to_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        // Slots are ordinal + 1: timestamp (ordinal 5) goes to slot 6 and unReadCount (ordinal 6)
        // goes to slot 7.
        stmt.bindLong(6, entity.getTimestamp());
        stmt.bindLong(7, entity.getUnReadCount());
    }

    /**
     * Same binding for a plain Android SQLiteStatement; keep both overloads in step whenever
     * columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatList entity) {
        stmt.clearBindings();
 
        Long mainKey = entity.getMainKey();
        if (mainKey != null) {
            stmt.bindLong(1, mainKey);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String priid = entity.getPriid();
        if (priid != null) {
            stmt.bindString(3, priid);
        }
 
        String to_id = entity.getTo_id();
        if (to_id != null) {
            stmt.bindString(4, to_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, entity.getTimestamp());
        stmt.bindLong(7, entity.getUnReadCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row, so the key is read at
        // offset + 0; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChatList readEntity(Cursor cursor, int offset) {
        ChatList entity = new ChatList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mainKey
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // priid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // to_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.getLong(offset + 5), // timestamp
            cursor.getInt(offset + 6) // unReadCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatList entity, int offset) {
        // Refills an existing entity in place using the same column layout as the constructor
        // version above.
        entity.setMainKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPriid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTo_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setUnReadCount(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChatList entity, long rowId) {
        // rowId is the INTEGER PRIMARY KEY value SQLite assigned, so storing it in mainKey ties
        // the object to its new row.
        entity.setMainKey(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChatList entity) {
        if(entity != null) {
            return entity.getMainKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatList entity) {
        // A null mainKey means the entity has not been inserted yet.
        return entity.getMainKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true tells greenDAO that ChatList has setters, so the three-argument readEntity can
        // refill an already loaded instance.
        return true;
    }
    
}
