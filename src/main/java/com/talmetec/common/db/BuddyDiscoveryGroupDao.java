/*
 * Maps BuddyDiscoveryGroup objects to the BUDDY_DISCOVERY_GROUP table through a greenDAO
 * AbstractDao, keyed by a Long in the _id column. The list of BuddyDiscovery items is stored as
 * one TEXT column, with a shared converter turning it to a string on write and parsing it back on
 * read. The column order in createTable, the bind indexes 1 to 8, the cursor offsets 0 to 7 and
 * the Properties ordinals follow one sequence and must change together. After an insert, the id
 * SQLite assigned is copied back into the entity.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.converter.BuddyDiscoveryConverter;
import com.talmetec.common.db.model.BuddyDiscovery;
import com.talmetec.common.db.model.BuddyDiscoveryGroup;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BuddyDiscoveryGroupDao extends AbstractDao<BuddyDiscoveryGroup, Long> {
    /**
     * One converter instance serves both bindValues overloads and both readEntity methods.
     */
    private final BuddyDiscoveryConverter menuListConverter = new BuddyDiscoveryConverter();
    public static final String TABLENAME = "BUDDY_DISCOVERY_GROUP";

    public BuddyDiscoveryGroupDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public BuddyDiscoveryGroupDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "BUDDY_DISCOVERY_GROUP" (...).
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so a row inserted with a NULL _id
        // gets the next rowid automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"BUDDY_DISCOVERY_GROUP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: sysMenuGroupId
                "\"GROUP_NAME_TW\" TEXT," + // 1: groupNameTw
                "\"GROUP_NAME_EN\" TEXT," + // 2: groupNameEn
                "\"GROUP_NAME_CN\" TEXT," + // 3: groupNameCn
                "\"GROUP_NAME_PT\" TEXT," + // 4: groupNamePt
                "\"USE_STATUS\" INTEGER NOT NULL ," + // 5: useStatus
                "\"SEQ_NO\" INTEGER NOT NULL ," + // 6: seqNo
                "\"MENU_LIST\" TEXT);"); // 7: menuList
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDDY_DISCOVERY_GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuddyDiscoveryGroup entity) {
        // Clearing resets every slot to NULL, so a skipped null field does not inherit the value
        // bound for the previous entity.
        stmt.clearBindings();

        // A null id leaves slot 1 NULL, which lets SQLite choose the rowid; updateKeyAfterInsert
        // then copies it back.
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
        // useStatus is stored as 1 or 0, and seqNo as a plain long; both are primitives, always
        // bound into NOT NULL columns.
        stmt.bindLong(6, entity.getUseStatus() ? 1L : 0L);
        stmt.bindLong(7, entity.getSeqNo());

        // A null or empty list is stored as NULL (the converter gives null for an empty one) and
        // reads back as null. The converter is only called for a non-empty list or a non-NULL
        // column.
        List<BuddyDiscovery> menuList = entity.getMenuList();
        if (menuList != null && !menuList.isEmpty()) {
            stmt.bindString(8, menuListConverter.convertToDatabaseValue(menuList));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BuddyDiscoveryGroup entity) {
        // Same mapping as the DatabaseStatement overload, for a raw SQLiteStatement; keep the two
        // identical.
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
        stmt.bindLong(6, entity.getUseStatus() ? 1L : 0L);
        stmt.bindLong(7, entity.getSeqNo());

        List<BuddyDiscovery> menuList = entity.getMenuList();
        if (menuList != null && !menuList.isEmpty()) {
            stmt.bindString(8, menuListConverter.convertToDatabaseValue(menuList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, at offset, and a NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BuddyDiscoveryGroup readEntity(Cursor cursor, int offset) {
        // Argument i comes from cursor column offset+i. USE_STATUS becomes true for any non-zero
        // short, so a stored 1 gives true. MENU_LIST is parsed by the converter only when it is
        // not NULL.
        BuddyDiscoveryGroup entity = new BuddyDiscoveryGroup(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getShort(offset + 5) != 0,
                cursor.getLong(offset + 6),
                cursor.isNull(offset + 7) ? null : menuListConverter.convertToEntityProperty(cursor.getString(offset + 7))
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BuddyDiscoveryGroup entity, int offset) {
        // Overwrites every field of an existing instance, key included, using the same positions
        // as the constructor path.
        entity.setSysMenuGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupNameTw(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupNameEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupNameCn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupNamePt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUseStatus(cursor.getShort(offset + 5) != 0);
        entity.setSeqNo(cursor.getLong(offset + 6));
        entity.setMenuList(cursor.isNull(offset + 7) ? null : menuListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
    }

    @Override
    protected final Long updateKeyAfterInsert(BuddyDiscoveryGroup entity, long rowId) {
        // rowId is the rowid SQLite assigned, which _id aliases. If an entity inserted with a null
        // id gets rowid 42, the entity's id becomes 42 and 42 is returned as its key.
        entity.setSysMenuGroupId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BuddyDiscoveryGroup entity) {
        // Null-safe: a null entity yields a null key.
        if (entity != null) {
            return entity.getSysMenuGroupId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BuddyDiscoveryGroup entity) {
        // Dereferences entity, so it needs a non-null argument; a false result means the row has
        // no id yet.
        return entity.getSysMenuGroupId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entity instances are changed in place, as updateKeyAfterInsert's setSysMenuGroupId call
        // requires.
        return true;
    }

    /**
     * Properties of entity BuddyDiscoveryGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property maps to the _id column rather than an upper-case field name, and is the
         * only one flagged true as primary key.
         */
        public final static Property SysMenuGroupId = new Property(0, Long.class, "sysMenuGroupId", true, "_id");
        public final static Property GroupNameTw = new Property(1, String.class, "groupNameTw", false, "GROUP_NAME_TW");
        public final static Property GroupNameEn = new Property(2, String.class, "groupNameEn", false, "GROUP_NAME_EN");
        public final static Property GroupNameCn = new Property(3, String.class, "groupNameCn", false, "GROUP_NAME_CN");
        public final static Property GroupNamePt = new Property(4, String.class, "groupNamePt", false, "GROUP_NAME_PT");
        public final static Property UseStatus = new Property(5, boolean.class, "useStatus", false, "USE_STATUS");
        public final static Property SeqNo = new Property(6, long.class, "seqNo", false, "SEQ_NO");
        /**
         * Its type is String, the type of the stored TEXT column rather than the entity's list, so
         * query values for this property take the converter's string form.
         */
        public final static Property MenuList = new Property(7, String.class, "menuList", false, "MENU_LIST");
    }


}
