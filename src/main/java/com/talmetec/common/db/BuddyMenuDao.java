/*
 * Maps BuddyMenu objects to rows of the BUDDY_MENU SQLite table and back, filling in the
 * per-entity hooks that greenDAO's AbstractDao calls during inserts, updates and queries. Writing
 * goes through the two bindValues overloads, which copy the 28 fields into statement parameters 1
 * to 28. Reading goes through readKey and the two readEntity methods, which pull the same fields
 * from cursor columns offset to offset+27. Properties, createTable, both bindValues methods and
 * both readers share one column order, so a column added or moved must be changed in all of them
 * together. The primary key sysMenuInfoId is stored in _id; SQLite fills it when it is null, and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.BuddyMenu;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUDDY_MENU".
 */
public class BuddyMenuDao extends AbstractDao<BuddyMenu, Long> {

    /**
     * Table name as used in SQL. createTable and dropTable spell the same name out in quotes
     * rather than reading this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "BUDDY_MENU";

    /**
     * Properties of entity BuddyMenu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which is both the cursor column offset
         * read by readEntity and one less than the parameter index used in bindValues: MenuCode,
         * ordinal 2, is read at offset+2 and bound at index 3. The fourth argument marks the
         * primary key and is true only here. The last argument is the column name as it appears in
         * createTable.
         */
        public final static Property SysMenuInfoId = new Property(0, Long.class, "sysMenuInfoId", true, "_id");
        public final static Property SysMenuGroupId = new Property(1, Long.class, "sysMenuGroupId", false, "SYS_MENU_GROUP_ID");
        public final static Property MenuCode = new Property(2, String.class, "menuCode", false, "MENU_CODE");
        public final static Property MenuNameTw = new Property(3, String.class, "menuNameTw", false, "MENU_NAME_TW");
        public final static Property MenuNameEn = new Property(4, String.class, "menuNameEn", false, "MENU_NAME_EN");
        public final static Property MenuNameCn = new Property(5, String.class, "menuNameCn", false, "MENU_NAME_CN");
        public final static Property MenuNamePt = new Property(6, String.class, "menuNamePt", false, "MENU_NAME_PT");
        /**
         * Primitive boolean properties map to INTEGER NOT NULL columns holding 1 or 0, so unlike
         * the Long and String properties they are never null in the table or in the entity.
         */
        public final static Property DefaultMenuFlag = new Property(7, boolean.class, "defaultMenuFlag", false, "DEFAULT_MENU_FLAG");
        public final static Property DiyMenuFlag = new Property(8, boolean.class, "diyMenuFlag", false, "DIY_MENU_FLAG");
        public final static Property UseStatus = new Property(9, boolean.class, "useStatus", false, "USE_STATUS");
        public final static Property LoginFlag = new Property(10, boolean.class, "loginFlag", false, "LOGIN_FLAG");
        public final static Property PermCategoryCode = new Property(11, String.class, "permCategoryCode", false, "PERM_CATEGORY_CODE");
        public final static Property PermShowFlag = new Property(12, boolean.class, "permShowFlag", false, "PERM_SHOW_FLAG");
        public final static Property MinIosVersionCode = new Property(13, String.class, "minIosVersionCode", false, "MIN_IOS_VERSION_CODE");
        public final static Property MinAndroidVersionCode = new Property(14, String.class, "minAndroidVersionCode", false, "MIN_ANDROID_VERSION_CODE");
        public final static Property IconOpenMode = new Property(15, String.class, "iconOpenMode", false, "ICON_OPEN_MODE");
        public final static Property BackendIconPath = new Property(16, String.class, "backendIconPath", false, "BACKEND_ICON_PATH");
        public final static Property BackendIconLightPath = new Property(17, String.class, "backendIconLightPath", false, "BACKEND_ICON_LIGHT_PATH");
        public final static Property AppIconCode = new Property(18, String.class, "appIconCode", false, "APP_ICON_CODE");
        public final static Property MenuRouteMode = new Property(19, String.class, "menuRouteMode", false, "MENU_ROUTE_MODE");
        public final static Property MenuRouteCode = new Property(20, String.class, "menuRouteCode", false, "MENU_ROUTE_CODE");
        public final static Property MenuUrl = new Property(21, String.class, "menuUrl", false, "MENU_URL");
        public final static Property AndroidPackage = new Property(22, String.class, "androidPackage", false, "ANDROID_PACKAGE");
        public final static Property DeviceEchoFlag = new Property(23, boolean.class, "deviceEchoFlag", false, "DEVICE_ECHO_FLAG");
        /**
         * The three sequence numbers are Long rather than long, so each may be null and is stored
         * in a nullable INTEGER column.
         */
        public final static Property DefaultSeqNo = new Property(24, Long.class, "defaultSeqNo", false, "DEFAULT_SEQ_NO");
        public final static Property AllSeqNo = new Property(25, Long.class, "allSeqNo", false, "ALL_SEQ_NO");
        public final static Property SimplifyMenuFlag = new Property(26, boolean.class, "simplifyMenuFlag", false, "SIMPLIFY_MENU_FLAG");
        public final static Property SimplifySeqNo = new Property(27, Long.class, "simplifySeqNo", false, "SIMPLIFY_SEQ_NO");
    }


    /**
     * Builds a DAO from a DaoConfig alone, with no DaoSession passed to AbstractDao.
     */
    public BuddyMenuDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also passes the given DaoSession to
     * AbstractDao.
     */
    public BuddyMenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list must stay in Properties ordinal order. _id is declared INTEGER PRIMARY
        // KEY, which in SQLite makes it the row id, so inserting a null key lets SQLite choose
        // one. Boolean columns are NOT NULL, so an insert that left one unbound would fail; this
        // is why bindValues always binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"BUDDY_MENU\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: sysMenuInfoId
                "\"SYS_MENU_GROUP_ID\" INTEGER," + // 1: sysMenuGroupId
                "\"MENU_CODE\" TEXT," + // 2: menuCode
                "\"MENU_NAME_TW\" TEXT," + // 3: menuNameTw
                "\"MENU_NAME_EN\" TEXT," + // 4: menuNameEn
                "\"MENU_NAME_CN\" TEXT," + // 5: menuNameCn
                "\"MENU_NAME_PT\" TEXT," + // 6: menuNamePt
                "\"DEFAULT_MENU_FLAG\" INTEGER NOT NULL ," + // 7: defaultMenuFlag
                "\"DIY_MENU_FLAG\" INTEGER NOT NULL ," + // 8: diyMenuFlag
                "\"USE_STATUS\" INTEGER NOT NULL ," + // 9: useStatus
                "\"LOGIN_FLAG\" INTEGER NOT NULL ," + // 10: loginFlag
                "\"PERM_CATEGORY_CODE\" TEXT," + // 11: permCategoryCode
                "\"PERM_SHOW_FLAG\" INTEGER NOT NULL ," + // 12: permShowFlag
                "\"MIN_IOS_VERSION_CODE\" TEXT," + // 13: minIosVersionCode
                "\"MIN_ANDROID_VERSION_CODE\" TEXT," + // 14: minAndroidVersionCode
                "\"ICON_OPEN_MODE\" TEXT," + // 15: iconOpenMode
                "\"BACKEND_ICON_PATH\" TEXT," + // 16: backendIconPath
                "\"BACKEND_ICON_LIGHT_PATH\" TEXT," + // 17: backendIconLightPath
                "\"APP_ICON_CODE\" TEXT," + // 18: appIconCode
                "\"MENU_ROUTE_MODE\" TEXT," + // 19: menuRouteMode
                "\"MENU_ROUTE_CODE\" TEXT," + // 20: menuRouteCode
                "\"MENU_URL\" TEXT," + // 21: menuUrl
                "\"ANDROID_PACKAGE\" TEXT," + // 22: androidPackage
                "\"DEVICE_ECHO_FLAG\" INTEGER NOT NULL ," + // 23: deviceEchoFlag
                "\"DEFAULT_SEQ_NO\" INTEGER," + // 24: defaultSeqNo
                "\"ALL_SEQ_NO\" INTEGER," + // 25: allSeqNo
                "\"SIMPLIFY_MENU_FLAG\" INTEGER NOT NULL ," + // 26: simplifyMenuFlag
                "\"SIMPLIFY_SEQ_NO\" INTEGER);"); // 27: simplifySeqNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL raise an SQL error;
        // with true the drop is skipped silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUDDY_MENU\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BuddyMenu entity) {
        // Statements are reused between rows, so clearing first resets every parameter to null,
        // and the null checks below then skip binding. Without the clear, a null field would
        // silently take the value bound for the previous entity.
        stmt.clearBindings();
 
        Long sysMenuInfoId = entity.getSysMenuInfoId();
        if (sysMenuInfoId != null) {
            // A null key is left unbound, so _id is inserted as null and SQLite assigns the row
            // id, which updateKeyAfterInsert then copies back.
            stmt.bindLong(1, sysMenuInfoId);
        }
 
        Long sysMenuGroupId = entity.getSysMenuGroupId();
        if (sysMenuGroupId != null) {
            stmt.bindLong(2, sysMenuGroupId);
        }
 
        // Strings go through bindString. A null string is left unbound and stored as NULL, which
        // readEntity turns back into null, so an empty string and null stay distinct.
        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(3, menuCode);
        }
 
        String menuNameTw = entity.getMenuNameTw();
        if (menuNameTw != null) {
            stmt.bindString(4, menuNameTw);
        }
 
        String menuNameEn = entity.getMenuNameEn();
        if (menuNameEn != null) {
            stmt.bindString(5, menuNameEn);
        }
 
        String menuNameCn = entity.getMenuNameCn();
        if (menuNameCn != null) {
            stmt.bindString(6, menuNameCn);
        }
 
        String menuNamePt = entity.getMenuNamePt();
        if (menuNamePt != null) {
            stmt.bindString(7, menuNamePt);
        }
        // Booleans are always bound, as 1L for true and 0L for false, matching the NOT NULL
        // columns; readEntity reverses this with getShort != 0.
        stmt.bindLong(8, entity.getDefaultMenuFlag() ? 1L: 0L);
        stmt.bindLong(9, entity.getDiyMenuFlag() ? 1L: 0L);
        stmt.bindLong(10, entity.getUseStatus() ? 1L: 0L);
        stmt.bindLong(11, entity.getLoginFlag() ? 1L: 0L);
 
        String permCategoryCode = entity.getPermCategoryCode();
        if (permCategoryCode != null) {
            stmt.bindString(12, permCategoryCode);
        }
        stmt.bindLong(13, entity.getPermShowFlag() ? 1L: 0L);
 
        String minIosVersionCode = entity.getMinIosVersionCode();
        if (minIosVersionCode != null) {
            stmt.bindString(14, minIosVersionCode);
        }
 
        String minAndroidVersionCode = entity.getMinAndroidVersionCode();
        if (minAndroidVersionCode != null) {
            stmt.bindString(15, minAndroidVersionCode);
        }
 
        String iconOpenMode = entity.getIconOpenMode();
        if (iconOpenMode != null) {
            stmt.bindString(16, iconOpenMode);
        }
 
        String backendIconPath = entity.getBackendIconPath();
        if (backendIconPath != null) {
            stmt.bindString(17, backendIconPath);
        }
 
        String backendIconLightPath = entity.getBackendIconLightPath();
        if (backendIconLightPath != null) {
            stmt.bindString(18, backendIconLightPath);
        }
 
        String appIconCode = entity.getAppIconCode();
        if (appIconCode != null) {
            stmt.bindString(19, appIconCode);
        }
 
        String menuRouteMode = entity.getMenuRouteMode();
        if (menuRouteMode != null) {
            stmt.bindString(20, menuRouteMode);
        }
 
        String menuRouteCode = entity.getMenuRouteCode();
        if (menuRouteCode != null) {
            stmt.bindString(21, menuRouteCode);
        }
 
        String menuUrl = entity.getMenuUrl();
        if (menuUrl != null) {
            stmt.bindString(22, menuUrl);
        }
 
        String androidPackage = entity.getAndroidPackage();
        if (androidPackage != null) {
            stmt.bindString(23, androidPackage);
        }
        stmt.bindLong(24, entity.getDeviceEchoFlag() ? 1L: 0L);
 
        // Sequence numbers are nullable Longs, so unlike the flags they are bound only when
        // present and are otherwise stored as NULL.
        Long defaultSeqNo = entity.getDefaultSeqNo();
        if (defaultSeqNo != null) {
            stmt.bindLong(25, defaultSeqNo);
        }
 
        Long allSeqNo = entity.getAllSeqNo();
        if (allSeqNo != null) {
            stmt.bindLong(26, allSeqNo);
        }
        // Parameter indexes run one above the Properties ordinals throughout: simplifyMenuFlag is
        // ordinal 26 and binds at 27, and simplifySeqNo is ordinal 27 and binds at 28, the last
        // parameter.
        stmt.bindLong(27, entity.getSimplifyMenuFlag() ? 1L: 0L);
 
        Long simplifySeqNo = entity.getSimplifySeqNo();
        if (simplifySeqNo != null) {
            stmt.bindLong(28, simplifySeqNo);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BuddyMenu entity) {
        // Same binding as the DatabaseStatement overload, parameter for parameter, but against
        // Android's SQLiteStatement directly. The two must be kept identical, or rows written
        // through one path would differ from rows written through the other.
        stmt.clearBindings();
 
        Long sysMenuInfoId = entity.getSysMenuInfoId();
        if (sysMenuInfoId != null) {
            stmt.bindLong(1, sysMenuInfoId);
        }
 
        Long sysMenuGroupId = entity.getSysMenuGroupId();
        if (sysMenuGroupId != null) {
            stmt.bindLong(2, sysMenuGroupId);
        }
 
        String menuCode = entity.getMenuCode();
        if (menuCode != null) {
            stmt.bindString(3, menuCode);
        }
 
        String menuNameTw = entity.getMenuNameTw();
        if (menuNameTw != null) {
            stmt.bindString(4, menuNameTw);
        }
 
        String menuNameEn = entity.getMenuNameEn();
        if (menuNameEn != null) {
            stmt.bindString(5, menuNameEn);
        }
 
        String menuNameCn = entity.getMenuNameCn();
        if (menuNameCn != null) {
            stmt.bindString(6, menuNameCn);
        }
 
        String menuNamePt = entity.getMenuNamePt();
        if (menuNamePt != null) {
            stmt.bindString(7, menuNamePt);
        }
        stmt.bindLong(8, entity.getDefaultMenuFlag() ? 1L: 0L);
        stmt.bindLong(9, entity.getDiyMenuFlag() ? 1L: 0L);
        stmt.bindLong(10, entity.getUseStatus() ? 1L: 0L);
        stmt.bindLong(11, entity.getLoginFlag() ? 1L: 0L);
 
        String permCategoryCode = entity.getPermCategoryCode();
        if (permCategoryCode != null) {
            stmt.bindString(12, permCategoryCode);
        }
        stmt.bindLong(13, entity.getPermShowFlag() ? 1L: 0L);
 
        String minIosVersionCode = entity.getMinIosVersionCode();
        if (minIosVersionCode != null) {
            stmt.bindString(14, minIosVersionCode);
        }
 
        String minAndroidVersionCode = entity.getMinAndroidVersionCode();
        if (minAndroidVersionCode != null) {
            stmt.bindString(15, minAndroidVersionCode);
        }
 
        String iconOpenMode = entity.getIconOpenMode();
        if (iconOpenMode != null) {
            stmt.bindString(16, iconOpenMode);
        }
 
        String backendIconPath = entity.getBackendIconPath();
        if (backendIconPath != null) {
            stmt.bindString(17, backendIconPath);
        }
 
        String backendIconLightPath = entity.getBackendIconLightPath();
        if (backendIconLightPath != null) {
            stmt.bindString(18, backendIconLightPath);
        }
 
        String appIconCode = entity.getAppIconCode();
        if (appIconCode != null) {
            stmt.bindString(19, appIconCode);
        }
 
        String menuRouteMode = entity.getMenuRouteMode();
        if (menuRouteMode != null) {
            stmt.bindString(20, menuRouteMode);
        }
 
        String menuRouteCode = entity.getMenuRouteCode();
        if (menuRouteCode != null) {
            stmt.bindString(21, menuRouteCode);
        }
 
        String menuUrl = entity.getMenuUrl();
        if (menuUrl != null) {
            stmt.bindString(22, menuUrl);
        }
 
        String androidPackage = entity.getAndroidPackage();
        if (androidPackage != null) {
            stmt.bindString(23, androidPackage);
        }
        stmt.bindLong(24, entity.getDeviceEchoFlag() ? 1L: 0L);
 
        Long defaultSeqNo = entity.getDefaultSeqNo();
        if (defaultSeqNo != null) {
            stmt.bindLong(25, defaultSeqNo);
        }
 
        Long allSeqNo = entity.getAllSeqNo();
        if (allSeqNo != null) {
            stmt.bindLong(26, allSeqNo);
        }
        stmt.bindLong(27, entity.getSimplifyMenuFlag() ? 1L: 0L);
 
        Long simplifySeqNo = entity.getSimplifySeqNo();
        if (simplifySeqNo != null) {
            stmt.bindLong(28, simplifySeqNo);
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(BuddyMenu entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Storing it in sysMenuInfoId
        // means an entity inserted with a null key now carries the generated one, so later updates
        // and deletes by key find its row. For an entity inserted with key 42 the row id is also
        // 42, and the setter just rewrites the same value.
        entity.setSysMenuInfoId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BuddyMenu entity) {
        // A null entity yields a null key rather than an exception. Otherwise the result is
        // sysMenuInfoId, which is itself null before the first insert unless set by the caller.
        if(entity != null) {
            return entity.getSysMenuInfoId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BuddyMenu entity) {
        // Calls the getter directly on entity, so callers pass a non-null entity. False means no
        // id has been set on the entity or assigned by an insert yet.
        return entity.getSysMenuInfoId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true unconditionally, telling AbstractDao that BuddyMenu objects can be changed
        // in place, as updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it sits at the offset itself. isNull
        // is checked first so that a NULL column yields null instead of whatever getLong returns
        // for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BuddyMenu readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor, whose argument order must match
        // the column order. offset lets the columns start anywhere in the row: with offset 5,
        // menuCode is read at column 7 and simplifySeqNo at column 32. Nullable columns are
        // checked with isNull first. Boolean columns are read with getShort, and any nonzero
        // value, not only 1, counts as true.
        BuddyMenu entity = new BuddyMenu(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // sysMenuInfoId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sysMenuGroupId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // menuCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // menuNameTw
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // menuNameEn
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // menuNameCn
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // menuNamePt
            cursor.getShort(offset + 7) != 0, // defaultMenuFlag
            cursor.getShort(offset + 8) != 0, // diyMenuFlag
            cursor.getShort(offset + 9) != 0, // useStatus
            cursor.getShort(offset + 10) != 0, // loginFlag
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // permCategoryCode
            cursor.getShort(offset + 12) != 0, // permShowFlag
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // minIosVersionCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // minAndroidVersionCode
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // iconOpenMode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // backendIconPath
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // backendIconLightPath
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // appIconCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // menuRouteMode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // menuRouteCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // menuUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // androidPackage
            cursor.getShort(offset + 23) != 0, // deviceEchoFlag
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // defaultSeqNo
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // allSeqNo
            cursor.getShort(offset + 26) != 0, // simplifyMenuFlag
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // simplifySeqNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BuddyMenu entity, int offset) {
        // Overwrites every field of an existing entity from the row instead of allocating a new
        // one, using the same offsets and null handling as the constructor-based readEntity above.
        // Fields whose column is NULL are set to null rather than left unchanged.
        entity.setSysMenuInfoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSysMenuGroupId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMenuCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenuNameTw(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMenuNameEn(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMenuNameCn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMenuNamePt(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // A stored 0 sets the flag false and any other value sets it true, so a column holding 2
        // reads back as true and is written as 1 on the next bind.
        entity.setDefaultMenuFlag(cursor.getShort(offset + 7) != 0);
        entity.setDiyMenuFlag(cursor.getShort(offset + 8) != 0);
        entity.setUseStatus(cursor.getShort(offset + 9) != 0);
        entity.setLoginFlag(cursor.getShort(offset + 10) != 0);
        entity.setPermCategoryCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPermShowFlag(cursor.getShort(offset + 12) != 0);
        entity.setMinIosVersionCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMinAndroidVersionCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIconOpenMode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBackendIconPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBackendIconLightPath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAppIconCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMenuRouteMode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMenuRouteCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMenuUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAndroidPackage(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDeviceEchoFlag(cursor.getShort(offset + 23) != 0);
        entity.setDefaultSeqNo(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setAllSeqNo(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setSimplifyMenuFlag(cursor.getShort(offset + 26) != 0);
        // The last column, offset+27, completes the set of 28. A new column would be read at
        // offset+28 here and in the other readEntity.
        entity.setSimplifySeqNo(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
     }
    
}
