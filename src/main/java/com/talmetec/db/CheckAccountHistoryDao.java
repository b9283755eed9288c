/*
 * Keeps account strings in the CHECK_ACCOUNT_HISTORY table, one row per CheckAccountHistory
 * entity, through the greenDAO AbstractDao base class. Only two columns exist, the auto-assigned
 * _id and ACCOUNT, so every hook handles id at position 0 and account at position 1. The base
 * class calls bindValues when writing, readKey and readEntity when loading, and
 * updateKeyAfterInsert after an insert, which copies the new row id into the entity.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.CheckAccountHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CHECK_ACCOUNT_HISTORY". */
public class CheckAccountHistoryDao extends AbstractDao<CheckAccountHistory, Long> {

    public static final String TABLENAME = "CHECK_ACCOUNT_HISTORY";

    /**
     * Properties of entity CheckAccountHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key in column _id; Account, at ordinal 1, binds to parameter
         * 2 and is read from cursor column offset + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
    }


    public CheckAccountHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public CheckAccountHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No UNIQUE constraint is declared on ACCOUNT, so the same account string can be stored in
        // several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CHECK_ACCOUNT_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT);"); // 1: account
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHECK_ACCOUNT_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CheckAccountHistory entity) {
        // Clearing first means that a null account or id is written as SQL NULL rather than as a
        // value left over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two must be kept
     * alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CheckAccountHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL in the key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CheckAccountHistory readEntity(Cursor cursor, int offset) {
        // For offset 2, id comes from column 2 and account from column 3; NULL columns become null
        // fields.
        CheckAccountHistory entity = new CheckAccountHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // account
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CheckAccountHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CheckAccountHistory entity, long rowId) {
        // The entity takes the row id of its insert, so an entity saved with a null id comes back
        // keyed, and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CheckAccountHistory entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CheckAccountHistory entity) {
        // Requires a non-null entity, since getId is called on it directly.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true, so the base class treats these entities as updatable.
        return true;
    }
    
}
