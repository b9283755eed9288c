/*
 * Maps Ads objects to rows of the ADS table through the greenDAO base class, which calls these
 * hooks for inserts, updates and queries. The Properties ordinals fix every column position.
 * createTable declares the columns in that order, bindValues writes field n to statement index n +
 * 1, and both readEntity methods read field n from cursor column offset + n. The key is the
 * nullable id stored in _id. An insert without an id lets SQLite assign one, and
 * updateKeyAfterInsert copies it back onto the entity.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.Ads;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "ADS". */
public class AdsDao extends AbstractDao<Ads, Long> {

    public static final String TABLENAME = "ADS";

    /**
     * Properties of entity Ads.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag makes this the key column, stored under the name
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive int, so the column is NOT NULL and is bound and read without a null check.
         */
        public final static Property AdsType = new Property(1, int.class, "adsType", false, "ADS_TYPE");
        public final static Property ImgName = new Property(2, String.class, "imgName", false, "IMG_NAME");
        public final static Property ImgPath = new Property(3, String.class, "imgPath", false, "IMG_PATH");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property EventId = new Property(6, String.class, "eventId", false, "EVENT_ID");
    }


    public AdsDao(DaoConfig config) {
        super(config);
    }
    
    public AdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the create is skipped for an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must stay in step with the Properties ordinals and the bind and
        // read indexes below.
        db.execSQL("CREATE TABLE " + constraint + "\"ADS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADS_TYPE\" INTEGER NOT NULL ," + // 1: adsType
                "\"IMG_NAME\" TEXT," + // 2: imgName
                "\"IMG_PATH\" TEXT," + // 3: imgPath
                "\"URL\" TEXT," + // 4: url
                "\"TITLE\" TEXT," + // 5: title
                "\"EVENT_ID\" TEXT);"); // 6: eventId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table is a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Ads entity) {
        // The statement is reused, so clearing first makes each skipped null field bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 NULL, so the AUTOINCREMENT column receives a new id above any
        // the table has used.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, because adsType cannot be null.
        stmt.bindLong(2, entity.getAdsType());
 
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(3, imgName);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(4, imgPath);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(7, eventId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Ads entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdsType());
 
        String imgName = entity.getImgName();
        if (imgName != null) {
            stmt.bindString(3, imgName);
        }
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(4, imgPath);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(7, eventId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 3 the id is
        // column 3 and eventId is column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Ads readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, which must match the Ads constructor's parameter
        // order.
        Ads entity = new Ads( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // adsType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // title
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // eventId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Ads entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdsType(cursor.getInt(offset + 1));
        entity.setImgName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEventId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Ads entity, long rowId) {
        // rowId is SQLite's row id, which equals _id because that column is the INTEGER PRIMARY
        // KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Ads entity) {
        // A null entity yields a null key here, whereas hasKey below dereferences its argument and
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Ads entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls that write entities back to the table by key.
        return true;
    }
    
}
