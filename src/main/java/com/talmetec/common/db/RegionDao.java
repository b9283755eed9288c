/*
 * Stores Region objects in the REGION table for greenDAO, with a numeric _id generated by SQLite
 * as the key and ten nullable text columns for codes and names. On insert, a null id is left
 * unbound so SQLite picks one, and updateKeyAfterInsert writes the new row id back into the
 * object; later saves then update that same row. The bindValues overloads fill statements, and
 * readEntity rebuilds or refreshes objects from cursor rows. Every method addresses the eleven
 * columns by position, so the Properties ordinals, the CREATE TABLE text, bind positions and
 * cursor offsets must stay in the same order.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.Region;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "REGION".
*/
public class RegionDao extends AbstractDao<Region, Long> {

    public static final String TABLENAME = "REGION";

    /**
     * Properties of entity Region.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id, the name Android's CursorAdapter looks for. Queries and raw
         * SQL must use _id, not ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 10 are the cursor indexes readEntity adds to offset, and each is one less
         * than its bind position; for example, NationalNamePt has ordinal 10 and bind position 11.
         */
        public final static Property RegionCode = new Property(1, String.class, "regionCode", false, "REGION_CODE");
        public final static Property RegionNameCn = new Property(2, String.class, "regionNameCn", false, "REGION_NAME_CN");
        public final static Property RegionNameTw = new Property(3, String.class, "regionNameTw", false, "REGION_NAME_TW");
        public final static Property RegionNameEn = new Property(4, String.class, "regionNameEn", false, "REGION_NAME_EN");
        public final static Property RegionNamePt = new Property(5, String.class, "regionNamePt", false, "REGION_NAME_PT");
        public final static Property NationalCode = new Property(6, String.class, "nationalCode", false, "NATIONAL_CODE");
        public final static Property NationalNameCn = new Property(7, String.class, "nationalNameCn", false, "NATIONAL_NAME_CN");
        public final static Property NationalNameTw = new Property(8, String.class, "nationalNameTw", false, "NATIONAL_NAME_TW");
        public final static Property NationalNameEn = new Property(9, String.class, "nationalNameEn", false, "NATIONAL_NAME_EN");
        public final static Property NationalNamePt = new Property(10, String.class, "nationalNamePt", false, "NATIONAL_NAME_PT");
    }


    public RegionDao(DaoConfig config) {
        super(config);
    }
    
    public RegionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REGION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REGION_CODE\" TEXT," + // 1: regionCode
                "\"REGION_NAME_CN\" TEXT," + // 2: regionNameCn
                "\"REGION_NAME_TW\" TEXT," + // 3: regionNameTw
                "\"REGION_NAME_EN\" TEXT," + // 4: regionNameEn
                "\"REGION_NAME_PT\" TEXT," + // 5: regionNamePt
                "\"NATIONAL_CODE\" TEXT," + // 6: nationalCode
                "\"NATIONAL_NAME_CN\" TEXT," + // 7: nationalNameCn
                "\"NATIONAL_NAME_TW\" TEXT," + // 8: nationalNameTw
                "\"NATIONAL_NAME_EN\" TEXT," + // 9: nationalNameEn
                "\"NATIONAL_NAME_PT\" TEXT);"); // 10: nationalNamePt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes all stored regions, and createTable must run again before this DAO can
        // be used.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Region entity) {
        // Null fields are skipped rather than bound. Without clearing, a reused statement would
        // write the previous region's values into those positions.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 NULL, so SQLite assigns the next id. For example, if the
            // largest id ever used is 7, the row gets 8, which updateKeyAfterInsert then copies
            // into the entity.
            stmt.bindLong(1, id);
        }
 
        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            // Every other field is optional. A null leaves its column NULL, and readEntity turns
            // that back into null.
            stmt.bindString(2, regionCode);
        }
 
        String regionNameCn = entity.getRegionNameCn();
        if (regionNameCn != null) {
            stmt.bindString(3, regionNameCn);
        }
 
        String regionNameTw = entity.getRegionNameTw();
        if (regionNameTw != null) {
            stmt.bindString(4, regionNameTw);
        }
 
        String regionNameEn = entity.getRegionNameEn();
        if (regionNameEn != null) {
            stmt.bindString(5, regionNameEn);
        }
 
        String regionNamePt = entity.getRegionNamePt();
        if (regionNamePt != null) {
            stmt.bindString(6, regionNamePt);
        }
 
        String nationalCode = entity.getNationalCode();
        if (nationalCode != null) {
            stmt.bindString(7, nationalCode);
        }
 
        String nationalNameCn = entity.getNationalNameCn();
        if (nationalNameCn != null) {
            stmt.bindString(8, nationalNameCn);
        }
 
        String nationalNameTw = entity.getNationalNameTw();
        if (nationalNameTw != null) {
            stmt.bindString(9, nationalNameTw);
        }
 
        String nationalNameEn = entity.getNationalNameEn();
        if (nationalNameEn != null) {
            stmt.bindString(10, nationalNameEn);
        }
 
        String nationalNamePt = entity.getNationalNamePt();
        if (nationalNamePt != null) {
            stmt.bindString(11, nationalNamePt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Region entity) {
        // Mirrors the DatabaseStatement overload position for position. A change to one must be
        // made to the other, since greenDAO may write through either.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            stmt.bindString(2, regionCode);
        }
 
        String regionNameCn = entity.getRegionNameCn();
        if (regionNameCn != null) {
            stmt.bindString(3, regionNameCn);
        }
 
        String regionNameTw = entity.getRegionNameTw();
        if (regionNameTw != null) {
            stmt.bindString(4, regionNameTw);
        }
 
        String regionNameEn = entity.getRegionNameEn();
        if (regionNameEn != null) {
            stmt.bindString(5, regionNameEn);
        }
 
        String regionNamePt = entity.getRegionNamePt();
        if (regionNamePt != null) {
            stmt.bindString(6, regionNamePt);
        }
 
        String nationalCode = entity.getNationalCode();
        if (nationalCode != null) {
            stmt.bindString(7, nationalCode);
        }
 
        String nationalNameCn = entity.getNationalNameCn();
        if (nationalNameCn != null) {
            stmt.bindString(8, nationalNameCn);
        }
 
        String nationalNameTw = entity.getNationalNameTw();
        if (nationalNameTw != null) {
            stmt.bindString(9, nationalNameTw);
        }
 
        String nationalNameEn = entity.getNationalNameEn();
        if (nationalNameEn != null) {
            stmt.bindString(10, nationalNameEn);
        }
 
        String nationalNamePt = entity.getNationalNamePt();
        if (nationalNamePt != null) {
            stmt.bindString(11, nationalNamePt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id from the row, so the caller can identify the object before the other
        // ten columns are read; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Region readEntity(Cursor cursor, int offset) {
        // offset is the index of _id in the cursor row. With offset 0 the region code is column 1
        // and the last national name is column 10; with offset 5 they shift to 6 and 15.
        Region entity = new Region(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // regionCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNameCn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // regionNameTw
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // regionNameEn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // regionNamePt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nationalCode
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nationalNameCn
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nationalNameTw
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // nationalNameEn
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // nationalNamePt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Region entity, int offset) {
        // Refreshes an existing Region in place, which greenDAO permits because isEntityUpdateable
        // returns true. All eleven fields, id included, are overwritten from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegionCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRegionNameCn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegionNameTw(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionNameEn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegionNamePt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNationalCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNationalNameCn(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNationalNameTw(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNationalNameEn(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNationalNamePt(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Region entity, long rowId) {
        // rowId is the _id that SQLite assigned or kept, so storing it gives the object its key.
        // For an entity inserted with id 42, this sets 42 again.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Region entity) {
        // A null entity gives a null key, and so does a Region whose id was never set.
        if(entity != null) {
            return entity.getId();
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
    public boolean hasKey(Region entity) {
        // save inserts when this is false, so a new Region gets its id on its first save and is
        // updated on later saves.
        return entity.getId() != null;
    }

}
