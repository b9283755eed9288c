/*
 * Opens and builds one SQLCipher database file per account. The file name decides the passphrase:
 * a name containing SEC gets a key made by MimsDes.encryptFixed from ten of its characters, and
 * any other name is opened without a derived key. Creation runs five CREATE TABLE IF NOT EXISTS
 * statements, adding friend and session tables to the three that the shared helper also defines.
 * Any version change reruns the same statements.
 */
package com.icbc.oisc.provider;

import android.content.Context;

import com.icbc.mims.thirdparty.filter.util.MimsDes;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Database help instance
 */
public class IMDBHelper extends SQLiteOpenHelper {

    /**
     * getWritableDatabase reads this to choose the passphrase, so it must be the same name that
     * was given to the base helper.
     */
    private String mDBName;
    /**
     * IF NOT EXISTS makes each statement safe to rerun, which lets onUpgrade reuse the whole list.
     * Column definitions take effect only when a table is first created.
     */
    private static final String[] SQL_CREATE_ENTRIES = new String[]{
            "" +
                    "CREATE TABLE IF NOT EXISTS contact_friend " +
                    "(" +
                    "user_id INTEGER PRIMARY KEY," +       // IM user unique ID
                    "nick_name TEXT," +         // user name
                    "remark_name TEXT," +       // friend remark nick_name
                    "friend_type INTEGER," +    // friend type
                    "user_type INTEGER," +      // user type
                    "is_black INTEGER, " +       // black
                    "name_first_char TEXT," +  // first letter of user name or remark name
                    "name_pinyin_first_char TEXT," + // first letter pinyin of user name or remark name
                    "name_pinyin TEXT," + // pinyin of user name or remark name
                    "contact_version INTEGER, " + // friend version
                    "friend_setting INTEGER " + //  friend setting
                    ");",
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
            "CREATE TABLE IF NOT EXISTS TABLE_SESSION_LIST " +
                    "(" +
                    "USER_ID INTEGER PRIMARY KEY," +
                    "SESSION_TYPE INTEGER, " +
                    "LAST_MESSAGE_ID TEXT," +
                    "LAST_MESSAGE_CONTENT TEXT," +
                    "LAST_MESSAGE_STATUS INTEGER, " +
                    "LAST_MESSAGE_STATE INTEGER, " +
                    "LAST_MESSAGE_TYPE INTEGER," +
                    "LAST_MESSAGE_BUSINESS INTEGER," +
                    "LAST_MESSAGE_TIME INTEGER," +
                    "LAST_MESSAGE_FROM INT64," +
                    "LAST_GROUP_MESSAGE_INDEX INTEGER," +
                    "NOT_READ_COUNT INTEGER," +
                    "IS_TOP INTEGER, " +
                    "SORT_TIME INTEGER, " +
                    "IS_DISPLAY INTEGER, " +
                    "HAVE_REMIND_ME INTEGER, " +
                    "HAVE_DRAFT INTEGER, " +
                    "TOP_CHANGED INTEGER " +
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

    // 构造函数， 传入上下文和文件名和版本号
    public IMDBHelper(Context context, String name, int version) {
        // The null cursor factory leaves SQLCipher on its default cursor type.
        super(context, name, null, version);
        this.mDBName = name;
    }

    // 创建表， 只在创建数据库文件的时候才被执行
    public void onCreate(SQLiteDatabase db) {
        // Runs the statements in array order; one that throws stops the rest.
        if (SQL_CREATE_ENTRIES != null)
            for (String sql : SQL_CREATE_ENTRIES) {
                db.execSQL(sql);
            }
    }

    // 获取数据库
    public SQLiteDatabase getWritableDatabase() {
        // Precondition: a name containing SEC must have at least 16 characters, or substring
        // throws StringIndexOutOfBoundsException.
        if (mDBName.indexOf("SEC") > -1) {
            // 如果是加密的, 获取加密后的密码, 再获取DB来操作
            String name = mDBName.substring(6, 16);
            // Example: for a 20-character name, indices 6 through 15 give the ten characters
            // passed to encryptFixed. An existing file opens only if this yields the same key it
            // was created with.
            String key = MimsDes.encryptFixed(name);
            return super.getWritableDatabase(key);
        } else {
            // 未加密， 可以直接操作
            return super.getWritableDatabase("");
        }
    }

    // 更新表， 在数据库从老版本更新到新版本时被调用
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal versions return early. Otherwise every statement is rerun: moving from 25 to 26
        // creates any of the five tables not yet present, while existing tables keep their
        // columns.
        if (newVersion == oldVersion)
            return;
        onCreate(db);

    }
}
