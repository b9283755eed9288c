/*
 * Maps CheckMenuHistory objects to rows of the CHECK_MENU_HISTORY table through greenDAO.
 * createTable and dropTable manage the schema. The two bindValues methods write an entity's fields
 * into an insert or update statement, and the readEntity and readKey methods rebuild entities from
 * cursor columns in the same column order. attachEntity and updateKeyAfterInsert hook each loaded
 * or inserted entity back into the session and copy its generated row id.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.CheckMenuHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHECK_MENU_HISTORY". */
public class CheckMenuHistoryDao extends AbstractDao<CheckMenuHistory, Long> {

    /**
     * The table name, matching the name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CHECK_MENU_HISTORY";

    /**
     * Properties of entity CheckMenuHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal equals its cursor column index, and its last argument is the SQL
         * column name. The cursor reads, createTable and this list must keep the same order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServiceNumber = new Property(1, String.class, "serviceNumber", false, "SERVICE_NUMBER");
        public final static Property SysMenuInfoId = new Property(2, Long.class, "sysMenuInfoId", false, "SYS_MENU_INFO_ID");
        /**
         * clickCount and clickTime are primitives, so their columns are NOT NULL and are always
         * bound.
         */
        public final static Property ClickCount = new Property(3, int.class, "clickCount", false, "CLICK_COUNT");
        public final static Property ClickTime = new Property(4, long.class, "clickTime", false, "CLICK_TIME");
    }

    /**
     * Left null when the single-argument constructor is used, and then attachEntity hands null
     * sessions to entities.
     */
    private DaoSession daoSession;


    public CheckMenuHistoryDao(DaoConfig config) {
        super(config);
    }

    public CheckMenuHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The session is kept so that loaded entities can be given it and resolve their menu
        // relation.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets createTable run against a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the reads by offset in readEntity: 0 _id, 1
        // SERVICE_NUMBER, 2 SYS_MENU_INFO_ID, 3 CLICK_COUNT, 4 CLICK_TIME.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_MENU_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERVICE_NUMBER\" TEXT," + // 1: serviceNumber
                "\"SYS_MENU_INFO_ID\" INTEGER," + // 2: sysMenuInfoId
                "\"CLICK_COUNT\" INTEGER NOT NULL ," + // 3: clickCount
                "\"CLICK_TIME\" INTEGER NOT NULL );"); // 4: clickTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_MENU_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckMenuHistory entity) {
        // The statement is reused, so clearing first makes any null field bind as NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so AUTOINCREMENT assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serviceNumber = entity.getServiceNumber();
        if (serviceNumber != null) {
            stmt.bindString(2, serviceNumber);
        }
 
        Long sysMenuInfoId = entity.getSysMenuInfoId();
        if (sysMenuInfoId != null) {
            stmt.bindLong(3, sysMenuInfoId);
        }
        // Statement parameters are 1-based: parameter 4 is clickCount and 5 is clickTime, one more
        // than their Property ordinals.
        stmt.bindLong(4, entity.getClickCount());
        stmt.bindLong(5, entity.getClickTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckMenuHistory entity) {
        // Same binding as the DatabaseStatement version, for the Android SQLiteStatement path;
        // both must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String serviceNumber = entity.getServiceNumber();
        if (serviceNumber != null) {
            stmt.bindString(2, serviceNumber);
        }
 
        Long sysMenuInfoId = entity.getSysMenuInfoId();
        if (sysMenuInfoId != null) {
            stmt.bindLong(3, sysMenuInfoId);
        }
        stmt.bindLong(4, entity.getClickCount());
        stmt.bindLong(5, entity.getClickTime());
    }

    @Override
    protected final void attachEntity(CheckMenuHistory entity) {
        // After the base class caches the entity, the session is handed to it so that getMenu can
        // load the related menu.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; it is non-zero when the
        // columns follow others in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckMenuHistory readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first. The two primitive columns are read
        // directly, so a NULL in them would come back as 0.
        CheckMenuHistory entity = new CheckMenuHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceNumber
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // sysMenuInfoId
            cursor.getInt(offset + 3), // clickCount
            cursor.getLong(offset + 4) // clickTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckMenuHistory entity, int offset) {
        // Overwrites every field of an existing entity in place, for example when refreshing it
        // from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServiceNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSysMenuInfoId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setClickCount(cursor.getInt(offset + 3));
        entity.setClickTime(cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckMenuHistory entity, long rowId) {
        // Copies the new row id into the entity, so hasKey becomes true after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckMenuHistory entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckMenuHistory entity) {
        // An entity counts as stored once its id is set, for example by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated because the table has a primary key.
        return true;
    }
    
}
