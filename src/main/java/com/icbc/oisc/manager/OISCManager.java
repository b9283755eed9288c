/*
 * Gives a host app one object to start, log in to, open and tear down the message center, and
 * passes its events back through listeners the host sets. At process start one of the init methods
 * points the database provider URIs at the main process name and sets up either main-process
 * pieces or push-process receivers and core. Login then either reconnects to CMP with stored
 * credentials when the user is unchanged, or runs an I0169 or M0001 request whose success response
 * goes to onInitSuccess and then connectCMP. The singleton registers with DataMonitor when it is
 * built, so logout results and kick-outs arrive through onUpdateData.
 */
package com.icbc.oisc.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.icbc.oisc.UI.mainPage.OISCMainActivity;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.ConstantHelper;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.imlite.center.DataListener;
import com.icbc.oisc.imlite.center.DataMonitor;
import com.icbc.oisc.imlite.core.IMyAidlInterface;
import com.icbc.oisc.imlite.dao.ContactFriendDAO;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.imlite.manager.CinClientKernel;
import com.icbc.oisc.imlite.manager.SystemContactManager;
import com.icbc.oisc.listener.AddFriendListener;
import com.icbc.oisc.listener.InitListener;
import com.icbc.oisc.listener.KickedOutListener;
import com.icbc.oisc.listener.LogoutListener;
import com.icbc.oisc.listener.MessageOnClickListener;
import com.icbc.oisc.listener.MessageTypeOnClickListener;
import com.icbc.oisc.listener.RequestListener;
import com.icbc.oisc.listener.UnreadMessageListener;
import com.icbc.oisc.network.NetworkRequestHelper;
import com.icbc.oisc.network.NetworkRequestListener;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.utils.ICBCEncryptUtil;
import com.icbc.oisc.provider.IMCommonDBProvider;
import com.icbc.oisc.provider.IMDBProvider;
import com.icbc.oisc.receiver.CMPLoginReceiver;
import com.icbc.oisc.receiver.NetWorkChangeReceiver;
import com.icbc.oisc.receiver.NotifyReceiver;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.SharedPreferenceUtil;
import com.icbc.oisc.utils.SystemUtils;
import com.icbc.oisc.utils.UserCardAdapter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class OISCManager implements DataListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile OISCManager instance = null;
    /**
     * Only onUpdateData reads the kicked-out and logout listeners; the other listeners are held
     * here and handed out through getters.
     */
    private KickedOutListener kickedOutListener;
    private LogoutListener logoutListener;
    private UnreadMessageListener unreadMessageListener;
    private MessageTypeOnClickListener messageTypeOnClickListener;
    private MessageOnClickListener messageOnClickListener;
    private AddFriendListener addFriendListener;
    private InitListener initListener;
    /**
     * Set to true by every full login call, and can also be changed from outside through
     * setInitListenerState.
     */
    private boolean isInitListenerAvailable;
    /**
     * The URL, environment type and channel from the last login and init are kept so doLastRequest
     * can restore them after the special-channel path has swapped them out.
     */
    private String currentURL;
    private int environmentType;
    private int currentChannel;
    /**
     * True only while the current login took the old request using the caller's old_channel and
     * old_url values; reset to false on every other path.
     */
    public boolean isSpecialChannel = false;
    /**
     * Volatile because the login thread writes it and gotoMessageCenter may read it from another
     * thread.
     */
    private volatile boolean useOldInitType;

    /**
     * getInstance builds the object only once, so this listener is registered once and stays
     * registered, since onReleaseListener does nothing.
     */
    private OISCManager() {
        DataMonitor.getInstance().registerDataListener(this);
    }

    public static OISCManager getInstance() {
        if (null == instance) {
            synchronized (OISCManager.class) {
                if (null == instance) {
                    instance = new OISCManager();
                }
            }
        }

        return instance;
    }

    public void setInitListenerState(boolean isAvailable) {
        this.isInitListenerAvailable = isAvailable;
    }

    public boolean isInitListenerAvailable() {
        return isInitListenerAvailable;
    }

    /**
     * Meant to be called from every process at application start; it compares the current process
     * name to decide what to set up. For a main name "com.example.app" the push process is
     * "com.example.app:push" and the provider authority is "com.example.app.provider.imlitedb". Of
     * the three init methods, only this one stores currentChannel, which doLastRequest restores.
     */
    public void initMessageCenter(Application application,
                                               String mainProcessName,
                                               int channelID) {
        ContextHelper.init(application);
        this.currentChannel = channelID;
        ConstantHelper.initChannelID(channelID);
        // These static authorities and URIs must be set before any database access. Both processes
        // build them from the main name, so both reach the same provider.
        IMDBProvider.AUTHORITY = mainProcessName + ".provider.imlitedb";
        IMDBProvider.URI_RAWQUERY = Uri.parse("content://" + IMDBProvider.AUTHORITY + "/defined/action/rawQuery");
        IMDBProvider.URI_EXECSQL = Uri.parse("content://" + IMDBProvider.AUTHORITY + "/defined/action/execSql");
        IMCommonDBProvider.AUTHORITY = mainProcessName + ".provider.imlitecommondb";
        IMCommonDBProvider.URI_RAWQUERY = Uri.parse("content://" + IMCommonDBProvider.AUTHORITY + "/defined/action/rawQuery");
        IMCommonDBProvider.URI_EXECSQL = Uri.parse("content://" + IMCommonDBProvider.AUTHORITY + "/defined/action/execSql");

        String pushProcessName = mainProcessName + ":push";

        Constants.MAIN_PACKAGE_NAME = mainProcessName;

        // In the push process it registers receivers for CMP state changes and connectivity
        // changes, then initializes IMCore.
        if (TextUtils.equals(SystemUtils.getProcessName(application), pushProcessName)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CinClientKernel.ACTION_CMP_STATE_CHANGED);
            // On API 33 and higher, registerReceiver needs an explicit exported flag for
            // broadcasts that do not come from the system. The CMP state receiver is exported so
            // it can receive that broadcast. System broadcasts such as connectivity still reach a
            // receiver that is not exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextHelper.getContext().registerReceiver(new CMPLoginReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                ContextHelper.getContext().registerReceiver(new CMPLoginReceiver(), intentFilter);
            }

            IntentFilter networkChangeFilter = new IntentFilter();
            networkChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextHelper.getContext().registerReceiver(new NetWorkChangeReceiver(), networkChangeFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                ContextHelper.getContext().registerReceiver(new NetWorkChangeReceiver(), networkChangeFilter);
            }
            IMCore.initialize();
        }

        // In the main process it sets up the notify receiver, IMApp, Fresco, the SQLCipher native
        // libraries (these must load before any encrypted database opens) and activity lifecycle
        // tracking.
        if (TextUtils.equals(SystemUtils.getProcessName(application), mainProcessName)) {
            IntentFilter intentFilter = new IntentFilter(NotifyReceiver.ACTION_NOTIFY);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                application.registerReceiver(new NotifyReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                application.registerReceiver(new NotifyReceiver(), intentFilter);
            }
            IMApp.initialize(application);
            Fresco.initialize(application);
            SQLiteDatabase.loadLibs(application.getApplicationContext());
            ActivityManager.getInstance().setActivityLifeCycleMonitor(application);
        }
    }

    /**
     * Does the same provider and constant setup as initMessageCenter but acts only in the main
     * process. Unlike initMessageCenter, it leaves currentChannel unset and does not initialize
     * Fresco.
     */
    public void initMessageCenterMain(Application application,
                                                   String mainProcessName,
                                                   int channelID) {
        ContextHelper.init(application);
        ConstantHelper.initChannelID(channelID);
        IMDBProvider.AUTHORITY = mainProcessName + ".provider.imlitedb";
        IMDBProvider.URI_RAWQUERY = Uri.parse("content://" + IMDBProvider.AUTHORITY + "/defined/action/rawQuery");
        IMDBProvider.URI_EXECSQL = Uri.parse("content://" + IMDBProvider.AUTHORITY + "/defined/action/execSql");
        IMCommonDBProvider.AUTHORITY = mainProcessName + ".provider.imlitecommondb";
        IMCommonDBProvider.URI_RAWQUERY = Uri.parse("content://" + IMCommonDBProvider.AUTHORITY + "/defined/action/rawQuery");
        IMCommonDBProvider.URI_EXECSQL = Uri.parse("content://" + IMCommonDBProvider.AUTHORITY + "/defined/action/execSql");

        String pushProcessName = mainProcessName + ":push";

        Constants.MAIN_PACKAGE_NAME = mainProcessName;

        if (TextUtils.equals(SystemUtils.getProcessName(application), mainProcessName)) {
            IntentFilter intentFilter = new IntentFilter(NotifyReceiver.ACTION_NOTIFY);
            application.registerReceiver(new NotifyReceiver(), intentFilter);
            IMApp.initialize(application);
            SQLiteDatabase.loadLibs(application.getApplicationContext());
            ActivityManager.getInstance().setActivityLifeCycleMonitor(application);
        }
    }

    /**
     * Does the same provider and constant setup as initMessageCenter but acts only in the push
     * process. It also leaves currentChannel unset.
     */
    public void initMessageCenterPush(Application application,
                                                   String mainProcessName,
                                                   int channelID) {
        ContextHelper.init(application);
        ConstantHelper.initChannelID(channelID);
        IMDBProvider.AUTHORITY = mainProcessName + ".provider.imlitedb";
        IMDBProvider.URI_RAWQUERY = Uri.parse("content://" + IMDBProvider.AUTHORITY + "/defined/action/rawQuery");
        IMDBProvider.URI_EXECSQL = Uri.parse("content://" + IMDBProvider.AUTHORITY + "/defined/action/execSql");
        IMCommonDBProvider.AUTHORITY = mainProcessName + ".provider.imlitecommondb";
        IMCommonDBProvider.URI_RAWQUERY = Uri.parse("content://" + IMCommonDBProvider.AUTHORITY + "/defined/action/rawQuery");
        IMCommonDBProvider.URI_EXECSQL = Uri.parse("content://" + IMCommonDBProvider.AUTHORITY + "/defined/action/execSql");

        String pushProcessName = mainProcessName + ":push";

        Constants.MAIN_PACKAGE_NAME = mainProcessName;

        if (TextUtils.equals(SystemUtils.getProcessName(application), pushProcessName)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(CinClientKernel.ACTION_CMP_STATE_CHANGED);
            ContextHelper.getContext().registerReceiver(new CMPLoginReceiver(), intentFilter);

            IntentFilter networkChangeFilter = new IntentFilter();
            networkChangeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ContextHelper.getContext().registerReceiver(new NetWorkChangeReceiver(), networkChangeFilter);
            IMCore.initialize();
        }
    }

    /**
     * Passes null for oldInitTypeParam, so this overload can never take the special-channel path.
     */
    public void loginMessageCenter(int environmentType,
                                   String url,
                                   String vipNumber,
                                   String mobileNumber,
                                   boolean vipNumberIsICBCPassID,
                                   long userID,
                                   boolean isOldInitType,
                                   boolean isCommonEquipment,
                                   InitListener initListener) {
        loginMessageCenter(environmentType, url, vipNumber, mobileNumber,
                vipNumberIsICBCPassID, userID, isOldInitType,
                isCommonEquipment, null, initListener);
    }

    /**
     * The steps run in this order: store the login state, start the alarm job, set the host and
     * constants, and record the init type in the common database ("0" for old, "1" for new). Only
     * after that does it choose between a direct reconnect and a full request.
     */
    public void loginMessageCenter(int environmentType,
                                   String url,
                                   String VIPNumber,
                                   String mobileNumber,
                                   boolean vipNumberIsICBCPassID,
                                   long userID,
                                   boolean isOldInitType,
                                   boolean isCommonEquipment,
                                   HashMap<String, String> oldInitTypeParam,
                                   InitListener initListener) {
        this.initListener = initListener;
        this.useOldInitType = isOldInitType;
        this.currentURL = url;
        this.environmentType = environmentType;
        isInitListenerAvailable = true;
        CmpConnectionManager.getInstance().startAlarmJobService();
        ConstantHelper.initHost(environmentType, url, isOldInitType);
        ConstantHelper.initConstants(VIPNumber, mobileNumber,
                vipNumberIsICBCPassID, isCommonEquipment);

        Log.i("oisc", "调用消息中心初始化接口");
        Log.i("oisc", "environmentType:" + environmentType
                + "\nURL:" + url
                + "\nchannelUserUniqueID:" + VIPNumber
                + "\nmobileNumber:" + mobileNumber
                + "\nchannelUserUniqueIDIsICBCPassID:" + vipNumberIsICBCPassID
                + "\nuserID:" + userID
                + "\nisOldInitType:" + isOldInitType
                + "\nisCommonEquipment:" + isCommonEquipment
                + "\ninitListener:" + initListener);

        SystemParam sysParam = new SystemParam();
        sysParam.setParamBigType("Customer_Param");
        sysParam.setParamSmallType("SMALL_TYPE_IS_OLD_INIT_TYPE");
        sysParam.setParamValue(isOldInitType ? "0" : "1");
        SystemParamDAO.getInstance().replaceCommonDBSystemParam(sysParam);

        // Reconnecting directly skips the network request. For example, a stored mAccountID of
        // 1234567890 and a userID of 1234567890 go straight to redirectConnectCMP. A userID of 0
        // or less always takes the full path.
        if (userID > 0 && userID == IMApp.getInstance().getSystemSetting().mAccountID) {
            Log.i("oisc", "用户未改变,直接连CMP");
            redirectConnectCMP();
            return;
        }
        Log.i("oisc", "用户已改变,走完整初始化流程");

        if (this.useOldInitType) {
            isSpecialChannel = false;
            doOldRequest();
        } else {
            // This special path needs all of the following: new init type, a userID of exactly ten
            // digits, channel 111 and non-null params. For example, 1234567890 qualifies, while
            // 123456789 has nine digits and falls through to doNewRequest.
            if (!this.useOldInitType
                    && userID > 0
                    && Long.toString(userID).length() == 10
                    && Constants.OISC_CHANNEL_ID == 111
                    && oldInitTypeParam != null) {
                String oldInitChannelID = oldInitTypeParam.get("old_channel");
                String oldInitURL = oldInitTypeParam.get("old_url");
                // Integer.parseInt throws NumberFormatException if "old_channel" is missing or not
                // a number, so the request is never started in that case.
                ConstantHelper.initChannelID(Integer.parseInt(oldInitChannelID));
                ConstantHelper.initHost(environmentType, oldInitURL, true);
                isSpecialChannel = true;
                doOldRequest();
            } else {
                isSpecialChannel = false;
                doNewRequest();
            }
        }
    }

    /**
     * Sends I0169 and passes a success response to onInitSuccess. On failure it sets the
     * connection status to -97 and, if a CMP connection listener is set, reports the error code
     * and message to it.
     */
    private void doOldRequest() {
        NetworkRequestHelper.startI0169Request(new NetworkRequestListener() {
            @Override
            public void onSuccess(OISCHttpRespEntity response) {
                Log.i("oisc", "消息中心初始化成功");
                onInitSuccess(response);
            }

            @Override
            public void onFailed(OISCHttpRespEntity response) {
                Log.i("oisc", "消息中心初始化失败");
                CmpConnectionManager.getInstance().setConnectionStatus(-97);
                if (CmpConnectionManager.getInstance().getOnCmpConnectionListener() != null) {
                    CmpConnectionManager.getInstance().getOnCmpConnectionListener().onCmpConnectionError(
                            "errorCode:" + response.getErrorCode()
                                    + ";errorMessage:" + response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Restores the channel, host URL and init type saved by the last init and login, clears the
     * special-channel flag and sends M0001. The host follows useOldInitType, which is false
     * whenever the special path ran.
     */
    public void doLastRequest() {
        ConstantHelper.initChannelID(currentChannel);
        ConstantHelper.initHost(environmentType, currentURL, useOldInitType);
        isSpecialChannel = false;
        doNewRequest();
    }

    /**
     * Sends M0001 with the same success and failure handling as doOldRequest.
     */
    private void doNewRequest() {
        NetworkRequestHelper.startM0001Request(new NetworkRequestListener() {
            @Override
            public void onSuccess(OISCHttpRespEntity response) {
                Log.i("oisc", "消息中心初始化成功");
                onInitSuccess(response);
            }

            @Override
            public void onFailed(OISCHttpRespEntity response) {
                Log.i("oisc", "消息中心初始化失败");
                CmpConnectionManager.getInstance().setConnectionStatus(-97);
                if (CmpConnectionManager.getInstance().getOnCmpConnectionListener() != null) {
                    CmpConnectionManager.getInstance().getOnCmpConnectionListener().onCmpConnectionError(
                            "errorCode:" + response.getErrorCode()
                                    + ";errorMessage:" + response.getErrorMessage());
                }
            }
        });
    }

    public InitListener getInitListener() {
        return initListener;
    }

    /**
     * Checks run in order: a zero userID, a userID that differs from the current IM account, then
     * the old init type. Only when all three pass does it open OISCMainActivity. The first two
     * failures report false with an empty message. A null listener is allowed on every branch.
     */
    public void gotoMessageCenter(Context context, long userID, RequestListener requestListener) {
        if (userID == 0) {
            if (requestListener != null) {
                requestListener.onResult(false, "");
                Log.i("oisc", "gotoMessageCenter:userID不能为空");
            }
        } else if (userID != getInstance().getIMUserId()) {
            if (requestListener != null) {
                requestListener.onResult(false, "");
                Log.i("oisc", "gotoMessageCenter:userID错误");
            }
        } else if (useOldInitType) {
            if (requestListener != null) {
                requestListener.onResult(false, "当前是消息中心旧版逻辑，无法显示UI界面");
                Log.i("oisc", "gotoMessageCenter:userID当前是消息中心旧版逻辑，无法显示UI界面");
            }
        } else {
            Intent intent = new Intent(context, OISCMainActivity.class);
            context.startActivity(intent);
            if (requestListener != null)
                requestListener.onResult(true, "成功进入界面");
        }
    }

    public void setUnreadMessageListener(UnreadMessageListener unreadMessageListener) {
        this.unreadMessageListener = unreadMessageListener;
    }

    public UnreadMessageListener getUnreadMessageListener() {
        return unreadMessageListener;
    }

    public void setKickedOutListener(KickedOutListener kickedOutListener) {
        this.kickedOutListener = kickedOutListener;
    }

    /**
     * onUpdateData checks for null, so clearing this only stops the kick-out callback. Activities
     * are still finished on a kick-out.
     */
    public void removeKickedOutListener() {
        kickedOutListener = null;
    }

    public void setMessageTypeOnClickListener(MessageTypeOnClickListener messageTypeOnClickListener) {
        this.messageTypeOnClickListener = messageTypeOnClickListener;
    }

    public MessageTypeOnClickListener getMessageTypeOnClickListener() {
        return messageTypeOnClickListener;
    }

    public void setMessageOnClickListener(MessageOnClickListener messageOnClickListener) {
        this.messageOnClickListener = messageOnClickListener;
    }

    public MessageOnClickListener getMessageOnClickListener() {
        return messageOnClickListener;
    }

    public void setAddFriendListener(AddFriendListener addFriendListener) {
        this.addFriendListener = addFriendListener;
    }

    public AddFriendListener getAddFriendListener() {
        return addFriendListener;
    }

    /**
     * Reads the CMP address, domain, CISNO, password, user ID and send whitelist from the
     * response. It stores the address and domain in IMCore settings and writes CISNO and the
     * password to the "SP_KEY_OISC" preferences, where redirectConnectCMP later reads them back.
     * Only then does it log on.
     */
    private void onInitSuccess(OISCHttpRespEntity response) {
        String userID = response.getStringValue("");
        String cmpAddress = response.getStringValue("CMPAddress");
        String cmpDomain = response.getStringValue("CMPDomain");
        String cmpPassword = response.getStringValue("");
        String CISNO = response.getStringValue("Cisno");
        String sendMsgWhileList = response.getStringValue("SENDMSGWHITELIST");
        Log.i("oisc", "" + cmpAddress + ""
                + cmpDomain + "" + userID + "" + CISNO
                + "\nsendMsgWhileList:" + sendMsgWhileList);

        // The whitelist is taken as a "begin-finish" range of user IDs. For example, "100-200"
        // sets begin 100 and finish 200. With "100-200-300" only the first two parts are used.
        // Long.parseLong throws if either part is not numeric.
        if (!TextUtils.isEmpty(sendMsgWhileList) && sendMsgWhileList.contains("-")) {
            String[] sendMsgWhileListArr = sendMsgWhileList.split("-");
            IMApp.getInstance().getSystemSetting().setBeginUserId(Long.parseLong(sendMsgWhileListArr[0]));
            IMApp.getInstance().getSystemSetting().setFinishUserId(Long.parseLong(sendMsgWhileListArr[1]));
        }

        IMCore.getInstance();
        IMCore.getSystemSetting().setConnectAddr(cmpAddress);
        IMCore.getInstance();
        IMCore.getSystemSetting().setDomain(cmpDomain);
        SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(ContextHelper.getContext(),
                "SP_KEY_OISC");
        // Stored values are passed through rc4 here, and redirectConnectCMP passes them through
        // the same rc4 call with the same key to read them.
        sharedPreferenceUtil.writeStringValue("SP_KEY_CISNO", ICBCEncryptUtil.rc4(CISNO, ""));
        sharedPreferenceUtil.writeStringValue("", ICBCEncryptUtil.rc4(cmpPassword, ""));
        // Long.valueOf throws NumberFormatException for a missing or non-numeric user ID. A zero
        // or negative ID leaves the settings updated but sets no account and makes no logon.
        long longUserID = Long.valueOf(userID);
        if (longUserID > 0) {
            IMCore.getInstance();
            IMCore.getSystemSetting().mAccountID = longUserID;
            connectCMP(longUserID, cmpPassword, CISNO, cmpAddress, cmpDomain);
        }
    }

    /**
     * Rebuilds the logon from local state: the CISNO and password come from the preferences
     * written by onInitSuccess, and the account ID, domain and nav host and port come from the
     * settings. For example, host "h" and port 8080 give the address "h:8080".
     */
    public void redirectConnectCMP() {
        SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(ContextHelper.getContext(),
                "SP_KEY_OISC");
        String cisno = ICBCEncryptUtil.rc4(sharedPreferenceUtil.getStringValue("SP_KEY_CISNO", ""), "");
        String cmppwd = ICBCEncryptUtil.rc4(sharedPreferenceUtil.getStringValue("", ""), "");
        IMLog.i("oisctag", "" + IMApp.getInstance().getSystemSetting().mAccountID
                + "\nmDomain:" + IMApp.getInstance().getSystemSetting().mDomain
                + "\nCMP Address:" + IMCore.getSystemSetting().mNavHost + ":" + IMCore.getSystemSetting().mNavPort
                + "\nCISNO:" + cisno);
        // connectCMP runs on a new thread so that the binder logon and the loading of user data do
        // not run on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                connectCMP(IMApp.getInstance().getSystemSetting().mAccountID,
                        cmppwd,
                        cisno,
                        String.format("%s:%s", IMCore.getSystemSetting().mNavHost, IMCore.getSystemSetting().mNavPort),
                        IMApp.getInstance().getSystemSetting().mDomain);
            }
        }).start();
    }

    /**
     * Gets the AIDL interface. If that works, it hashes password plus domain, hashes the result
     * again and passes the second digest to logonCMP together with the address, domain, CISNO,
     * temp user and push-support flag.
     */
    public void connectCMP(long userID, String cmpPassword, String cisno, String cmpAddress, String cmpDomain) {
        IMyAidlInterface myAidl = null;
        try {
            myAidl = IMApp.getInstance().getMyAidlInterface();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        if (myAidl != null) {
            try {
                // An unknown algorithm name throws NoSuchAlgorithmException, and a failed remote
                // call throws RemoteException. Both are only logged, and the local setup below
                // still runs.
                MessageDigest messageDigest = MessageDigest.getInstance("");
                // getBytes uses the platform default charset, which on Android is UTF-8.
                byte[] digest = messageDigest.digest((cmpPassword + cmpDomain).getBytes());
                Log.i("oisc", "getMyAidlInterface()");
                // The first digest() call resets the MessageDigest, so this second pass hashes
                // only the first hash and not the original input.
                myAidl.logonCMP(userID, messageDigest.digest(digest), cmpAddress, cmpDomain,
                        cisno, IMApp.getInstance().getTempUser(), IMApp.isSupportHonorPush);
            } catch (NoSuchAlgorithmException e) {
                Log.i("oisc", "logonCMP NoSuchAlgorithmException" + e);
                e.printStackTrace();
            } catch (RemoteException e) {
                Log.i("oisc", "logonCMP RemoteException" + e);
                e.printStackTrace();
            }
        }
        // Runs whether the interface was missing or the logon failed. It creates the user's paths,
        // loads their data, saves the settings and marks the app as not exited.
        IMApp imApp = IMApp.getInstance();
        imApp.initUserPathAndFile();
        imApp.loadUserData();
        imApp.getSystemSetting().saveData();
        imApp.getSystemSetting().saveExit(false);
    }

    /**
     * Makes one add-friend call for each session ID, always with 8L and an empty remark. An empty
     * list makes no calls.
     */
    public void onFocus(ArrayList<Long> sessionIdList) {
        for (Long sessionId : sessionIdList) {
            SystemContactManager.addFriendICBC(sessionId, 8L, "");
        }
    }

    /**
     * Unlike onFocus, this deletes the whole list in a single batch call.
     */
    public void unFocus(ArrayList<Long> sessionIdList) {
        IMApp.getInstance().getContactManager().deleteFriendBatchICBC(sessionIdList);
    }

    /**
     * Returns the input IDs that are missing from the stored public-account list, keeping input
     * order and any duplicates. For example, input [5, 7, 9] with stored [7] gives [5, 9]. Because
     * List.contains is a linear search, the cost grows with both list sizes.
     */
    public List<Long> checkPublicAccountFocusState(List<Long> sessionIdList) {
        List<Long> publicIdList = ContactFriendDAO.getInstance().queryPublicAccountIdList();
        List<Long> unFocusSessionIdList = new ArrayList<>();
        for (Long sessionId : sessionIdList) {
            if (!publicIdList.contains(sessionId)) {
                unFocusSessionIdList.add(sessionId);
            }
        }
        return unFocusSessionIdList;
    }

    /**
     * The outcome is reported later through the logout-result case of onUpdateData, which calls
     * the LogoutListener.
     */
    public void logout() {
        Log.i("oisc", "消息中心退出登录接口被调用");
        IMApp.getInstance().getBackConfigManager().exitApp();
        IMApp.getInstance().logout(0);
        CmpConnectionManager.getInstance().setConnectionStatus(-97);
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void removeLogoutListener() {
        this.logoutListener = null;
    }

    /**
     * getSessionTypeByUserId may be called twice here. Any session type other than 3 or 1 returns
     * false.
     */
    public boolean isNoNotify(long sessionId) {
        boolean isNoNotify = false;
        // session type 3: public account, 1: person
        if (IMApp.getInstance().getContactManager().getSessionTypeByUserId(sessionId) == 3) {
            isNoNotify = UserCardAdapter.isPublicNoNotify(sessionId);
        } else if (IMApp.getInstance().getContactManager().getSessionTypeByUserId(sessionId) == 1) {
            isNoNotify = UserCardAdapter.isNoNotify(sessionId);
        }
        return isNoNotify;
    }

    /**
     * Uses the same remark-switch call as setIsReceiveMsg; only the last argument differs (4L
     * here, 8L there). The int value is passed through unchanged.
     */
    public void setNoNotify(long sessionId, int isNoNotify) {
        IMApp.getInstance().getContactManager().remarkSwitchkFriendICBC(sessionId, isNoNotify, 4L);
    }

    /**
     * Only sessions of type 3 can return true; every other type returns false.
     */
    public boolean isReceiveMsg(long sessionId) {
        boolean isReceiveMsg = false;
        if (IMApp.getInstance().getContactManager().getSessionTypeByUserId(sessionId) == 3) {
            isReceiveMsg = UserCardAdapter.isReceiveMsg(sessionId);
        }
        return isReceiveMsg;
    }

    public void setIsReceiveMsg(long sessionId, int receive) {
        IMApp.getInstance().getContactManager().remarkSwitchkFriendICBC(sessionId, receive, 8L);
    }

    /**
     * loginMessageCenter and gotoMessageCenter both compare the caller's userID against this
     * stored account ID.
     */
    public long getIMUserId() {
        return IMApp.getInstance().getSystemSetting().mAccountID;
    }

    public int getUnreadMessageNumber() {
        return MessageManager.getInstance().getUnReadOISCMessageCount();
    }

    /**
     * Called by DataMonitor. Only two type and message pairs are handled, and every other
     * combination is ignored.
     */
    @Override
    public void onUpdateData(int type, int message, Object object) {
        switch (type) {
            // logout result
            case 89:
                if (message == 1048601) {
                    // The cast unboxes object, so anything other than an Integer throws
                    // ClassCastException and a null throws NullPointerException. Only the value 1
                    // counts as success.
                    if ((int) object == 1) {
                        Log.i("oisc", "退出登录成功");
                        if (logoutListener != null) {
                            logoutListener.onLogoutResult(true);
                        }
                    } else {
                        Log.i("oisc", "退出登录失败");
                        if (logoutListener != null) {
                            logoutListener.onLogoutResult(false);
                        }
                    }
                }
                break;
            // kicked out
            case 96:
                if (message == 97) {
                    if (kickedOutListener != null) {
                        kickedOutListener.beKickedOut();
                    }
                    // Runs even when no kicked-out listener is set, so a kick-out always closes
                    // the tracked activities.
                    ActivityManager.getInstance().finishAllActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleaseListener() {

    }

    /**
     * connectCMP reads this static flag when it calls logonCMP, so it only affects logons that
     * start after it is set.
     */
    public void setIsSupportHonorPush(boolean isSupportHonorPush) {
        IMApp.isSupportHonorPush = isSupportHonorPush;
    }
}
