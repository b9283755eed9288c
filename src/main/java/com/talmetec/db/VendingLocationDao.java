/*
 * Saves VendingLocation objects to a four-column SQLite table through greenDAO's AbstractDao: an
 * id, latitude and longitude as REAL, and a text description. Writing goes through the two
 * bindValues overloads, which bind doubles with bindDouble and text with bindString. Reading goes
 * through readEntity, which uses getDouble and getString at the same positions.
 * updateKeyAfterInsert puts the generated id on the entity after an insert. Any change to a column
 * must be made in Properties, createTable, both binders and both readers together.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.VendingLocation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "VENDING_LOCATION". */
public class VendingLocationDao extends AbstractDao<VendingLocation, Long> {

    public static final String TABLENAME = "VENDING_LOCATION";

    /**
     * Properties of entity VendingLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Lat and Lng use the boxed Double type, so a missing coordinate stays null instead of
         * turning into 0.0.
         */
        public final static Property Lat = new Property(1, Double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(2, Double.class, "lng", false, "LNG");
        public final static Property LocationInfo = new Property(3, String.class, "locationInfo", false, "LOCATION_INFO");
    }


    public VendingLocationDao(DaoConfig config) {
        super(config);
    }
    
    public VendingLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REAL columns store the coordinates as floating-point numbers, so range queries on LAT
        // and LNG compare numerically.
        db.execSQL("CREATE TABLE " + constraint + "\"VENDING_LOCATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LAT\" REAL," + // 1: lat
                "\"LNG\" REAL," + // 2: lng
                "\"LOCATION_INFO\" TEXT);"); // 3: locationInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VENDING_LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VendingLocation entity) {
        // Each coordinate is checked separately. For example, an entity with lat set and lng null
        // binds parameter 2 and leaves parameter 3 NULL after clearBindings.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(2, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(3, lng);
        }
 
        String locationInfo = entity.getLocationInfo();
        if (locationInfo != null) {
            stmt.bindString(4, locationInfo);
        }
    }

    /**
     * Mirrors the overload above for Android's SQLiteStatement; the bind indexes 1 to 4 must match
     * it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VendingLocation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Double lat = entity.getLat();
        if (lat != null) {
            stmt.bindDouble(2, lat);
        }
 
        Double lng = entity.getLng();
        if (lng != null) {
            stmt.bindDouble(3, lng);
        }
 
        String locationInfo = entity.getLocationInfo();
        if (locationInfo != null) {
            stmt.bindString(4, locationInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VendingLocation readEntity(Cursor cursor, int offset) {
        // Reads four columns starting at offset; for example, offset 0 maps columns 0 to 3 onto
        // id, lat, lng and locationInfo. The isNull checks keep a NULL coordinate as null rather
        // than reading a number from it.
        VendingLocation entity = new VendingLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // lat
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // lng
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // locationInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VendingLocation entity, int offset) {
        // Overwrites every field of the given object, replacing the values it held before and
        // using null where a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLat(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setLng(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setLocationInfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VendingLocation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VendingLocation entity) {
        // Returns null both for a null entity and for one that has not yet been inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VendingLocation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
