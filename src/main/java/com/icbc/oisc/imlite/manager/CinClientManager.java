/*
 * Connects the CinClient messaging library to the app. It builds the user and client for an
 * account, starts connections on a background thread through a static kernel, and receives the
 * library's callbacks as a CinClientEvent. On logon it uploads stored push tokens, fetches offline
 * messages, loads the user's own card and then the friend list, and records logon times. The
 * callbacks pass server data on to sessions, DAOs, contact lists and numbered BroadcastHelper
 * events. Initialize must run before connect. The in-flight send-state session id and the friend
 * batch buffer are shared between callbacks and the work handler's thread.
 */
package com.icbc.oisc.imlite.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.CinClientEvent;
import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclient.ICinWakeLock;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.ICBCNotify;
import com.dalnetix.cinclient.handler.CinNotify;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cinclient.service.contact.ContactIMSerciceTypeInfo;
import com.dalnetix.cinclient.service.contact.FriendBodyInfo;
import com.dalnetix.cinclient.service.discoveryplatform.CinRobotInfo;
import com.dalnetix.cinclient.service.entity.TokenInfo;
import com.dalnetix.cinclient.service.entity.UserSetting;
import com.dalnetix.cinclient.service.entity.VisitingCard;
import com.dalnetix.cinclient.tools.encryption.CryptUtil;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;
import com.icbc.oisc.R;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.datastruct.PublicAccount;
import com.icbc.oisc.datastruct.StringUtil;
import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.datastruct.User;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.imlite.center.DataMonitor;
import com.icbc.oisc.imlite.core.BroadcastHelper;
import com.icbc.oisc.imlite.core.data.ReceiveMessageBaseSession;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.imlite.core.engine.UserCardEngine;
import com.icbc.oisc.imlite.dao.ContactFriendDAO;
import com.icbc.oisc.imlite.dao.PublicAccountDAO;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.imlite.dao.UserCardDAO;
import com.icbc.oisc.imlite.engine.UserCardEnginer;
import com.icbc.oisc.imlite.receiver.ScreenObserver;
import com.icbc.oisc.imlite.receiver.ScreenStateListener;
import com.icbc.oisc.imlite.setting.SystemSetting;
import com.icbc.oisc.network.entity.OISCHttpReqEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.func.ChildThreadNetworkRequest;
import com.icbc.oisc.network.listener.AsyncFailedCallBack;
import com.icbc.oisc.network.listener.AsyncSuccessCallBack;
import com.icbc.oisc.receiver.NotifyReceiver;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;
import com.icbc.oisc.utils.RomUtils;
import com.icbc.oisc.utils.SystemUtils;
import com.icbc.oisc.utils.UserCardAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * Also acts as its own wake lock and card-engine listener, passed to the library in Initialize.
 * The wake-lock methods do nothing, and the listener methods only log or do nothing.
 */
public class CinClientManager extends CinClientEvent implements ICinWakeLock, UserCardEnginer.UserCardEnginerListener {

    public static final String TAG = "CinClientManager";
    /**
     * Reset to zero on each successful logon; nothing else in this class changes it.
     */
    public int disconnectCount = 0;


    /**
     * A dedicated looper thread started in the constructor. workHandler posts the friend-batch
     * timeout onto it, so compTime runs off the caller's thread and competes with batch callbacks
     * for the buffer lock.
     */
    public HandlerThread handlerThread = null;
    public Handler workHandler = null;

    String mContactBlockListVer = "";

    private CinClient client = null;
    private CinUser user = null;
    private ScreenObserver mScreenObserver = null;
    /**
     * Static, so one kernel is shared by every instance. The constructor, Initialize, logout and
     * onlogOffCmp clean it and set it to null, and connect builds it again from the current client
     * when it is null.
     */
    public static CinClientKernel cinClientKernel = null;
    /**
     * Set by Initialize and cleared by afterGetContactList; onLogonOK reads it to decide whether
     * offline messages still need a second fetch.
     */
    private boolean firstLoginFlag = false;
    /**
     * False only when the first logon after Initialize happens before the friend list has been
     * marked as downloaded; afterGetContactList then fetches offline messages again.
     */
    private boolean getOfflineFlag = false;
    private List<Long> addfriendsuserids = new ArrayList<Long>();
    private JSONArray jsonArray = new JSONArray();

    /**
     * Millisecond time of the last connect that checkConnect let through. It starts at zero, so
     * the first check always connects.
     */
    private long lastResumeKeepLiveTime = 0;

    /**
     * Session id of the single send-state check in flight; zero means none. Single and group
     * checks share this field, so only one check of either kind can run at a time.
     */
    private long mCheckingMessageStateSessionId = 0;

    private long mUserid;

    private byte[] mPassword;
    /**
     * Expected friend count, set by setFriendSize. A batch run completes only when the buffer
     * reaches exactly this size.
     */
    private long friendSize;

    /**
     * UTF-8 bytes of the push tokens uploaded in onLogonOK.
     */
    private byte[] googleTokenBytes;
    private byte[] honortokenBytes;
    private byte[] huaweitokenBytes;
    private byte[] mitokenBytes;

    /**
     * Collects friend batches until the expected count arrives or compTime clears it on timeout.
     */
    private LinkedList<FriendBodyInfo> allFriendsBodyInfos = new LinkedList<FriendBodyInfo>();

    /**
     * Because the kernel is static, any kernel left by an earlier instance is cleaned first.
     * Failures are only printed, so construction always goes on to start the work thread.
     */
    public CinClientManager() {
        try {
            if (cinClientKernel != null) {
                cinClientKernel.cleanExecute(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        cinClientKernel = null;
        handlerThread = new HandlerThread("CinClientManagerThread");
        handlerThread.start();
        // Built after start(), because HandlerThread only supplies a looper once the thread is
        // running.
        workHandler = new Handler(handlerThread.getLooper());
    }


    public long getUserid() {
        return mUserid;
    }

    public byte[] getPassword() {
        return mPassword;
    }

    public void checkConnect() {
        //查看心跳的时间是否大于10s

        long new_reseum_keep_alive_time = System.currentTimeMillis();
        // Throttles connects to one per ten seconds, and also connects when the stored time lies
        // in the future, for example after a clock change. Example: last 1000 and now 8000 gives
        // 7000, so nothing happens; now 12000 gives 11000, which is above 10000, so it connects.
        if ((new_reseum_keep_alive_time - getLastResumeKeepLiveTime() > 10000 || getLastResumeKeepLiveTime() > new_reseum_keep_alive_time)) {
            // Goes through the manager held by IMCore rather than this object, so the stamp and
            // the connect apply to that instance.
            IMCore.getInstance().getCinClientManager().setLastResumeKeepLiveTime(new_reseum_keep_alive_time);
            IMCore.getInstance().getCinClientManager().connect();
        } else {
        }
    }

    /**
     * Runs on a new thread and does nothing until Initialize has set client. A kernel is created
     * only when none exists, so repeated calls reuse it and only call intoExecute again.
     */
    public void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (CinClientManager.this.client != null) {
                    if (cinClientKernel == null) {
                        cinClientKernel = CinClientKernel.getInstance(
                                CinClientManager.this.client);
                        cinClientKernel.updateCinClient(CinClientManager.this.client);
                    }
                    if (cinClientKernel != null) {
                        cinClientKernel.intoExecute();
                    }
                }
            }
        }).start();
    }


    /**
     * Synchronized with the logon callbacks so that user and client are replaced as a pair. It
     * must precede connect, because connect needs a non-null client.
     */
    public synchronized void Initialize(long userid, byte[] password) {
        firstLoginFlag = true;
        this.mUserid = userid;
        this.mPassword = password;
        IMLog.i("oiscSDK", "CinClientManager Client Initialize");
        user = new CinUser(userid, password, LocalStringUtils.hexToBytes(SystemUtils.getIMDeviceId()), new UserSetting(), SystemUtils.getChannelIDForSDK());
        // This object is passed as both the event handler and the wake lock.
        client = CinClient.newInstance(user, this, this);
        client.setCoreFlag();
        CinClient.setTracer(null);
        client.setOemTag(0L);
        client.setClientAbility(0L);
        client.setClientVersion("android_OISC_Android_1.3");
        client.setDialogManger(IMCore.getInstance().getCoreSessionManager().getDialogManager());

        // The kernel bound to the previous client is cleaned and dropped, so the next connect
        // builds one for this client.
        if (cinClientKernel != null) {
            cinClientKernel.cleanExecute(true);
        }

        cinClientKernel = null;


        // The socket proxy is static on CinClient, is created only when absent, and is then shared
        // by every later client.
        if (CinClient.service == null) {
            CinClient.service = new CinSocketProxy();
        }


        try {
            // Registers the client's callbacks with the shared proxy; a RemoteException leaves the
            // client unregistered without any report.
            client.initRegisterCallback(CinClient.service);
        } catch (RemoteException e) {
        }
    }


    /**
     * Does nothing before Initialize, when there is no user; getSingleOfflineMessage makes the
     * same request.
     */
    public void GetOfflineMessage() {
        if (user != null) {
            user.getOfflineMessage4Package();
        }
    }

    public void getSingleOfflineMessage() {
        if (user != null) {
            user.getOfflineMessage4Package();
        }
    }


    /**
     * Returns null until Initialize has created a user.
     */
    public byte[] getCredential() {
        if (user != null) {
            return user.getCredential();
        }

        return null;
    }

    public CinUser getUser() {
        return user;
    }

    public String getmContactBlockListVer() {
        return mContactBlockListVer;
    }

    public long getLastResumeKeepLiveTime() {
        return lastResumeKeepLiveTime;
    }

    public void setLastResumeKeepLiveTime(long lastResumeKeepLiveTime) {
        this.lastResumeKeepLiveTime = lastResumeKeepLiveTime;
    }

    @Override
    public void needToRegister(long arg0, String deviceIdHash) {
        try {
            if (deviceIdHash.equals(CryptUtil.encryptSHAtoHex(LocalStringUtils.hexToBytes(SystemUtils.getIMDeviceId())))) {
                connect();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("oiscSDK", "被踢出,当前账号已在其他设备登录,新设备ID:" + deviceIdHash);
        IMCore.getInstance().logout(0);

        Intent intent = new Intent();
        intent.putExtra("errcode", "LoginOnOtherDevice");
        BroadcastHelper.notifyEvent(16, intent);
    }


    /**
     * Returns at once while the contact_friend_version parameter is empty. After that it compares
     * the stored big-public message version with the server's. Example: stored 7 and server 7
     * returns; stored 5 and server 9 goes on to request messages.
     */
    public synchronized void onKeepAliveOk(long smallmessage_version) {
        String small_type_public_account_list = SystemParamManager.getSystemParam("contact_friend", "contact_friend_version");
        if (TextUtils.isEmpty(small_type_public_account_list)) {
            return;
        }
        if (user != null && small_type_public_account_list != null) {
            long currentVersion = 0;
            try {
                String strCurrentVersion = SystemParamManager.getSystemParam("big_type_public_account", "small_type_public_account_message_version");
                // A missing or unparsable stored version counts as 0, so any positive server
                // version triggers a request.
                if (!TextUtils.isEmpty(strCurrentVersion)) {
                    currentVersion = Long.parseLong(strCurrentVersion);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (currentVersion >= smallmessage_version) {
                return;
            }

            // The request passes the locally stored version rather than the server's.
            // onBigPublicMessageRecivied later saves the version it receives under the same
            // parameter.
            smallmessage_version = currentVersion;

            small_type_public_account_list = SystemParamManager.getSystemParam("big_type_public_account", "small_type_public_account_big_list");
            if (!TextUtils.isEmpty(small_type_public_account_list)) {
                try {
                    List<Long> currentPublicAccount_id_list = ContactFriendDAO.getInstance().queryPublicAccountIdList();
                    // Keeps only the ids from the comma list that are also local public accounts.
                    // Example: "11,12,13" with local [12,13,40] gives [12,13]. A non-numeric entry
                    // throws, and then no request is sent.
                    String[] public_account_id_list_array = small_type_public_account_list.split(",");
                    List<Long> publicAccoutIds = new ArrayList<Long>();
                    for (int i = 0; i < public_account_id_list_array.length; i++) {
                        Long publicAccoutId = Long.parseLong(public_account_id_list_array[i]);
                        if (currentPublicAccount_id_list.contains(publicAccoutId)) {
                            publicAccoutIds.add(publicAccoutId);
                        }
                    }
                    // No request is made when none of the listed accounts is local.
                    if (publicAccoutIds.size() > 0) {
                        long[] publicIds = new long[publicAccoutIds.size()];
                        for (int i = 0; i < publicAccoutIds.size(); i++) {
                            publicIds[i] = publicAccoutIds.get(i);
                        }
                        user.getBigPublicMessage4Package(publicIds, smallmessage_version);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }


    public synchronized void onLogonOK() {
        // On the first logon after Initialize, offline messages count as fetched only if the
        // friend list was already marked downloaded. On later logons they always count as fetched.
        if (firstLoginFlag) {
            String sysParamValue = SystemParamManager.getSystemParam("Customer_Param", "FRIEND_LIST_DOWNLOADED");
            if (!"1".equals(sysParamValue)) {
                getOfflineFlag = false;
            } else {
                getOfflineFlag = true;
            }
        } else {
            getOfflineFlag = true;
        }

        int clientType = SystemUtils.getChannelIDForSDK();
        // Push tokens are read from the about_push_token preferences, which are written elsewhere.
        SharedPreferences sp = ContextHelper.getContext().getSharedPreferences("about_push_token", Context.MODE_PRIVATE);
        String google_token = "";
        google_token = sp.getString("google_token", "");
        // Every branch reuses this one TokenInfo and overwrites its name and token before
        // uploading.
        TokenInfo tokenInfo = new TokenInfo();

        // A stored default token is uploaded, and it suppresses all the brand-specific branches
        // below.
        if (!TextUtils.isEmpty(google_token)) {
            tokenInfo.setName("google");
            try {
                googleTokenBytes = google_token.getBytes("UTF-8");
                // If no user exists yet, one is built from the stored account in SystemSetting so
                // the token can still be sent.
                if (user == null) {
                    User defUserInfo = IMCore.getSystemSetting().createCinUserInfo();
                    long userid = defUserInfo.getUserId();
                    byte[] passwordBytes = defUserInfo.getPassword();
                    byte[] deviceidBytes = LocalStringUtils.hexToBytes(SystemUtils.getIMDeviceId());
                    UserSetting settings = new UserSetting();
                    user = new CinUser(userid, passwordBytes, deviceidBytes, settings, clientType);
                }

                tokenInfo.setToken(googleTokenBytes);
                if (user != null) {
                    IMLog.i("oiscSDK", "上送谷歌 token");
                    user.updatePushToken(tokenInfo);
                }
            } catch (UnsupportedEncodingException e) {
            }


        }

        // The brand branches are separate ifs, so a device that matches several checks uploads
        // several tokens in turn.
        if (TextUtils.isEmpty(google_token)) {
            String BRAND = Build.BRAND;
            if (RomUtils.isXiaoMiDevice()) {
                String mi_tokenInfo_name = sp.getString("mi_token_name", "");
                String mi_tokenInfo = sp.getString("mi_token", "");
                IMLog.i("oiscSDK", "获取小米 PUSH TOKEN:" + mi_tokenInfo);
                IMLog.i("oiscSDK", "获取小米 PUSH TOKEN NAME:" + mi_tokenInfo_name);
                // A stored token name replaces the fallback name sent with the token; this pattern
                // repeats in each branch.
                if (!TextUtils.isEmpty(mi_tokenInfo_name)) {
                    tokenInfo.setName(mi_tokenInfo_name);
                } else {
                    tokenInfo.setName("xm");
                }

                try {
                    mitokenBytes = mi_tokenInfo.getBytes("UTF-8");
                    if (user == null) {
                        User defUserInfo = IMCore.getSystemSetting().createCinUserInfo();
                        long userid = defUserInfo.getUserId();
                        byte[] passwordBytes = defUserInfo.getPassword();
                        byte[] deviceidBytes = LocalStringUtils.hexToBytes(SystemUtils.getIMDeviceId());
                        UserSetting settings = new UserSetting();
                        user = new CinUser(userid, passwordBytes, deviceidBytes, settings, clientType);
                    }
                    // 调用 updatePushToken ，把 token 上送到 IM server
                    tokenInfo.setToken(mitokenBytes);
                    if (user != null) {
                        IMLog.i("oiscSDK", "上送小米 token");
                        user.updatePushToken(tokenInfo);
                    }
                } catch (UnsupportedEncodingException e) {

                }
            }

            // Runs on any brand whenever the flag is set, and a set flag also skips the next brand
            // branch.
            if (IMCore.isSupportHonorPush) {
                String mi_tokenInfo_name = sp.getString("honor_token_name", "");
                String mi_tokenInfo = sp.getString("honor_token", "");

                if (!TextUtils.isEmpty(mi_tokenInfo_name)) {
                    tokenInfo.setName(mi_tokenInfo_name);
                } else {
                    tokenInfo.setName("honor");
                }

                try {
                    honortokenBytes = mi_tokenInfo.getBytes("UTF-8");
                    if (user == null) {
                        User defUserInfo = IMCore.getSystemSetting().createCinUserInfo();
                        long userid = defUserInfo.getUserId();
                        byte[] passwordBytes = defUserInfo.getPassword();
                        byte[] deviceidBytes = LocalStringUtils.hexToBytes(SystemUtils.getIMDeviceId());
                        UserSetting settings = new UserSetting();
                        user = new CinUser(userid, passwordBytes, deviceidBytes, settings, clientType);
                    }
                    // 调用 updatePushToken ，把 token 上送到 IM server
                    IMLog.e("tlt [CinClientManager] 荣耀手机上送信息 name[ " + mi_tokenInfo_name + " ] token[ " + mi_tokenInfo + " ]");
                    tokenInfo.setToken(honortokenBytes);
                    if (user != null) {
                        user.updatePushToken(tokenInfo);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            if (RomUtils.isHuaWeiDevice() && IMCore.isSupportHonorPush == false) {
                String huawei_tokenInfo_name = sp.getString("huawei_token_name", "");
                String huawei_tokenInfo = sp.getString("huawei_token", "");
                IMLog.i("oiscSDK", "获取华为 PUSH TOKEN:" + huawei_tokenInfo);
                IMLog.i("oiscSDK", "获取华为 PUSH TOKEN NAME:" + huawei_tokenInfo_name);
                if (!TextUtils.isEmpty(huawei_tokenInfo_name)) {
                    tokenInfo.setName(huawei_tokenInfo_name);
                } else {
                    tokenInfo.setName("hwn");
                }

                try {
                    huaweitokenBytes = huawei_tokenInfo.getBytes("UTF-8");
                    if (user == null) {
                        User defUserInfo = IMCore.getSystemSetting().createCinUserInfo();
                        long userid = defUserInfo.getUserId();
                        byte[] passwordBytes = defUserInfo.getPassword();
                        byte[] deviceidBytes = LocalStringUtils.hexToBytes(SystemUtils.getIMDeviceId());
                        UserSetting settings = new UserSetting();
                        user = new CinUser(userid, passwordBytes, deviceidBytes, settings, clientType);
                    }
                    // 调用 updatePushToken ，把 token 上送到 IM server
                    tokenInfo.setToken(huaweitokenBytes);
                    if (user != null) {
                        IMLog.i("oiscSDK", "上送华为 token");
                        user.updatePushToken(tokenInfo);
                    }
                } catch (UnsupportedEncodingException e) {

                }
            }

            if (RomUtils.isOPPODevice()) {
                String oppo_tokenInfo_name = sp.getString("oppo_token_name", "");
                String oppo_tokenInfo = sp.getString("oppo_token", "");
                IMLog.i("oiscSDK", "获取OPPO PUSH TOKEN:" + oppo_tokenInfo);
                IMLog.i("oiscSDK", "获取OPPO PUSH TOKEN NAME:" + oppo_tokenInfo_name);
                if (!TextUtils.isEmpty(oppo_tokenInfo_name)) {
                    tokenInfo.setName(oppo_tokenInfo_name);
                } else {
                    tokenInfo.setName("oppo");
                }

                try {
                    byte[] oppoTokenBytes = oppo_tokenInfo.getBytes("UTF-8");
                    if (user == null) {
                        User defUserInfo = IMCore.getSystemSetting().createCinUserInfo();
                        long userid = defUserInfo.getUserId();
                        byte[] passwordBytes = defUserInfo.getPassword();
                        byte[] deviceidBytes = LocalStringUtils.hexToBytes(SystemUtils.getIMDeviceId());
                        UserSetting settings = new UserSetting();
                        user = new CinUser(userid, passwordBytes, deviceidBytes, settings, clientType);
                    }
                    // 调用 updatePushToken ，把 token 上送到 IM server
                    tokenInfo.setToken(oppoTokenBytes);
                    if (user != null) {
                        IMLog.i("oiscSDK", "上送OPPO token");
                        user.updatePushToken(tokenInfo);
                    }
                } catch (UnsupportedEncodingException e) {

                }
            }

            if (RomUtils.isVIVODevice()) {
                String vivo_tokenInfo_name = sp.getString("vivo_token_name", "");
                String vivo_tokenInfo = sp.getString("vivo_token", "");
                IMLog.i("oiscSDK", "获取VIVO PUSH TOKEN:" + vivo_tokenInfo);
                IMLog.i("oiscSDK", "获取VIVO PUSH TOKEN NAME:" + vivo_tokenInfo_name);
                if (!TextUtils.isEmpty(vivo_tokenInfo_name)) {
                    tokenInfo.setName(vivo_tokenInfo_name);
                } else {
                    tokenInfo.setName("vivo");
                }

                try {
                    byte[] vivoTokenBytes = vivo_tokenInfo.getBytes("UTF-8");
                    if (user == null) {
                        User defUserInfo = IMCore.getSystemSetting().createCinUserInfo();
                        long userid = defUserInfo.getUserId();
                        byte[] passwordBytes = defUserInfo.getPassword();
                        byte[] deviceidBytes = LocalStringUtils.hexToBytes(SystemUtils.getIMDeviceId());
                        UserSetting settings = new UserSetting();
                        user = new CinUser(userid, passwordBytes, deviceidBytes, settings, clientType);
                    }
                    // 调用 updatePushToken ，把 token 上送到 IM server
                    tokenInfo.setToken(vivoTokenBytes);
                    if (user != null) {
                        IMLog.i("oiscSDK", "上送VIVO token");
                        user.updatePushToken(tokenInfo);
                    }
                } catch (UnsupportedEncodingException e) {

                }
            }

        }
        // A successful logon clears the disconnect count.
        disconnectCount = 0;

        // On the account's first-ever logon, the two fixed public-account cards are requested.
        if (!IMCore.getSystemSetting().everLoged()) {
            //首次登录
            afterOpenLoginCardOk();
        }

        // Offline messages are requested on every logon; afterGetContactList may request them
        // again.
        GetOfflineMessage();


        long userId = IMCore.getSystemSetting().mAccountID;
        // Both success and failure go on to afterSelfCardOK, so the friend list is requested
        // whether or not the own card loads.
        UserCardEngine.UserCardEngineSingleListener listener = new UserCardEngine.UserCardEngineSingleListener() {

            @Override
            public void onSuccess(long userId, UserCard card) {
                afterSelfCardOK();
            }

            @Override
            public void onFailure(long userId) {
                afterSelfCardOK();
            }
        };
        UserCardEngine userCardEngine = new UserCardEngine(userId, listener);
        userCardEngine.start();

        user.getSettingSwitch();
        IMCore.getSessionManager().doVoiceRegSession();
        getScreenObserver();

        SystemSetting appSetting = IMCore.getSystemSetting();

        // Appends the current time to a semicolon list. Example: "" becomes "t1;", then "t1;t2;".
        // Once the list splits into exactly five fields, the first entry is dropped and the time
        // is appended after an added separator.
        String logonontimelist = appSetting.getLogonOnTimeList();
        String[] lists = logonontimelist.split(";");
        if (logonontimelist != null && logonontimelist.length() > 0 && lists != null && lists.length == 5) {
            logonontimelist = logonontimelist.substring(logonontimelist.indexOf(";") + 1, logonontimelist.length()) + ";" + System.currentTimeMillis();
        } else {
            if (!"".equals(logonontimelist)) {
                if (!logonontimelist.endsWith(";")) {
                    logonontimelist += ";";
                }
            }
            logonontimelist += System.currentTimeMillis() + ";";
        }
        appSetting.setLogonOnTimeList(logonontimelist);
    }

    /**
     * Requests the cards for the two fixed ids, passing -1. The first exception stops the loop, so
     * a failure on the first id skips the second.
     */
    public void afterOpenLoginCardOk() {
        long[] userIDs = {90000000, 90000002};
        for (int i = 0; i < 2; i++) {
            try {
                Log.e("oiscSDK", "开放式登陆   afterOpenLoginCardOk   userIDs[" + i + "] = " + userIDs[i]);
                IMCore.getInstance().getPublicThirdAcountManagerCore().takePublicAccountCard(userIDs[i], -1);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Reached from the own-card engine on success or failure. It requests the friend list from the
     * stored contact version.
     */
    public void afterSelfCardOK() {
        onLogonListenerOK();
        String strCurrentVersion = SystemParamManager.getSystemParam("contact_friend", "contact_friend_version");
        long lVersion = -1;
        // A missing or empty version becomes -1; a non-numeric value makes Long.valueOf throw.
        if (strCurrentVersion != null && !"".equals(strCurrentVersion)) {
            lVersion = Long.valueOf(strCurrentVersion);
        }
        IMCore.getInstance().getCoreContactManager().getFriendListICBC(lVersion);
    }

    /**
     * Same as afterSelfCardOK, but the version comes from ContactManager and the listener hook is
     * not called.
     */
    public void afterBlackListDownloadOK() {
        String strCurrentVersion = IMCore.getContactManager().getContactVersionFromSysParam();
        long lVersion = -1;
        if (strCurrentVersion != null && !"".equals(strCurrentVersion)) {
            lVersion = Long.valueOf(strCurrentVersion);
        }
        IMCore.getContactManager().getFriendListICBC(lVersion);
    }

    /**
     * Ends the first-logon phase. Offline messages are fetched a second time only when
     * getOfflineFlag is false.
     */
    public void afterGetContactList() {
        firstLoginFlag = false;
        if (!getOfflineFlag) {
            GetOfflineMessage();
        }
        // 标记好友列表已下载
        SystemParam mSystemParam = new SystemParam();
        mSystemParam.setParamBigType("Customer_Param");
        mSystemParam.setParamSmallType("FRIEND_LIST_DOWNLOADED");
        mSystemParam.setParamValue("1");
        // Persists the downloaded marker, so later first logons in onLogonOK treat offline
        // messages as already fetched.
        SystemParamDAO.getInstance().replaceSystemParam(mSystemParam);
    }

    /**
     * Copies do-not-disturb, its start and interval, ring and vibrate settings from the library's
     * user settings into the app's user setting store.
     */
    private void saveUserSetting(UserSetting userSetting) {
        com.icbc.oisc.imlite.setting.UserSetting uSetting = IMCore.getSettingManager().mUserSetting;
        uSetting.saveIsNotDisturbEnable(userSetting.getDoNotDisturb());
        uSetting.saveNotDisturbDuration(userSetting.getDNDStart(), userSetting.getDNDInterval());
        uSetting.saveVoiceRemind(userSetting.getRingAlert());
        uSetting.savemVibrateRemind(userSetting.getVibratingAlert());
    }


    @Override
    public void onReadReplyReceived(long sessionId, byte[] messageId) {

        if (sessionId > 0 && messageId != null) {
            SessionAndMessageDAO.getInstance().updateMessageStatus(sessionId, messageId, 5);
        }
    }

    @Override
    public void onReplyReceived(long sessionId, byte[] messageId, long replyState) {
        if (sessionId > 0 && messageId != null && 1 == replyState) {
            SessionAndMessageDAO.getInstance().updateMessageStatus(sessionId, messageId, 4);
        }
    }

    /**
     * Logs off and disconnects, then drops the kernel but keeps the client reference, unlike
     * logout. Failures in each step are printed and do not stop the rest.
     */
    public void onlogOffCmp() {
        try {
            if (client != null) {
                try {
                    client.logoff();
                    client.disconnect(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cinClientKernel != null) {
                cinClientKernel.cleanExecute(true);
            }
            cinClientKernel = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 退出登录 清除数据
     */
    public void logOffClearMemory() {
        IMCore.getContactManager().smallCardHashCache.clear();
        client = null;
    }


    /**
     * Full teardown: clears the card cache, logs off and disconnects the client, drops it, and
     * cleans the shared kernel. A later connect does nothing until Initialize runs again.
     */
    public void logout() {
        IMLog.i("oiscSDK", "tlt [CinClientManager] logout()");
        IMCore.getContactManager().smallCardHashCache.clear();
        if (client != null) {
            try {
                client.logoff();
                client.disconnect(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        client = null;
        try {
            if (cinClientKernel != null) {
                cinClientKernel.cleanExecute(true);
            }
            cinClientKernel = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notifyAddFriend(FriendBodyInfo friendInfo, long arg1) {
        Log.i("oiscSDK", "notifyAddFriend 收到添加好友请求" + friendInfo.getUserId());
        ContextHelper.getContext().getSharedPreferences("YourNewFriends", 5);
        long userId = friendInfo.getUserId();
        // This engine has no listener, so the card fetch with type 2 is started without waiting
        // for its result.
        UserCardEnginer userCardEnginer = new UserCardEnginer(0);
        userCardEnginer.appendUserId(userId, 2);
        // An empty verify message is replaced with the manager-change text only when the manager
        // service switch is on.
        if (TextUtils.isEmpty(friendInfo.getVerifyMsg()) && IMCore.isManagerServiceSwitch()) {
            friendInfo.setVerifyMsg(ContextHelper.getString(R.string.manager_change_notify));
        }
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.putExtra("dataType", 53);
        intent.putExtra("operationType", 1048582);
        BroadcastHelper.notifyEvent(10, intent);
    }

    @Override
    public void notifyAgreeAddFriend(FriendBodyInfo friendInfo, long arg1) {
        Log.i("oiscSDK", "notifyAgreeAddFriend 添加好友成功" + friendInfo.getUserId());
        long opposeParty = friendInfo.getUserId();
        if (ContactManager.isRobotId(friendInfo.getUserId())) {
            PublicAccount publicAccount = IMCore.getContactManager().findPublicAccountById(friendInfo.getUserId());
            ContactFriend friend = IMCore.getContactManager().getContactPublicAccountByUserId(friendInfo.getUserId());
            // A new robot contact is inserted. An existing one is replaced and announced with
            // event 19.
            if (friend == null) {
                friend = new ContactFriend(friendInfo.getUserId());
                friend.setFriend_setting(friendInfo.getFriendTypeInfo());
                if (publicAccount != null) {
                    friend.setNick_name(publicAccount.getPublic_account_user_name());
                }
                ContactFriendDAO.getInstance().insertContactFriend(friend);
            } else {
                if (publicAccount != null) {
                    friend.setNick_name(publicAccount.getPublic_account_user_name());
                }
                friend.setFriend_setting(friendInfo.getFriendTypeInfo());
                ContactFriendDAO.getInstance().replaceContactFriend(friend);
                Intent intent = new Intent();
                intent.putExtra("userId", friend.getUser_id());
                BroadcastHelper.notifyEvent(19, intent);
            }
            IMCore.getContactManager().addContactPublicAccountToList(friend);

            // Without a cached public account the card is queued with type 3; with one, its cancel
            // flag is reset to "0" and saved.
            if (publicAccount == null) {
                IMCore.getPublicThirdAcountManager().getPublicAccountCardEnginer().appendUserId(opposeParty, 3);
            }
            if (publicAccount != null) {
                publicAccount.setIsCancleFriend("0");
                PublicAccountDAO.getInstance().updatePublicAccount(publicAccount);
            }

        } else {
            ContactFriend contactfriend = new ContactFriend(friendInfo);
            UserCard card = UserCardDAO.getInstance().queryUserCard(opposeParty);
            String name = "";
            if (card != null) {
                name = card.getNick_name();

                String remarkname = contactfriend.getRemark_name();
                // Sort keys come from the remark name if one exists. Otherwise user type 4 uses
                // the real name (left unset when that is empty), and every other type uses the
                // nickname.
                if (TextUtils.isEmpty(remarkname)) {
                    if (UserCard.getUsetTypeByUserId(opposeParty) == 4) {
                        String realName = card.getIcbc_real_name();
                        if (!TextUtils.isEmpty(realName)) {
                            contactfriend.setName_first_char(StringUtil.getFristLetterByName(realName));
                            contactfriend.setName_pinyin(StringUtil.getFullLetterByFullName(realName));
                            contactfriend.setName_pinyin_first_char(StringUtil.getFirstLetterByFullName(realName));
                        }
                    } else {
                        contactfriend.setName_first_char(StringUtil.getFristLetterByName(name));
                        contactfriend.setName_pinyin(StringUtil.getFullLetterByFullName(name));
                        contactfriend.setName_pinyin_first_char(StringUtil.getFirstLetterByFullName(name));
                    }
                }
                contactfriend.setNick_name(name);
            }
            ContactFriendDAO.getInstance().replaceContactFriend(contactfriend);
            // Reports the friend's blog-auth switch to the server with operation type "1".
            setFriendCycleAuth(friendInfo, String.valueOf(contactfriend.getContectFriendSwitch(ContactFriend.IS_BLOG_AUTH_SWITCH)), "1");
            IMCore.getContactManager().updateWholeFriendList(contactfriend);
            // Without a usable nickname, the card is fetched first, and the greeting is added once
            // the fetch completes; otherwise it is added straight away.
            if (card == null || TextUtils.isEmpty(card.getNick_name())) {
                UserCardEnginer userCardEnginer = new UserCardEnginer(0);
                UserCardEnginer.UserCardEnginerListener userCardEnginerListener = new UserCardEnginer.UserCardEnginerListener() {

                    @Override
                    public void updateOneItem(long userId) {
                    }

                    @Override
                    public void updateOneItemFailed(long userId) {

                    }

                    @Override
                    public void updateComplete() {
                        // Reads the card from ContactManager after the fetch, so a failed fetch
                        // can pass null and produce an empty greeting.
                        UserCard card = IMCore.getContactManager().findUserCardById(opposeParty);
                        addAddfriendMsg(opposeParty, card, arg1);

                    }
                };
                userCardEnginer.setUserCardEnginerListener(userCardEnginerListener);
                userCardEnginer.appendUserId(opposeParty, 2);
            } else {
                addAddfriendMsg(opposeParty, card, arg1);
            }
        }
        Intent intent = new Intent();
        intent.putExtra("ACCOUNT_USER_ID", opposeParty);
        BroadcastHelper.notifyEvent(29, intent);
    }

    /**
     * Makes sure a single session exists and is displayed, builds a greeting from a template, and
     * broadcasts event 8 with the content, user id and the server time passed in.
     */
    private void addAddfriendMsg(long opposeParty, UserCard card, long arg1) {
        SendMessageSessionSingle sessionSingle = IMCore.getSessionManager().findSessionSingleByUserIdFromAll(opposeParty);
        if (sessionSingle == null) {
            sessionSingle = IMCore.getSessionManager().createSessionSingle(opposeParty, -1, true);
        } else {
            if (!IMCore.getSessionManager().isHaveDisplayList(sessionSingle)) {
                sessionSingle.setIs_display(1);
                IMCore.getSessionManager().addToDisplaySession(sessionSingle, true);
            }
        }

        String content = "";
        if (card != null) {
            // Templates come from the common DB with built-in fallbacks. Managers get role and
            // real name, and their default greeting is requested. Client contacts and all others
            // get the nickname, each with its own template.
            if (IMCore.getContactManager().judgeManagerHash(opposeParty)) {
                String startMsg = SystemParamManager.getSystemParamFromCommonDB("MANAGEPARAM", "CUSTMANAGERBANKINGSERVICE");
                if (TextUtils.isEmpty(startMsg)) {
                    startMsg = "[角色][客户经理姓名]是您在我行的专属客户经理，竭诚为您提供专业的金融服务。";
                }

                content = startMsg;
                // Each replace fills every occurrence of its placeholder. Example: "[角色][客户经理姓名]…"
                // with role R and name N becomes "RN…".
                content = content.replace("[角色]", card.getManager_role());
                content = content.replace("[客户经理姓名]", card.getIcbc_real_name());

                IMCore.getContactManager().getDefaultGreetingInfo(sessionSingle, opposeParty, arg1);
            } else if (IMCore.getContactManager().isContactClientByUserId(opposeParty)) {
                String startMsg = SystemParamManager.getSystemParamFromCommonDB("MANAGEPARAM", "CUSTBANKINGSERVICE");
                if (TextUtils.isEmpty(startMsg)) {
                    startMsg = "[客户姓名]成为您的好友，开始您的金融服务之旅吧。";
                }
                content = startMsg;
                content = content.replace("[客户姓名]", card.getNick_name());
            } else {
                String startMsg = SystemParamManager.getSystemParamFromCommonDB("MANAGEPARAM", "CUSTCHATSERVICE");
                if (TextUtils.isEmpty(startMsg)) {
                    startMsg = "[客户姓名]成为您的好友，现在可以开始聊天了。";
                }
                content = startMsg;
                content = content.replace("[客户姓名]", card.getNick_name());
            }
        }

        // When the card is null, the broadcast carries empty content.
        Intent intents = new Intent();
        intents.putExtra("content", content);
        intents.putExtra("userId", opposeParty);
        intents.putExtra("time", arg1);
        BroadcastHelper.notifyEvent(8, intents);

    }

    @Override
    public void notifyDeleteFriend(FriendBodyInfo friendInfo, long arg1) {
        Log.i("oiscSDK", "notifyDeleteFriend 收到别人删除好友请求回调===" + friendInfo.getUserId());
        IMCore.getContactManager().removeFromWholeFriendList(friendInfo.getUserId());
        IMCore.getInstance().getCoreSessionManager().deleteSession(friendInfo.getUserId());
        Intent intent = new Intent();
        intent.putExtra("userId", friendInfo.getUserId());
        BroadcastHelper.notifyEvent(9, intent);

    }

    @Override
    public void notifyICBCMessage(ICBCNotify iCBCNotify) {
        Log.i("oiscSDK", "notifyICBCMessage  iCBCNotify:" + iCBCNotify);
        try {
            ArrayList messages = iCBCNotify.getICBCMessage();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < messages.size(); i++) {
                byte[] msgBytes = (byte[]) messages.get(i);
                if (msgBytes != null) {
                    String msg = LocalStringUtils.uTF8GetString(msgBytes);
                    sb.append(msg);
                }
            }
            String msg = sb.toString();
            Intent intent = new Intent(NotifyReceiver.ACTION_NOTIFY);
            intent.putExtra("message", msg);
            BroadcastHelper.notifyEvent(21, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetSwitchOK(long switchValue) {
        Log.i("oiscSDK", "onGetSwitchOK:" + switchValue);
        SystemParamManager.insertOrUpdateSystemParam("News_Notice", "News_Notice_Switch", String.valueOf(switchValue));
        saveUserSetting(user.getUserSetting());
    }

    @Override
    public void onGetSwitchFailed() {
        Log.i("oiscSDK", "onGetSwitchFailed");
    }

    @Override
    public void onSetSwitchOK(long switchValue) {
        Log.i("oiscSDK", "onSetSwitchOK:" + switchValue);
        SystemParamManager.insertOrUpdateSystemParam("News_Notice", "News_Notice_Switch", String.valueOf(switchValue));
    }

    @Override
    public void onSetSwitchFailed() {
        Log.i("oiscSDK", "onSetSwitchFailed");
    }

    @Override
    public void updateComplete() {
        IMLog.i("updateComplete ok!");
    }

    @Override
    public void updateOneItem(long userId) {
        IMLog.i("updateOneItem ok!");
    }

    @Override
    public void updateOneItemFailed(long userId) {
    }

    @Override
    public void onUpdatePushTokenOK(TokenInfo token) {
        Log.i("oiscSDK", "onUpdatePushTokenOK:" + token.toString());
    }

    @Override
    public void onUpdatePushTokenFailed() {

        Log.i("oisc", "onUpdatePushTokenFailed");
    }

    @Override
    public void onGetOffline4Package(LinkedList<Object[]> reslist) {
        //第一步，获取我的accountID
        long mAccountID = IMCore.getInstance().getSystemSettingCore().mAccountID;
        Map<Long, LinkedList<Object[]>> msgmap = new HashMap<Long, LinkedList<Object[]>>();
        if (reslist != null && reslist.size() > 0) {
            for (Object[] messages : reslist) {
                ClientMessage clientMessage = (ClientMessage) messages[1];
                long userid = clientMessage.getSourceId();
                LinkedList<Object[]> list = msgmap.get(userid);
                if (list == null) {
                    list = new LinkedList<Object[]>();
                }
                list.add(messages);
                msgmap.put(userid, list);
            }

            // HashMap order is unspecified, so sessions receive their groups in no fixed order,
            // though each group keeps the order of reslist.
            Set<Long> dealset = msgmap.keySet();

            Iterator<Long> it = dealset.iterator();
            while (it.hasNext()) {
                final long tempuserid = it.next();
                LinkedList<Object[]> templist = msgmap.get(tempuserid);
                IMCore.getInstance().getCoreSessionManager().findSingleSessionOrInsertOne(tempuserid).onGetOffline4Package(templist);
            }
        }
    }

    public CinClient getClient() {
        return client;
    }

    /**
     * Created once, on first call from onLogonOK; its screen listener does nothing.
     */
    public ScreenObserver getScreenObserver() {
        if (mScreenObserver == null) {
            mScreenObserver = new ScreenObserver(ContextHelper.getContext());
            mScreenObserver.requestScreenStateUpdate(new ScreenStateListener() {

                @Override
                public void onScreenOn() {
                }

                @Override
                public void onScreenOff() {
                }
            });
        }
        return mScreenObserver;
    }

    @Override
    public void notifyGetFriendBatchList(
            LinkedList<FriendBodyInfo> friendsBodyInfos, long getFriendsVersion) {
        Log.i("oisc", "friendsBodyInfos size=" + friendsBodyInfos.size() + "getFriendsVersion=" + getFriendsVersion);

        // The list is locked, as ContactManager locks it while it works the list through and
        // clears it, so that a batch, the timeout and that work never change it at once.
        synchronized (allFriendsBodyInfos) {
            allFriendsBodyInfos.addAll(friendsBodyInfos);
            workHandler.removeCallbacks(compTime);
            workHandler.postDelayed(compTime, 1 * 1000 * 60);
            // A total that skips past friendSize never matches, and the timeout then fails the
            // download.
            if (allFriendsBodyInfos.size() == friendSize) {
                workHandler.removeCallbacks(compTime);
                IMCore.getContactManager().getFriendListOK(allFriendsBodyInfos, getFriendsVersion);
            }
        }
    }

    /**
     * Fires one minute after the last batch or after setFriendSize. It empties the buffer and
     * reports the batch download as failed.
     */
    Runnable compTime = new Runnable() {
        @Override
        public void run() {
            Log.i("oiscSDK", "GetFriendBatch,receive time too long , failed.");
            synchronized (allFriendsBodyInfos) {
                allFriendsBodyInfos.clear();
            }
            IMCore.getContactManager().getFriendListBatchFailed();
        }
    };

    /**
     * Compares contents with Arrays.equals. A null id matches only a null entry, and a null list
     * contains nothing.
     */
    private boolean containsId(List<byte[]> messageIds, byte[] messageId) {
        int size = messageIds == null ? 0 : messageIds.size();
        if (messageId != null) {
            for (int i = 0; i < size; i++) {
                byte[] temp = messageIds.get(i);
                if (Arrays.equals(temp, messageId)) {
                    return true;
                }
            }

        } else {
            for (int i = 0; i < size; i++) {
                byte[] temp = messageIds.get(i);
                if (temp == null) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Starts a send-state check only when none is in flight and a user exists. It returns false
     * otherwise, so the caller knows the request was not sent.
     */
    public boolean checkMessageSendState(List<byte[]> messageIds, long sessionID) {
        boolean isSuccess = false;
        if (mCheckingMessageStateSessionId > 0 || user == null) {

        } else {
            mCheckingMessageStateSessionId = sessionID;
            user.checkMessageSendState(messageIds, sessionID);
            isSuccess = true;
        }

        return isSuccess;
    }

    @Override
    public void MessageSendOK(List<byte[]> messageIds) {
        if (messageIds != null && mCheckingMessageStateSessionId > 0) {
            ReceiveMessageBaseSession session = IMCore.getInstance().getCoreSessionManager().findSessionById(mCheckingMessageStateSessionId);
            if (session != null
                    && containsId(messageIds, LocalStringUtils.hexToBytes(session.getLastMessageId()))) {
                SessionAndMessageDAO.getInstance().updateLastMessageStatus(mCheckingMessageStateSessionId, session.getLastMessageId(),
                        2);
                Intent msgIntent = new Intent();
                msgIntent.putExtra("sessionId", mCheckingMessageStateSessionId);
                msgIntent.putExtra("lastMessageId", session.getLastMessageId());
                msgIntent.putExtra("lastMessageStatus", 2);

            }
            for (byte[] id : messageIds) {
                SessionAndMessageDAO.getInstance().updateMessageStatus(mCheckingMessageStateSessionId, id,
                        2);

            }
        }

        // Cleared in every case, so a null list still ends the check and allows the next one.
        mCheckingMessageStateSessionId = 0;
    }

    @Override
    public void MessageSendFailed() {
        mCheckingMessageStateSessionId = 0;
    }

    /**
     * Group form of checkMessageSendState; both share the in-flight field, so a pending single
     * check blocks it and the reverse.
     */
    public boolean checkGroupMessageSendState(List<byte[]> messageIds, long sessionID) {
        boolean isSuccess = false;
        if (mCheckingMessageStateSessionId > 0 || user == null) {

        } else {
            mCheckingMessageStateSessionId = sessionID;
            user.checkGroupMessageSendState(messageIds, sessionID);
            isSuccess = true;
        }

        return isSuccess;
    }


    @Override
    public void groupMessageSendOK(List<byte[]> messageIds) {
        if (messageIds != null && mCheckingMessageStateSessionId > 0) {
            ReceiveMessageBaseSession session = IMCore.getInstance().getCoreSessionManager().findSessionById(mCheckingMessageStateSessionId);
            if (session != null
                    && containsId(messageIds, LocalStringUtils.hexToBytes(session.getLastMessageId()))) {
                SessionAndMessageDAO.getInstance().updateLastMessageStatus(mCheckingMessageStateSessionId, session.getLastMessageId(),
                        2);
                Intent msgIntent = new Intent();
                msgIntent.putExtra("sessionId", mCheckingMessageStateSessionId);
                msgIntent.putExtra("lastMessageId", session.getLastMessageId());
                msgIntent.putExtra("lastMessageStatus", 2);

            }
            for (byte[] id : messageIds) {
                SessionAndMessageDAO.getInstance().updateMessageStatus(mCheckingMessageStateSessionId, id,
                        2);

            }
        }

        mCheckingMessageStateSessionId = 0;
    }

    @Override
    public void groupMessageSendFailed() {
        mCheckingMessageStateSessionId = 0;

    }

    //添加好友操作的权限
    public static void setFriendCycleAuth(FriendBodyInfo bodyInfo, String auth, String operaType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Channel", "IM");
        map.put("fCode", "F0012");
        map.put("userId", String.valueOf(IMCore.getContactManager().getSelfCard().getUser_id()));
        map.put("buddyId", String.valueOf(bodyInfo.getUserId()));
        map.put("status", auth);
        map.put("operaType", operaType);
        map.put("RETUAN_PACKAGE_TYPE", "1");
        OISCHttpReqEntity oiscHttpReqEntity = new OISCHttpReqEntity();
        oiscHttpReqEntity.setReqParams(map);
        oiscHttpReqEntity.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
        AsyncSuccessCallBack successCallBack = new AsyncSuccessCallBack() {
            @Override
            public void onCallBack(OISCHttpRespEntity httpRespEntity) {

            }
        };
        AsyncFailedCallBack failedCallBack = new AsyncFailedCallBack() {
            @Override
            public void onCallBack(OISCHttpRespEntity httpRespEntity) {

            }
        };
        ChildThreadNetworkRequest networkRequest = new
                ChildThreadNetworkRequest(oiscHttpReqEntity, null, successCallBack, failedCallBack);
        networkRequest.doExecute();

    }


    /**
     * Sets the expected count and arms the one-minute timeout, so it should run before the batches
     * arrive. removeCallbacks in the batch handler clears every queued copy.
     */
    public void setFriendSize(long size) {
        this.friendSize = size;
        workHandler.postDelayed(compTime, 1 * 1000 * 60);
    }

    /**
     * The robot-discovery callbacks below are accepted and ignored.
     */
    @Override
    public void dpNotifyRobotListVersion(long arg0) {
    }

    @Override
    public void dpNotifyRobotInfos(List<CinRobotInfo> robotInfos) {
    }

    @Override
    public void dpNotifyRobotInfoForSub(long arg0, List<CinRobotInfo> robotInfos, String cardVersion) {
    }

    @Override
    public void dpNotifyRobotInfoForUnSub(long arg0, List<CinRobotInfo> robotInfos, String cardVersion) {
    }

    @Override
    public void dpNotifyUnSubscribe(List<Long> robotIds) {
    }

    @Override
    public void dpNotifyIdRemoveForUnSub(long arg0, long arg1, long arg2, String arg3) {
    }

    @Override
    public void blocked(String arg0) {

    }

    /**
     * The offline-package status callbacks below are accepted and ignored; the messages themselves
     * arrive through onGetOffline4Package.
     */
    @Override
    public void getOffline4PackageEndOk() {
    }

    @Override
    public void getOffline4PackageFailed() {
    }

    @Override
    public void getOffline4PackageOk() {
    }

    /**
     * Always false, since acquire and release below do nothing.
     */
    @Override
    public boolean isHeld() {
        return false;
    }

    @Override
    public void logonPwdError() {
    }

    /**
     * The say-hi, portrait and contact-update notifications below are accepted and ignored.
     */
    @Override
    public void notifyAddedContactByOthers(long arg0, long arg1, String arg2) {
    }

    @Override
    public void notifyBlockListUpdated(long arg0) {
    }

    @Override
    public void notifyContactIMServiceOpen(ContactIMSerciceTypeInfo arg0) {
    }

    @Override
    public void notifyContactsVersionUpdated(long arg0) {
    }

    @Override
    public void notifyKissPortrait(long arg0, long arg1, String arg2, long arg3) {
    }

    @Override
    public void notifyLikePortrait(long arg0, long arg1, String arg2, long arg3) {
    }

    @Override
    public void notifyLocationSayHi(long arg0, long arg1, String arg2, String arg3, String arg4) {
    }

    @Override
    public void notifyNewNoteSayHi(long arg0, long arg1, String arg2, String arg3) {
    }

    @Override
    public void notifyNewShakeSayHi(long arg0, long arg1, String arg2, String arg3) {
    }

    @Override
    public void notifyNoteSayHi(long arg0, long arg1, String arg2, String arg3, String arg4, long arg5, String arg6) {
    }

    @Override
    public void notifyRemarkPortrait(long arg0, long arg1, String arg2, long arg3) {
    }

    @Override
    public void notifySayHiAgree(long arg0) {
    }

    @Override
    public void notifySearchSayHi(long arg0, long arg1, String arg2, String arg3) {
    }

    @Override
    public void notifyShakeSayHi(long arg0, long arg1, String arg2, String arg3) {
    }

    /**
     * Reads the count from header 10 and the user id from header 6 of the outer message. The topic
     * id comes from header 18 of the first body parsed as a message. It then notifies CinNotify
     * and broadcasts the topic and count.
     */
    @Override
    public void onAttentiveReceived(byte[] msg) {

        CinMessage cinMessage = CinMessageReader.parse(msg);

        // Assumes at least one body; an empty body list makes get(0) throw.
        CinMessage bodyMessage = CinHelper.parseMsgFromBody(cinMessage.getBodys()
                .get(0));

        int num = (int) cinMessage.getHeader((byte) 10).getInt64();

        long attentionUserId = cinMessage.getHeader((byte) 6).getInt64();

        long topicId = bodyMessage.getHeader((byte) 18).getInt64();

        CinNotify.onAttentiveReceived(num, 0, attentionUserId, cinMessage.getBodys());

        Intent intent = new Intent();
        intent.setAction("onAttentiveReceived");
        intent.putExtra("topicId", topicId);
        intent.putExtra("type", num);
        ContextHelper.getContext().sendBroadcast(intent);
    }


    @Override
    public void onNewTopicReceived(byte[] msg) {
        CinMessage cinMessage = CinMessageReader.parse(msg);
        long userId = cinMessage.getHeader((byte) 22).getInt64();
        long senderId = cinMessage.getHeader((byte) 6).getInt64();
        String info = "";
        CinNotify.onNewTopicReceived(userId, senderId, info);
        Intent intent = new Intent();
        intent.setAction("onNewTopicReceived");
        intent.putExtra("userId", userId);
        ContextHelper.getContext().sendBroadcast(intent);

    }


    @Override
    public void onDeleTopicRecivied(byte[] messageBytes) {

        CinMessage cinMessage = CinMessageReader.parse(messageBytes);
        long receviUserId = cinMessage.getHeader((byte) 1).getInt64();

        long topicId = cinMessage.getHeader((byte) 18).getInt64();
        CinNotify.onDeleTopicRecivied(receviUserId, topicId);
        Intent intent = new Intent();
        intent.setAction("onDeleTopicRecivied");
        intent.putExtra("topicId", topicId);
        ContextHelper.getContext().sendBroadcast(intent);
    }

    /**
     * Called from afterSelfCardOK before the friend list request; it has no body.
     */
    public void onLogonListenerOK() {
    }

    @Override
    public void onBigPublicMessageReciviedFailed() {

    }

    @Override
    public void onBigPublicMessageRecivied(LinkedList<Object[]> publicMessages, long arg1) {
        //第一步，获取我的accountID
        long mAccountID = IMCore.getInstance().getSystemSettingCore().mAccountID;
        Map<Long, LinkedList<Object[]>> msgmap = new HashMap<Long, LinkedList<Object[]>>();
        if (publicMessages != null && publicMessages.size() > 0) {
            List<byte[]> messageIds = new ArrayList<byte[]>();

            for (Object[] messages : publicMessages) {
                ClientMessage clientMessage = (ClientMessage) messages[1];
                long userid = clientMessage.getSourceId();
                LinkedList<Object[]> list = msgmap.get(userid);
                if (list == null) {
                    list = new LinkedList<Object[]>();
                }
                list.add(messages);
                msgmap.put(userid, list);
                // Every id is collected before filtering, so messages from skipped senders are
                // acknowledged too.
                messageIds.add(clientMessage.getMessageId());
            }
            Set<Long> dealset = msgmap.keySet();
            Iterator<Long> it = dealset.iterator();
            while (it.hasNext()) {
                final long tempuserid = it.next();
                if (UserCardAdapter.isReceiveMsg(tempuserid)) {
                    LinkedList<Object[]> templist = msgmap.get(tempuserid);
                    IMCore.getInstance().getCoreSessionManager().findSingleSessionOrInsertOne(tempuserid).onGetOffline4Package(templist);
                }

            }

            if (user != null) {
                user.bigPublicMessageResbonse(messageIds);
            }
            String current_version = String.valueOf(arg1);
            // Saves the received version where onKeepAliveOk reads it, so the next keep-alive
            // compares against it. An empty list leaves the version unchanged.
            SystemParamManager.replaceSystemParam("big_type_public_account", "small_type_public_account_message_version", current_version);
        }
    }

    @Override
    public void onBigPublicMessageResbonseFailed() {

    }

    @Override
    public void onBigPublicMessageResbonseOK() {

    }

    @Override
    public void onGetFriendCircleSwitchOk(long arg0) {
    }

    @Override
    public void onGroupJoinned(long arg0, String arg1, long arg2, long arg3, long arg4, long arg5) {
    }

    @Override
    public void onGroupJoinned(long arg0, String arg1, long arg2, long arg3, long arg4, long arg5, long arg6) {
    }

    @Override
    public void onSMSQuotaChanged(long arg0) {
    }

    @Override
    public void onTypingReceived(long arg0) {
    }

    @Override
    public void onUserCardVersionChange(long userId, VisitingCard card) {
        if (card != null) {
            card.setUserid(userId);
            UserCard mCard = IMCore.getContactManager().findUserCardById(userId);
            if (mCard == null) {
                mCard = new UserCard(userId);
                mCard.setNick_name(card.getName());

            } else {
                mCard.setNick_name(card.getName());
            }
            mCard.parseCard(card, mCard);
            DataMonitor.getInstance().notifyContactDataListener(68, 1048577, userId);
            DataMonitor.getInstance().notifyContactDataListener(51, 1048577, userId);
        }
    }

    @Override
    public void onLogOffOK() {
        //注销成功
        Log.i("oiscSDK", "CinClientManger onLogOffOK()");
        IMCore.getInstance().logoff();
        Intent intent = new Intent(NotifyReceiver.ACTION_NOTIFY);
        intent.putExtra("onlogoff_flag", true);
        BroadcastHelper.notifyEvent(27, intent);
    }

    @Override
    public void onLogOffFailed() {
        //注销失败
        Log.i("oiscSDK", "CinClientManger onLogOffFailed()");


        Intent intent = new Intent(NotifyReceiver.ACTION_NOTIFY);
        intent.putExtra("onlogoff_flag", false);
        BroadcastHelper.notifyEvent(27, intent);
    }

    /**
     * The wake-lock methods acquire and release do nothing, matching isHeld.
     */
    @Override
    public void release() {

    }

    @Override
    public void acquire(long arg0) {

    }

    @Override
    public void acquire() {

    }

    @Override
    public void setDoNotDisturbFailed() {

    }

    @Override
    public void setDoNotDisturbOK() {

    }

    /**
     * System notifications are accepted and dropped.
     */
    @Override
    public void systemNotify(long msgType, String notifyString, byte[] notifyBytes) {

    }


}
