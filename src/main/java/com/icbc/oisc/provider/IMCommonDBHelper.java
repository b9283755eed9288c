/*
 * Opens and builds the shared SQLCipher database used by IMCommonDBProvider. When the file is
 * first created, it runs three CREATE TABLE IF NOT EXISTS statements, for user cards, public
 * accounts and system parameters. A version change does nothing. The no-argument
 * getWritableDatabase passes DBCommon.DB_NAME to SQLCipher as the passphrase.
 */
package com.icbc.oisc.provider;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * a common database helper component
 */
public class IMCommonDBHelper extends SQLiteOpenHelper {

    /**
     * Kept so that getWritableDatabase can check the file name for SEC.
     */
    private String mDBName;
    /**
     * onCreate runs these in order. contact_user_card is keyed by user_id and public_account_user
     * by public_account_user_id. system_param is keyed by the big and small type pair, so each
     * pair holds one value.
     */
    private static final String[] SQL_CREATE_ENTRIES = new String[]{
        "" +
                "CREATE TABLE IF NOT EXISTS contact_user_card " +
                "(" +
                "user_id INTEGER PRIMARY KEY," +
                "ICBC_user_id TEXT," +
                "nick_name TEXT," +
                "mgr_nick_name TEXT," +
                "user_type TEXT," +
                "customer_type TEXT," +
                "is_white_list TEXT," +
                "manager_type TEXT, " +
                "manager_role TEXT, " +
                "mobile_no INTEGER," +
                "mobile_no_str TEXT, " +
                "age INTEGER," +
                "sex INTEGER," +
                "birthday INT64," +
                "constellation TEXT," +
                "province TEXT," +
                "city TEXT, " +
                "personal_sign TEXT," +
                "portrait_id TEXT," +
                "card_version INTEGER," +
                "portrait_version INTEGER," +
                "is_icbc_customer INTEGER," +
                "icbc_real_name TEXT," +
                "icbc_user_name TEXT," +
                "icbc_mobile_no INTEGER, " +
                "icbc_area_code TEXT," +
                "icbc_birthday TEXT," +
                "icbc_star_level INTEGER," +
                "icbc_cis_no TEXT," +
                "icbc_cert_type INTEGER, " +
                "icbc_cert_no TEXT," +
                "icbc_credit_vip INTEGER," +
                "icbc_address TEXT," +
                "icbc_customer_manager_orgName TEXT," +
                "icbc_customer_user_orgName TEXT," +
                "icbc_customer_manager_OfficePhone TEXT," +
                "icbc_private_bank_Id TEXT," +
                "icbc_sex TEXT," +
                "icbc_IsPrivate TEXT," +
                "is_personal_finance_cust TEXT," +
                "is_credit_card_cust TEXT," +
                "IsPrivateMgr TEXT," +
                "IsPersonalMgr TEXT," +
                "IsCreditVipMgr TEXT," +
                "AddFriendSwitch TEXT," +
                "SocialChatSwitch TEXT," +
                "CreatGroupSwitch TEXT," +
                "CmAiServiceSwitch TEXT," +
                "autoAnswerSwitch TEXT," +
                "autoAnswerContent TEXT," +
                "employee_icbc_userid TEXT," +
                "manager_icbc_userid TEXT," +
                "manager_flag TEXT" +
        ");",
                "CREATE TABLE IF NOT EXISTS public_account_user " +
                "(" +
                "public_account_user_id INTEGER PRIMARY KEY," +
                "public_account_user_name TEXT," +
                "public_account_introduce TEXT," +
                "public_account_is_icbc INT64," +
                "public_account_portriat_id TEXT," +
                "public_account_portrait_version INTEGER," +
                "public_account_card_version INTEGER," +
                "setting INT64, " +
                "public_account_menu_version INTEGER," +
                "public_account_card_setting INT64," +
                "top_index INTEGER," +
                "is_cancel_friend TEXT," +
                "memo1 TEXT," +
                "memo2 TEXT," +
                "memo3 TEXT," +
                "memo4 TEXT," +
                "memo5 TEXT" +
                ");",
                "CREATE TABLE IF NOT EXISTS system_param " +
                "(" +
                "param_big_type TEXT," +
                "param_small_type TEXT," +
                "param_value TEXT," +
                "CONSTRAINT PK_SYSTEM_PARAM" + " PRIMARY KEY(param_big_type,param_small_type)" +
                ");",
    };

    public IMCommonDBHelper(Context context, String name, int version) {
        // The null cursor factory leaves SQLCipher on its default cursors. The version given here
        // decides when onCreate and onUpgrade run.
        super(context, name, null, version);
        this.mDBName = name;
    }
    
    /**
     * The base helper calls this only when the database file is new. IF NOT EXISTS keeps a rerun
     * from failing on tables that already exist.
     */
    public void onCreate(SQLiteDatabase db) {
    	// create all tables
        if (SQL_CREATE_ENTRIES != null)
            for (String sql : SQL_CREATE_ENTRIES) {
                db.execSQL(sql);
            }
    }
    
    /**
     * Empty, so raising DB_COMMON_VERSION keeps existing tables and data as they are and creates
     * no new tables.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    
    // get writable database instance
    public SQLiteDatabase getWritableDatabase() {
    	// DBCommon.DB_COMMON_NAME contains SEC, so the provider's helper takes this first branch.
    	if (mDBName.indexOf("SEC") > -1) {
    		
    		return super.getWritableDatabase(DBCommon.DB_NAME);
    	} else {
    		// non-secure database
    		return super.getWritableDatabase(DBCommon.DB_NAME);
    	}
    }
}
