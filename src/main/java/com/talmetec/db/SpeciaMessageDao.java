/*
 * Stores SpeciaMessage objects in a seven-column SQLite table for greenDAO's AbstractDao: an
 * autoincrement id plus six text columns for message id, expiry time, picture, release time, text
 * and url. The base class compiles insert and update statements and calls bindValues to fill them.
 * It calls readEntity on query cursors, and after an insert it hands the row id to
 * updateKeyAfterInsert. Property ordinals, the CREATE TABLE column order, bind indexes (ordinal
 * plus one) and cursor offsets (offset plus ordinal) must stay in step. Adding a column means
 * changing all of them together.
 */
package com.talmetec.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.db.entity.SpeciaMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SPECIA_MESSAGE". */
public class SpeciaMessageDao extends AbstractDao<SpeciaMessage, Long> {

    public static final String TABLENAME = "SPECIA_MESSAGE";

    /**
     * Properties of entity SpeciaMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MessageId = new Property(1, String.class, "messageId", false, "MESSAGE_ID");
        /**
         * Times are declared as String and stored as TEXT, so SQLite orders and compares them as
         * strings, not as numbers.
         */
        public final static Property ExpiredTime = new Property(2, String.class, "expiredTime", false, "EXPIRED_TIME");
        public final static Property Picture = new Property(3, String.class, "picture", false, "PICTURE");
        public final static Property ReleaseTime = new Property(4, String.class, "releaseTime", false, "RELEASE_TIME");
        public final static Property Text = new Property(5, String.class, "text", false, "TEXT");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
    }


    public SpeciaMessageDao(DaoConfig config) {
        super(config);
    }
    
    public SpeciaMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists, while true turns
        // it into a no-op. Only the id column has a constraint, so every other column accepts
        // NULL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SPECIA_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MESSAGE_ID\" TEXT," + // 1: messageId
                "\"EXPIRED_TIME\" TEXT," + // 2: expiredTime
                "\"PICTURE\" TEXT," + // 3: picture
                "\"RELEASE_TIME\" TEXT," + // 4: releaseTime
                "\"TEXT\" TEXT," + // 5: text
                "\"URL\" TEXT);"); // 6: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all its rows. With ifExists false, a missing table makes
        // the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPECIA_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpeciaMessage entity) {
        // Each field is bound only when it is non-null. Clearing first guarantees that skipped
        // parameters are NULL and not left over from the previous entity on a reused statement.
        // The index is the ordinal plus one; for example, url has ordinal 6 and binds at 7.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String expiredTime = entity.getExpiredTime();
        if (expiredTime != null) {
            stmt.bindString(3, expiredTime);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(4, picture);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(5, releaseTime);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but for a plain Android
     * SQLiteStatement. The two overloads must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpeciaMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(2, messageId);
        }
 
        String expiredTime = entity.getExpiredTime();
        if (expiredTime != null) {
            stmt.bindString(3, expiredTime);
        }
 
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(4, picture);
        }
 
        String releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindString(5, releaseTime);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SpeciaMessage readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so the entity can sit anywhere in a wider cursor:
        // with offset 2, id comes from column 2 and url from column 8. Each isNull check turns a
        // NULL column into a null field.
        SpeciaMessage entity = new SpeciaMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // expiredTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picture
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // releaseTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SpeciaMessage entity, int offset) {
        // Refills an existing object in place, overwriting every field and setting a field to null
        // where its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpiredTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPicture(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReleaseTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SpeciaMessage entity, long rowId) {
        // Writes the row id that SQLite assigned back to the entity. With an INTEGER PRIMARY KEY
        // column, the row id is the _id value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SpeciaMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SpeciaMessage entity) {
        // Needs a non-null entity, unlike getKey, which returns null for a null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
