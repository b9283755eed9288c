/*
 * Process-wide singleton that holds the host Application, lazily built per-user managers and the
 * binding to CoreService. initialize has to run before any call that touches mainApp, because
 * getInstance alone creates an instance with no Application. initialize runs init, which loads
 * SystemSetting, starts the bind, records the network type and moves a previous version's
 * registration out of an old SharedPreferences file. It then starts a thread that prunes crash
 * files. Binding runs on worker threads guarded by binderStat and binderLock. When the service
 * connects, interfaces are taken from a binder pool; when it dies or disconnects, they are
 * cleared. loadUserData builds the managers, and logout drops them, the DAO singletons and the
 * cached parameter flags.
 */
package com.icbc.oisc.application;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.service.CinUser;
import com.obvalin.teatalk.application.CoreContext;
import com.icbc.oisc.datastruct.NetworkState;
import com.icbc.oisc.datastruct.User;
import com.icbc.oisc.imlite.core.BroadcastHelper;
import com.icbc.oisc.imlite.core.IMyAidlInterface;
import com.icbc.oisc.imlite.core.IMyBinderPoolInterface;
import com.icbc.oisc.imlite.core.service.CoreService;
import com.icbc.oisc.imlite.dao.ContactFriendDAO;
import com.icbc.oisc.imlite.dao.ContactICBCRelationShipDAO;
import com.icbc.oisc.imlite.dao.PublicAccountDAO;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.imlite.dao.UserCardDAO;
import com.icbc.oisc.imlite.data.UserEnvCreator;
import com.icbc.oisc.imlite.manager.BackConfigManager;
import com.icbc.oisc.imlite.manager.ContactManager;
import com.icbc.oisc.imlite.manager.PublicThirdAccountManager;
import com.icbc.oisc.imlite.manager.SessionManager;
import com.icbc.oisc.imlite.manager.SettingManager;
import com.icbc.oisc.imlite.setting.SystemSetting;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.receiver.NotifyReceiver;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;
import com.icbc.oisc.utils.SdcardUtils;
import com.icbc.oisc.utils.SystemUtils;

import java.io.File;

/*******************
 * the application instance
 ********************
 */
public class IMApp {

    public static final String TAG = "com.icbc.oisc.imlite";

    /**
     * Replaced on every initialize call, so earlier references to the instance go stale.
     */
    private static IMApp mInstance;

    private Application mainApp;

    /**
     * Shared static state; setNetWorkState fills in its type and connected flag during init.
     */
    public static NetworkState mNetWorkState = new NetworkState();

    public static boolean transportOldDatabase = false;

    public static boolean _isLoadFinish = false; // 初始化线程是否执行结束

    public static boolean canGoFlag = true; // 是否可以跳转到需要传递参数的页面；false为不可以跳转，true 为可以跳转

    public static boolean logonGetGav = true; //  登陆时是否需要接收GAv，true为接收，false为不接受

    public static boolean isSupportHonorPush = false;

    public static boolean isNeedReBuildPush = false; // 服务断开后重连时是否需要重新拉起CMP连接

    public String AIMessageId;

    public String CMAIMessageId;

    public String CMEventCode;

    public String EventCode;

    private ContactManager mContactManager;

    private SettingManager mSettingManager;

    private SessionManager mSessionManager;

    public boolean mHasLoadUserData;

    public boolean mLogoffFlag = false; // 是否已经退出登录，如果退出登录，则为true，默认为false

    private SystemSetting mSystemSetting;

    private UserEnvCreator mUserEnvCreator;

    private SharedPreferences mLastVersionSp;

    private PublicThirdAccountManager mPublicThirdAccountManager;

    private BackConfigManager mBackConfigManager;

    private User mTempUser;

    private boolean isCmpLogon = false;

    public boolean isCmpLogon(){
        return isCmpLogon;
    }

    public void setCmpLogon(boolean isCmp){
        this.isCmpLogon = isCmp;
    }

    /**
     * Lazily creates an empty User; clearUserManager nulls it, so the next call after logout hands
     * out a fresh one.
     */
    public User getTempUser() {
        if (mTempUser == null) {
            mTempUser = new User();
        }
        return mTempUser;
    }

    public void setTempUser(User tempUser) {
        this.mTempUser = tempUser;
    }

    /**
     * Creates a bare instance with no Application if initialize has not run yet.
     */
    public static IMApp getInstance() {
        if (mInstance == null) {
            mInstance = new IMApp();
        }
        return mInstance;
    }

    public static void initialize(Application context) {
        Log.i("oisc", "IMAPP initialize");
        CoreContext.initialize(context.getApplicationContext());
        mInstance = new IMApp();
        mInstance.mainApp = context;
        Log.i("oisc", "IMAPP init");
        mInstance.init();
    }

    // 0 未绑定，1 绑定中，2 已连接，3 已断开
    private int binderStat = 0;
    /**
     * Serializes the check-and-set of binderStat so that only one bindService call is issued per
     * attempt.
     */
    private Object binderLock = new Object();

    /**
     * On a worker thread: if a bind is pending, connected or lost, it first waits 5 s. It returns
     * if the state is then binding (1) or connected (2), and otherwise binds. For example, after a
     * disconnect (state 3) it waits 5 s and then binds again.
     */
    public void bindAIDL() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (binderStat != 0) {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (binderStat == 1 || binderStat == 2) {
                    return;
                }

                // Checked again under the lock, because two threads can both pass the unlocked
                // check before either sets the state to 1.
                synchronized (binderLock) {
                    if (binderStat == 1 || binderStat == 2) {
                        return;
                    }
                    binderStat = 1;

                    try {

                        Context c = getApplicationContext();
                        c.bindService(new Intent(c, CoreService.class), mConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);

                    } catch (Exception e2) {
                    }
                }
            }
        }).start();
    }

    /**
     * Set only in onServiceConnected; binder death and disconnection set it back to null.
     */
    IMyAidlInterface iMyAidlInterface;

    /**
     * 获取AIDL跨进程请求，返回IMyAidlInterface
     * <p/>
     */
    public IMyAidlInterface getMyAidlInterface() throws RemoteException {
        // When the interface is missing, this starts a new bind and still throws on this call, so
        // callers must catch the exception and retry later. Resetting the state to 0 lets that
        // bind skip the 5 s wait.
        if (iMyAidlInterface == null) {
            initConnectAIDL();
            // 抛出 RemoteException, 需要上层捕获
            throw new RemoteException("iMyAidlInterface is null");
        }
        return iMyAidlInterface;
    }

    private IMyBinderPoolInterface mBinderPoolInterface;

    /**
     * When the service process dies, it unlinks, resets the state to 0 and drops every proxy, so
     * the next getMyAidlInterface call rebinds. Unlike a disconnect, it does not set
     * isNeedReBuildPush.
     */
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            if (mBinderPoolInterface == null)
                return;
            mBinderPoolInterface.asBinder().unlinkToDeath(mDeathRecipient, 0);
            binderStat = 0;
            iMyAidlInterface = null;
            mBinderPoolInterface = null;
            CinClient.service = null;
        }
    };
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Marked connected before the pool queries run; an exception in those calls is only
            // printed.
            binderStat = 2;
            IMLog.e("=test=process=", "onServiceConnected");

            mBinderPoolInterface = IMyBinderPoolInterface.Stub.asInterface(service);
            try {
                service.linkToDeath(mDeathRecipient, 0);
                // Pool index 1 returns the binder wrapped as IMyAidlInterface, and index 0 the one
                // wrapped as CinSocketProxy and stored in the static CinClient.service.
                IBinder imservice = mBinderPoolInterface.queryBinder(1);
                iMyAidlInterface = IMyAidlInterface.Stub.asInterface(imservice);
                IBinder socketService = mBinderPoolInterface.queryBinder(0);
                CinClient.service = CinSocketProxy.asInterface(socketService);
                // Creates a CinClient whose CinUser carries the SDK channel id and registers its
                // callback on the socket service just obtained.
                CinClient connectInstance = CinClient.newInstance(new CinUser(-1L, null, null, SystemUtils.getChannelIDForSDK()),
                        null, //
                        null);
                connectInstance.initRegisterCallback(CinClient.service);

                // isNeedReBuildPush is set only by onServiceDisconnected, so only a connection
                // made after a disconnect calls redirectConnectCMP.
                if (isNeedReBuildPush) {
                    // 服务重连后重新拉起CMP连接
                    OISCManager.getInstance().redirectConnectCMP();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 当远程服务出现异常中断时，进行重连
         *
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the same proxies as binder death but sets state 3, so a later bindAIDL waits
            // 5 s before binding; event 99 is broadcast on a separate thread, and any failure
            // there is ignored.
            IMLog.e("==binder==", "onServiceDisconnected reBindServiceCount");
            isNeedReBuildPush = true;
            iMyAidlInterface = null;
            mBinderPoolInterface = null;
            CinClient.service = null;
            binderStat = 3;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Intent e = new Intent(NotifyReceiver.ACTION_NOTIFY);
                        BroadcastHelper.notifyEvent(99, e);
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
    };

    /**
     * Forces state 0 so bindAIDL goes ahead without waiting, even if an attempt is already
     * running.
     */
    public void initConnectAIDL() {
        binderStat = 0;
        bindAIDL();
    }

    /**
     * 初始化应用，在Application创建后调用
     */
    public void init() {
        // The SystemSetting is loaded before the bind and the migration, because
        // saveRegInfoFromLastVersion writes into it.
        getSystemSetting();
        bindAIDL();
        mHasLoadUserData = false;
        setNetWorkState();
        mLastVersionSp = mainApp.getSharedPreferences(
                "tanzhi_sharedpreferences", 0);
        if (isLastVersionRegister()) {
            transportOldDatabase = true;
            // 如果是上个版本已注册，则保存相关信息
            saveRegInfoFromLastVersion();
            // 删除上个版本中的SharedPreferences配置文件
            removeLastVersionFile();
        }

        Log.i("oisc", "IMAPP init  LogonThread  start");
        Thread LogonThread = new Thread(new InitThread());
        LogonThread.start();
    }

    /**
     * 初始化网络状态
     */
    private void setNetWorkState() {
        // Wi-Fi wins over mobile (2, then 1, else 0), and the connected flag is set to 1 whatever
        // the type; any exception is printed and leaves the earlier values as they were.
        try {
            ConnectivityManager cm = (ConnectivityManager) mainApp.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo.State mobile = NetworkInfo.State.UNKNOWN;
            NetworkInfo networkINFO = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (null != networkINFO) {
                mobile = networkINFO.getState();
            }
            NetworkInfo.State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (wifi == NetworkInfo.State.CONNECTED) {
                mNetWorkState.setNetWorkType((byte) 2); // WIFI
            } else if (mobile == NetworkInfo.State.CONNECTED) {
                mNetWorkState.setNetWorkType((byte) 1); // 移动网络
            } else {
                mNetWorkState.setNetWorkType((byte) 0); // 无网络
            }
            mNetWorkState.setNetWorkState((byte) 1);// 初始状态默认为已连接网络

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断最新安装的程序是否曾被注册过
     *
     * @return
     */
    private boolean isLastVersionRegister() {
        // A stored user id above zero counts as registered; a missing key returns -1, so it counts
        // as not registered.
        return mLastVersionSp.getLong("USER_UERID", -1) > 0;
    }

    /**
     * 获取上个版本配置的信息，并保存到最新版本中
     */
    private void saveRegInfoFromLastVersion() {
        // Copies the old account fields into a User, turns the stored hex password and token into
        // bytes, then saves the account through SystemSetting.
        User user = new User();
        user.setUserID(mLastVersionSp.getLong(
                "USER_UERID", SystemSetting.DEFAULT_ACCOUNT_VALUE));
        user.setName(mLastVersionSp.getString("PENDING_NAME", ""));

        user.setPhoneNum(mLastVersionSp.getLong("USER_PHONE", 0L));
        user.setEmail(mLastVersionSp.getString("USER_EMAIL", ""));

        byte[] psw = LocalStringUtils.hexToBytes(mLastVersionSp.getString("USER_PASSWORD",
                ""));
        user.setPassword(psw);
        byte[] token = LocalStringUtils.hexToBytes(mLastVersionSp.getString("USER_TOKEN",
                ""));
        user.setToken(token);
        getSystemSetting().setDomain("fetion.com.cn");
        getSystemSetting().setSnsLink("http://f.10086.cn/tongchuang/ssic_login.action?c={@c}&userId={@f}");
        getSystemSetting().saveAccount(user);
    }

    /**
     * 删除上个版本中的SharedPreferences配置文件
     */
    private void removeLastVersionFile() {
        // Clears every key, commits synchronously and drops the reference, since the migration
        // only runs from init.
        SharedPreferences.Editor editor = mLastVersionSp.edit();
        editor.clear();
        editor.commit();
        mLastVersionSp = null;
    }


    /**
     * 初始化线程的类
     */
    class InitThread implements Runnable {

        /**
         * Flags loading as finished only after crash cleanup, and clears transportOldDatabase at
         * the same point.
         */
        @Override
        public void run() {
            getSystemSetting();
            clearCrashFile();
            _isLoadFinish = true;
            transportOldDatabase = false;
        }
    }

    /**
     * 获取Application
     * <p/>
     *
     * @return Application
     */
    public Application getApplication() {
        return mainApp;
    }

    /**
     * 初始化用户目录下的所有文件夹，并创建这些文件夹
     */
    public void initUserPathAndFile() {
        // Folder paths come from the current account id, so this must run after the account is
        // known.
        mUserEnvCreator = UserEnvCreator.getInstance();
        mUserEnvCreator.initFolderPaths(getSystemSetting().mAccountID);
        mUserEnvCreator.createFolders();
    }

    public UserEnvCreator getUserData() {
        return mUserEnvCreator;
    }

    /**
     * Managers are created first and then initialized; mHasLoadUserData is set only after both
     * steps finish.
     */
    public void loadUserData() {
        createUserManager();
        initUserManager();
        mHasLoadUserData = true;
    }

    /**
     * Nulls every per-user manager, so the getters build fresh ones for the next account.
     */
    private void clearUserManager() {
        loadedFlag = false;
        mSystemSetting = null;
        mSettingManager = null;
        mSessionManager = null;
        mContactManager = null;
        mPublicThirdAccountManager = null;
        mBackConfigManager = null;
        mTempUser = null;
    }

    private void createUserManager() {
        this.mLogoffFlag = false;
        getSettingManager();
        getContactManager();
        getSessionManager();
        getPublicThirdAcountManager();
        getBackConfigManager();
    }

    private void initUserManager() {
        getSettingManager().initSettings(mainApp.getApplicationContext());
        SystemSetting systemSetting = getSystemSetting();
        systemSetting.createCinUserInfo();
    }

    /**
     * 清理掉不需要的crash信息文件
     */
    private void clearCrashFile() {
        // Only acts when the crash folder holds more than 30 entries, and then deletes every plain
        // file in it. With 31 files all are removed, with 30 none are; subfolders are kept.
        String sql = SdcardUtils.getSDCardPathWithFileSeparators() + "im" + File.separator + "crash";
        File file = new File(sql);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 30) { // 文件大于30个的时候才自动清空
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    if (f.isFile() && f.exists()) {
                        f.delete();
                    }
                }
            }
        }
    }

    public String getString(int rId) {
        return mainApp.getString(rId);
    }

    public Object getSystemService(String name) {
        return mainApp.getSystemService(name);
    }

    /**
     * A new SettingManager is initialized with the application context before it is returned.
     */
    public SettingManager getSettingManager() {
        if (mSettingManager == null) {
            mSettingManager = new SettingManager();
            mSettingManager.initSettings(mainApp.getApplicationContext());
        }
        return mSettingManager;
    }

    public ContactManager getContactManager() {
        if (mContactManager == null) {
            mContactManager = new ContactManager();
        }
        return mContactManager;
    }

    public SessionManager getSessionManager() {
        if (mSessionManager == null) {
            mSessionManager = new SessionManager();
        }
        return mSessionManager;
    }

    public Context getApplicationContext() {
        return mainApp.getApplicationContext();
    }

    public Resources getResources() {
        return mainApp.getResources();
    }

    public void sendBroadcast(Intent intent) {
        mainApp.sendBroadcast(intent);
    }

    public ContentResolver getContentResolver() {
        return mainApp.getContentResolver();
    }

    /**
     * volatile so that a thread taking the unlocked fast path in getSystemSetting sees the latest
     * value.
     */
    private volatile boolean loadedFlag = false;

    /**
     * The fast path skips the lock once loaded. Logout clears loadedFlag with mSystemSetting, so
     * other threads wait in the locked path until the fresh instance has finished loadData.
     */
    public SystemSetting getSystemSetting() {
        if (loadedFlag && mSystemSetting != null) {
            return mSystemSetting;
        }
        synchronized (this) {
            // Creation and loadData happen together under the instance lock, so concurrent first
            // callers end up sharing one loaded SystemSetting.
            if (mSystemSetting == null) {
                mSystemSetting = new SystemSetting(
                        mainApp.getBaseContext(), "system_setting_%_ACCOUNT_ID_%");
                mSystemSetting.loadData();
                loadedFlag = true;
            }
        }
        return mSystemSetting;
    }

    /**
     * Empty means the value has not been fetched yet; clearManagerFlag sets it back to empty.
     */
    String isManagerServiceSwitch = "";

    String isManagerFlag = ""; // 用户机构标识，默认为空

    String isStoreIdentityFlag = "";

    private boolean firstDownloadParam = false; // 是否是第一次下载参数标识

    /**
     * 判断客户经理服务开关是否打开,true 为打开，false 为关闭
     *
     * @return
     */
    public boolean isManagerServiceSwitch() {
        // False before any login. A non-empty cached value is reused; otherwise the parameter is
        // queried, and only "1" means on. A null or empty result is not treated as cached, so the
        // next call queries again.
        if (!getSystemSetting().everLoged()) {
            return false;
        }
        if (!TextUtils.isEmpty(isManagerServiceSwitch)) {
            return "1".equals(isManagerServiceSwitch);
        }
        isManagerServiceSwitch = SystemParamDAO.getInstance().queryOneSysParam("Customer_Manager_Param", "Customer_Manager_Service_Switch");
        return "1".equals(isManagerServiceSwitch);
    }

    /**
     * 获取客户存储身份标识，未登录或无值时返回 "0"
     *
     * @return
     */
    public String isCustmerStoreIdentity() {
        // Same caching as isManagerServiceSwitch, but the default is "0"; an empty query result is
        // returned as "0" and fetched again on the next call.
        if (!getSystemSetting().everLoged()) {
            return "0";
        }
        if (!TextUtils.isEmpty(isStoreIdentityFlag)) {
            return isStoreIdentityFlag;
        }
        isStoreIdentityFlag = SystemParamDAO.getInstance().queryOneSysParam("Customer_Manager_Param", "small_type_customer_store_identity");
        if (TextUtils.isEmpty(isStoreIdentityFlag)) {
            return "0";
        }
        return isStoreIdentityFlag;
    }

    /**
     * 清空客户经理相关标识
     */
    public void clearManagerFlag() {
        // Resetting to empty makes the next checks query the parameters again for the new account.
        isManagerFlag = "";
        isManagerServiceSwitch = "";
        isStoreIdentityFlag = "";
    }

    public PublicThirdAccountManager getPublicThirdAcountManager() {
        if (mPublicThirdAccountManager == null) {
            mPublicThirdAccountManager = PublicThirdAccountManager.getInstance();
        }
        return mPublicThirdAccountManager;
    }

    public BackConfigManager getBackConfigManager() {
        if (mBackConfigManager == null) {
            mBackConfigManager = new BackConfigManager();
        }
        return mBackConfigManager;
    }

    /**
     * 重置用户数据
     */
    private void resetUserData() {
        mHasLoadUserData = false;
    }

    public void logout(int logoffType) {
        logout(logoffType, false);
    }

    /**
     * Unless the call came from the CinClient side, it asks the service to log out; a missing
     * interface only prints the exception, starts a rebind and lets local cleanup go on. The self
     * card cache and the account are cleared while their objects still exist, before
     * clearUserManager nulls them.
     */
    public void logout(int logoffType, boolean fromCinClient) {
        if (!fromCinClient) {
            try {
                IMApp.getInstance().getMyAidlInterface().logOut(logoffType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        getContactManager().clearSelfCardCache();
        mLogoffFlag = true;
        getSystemSetting().clearAccount();
        resetUserData();
        mHasLoadUserData = false;
        clearUserManager();
        clearManagerFlag();
        clearDao();
    }

    /**
     * Called last in logout, after the managers are dropped; it calls clearInstance on each
     * per-user DAO.
     */
    private void clearDao() {
        ContactFriendDAO.clearInstance();
        ContactICBCRelationShipDAO.clearInstance();
        PublicAccountDAO.clearInstance();
        SessionAndMessageDAO.clearInstance();
        UserCardDAO.clearInstance();
    }


    /**
     * 获取凭证，获取失败时返回空数组
     *
     * @return
     */
    public byte[] getCredential() {
        // Any failure, including a missing interface, yields an empty byte array instead of an
        // exception.
        byte[] credential = null;
        try {
            credential = IMApp.getInstance().getMyAidlInterface().getCredential();
        } catch (Exception e) {
            credential = "".getBytes();
        }
        return credential;
    }

    public boolean isFirstDownloadParam() {
        return firstDownloadParam;
    }

    public void setFirstDownloadParam(boolean firstDownloadParam) {
        this.firstDownloadParam = firstDownloadParam;
    }

}
