/*
 * Keeps account identity, navigation and file-server addresses, update info and a few UI flags in
 * public fields, and mirrors them to one preference file opened through SharedPreferenceUtil at
 * construction. loadData fills the fields from the file and saveData writes them back; most
 * setters change one field and persist it at once, while updateAccount changes fields only in
 * memory. Account id, mobile number, nav port, user ids, login name and type, logon CIS, domain
 * and nav host are stored through the rc4 helper and decoded on read; the nav host is also stored
 * through encryptFixed, and the password is stored as hex text. The static flag becomes "1" when
 * converting the numeric account fields throws. The loading, saving, clearing and multi-field
 * update methods are synchronized on the instance; the single-field setters are not.
 */
package com.icbc.oisc.imlite.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.icbc.mims.thirdparty.filter.util.MimsDes;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.datastruct.User;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.network.utils.ICBCEncryptUtil;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.DateUtils;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;
import com.icbc.oisc.utils.SharedPreferenceUtil;
import com.icbc.oisc.utils.SystemUtils;

/**
 * Fields start at their declared defaults, so callers must run loadData before the fields reflect
 * the stored file.
 */
public class SystemSetting extends BaseSetting {
    private SharedPreferenceUtil mSharedPreferenceUtil;
    public long mAccountID;
    public long mMobileNum;
    /**
     * -1 when the key was never stored (the loadData default), 0 after clearData.
     */
    public long mLastRDSendTime;
    /**
     * Hex text of the password bytes; createCinUserInfo turns it back into bytes with hexToBytes.
     */
    public String mPassword = "";
    public String mPendingName = "";
    public String mEmail = "";
    /**
     * Only reset by clearAccount; no method here loads or saves it.
     */
    public String mCredentialExpire = "";
    public String mICBCUserid = "";
    public String ICBCloginUserName = "";
    public String ICBCloginUserType = "";
    // 登录时间列表
    public String logonOnTimeList = "";
    public String mLogonCis = "";
    /**
     * saveData and the setters persist these, but loadData does not read them; getBeginUserId and
     * getFinishUserId re-read them from the file.
     */
    public long beginUserId;
    public long finishUserId;
    /**
     * Boxed, unlike the other numeric fields; loadData fills it with 0 when the key is absent.
     */
    public Long mLogonExpire;
    public boolean mIsExit;
    public long mNavGetTime;
    /**
     * A value of 0 makes isNavExpire report expiry.
     */
    public int mNavPort;
    /**
     * Stored as plain decimal text, unlike mNavPort, which goes through rc4.
     */
    public int mNavBackupPort;
    public String mNavHost = "";

    public String mCFSHost = "";
    public int mCFSPort;
    public String mDomain = "";
    public long mContactVersion;
    public String mSnsLink = "";
    public long mBlackContactVersion;
    public int mUpdateVersionIndex;
    public String mUpdateUrl = "";
    /**
     * Defaults to 2, the value of FONT_SIZE_SMALL.
     */
    public int mFontSize;
    private String mSystemFilePath;
    public boolean user_guide_diplay_flag = true;
    private final static String ACCOUNT_ID = "account_id";
    private final static String ACCOUNT_MOBILE_NUMBER = "account_mobile_number";
    private final static String ACCOUNT_ICBCUSERID = "account_icbcuserid";
    private final static String ACCOUNT_LOGON_USERNAME = "account_icbc_logon_username";
    private final static String ACCOUNT_LOGON_USERTYPE = "account_icbc_logon_usertype";
    private final static String ACCOUNT_LOGON_CIS = "account_icbc_logon_cisno";
    private final static String ACCOUNT_PASSWORD = "account_password";
    private final static String ACCOUNT_PENDING_NAME = "account_pending_name";
    private final static String ACCOUNT_EMAIL = "account_email";
    private final static String ACCOUNT_LOGON_EXPIRE = "account_logon_expire";
    private final static String SYSTEM_EXIT_STATE = "system_exit_state";
    private final static String SYSTEM_NAV_GET_TIME = "system_nav_get_time";
    private final static String SYSTEM_NAV_HOST = "system_nav_host";
    /**
     * Holds the host through encryptFixed, while SYSTEM_NAV_HOST holds the same host through rc4;
     * each method here that writes one of these keys writes the other.
     */
    private final static String SYSTEM_NEW_NAV_HOST = "system_new_nav_host";
    private final static String SYSTEM_NAV_PORT = "system_nav_port";
    private final static String SYSTEM_NAV_BACKUP_PORT = "system_nav_backup_port";
    private final static String SYSTEM_CFS_HOST = "system_cfs_host";
    private final static String SYSTEM_CFS_PORT = "system_cfs_port";
    private final static String ACCOUNT_DOMAIN = "account_domain";
    private final static String ACCOUNT_SNSLINK = "account_snslink";
    private final static String CONTACT_VERSION = "contact_version";
    private final static String BLACK_CONTACT_VERSION = "black_contact_verson";
    private final static String SYSTEM_UPDATE_INDEX = "system_update_index";
    private final static String SYSTEM_UPDATE_URL = "system_update_url";
    private final static String IM_FONTSIZE_SETTING = "im_system_fontsize_setting";
    private final static String SYSTEM_SETTING_IM_URL = "system_setting_im_url";
    private final static String LOGON_ONTIME_LIST = "logonOnTimeList";
    private final static String BEGINUSERID_NAME = "beginuserid_name";
    private final static String FINISHUSERID_NAME = "finishuserid_name";
    private final static String LAST_SEND_RD_TIME = "LAST_SEND_RD_TIME";
    private final static String USER_GUIDE_DISPLAY_FLAG = "user_guide_diplay_flag";

    public static final int FONT_SIZE_BIG = 0;
    public static final int FONT_SIZE_MIDDLE = 1;
    public static final int FONT_SIZE_SMALL = 2;
    public static long DEFAULT_ACCOUNT_VALUE = 0;
    /**
     * The string defaults act as sentinels in loadData: a stored value equal to one of them maps
     * straight to the numeric default and is not decoded.
     */
    public static String DEFAULT_ACCOUNT_VALUE_STRING = "0";
    public static long DEFAULT_MOBILE_NUMBER = 0;
    public static String DEFAULT_MOBILE_NUMBER_STRING = "0";
    public static String DEFAULT_PASSWORD_VALUE = "";
    public static String DEFAULT_CREDENTIAL_EXPIRE_VALUE = "";
    public static String DEFAULT_PENDING_NAME = "";
    public static String DEFAULT_EMAIL_NAME = "";
    public static long DEFAULT_LOGON_EXPIRE_VALUE = 0;
    public static String DEFAULT_NAME = "";
    public static final int DEFAUTL_NAV_PORT = 8020;
    public static final String DEFAUTL_NAV_PORT_STRING = "8020";
    public static final String DEFAULT_NAV_HOST = "";
    public static final long DEFAULT_NAV_GET_TIME = 0;
    public static final boolean DEFAULT_IS_EXIT = false;
    public static final String DEFAULT_CFS_HOST = "";
    public static final int DEFAULT_CFS_PORT = 0;

    /**
     * Static, so shared by all instances; set to "1" by the catch blocks in loadData, saveData and
     * saveAccount and never set back to "0" here.
     */
    public static String flag = "0";

    /**
     * Only opens the preference file; nothing is loaded yet.
     */
    public SystemSetting(Context context, String systemFilePath) {
        mSystemFilePath = systemFilePath;
        mSharedPreferenceUtil = new SharedPreferenceUtil(context, mSystemFilePath);
    }

    /**
     * Reads the stored name on every call and overwrites the field; empty stored text is returned
     * as is, anything else is decoded through rc4.
     */
    public String getLoginUserName() {
        ICBCloginUserName = mSharedPreferenceUtil.getStringValue(ACCOUNT_LOGON_USERNAME, DEFAULT_NAME);
        if (!ICBCloginUserName.equals(DEFAULT_NAME)) {
            ICBCloginUserName = ICBCEncryptUtil.rc4(mSharedPreferenceUtil.getStringValue(ACCOUNT_LOGON_USERNAME, DEFAULT_NAME), "");
        }
        return ICBCloginUserName;
    }

    @Override
    public synchronized void loadData() {
        // Logs the current process name with an empty tag; it does not affect the loaded values.
        Log.i("", "" + SystemUtils.getProcessName(ContextHelper.getContext()));
        // One try covers account id, mobile number and both ports, so an exception on one of them
        // leaves that field and the ones after it holding their previous values and sets flag to
        // "1".
        try {
            String tmpAccountID = mSharedPreferenceUtil.getStringValue(ACCOUNT_ID, DEFAULT_ACCOUNT_VALUE_STRING);
            // A fresh file returns the default "0", so mAccountID becomes 0 without calling rc4;
            // any other text is decoded and then parsed.
            if (tmpAccountID.equals(DEFAULT_ACCOUNT_VALUE_STRING)) {
                mAccountID = DEFAULT_ACCOUNT_VALUE;
            } else {
                mAccountID = Long.parseLong(ICBCEncryptUtil.rc4(tmpAccountID, ""));
            }
            String tmpMobileNumber = mSharedPreferenceUtil.getStringValue(ACCOUNT_MOBILE_NUMBER, DEFAULT_MOBILE_NUMBER_STRING);
            if (tmpMobileNumber.equals(DEFAULT_MOBILE_NUMBER_STRING)) {
                mMobileNum = DEFAULT_MOBILE_NUMBER;
            } else {
                mMobileNum = Long.parseLong(ICBCEncryptUtil.rc4(tmpMobileNumber, ""));
            }

            String tmpNavPort = mSharedPreferenceUtil.getStringValue(SYSTEM_NAV_PORT, DEFAUTL_NAV_PORT_STRING);
            // Same sentinel rule with "8020": a stored "8020" maps to 8020 directly, other text is
            // decoded and parsed.
            if (tmpNavPort.equals(DEFAUTL_NAV_PORT_STRING)) {
                mNavPort = DEFAUTL_NAV_PORT;
            } else {
                mNavPort = Integer.parseInt(ICBCEncryptUtil.rc4(tmpNavPort, ""));
            }

            String tempNavBackupPort = mSharedPreferenceUtil.getStringValue(SYSTEM_NAV_BACKUP_PORT, "0");
            // Plain text, so a missing key parses "0" to 0.
            mNavBackupPort = Integer.parseInt(tempNavBackupPort);
        } catch (Exception e) {
            flag = "1";
        }
        // Read outside the try, so the password still loads when a numeric field failed above.
        mPassword = mSharedPreferenceUtil.getStringValue(ACCOUNT_PASSWORD, DEFAULT_PASSWORD_VALUE);

        if (!mPassword.equals(DEFAULT_PASSWORD_VALUE)) {
            // The decoded bytes are discarded; the call only tests the format. On failure
            // savePassword runs on the application's SystemSetting instance, which rewrites the
            // stored value; mPassword here changes only if that instance is this one.
            try {
                LocalStringUtils.hexToBytes(mPassword);
            } catch (Exception e) {
                // 非十六进制格式的旧密码，重新转换后保存
                IMApp.getInstance().getSystemSetting().savePassword();
            }
        }

        // Each encoded string follows one pattern: empty stored text stays empty, anything else is
        // read again and decoded through rc4.
        mICBCUserid = mSharedPreferenceUtil.getStringValue(ACCOUNT_ICBCUSERID, DEFAULT_NAME);
        if (!mICBCUserid.equals(DEFAULT_NAME)) {
            mICBCUserid = ICBCEncryptUtil.rc4(mSharedPreferenceUtil.getStringValue(ACCOUNT_ICBCUSERID, DEFAULT_NAME), "");
        }

        ICBCloginUserName = mSharedPreferenceUtil.getStringValue(ACCOUNT_LOGON_USERNAME, DEFAULT_NAME);
        if (!ICBCloginUserName.equals(DEFAULT_NAME)) {
            ICBCloginUserName = ICBCEncryptUtil.rc4(mSharedPreferenceUtil.getStringValue(ACCOUNT_LOGON_USERNAME, DEFAULT_NAME), "");
        }

        ICBCloginUserType = mSharedPreferenceUtil.getStringValue(ACCOUNT_LOGON_USERTYPE, DEFAULT_NAME);
        if (!ICBCloginUserType.equals(DEFAULT_NAME)) {
            ICBCloginUserType = ICBCEncryptUtil.rc4(mSharedPreferenceUtil.getStringValue(ACCOUNT_LOGON_USERTYPE, DEFAULT_NAME), "");
        }

        mLogonCis = mSharedPreferenceUtil.getStringValue(ACCOUNT_LOGON_CIS, DEFAULT_NAME);
        if (!mLogonCis.equals(DEFAULT_NAME)) {
            mLogonCis = ICBCEncryptUtil.rc4(mSharedPreferenceUtil.getStringValue(ACCOUNT_LOGON_CIS, DEFAULT_NAME), "");
        }

        // Pending name and email are stored plain.
        mPendingName = mSharedPreferenceUtil.getStringValue(ACCOUNT_PENDING_NAME, "");
        mEmail = mSharedPreferenceUtil.getStringValue(ACCOUNT_EMAIL, "");

        mLogonExpire = mSharedPreferenceUtil.getLongValue(ACCOUNT_LOGON_EXPIRE, DEFAULT_LOGON_EXPIRE_VALUE);
        mNavGetTime = mSharedPreferenceUtil.getLongValue(SYSTEM_NAV_GET_TIME, DEFAULT_NAV_GET_TIME);

        // 优先读取新格式的导航地址，没有时回退到旧格式
        mNavHost = mSharedPreferenceUtil.getStringValue(SYSTEM_NEW_NAV_HOST, DEFAULT_NAV_HOST);
        // The new key is empty when it was never written, so the old rc4 key is tried next; both
        // empty leaves mNavHost as "".
        if (TextUtils.isEmpty(mNavHost)) {
            mNavHost = mSharedPreferenceUtil.getStringValue(SYSTEM_NAV_HOST, DEFAULT_NAV_HOST);
            if (!mNavHost.equals("")) {
                mNavHost = ICBCEncryptUtil.rc4(mNavHost, "");
            }
        } else {
            if (!mNavHost.equals("")) {
                mNavHost = MimsDes.decryptFixed(mNavHost);
            }
        }

        // File-server host and port are stored plain.
        mCFSHost = mSharedPreferenceUtil.getStringValue(SYSTEM_CFS_HOST, DEFAULT_CFS_HOST);
        mCFSPort = mSharedPreferenceUtil.getIntValue(SYSTEM_CFS_PORT, DEFAULT_CFS_PORT);
        mUpdateVersionIndex = mSharedPreferenceUtil.getIntValue(SYSTEM_UPDATE_INDEX, 0);
        mUpdateUrl = mSharedPreferenceUtil.getStringValue(SYSTEM_UPDATE_URL, "");
        mIsExit = mSharedPreferenceUtil.getBooleanValue(SYSTEM_EXIT_STATE, DEFAULT_IS_EXIT);

        mDomain = mSharedPreferenceUtil.getStringValue(ACCOUNT_DOMAIN, "");
        // Domain follows the same empty-or-decode rule as the user id fields.
        if (!"".equals(mDomain)) {
            mDomain = ICBCEncryptUtil.rc4(mSharedPreferenceUtil.getStringValue(ACCOUNT_DOMAIN, ""), "");
        }

        mSnsLink = mSharedPreferenceUtil.getStringValue(ACCOUNT_SNSLINK, "");
        // Both contact versions read as -1 when their key is absent.
        mContactVersion = mSharedPreferenceUtil.getLongValue(CONTACT_VERSION, -1);
        mBlackContactVersion = mSharedPreferenceUtil.getLongValue(BLACK_CONTACT_VERSION, -1);

        // Reads IM_FONTSIZE_SETTING, while getFontSize and setFontSize use the separate key
        // "im_fontsize_setting", so the two can hold different values.
        mFontSize = mSharedPreferenceUtil.getIntValue(IM_FONTSIZE_SETTING, 2);
        mLastRDSendTime = mSharedPreferenceUtil.getLongValue(LAST_SEND_RD_TIME, -1);
        user_guide_diplay_flag = mSharedPreferenceUtil.getBooleanValue(USER_GUIDE_DISPLAY_FLAG, true);
    }

    @Override
    public synchronized void saveData() {
        // Same try scope as loadData: an exception skips the remaining writes in this block,
        // including the nav port.
        try {
            mSharedPreferenceUtil.writeStringValue(ACCOUNT_ID, ICBCEncryptUtil.rc4(Long.toString(mAccountID), ""));
            mSharedPreferenceUtil.writeStringValue(ACCOUNT_MOBILE_NUMBER, ICBCEncryptUtil.rc4(Long.toString(mMobileNum), ""));
            mSharedPreferenceUtil.writeStringValue(SYSTEM_NAV_PORT, ICBCEncryptUtil.rc4(Integer.toString(mNavPort), ""));
        } catch (Exception e) {

            flag = "1";
        }
        // mPassword is already hex text, so it is written without further encoding.
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_PASSWORD, mPassword);
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_ICBCUSERID, ICBCEncryptUtil.rc4(mICBCUserid, ""));
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_LOGON_USERNAME, ICBCEncryptUtil.rc4(ICBCloginUserName, ""));
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_LOGON_USERTYPE, ICBCEncryptUtil.rc4(ICBCloginUserType, ""));
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_LOGON_CIS, ICBCEncryptUtil.rc4(mLogonCis, ""));
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_PENDING_NAME, mPendingName);
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_EMAIL, mEmail);
        mSharedPreferenceUtil.writeLongValue(SYSTEM_NAV_GET_TIME, mNavGetTime);
        // Both host keys get the same host so loadData finds it under the newer key first.
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NAV_HOST, ICBCEncryptUtil.rc4(mNavHost, ""));
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NEW_NAV_HOST, MimsDes.encryptFixed(mNavHost));
        mSharedPreferenceUtil.writeStringValue(SYSTEM_CFS_HOST, mCFSHost);
        mSharedPreferenceUtil.writeIntValue(SYSTEM_CFS_PORT, mCFSPort);
        mSharedPreferenceUtil.writeStringValue(SYSTEM_UPDATE_URL, mUpdateUrl);
        mSharedPreferenceUtil.writeIntValue(SYSTEM_UPDATE_INDEX, mUpdateVersionIndex);
        mSharedPreferenceUtil.writeBooleanValue(SYSTEM_EXIT_STATE, mIsExit);
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_DOMAIN, ICBCEncryptUtil.rc4(mDomain, ""));
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_SNSLINK, mSnsLink);
        mSharedPreferenceUtil.writeLongValue(CONTACT_VERSION, mContactVersion);
        mSharedPreferenceUtil.writeLongValue(BLACK_CONTACT_VERSION, mBlackContactVersion);
        mSharedPreferenceUtil.writeIntValue(IM_FONTSIZE_SETTING, mFontSize);
        mSharedPreferenceUtil.writeLongValue(LAST_SEND_RD_TIME, mLastRDSendTime);
        mSharedPreferenceUtil.writeBooleanValue(USER_GUIDE_DISPLAY_FLAG, user_guide_diplay_flag);
        // These keys are read back only through getBeginUserId and getFinishUserId.
        mSharedPreferenceUtil.writeLongValue(BEGINUSERID_NAME, beginUserId);
        mSharedPreferenceUtil.writeLongValue(FINISHUSERID_NAME, finishUserId);
    }

    /**
     * Resets nav fetch time, file-server address, update info and exit state in memory and in the
     * file; nav host, nav port and account fields are left alone. mLastRDSendTime is reset only in
     * memory, so the stored value stays until the next saveData.
     */
    public synchronized void clearData() {
        mSharedPreferenceUtil.writeLongValue(SYSTEM_NAV_GET_TIME, DEFAULT_NAV_GET_TIME);
        mSharedPreferenceUtil.writeStringValue(SYSTEM_CFS_HOST, DEFAULT_CFS_HOST);
        mSharedPreferenceUtil.writeIntValue(SYSTEM_CFS_PORT, DEFAULT_CFS_PORT);

        mSharedPreferenceUtil.writeStringValue(SYSTEM_UPDATE_URL, "");
        mSharedPreferenceUtil.writeIntValue(SYSTEM_UPDATE_INDEX, 0);
        mSharedPreferenceUtil.writeBooleanValue(SYSTEM_EXIT_STATE, DEFAULT_IS_EXIT);

        mNavGetTime = DEFAULT_NAV_GET_TIME;
        mCFSHost = DEFAULT_CFS_HOST;
        mCFSPort = DEFAULT_CFS_PORT;
        mIsExit = DEFAULT_IS_EXIT;
        mLastRDSendTime = 0;
    }

    /**
     * Applies a new nav address and fetch time and persists them immediately, writing the host
     * under both host keys.
     */
    public synchronized void updateNav(String navHost, int navPort, long navGetTime) {

        mNavHost = navHost;
        mNavPort = navPort;
        mNavGetTime = navGetTime;

        mSharedPreferenceUtil.writeStringValue(SYSTEM_NAV_HOST, ICBCEncryptUtil.rc4(navHost, ""));
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NEW_NAV_HOST, MimsDes.encryptFixed(mNavHost));
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NAV_PORT, ICBCEncryptUtil.rc4(Integer.toString(mNavPort), ""));
        mSharedPreferenceUtil.writeLongValue(SYSTEM_NAV_GET_TIME, mNavGetTime);
    }

    /**
     * Writes only the file, under a key other than IM_FONTSIZE_SETTING; mFontSize changes on the
     * next getFontSize call.
     */
    public void setFontSize(int fontSize) {
        mSharedPreferenceUtil.writeIntValue("im_fontsize_setting", fontSize);
    }

    /**
     * Re-reads the file on each call and caches the result in mFontSize, with 2 when the key is
     * absent.
     */
    public int getFontSize() {
        mFontSize = mSharedPreferenceUtil.getIntValue("im_fontsize_setting", 2);
        return mFontSize;
    }

    /**
     * Same as the three-argument updateNav, plus the file-server host and port, which are stored
     * plain.
     */
    public synchronized void updateNav(String navHost, int navPort, String cfsHost, int cfsPort, long navGetTime) {

        mNavHost = navHost;
        mNavPort = navPort;
        mCFSHost = cfsHost;
        mCFSPort = cfsPort;
        mNavGetTime = navGetTime;

        mSharedPreferenceUtil.writeStringValue(SYSTEM_NAV_HOST, ICBCEncryptUtil.rc4(navHost, ""));
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NEW_NAV_HOST, MimsDes.encryptFixed(mNavHost));
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NAV_PORT, ICBCEncryptUtil.rc4(Integer.toString(mNavPort), ""));
        mSharedPreferenceUtil.writeLongValue(SYSTEM_NAV_GET_TIME, mNavGetTime);
        mSharedPreferenceUtil.writeStringValue(SYSTEM_CFS_HOST, mCFSHost);
        mSharedPreferenceUtil.writeIntValue(SYSTEM_CFS_PORT, mCFSPort);
    }

    /**
     * Written as plain decimal text, matching how loadData parses it with Integer.parseInt.
     */
    public synchronized void updateNavBackupPort(int backUpPort) {
        mNavBackupPort = backUpPort;
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NAV_BACKUP_PORT, Integer.toString(backUpPort));
        IMLog.i(mNavBackupPort + "");
    }

    /**
     * Inner, non-static holder for one update decision: whether it is forced, where to fetch it,
     * and a validity flag reachable only through setVolid and isVolid.
     */
    public class SoftwareUpdate {
        public boolean isForceUpdate;
        public String updateUrl;
        private boolean isValid;

        public SoftwareUpdate(boolean isForceUpdate, String updateUrl, boolean isValid) {
            this.isForceUpdate = isForceUpdate;
            this.updateUrl = updateUrl;
            this.isValid = isValid;
        }

        public void setVolid(boolean isValid) {
            this.isValid = isValid;
        }

        public boolean isVolid() {
            return this.isValid;
        }
    }

    /**
     * Persists both values immediately; clearData later resets them to "" and 0.
     */
    public synchronized void updateAppVersion(int versionIndex, String updateUrl) {
        mUpdateVersionIndex = versionIndex;
        mUpdateUrl = updateUrl;
        mSharedPreferenceUtil.writeStringValue(SYSTEM_UPDATE_URL, updateUrl);
        mSharedPreferenceUtil.writeIntValue(SYSTEM_UPDATE_INDEX, mUpdateVersionIndex);
    }

    /**
     * Stored through rc4; loadData decodes it only when the stored text is non-empty.
     */
    public void setDomain(String domain) {
        mDomain = domain;
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_DOMAIN, ICBCEncryptUtil.rc4(mDomain, ""));
    }

    /**
     * Stored plain.
     */
    public void setSnsLink(String snslink) {
        mSnsLink = snslink;
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_SNSLINK, mSnsLink);
    }

    /**
     * Copies account fields from the User into memory only; saveData or saveAccount must follow to
     * persist them. A null password keeps the current mPassword, otherwise its bytes become hex
     * text. mLogonCis is not taken from the User.
     */
    public synchronized void updateAccount(User cinUserInfo) {
        mAccountID = cinUserInfo.getUserId();
        mMobileNum = cinUserInfo.getPhoneNum();
        if (cinUserInfo.getPassword() != null) {
            mPassword = LocalStringUtils.toHex(cinUserInfo.getPassword());
        }
        mPendingName = cinUserInfo.getName();
        mEmail = cinUserInfo.getEmail();
        mICBCUserid = cinUserInfo.getICBCUserID();
        ICBCloginUserName = cinUserInfo.getICBCloginUserName();
        ICBCloginUserType = cinUserInfo.getUserType();
    }

    /**
     * Same copy as updateAccount, then writes the account keys. Email is copied but not written
     * here, and mLogonCis is written with whatever value it already holds.
     */
    public synchronized void saveAccount(User cinUserInfo) {
        mAccountID = cinUserInfo.getUserId();
        mMobileNum = cinUserInfo.getPhoneNum();
        if (cinUserInfo.getPassword() != null) {
            mPassword = LocalStringUtils.toHex(cinUserInfo.getPassword());
        }
        mPendingName = cinUserInfo.getName();
        mEmail = cinUserInfo.getEmail();
        mICBCUserid = cinUserInfo.getICBCUserID();
        ICBCloginUserName = cinUserInfo.getICBCloginUserName();
        ICBCloginUserType = cinUserInfo.getUserType();

        // An exception here skips the mobile number write if the account id write threw, and sets
        // flag to "1".
        try {
            mSharedPreferenceUtil.writeStringValue(ACCOUNT_ID, ICBCEncryptUtil.rc4(Long.toString(mAccountID), ""));
            mSharedPreferenceUtil.writeStringValue(ACCOUNT_MOBILE_NUMBER, ICBCEncryptUtil.rc4(Long.toString(mMobileNum), ""));
        } catch (Exception e) {
            flag = "1";
        }
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_PASSWORD, mPassword);
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_ICBCUSERID, ICBCEncryptUtil.rc4(mICBCUserid, ""));
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_LOGON_USERNAME, ICBCEncryptUtil.rc4(ICBCloginUserName, ""));
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_LOGON_USERTYPE, ICBCEncryptUtil.rc4(ICBCloginUserType, ""));
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_PENDING_NAME, mPendingName);
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_LOGON_CIS, ICBCEncryptUtil.rc4(mLogonCis, ""));
    }

    /**
     * Resets the account fields, then saveData rewrites every key, including the cleared ones. The
     * login user name and type are not reset, so saveData stores them again.
     */
    public synchronized void clearAccount() {
        mAccountID = DEFAULT_ACCOUNT_VALUE;
        mMobileNum = DEFAULT_MOBILE_NUMBER;
        mPassword = DEFAULT_PASSWORD_VALUE;
        mCredentialExpire = DEFAULT_CREDENTIAL_EXPIRE_VALUE;
        mPendingName = DEFAULT_PENDING_NAME;
        mEmail = DEFAULT_EMAIL_NAME;
        mICBCUserid = DEFAULT_NAME;
        mLogonCis = DEFAULT_NAME;
        beginUserId = DEFAULT_LOGON_EXPIRE_VALUE;
        finishUserId = DEFAULT_LOGON_EXPIRE_VALUE;

        saveData();
    }

    /**
     * Builds a User from the in-memory fields; the same decoded byte array goes to the constructor
     * and to setPassword. Login user name, type and logon CIS are not copied.
     */
    public synchronized User createCinUserInfo() {
        byte[] pps = LocalStringUtils.hexToBytes(mPassword);
        User cinUserInfo = new User(mAccountID, pps, null);

        cinUserInfo.setName(mPendingName);
        cinUserInfo.setPhoneNum(mMobileNum);
        cinUserInfo.setEmail(mEmail);
        cinUserInfo.setPassword(pps);
        cinUserInfo.setICBCUserID(mICBCUserid);

        return cinUserInfo;
    }

    /**
     * An empty host or port 0 returns true before the date is checked; otherwise the result is the
     * negation of DateUtils.isInTheSameDay for the fetch time and the current time.
     */
    public boolean isNavExpire() {
        if (LocalStringUtils.isEmpty(mNavHost) || mNavPort == 0)
            return true;
        return !DateUtils.isInTheSameDay(mNavGetTime, System.currentTimeMillis());
    }

    public boolean everLoged() {
        // True only when UserCard maps mAccountID to user type 3.
        return (3 == UserCard.getUsetTypeByUserId(mAccountID));
    }

    public boolean isExit() {
        return mIsExit;
    }

    /**
     * Persists immediately, so isExit and the next loadData agree.
     */
    public void saveExit(boolean havaExit) {
        mIsExit = havaExit;
        mSharedPreferenceUtil.writeBooleanValue(SYSTEM_EXIT_STATE, mIsExit);
    }

    /**
     * Expects "host:port": "host:9000" sets host "host" and port 9000. Text without a colon, or
     * ending in one ("host:"), throws ArrayIndexOutOfBoundsException at temp[1] because split
     * drops trailing empty parts; a non-numeric port throws NumberFormatException; extra colons
     * are ignored past the second part. mNavGetTime is not updated.
     */
    public void setConnectAddr(String addr) {
        String temp[] = addr.split(":");
        mNavHost = temp[0];
        mNavPort = Integer.valueOf(temp[1]);
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NAV_HOST, ICBCEncryptUtil.rc4(mNavHost, ""));
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NEW_NAV_HOST, MimsDes.encryptFixed(mNavHost));
        mSharedPreferenceUtil.writeStringValue(SYSTEM_NAV_PORT, ICBCEncryptUtil.rc4(Integer.toString(mNavPort), ""));
    }

    /**
     * Persists immediately; loadData reads it back with -1 as the default.
     */
    public void setContactVersion(long version) {
        mContactVersion = version;
        mSharedPreferenceUtil.writeLongValue(CONTACT_VERSION, mContactVersion);
    }

    /**
     * Persists immediately; loadData defaults it to true.
     */
    public void saveDisplayGuideFlag(boolean flag) {
        user_guide_diplay_flag = flag;
        mSharedPreferenceUtil.writeBooleanValue(USER_GUIDE_DISPLAY_FLAG, user_guide_diplay_flag);
    }

    /**
     * Re-reads the stored password, passes it through rc4 and writes the result back, also setting
     * mPassword. It does not check the format first, so each call applies rc4 to whatever is
     * currently stored.
     */
    public void savePassword() {
        mPassword = ICBCEncryptUtil.rc4(mSharedPreferenceUtil.getStringValue(ACCOUNT_PASSWORD, DEFAULT_PASSWORD_VALUE), "");
        mSharedPreferenceUtil.writeStringValue(ACCOUNT_PASSWORD, mPassword);
    }

    /**
     * Stored plain; getIMServerUrl returns "" when the key is absent.
     */
    public void saveIMServerUrl(String IMServerUrl) {
        mSharedPreferenceUtil.writeStringValue(SYSTEM_SETTING_IM_URL, IMServerUrl);
    }

    public String getIMServerUrl() {
        return mSharedPreferenceUtil.getStringValue(SYSTEM_SETTING_IM_URL, DEFAULT_NAME);
    }

    /**
     * Strips one trailing ';' from the stored list, e.g. "a;b;" gives "a;b" and "a;;" gives "a;";
     * the stored text is left unchanged.
     */
    public String getLogonOnTimeList() {
        logonOnTimeList = mSharedPreferenceUtil.getStringValue(LOGON_ONTIME_LIST, "");
        if (logonOnTimeList.endsWith(";")) {
            logonOnTimeList = logonOnTimeList.substring(0, logonOnTimeList.length() - 1);
        }
        return logonOnTimeList;
    }

    /**
     * Stored exactly as given; a trailing ';' saved here is removed only on read.
     */
    public void setLogonOnTimeList(String ontimelist) {
        logonOnTimeList = ontimelist;
        mSharedPreferenceUtil.writeStringValue(LOGON_ONTIME_LIST, logonOnTimeList);
    }

    /**
     * Persists immediately; saveData also writes this key from the field.
     */
    public void setBeginUserId(long beginUserid) {
        beginUserId = beginUserid;
        mSharedPreferenceUtil.writeLongValue(BEGINUSERID_NAME, beginUserId);
    }

    public void setFinishUserId(long finishUserid) {
        finishUserId = finishUserid;
        mSharedPreferenceUtil.writeLongValue(FINISHUSERID_NAME, finishUserId);
    }

    /**
     * Re-reads the file with 0 as the default and overwrites the in-memory value.
     */
    public long getBeginUserId() {
        beginUserId = mSharedPreferenceUtil.getLongValue(BEGINUSERID_NAME, DEFAULT_LOGON_EXPIRE_VALUE);
        return beginUserId;
    }

    /**
     * Same as getBeginUserId for the finish id.
     */
    public long getFinishUserId() {
        finishUserId = mSharedPreferenceUtil.getLongValue(FINISHUSERID_NAME, DEFAULT_LOGON_EXPIRE_VALUE);
        return finishUserId;
    }
}
