/*
 * Lazily creates one shared manager that starts the keep-alive service, asks the remote AIDL
 * interface to connect directly, and forwards connection events to OISCManager's init listener.
 * tryConnectCmp runs on its own thread. If the remote call throws outside the ":push" process, it
 * rebinds AIDL and retries once after 2000 ms. connectionStatus is written from outside through
 * the setter and is read both when a failure is reported and by IMLiteManager. Every init-listener
 * call from the callbacks is posted to the main looper.
 */
package com.icbc.oisc.manager;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.imlite.core.service.AlarmJobService;
import com.icbc.oisc.imlite.core.service.JobSchedulerManager;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.SystemUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CmpConnectionManager {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile CmpConnectionManager instance;

    private CmpConnectionManager() {

    }

    /**
     * The outer null check skips locking once the instance exists. The inner check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static CmpConnectionManager getInstance() {
        if (instance == null) {
            synchronized (CmpConnectionManager.class) {
                if (instance == null) {
                    instance = new CmpConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The service is started first and the JobScheduler job is scheduled second. Any exception
     * from either is caught and dropped, so if startService throws, the job is never scheduled.
     */
    public void startAlarmJobService() {
        try {
            final Intent intentJobService = new Intent(ContextHelper.getContext(),
                    AlarmJobService.class);
            ContextHelper.getContext().startService(intentJobService);
            // 用 JobScheduler 的方式来拉活
            JobSchedulerManager.createAlarmJobInfo2start(ContextHelper.getContext());
        } catch (Exception e) {

        }
    }


    private boolean isConnect = true;

    /**
     * The binder call runs on a new thread rather than the caller's.
     */
    public void tryConnectCmp() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    IMApp.getInstance().getMyAidlInterface().directConnectionCMP();
                } catch (RemoteException e) {
                    // Only outside the ":push" process: rebind through initConnectAIDL, then retry
                    // once after 2000 ms. Inside that process a RemoteException ends the attempt.
                    if (!TextUtils.equals(SystemUtils.getProcessName(ContextHelper.getContext()), Constants.MAIN_PACKAGE_NAME + ":push")) {
                        IMApp.getInstance().initConnectAIDL();
                        IMLog.i("oisctag", "initConnectAIDL()");
                        // A new Timer is created for each retry. It is cancelled in finally, so
                        // its thread ends after the single run whether or not the retry throws.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                try {
                                    IMLog.i("oisctag", "directConnectionCMP()");
                                    IMApp.getInstance().getMyAidlInterface()
                                            .directConnectionCMP();
                                } catch (RemoteException e1) {
                                    e1.printStackTrace();
                                } finally {
                                    timer.cancel();
                                }
                            }
                        }, 2000);
                    }
                }
            }
        }).start();
    }

    /**
     * When run by a Timer, it sets the outer manager's isConnect back to true.
     */
    class ConnectRunnable extends TimerTask {

        @Override
        public void run() {
            isConnect = true;
        }
    }


    /**
     * There is no setter, so every caller gets the same fixed listener defined below.
     */
    public OnCmpConnectionListener getOnCmpConnectionListener() {
        return mOnCmpConnectionListener;
    }

    /**
     * A plain int with no synchronization. onCmpConnectionFailed reports this value instead of its
     * own result string.
     */
    private int connectionStatus;

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public interface OnCmpConnectionListener {
        void onCmpDisConnected();

        void onCmpLoginSuccessed(String result);

        void onCmpConnectionFailed(String result);

        void onCmpConnectionError(String error);

        void onCmpConnectionKeepAlive(String result);
    }

    /**
     * Each callback logs first. Any call to the init listener is posted to a Handler on the main
     * looper, so it runs on the UI thread.
     */
    private OnCmpConnectionListener mOnCmpConnectionListener = new OnCmpConnectionListener() {

        @Override
        public void onCmpLoginSuccessed(final String result) {
            Log.i("oisc", "初始化成功，IMUserID:" + result);
            Log.i("oisc", "当前listenr状态:" + OISCManager.getInstance().isInitListenerAvailable());
            // The callback is forwarded only when OISCManager flags the init listener as available
            // and that listener is non-null.
            if (OISCManager.getInstance().isInitListenerAvailable() && OISCManager.getInstance().getInitListener() != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Special channel: after 2000 ms, doLastRequest runs on the Timer's
                        // thread, and the available flag is left unchanged. Otherwise the flag is
                        // cleared before onSuccess, so a later login success is not reported
                        // again. onSuccess receives OISCManager's IMUserId, not the result string.
                        if (OISCManager.getInstance().isSpecialChannel) {
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    Log.i("oisc", "老流程初始化成功，定时器结束，开始走新流程。");
                                    OISCManager.getInstance().doLastRequest();
                                }
                            }, 2000);
                        } else {
                            OISCManager.getInstance().setInitListenerState(false);
                            OISCManager.getInstance().getInitListener().onSuccess(Long.toString(OISCManager.getInstance().getIMUserId()));
                        }
                    }
                });
            }
        }

        @Override
        public void onCmpConnectionKeepAlive(final String result) {
            Log.i("oisc", "重连成功，IMUserID:" + result);
        }

        @Override
        public void onCmpDisConnected() {
        }

        @Override
        public void onCmpConnectionFailed(final String result) {
            Log.i("oisc", "onCmpConnectionFailed:" + result);
            // Results "-95" and "-100" are not forwarded. For any other result, onFailed gets
            // connectionStatus as text; for example, result "-1" with status 3 calls
            // onFailed("3").
            if (!TextUtils.equals(result, String.valueOf(-95)) && !TextUtils.equals(result, String.valueOf(-100)) && OISCManager.getInstance().getInitListener() != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        OISCManager.getInstance().getInitListener().onFailed(String.valueOf(CmpConnectionManager.getInstance().getConnectionStatus()));
                    }
                });
            }
        }

        @Override
        public void onCmpConnectionError(final String result) {
            Log.i("oisc", "onCmpConnectionError:" + result);
            // Unlike failures, errors pass the result string to onError unchanged.
            if (OISCManager.getInstance().getInitListener() != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        OISCManager.getInstance().getInitListener().onError(result);
                    }
                });
            }
        }
    };
}
