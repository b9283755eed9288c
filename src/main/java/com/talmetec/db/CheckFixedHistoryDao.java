/*
 * Persists CheckFixedHistory entities, each a single "fixed" string plus an auto-assigned id, in
 * the CHECK_FIXED_HISTORY table through the greenDAO AbstractDao base class. The base class uses
 * bindValues to fill insert statements, readKey and readEntity to turn cursor rows back into
 * objects, and updateKeyAfterInsert to put SQLite's new row id on the entity. The column order is
 * _id then FIXED throughout: in Properties, in the SQL and in the cursor offsets.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.CheckFixedHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHECK_FIXED_HISTORY". */
public class CheckFixedHistoryDao extends AbstractDao<CheckFixedHistory, Long> {

    public static final String TABLENAME = "CHECK_FIXED_HISTORY";

    /**
     * Properties of entity CheckFixedHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1, so it binds to parameter 2 and is read from cursor column offset + 1.
         */
        public final static Property Fixed = new Property(1, String.class, "fixed", false, "FIXED");
    }


    public CheckFixedHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public CheckFixedHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " is inserted only when ifNotExists is true, which makes a repeated call
        // harmless; otherwise an existing table causes an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_FIXED_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FIXED\" TEXT);"); // 1: fixed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Likewise, an absent table is an error unless ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_FIXED_HISTORY\"";
        db.execSQL(sql);
    }

    /**
     * Binds parameter 1 to id and parameter 2 to fixed; either one, when null, is left unbound and
     * so stored as SQL NULL, and a NULL id lets SQLite assign the next key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckFixedHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fixed = entity.getFixed();
        if (fixed != null) {
            stmt.bindString(2, fixed);
        }
    }

    /**
     * Same binding as above for Android's SQLiteStatement; both overloads must follow the same
     * column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckFixedHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fixed = entity.getFixed();
        if (fixed != null) {
            stmt.bindString(2, fixed);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckFixedHistory readEntity(Cursor cursor, int offset) {
        // For offset 0, column 0 becomes id and column 1 becomes fixed; NULL in either column
        // gives null.
        CheckFixedHistory entity = new CheckFixedHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // fixed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckFixedHistory entity, int offset) {
        // Updates the fields of an entity that already exists, reading the same columns as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFixed(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckFixedHistory entity, long rowId) {
        // Copies SQLite's row id, equal to the new _id, onto the entity so it can be updated or
        // deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckFixedHistory entity) {
        // A null entity has no key, so null comes back.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckFixedHistory entity) {
        // Expects a non-null entity; true once the entity holds an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true.
        return true;
    }
    
}
