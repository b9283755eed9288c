/*
 * Persists UpdateAds records in a three-column SQLite table through greenDAO's AbstractDao: an
 * autoincrement id, plus an event id and an event time stored as text. The two bindValues
 * overloads fill insert and update statements from an entity, and the readEntity methods build or
 * refill an entity from a cursor. updateKeyAfterInsert stores the generated id on the entity. All
 * of these rely on the column order id, eventId, eventTime set by Properties and createTable.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.UpdateAds;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "UPDATE_ADS". */
public class UpdateAdsDao extends AbstractDao<UpdateAds, Long> {

    public static final String TABLENAME = "UPDATE_ADS";

    /**
     * Properties of entity UpdateAds.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 and 2 fix both the cursor column (offset + ordinal) and the bind index
         * (ordinal + 1) of these fields.
         */
        public final static Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
        public final static Property EventTime = new Property(2, String.class, "eventTime", false, "EVENT_TIME");
    }


    public UpdateAdsDao(DaoConfig config) {
        super(config);
    }
    
    public UpdateAdsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Event time is a TEXT column, so values are stored in whatever string form the entity
        // holds, with no date type.
        db.execSQL("CREATE TABLE " + constraint + "\"UPDATE_ADS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"EVENT_ID\" TEXT," + // 1: eventId
                "\"EVENT_TIME\" TEXT);"); // 2: eventTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UPDATE_ADS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UpdateAds entity) {
        // Null fields stay unbound and are therefore NULL after clearBindings. For example, an
        // entity with only eventId set binds parameter 2 and leaves parameters 1 and 3 NULL, so
        // the id is generated.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        String eventTime = entity.getEventTime();
        if (eventTime != null) {
            stmt.bindString(3, eventTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UpdateAds entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindString(2, eventId);
        }
 
        String eventTime = entity.getEventTime();
        if (eventTime != null) {
            stmt.bindString(3, eventTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UpdateAds readEntity(Cursor cursor, int offset) {
        // The ternaries keep a NULL column as a null field. With offset 0, columns 0, 1 and 2 give
        // id, eventId and eventTime.
        UpdateAds entity = new UpdateAds( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // eventTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UpdateAds entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UpdateAds entity, long rowId) {
        // Returns the row id as the entity's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UpdateAds entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UpdateAds entity) {
        // True only once the entity holds an id, whether set by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
