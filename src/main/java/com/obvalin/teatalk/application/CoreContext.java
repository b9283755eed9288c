/*
 * Holds the shared state of the core process: one instance is created by initialize, which binds a
 * CinClient and sets up the dispatcher's workers. The synchronized init creates the database
 * providers and settings, queues initTask on workHandler, then sets inited and wakes any thread
 * blocked in getProver. initTask sets the locale, creates directories, loads the pinyin resources
 * and, when a stored active user exists, opens that user's database, restores the notification
 * centers, logs on and refills the task queue. logout stops these pieces again. A polling thread
 * reports changes in the client process's foreground state to the dispatcher, and startBuriedPoint
 * turns stored usage rows into report requests.
 */
package com.obvalin.teatalk.application;

import android.content.Context;
import android.util.Log;

import com.dalnetix.cinclientsocial.CinClient;
import com.dalnetix.cinclientsocial.brokers.ReportBroker;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.android.api.common.IAppContext;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.ProcessUtil;
import com.android.api.utils.lang.FileUtils;
import com.android.api.utils.lang.TimeUtils;
import com.android.api.utils.pinyin.DuoYinZi;
import com.android.api.utils.pinyin.PYDic;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.core.SysContactObserver;
import com.obvalin.teatalk.core.worker.LogonWorker;
import com.obvalin.teatalk.core.worker.ReportWorker;
import com.obvalin.teatalk.database.dao.BuriedPointDAO;
import com.obvalin.teatalk.database.dao.TaskQueueDAO;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.manager.NewsAlertManager;
import com.obvalin.teatalk.manager.SDKNotificationContext;
import com.obvalin.teatalk.manager.SDKResourceMessage;
import com.obvalin.teatalk.manager.SDKResourceSocial;
import com.obvalin.teatalk.manager.SettingManager;
import com.obvalin.teatalk.manager.social.SocialContactNotificationManager;
import com.obvalin.teatalk.manager.social.SocialContentNotificationManager;
import com.obvalin.teatalk.model.NetworkState;
import com.obvalin.teatalk.model.RCSBuriedPoint;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalk.receiver.FinAlarmReceiver;
import com.obvalin.teatalk.settings.CommonSetting;
import com.obvalin.teatalk.task.Task;
import com.obvalin.teatalk.task.TaskQueue;
import com.obvalin.teatalkavsdk.ISDKMessageNotificationCenter;
import com.obvalin.teatalkavsdk.ISDKSocialContentNotificationCenter;
import com.obvalin.teatalkavsdk.ISDKSocialFriendsNotificationCenter;
import com.obvalin.teatalkavsdk.SDKProfile;
import com.obvalin.teatalkavsdk.guagua.database.provider.BaseProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.common.DBProvider;
import com.obvalin.teatalkavsdk.guagua.database.provider.user.DBUserProvider;
import com.obvalin.teatalkavsdk.service.CoreDispatcher;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 核心上下文
 * 
 */
public class CoreContext extends IAppContext
{
    private static final String TAG = "CoreContext";

    /**
     * Assigned only by the first initialize call, so getInstance returns null before that.
     */
    private static CoreContext sInstance;

    /**
     * Created and registered only when SDKProfile has contacts enabled and an active user exists;
     * logout stops it.
     */
    public SysContactObserver mSysContactObserver;
    /**
     * Loaded by initActiveUser from UserAccountDAO; null when no user is stored and after logout.
     */
    public UserAccount mActiveUser;

    /**
     * initCinClient sets up its workers, and the app-state thread asks it for the client process
     * name.
     */
    public CoreDispatcher mCoreDispatcher = new CoreDispatcher();
    /**
     * Set by initCinClient; logout disconnects it and sets it to null.
     */
    public CinClient mCinClient;
    /**
     * Static, so it is shared by the whole process. restoreTasks reads it to start the queue
     * paused when offline, and logout sets it to 0.
     */
    public static NetworkState netWorkState = new NetworkState();
    /**
     * These three centers are either replaced by setNotificationCenter through reflection or, when
     * still null, filled with default managers in initActiveUser.
     */
    public ISDKMessageNotificationCenter mNewsAlertManager;
    public ISDKSocialFriendsNotificationCenter mSocialContactNotificationManager;
    public ISDKSocialContentNotificationCenter mSocialContentNotificationManager;
    public SDKResourceMessage mResouceMessage;
    public SDKResourceSocial mResouceSocial;
    /**
     * Created in init, or lazily by getSettingManager when init has not run yet.
     */
    private SettingManager settingManager;
    /**
     * The same context object is handed to every notification center that setNotificationCenter
     * installs.
     */
    private SDKNotificationContext notificationContext = new SDKNotificationContext();

    /**
     * A new queue is built on each successful initActiveUser by restoreTasks.
     */
    public TaskQueue mTaskQueue;
    public LogonWorker mLogonWorker;

    public CoreContext(Context context)
    {
        super(context);
    }

    /**
     * Maps provider keys to providers. initProviders fills it and getProver reads it.
     */
    private Map<String, BaseProvider> providers = new HashMap<String, BaseProvider>();

    /**
     * getProver waits on this object's monitor until init sets this flag.
     */
    private boolean inited = false;
    private boolean providersCreated = false;

    /**
     * The common database is created right away. The user provider is only registered here,
     * because its database needs a user id and is opened later by initActiveUser. The body runs
     * only while providersCreated is false.
     */
    private void initProviders()
    {
        Trace.T();
        if (!providersCreated)
        {
            DBProvider dBProvider = new DBProvider();
            dBProvider.createDB(getContext());
            providers.put("com.obvalin.teatalkavsdk.guagua.common", dBProvider);

            DBUserProvider dBUserProvider = new DBUserProvider();
            providers.put("com.obvalin.teatalkavsdk.guagua.user", dBUserProvider);
        }
    }

    /**
     * Only the first call creates the instance and its client. Later calls only repeat
     * FileUtils.init and the directory root update. init is not called here.
     */
    public static void initialize(Context context)
    {
        if (sInstance == null)
        {
            sInstance = new CoreContext(context);
            CinClient cinClient = CinClient.initialize(com.dalnetix.cinclient.CinClient
                    .newAvMessageClient());
            sInstance.initCinClient(cinClient);
        }

        FileUtils.init(context);

        DirectoryBuilder.updateRootName(context, "icbcim");
    }

    public static CoreContext getInstance()
    {
        return sInstance;
    }

    // 核心初始化主要做一些不需要登录的初始化，譬如数据库，设置读取之类
    @Override
    public synchronized void init()
    {
        Trace.T("INIT CORE");

        // Providers must be in the map before inited is set, because getProver returns
        // providers.get(auth) as soon as the flag is true.
        initProviders();

        settingManager = new SettingManager(context);
        // initTask is queued rather than run inline. Its initActiveUser is synchronized and calls
        // getProver, so the user setup cannot finish before this method releases the monitor with
        // inited set.
        workHandler.post(initTask);

        Trace.T("INIT CORE FINISHED");
        inited = true;
        // Wakes the threads waiting in getProver. They recheck inited in their loop, so the flag
        // has to be set first.
        notifyAll();
    }

    public boolean isInited()
    {
        Trace.T(inited + "");
        return inited;
    }

    /**
     * The order matters here. The locale comes first, from the stored language index. Directories
     * are created before resources are read. The active user comes last, because it needs the
     * settings and the providers.
     */
    private Runnable initTask = new Runnable()
    {
        @Override
        public void run()
        {
            Trace.T("CoreContext init");
            // 首先设置语言包
            InternationalManager.getInstance().setAppLocale(
                    context.getResources(),
                    getSettingManager().getCommonSetting().getLanguageIndex());

            // 然后创建目录并读取资源
            DirectoryBuilder.createDir();
            initResource();
            initActiveUser();
            Trace.T("CoreContext init finish");
        }
    };

    /**
     * Instantiates the named class through its no-argument constructor. type 1 is the message
     * center, 2 the friends center and 3 the content center. On success the old center's
     * notifications are cleared, the new object takes its place and gets the shared
     * notificationContext, and the class name is persisted. The method returns false when the
     * object has the wrong interface, when any exception is thrown while loading or creating it,
     * or for any other type; for example, type 4 still instantiates the class but then returns
     * false.
     */
    public boolean setNotificationCenter(String classPackageName, int type)
    {
        try
        {
            Object obj = Class.forName(classPackageName).newInstance();
            if (type == 1)
            {
                if (!(obj instanceof ISDKMessageNotificationCenter))
                {
                    Trace.T("消息推送对象  类型错误");
                    return false;
                }
                if (mNewsAlertManager != null)
                    mNewsAlertManager.clearNotification();
                Trace.T("消息推送对象设置");
                mNewsAlertManager = (ISDKMessageNotificationCenter) obj;
                mNewsAlertManager.setContext(notificationContext);
                saveNotificationCenter(classPackageName, type);

                return true;
            }
            else if (type == 2)
            {
                if (!(obj instanceof ISDKSocialFriendsNotificationCenter))
                {
                    Trace.T("朋友圈好友推送对象  类型错误");
                    return false;
                }
                if (mSocialContactNotificationManager != null)
                    mSocialContactNotificationManager.clearNotification();
                Trace.T("朋友圈好友推送对象设置");
                mSocialContactNotificationManager = (ISDKSocialFriendsNotificationCenter) obj;
                mSocialContactNotificationManager.setContext(notificationContext);
                saveNotificationCenter(classPackageName, type);

                return true;
            }
            else if (type == 3)
            {
                if (!(obj instanceof ISDKSocialContentNotificationCenter))
                {
                    Trace.T("朋友圈内容推送对象  类型错误");
                    return false;
                }
                if (mSocialContentNotificationManager != null)
                    mSocialContentNotificationManager.clearNotification();
                Trace.T("朋友圈内容推送对象设置");
                mSocialContentNotificationManager = (ISDKSocialContentNotificationCenter) obj;
                mSocialContentNotificationManager.setContext(notificationContext);
                saveNotificationCenter(classPackageName, type);
                return true;
            }
        }
        catch (Exception e)
        {

            e.printStackTrace();
        }

        Trace.T("异常");
        return false;
    }

    private void saveNotificationCenter(String classPackageName, int type)
    {
        Trace.T(classPackageName + " " + type);
        // Stored per type in CommonSetting, so restoreNotificationCenters can rebuild the same
        // center on the next login.
        getSettingManager().getCommonSetting().saveNotificationCenter(
                classPackageName, type);

    }

    private void restoreNotificationCenters()
    {
        Trace.T();
        CommonSetting common = getSettingManager().getCommonSetting();

        String classPackageNameMessage = common.getNotificationCenter(1);
        String classPackageNameFriend = common.getNotificationCenter(2);
        String classPackageNameContent = common.getNotificationCenter(3);

        // An empty stored name means no center was saved for that slot, so it is skipped.
        // initActiveUser then installs the default manager there.
        if (classPackageNameMessage.length() > 0)
            setNotificationCenter(classPackageNameMessage, 1);
        if (classPackageNameFriend.length() > 0)
            setNotificationCenter(classPackageNameFriend, 2);
        if (classPackageNameContent.length() > 0)
            setNotificationCenter(classPackageNameContent, 3);

    }

    // 任务队列管理初始化
    private void restoreTasks()
    {
        // The queue starts paused when there is no network connection. Stored tasks from
        // TaskQueueDAO are then added in the order the query returns them.
        mTaskQueue = new TaskQueue(getBroadcast());
        mTaskQueue.setPause(!netWorkState.isNetworkConnected());
        mTaskQueue.start();
        List<Task> tasks = TaskQueueDAO.queryAll(getInstance().getContext()
                .getContentResolver());
        for (int i = 0; i < tasks.size(); i++)
        {
            Task task = tasks.get(i);
            FinLog.d("InitTask", "i = " + i + "   " + task.taskId);
            mTaskQueue.addTask(task, false);
        }
    }

    public synchronized BaseProvider getProver(String auth)
    {
        try
        {
            // Blocks until init sets inited. An InterruptedException is caught and printed, after
            // which the method returns whatever is mapped; an unknown auth gives null.
            while (!inited)
                wait();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return providers.get(auth);
    }

    public synchronized void logout()
    {
        Trace.T();
        // 停止任务队列的运转
        if (getInstance().mTaskQueue != null)
        {
            getInstance().mTaskQueue.setPause(true);
            getInstance().mTaskQueue.clear();
        }
        if (SDKProfile.isContactsEnabled())
        {
            if (getInstance().mSysContactObserver != null)
            {
                getInstance().mSysContactObserver.stopAll();
            }
        }

        if (getInstance().mNewsAlertManager != null)
        {
            getInstance().mNewsAlertManager.clearNotification();
        }

        // 取消闹铃
        FinAlarmReceiver.cancelAlarm(getContext());
        // 从网络上退下来
        if (mCinClient != null)
        {
            // The client is set to null afterwards, so a second logout skips the disconnect.
            mCinClient.disconnect(false);
            mCinClient = null;
        }
        if (mActiveUser != null)
        {
            FinLog.d(TAG, TAG + " >> " + "logout" + " >> " + "getActiveUser "
                    + mActiveUser);
            mActiveUser = null;
        }
        if (mTaskQueue != null)
        {
            mTaskQueue.destory();
        }

        if (netWorkState != null)
            netWorkState.setNetworkState((byte) 0);
    }

    /* 初始化当前登录用户 */
    public synchronized UserAccount initActiveUser()
    {
        Trace.T();

        // With no stored active user, the method only logs and returns null. Providers, settings,
        // notification centers and workers are then left as they were.
        mActiveUser = UserAccountDAO.getActiveUser(getContext()
                .getContentResolver());
        if (mActiveUser != null)
        {
            Trace.T("active user exist");
            // 初始化针对用户的数据库
            DBUserProvider dbUserProvider = (DBUserProvider) getProver("com.obvalin.teatalkavsdk.guagua.user");
            dbUserProvider.initDBUserHelper(context, mActiveUser.userId);

            // 初始化针对用户的配置文件
            getSettingManager().initUser(getContext());

            // 重新加载资源
            mResouceMessage = new SDKResourceMessage();
            // Saved custom centers are restored first. Defaults are created only for slots still
            // null, and centers that already exist just have their notifications cleared.
            restoreNotificationCenters();
            Trace.T("1");
            if (mNewsAlertManager == null)
                mNewsAlertManager = new NewsAlertManager();
            else
                mNewsAlertManager.clearNotification();
            Trace.T("2");
            mResouceSocial = new SDKResourceSocial();
            if (mSocialContactNotificationManager == null)
                mSocialContactNotificationManager = new SocialContactNotificationManager();
            else
                mSocialContactNotificationManager.clearNotification();

            if (mSocialContentNotificationManager == null)
                mSocialContentNotificationManager = new SocialContentNotificationManager();
            else
                mSocialContentNotificationManager.clearNotification();
            Trace.T("3");

            // 重新加载模块
            mLogonWorker = new LogonWorker();
            mLogonWorker.logon();
            restoreTasks();

            if (SDKProfile.isContactsEnabled())
            {
                mSysContactObserver = new SysContactObserver(null);
                mSysContactObserver.register();
            }
        }
        else
        {
            Trace.T("active user not exist");
            FinLog.d(TAG, TAG + " >> " + "initActiveUser" + " >> "
                    + "null");
        }

        FinLog.d(TAG, TAG + " >> " + "initActiveUser" + " >> " + "INIT CORE end"
                + (mActiveUser == null ? " no active user" : mActiveUser.toString()));

        return mActiveUser;
    }

    private void initResource()
    {
        InputStream is;
        try
        {
            is = context.getAssets().open("py.db");
            PYDic.init(is);
            DuoYinZi.initDuoYinZi(context);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * initialize calls this with the newly created client. It stores the client and then runs the
     * dispatcher's initWorkers.
     */
    public void initCinClient(CinClient cinClient)
    {
        mCinClient = cinClient;
        mCoreDispatcher.initWorkers();
    }

    /*
     * 初始化上次登陆时间，埋点上报
     */
    public void startBuriedPoint()
    {
        
        // Reports are built only when a last login time was saved, that is when it is above 0. On
        // the first run the method just stores the current time at the end.
        long lastTime = getSettingManager().getCommonSetting().getLastLoginTime();
        if (lastTime > 0)
        {
            Date mDate = new Date(lastTime);
            // 定义一个Calendar 实例用上次登陆时间初始化
            Calendar cal = Calendar.getInstance();
            cal.setTime(mDate);
            // 获取当前年月日的Calendar实体对象
            Calendar calNow = Calendar.getInstance();
            // 获取时差
            TimeUtils.getDaysBetween(calNow, cal);
            {
                TimeUtils.getHourBetween(lastTime, System.currentTimeMillis());

                // 取数据库里的数据封装所有埋点请求
                ArrayList<RCSBuriedPoint> arrayList = BuriedPointDAO.getAllData(getContext()
                        .getContentResolver());
                // bodys collects rows whose function id is below 1012, each with the same fixed
                // version and number arguments. bodys1 collects the rows with ids 1012 to 1022 for
                // the public report.
                ArrayList<CinBody> bodys = new ArrayList<CinBody>();
                ArrayList<CinBody> bodys1 = new ArrayList<CinBody>();
                for (RCSBuriedPoint point : arrayList)
                {
                    if (point.getFuction_id() < 1012) {
                        bodys.add(ReportBroker.getBuriedPointBody((byte) 2, "1.0.0"+point.getMobileNumber(),
                                String.valueOf(100001l), point.getModule_id(),
                                point.getSubmodule_id(), point.getFuction_id(),
                                point.getSystem_id(), point.getClick_count(),
                                point.getCreate_time(), "0.0", "0.0"));

                    }

                }
                CinRequest request = ReportBroker.buriedPointReport(bodys);
                ReportWorker worker = new ReportWorker();
                
                // Each id from 1012 to 1022 maps to public type id minus 1011. For example, 1015
                // gives type 4 and 1022 gives type 11. Rows with other ids at or above 1012 are
                // left out of both lists.
                for (RCSBuriedPoint point : arrayList)
                {
                    if (point.getFuction_id() == 1012){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(1, point.getUserId(), 
                        		 point.getOther(), point.getClick_count(),
                        		 point.getCreate_time()));}
                    if (point.getFuction_id() == 1013){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(2, point.getUserId(),
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                    if (point.getFuction_id() == 1014){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(3, point.getUserId(), 
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                    if (point.getFuction_id() == 1015){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(4, point.getUserId(),
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                    if (point.getFuction_id() == 1016){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(5, point.getUserId(),
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                    if (point.getFuction_id() == 1017){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(6, point.getUserId(), 
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                    if (point.getFuction_id() == 1018){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(7, point.getUserId(), 
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                    if (point.getFuction_id() == 1019){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(8, point.getUserId(),
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                    if (point.getFuction_id() == 1020){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(9, point.getUserId(), 
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                    if (point.getFuction_id() == 1021){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(10, point.getUserId(), 
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                    if (point.getFuction_id() == 1022){
                        bodys1.add(ReportBroker.getBuriedPointBodyPublic(11, point.getUserId(),
                        		point.getOther(), point.getClick_count(),
                        		point.getCreate_time()));}
                }
                // Both requests go out on the same new ReportWorker: the public report, tagged
                // with the active user's id, first and the general report second.
                worker.sendMessage(ReportBroker.buriedPointReportPublic(bodys1,
                		mActiveUser.userId));
                worker.sendMessage(request);
                
                Log.e("aaa", "buriedpoints is:" + bodys.toString());
            }
            
        }
        
        // The time is stored on every call, whether or not a report was sent. clearBuriedPoint
        // passes this stored value to BuriedPointDAO.remove, so after this call it uses the new
        // time.
        long time = System.currentTimeMillis();
        getSettingManager().getCommonSetting().setLastLoginTime(time);
        
    }

    public void clearBuriedPoint()
    {
        BuriedPointDAO.remove(context.getContentResolver(), getSettingManager()
                .getCommonSetting().getLastLoginTime());
    }

    /**
     * Lazily creates the manager, so callers get one even before init runs.
     */
    public SettingManager getSettingManager()
    {
        if (settingManager == null)
        {
            settingManager = new SettingManager(context);
        }
        return settingManager;
    }

    public void setSettingManager(SettingManager settingManager)
    {
        this.settingManager = settingManager;
    }

    /**
     * Polls whether the client process is in front and forwards each change to the dispatcher.
     * start is overridden so that polling can begin again after the loop has ended.
     */
    private Thread appStateThread = new Thread()
    {

        public boolean running = true;

        private Thread restartedThread;

        @Override
        public void start()
        {
            // The isAlive checks skip a second start only while polling. Once run has returned,
            // a new Thread runs this object's polling loop instead.
            running = true;

            if (isAlive() || (restartedThread != null && restartedThread.isAlive()))
            {
                Trace.T("mCheckClientAppStatus cancel");
                return;
            }
            Trace.T("mCheckClientAppStatus");
            // A terminated Thread cannot be started again. The same run method is therefore handed
            // to a new Thread, which shares this object's running and lastAppState fields.
            if (getState() == Thread.State.TERMINATED)
            {
                restartedThread = new Thread(this);
                restartedThread.start();
                return;
            }
            super.start();
        }

        // This is evaluated while CoreContext is still being constructed, when getInstance returns
        // null, so it starts as STATE_NOT_EXIST (0). The first front or background reading
        // therefore counts as a change and is reported.
        private int lastAppState = queryAppState();

        @Override
        public void run()
        {
            Trace.T("mCheckClientAppStatus");

            // Checks once a second and acts only when the state differs from the last reading.
            while (running)
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (Exception e)
                {

                }

                int appState = queryAppState();

                if (appState == lastAppState)
                    continue;

                lastAppState = appState;

                switch (appState)
                {
                    case STATE_BACKGROUND:
                        Trace.T("mCheckClientAppStatus background");
                        notifyClientState(false);
                        break;

                    case STATE_FRONT:
                        Trace.T("mCheckClientAppStatus front");
                        notifyClientState(true);
                        break;

                    // Reports the client as not in front and ends the loop. A later
                    // startListenAppState call starts polling again on a new thread.
                    case STATE_NOT_EXIST:
                        notifyClientState(false);
                        running = false;
                        Trace.T("mCheckClientAppStatus not exist");
                        break;
                }

            }
        }

        private void notifyClientState(boolean isFront)
        {
            // Changes are dropped without effect when there is no instance or dispatcher yet.
            if (CoreContext.getInstance() == null)
                return;
            if (CoreContext.getInstance().mCoreDispatcher == null)
                return;
            Trace.T();
            CoreContext.getInstance().mCoreDispatcher.onClientAppStateChange(
                    isFront);
        }

        private final int STATE_NOT_EXIST = 0;
        private final int STATE_BACKGROUND = 1;
        private final int STATE_FRONT = 2;

        private int queryAppState()
        {
            // The state is STATE_NOT_EXIST whenever the instance, its context, the dispatcher or a
            // non-empty client process name is missing. Otherwise ProcessUtil decides between
            // front and background.
            if (CoreContext.getInstance() == null)
                return STATE_NOT_EXIST;
            Context context = CoreContext.getInstance().getContext();
            if (context == null)
                return STATE_NOT_EXIST;

            if (CoreContext.getInstance().mCoreDispatcher == null)
                return STATE_NOT_EXIST;

            String name = CoreContext.getInstance().mCoreDispatcher
                    .getClientProcessName();

            if (name == null || name.isEmpty())
                return STATE_NOT_EXIST;

            if (ProcessUtil.isProcessInFront(context, name))
                return STATE_FRONT;
            else
                return STATE_BACKGROUND;
        }
    };

    public void startListenAppState()
    {
        Trace.T();
        // Calls made while polling is running return early. A call made after the loop has ended
        // restarts polling.
        appStateThread.start();
    }
}
