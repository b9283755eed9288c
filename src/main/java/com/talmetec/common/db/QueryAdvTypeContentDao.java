/*
 * Stores QueryAdvTypeContent objects in the QUERY_ADV_TYPE_CONTENT table for greenDAO, keyed by
 * the text column ADV_CODE. Four string fields map one-to-one to TEXT columns. The list field is
 * turned into one string by a converter on the way in and parsed back on the way out, both through
 * a single converter instance held by the DAO. AbstractDao calls the bindValues overloads for
 * writes, readEntity for reads and the key methods for identity, and all of them address columns
 * by position.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.QueryAdvTypeContent;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUERY_ADV_TYPE_CONTENT".
 */
public class QueryAdvTypeContentDao extends AbstractDao<QueryAdvTypeContent, String> {

    public static final String TABLENAME = "QUERY_ADV_TYPE_CONTENT";

    /**
     * Properties of entity QueryAdvTypeContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property AdvCode = new Property(0, String.class, "advCode", true, "ADV_CODE");
        public final static Property ColName = new Property(1, String.class, "colName", false, "COL_NAME");
        public final static Property FirstMediaPath = new Property(2, String.class, "firstMediaPath", false, "FIRST_MEDIA_PATH");
        public final static Property LinkAddress = new Property(3, String.class, "linkAddress", false, "LINK_ADDRESS");
        /**
         * The entity holds a list, but the property is declared as String because the column holds
         * the converter's text form. Queries on this property compare against that text.
         */
        public final static Property BuddyContentVo = new Property(4, String.class, "buddyContentVo", false, "BUDDY_CONTENT_VO");
    }

    /**
     * One converter per DAO instance, shared by both write overloads and both read methods, so
     * writing and parsing go through the same converter.
     */
    private final QueryAdvTypeContent.BuddyContentVoBean_Converter buddyContentVoConverter = new QueryAdvTypeContent.BuddyContentVoBean_Converter();

    public QueryAdvTypeContentDao(DaoConfig config) {
        super(config);
    }
    
    public QueryAdvTypeContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but the key allows NULL, which is how missing strings and missing or empty
        // lists are stored.
        db.execSQL("CREATE TABLE " + constraint + "\"QUERY_ADV_TYPE_CONTENT\" (" +
                "\"ADV_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: advCode
                "\"COL_NAME\" TEXT," + // 1: colName
                "\"FIRST_MEDIA_PATH\" TEXT," + // 2: firstMediaPath
                "\"LINK_ADDRESS\" TEXT," + // 3: linkAddress
                "\"BUDDY_CONTENT_VO\" TEXT);"); // 4: buddyContentVo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUERY_ADV_TYPE_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QueryAdvTypeContent entity) {
        // Null fields below are skipped instead of bound. A reused statement would otherwise carry
        // the previous entity's values into those positions, so bindings are cleared first.
        stmt.clearBindings();
 
        String advCode = entity.getAdvCode();
        if (advCode != null) {
            // Position 1 is the key. If advCode is null it stays NULL, and the NOT NULL primary
            // key rejects the insert.
            stmt.bindString(1, advCode);
        }
 
        String colName = entity.getColName();
        if (colName != null) {
            stmt.bindString(2, colName);
        }
 
        String firstMediaPath = entity.getFirstMediaPath();
        if (firstMediaPath != null) {
            stmt.bindString(3, firstMediaPath);
        }
 
        String linkAddress = entity.getLinkAddress();
        if (linkAddress != null) {
            stmt.bindString(4, linkAddress);
        }
 
        // A null or empty list skips the converter and leaves column 5 NULL (the converter gives
        // null for an empty one, which cannot be bound).
        List<QueryAdvTypeContent.BuddyContentVoBean> buddyContentVo = entity.getBuddyContentVo();
        if (buddyContentVo != null && !buddyContentVo.isEmpty()) {
            stmt.bindString(5, buddyContentVoConverter.convertToDatabaseValue(buddyContentVo));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QueryAdvTypeContent entity) {
        // Must bind the same positions as the DatabaseStatement overload, since greenDAO may write
        // through either one.
        stmt.clearBindings();
 
        String advCode = entity.getAdvCode();
        if (advCode != null) {
            stmt.bindString(1, advCode);
        }
 
        String colName = entity.getColName();
        if (colName != null) {
            stmt.bindString(2, colName);
        }
 
        String firstMediaPath = entity.getFirstMediaPath();
        if (firstMediaPath != null) {
            stmt.bindString(3, firstMediaPath);
        }
 
        String linkAddress = entity.getLinkAddress();
        if (linkAddress != null) {
            stmt.bindString(4, linkAddress);
        }
 
        List<QueryAdvTypeContent.BuddyContentVoBean> buddyContentVo = entity.getBuddyContentVo();
        // An empty list is stored as NULL, and readEntity returns null for NULL, so a list saved
        // empty is reloaded as null rather than as an empty list.
        if (buddyContentVo != null && !buddyContentVo.isEmpty()) {
            stmt.bindString(5, buddyContentVoConverter.convertToDatabaseValue(buddyContentVo));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the entity's first column. offset is that column's place in the cursor
        // row, 0 for a plain query.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QueryAdvTypeContent readEntity(Cursor cursor, int offset) {
        QueryAdvTypeContent entity = new QueryAdvTypeContent(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // advCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // colName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstMediaPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // linkAddress
            cursor.isNull(offset + 4) ? null : buddyContentVoConverter.convertToEntityProperty(cursor.getString(offset + 4)) // buddyContentVo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QueryAdvTypeContent entity, int offset) {
        // Overwrites every field of the given object from the row, key included. This is allowed
        // because isEntityUpdateable returns true.
        entity.setAdvCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setColName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstMediaPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBuddyContentVo(cursor.isNull(offset + 4) ? null : buddyContentVoConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(QueryAdvTypeContent entity, long rowId) {
        // The key is the text ADV_CODE, so SQLite's row id is ignored and the entity needs no
        // change after insert.
        return entity.getAdvCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(QueryAdvTypeContent entity) {
        if(entity != null) {
            return entity.getAdvCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public boolean hasKey(QueryAdvTypeContent entity) {
        // save updates when this is true and inserts otherwise. No key is generated, so an entity
        // without an advCode cannot be stored.
        return entity.getAdvCode() != null;
    }

}
