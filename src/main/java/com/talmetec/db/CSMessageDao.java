/*
 * Stores CSMessage objects in the CSMESSAGE SQLite table through the greenDAO AbstractDao base
 * class, which calls the overridden hooks when it inserts, loads, refreshes or updates entities.
 * Nine columns are involved, in the order id, mobileNumber, businessReferenceId, isClicked,
 * messageId, text, createTime, type, title. The Properties ordinals, the CREATE TABLE text, the
 * bind indexes and the cursor offsets all follow that order and must change together. bindValues
 * writes entity fields out, readKey and readEntity read them back, and updateKeyAfterInsert stores
 * the new row id on the entity once an insert completes. createTable and dropTable are static and
 * need only a Database.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.CSMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "CSMESSAGE". */
public class CSMessageDao extends AbstractDao<CSMessage, Long> {

    /**
     * createTable and dropTable spell the table name out themselves instead of reading this
     * constant, so both must follow any rename.
     */
    public static final String TABLENAME = "CSMESSAGE";

    /**
     * Properties of entity CSMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name; Id is the single primary key, on column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MobileNumber = new Property(1, String.class, "mobileNumber", false, "MOBILE_NUMBER");
        public final static Property BusinessReferenceId = new Property(2, String.class, "businessReferenceId", false, "BUSINESS_REFERENCE_ID");
        /**
         * A Boolean on the Java side, kept as INTEGER 0 or 1 in the table.
         */
        public final static Property IsClicked = new Property(3, Boolean.class, "isClicked", false, "IS_CLICKED");
        public final static Property MessageId = new Property(4, String.class, "messageId", false, "MESSAGE_ID");
        public final static Property Text = new Property(5, String.class, "text", false, "TEXT");
        public final static Property CreateTime = new Property(6, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
    }


    /**
     * Sets up the base class from the config alone, with no DaoSession attached.
     */
    public CSMessageDao(DaoConfig config) {
        super(config);
    }
    
    public CSMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For true, the statement reads CREATE TABLE IF NOT EXISTS "CSMESSAGE" (...), so calling
        // it when the table exists does nothing; for false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT, TYPE and TITLE are quoted like every column, so none clashes with an SQL word.
        // Only _id carries a constraint, so any other column may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CSMESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE_NUMBER\" TEXT," + // 1: mobileNumber
                "\"BUSINESS_REFERENCE_ID\" TEXT," + // 2: businessReferenceId
                "\"IS_CLICKED\" INTEGER," + // 3: isClicked
                "\"MESSAGE_ID\" TEXT," + // 4: messageId
                "\"TEXT\" TEXT," + // 5: text
                "\"CREATE_TIME\" TEXT," + // 6: createTime
                "\"TYPE\" TEXT," + // 7: type
                "\"TITLE\" TEXT);"); // 8: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CSMESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Fills insert statements: parameter n receives the field whose ordinal is n - 1, so title
     * (ordinal 8) goes to parameter 9. Null fields are skipped, which after clearBindings leaves
     * them as SQL NULL; a null id lets SQLite choose the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CSMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(2, mobileNumber);
        }
 
        String businessReferenceId = entity.getBusinessReferenceId();
        if (businessReferenceId != null) {
            stmt.bindString(3, businessReferenceId);
        }
 
        Boolean isClicked = entity.getIsClicked();
        if (isClicked != null) {
            // Converts the Boolean into the 1 or 0 kept in IS_CLICKED.
            stmt.bindLong(4, isClicked ? 1L: 0L);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(5, messageId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
    }

    /**
     * Duplicates the DatabaseStatement version for Android's SQLiteStatement; any change to one
     * overload must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CSMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobileNumber = entity.getMobileNumber();
        if (mobileNumber != null) {
            stmt.bindString(2, mobileNumber);
        }
 
        String businessReferenceId = entity.getBusinessReferenceId();
        if (businessReferenceId != null) {
            stmt.bindString(3, businessReferenceId);
        }
 
        Boolean isClicked = entity.getIsClicked();
        if (isClicked != null) {
            stmt.bindLong(4, isClicked ? 1L: 0L);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(5, messageId);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(7, createTime);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which lies at offset itself; a NULL value gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Each getter is guarded by isNull, so a NULL column yields a null field instead of a zero or
     * false default.
     */
    @Override
    public CSMessage readEntity(Cursor cursor, int offset) {
        // IS_CLICKED is read as a short and compared with 0, so 1 or any other nonzero value gives
        // true.
        CSMessage entity = new CSMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobileNumber
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // businessReferenceId
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isClicked
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // messageId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // title
        );
        return entity;
    }
     
    /**
     * Refills an existing entity instead of creating one; with offset 0, column 0 goes to id and
     * column 8 to title.
     */
    @Override
    public void readEntity(Cursor cursor, CSMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobileNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBusinessReferenceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsClicked(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setMessageId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * Receives the row id SQLite assigned, which for this INTEGER PRIMARY KEY table is the new
     * _id. Writing it into the entity lets the same object be used for a later update or delete,
     * and the returned value goes back to the base class as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CSMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CSMessage entity) {
        // Null-tolerant: no entity means no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CSMessage entity) {
        // Dereferences entity without a check; returns true once an id has been assigned on insert
        // or set by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true for this DAO.
        return true;
    }
    
}
