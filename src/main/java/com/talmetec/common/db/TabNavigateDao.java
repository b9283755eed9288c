/*
 * Maps TabNavigate objects to an eight-column SQLite table whose primary key is the numeric seqNo,
 * stored in the _id column, through greenDAO's AbstractDao. createTable and dropTable manage the
 * schema. The two bindValues overloads write fields into statement parameters 1 to 8, while
 * readKey and both readEntity forms read columns offset to offset plus 7 back into objects. After
 * an insert, updateKeyAfterInsert copies the row id SQLite assigned into the entity, so an object
 * inserted without a key then carries one. The column order in Properties, the SQL, the binds and
 * the reads has to match.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.TabNavigate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "TAB_NAVIGATE". */
public class TabNavigateDao extends AbstractDao<TabNavigate, Long> {

  public static final String TABLENAME = "TAB_NAVIGATE";

  /**
   * Properties of entity TabNavigate.<br/>
   * Can be used for QueryBuilder and for referencing column names.
   */
  public static class Properties {
    /**
     * Ordinal 0 and the true flag make seqNo the primary key, mapped to the _id column. Ordinals 1
     * to 7 follow the column order used in createTable.
     */
    public final static Property SeqNo = new Property(0, Long.class, "seqNo", true, "_id");
    public final static Property NameTw = new Property(1, String.class, "nameTw", false, "NAME_TW");
    public final static Property NameEn = new Property(2, String.class, "nameEn", false, "NAME_EN");
    public final static Property Code = new Property(3, String.class, "code", false, "CODE");
    public final static Property LinkAddress = new Property(4, String.class, "linkAddress", false, "LINK_ADDRESS");
    public final static Property AndroidParam = new Property(5, String.class, "androidParam", false, "ANDROID_PARAM");
    public final static Property FirstMediaPath = new Property(6, String.class, "firstMediaPath", false, "FIRST_MEDIA_PATH");
    public final static Property SecMediaPath = new Property(7, String.class, "secMediaPath", false, "SEC_MEDIA_PATH");
  }


  public TabNavigateDao(DaoConfig config) {
    super(config);
  }
  
  public TabNavigateDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // _id is declared INTEGER PRIMARY KEY, which SQLite treats as the row id, so an insert that
    // leaves it unbound gets the next id assigned. The other seven columns are nullable text with
    // no constraints.
    db.execSQL("CREATE TABLE " + constraint + "\"TAB_NAVIGATE\" (" +
        "\"_id\" INTEGER PRIMARY KEY ," + // 0: seqNo
        "\"NAME_TW\" TEXT," + // 1: nameTw
        "\"NAME_EN\" TEXT," + // 2: nameEn
        "\"CODE\" TEXT," + // 3: code
        "\"LINK_ADDRESS\" TEXT," + // 4: linkAddress
        "\"ANDROID_PARAM\" TEXT," + // 5: androidParam
        "\"FIRST_MEDIA_PATH\" TEXT," + // 6: firstMediaPath
        "\"SEC_MEDIA_PATH\" TEXT);"); // 7: secMediaPath
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAB_NAVIGATE\"";
    db.execSQL(sql);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, TabNavigate entity) {
    // Clearing first matters because a statement can be reused across entities. A null field skips
    // its bind, so its parameter stays unbound and is taken as NULL rather than as a leftover
    // value from the previous entity.
    stmt.clearBindings();
 
    Long seqNo = entity.getSeqNo();
    if (seqNo != null) {
      // A null seqNo leaves parameter 1 unbound, so SQLite chooses the id. A set seqNo, say 5, is
      // stored as id 5.
      stmt.bindLong(1, seqNo);
    }
 
    String nameTw = entity.getNameTw();
    if (nameTw != null) {
      stmt.bindString(2, nameTw);
    }
 
    String nameEn = entity.getNameEn();
    if (nameEn != null) {
      stmt.bindString(3, nameEn);
    }
 
    String code = entity.getCode();
    if (code != null) {
      stmt.bindString(4, code);
    }
 
    String linkAddress = entity.getLinkAddress();
    if (linkAddress != null) {
      stmt.bindString(5, linkAddress);
    }
 
    String androidParam = entity.getAndroidParam();
    if (androidParam != null) {
      stmt.bindString(6, androidParam);
    }
 
    String firstMediaPath = entity.getFirstMediaPath();
    if (firstMediaPath != null) {
      stmt.bindString(7, firstMediaPath);
    }
 
    String secMediaPath = entity.getSecMediaPath();
    if (secMediaPath != null) {
      stmt.bindString(8, secMediaPath);
    }
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, TabNavigate entity) {
    // Same binding as the DatabaseStatement overload, for the platform statement type; any column
    // change must be made in both.
    stmt.clearBindings();
 
    Long seqNo = entity.getSeqNo();
    if (seqNo != null) {
      stmt.bindLong(1, seqNo);
    }
 
    String nameTw = entity.getNameTw();
    if (nameTw != null) {
      stmt.bindString(2, nameTw);
    }
 
    String nameEn = entity.getNameEn();
    if (nameEn != null) {
      stmt.bindString(3, nameEn);
    }
 
    String code = entity.getCode();
    if (code != null) {
      stmt.bindString(4, code);
    }
 
    String linkAddress = entity.getLinkAddress();
    if (linkAddress != null) {
      stmt.bindString(5, linkAddress);
    }
 
    String androidParam = entity.getAndroidParam();
    if (androidParam != null) {
      stmt.bindString(6, androidParam);
    }
 
    String firstMediaPath = entity.getFirstMediaPath();
    if (firstMediaPath != null) {
      stmt.bindString(7, firstMediaPath);
    }
 
    String secMediaPath = entity.getSecMediaPath();
    if (secMediaPath != null) {
      stmt.bindString(8, secMediaPath);
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // The key is the first of this table's columns in the row; offset shifts it when other columns
    // come before it, and a NULL there gives a null key.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  @Override
  public TabNavigate readEntity(Cursor cursor, int offset) {
    // isNull is checked before each read because getLong returns a primitive and cannot report
    // NULL. This keeps a missing seqNo or text field as null rather than a number or value.
    TabNavigate entity = new TabNavigate(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // seqNo
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nameTw
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nameEn
        cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
        cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // linkAddress
        cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // androidParam
        cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // firstMediaPath
        cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // secMediaPath
    );
    return entity;
  }
   
  @Override
  public void readEntity(Cursor cursor, TabNavigate entity, int offset) {
    // Refills an existing object in place, using the same column mapping as the constructor form
    // above.
    entity.setSeqNo(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setNameTw(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setNameEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setLinkAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setAndroidParam(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setFirstMediaPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    entity.setSecMediaPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
  }
    
  @Override
  protected final Long updateKeyAfterInsert(TabNavigate entity, long rowId) {
    // Example: an entity inserted with seqNo null gets row id 12 from SQLite. seqNo is set to 12,
    // and 12 is returned as the key.
    entity.setSeqNo(rowId);
    return rowId;
  }
  
  @Override
  public Long getKey(TabNavigate entity) {
    if(entity != null) {
      return entity.getSeqNo();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(TabNavigate entity) {
    // Reports whether seqNo is set. An entity inserted without one gets it afterwards through
    // updateKeyAfterInsert.
    return entity.getSeqNo() != null;
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
}
