/*
 * Maps SessionEntity objects to rows of the SESSION_ENTITY SQLite table for greenDAO's
 * AbstractDao, which calls these methods for inserts, updates, queries and key handling. Four
 * things must list the ten columns in the same order: the Properties ordinals, the CREATE TABLE
 * statement, the bindValues parameter indices (1-based) and the readEntity cursor offsets
 * (0-based). Writes go through bindValues and reads through readEntity. After an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity so that it can later be
 * updated or deleted by key.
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
 * DAO for table "SESSION_ENTITY".
*/
public class SessionEntityDao extends AbstractDao<SessionEntity, Long> {

    /**
     * Same name that createTable and dropTable write literally into their SQL, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "SESSION_ENTITY";

    /**
     * Properties of entity SessionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key, stored in the "_id" column; ordinal 0
         * matches cursor offset 0 and bind index 1.
         */
        public final static Property MainKey = new Property(0, Long.class, "mainKey", true, "_id");
        public final static Property Sender = new Property(1, Long.class, "sender", false, "sender");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "avatar");
        public final static Property Receiver = new Property(4, Long.class, "receiver", false, "receiver");
        public final static Property Type = new Property(5, Long.class, "type", false, "type");
        /**
         * The primitive types from here down match the NOT NULL columns, which is why bindValues
         * binds them without null checks.
         */
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "createTime");
        /**
         * Stored as an INTEGER holding 1 for true and 0 for false.
         */
        public final static Property HasNewMessage = new Property(7, boolean.class, "hasNewMessage", false, "hasNewMessage");
        public final static Property Counts = new Property(8, int.class, "counts", false, "counts");
        public final static Property EventId = new Property(9, long.class, "eventId", false, "eventId");
    }


    public SessionEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also links the DAO to its DaoSession.
     */
    public SessionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS", so running it
        // on an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is AUTOINCREMENT, SQLite generates the key whenever parameter 1 is left
        // unbound on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: mainKey
                "\"sender\" INTEGER," + // 1: sender
                "\"name\" TEXT," + // 2: name
                "\"avatar\" TEXT," + // 3: avatar
                "\"receiver\" INTEGER," + // 4: receiver
                "\"type\" INTEGER," + // 5: type
                "\"createTime\" INTEGER NOT NULL ," + // 6: createTime
                "\"hasNewMessage\" INTEGER NOT NULL ," + // 7: hasNewMessage
                "\"counts\" INTEGER NOT NULL ," + // 8: counts
                "\"eventId\" INTEGER NOT NULL );"); // 9: eventId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "SESSION_ENTITY", which does not fail
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionEntity entity) {
        // Statements are reused, and null fields below are skipped instead of bound, so clearing
        // first keeps a previous entity's values from leaking in; unbound parameters read as NULL.
        stmt.clearBindings();
 
        // A null mainKey leaves parameter 1 as NULL, letting SQLite assign the id on insert.
        Long mainKey = entity.getMainKey();
        if (mainKey != null) {
            stmt.bindLong(1, mainKey);
        }
 
        Long sender = entity.getSender();
        if (sender != null) {
            stmt.bindLong(2, sender);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        Long receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindLong(5, receiver);
        }
 
        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
        stmt.bindLong(7, entity.getCreateTime());
        // Writes true as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getHasNewMessage() ? 1L: 0L);
        stmt.bindLong(9, entity.getCounts());
        stmt.bindLong(10, entity.getEventId());
    }

    /**
     * Same binding for Android's native SQLiteStatement; its indices and null handling must stay
     * identical to the DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionEntity entity) {
        stmt.clearBindings();
 
        Long mainKey = entity.getMainKey();
        if (mainKey != null) {
            stmt.bindLong(1, mainKey);
        }
 
        Long sender = entity.getSender();
        if (sender != null) {
            stmt.bindLong(2, sender);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }
 
        Long receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindLong(5, receiver);
        }
 
        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getHasNewMessage() ? 1L: 0L);
        stmt.bindLong(9, entity.getCounts());
        stmt.bindLong(10, entity.getEventId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor column where this entity's columns begin, so a row holding
        // other columns first can still be read.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SessionEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow SessionEntity's constructor order; only the nullable columns are
        // checked with isNull.
        SessionEntity entity = new SessionEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mainKey
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sender
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // receiver
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // type
            cursor.getLong(offset + 6), // createTime
            cursor.getShort(offset + 7) != 0, // hasNewMessage
            cursor.getInt(offset + 8), // counts
            cursor.getLong(offset + 9) // eventId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionEntity entity, int offset) {
        // Refills an existing entity in place, overwriting every field in the same column order as
        // the constructor path.
        entity.setMainKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSender(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReceiver(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setHasNewMessage(cursor.getShort(offset + 7) != 0);
        entity.setCounts(cursor.getInt(offset + 8));
        entity.setEventId(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SessionEntity entity, long rowId) {
        // The rowId returned by the insert becomes mainKey, so the object can be updated or
        // deleted without being reloaded.
        entity.setMainKey(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SessionEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getMainKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SessionEntity entity) {
        // Returns true only once mainKey is set, either by the caller or by updateKeyAfterInsert.
        return entity.getMainKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls for this entity type.
        return true;
    }
    

}
