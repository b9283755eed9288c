/*
 * Holds the process-wide application context as a singleton that builds, caches and hands out the
 * app's manager objects. Startup runs in a fixed order. initialize creates the instance, and init
 * starts the core service after registering a receiver. When the core service reports it has
 * started, onReceive calls initData. initData builds settings and the image cache, then on a
 * WorkThread sets the locale and loads the active user through initActiveUser. initActiveUser
 * refreshes region data from assets, builds the self contact and per-user managers, and broadcasts
 * when it ends. Once loading finishes, small crash files are uploaded one at a time and moved
 * aside. Most getters create their manager on first use.
 */
package com.obvalin.teatalk.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Xml;

import com.dalnetix.cinclientsocial.entity.ConversionInfo;
import com.android.api.broadcast.DataBroadcast;
import com.android.api.common.IAppContext;
import com.obvalin.teatalk.common.WorkThread;
import com.android.api.upload.FileUpload;
import com.android.api.upload.Part;
import com.android.api.upload.conn.impl.UploadHttpConnectionListener;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.cache.cacheworker.ImageCacheConfig;
import com.obvalin.teatalk.cache.image.ImageFetcher;
import com.obvalin.teatalk.common.ContactImageCacheFactory;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.ActiveRegionDAO;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.manager.ActiveRegionManager;
import com.obvalin.teatalk.manager.BaseContactManager;
import com.obvalin.teatalk.manager.EmoticonManager;
import com.obvalin.teatalk.manager.EmoticonPackageManager;
import com.obvalin.teatalk.manager.EmoticonRecentManager;
import com.obvalin.teatalk.manager.FavoriteMsgManager;
import com.obvalin.teatalk.manager.GroupManager;
import com.obvalin.teatalk.manager.InternationalManager;
import com.obvalin.teatalk.manager.MessageManager;
import com.obvalin.teatalk.manager.NewsAlertManager;
import com.obvalin.teatalk.manager.NotifyManager;
import com.obvalin.teatalk.manager.OrgNotifyManager;
import com.obvalin.teatalk.manager.OrganizeManager;
import com.obvalin.teatalk.manager.PublicManager;
import com.obvalin.teatalk.manager.RtmManager;
import com.obvalin.teatalk.manager.RtmManagerEUT;
import com.obvalin.teatalk.manager.SessionManager;
import com.obvalin.teatalk.manager.SessionThemeManager;
import com.obvalin.teatalk.manager.SettingManager;
import com.obvalin.teatalk.manager.SmileyManager;
import com.obvalin.teatalk.manager.TSensorManager;
import com.obvalin.teatalk.manager.social.SocialContactManager;
import com.obvalin.teatalk.manager.social.SocialContentManager;
import com.obvalin.teatalk.model.ActiveRegion;
import com.obvalin.teatalk.model.NetworkState;
import com.obvalin.teatalk.model.PictureInfo;
import com.obvalin.teatalk.model.UserAccount;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.model.sync.TUser;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.IDNumberPair;
import com.obvalin.teatalkavsdk.SDKApp;
import com.obvalin.teatalkavsdk.SDKProfile;
import com.obvalin.teatalkavsdk.service.CoreAidlReceiver;
import com.obvalin.teatalkavsdk.service.MainAidlManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Also acts as the DataBroadcast listener: init passes this object to getBroadcast().getReceiver,
 * so core-service notifications arrive in onReceive.
 */
public class RCSAppContext extends IAppContext implements DataBroadcast.DataBroadcasterListener {

    /**
     * Set at the end of initData, right after the load thread is started, so it records when
     * loading began, not when it finished.
     */
    public static long starttime;
    /**
     * Assigned only by initialize; getInstance returns null until initialize has run.
     */
    private static RCSAppContext instance;

    /**
     * Built by initImageCache during initData and null before that.
     */
    public ImageFetcher imageCache;

    private MainAidlManager aidlManager;

    private NotifyManager notifyManager;

    private BaseContactManager contactManager;

    private GroupManager groupManager;

    private MessageManager messageManager;

    /**
     * The active account read by initActiveUser and refreshActiveUser; null when no account is
     * stored or after logoff.
     */
    public UserAccount mAccount;

    private SessionManager sessionManager;
    private OrgNotifyManager orgNotifyManager;
    private OrganizeManager organizeManager;

    private RtmManager rtmManager;
    private RtmManagerEUT rtmManagerEUT;

    private SettingManager settingManager;

    private SessionThemeManager sessionThemeManager;
    private SmileyManager mSmileyManager;

    private EmoticonPackageManager emoticonPackageManager;
    private EmoticonRecentManager emoticonRecentManager = null;

    private ActiveRegionManager activeRegionManager;

    /**
     * Filled by setMsgHistoryCount and addMsgHistoryCount, and handed out once by
     * getAndClearConversionInfo.
     */
    private List<ConversionInfo> conversionInfoList;

    private String packageName;

    /**
     * Built once by initActiveUser, or as an empty contact by getSelfContact; its user id is
     * overwritten with userId on every getSelfContact call.
     */
    private TContact selfContact;
    private long userId;

    private PublicManager publicManager;

    private NewsAlertManager.InformManager informManager;

    /**
     * Set true at the end of initActiveUser whether or not an account exists; loadDataFlag is set
     * when initData's post-execute step runs.
     */
    public boolean mActiveUserInitFlag = false;
    public boolean loadDataFlag = false;
    // phonecallstatus
    public int mPhoneState = 4;

    /**
     * Reachable only through initialize; the package name is cached once from the context given on
     * the first call.
     */
    private RCSAppContext(Context context) {
        super(context);

        packageName = context.getPackageName();
    }

    // 获发送表情所使用的
    private EmoticonManager emoticonManager = null;

    public ArrayList<PictureInfo> piceureInfoList = null;
    private TSensorManager tSensorManager;

    /**
     * The first call creates the instance; later calls ignore their context argument and return
     * that first instance.
     */
    public static RCSAppContext initialize(Context context) {
        if (instance == null) {
            instance = new RCSAppContext(context);
        }
        return instance;
    }

    public static RCSAppContext getInstance() {
        return instance;
    }

    @Override
    public void init() {
        // The AIDL manager and contact manager are created before the core service starts, so
        // initActiveUser can use them later without going through the lazy getters.
        aidlManager = new MainAidlManager(new CoreAidlReceiver());

        notifyManager = new NotifyManager();
        contactManager = new BaseContactManager(getContext());

        // coreService Receiver
        coreServiceReceiver = getBroadcast().getReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY_STARTED_CORE_SERVICE");
        getBroadcast().registerReceiver(coreServiceReceiver, filter);

        SDKApp.app().initialize_core_service(getContext());
        CoreContext.getInstance().init();
    }

    /**
     * Replaces settingManager with a new instance without calling initUser; initActiveUser calls
     * initUser once an account is found.
     */
    public void initData() {
        Trace.T();

        settingManager = new SettingManager(context);

        // init image cache
        initImageCache();

        FinLog.d("INIT","INIT RCSAppContext initData initImageCache end");
        // doInbackground applies the locale and loads the active user; onPostExecute then marks
        // loading done and may start the crash upload.
        new WorkThread(new WorkThread.WorkThreadExecuter() {

            @Override
            public void onPostExecute(Object[] result) {
                FinLog.d("INIT","INIT RCSAppContext initData onPostExecute 1");
                // The flag is set before NOTIFY_LAUNCHER_FINISH is sent, so any listener that
                // reacts to the broadcast reads it as true.
                loadDataFlag = true;

                getBroadcast().sendBroadcast("NOTIFY_LAUNCHER_FINISH", 1048577);

                FinLog.d("INIT","INIT RCSAppContext initData onPostExecute 2 loadDataFlag====" + loadDataFlag);

                // Crash files are collected only when an active user was found; the work runs on
                // its own thread, and any exception is printed rather than passed on.
                if (mAccount != null) {
                    FinLog.d("INIT","INIT RCSAppContext initData onPostExecute 3");
                    // 后台进程upload Crash
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                collectCrashFiles();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
            }

            @Override
            public void doInbackground(Object[] result) {
                Trace.T("INIT RCSAppContext initData doInbackground");

                // The language index comes from the common settings, so the locale is set before
                // the user is loaded.
                InternationalManager.getInstance().setAppLocale(context.getResources(),
                        settingManager.getCommonSetting().getLanguageIndex());

                Trace.T("INIT RCSAppContext initData doInbackground 1");
                // Runs between the locale step and the active-user load; its body is empty.
                RCSAppContext.this.placeholder();
                Trace.T("INIT RCSAppContext initData doInbackground 2");
                // 查询活动的用户
                RCSAppContext.this.initActiveUser();
                Trace.T("INIT RCSAppContext initData doInbackground 3");
            }
        }, 1).start();

        starttime = System.currentTimeMillis();

    }

    // 1.扫描本地crash文件
    private void collectCrashFiles() {

        // Picks up regular files in RCS_ROOT/.crash whose names end in .crash and whose size is at
        // least 1 byte and below 10240 bytes (10 * 1024). For example, a 500-byte file is queued,
        // while a 12 KB file or an empty one stays where it is.
        List<String> list = new ArrayList<String>();
        File crashFileDir = new File(DirectoryBuilder.RCS_ROOT + ".crash");
        File copyCrashDir = new File(DirectoryBuilder.RCS_ROOT + ".copycrash");
        // The .copycrash directory is created first because each uploaded file is renamed into it.
        if (!copyCrashDir.exists()) {
            copyCrashDir.mkdirs();
        }

        File[] files = crashFileDir.listFiles();
        // listFiles returns null when .crash does not exist. If no file passes the filter, the
        // empty list reaches uploadCrashFiles, which returns at once.
        if (files != null && files.length > 0) {
            for (File f : files) {
                if (f.isFile() && f.getName().endsWith(".crash") && f.length() > 0 && f.length() < 10 * 1024) {
                    list.add(f.getAbsolutePath());
                }
            }

            // 2.上传
            uploadCrashFiles(list);
        }

    }

    // 2.上传crashFiles
    private void uploadCrashFiles(final List<String> x) {
        // Works as a chain: each call uploads only the first path, and the callback removes that
        // path and calls again. Files therefore go strictly one after another, and an empty list
        // ends the chain.
        if (x.size() <= 0) {

            return;
        }
        // With no crash URL in the common settings, nothing is uploaded and the files stay in
        // .crash.
        if (TextUtils.isEmpty(RCSAppContext.getInstance().getSettingManager().getCommonSetting().getCrashUrl())) {
            return;
        }
        // The upload name is the text after the last '/', so "/x/.crash/a.crash" is sent as
        // "a.crash".
        FileUpload.upload(RCSAppContext.getInstance().getContext(), RCSAppContext.getInstance().getSettingManager()
                .getCommonSetting().getCrashUrl(), x.get(0), x.get(0).substring(x.get(0).lastIndexOf("/") + 1),
                new UploadHttpConnectionListener() {

                    @Override
                    public void onTransStart(String result) {

                    }

                    @Override
                    public void onTransProgress(String result) {

                    }

                    @Override
                    public void onTransferred(Part part, String result) {
                        FinLog.i("FileUpload", "上传成功:" + result);
                        x.remove(0);
                        File fromFile = new File(part.getFilePath());
                        // After a successful upload the file is moved into .copycrash under the
                        // same name, so the next scan of .crash no longer finds it.
                        File toFile = new File(DirectoryBuilder.RCS_ROOT + ".copycrash/" + part.getFileName());
                        fromFile.renameTo(toFile);
                        uploadCrashFiles(x);
                    }

                    @Override
                    public void onTransError(Part part) {
                        FinLog.i("FileUpload", "上传失败");
                        // A failed file is dropped from this run's list but left in .crash, so the
                        // next collectCrashFiles picks it up again.
                        x.remove(0);
                        uploadCrashFiles(x);
                    }

                    @Override
                    public void onError(int errorId, String exception) {

                    }

                    @Override
                    public void onConnecting() {

                    }

                    @Override
                    public void onConnected() {

                    }
                });
    }

    // 图片缓存初始化
    private void initImageCache() {
        // Combines the contact image cache factory with a default ImageCacheConfig.
        ContactImageCacheFactory cacheFactory = new ContactImageCacheFactory();
        ImageCacheConfig cacheConfig = new ImageCacheConfig();
        imageCache = new ImageFetcher(getContext(), cacheFactory, cacheConfig);
    }

    /**
     * Created lazily by getFavoriteMsgMgr; clearFavoriteMsgMgr clears it and drops the reference,
     * so the next get builds a fresh manager.
     */
    private FavoriteMsgManager favoriteMsgManager = null;

    public FavoriteMsgManager getFavoriteMsgMgr() {
        if (favoriteMsgManager == null) {
            favoriteMsgManager = new FavoriteMsgManager();
        }

        return favoriteMsgManager;
    }

    public void clearFavoriteMsgMgr() {
        favoriteMsgManager.clear();
        favoriteMsgManager = null;
    }

    // 初始化当前账户信息
    public UserAccount initActiveUser() {

        try {
            // Region data is refreshed before the account is read. An IOException from opening the
            // asset is ignored so that user loading still goes ahead.
            clearActiveRegion(false);
        } catch (IOException e) {
        }

        mAccount = UserAccountDAO.getActiveUser(getContext().getContentResolver());

        // NOTIFY_LAUNCHER_PRE is sent whether or not an account was found.
        getBroadcast().sendBroadcast("NOTIFY_LAUNCHER_PRE", 1048577);
		if (mAccount != null) {

            Trace.T("activeUser exist");

            // The user database is set up for this user id before the user settings are
            // initialised.
            getAidlManager().initUserDB(mAccount.userId);
            getAidlManager().navCheck();
            settingManager.initUser(getContext());

            // 初始化自己联系人
            if (null == selfContact) {
                // Built only when no self contact exists yet. A later call for a different account
                // keeps the existing contact and only gets a new user id through getSelfContact.
                selfContact = new TContact();
                TUser user = new TUser();
                user.setUserId(mAccount.userId);
                user.setPhoneNumber(mAccount.mobileNum);
                user.setMood(mAccount.mood);
                user.setExtSystemId(mAccount.extSystemId);
                user.setRealname(mAccount.realname);
                user.setExtSystemEmail(mAccount.extSystemEmail);
                user.setAcount(mAccount.acount);
                user.setUserType(mAccount.userType);
                user.setUserLevel(mAccount.userLevel);
                user.setUsernum(mAccount.usernum);
                user.setRemark(mAccount.remark);
                user.setCardType(mAccount.cardType);
                user.setCardnum(mAccount.cardnum);
                user.setAddress(mAccount.address);
                user.setExt_01(mAccount.ext_01);
                user.setExt_02(mAccount.ext_02);
                user.setExt_03(mAccount.ext_03);
                user.setExt_04(mAccount.ext_04);
                user.setExt_05(mAccount.ext_05);
                user.setCompany(mAccount.company);
                user.setDepartmentInfo(mAccount.departmentinfo);
                user.setPosition(mAccount.position);
                user.setGeogPosInfo(mAccount.geogPosinfo);

                selfContact.setUserId(mAccount.userId);
                selfContact.setMobileNum(mAccount.mobileNum);
                selfContact.setNickName(mAccount.name);
                selfContact.setPhonebookName(mAccount.name);
                selfContact.setActiveStatus(1);
                selfContact.setRcsUser(user);

                // refreshActiveUser reads the account again and, when the contact carries RCS
                // data, copies the self-card values from the user settings onto it.
                if (settingManager.getUserSetting() != null) {
                    refreshActiveUser();
                }
            }

            if (SDKProfile.isContactsEnabled()) {
                contactManager.refreshContacts();
            }

            UserSetting us = settingManager.getUserSetting();

            // initialize InformManager
            informManager = NewsAlertManager.getInformManager(getContext(), us);

            // The message manager is reused across calls with its cache cleared. The session
            // manager is also reused, but it is reloaded from the database on every call.
            if (messageManager == null) {

                messageManager = new MessageManager(getContext().getContentResolver());
            } else {
                messageManager.clearCache();
            }

            if (sessionManager == null) {
                sessionManager = new SessionManager(getContext().getContentResolver());
            }

            sessionManager.refreshFromDB();

            // The theme and emoticon managers are replaced on every call, so each user load gets
            // fresh instances.
            sessionThemeManager = new SessionThemeManager(getContext().getContentResolver());
            emoticonRecentManager = new EmoticonRecentManager(context.getContentResolver());
            emoticonPackageManager = new EmoticonPackageManager(context.getContentResolver());

            if (mSmileyManager == null) {
                mSmileyManager = new SmileyManager();
                mSmileyManager.init(getContext());
            }
            if (mAccount != null && SDKProfile.isMobileNumberOnly()) {
                // In mobile-number-only mode, the account name is registered against its user id
                // in the IDNumberPair store.
                IDNumberPair.inst().put_id(mAccount.name, mAccount.userId);
            }

            synchronized (this) {
            }

            tSensorManager = new TSensorManager();
            if (null == emoticonManager) {
                emoticonManager = new EmoticonManager();
            }
            // The flag is set before the init broadcast, so listeners see it as true. The integer
            // sent with NOTIFY_ACTIVITY_USER_INIT differs between the account and no-account
            // branches.
            mActiveUserInitFlag = true;

            activeRegionManager = new ActiveRegionManager(context.getContentResolver());
            getInstance().getBroadcast().sendBroadcast("NOTIFY_ACTIVITY_USER_INIT", 1048579);

        } else {
            mActiveUserInitFlag = true;
            Trace.T("INIT CORE end--  activeUser == null");
            getInstance().getBroadcast().sendBroadcast("NOTIFY_ACTIVITY_USER_INIT", 1048580);
        }
        FinLog.d("INIT","INIT CORE end--" + (mAccount == null ? " no active user" : mAccount.toString()));

        return mAccount;

    }

    /**
     * The region table is reloaded from assets when isFirst is true or when the stored version is
     * null, empty or different from "1.0.5.0609" (case ignored). For example, a stored "1.0.4"
     * triggers a reload, while "1.0.5.0609" skips it unless isFirst is true. The version is stored
     * afterwards whatever happened, since parse exceptions are only printed.
     */
    public void clearActiveRegion(boolean isFirst) throws IOException {
        // 判断配置文件中的版本号与当前版本号
        String currentVersion = getSettingManager().getCommonSetting().getCurrentVersion();
        if (isFirst || currentVersion == null || currentVersion.length() == 0 || !currentVersion.equalsIgnoreCase("1.0.5.0609")) {
            // Opening the asset can throw IOException, which goes to the caller.
            InputStream inputStream = getContext().getAssets().open("android_region.xml");

            if (inputStream != null) {
                try {

                    List<ActiveRegion> activeRegions = readRegionXML(inputStream);

                    if (activeRegions != null) {
                        // Passes the whole parsed list to the DAO in a single call.
                        ActiveRegionDAO.updateEnabled(getContext().getContentResolver(), activeRegions);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        getSettingManager().getCommonSetting().setCurrentVersion("1.0.5.0609");
    }

    public void refreshActiveUser() {

        // Always replaces mAccount. The self contact is changed only when it exists and has RCS
        // data.
        mAccount = UserAccountDAO.getActiveUser(getContext().getContentResolver());
        if (mAccount != null) {

            UserSetting userSetting = settingManager.getUserSetting();
            if (selfContact != null && selfContact.getRcsData() != null) {
                if (selfContact != null) {

                    // Card name, mood, expression, gender, version, avatar and mail fields come
                    // from the user settings. Identity and profile fields come from the account.
                    selfContact.getRcsData().setName(userSetting.getSelfCardName());
                    selfContact.getRcsData().setMood(userSetting.getSelfCardMood());
                    selfContact.getRcsData().setExpression(userSetting.getSelfCardExpression());
                    selfContact.getRcsData().setGender(userSetting.getSelfCardGender());
                    selfContact.getRcsData().setVersion(userSetting.getSelfCardVersion());
                    selfContact.getRcsData().setPortraitCrc(userSetting.getSelfAvatarId());
                    selfContact.setPhonebookName(userSetting.getSelfCardName());
                    selfContact.getRcsData().setEMail(userSetting.getSelfEMail());
                    selfContact.getRcsData().setMailAddr(userSetting.getSelfMailAddr());
                    selfContact.getRcsData().setMailCode(userSetting.getSelfMailCode());
                    selfContact.getRcsData().setExtSystemId(mAccount.extSystemId);
                    selfContact.getRcsData().setRealname(mAccount.realname);
                    selfContact.getRcsData().setExtSystemEmail(mAccount.extSystemEmail);
                    selfContact.getRcsData().setAcount(mAccount.acount);
                    selfContact.getRcsData().setUserType(mAccount.userType);
                    selfContact.getRcsData().setUserLevel(mAccount.userLevel);
                    selfContact.getRcsData().setUsernum(mAccount.usernum);
                    selfContact.getRcsData().setRemark(mAccount.remark);
                    selfContact.getRcsData().setCardType(mAccount.cardType);
                    selfContact.getRcsData().setCardnum(mAccount.cardnum);
                    selfContact.getRcsData().setAddress(mAccount.address);
                    selfContact.getRcsData().setExt_01(mAccount.ext_01);
                    selfContact.getRcsData().setExt_02(mAccount.ext_02);
                    selfContact.getRcsData().setExt_03(mAccount.ext_03);
                    selfContact.getRcsData().setExt_04(mAccount.ext_04);
                    selfContact.getRcsData().setExt_05(mAccount.ext_05);
                    selfContact.getRcsData().setCompany(mAccount.company);
                    selfContact.getRcsData().setDepartmentInfo(mAccount.departmentinfo);
                    selfContact.getRcsData().setPosition(mAccount.position);
                    selfContact.getRcsData().setGeogPosInfo(mAccount.geogPosinfo);
                    selfContact.getRcsData().setPhoneNumber(mAccount.phoneNumber);

                    // Overwrites the mood set from the user settings earlier in this block, so the
                    // account's mood is the value that remains.
                    selfContact.getRcsData().setMood(mAccount.mood);
                }
            }
        }
    }

    /**
     * Reads attributes by position, not by name. The first attribute of "regions" is parsed as a
     * long and stored as the current region version. A "region" element's first five attributes
     * are read as abbreviation, name, English name, dial prefix and enabled flag.
     */
    public List<ActiveRegion> readRegionXML(InputStream xmlString) throws Exception {

        List<ActiveRegion> list = new ArrayList<ActiveRegion>();
        // 创建一个新的pullpaser

        XmlPullParser parser = Xml.newPullParser();

        parser.setInput(xmlString, "UTF-8");
        // 获取事件类型
        int eventType = parser.getEventType();
        // Loops over pull events until END_DOCUMENT; only START_TAG events named "regions" or
        // "region" are acted on.
        while (eventType != XmlPullParser.END_DOCUMENT) {

            if (eventType == XmlPullParser.START_TAG) {
                if (("regions").equals(parser.getName())) {
                    String ii = parser.getAttributeValue(0);
                    getInstance().getSettingManager().getCommonSetting().setCurrentRegionVersion(Long.parseLong(ii));
                }

                if (("region").equals(parser.getName())) {
                    ActiveRegion gs = new ActiveRegion();

                    gs.setRegionAbbr(parser.getAttributeValue(0));
                    gs.setRegionName(parser.getAttributeValue(1));
                    gs.setRegionNameEng(parser.getAttributeValue(2));
                    gs.setRegionDialPrefix(parser.getAttributeValue(3));

                    String enbled = parser.getAttributeValue(4);

                    // An empty enabled attribute leaves the ActiveRegion default in place. A
                    // non-numeric value throws NumberFormatException to the caller.
                    if (!TextUtils.isEmpty(enbled)) {
                        gs.setRegionEnabled(Integer.parseInt(enbled));
                    }

                    list.add(gs);
                }
            }

            eventType = parser.next();
        }

        // The input stream is closed here, after the document end has been reached.
        xmlString.close();

        return list;
    }

    public void unbindCoreService() {
        // Unbinds the AIDL manager's service connection, then stops the service named by the
        // action string.
        Intent intent = new Intent();
        intent.setAction("com.obvalin.teatalkavsdk.service.CoreService");
        context.unbindService(getAidlManager());
        context.stopService(intent);
    }

    public void setMsgHistoryCount(List<ConversionInfo> conversionInfoList, boolean isPublicEmail) {

        // Marks every item with isPublicEmail, then keeps the list reference itself as the pending
        // conversion list.
        Iterator<ConversionInfo> it = conversionInfoList.iterator();
        while (it.hasNext()) {
            ConversionInfo conversionInfo = it.next();
            conversionInfo.isPublicEmail = isPublicEmail;
        }

        Trace.F(conversionInfoList == null ? "null" : Long.toString(conversionInfoList.size()));

        this.conversionInfoList = conversionInfoList;
    }

    public void addMsgHistoryCount(List<ConversionInfo> conversionInfoList, boolean isPublicEmail) {

        // A null argument is ignored. Otherwise the items are marked and appended to the list
        // stored by setMsgHistoryCount.
        if (conversionInfoList != null) {
            Iterator<ConversionInfo> it = conversionInfoList.iterator();
            while (it.hasNext()) {
                ConversionInfo conversionInfo = it.next();
                conversionInfo.isPublicEmail = isPublicEmail;
                Trace.T("publicemail unCount:" + conversionInfo.unreadCount);
            }

            Trace.F(conversionInfoList == null ? "null" : Long.toString(conversionInfoList.size()));

            this.conversionInfoList.addAll(conversionInfoList);
        }
    }

    public List<ConversionInfo> getAndClearConversionInfo() {
        // Hands the pending list over once; later calls return null until a new list is set.
        List<ConversionInfo> saved = conversionInfoList;
        conversionInfoList = null;
        return saved;
    }

    public void logoff() {
        // Only clears the account and tells the AIDL manager. The self contact and the managers
        // are kept.
        mAccount = null;
        aidlManager.logoff();
    }

    /**
     * Shared across the process as a static field and created when the class loads.
     */
    public static NetworkState mNetworkState = new NetworkState();

    /**
     * Created and registered in init, and unregistered on the first core-service start
     * notification.
     */
    private BroadcastReceiver coreServiceReceiver;

    @Override
    public void onReceive(String broadcaster, int savestate, Bundle data) {
        Trace.T(broadcaster);

        // The receiver is unregistered before initData runs, so initData runs once for each
        // registration made by init.
        if (broadcaster.equals("NOTIFY_STARTED_CORE_SERVICE")) {
            getBroadcast().unregisterReceiver(coreServiceReceiver);
            initData();
        }
    }

    // phonecallstatus: 1, 2 and 3 count as being in a call
    public boolean isInPhoneCall() {
        // With the initial state value of 4, this returns false until setPhoneCallState stores 1,
        // 2 or 3.
        return (mPhoneState == 2 || mPhoneState == 3 || mPhoneState == 1);
    }

    /**
     * Stores any value without checking it; only 1, 2 and 3 make isInPhoneCall true.
     */
    public void setPhoneCallState(int state) {
        mPhoneState = state;
    }

    public void createSenssor() {
        // Creates the sensor manager when initActiveUser has not done so, then asks it to create
        // the sensor.
        if (tSensorManager == null)
            tSensorManager = new TSensorManager();
        if (tSensorManager != null)
            tSensorManager.createSenssor();
    }

    public void releaseSensor() {
        // Does nothing if the sensor manager was never created.
        if (tSensorManager != null)
            tSensorManager.releaseSensor();
    }

    public MainAidlManager getAidlManager() {
        // Rebuilt with a new CoreAidlReceiver if init has not created it.
        if (null == aidlManager)
            aidlManager = new MainAidlManager(new CoreAidlReceiver());
        return aidlManager;
    }

    public SettingManager getSettingManager() {
        // When created here, the manager gets initUser at once, unlike the instance built in
        // initData.
        if (settingManager == null) {
            settingManager = new SettingManager(context);
            settingManager.initUser(getContext());
        }
        return settingManager;
    }

    public BaseContactManager getContactManager() {
        // Lazily created; init normally builds it first.
        if (null == contactManager)
            contactManager = new BaseContactManager(getContext());
        return contactManager;
    }

    public GroupManager getGroupManager() {
        if (null == groupManager)
            groupManager = new GroupManager(getContext().getContentResolver());
        return groupManager;
    }

    public OrgNotifyManager getOrgNotifyManager() {
        if (orgNotifyManager == null)
            orgNotifyManager = new OrgNotifyManager(getContext().getContentResolver());
        return orgNotifyManager;
    }

    public OrganizeManager getOrganizeManager() {
        if (null == organizeManager)
            organizeManager = new OrganizeManager(getContext().getContentResolver());
        return organizeManager;
    }

    /**
     * Creates the manager if needed; getMessageManagerNoCreate returns null instead when it does
     * not exist yet.
     */
    public MessageManager getMessageManager() {
        if (null == messageManager)
            messageManager = new MessageManager(getContext().getContentResolver());

        return messageManager;
    }

    public MessageManager getMessageManagerNoCreate() {

        return messageManager;
    }

    public SessionManager getSessionManager() {
        // A manager created here is loaded from the database once. initActiveUser reloads it on
        // each user load.
        if (null == sessionManager) {
            sessionManager = new SessionManager(getContext().getContentResolver());

            sessionManager.refreshFromDB();
        }
        return sessionManager;
    }

    /**
     * Returns null until initActiveUser or getSessionManager has created the manager.
     */
    public SessionManager getSessionManagerNoCreate() {

        return sessionManager;
    }

    public RtmManager getRtmManager() {
        // Both RTM getters read their field while holding this object's monitor.
        synchronized (this) {
            return rtmManager;
        }
    }

    public RtmManagerEUT getRtmManagerEUT() {
        synchronized (this) {
            return rtmManagerEUT;
        }
    }

    /**
     * 表情包
     */
    public EmoticonPackageManager getEmoticonPackageManager() {
        if (null == emoticonPackageManager)
            emoticonPackageManager = new EmoticonPackageManager(context.getContentResolver());
        return emoticonPackageManager;
    }

    public SmileyManager getSmileyManager() {
        if (mSmileyManager == null) {
            mSmileyManager = new SmileyManager();
            mSmileyManager.init(getContext());
        }
        return mSmileyManager;
    }

    public NewsAlertManager.InformManager getInformManager() {
        // Lazily built from the user settings returned by getSettingManager, which may create the
        // setting manager.
        if (informManager == null) {

            this.informManager = NewsAlertManager.getInformManager(getContext(),
                    getSettingManager().getUserSetting());
        }

        return informManager;
    }

    public void setSelfUserId(long userId) {
        // Stamped onto the self contact by every getSelfContact call; it stays 0 until this is
        // called.
        this.userId = userId;
    }

    public long getSelfUserId() {

        return this.userId;
    }

    public TContact getSelfContact() {
        // Copies the phonebook name from the social DAO's self contact only when that contact, the
        // inform manager and selfContact all exist.
        if (SocialContactDAO.selfTContact != null && informManager != null && selfContact != null) {
            selfContact.setPhonebookName(SocialContactDAO.selfTContact.getPhonebookName());
        }

        // If the inform manager is missing, it is built from the user settings. When that
        // succeeds, the method calls itself once so the name copy above runs; the inner call
        // returns at once because the manager now exists.
        if (this.informManager == null) {

            if (settingManager.getUserSetting() != null) {
                this.informManager = NewsAlertManager.getInformManager(getContext(), settingManager.getUserSetting());
            }
            if (this.informManager != null)
                getSelfContact();

        }

        // An empty contact is created when none was built, and its id is set from setSelfUserId,
        // not from mAccount.
        if (selfContact == null) {
            selfContact = new TContact();
        }
        selfContact.setUserId(userId);

        return selfContact;
    }

    public void setSelfContact(TContact tContact) {
        // Replaces the self contact; the next getSelfContact call still overwrites its user id.
        selfContact = tContact;
    }

    public SessionThemeManager getSessionThemeManager() {
        // Lazily created here; initActiveUser replaces it on each user load.
        if (null == sessionThemeManager)
            sessionThemeManager = new SessionThemeManager(getContext().getContentResolver());
        return sessionThemeManager;
    }

    private SocialContactManager socialContactManager;

    public SocialContactManager getSocialContactManager() {
        // The social contact and content managers are created only through their getters and are
        // not reset by initActiveUser or logoff.
        if (socialContactManager == null)
            socialContactManager = new SocialContactManager(context.getContentResolver());

        return socialContactManager;
    }

    private SocialContentManager socialContentManager;

    public SocialContentManager getSocialContentManager() {
        if (socialContentManager == null)
            socialContentManager = new SocialContentManager(context.getContentResolver());
        return socialContentManager;
    }

    /**
     * 获取发送表情所使用的
     */
    public EmoticonManager getEmoticonManager() {
        if (null == this.emoticonManager) {
            this.emoticonManager = new EmoticonManager();
        }
        return this.emoticonManager;
    }

    public EmoticonRecentManager getEmoticonRecentManager() {
        // Lazily created here; initActiveUser replaces it on each user load.
        if (null == emoticonRecentManager)
            emoticonRecentManager = new EmoticonRecentManager(context.getContentResolver());
        return emoticonRecentManager;
    }

    public NotifyManager getNotifyManager() {
        // Lazily created here; init builds it during startup.
        if (null == notifyManager)
            notifyManager = new NotifyManager();
        return notifyManager;
    }

    public ActiveRegionManager getActiveRegionManager() {
        // Lazily created here; initActiveUser replaces it on each successful user load.
        if (null == activeRegionManager)
            activeRegionManager = new ActiveRegionManager(context.getContentResolver());
        return activeRegionManager;
    }

    public PublicManager getPublicAccountsManager() {
        // Lazily created on first access and kept for the life of the context.
        if (null == publicManager)
            publicManager = new PublicManager(getContext().getContentResolver());
        return publicManager;
    }

    /**
     * Has an empty body; its only call is in initData's doInbackground step.
     */
    private void placeholder() {
    }
}
