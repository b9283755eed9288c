/*
 * Maps AppStore objects to rows of the APP_STORE table through the greenDAO base class, which
 * calls these hooks when it inserts, updates and loads entities. There are nine columns: the key
 * _id and eight TEXT columns. Every field is therefore nullable, and each one is null-checked on
 * both write and read. The Properties ordinals tie the pieces together. createTable lists the
 * columns in ordinal order, bindValues writes ordinal n to statement index n + 1, and readEntity
 * reads ordinal n from cursor column offset + n. After an insert, updateKeyAfterInsert stores the
 * row id that SQLite assigned.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.AppStore;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "APP_STORE". */
public class AppStoreDao extends AbstractDao<AppStore, Long> {

    public static final String TABLENAME = "APP_STORE";

    /**
     * Properties of entity AppStore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the key column, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each of ordinals 1 to 8 is a nullable String column, so query conditions on them may
         * need to handle NULL.
         */
        public final static Property AppChineseName = new Property(1, String.class, "appChineseName", false, "APP_CHINESE_NAME");
        public final static Property AppEnglishName = new Property(2, String.class, "appEnglishName", false, "APP_ENGLISH_NAME");
        public final static Property AppLang = new Property(3, String.class, "appLang", false, "APP_LANG");
        public final static Property AppIconPath = new Property(4, String.class, "appIconPath", false, "APP_ICON_PATH");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property AppId = new Property(6, String.class, "appId", false, "APP_ID");
        public final static Property AppType = new Property(7, String.class, "appType", false, "APP_TYPE");
        /**
         * The property name keeps its underscore, and the column becomes APP_TYPE_EN.
         */
        public final static Property AppType_en = new Property(8, String.class, "appType_en", false, "APP_TYPE_EN");
    }


    public AppStoreDao(DaoConfig config) {
        super(config);
    }
    
    public AppStoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the create is skipped when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nine columns in ordinal order; adding one means updating Properties, both bindValues
        // overloads and both readEntity methods at the same position.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_STORE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"APP_CHINESE_NAME\" TEXT," + // 1: appChineseName
                "\"APP_ENGLISH_NAME\" TEXT," + // 2: appEnglishName
                "\"APP_LANG\" TEXT," + // 3: appLang
                "\"APP_ICON_PATH\" TEXT," + // 4: appIconPath
                "\"URL\" TEXT," + // 5: url
                "\"APP_ID\" TEXT," + // 6: appId
                "\"APP_TYPE\" TEXT," + // 7: appType
                "\"APP_TYPE_EN\" TEXT);"); // 8: appType_en
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_STORE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppStore entity) {
        // The statement is reused, so clearing first makes every skipped null field bind as NULL
        // rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 NULL, so the AUTOINCREMENT column receives a new id above any
        // the table has used.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appChineseName = entity.getAppChineseName();
        // Index is ordinal + 1: appChineseName has ordinal 1 and binds at 2; appType_en has
        // ordinal 8 and binds at 9.
        if (appChineseName != null) {
            stmt.bindString(2, appChineseName);
        }
 
        String appEnglishName = entity.getAppEnglishName();
        if (appEnglishName != null) {
            stmt.bindString(3, appEnglishName);
        }
 
        String appLang = entity.getAppLang();
        if (appLang != null) {
            stmt.bindString(4, appLang);
        }
 
        String appIconPath = entity.getAppIconPath();
        if (appIconPath != null) {
            stmt.bindString(5, appIconPath);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(7, appId);
        }
 
        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(8, appType);
        }
 
        String appType_en = entity.getAppType_en();
        if (appType_en != null) {
            stmt.bindString(9, appType_en);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppStore entity) {
        // Same bindings for the platform statement type; the two overloads must keep identical
        // indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appChineseName = entity.getAppChineseName();
        if (appChineseName != null) {
            stmt.bindString(2, appChineseName);
        }
 
        String appEnglishName = entity.getAppEnglishName();
        if (appEnglishName != null) {
            stmt.bindString(3, appEnglishName);
        }
 
        String appLang = entity.getAppLang();
        if (appLang != null) {
            stmt.bindString(4, appLang);
        }
 
        String appIconPath = entity.getAppIconPath();
        if (appIconPath != null) {
            stmt.bindString(5, appIconPath);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(7, appId);
        }
 
        String appType = entity.getAppType();
        if (appType != null) {
            stmt.bindString(8, appType);
        }
 
        String appType_en = entity.getAppType_en();
        if (appType_en != null) {
            stmt.bindString(9, appType_en);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0 the key is
        // column 0, and with offset 2 it is column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppStore readEntity(Cursor cursor, int offset) {
        // The arguments follow column order, which must match the AppStore constructor's parameter
        // order. For example, with offset 4, url (ordinal 5) is read from column 9.
        AppStore entity = new AppStore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appChineseName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appEnglishName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appLang
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appIconPath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // appId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // appType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // appType_en
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppStore entity, int offset) {
        // Refills an existing instance in place, reading the same column positions as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppChineseName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppEnglishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppLang(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppIconPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAppId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppType_en(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AppStore entity, long rowId) {
        // rowId is SQLite's row id, which equals _id because that column is the INTEGER PRIMARY
        // KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AppStore entity) {
        // A null entity yields a null key here, whereas hasKey below dereferences its argument and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppStore entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls that write entities back to the table by key.
        return true;
    }
    
}
