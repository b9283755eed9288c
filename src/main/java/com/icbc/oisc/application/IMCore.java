/*
 * Holds one process-wide core object, built by initialize(), that lazily creates and caches the
 * per-account managers and the loaded system setting. The static accessors delegate to IMApp while
 * no instance exists and use the instance's cached objects afterwards, so callers work before and
 * after initialize(). logout() and logoff() tear down the client manager while holding that
 * manager's monitor and clear the stored account. They then null every cached manager, so the next
 * getter call rebuilds it for whichever account logs in next. initialize() needs ContextHelper to
 * already hold a context, because both CoreContext and the constructor read it.
 */
package com.icbc.oisc.application;

import android.content.Context;
import android.text.TextUtils;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.CinClient;
import com.obvalin.teatalk.application.CoreContext;
import com.icbc.oisc.constant.Constant_Properties;
import com.icbc.oisc.datastruct.User;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.imlite.core.manager.CoreContactManager;
import com.icbc.oisc.imlite.core.manager.CoreSessionManager;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.imlite.data.UserEnvCreator;
import com.icbc.oisc.imlite.manager.CinClientManager;
import com.icbc.oisc.imlite.manager.ContactManager;
import com.icbc.oisc.imlite.manager.PublicThirdAccountManager;
import com.icbc.oisc.imlite.manager.SessionManager;
import com.icbc.oisc.imlite.manager.SettingManager;
import com.icbc.oisc.imlite.setting.SystemSetting;
import com.icbc.oisc.utils.ContextHelper;

public class IMCore {

    /**
     * Set only by initialize(); while it is null, every static getter falls back to IMApp instead
     * of this class.
     */
    private static IMCore sInstance;
    private static String lastUpdateTime;
    /**
     * Cleared by resetUserData() during logout and logoff, so it reads false after any teardown.
     */
    public boolean mHasLoadUserData=false;

    CoreContactManager mCoreContactManager=null;
    private SettingManager mSettingManager;
    private SessionManager mSessionManager;
    private ContactManager mContactManager;
    private CinClientManager mCinClientManager;
    private CoreSessionManager mCoreSessionManager;
    private Context mContext;
    private PublicThirdAccountManager mPublicThirdAccountManager;
    private UserEnvCreator mUserEnvCreator;
    /**
     * Volatile so that the lock-free first read in getSystemSettingCore() sees a setting that
     * another thread has fully built and loaded.
     */
    private volatile SystemSetting mSystemSetting;

    public static boolean isSupportHonorPush=false;
    /**
     * Holds the queried switch value, with the empty string meaning not yet queried. An empty or
     * null query result is therefore queried again on every call. clearUserManager() does not
     * reset it, so a value read for one account is kept after logout.
     */
    String isManagerServiceSwitch = "";

    private User mTempUser;

    public static IMCore getInstance() {
        return sInstance;
    }

    public static boolean isCoreFlag() {
        return sInstance != null ? true : false;
    }

    public static SystemSetting getSystemSetting() {
        if (sInstance == null) {
            // Before initialize() the setting comes from IMApp; afterwards it is the instance's
            // lazily loaded copy, rebuilt after any logout.
            return IMApp.getInstance().getSystemSetting();
        }
        return sInstance.getSystemSettingCore();
    }


    public static UserCard getSelfCard() {
        if (sInstance == null) {
            return IMApp.getInstance().getContactManager().getSelfCard();
        }
        // Goes through the same IMApp-or-instance choice as getContactManager(), so the card comes
        // from whichever contact manager is active.
        return IMCore.getContactManager().getSelfCard();
    }

    public static void initialize() {

        CoreContext.initialize(ContextHelper.getContext());

        // A second call replaces the instance, which drops all managers cached by the previous
        // one.
        sInstance = new IMCore(ContextHelper.getContext());
        // The socket proxy is installed only when no service is set, so repeated initialize()
        // calls keep an existing service.
        if (CinClient.service == null) {
            CinClient.service = new CinSocketProxy();
        }
    }

    private IMCore(Context context) {
        // Stores the application-wide context rather than the caller's, because this object lives
        // for the whole process.
        mContext = context.getApplicationContext();
        initSystemSetting();
    }

    private synchronized void initSystemSetting() {
        // Nulling the field first makes the following call take the slow path, which builds a new
        // SystemSetting and loads it from its file.
        mSystemSetting=null;
        getSystemSettingCore();
    }

    public SystemSetting getSystemSettingCore() {
        // Double-checked locking: the unlocked check serves the common case, and the recheck
        // inside the lock lets only one thread build the setting. The field is assigned only after
        // loadData(), so readers never see an unloaded setting.
        if (mSystemSetting != null) {
            return mSystemSetting;
        }
        synchronized (this) {
            if (mSystemSetting == null) {
                SystemSetting setting = new SystemSetting(mContext, Constant_Properties.SYSTEM_SETTING_FILE_NAME);
                // 加载用户数据
                setting.loadData();
                mSystemSetting = setting;
            }
        }
        return mSystemSetting;
    }

    /**
     * 获取CinClientManager
     *
     * @return CinClientManager
     */
    public CinClientManager getCinClientManager() {
        // After logout or logoff null this field, the next call creates a new, unconnected client
        // manager.
        if (mCinClientManager == null) {
            mCinClientManager = new CinClientManager();
        }
        return mCinClientManager;
    }

    public CoreSessionManager getCoreSessionManager() {
        if (mCoreSessionManager == null) {
            mCoreSessionManager = new CoreSessionManager();
        }
        return mCoreSessionManager;
    }

    /**
     * 获取SessionManager
     */
    public static SessionManager getSessionManager() {
        if (sInstance == null) {
            return IMApp.getInstance().getSessionManager();
        }
        return sInstance.getSessionManagerCore();
    }

    private SessionManager getSessionManagerCore() {
        if (mSessionManager == null) {
            mSessionManager = new SessionManager();
        }
        return mSessionManager;
    }

    /**
     * 注销当前的账户数据
     */
    public void logout(int logoutType) {
        // The field is copied to a local so the same object is used as the lock even if the field
        // changes. With no client manager (for example, before any login) nothing happens, and the
        // other managers are not cleared either.
        CinClientManager lock = mCinClientManager;
        if (lock == null) {
            return;
        }
        synchronized (lock) {
            getCoreContactManager().stopDownLoadFriend();
            // Rechecked under the lock because logout and logoff both lock the same manager; a
            // thread that waited may find the other already nulled it. Friend downloading is
            // stopped before this check in any case.
            if (mCinClientManager == null) {
                return;
            }
            mCinClientManager.logout();
            // The static getter resolves to this instance's setting, so this clears the account
            // data stored in the current account's system setting.
            getSystemSetting().clearAccount();
            mCinClientManager = null;
        }
        // 重置UserData
        resetUserData();
        // 清空IMCore的Manager
        clearUserManager();
    }

    /**
     * 注销当前的账户数据
     */
    public void logoff() {
        CinClientManager lock = mCinClientManager;
        if (lock == null) {
            return;
        }
        synchronized (lock) {
            if (mCinClientManager == null) {
                return;
            }
            // Unlike logout(), this path calls logOffClearMemory() and does not stop the friend
            // download.
            mCinClientManager.logOffClearMemory();
            getSystemSetting().clearAccount();
            mCinClientManager = null;
        }
        // 重置UserData
        resetUserData();
        // 清空IMCore的Manager
        clearUserManager();
    }

    /**
     * 清空IMCore的Manager
     */
    private void clearUserManager() {
        // Nulling the setting makes the next getSystemSettingCore() reload it from file. The
        // client manager is nulled inside the lock in logout/logoff, and mUserEnvCreator is left
        // as is.
        mSystemSetting = null;
        mSettingManager = null;
        mSessionManager = null;
        mCoreSessionManager = null;
        mContactManager = null;
        mCoreContactManager = null;
        mPublicThirdAccountManager = null;
        mTempUser=null;
    }

    /**
     * 重置UserData
     */
    private void resetUserData(){
        mHasLoadUserData = false;
    }

    public CoreContactManager getCoreContactManager(){
        if (mCoreContactManager==null){
            mCoreContactManager=new CoreContactManager();
        }
        return mCoreContactManager;
    }
    public static SettingManager getSettingManager() {
        if (sInstance == null) {
            return IMApp.getInstance().getSettingManager();
        }
        return sInstance.getSettingManagerCore();
    }

    public  SettingManager getSettingManagerCore() {
        if (mSettingManager == null) {
            mSettingManager = new SettingManager();
            // Settings are initialised with the application context once, when the manager is
            // created; later calls return the same object.
            mSettingManager.initSettings(mContext);
        }
        return mSettingManager;
    }

    public static boolean isManagerServiceSwitch() {
        if (sInstance == null) {
            return IMApp.getInstance().isManagerServiceSwitch();
        }
        return sInstance.isManagerServiceSwitchCore();
    }

    /**
     * 判断客户经理服务开关
     *
     * @return 为true代表开启，为false代表关闭
     */
    public boolean isManagerServiceSwitchCore() {
        // If no account ever logged in, the result is false without touching the database.
        boolean everLoged = getSystemSetting().everLoged();
        if (!everLoged ) {
            return false;
        }
        if (TextUtils.isEmpty(isManagerServiceSwitch)) {
            isManagerServiceSwitch = SystemParamDAO.getInstance().queryOneSysParam("Customer_Manager_Param", "Customer_Manager_Service_Switch");
        }
        // Only the exact string "1" turns the switch on; null, empty or any other value reads as
        // off.
        if ("1".equals(isManagerServiceSwitch)) {
            return true;
        } else {
            return false;
        }
    }

    public static PublicThirdAccountManager getPublicThirdAcountManager() {
        if (sInstance == null) {
            return IMApp.getInstance().getPublicThirdAcountManager();
        }
        return sInstance.getPublicThirdAcountManagerCore();
    }

    public PublicThirdAccountManager getPublicThirdAcountManagerCore() {
        if (mPublicThirdAccountManager == null) {
            // This caches the reference to a shared singleton, so clearing the field on logout
            // only drops the reference; the singleton keeps its own state.
            mPublicThirdAccountManager = PublicThirdAccountManager.getInstance();
        }
        return mPublicThirdAccountManager;
    }

    /**
     * 获取应用Context对应的系统级服务
     */
    public Object getSystemService(String name) {
        // Uses the context from ContextHelper, not the stored mContext, so it works with whatever
        // context ContextHelper currently holds.
        return ContextHelper.getContext().getSystemService(name);
    }

    public ContactManager getContactManagerCore() {
        if (mContactManager == null) {
            mContactManager = new ContactManager();
        }
        return mContactManager;
    }

    public void initUserPathAndFile() {
        mUserEnvCreator = UserEnvCreator.getInstance();
        // The folder paths depend on the current setting's account ID, so this must run after an
        // account is set. Paths are initialised before the folders are created.
        mUserEnvCreator.initFolderPaths(getSystemSetting().mAccountID);
        mUserEnvCreator.createFolders();

    }

    public User getTempUser() {
        // Returns an empty User on first use; logout and logoff null it, so the next call after
        // teardown yields a fresh one.
        if (mTempUser == null) {
            mTempUser = new User();
        }
        return mTempUser;
    }

    public void setTempUser(User tempUser) {
        mTempUser = tempUser;
    }

    public static ContactManager getContactManager() {
        if (sInstance == null) {
            return IMApp.getInstance().getContactManager();
        }
        return sInstance.getContactManagerCore();
    }
}
