/*
 * Maps BuddyMenuGroup entities to rows of the BUDDY_MENU_GROUP SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long stored in the "_id" column. Properties gives the seven
 * columns ordinals 0 to 6, createTable declares them in that order, both bindValues overloads fill
 * statement parameters 1 to 7, and both readEntity methods read cursor columns offset+0 to
 * offset+6. These must stay in step, so adding or reordering a column means editing all of them
 * together. After an insert, the row id is copied back into the entity as its key.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.BuddyMenuGroup;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUDDY_MENU_GROUP".
*/
public class BuddyMenuGroupDao extends AbstractDao<BuddyMenuGroup, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BUDDY_MENU_GROUP";

    /**
     * Properties of entity BuddyMenuGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; each property's ordinal equals its cursor
         * offset and is one less than its bind index.
         */
        public final static Property SysMenuGroupId = new Property(0, Long.class, "sysMenuGroupId", true, "_id");
        public final static Property GroupNameTw = new Property(1, String.class, "groupNameTw", false, "GROUP_NAME_TW");
        public final static Property GroupNameEn = new Property(2, String.class, "groupNameEn", false, "GROUP_NAME_EN");
        public final static Property GroupNameCn = new Property(3, String.class, "groupNameCn", false, "GROUP_NAME_CN");
        public final static Property GroupNamePt = new Property(4, String.class, "groupNamePt", false, "GROUP_NAME_PT");
        /**
         * A primitive boolean, so it can never be null; it is stored as 0 or 1 in a NOT NULL
         * column.
         */
        public final static Property UseStatus = new Property(5, boolean.class, "useStatus", false, "USE_STATUS");
        public final static Property SeqNo = new Property(6, Long.class, "seqNo", false, "SEQ_NO");
    }


    public BuddyMenuGroupDao(DaoConfig config) {
        super(config);
    }
    
    public BuddyMenuGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes the column an alias of SQLite's rowid, so inserting with
        // a null key lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "\"BUDDY_MENU_GROUP\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: sysMenuGroupId
                "\"GROUP_NAME_TW\" TEXT," + // 1: groupNameTw
                "\"GROUP_NAME_EN\" TEXT," + // 2: groupNameEn
                "\"GROUP_NAME_CN\" TEXT," + // 3: groupNameCn
                "\"GROUP_NAME_PT\" TEXT," + // 4: groupNamePt
                "\"USE_STATUS\" INTEGER NOT NULL ," + // 5: useStatus
                "\"SEQ_NO\" INTEGER);"); // 6: seqNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDDY_MENU_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuddyMenuGroup entity) {
        // The compiled statement is reused across entities, and null fields below are skipped
        // rather than bound. Clearing first makes those skipped parameters NULL; without it they
        // would keep the previous entity's values.
        stmt.clearBindings();
 
        Long sysMenuGroupId = entity.getSysMenuGroupId();
        if (sysMenuGroupId != null) {
            // Bind indices are 1-based, so the key at ordinal 0 goes to parameter 1. A null key
            // stays unbound, and SQLite then assigns the rowid.
            stmt.bindLong(1, sysMenuGroupId);
        }
 
        String groupNameTw = entity.getGroupNameTw();
        if (groupNameTw != null) {
            stmt.bindString(2, groupNameTw);
        }
 
        String groupNameEn = entity.getGroupNameEn();
        if (groupNameEn != null) {
            stmt.bindString(3, groupNameEn);
        }
 
        String groupNameCn = entity.getGroupNameCn();
        if (groupNameCn != null) {
            stmt.bindString(4, groupNameCn);
        }
 
        String groupNamePt = entity.getGroupNamePt();
        if (groupNamePt != null) {
            stmt.bindString(5, groupNamePt);
        }
        // Always bound, with true as 1 and false as 0, which satisfies the NOT NULL constraint on
        // USE_STATUS.
        stmt.bindLong(6, entity.getUseStatus() ? 1L: 0L);
 
        Long seqNo = entity.getSeqNo();
        if (seqNo != null) {
            stmt.bindLong(7, seqNo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BuddyMenuGroup entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; any
        // change to one must be copied to the other.
        stmt.clearBindings();
 
        Long sysMenuGroupId = entity.getSysMenuGroupId();
        if (sysMenuGroupId != null) {
            stmt.bindLong(1, sysMenuGroupId);
        }
 
        String groupNameTw = entity.getGroupNameTw();
        if (groupNameTw != null) {
            stmt.bindString(2, groupNameTw);
        }
 
        String groupNameEn = entity.getGroupNameEn();
        if (groupNameEn != null) {
            stmt.bindString(3, groupNameEn);
        }
 
        String groupNameCn = entity.getGroupNameCn();
        if (groupNameCn != null) {
            stmt.bindString(4, groupNameCn);
        }
 
        String groupNamePt = entity.getGroupNamePt();
        if (groupNamePt != null) {
            stmt.bindString(5, groupNamePt);
        }
        stmt.bindLong(6, entity.getUseStatus() ? 1L: 0L);
 
        Long seqNo = entity.getSeqNo();
        if (seqNo != null) {
            stmt.bindLong(7, seqNo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's first column sits in the cursor row; the key is that
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BuddyMenuGroup readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order and must match the parameter order of
        // BuddyMenuGroup's constructor.
        BuddyMenuGroup entity = new BuddyMenuGroup(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sysMenuGroupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupNameTw
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupNameEn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupNameCn
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // groupNamePt
            cursor.getShort(offset + 5) != 0, // useStatus
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // seqNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BuddyMenuGroup entity, int offset) {
        // Refills an existing entity in place instead of allocating a new one, using the same
        // column-to-field mapping as the constructor path.
        entity.setSysMenuGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNameTw(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupNameEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupNameCn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupNamePt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value reads as true; for example, 1 gives true and 0 gives false.
        entity.setUseStatus(cursor.getShort(offset + 5) != 0);
        entity.setSeqNo(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BuddyMenuGroup entity, long rowId) {
        // Because "_id" aliases the rowid, rowId is the key itself; inserting an entity with a
        // null id that lands at rowId 42 sets its id to 42.
        entity.setSysMenuGroupId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BuddyMenuGroup entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getSysMenuGroupId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BuddyMenuGroup entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getSysMenuGroupId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets this DAO run update operations on BuddyMenuGroup rows.
        return true;
    }
    
}
