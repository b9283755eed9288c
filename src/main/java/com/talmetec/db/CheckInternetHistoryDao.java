/*
 * Saves CheckInternetHistory entities, each holding an id and one "internet" string, to the
 * CHECK_INTERNET_HISTORY table for the greenDAO AbstractDao base class. createTable and dropTable
 * issue the schema SQL, bindValues copies fields into statement parameters, and readKey and
 * readEntity read cursor columns back. Position 0 is always the id and position 1 the internet
 * value, so the schema, the bindings and the reads must change together. After each insert,
 * updateKeyAfterInsert records the row id SQLite chose on the entity.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.CheckInternetHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHECK_INTERNET_HISTORY". */
public class CheckInternetHistoryDao extends AbstractDao<CheckInternetHistory, Long> {

    public static final String TABLENAME = "CHECK_INTERNET_HISTORY";

    /**
     * Properties of entity CheckInternetHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 ties this field to parameter index 2 and to cursor column offset + 1.
         */
        public final static Property Internet = new Property(1, String.class, "internet", false, "INTERNET");
    }


    public CheckInternetHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public CheckInternetHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the resulting SQL is CREATE TABLE IF NOT EXISTS
        // "CHECK_INTERNET_HISTORY" (...), which leaves an existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_INTERNET_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"INTERNET\" TEXT);"); // 1: internet
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The quoted name here must match the one in createTable and TABLENAME.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_INTERNET_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckInternetHistory entity) {
        // Clearing before binding keeps values from a previous entity out of the reused statement;
        // null fields stay unbound and become SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String internet = entity.getInternet();
        if (internet != null) {
            stmt.bindString(2, internet);
        }
    }

    /**
     * Android SQLiteStatement counterpart of the DatabaseStatement overload, with identical
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckInternetHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String internet = entity.getInternet();
        if (internet != null) {
            stmt.bindString(2, internet);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, found at offset; NULL yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckInternetHistory readEntity(Cursor cursor, int offset) {
        // With offset 4, id is read from column 4 and internet from column 5.
        CheckInternetHistory entity = new CheckInternetHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // internet
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckInternetHistory entity, int offset) {
        // Refreshes an existing object in place, using the same null checks as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInternet(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckInternetHistory entity, long rowId) {
        // Gives the entity SQLite's row id, which is also its _id, so that an entity inserted
        // without an id has one afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckInternetHistory entity) {
        if(entity != null) {
            // Null entity in, null key out.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckInternetHistory entity) {
        // Dereferences entity directly, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always reports true to the base class.
        return true;
    }
    
}
