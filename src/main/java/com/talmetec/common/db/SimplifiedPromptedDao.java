/*
 * Maps SimplifiedPrompted objects to rows of a three-column SQLite table keyed by the account
 * number text, through greenDAO's AbstractDao. createTable and dropTable manage the schema. The
 * bindValues overloads copy fields into statements, and readKey and readEntity read them back from
 * a cursor. Column positions are shared by Properties, the SQL, the bind indexes and the cursor
 * offsets, so they must stay in step.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.SimplifiedPrompted;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "SIMPLIFIED_PROMPTED". */
public class SimplifiedPromptedDao extends AbstractDao<SimplifiedPrompted, String> {

  public static final String TABLENAME = "SIMPLIFIED_PROMPTED";

  /** Properties of entity SimplifiedPrompted.<br/>
   * Can be used for QueryBuilder and for referencing column names.
  */
  public static class Properties {
    /**
     * Ordinals 0 to 2 give each column's position: binds use ordinal plus one, and readers use
     * offset plus ordinal. The true flag marks accountNo as the primary key.
     */
    public final static Property AccountNo = new Property(0, String.class, "accountNo", true, "ACCOUNT_NO");
    public final static Property BirthdayStr = new Property(1, String.class, "birthdayStr", false, "BIRTHDAY_STR");
    public final static Property RemindDate = new Property(2, String.class, "remindDate", false, "REMIND_DATE");
  }


  public SimplifiedPromptedDao(DaoConfig config) {
    super(config);
  }
  
  public SimplifiedPromptedDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a database that
    // already has the table is left as it is instead of raising an error.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    db.execSQL("CREATE TABLE " + constraint + "\"SIMPLIFIED_PROMPTED\" (" +
        "\"ACCOUNT_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: accountNo
        "\"BIRTHDAY_STR\" TEXT," + // 1: birthdayStr
        "\"REMIND_DATE\" TEXT);"); // 2: remindDate
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIMPLIFIED_PROMPTED\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, SimplifiedPrompted entity) {
    // Clearing first matters because a statement can be reused across entities. A null field skips
    // its bind, so its parameter stays unbound and SQLite reads it as NULL rather than the
    // previous entity's value.
    stmt.clearBindings();
 
    String accountNo = entity.getAccountNo();
    if (accountNo != null) {
      // A null account number leaves parameter 1 as NULL, which the NOT NULL primary key rejects.
      stmt.bindString(1, accountNo);
    }
 
    String birthdayStr = entity.getBirthdayStr();
    if (birthdayStr != null) {
      stmt.bindString(2, birthdayStr);
    }
 
    String remindDate = entity.getRemindDate();
    if (remindDate != null) {
      stmt.bindString(3, remindDate);
    }
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, SimplifiedPrompted entity) {
    // Same binding as the DatabaseStatement overload, for the platform statement type; a change to
    // one must be made in both.
    stmt.clearBindings();
 
    String accountNo = entity.getAccountNo();
    if (accountNo != null) {
      stmt.bindString(1, accountNo);
    }
 
    String birthdayStr = entity.getBirthdayStr();
    if (birthdayStr != null) {
      stmt.bindString(2, birthdayStr);
    }
 
    String remindDate = entity.getRemindDate();
    if (remindDate != null) {
      stmt.bindString(3, remindDate);
    }
  }

  @Override
  public String readKey(Cursor cursor, int offset) {
    // offset is where this table's columns start in the cursor row; with offset 4 the key is read
    // from column 4.
    return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
  }    

  @Override
  public SimplifiedPrompted readEntity(Cursor cursor, int offset) {
    SimplifiedPrompted entity = new SimplifiedPrompted(
        cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // accountNo
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // birthdayStr
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // remindDate
    );
    return entity;
  }
   
  @Override
  public void readEntity(Cursor cursor, SimplifiedPrompted entity, int offset) {
    // Refills an existing object in place, using the same column mapping as the constructor form.
    entity.setAccountNo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    entity.setBirthdayStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setRemindDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
  }
    
  @Override
  protected final String updateKeyAfterInsert(SimplifiedPrompted entity, long rowId) {
    // The key is the account number itself, so the SQLite row id is ignored and the entity is left
    // unchanged.
    return entity.getAccountNo();
  }
  
  @Override
  public String getKey(SimplifiedPrompted entity) {
    if(entity != null) {
      return entity.getAccountNo();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(SimplifiedPrompted entity) {
    return entity.getAccountNo() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
}
