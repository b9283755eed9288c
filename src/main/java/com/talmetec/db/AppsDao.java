/*
 * Maps Apps objects to rows of the APPS table through the greenDAO base class, which calls these
 * hooks for inserts, updates and loads. There are eight columns in Properties ordinal order.
 * createTable declares them, bindValues writes ordinal n to statement index n + 1, and readEntity
 * reads ordinal n from cursor column offset + n. Apart from the key, only type is a primitive int.
 * Its column is NOT NULL and it is bound and read without a null check. The other fields are
 * nullable text. After an insert, updateKeyAfterInsert copies SQLite's row id into the entity.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.Apps;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "APPS". */
public class AppsDao extends AbstractDao<Apps, Long> {

    public static final String TABLENAME = "APPS";

    /**
     * Properties of entity Apps.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the key column, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The order property is a String, so any ordering by it compares text; for example "10"
         * sorts before "9".
         */
        public final static Property Order = new Property(1, String.class, "order", false, "ORDER");
        public final static Property Activity = new Property(2, String.class, "activity", false, "ACTIVITY");
        public final static Property AppIconId = new Property(3, String.class, "appIconId", false, "APP_ICON_ID");
        public final static Property AppNameStrId = new Property(4, String.class, "appNameStrId", false, "APP_NAME_STR_ID");
        public final static Property AppId = new Property(5, String.class, "appId", false, "APP_ID");
        /**
         * A primitive int, so the column is NOT NULL and a missing value cannot be stored as NULL.
         */
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Number = new Property(7, String.class, "number", false, "NUMBER");
    }


    public AppsDao(DaoConfig config) {
        super(config);
    }
    
    public AppsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the create is skipped when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORDER is an SQL keyword, so the double quotes around every column name are what make
        // that column legal here.
        db.execSQL("CREATE TABLE " + constraint + "\"APPS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER\" TEXT," + // 1: order
                "\"ACTIVITY\" TEXT," + // 2: activity
                "\"APP_ICON_ID\" TEXT," + // 3: appIconId
                "\"APP_NAME_STR_ID\" TEXT," + // 4: appNameStrId
                "\"APP_ID\" TEXT," + // 5: appId
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"NUMBER\" TEXT);"); // 7: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Apps entity) {
        // The statement is reused, so clearing first makes every skipped null field bind as NULL
        // rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 NULL, so the AUTOINCREMENT column receives a new id above any
        // the table has used.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
 
        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(3, activity);
        }
 
        String appIconId = entity.getAppIconId();
        if (appIconId != null) {
            stmt.bindString(4, appIconId);
        }
 
        String appNameStrId = entity.getAppNameStrId();
        if (appNameStrId != null) {
            stmt.bindString(5, appNameStrId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(6, appId);
        }
        // type has ordinal 6 and is always bound at index 7, because an int cannot be null.
        stmt.bindLong(7, entity.getType());
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(8, number);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Apps entity) {
        // Same bindings for the platform statement type; the two overloads must keep identical
        // indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(2, order);
        }
 
        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(3, activity);
        }
 
        String appIconId = entity.getAppIconId();
        if (appIconId != null) {
            stmt.bindString(4, appIconId);
        }
 
        String appNameStrId = entity.getAppNameStrId();
        if (appNameStrId != null) {
            stmt.bindString(5, appNameStrId);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(6, appId);
        }
        stmt.bindLong(7, entity.getType());
 
        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(8, number);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 5 the key is
        // column 5 and type is column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Apps readEntity(Cursor cursor, int offset) {
        // The arguments follow column order, which must match the Apps constructor's parameter
        // order.
        Apps entity = new Apps( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // order
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // activity
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appIconId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appNameStrId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // appId
            cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // number
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Apps entity, int offset) {
        // Refills an existing instance in place, reading the same column positions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrder(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActivity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppIconId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppNameStrId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAppId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
        entity.setNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Apps entity, long rowId) {
        // rowId is SQLite's row id, which equals _id because that column is the INTEGER PRIMARY
        // KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Apps entity) {
        // A null entity yields a null key here, whereas hasKey below dereferences its argument and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Apps entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls that write entities back to the table by key.
        return true;
    }
    
}
