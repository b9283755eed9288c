/*
 * Maps BuddyNotice entities to rows of the BUDDY_NOTICE SQLite table through greenDAO's
 * AbstractDao, keyed by the String column NOTICE_LOCAL_ID. The key is the second column (ordinal
 * 1), not the first, so readKey reads offset+1 and bindValues binds the key to parameter 2.
 * Properties, createTable, both bindValues overloads and both readEntity methods all use the same
 * eleven-column order, 0 to 10, and must be changed together. The key is a TEXT column rather than
 * a rowid alias, so the caller must set noticeLocalId before inserting, and the rowid SQLite
 * returns is never stored.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.BuddyNotice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUDDY_NOTICE".
*/
public class BuddyNoticeDao extends AbstractDao<BuddyNotice, String> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "BUDDY_NOTICE";

    /**
     * Properties of entity BuddyNotice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * END_DATE occupies ordinal 0 but is not the key; code that assumes the key is the first
         * column would read this date instead.
         */
        public final static Property EndDate = new Property(0, Long.class, "endDate", false, "END_DATE");
        /**
         * The only property with the primary-key flag set; its String type matches the DAO's
         * String key parameter.
         */
        public final static Property NoticeLocalId = new Property(1, String.class, "noticeLocalId", true, "NOTICE_LOCAL_ID");
        public final static Property UnbrokenImagePath = new Property(2, String.class, "unbrokenImagePath", false, "UNBROKEN_IMAGE_PATH");
        public final static Property UnbrokenLink = new Property(3, String.class, "unbrokenLink", false, "UNBROKEN_LINK");
        public final static Property NoticeContent = new Property(4, String.class, "noticeContent", false, "NOTICE_CONTENT");
        public final static Property NoticeTitle = new Property(5, String.class, "noticeTitle", false, "NOTICE_TITLE");
        public final static Property NoticeType = new Property(6, String.class, "noticeType", false, "NOTICE_TYPE");
        public final static Property StartDate = new Property(7, Long.class, "startDate", false, "START_DATE");
        public final static Property RouteCode = new Property(8, String.class, "routeCode", false, "ROUTE_CODE");
        public final static Property ServiceNum = new Property(9, String.class, "serviceNum", false, "SERVICE_NUM");
        /**
         * A primitive boolean, so it has no null state; it is stored as 0 or 1 in a NOT NULL
         * column.
         */
        public final static Property IsRead = new Property(10, boolean.class, "isRead", false, "IS_READ");
    }


    public BuddyNoticeDao(DaoConfig config) {
        super(config);
    }
    
    public BuddyNoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY NOT NULL does not alias the rowid, so SQLite never fills in the key. An
        // insert without a noticeLocalId is rejected, and an existing id conflicts with the stored
        // row.
        db.execSQL("CREATE TABLE " + constraint + "\"BUDDY_NOTICE\" (" +
                "\"END_DATE\" INTEGER," + // 0: endDate
                "\"NOTICE_LOCAL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 1: noticeLocalId
                "\"UNBROKEN_IMAGE_PATH\" TEXT," + // 2: unbrokenImagePath
                "\"UNBROKEN_LINK\" TEXT," + // 3: unbrokenLink
                "\"NOTICE_CONTENT\" TEXT," + // 4: noticeContent
                "\"NOTICE_TITLE\" TEXT," + // 5: noticeTitle
                "\"NOTICE_TYPE\" TEXT," + // 6: noticeType
                "\"START_DATE\" INTEGER," + // 7: startDate
                "\"ROUTE_CODE\" TEXT," + // 8: routeCode
                "\"SERVICE_NUM\" TEXT," + // 9: serviceNum
                "\"IS_READ\" INTEGER NOT NULL );"); // 10: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDDY_NOTICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BuddyNotice entity) {
        // The statement is reused across entities and null fields are left unbound. Clearing first
        // turns those into NULL rather than leftovers from the previous entity.
        stmt.clearBindings();
 
        Long endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(1, endDate);
        }
 
        // Bound at parameter 2 because the key is the second column. If it is null it stays
        // unbound, and the NOT NULL constraint then rejects the insert.
        String noticeLocalId = entity.getNoticeLocalId();
        if (noticeLocalId != null) {
            stmt.bindString(2, noticeLocalId);
        }
 
        String unbrokenImagePath = entity.getUnbrokenImagePath();
        if (unbrokenImagePath != null) {
            stmt.bindString(3, unbrokenImagePath);
        }
 
        String unbrokenLink = entity.getUnbrokenLink();
        if (unbrokenLink != null) {
            stmt.bindString(4, unbrokenLink);
        }
 
        String noticeContent = entity.getNoticeContent();
        if (noticeContent != null) {
            stmt.bindString(5, noticeContent);
        }
 
        String noticeTitle = entity.getNoticeTitle();
        if (noticeTitle != null) {
            stmt.bindString(6, noticeTitle);
        }
 
        String noticeType = entity.getNoticeType();
        if (noticeType != null) {
            stmt.bindString(7, noticeType);
        }
 
        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(8, startDate);
        }
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(9, routeCode);
        }
 
        String serviceNum = entity.getServiceNum();
        if (serviceNum != null) {
            stmt.bindString(10, serviceNum);
        }
        // Always bound, with true as 1 and false as 0, which satisfies the NOT NULL constraint on
        // IS_READ.
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BuddyNotice entity) {
        // Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement; both
        // must be edited together.
        stmt.clearBindings();
 
        Long endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(1, endDate);
        }
 
        String noticeLocalId = entity.getNoticeLocalId();
        if (noticeLocalId != null) {
            stmt.bindString(2, noticeLocalId);
        }
 
        String unbrokenImagePath = entity.getUnbrokenImagePath();
        if (unbrokenImagePath != null) {
            stmt.bindString(3, unbrokenImagePath);
        }
 
        String unbrokenLink = entity.getUnbrokenLink();
        if (unbrokenLink != null) {
            stmt.bindString(4, unbrokenLink);
        }
 
        String noticeContent = entity.getNoticeContent();
        if (noticeContent != null) {
            stmt.bindString(5, noticeContent);
        }
 
        String noticeTitle = entity.getNoticeTitle();
        if (noticeTitle != null) {
            stmt.bindString(6, noticeTitle);
        }
 
        String noticeType = entity.getNoticeType();
        if (noticeType != null) {
            stmt.bindString(7, noticeType);
        }
 
        Long startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(8, startDate);
        }
 
        String routeCode = entity.getRouteCode();
        if (routeCode != null) {
            stmt.bindString(9, routeCode);
        }
 
        String serviceNum = entity.getServiceNum();
        if (serviceNum != null) {
            stmt.bindString(10, serviceNum);
        }
        stmt.bindLong(11, entity.getIsRead() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key lives at offset+1, matching ordinal 1 in Properties; reading offset+0 would
        // return END_DATE.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public BuddyNotice readEntity(Cursor cursor, int offset) {
        // Arguments are passed in column order and must match the parameter order of BuddyNotice's
        // constructor.
        BuddyNotice entity = new BuddyNotice(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // endDate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noticeLocalId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unbrokenImagePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unbrokenLink
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // noticeContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // noticeTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // noticeType
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // startDate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // routeCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // serviceNum
            cursor.getShort(offset + 10) != 0 // isRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BuddyNotice entity, int offset) {
        // Refills an existing entity in place with the same column-to-field mapping as the
        // constructor path.
        entity.setEndDate(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoticeLocalId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnbrokenImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUnbrokenLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNoticeContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoticeTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNoticeType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStartDate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRouteCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setServiceNum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads as true.
        entity.setIsRead(cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BuddyNotice entity, long rowId) {
        // rowId is ignored because the key is the entity's own string; inserting id "n1" at rowId
        // 7 still returns "n1".
        return entity.getNoticeLocalId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(BuddyNotice entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getNoticeLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BuddyNotice entity) {
        // Unlike getKey, this dereferences entity directly, so the caller must pass a non-null
        // entity.
        return entity.getNoticeLocalId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets this DAO run update operations on BuddyNotice rows.
        return true;
    }
    
}
