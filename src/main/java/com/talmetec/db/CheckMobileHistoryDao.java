/*
 * Maps CheckMobileHistory objects to rows of a two-column SQLite table and back for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates and loads. createTable and
 * dropTable manage the schema. The bindValues overloads copy an entity's fields into a prepared
 * statement by 1-based parameter index, and the readEntity methods copy cursor columns back by
 * offset plus column index. Both directions depend on the same order, id first and mobile second,
 * matching the Properties ordinals and the CREATE TABLE column list. After an insert the base
 * class passes the new row id to updateKeyAfterInsert, which stores it on the entity.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.CheckMobileHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHECK_MOBILE_HISTORY". */
public class CheckMobileHistoryDao extends AbstractDao<CheckMobileHistory, Long> {

    public static final String TABLENAME = "CHECK_MOBILE_HISTORY";

    /**
     * Properties of entity CheckMobileHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column position used by the cursor readers. The primary key maps to
         * "_id", the column name Android cursor adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
    }


    public CheckMobileHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public CheckMobileHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "CHECK_MOBILE_HISTORY"
        // (...), which does nothing when the table already exists instead of failing.
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_MOBILE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE\" TEXT);"); // 1: mobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_MOBILE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckMobileHistory entity) {
        // Earlier values are cleared first so that a null field is bound as NULL rather than
        // keeping what a reused statement held for the previous entity. A null id leaves parameter
        // 1 NULL, so SQLite assigns the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckMobileHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckMobileHistory readEntity(Cursor cursor, int offset) {
        CheckMobileHistory entity = new CheckMobileHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mobile
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckMobileHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckMobileHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckMobileHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckMobileHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
