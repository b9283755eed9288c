/*
 * Keeps Users objects, each an id and an account number, in the two-column USERS table for
 * greenDAO's AbstractDao. The base class fills its compiled statements with bindValues and turns
 * query rows into entities with readEntity. After an insert, it writes the new row id back through
 * updateKeyAfterInsert. The column order, id then accountNum, is shared by Properties,
 * createTable, the bind indexes and the cursor offsets.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.Users;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USERS". */
public class UsersDao extends AbstractDao<Users, Long> {

    public static final String TABLENAME = "USERS";

    /**
     * Properties of entity Users.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The account number is a String mapped to TEXT, so leading zeros and non-digit characters
         * are kept exactly as stored.
         */
        public final static Property AccountNum = new Property(1, String.class, "accountNum", false, "ACCOUNT_NUM");
    }


    public UsersDao(DaoConfig config) {
        super(config);
    }
    
    public UsersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No UNIQUE constraint is declared on ACCOUNT_NUM, so the same account number may appear
        // in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"USERS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT_NUM\" TEXT);"); // 1: accountNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USERS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Users entity) {
        // Clearing first makes a null account number go in as NULL instead of a value left over
        // from the last bind. The id is bound only when set, so SQLite can generate it otherwise.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindString(2, accountNum);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Users entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String accountNum = entity.getAccountNum();
        if (accountNum != null) {
            stmt.bindString(2, accountNum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Users readEntity(Cursor cursor, int offset) {
        // Column offset + 0 gives the id and offset + 1 the account number. A NULL in either
        // column gives a null field.
        Users entity = new Users( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // accountNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Users entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccountNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Users entity, long rowId) {
        // Setting the id here is what lets later update or delete calls find this row by its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Users entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Users entity) {
        // Expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
