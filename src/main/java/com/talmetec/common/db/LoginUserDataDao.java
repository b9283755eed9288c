/*
 * Maps LoginUserData objects to rows of the LOGIN_USER_DATA table for greenDAO, keyed by the text
 * column SERVICE_NUMBER. AbstractDao calls a bindValues overload to fill insert and update
 * statements, readEntity to turn cursor rows back into objects, and the key methods to track
 * identity. The column order must agree in four places: the Properties ordinals, the CREATE TABLE
 * text, the bind positions and the cursor offsets. Every method addresses columns by number, not
 * by name.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.LoginUserData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
* DAO for table "LOGIN_USER_DATA".
*/
public class LoginUserDataDao extends AbstractDao<LoginUserData, String> {

    public static final String TABLENAME = "LOGIN_USER_DATA";

    /**
     * Properties of entity LoginUserData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the zero-based cursor column that readEntity adds to offset, and it is
         * one less than the statement's bind position.
         */
        public final static Property ServiceNumber = new Property(0, String.class, "serviceNumber", true, "SERVICE_NUMBER");
        public final static Property ServiceNumType = new Property(1, Integer.class, "serviceNumType", false, "SERVICE_NUM_TYPE");
        public final static Property DeviceLoginSecretKey = new Property(2, String.class, "deviceLoginSecretKey", false, "DEVICE_LOGIN_SECRET_KEY");
        public final static Property BiometricLoginSecretKey = new Property(3, String.class, "biometricLoginSecretKey", false, "BIOMETRIC_LOGIN_SECRET_KEY");
        /**
         * Declared with primitive long, so it cannot be null. The column is NOT NULL, and it is
         * bound and read without any null check.
         */
        public final static Property LastLoginTime = new Property(4, long.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
    }


    public LoginUserDataDao(DaoConfig config) {
        super(config);
    }
    
    public LoginUserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_USER_DATA\" (" +
                "\"SERVICE_NUMBER\" TEXT PRIMARY KEY NOT NULL ," + // 0: serviceNumber
                "\"SERVICE_NUM_TYPE\" INTEGER," + // 1: serviceNumType
                "\"DEVICE_LOGIN_SECRET_KEY\" TEXT," + // 2: deviceLoginSecretKey
                "\"BIOMETRIC_LOGIN_SECRET_KEY\" TEXT," + // 3: biometricLoginSecretKey
                "\"LAST_LOGIN_TIME\" INTEGER NOT NULL );"); // 4: lastLoginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_USER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginUserData entity) {
        // Null fields below are skipped rather than bound as NULL. A reused statement would
        // otherwise keep the previous entity's value in those positions, so earlier bindings are
        // cleared first.
        stmt.clearBindings();
 
        String serviceNumber = entity.getServiceNumber();
        if (serviceNumber != null) {
            // Bind positions are one-based, so ordinal 0 goes to position 1. A null service number
            // leaves position 1 NULL, which the PRIMARY KEY NOT NULL column rejects.
            stmt.bindString(1, serviceNumber);
        }
 
        Integer serviceNumType = entity.getServiceNumType();
        if (serviceNumType != null) {
            // The Integer unboxes and widens to long: a value of 3 is stored as INTEGER 3 and read
            // back with getInt.
            stmt.bindLong(2, serviceNumType);
        }
 
        String deviceLoginSecretKey = entity.getDeviceLoginSecretKey();
        if (deviceLoginSecretKey != null) {
            stmt.bindString(3, deviceLoginSecretKey);
        }
 
        String biometricLoginSecretKey = entity.getBiometricLoginSecretKey();
        if (biometricLoginSecretKey != null) {
            stmt.bindString(4, biometricLoginSecretKey);
        }
        stmt.bindLong(5, entity.getLastLoginTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginUserData entity) {
        stmt.clearBindings();
 
        String serviceNumber = entity.getServiceNumber();
        if (serviceNumber != null) {
            stmt.bindString(1, serviceNumber);
        }
 
        Integer serviceNumType = entity.getServiceNumType();
        if (serviceNumType != null) {
            stmt.bindLong(2, serviceNumType);
        }
 
        String deviceLoginSecretKey = entity.getDeviceLoginSecretKey();
        if (deviceLoginSecretKey != null) {
            stmt.bindString(3, deviceLoginSecretKey);
        }
 
        String biometricLoginSecretKey = entity.getBiometricLoginSecretKey();
        if (biometricLoginSecretKey != null) {
            stmt.bindString(4, biometricLoginSecretKey);
        }
        stmt.bindLong(5, entity.getLastLoginTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row. It is 0 for a plain
        // query and higher when the row also carries other columns; for example, offset 3 reads
        // the key from column 3 and the login time from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LoginUserData readEntity(Cursor cursor, int offset) {
        LoginUserData entity = new LoginUserData(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // serviceNumber
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // serviceNumType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceLoginSecretKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // biometricLoginSecretKey
            cursor.getLong(offset + 4) // lastLoginTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LoginUserData entity, int offset) {
        // Refreshes an existing object in place, which greenDAO allows because isEntityUpdateable
        // returns true. Every field is overwritten, the key included.
        entity.setServiceNumber(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServiceNumType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDeviceLoginSecretKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBiometricLoginSecretKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastLoginTime(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(LoginUserData entity, long rowId) {
        // The key is the text service number, not SQLite's row id, so rowId is ignored and the
        // entity is left unchanged.
        return entity.getServiceNumber();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LoginUserData entity) {
        if(entity != null) {
            return entity.getServiceNumber();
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
    public boolean hasKey(LoginUserData entity) {
        // save updates when this is true and inserts otherwise. No key is generated, so an entity
        // without a service number cannot be stored.
        return entity.getServiceNumber() != null;
    }

}
