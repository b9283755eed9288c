/*
 * Serves the current account's database through BaseContentProvider. The account id comes from the
 * running application's system setting or, when no application object is set, from an encrypted
 * preference value. Each database request rereads the id and rebuilds the shared static helper
 * when it differs from the last one. A non-positive id leaves no helper, so requests get null and
 * start-up returns false. The static builders can add an operation id as the URI fragment that
 * applyBatch uses for grouping.
 */
package com.icbc.oisc.provider;

import android.net.Uri;
import android.text.TextUtils;

import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.network.utils.ICBCEncryptUtil;
import com.icbc.oisc.utils.SharedPreferenceUtil;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 数据库Provider对象
 * 
 */
public class IMDBProvider extends BaseContentProvider {

    public static String AUTHORITY;
    public static Uri URI_RAWQUERY;
    public static Uri URI_EXECSQL;
    /**
     * Guards closing and replacing the static helper. The lock belongs to each instance, so it
     * only serializes calls made through one provider object.
     */
    private Object dbInitLock = new Object();
    private static IMDBHelper mIMDBHelper;
    private long mAccountId;
    
    @Override
    public boolean onCreate() {
        super.onCreate();
        return initDBHelper(getAccountId());
    }
    
    /**
     * An empty stored value, or any failure in reading, decrypting or parsing it, gives 0.
     */
    private long getAccountId() {
        long accountId = 0l;
        IMApp application = IMApp.getInstance();
        if(application.getApplication() == null) {
            try {
            
                String sharePrefrenceName = "system_setting_%_ACCOUNT_ID_%";
                SharedPreferenceUtil sp = new SharedPreferenceUtil(getContext(), sharePrefrenceName);
                String accidStr = sp.getStringValue("account_id", "");
                if (TextUtils.isEmpty(accidStr))
                    return 0l;
                accountId = Long.parseLong(ICBCEncryptUtil.rc4(accidStr, ""));
            } catch(Exception e) {
            } 
            return accountId;
        }
        return application.getSystemSetting().mAccountID;
    }
    
    private boolean initDBHelper(long accountId) {
        // 初始化数据库操作对象
        synchronized (dbInitLock) {
            // The old helper is closed before it is replaced, so a database obtained from it
            // earlier should not be used after an account change.
            if (mIMDBHelper != null)
                mIMDBHelper.close();
            mAccountId = accountId;
            if(mAccountId <=0) {
                mIMDBHelper = null;
                return false;
            }
            String dbName = String.format("", accountId);
            mIMDBHelper = new IMDBHelper(getContext(), dbName, DBCommon.DB_VERSION);
            return true;
        }
    }
    

    @Override
    public Uri getDataBaseRawQueryUri() {
        return URI_RAWQUERY;
    }

    @Override
    public Uri getDataBaseExecSqlUri() {
        return URI_EXECSQL;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        long accId = getAccountId();
        if(accId != mAccountId) {
            initDBHelper(accId);
        }
        if (mIMDBHelper != null)
            return mIMDBHelper.getWritableDatabase();
        return null;
    }

    public static Uri getDataBaseUri(String table) {
        return Uri.parse("content://" + AUTHORITY + "/" + table);
    }

    public static Uri getDataBaseUri(String table, int opId) {
        return Uri.parse("content://" + AUTHORITY + "/" + table + "#" + opId);
    }

    public static Uri getDataBaseReplaceUri(String table) {
        return Uri.parse("content://" + AUTHORITY + "/replace/" + table);
    }

    public static Uri getDataBaseReplaceUri(String table, int opId) {
        return Uri.parse("content://" + AUTHORITY + "/replace/" + table + "#" + opId);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    
    /**
     * 获取可写数据库，为提供给第三方接口操作
     */
    public static SQLiteDatabase getProviderWritableDatabase() {
        // Reads the static field once so the null check and the call use the same helper. It does
        // not recheck the account id first.
        IMDBHelper helper = mIMDBHelper;
        if (helper != null)
            return helper.getWritableDatabase();
        return null;
    }

}
