/*
 * Hands a remote caller one of two binders through a single pool interface. queryBinder maps a
 * code either to the socket proxy kept in the static CinClient.service, which is created on first
 * request and then reused, or to a fresh IMyAidlInterface stub. Each stub method forwards to the
 * IMCore singleton and its CinClientManager, so all stubs share that state rather than holding
 * their own. logonCMP must run before the calls that read the manager's user or credential,
 * because it is the call that initializes and connects the manager.
 */
package com.icbc.oisc.imlite.core.service;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.CinClient;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.User;
import com.icbc.oisc.imlite.core.IMyAidlInterface;
import com.icbc.oisc.imlite.core.IMyBinderPoolInterface;
import com.icbc.oisc.imlite.core.data.ReceiveMessageBaseSession;
import com.icbc.oisc.imlite.manager.CinClientManager;

public class BinderPool {

    /**
     * These codes are the only values queryBinder recognizes; any other code returns null.
     */
    public static final int BINDER_1 = 0;//放置CinSocketProxy
    public static final int BINDER_2 = 1;//放置IMyAidlInterface.Stub


    public static class IMyBinderPoolImpl extends IMyBinderPoolInterface.Stub{

        @Override
        public IBinder queryBinder(int binderCode) throws RemoteException {
            // Stays null when binderCode matches neither case, for example 2.
            IBinder binder = null;
            switch (binderCode){
                case BINDER_1:
                    // Creates the proxy once and stores it in the static field, so every later
                    // BINDER_1 query returns that same instance.
                    if (CinClient.service == null) {
                        CinClient.service = new CinSocketProxy();
                    }
                    // The cast requires that whatever CinClient.service already holds is a
                    // CinSocketProxy, otherwise a ClassCastException is thrown.
                    binder = (CinSocketProxy)CinClient.service;
                    break;
                case BINDER_2:
                    // A new anonymous stub is built on each BINDER_2 query; its methods keep no
                    // fields and act only on IMCore state.
                    binder = new IMyAidlInterface.Stub() {
                        @Override
                        public void logonCMP(long mAccountID, byte[] credential, String connectAddr, String domain, String mLogonCis, User user, boolean isSupportHonorPush) throws RemoteException {
                            //将CMP返回的信息传递给IMCore的User对象
                            IMCore.getInstance().setTempUser(user);
                            // These settings are written before initUserPathAndFile and the
                            // connect below, so those calls already see this login's address,
                            // domain and account.
                            IMCore.getSystemSetting().setConnectAddr(connectAddr);
                            IMCore.getSystemSetting().setDomain(domain);
                            IMCore.getSystemSetting().mLogonCis = mLogonCis;
                            IMCore.getSystemSetting().mAccountID = mAccountID;
                            IMCore.isSupportHonorPush = isSupportHonorPush;

                            IMCore.getInstance().initUserPathAndFile();
                            //发起链接CMP
                            CinClientManager cinClientManager = IMCore.getInstance().getCinClientManager();
                            // Initialize receives the account and credential before connect is
                            // called, so the connection starts with this login's data.
                            cinClientManager.Initialize(mAccountID,credential);
                            cinClientManager.connect();
                        }

                        @Override
                        public byte[] getCredential() {
                            // Returns whatever credential the manager currently holds, which
                            // logonCMP supplied through Initialize.
                            return IMCore.getInstance().getCinClientManager().getCredential();
                        }

                        @Override
                        public void tryConnect() {
                            /*尝试进行连接*/
                            IMCore.getInstance().getCinClientManager().checkConnect();
                        }

                        @Override
                        public void directConnectionCMP() throws RemoteException {
                            /*直接重连*/
                            IMCore.getInstance().getCinClientManager().connect();
                        }

                        @Override
                        public void downloadVoiceMessage(long mAccountID, long msgId, byte[] downloadUrl, long seqence, long sendTime) {

                        }

                        @Override
                        public long getGroupMaxSize() {
                            return IMCore.getInstance().getCinClientManager().getUser().getGroupMaxSize();
                        }

                        @Override
                        public void changeDBID(long mAccountID) {
                            // Only the stored account id changes here; nothing is re-initialized
                            // or reconnected.
                            IMCore.getSystemSetting().mAccountID = mAccountID;
                        }

                        @Override
                        public void logOut(int offlineType) {
                            Log.i("oisc","IMyBinderPoolImpl logout");
                            IMCore.getInstance().getCinClientManager().onlogOffCmp();
                        }

                        @Override
                        public void updateIMUrl(String url) {
                            // Overwrites the static URL for the whole process, so every later
                            // reader of COMMON_URL sees the new value.
                            Constants.COMMON_URL= url;
                        }

                        @Override
                        public void clearNotReadCount(int accountId, long sessionId) {
                            // accountId is not used; the session is found by sessionId alone, and
                            // an unknown id is ignored silently.
                            ReceiveMessageBaseSession session = IMCore.getInstance().getCoreSessionManager().findSessionById(sessionId);
                            if (session != null) {
                                session.setNotReadCount(0);
                            }
                        }

                        @Override
                        public void setSettingSwitch(long settingSwitch) throws RemoteException {
                            // The switch value is written onto the manager's current user object,
                            // not into the system setting.
                            IMCore.getInstance().getCinClientManager().getUser().setSettingSwitch(settingSwitch);
                        }

                        @Override
                        public void downloadBackParam(boolean value) {

                        }

                        @Override
                        public void getB2COfflineMessage() {
                            IMCore.getInstance().getCinClientManager().getSingleOfflineMessage();
                        }

                        @Override
                        public int nextIndex() throws RemoteException {
                            // Always returns 0, whatever state the manager is in.
                            return 0;
                        }

                        @Override
                        public void sendTextMessage(long mAccountID, String text) throws RemoteException {

                        }
                    };
                    break;
            }
            return binder;
        }
    }
}
