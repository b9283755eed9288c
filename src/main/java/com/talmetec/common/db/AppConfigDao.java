/*
 * Maps AppConfig objects to rows of the APP_CONFIG table for a greenDAO AbstractDao, keyed by the
 * text column SERVICE_NO. createTable and dropTable manage the schema. The two bindValues
 * overloads write the 18 fields into statement slots 1 to 18. readEntity reads them back from
 * cursor columns offset to offset+17. The column order in createTable, the bind indexes, the
 * cursor offsets and the Properties ordinals all follow one sequence, so adding, removing or
 * moving a field means changing every one of them together.
 */
package com.talmetec.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmetec.common.db.model.AppConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppConfigDao extends AbstractDao<AppConfig, String> {
    /**
     * Table name as used in the SQL below; the statements quote it literally, so a rename must
     * change those strings too.
     */
    public static final String TABLENAME = "APP_CONFIG";

    public AppConfigDao(DaoConfig daoConfig) {
        super(daoConfig);
    }

    public AppConfigDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "APP_CONFIG"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column i in this list is bound at index i+1 and read at offset+i. The NOT NULL columns
        // are the ones backed by primitive fields, which are always bound, while nullable columns
        // back boxed or String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_CONFIG\" (" + //
                "\"SERVICE_NO\" TEXT PRIMARY KEY NOT NULL ," + // 0: serviceNo
                "\"ACCOUNT_NUMBER\" TEXT," + // 1: accountNumber
                "\"GUID\" TEXT," + // 2: guid
                "\"AUTHORIZATION\" TEXT," + // 3: authorization
                "\"SEARCH_HISTORIES_JSON\" TEXT," + // 4: searchHistoriesJson
                "\"MEMBER_ID\" TEXT," + // 5: memberId
                "\"SERVICE_NUM_TYPE\" INTEGER," + // 6: serviceNumType
                "\"LAST_NOTICE_UPDATE_TIME\" INTEGER," + // 7: lastNoticeUpdateTime
                "\"MEMBER_CONTACT_NUM\" TEXT," + // 8: memberContactNum
                "\"TIER_SEQ_NUM\" TEXT," + // 9: tierSeqNum
                "\"TIER\" TEXT," + // 10: tier
                "\"POINT_DATE\" TEXT," + // 11: pointDate
                "\"BIRTH_MONTH\" INTEGER NOT NULL ," + // 12: birthMonth
                "\"IS_VIP\" INTEGER NOT NULL ," + // 13: isVIP
                "\"SECOND_SIM_MEMBERSHIP\" TEXT," + // 14: secondSimMembership
                "\"IS_ESIM_FLAG\" INTEGER NOT NULL ," + // 15: isEsimFlag
                "\"IS_JOS_FLAG\" INTEGER NOT NULL ," + // 16: isJosFlag
                "\"IS_SUBS_OF_CTM\" INTEGER);"); // 17: isSubsOfCTM
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppConfig entity) {
        // The statement may be reused across entities, and a null field below is skipped rather
        // than bound. Clearing first makes each skipped slot NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();

        // SERVICE_NO is the TEXT primary key declared NOT NULL, so an entity with a null serviceNo
        // leaves slot 1 unbound and its insert is rejected by that constraint.
        String serviceNo = entity.getServiceNo();
        if (serviceNo != null) {
            stmt.bindString(1, serviceNo);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(2, accountNumber);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(3, guid);
        }

        String authorization = entity.getAuthorization();
        if (authorization != null) {
            stmt.bindString(4, authorization);
        }

        String searchHistoriesJson = entity.getSearchHistoriesJson();
        if (searchHistoriesJson != null) {
            stmt.bindString(5, searchHistoriesJson);
        }

        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(6, memberId);
        }

        // The Integer is unboxed and widened to long; SQLite stores it in the INTEGER column, and
        // readEntity reads it back with getInt.
        Integer serviceNumType = entity.getServiceNumType();
        if (serviceNumType != null) {
            stmt.bindLong(7, serviceNumType);
        }

        Long lastNoticeUpdateTime = entity.getLastNoticeUpdateTime();
        if (lastNoticeUpdateTime != null) {
            stmt.bindLong(8, lastNoticeUpdateTime);
        }

        String memberContactNum = entity.getMemberContactNum();
        if (memberContactNum != null) {
            stmt.bindString(9, memberContactNum);
        }

        String tierSeqNum = entity.getTierSeqNum();
        if (tierSeqNum != null) {
            stmt.bindString(10, tierSeqNum);
        }

        String tier = entity.getTier();
        if (tier != null) {
            stmt.bindString(11, tier);
        }

        String pointDate = entity.getPointDate();
        if (pointDate != null) {
            stmt.bindString(12, pointDate);
        }
        // birthMonth is a primitive int and is always bound, matching the NOT NULL column; there
        // is no null case.
        stmt.bindLong(13, entity.getBirthMonth());
        // Booleans are stored as 1 or 0, so true becomes 1 and readEntity turns any non-zero value
        // back into true.
        stmt.bindLong(14, entity.getIsVIP() ? 1L : 0L);

        String secondSimMembership = entity.getSecondSimMembership();
        if (secondSimMembership != null) {
            stmt.bindString(15, secondSimMembership);
        }
        stmt.bindLong(16, entity.getIsEsimFlag() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsJosFlag() ? 1L : 0L);

        // Unlike the three primitive flags, this Boolean can be null. A null leaves column 18 as
        // NULL, and readEntity turns that back into null rather than false, so three states
        // survive a round trip.
        Boolean isSubsOfCTM = entity.getIsSubsOfCTM();
        if (isSubsOfCTM != null) {
            stmt.bindLong(18, isSubsOfCTM ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppConfig entity) {
        // Same mapping as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // keep identical indexes and null handling.
        stmt.clearBindings();

        String serviceNo = entity.getServiceNo();
        if (serviceNo != null) {
            stmt.bindString(1, serviceNo);
        }

        String accountNumber = entity.getAccountNumber();
        if (accountNumber != null) {
            stmt.bindString(2, accountNumber);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(3, guid);
        }

        String authorization = entity.getAuthorization();
        if (authorization != null) {
            stmt.bindString(4, authorization);
        }

        String searchHistoriesJson = entity.getSearchHistoriesJson();
        if (searchHistoriesJson != null) {
            stmt.bindString(5, searchHistoriesJson);
        }

        String memberId = entity.getMemberId();
        if (memberId != null) {
            stmt.bindString(6, memberId);
        }

        Integer serviceNumType = entity.getServiceNumType();
        if (serviceNumType != null) {
            stmt.bindLong(7, serviceNumType);
        }

        Long lastNoticeUpdateTime = entity.getLastNoticeUpdateTime();
        if (lastNoticeUpdateTime != null) {
            stmt.bindLong(8, lastNoticeUpdateTime);
        }

        String memberContactNum = entity.getMemberContactNum();
        if (memberContactNum != null) {
            stmt.bindString(9, memberContactNum);
        }

        String tierSeqNum = entity.getTierSeqNum();
        if (tierSeqNum != null) {
            stmt.bindString(10, tierSeqNum);
        }

        String tier = entity.getTier();
        if (tier != null) {
            stmt.bindString(11, tier);
        }

        String pointDate = entity.getPointDate();
        if (pointDate != null) {
            stmt.bindString(12, pointDate);
        }
        stmt.bindLong(13, entity.getBirthMonth());
        stmt.bindLong(14, entity.getIsVIP() ? 1L : 0L);

        String secondSimMembership = entity.getSecondSimMembership();
        if (secondSimMembership != null) {
            stmt.bindString(15, secondSimMembership);
        }
        stmt.bindLong(16, entity.getIsEsimFlag() ? 1L : 0L);
        stmt.bindLong(17, entity.getIsJosFlag() ? 1L : 0L);

        Boolean isSubsOfCTM = entity.getIsSubsOfCTM();
        if (isSubsOfCTM != null) {
            stmt.bindLong(18, isSubsOfCTM ? 1L : 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns in the cursor row, so it is read at offset
        // itself; NULL gives a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public AppConfig readEntity(Cursor cursor, int offset) {
        // offset is where this table's first column sits in the cursor row, and argument i comes
        // from offset+i, in the same order as the AppConfig constructor's parameters. Nullable
        // columns are checked with isNull first. The NOT NULL columns 12, 13, 15 and 16 are read
        // directly, so a stored IS_VIP of 1 gives true. Column 17 is checked for NULL and then
        // read as a short, keeping its three states.
        return new AppConfig(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.getInt(offset + 12),
                cursor.getShort(offset + 13) != 0,
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
                cursor.getShort(offset + 15) != 0,
                cursor.getShort(offset + 16) != 0,
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0
        );
    }

    @Override
    public void readEntity(Cursor cursor, AppConfig entity, int offset) {
        // Fills an existing instance instead of building a new one, overwriting every field,
        // including the key, from the same column positions as the constructor path.
        entity.setServiceNo(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setAccountNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthorization(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSearchHistoriesJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMemberId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setServiceNumType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLastNoticeUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMemberContactNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTierSeqNum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTier(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPointDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // No null check, because BIRTH_MONTH is NOT NULL.
        entity.setBirthMonth(cursor.getInt(offset + 12));
        entity.setIsVIP(cursor.getShort(offset + 13) != 0);
        entity.setSecondSimMembership(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsEsimFlag(cursor.getShort(offset + 15) != 0);
        entity.setIsJosFlag(cursor.getShort(offset + 16) != 0);
        // A NULL column sets null rather than false, mirroring how bindValues skips a null
        // Boolean.
        entity.setIsSubsOfCTM(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
    }

    @Override
    protected final String updateKeyAfterInsert(AppConfig entity, long rowId) {
        // The key is the caller-supplied serviceNo, not SQLite's rowid, so rowId is ignored and
        // the entity is left unchanged.
        return entity.getServiceNo();
    }

    @Override
    public String getKey(AppConfig entity) {
        // Null-safe: a null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getServiceNo();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppConfig entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument.
        return entity.getServiceNo() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entity instances have setters and can be changed in place, so the base class may fill
        // them through the three-argument readEntity.
        return true;
    }

    /**
     * Properties of entity AppConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal equals its column index in createTable and its cursor offset,
         * and its last argument is the exact column name. The true flag marks the primary key, and
         * only ServiceNo sets it.
         */
        public final static Property ServiceNo = new Property(0, String.class, "serviceNo", true, "SERVICE_NO");
        public final static Property AccountNumber = new Property(1, String.class, "accountNumber", false, "ACCOUNT_NUMBER");
        public final static Property Guid = new Property(2, String.class, "guid", false, "GUID");
        public final static Property Authorization = new Property(3, String.class, "authorization", false, "AUTHORIZATION");
        public final static Property SearchHistoriesJson = new Property(4, String.class, "searchHistoriesJson", false, "SEARCH_HISTORIES_JSON");
        public final static Property MemberId = new Property(5, String.class, "memberId", false, "MEMBER_ID");
        public final static Property ServiceNumType = new Property(6, Integer.class, "serviceNumType", false, "SERVICE_NUM_TYPE");
        public final static Property LastNoticeUpdateTime = new Property(7, Long.class, "lastNoticeUpdateTime", false, "LAST_NOTICE_UPDATE_TIME");
        public final static Property MemberContactNum = new Property(8, String.class, "memberContactNum", false, "MEMBER_CONTACT_NUM");
        public final static Property TierSeqNum = new Property(9, String.class, "tierSeqNum", false, "TIER_SEQ_NUM");
        public final static Property Tier = new Property(10, String.class, "tier", false, "TIER");
        public final static Property PointDate = new Property(11, String.class, "pointDate", false, "POINT_DATE");
        /**
         * Declared with primitive types int.class and boolean.class, matching the NOT NULL columns
         * and the unconditional binds.
         */
        public final static Property BirthMonth = new Property(12, int.class, "birthMonth", false, "BIRTH_MONTH");
        public final static Property IsVIP = new Property(13, boolean.class, "isVIP", false, "IS_VIP");
        public final static Property SecondSimMembership = new Property(14, String.class, "secondSimMembership", false, "SECOND_SIM_MEMBERSHIP");
        public final static Property IsEsimFlag = new Property(15, boolean.class, "isEsimFlag", false, "IS_ESIM_FLAG");
        public final static Property IsJosFlag = new Property(16, boolean.class, "isJosFlag", false, "IS_JOS_FLAG");
        /**
         * Declared as the boxed Boolean.class because this column may be NULL.
         */
        public final static Property IsSubsOfCTM = new Property(17, Boolean.class, "isSubsOfCTM", false, "IS_SUBS_OF_CTM");
    }


}
