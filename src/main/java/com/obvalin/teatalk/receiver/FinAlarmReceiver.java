package com.obvalin.teatalk.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalnetix.cinclientsocial.brokers.KeepAliveBroker;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.ProcessUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.Const;
import com.obvalin.teatalkavsdk.SDKApp;

/**
 * Keeps the client connection alive on a repeating wake-up alarm. onReceive initializes the core
 * service, settles the foreground state, then sends a keep-alive through a new KeepAliveBroker
 * with this object as listener. onKeepAliveOk schedules the next alarm from the server's response
 * and resets the retry counter. onKeepAliveFailed disconnects and, unless the network is marked
 * bad, reconnects on a new thread. All state is static, so every receiver instance and the static
 * helpers share one alarm, one foreground flag and one retry counter.
 */
public class FinAlarmReceiver extends BroadcastReceiver implements KeepAliveBroker.KeepAliveListener {

    public static final String TAG = "FinAlarmReceiver";

    /**
     * Both fields are created on first use by setNextFinAlarm or cancelAlarm and then reused, so
     * later cancels target the same PendingIntent that was scheduled.
     */
    private static AlarmManager alarmManager;

    private static PendingIntent alarmIntent;

    private static final Intent finAlarmAction = new Intent(
            "com.obvalin.teatalk.FIN_ALARM");

    /**
     * 0 until either refresh method runs, 1 after foregroundRefresh, 2 after backgroundRefresh or
     * prepareKeeplive; the value is passed as-is to KeepAliveBroker.keepAlive.
     */
    public static int mIsForeground = 0;

    public static boolean mIsLocked = false;

    /**
     * Index into retryExpiresArray; each getRetryExpire call advances it, and resetRetryCount or a
     * keep-alive result sets it back to 0.
     */
    public static int retryCount = 0;

    public static int connectCount = 0;

    /**
     * 重连的重试间隔（毫秒），按重试次数取值，超出后使用15分钟
     */
    public static long[] retryExpiresArray = new long[] {
            1000, 1000
    };

    public static void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * The delay depends on how many calls have been made since the last reset: call 0 gives 1000
     * ms, call 1 gives 1000 ms, and call 2 onward gives 15 minutes (900000 ms). A negative count
     * also falls back to 15 minutes.
     */
    public static long getRetryExpire() {
        long expire = 0L;
        if (retryCount < retryExpiresArray.length && retryCount >= 0) {
             expire = retryExpiresArray[retryCount];
        } else {
            // 15分钟
            expire = 15 * 60 * 1000;
        }
        FinLog.d("Network", "Network state: step >> getRetryExpire()  retryCount = " + retryCount + " expire = " + expire);
        // connectCount is post-incremented inside this log argument, so this log line is the only
        // place the counter grows.
        FinLog.e("Network", "Network state: step >> getRetryExpire()  connectCount = " + connectCount++);
        retryCount++;
        return expire;
    }

    /**
     * 定时keepAlive
     */
    public static void setNextFinAlarm(Context context, long expire) {

        // The PendingIntent is limited to this package and marked immutable. It is built only
        // once, so the Context passed on the first call decides the one used from then on.
        if (alarmIntent == null) {
            alarmIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent(finAlarmAction).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        }

        if (alarmManager == null) {
            alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        }

        // Cancelling first leaves at most one pending FIN_ALARM at a time.
        alarmManager.cancel(alarmIntent);

        // 设置间隔
        long next = System.currentTimeMillis() + expire;
        // The alarm is one-shot and RTC_WAKEUP, so it wakes the device once; the chain continues
        // only when onKeepAliveOk schedules the next one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, next, alarmIntent);
        Trace.T(TAG + " --- " + "setNextFinAlarm expire = " + expire);
    }

    /**
     * The static refresh variants only update the shared flags; the instance variants further down
     * also send a keep-alive immediately.
     */
    public static void foregroundRefresh(Context context) {
        mIsForeground = 1;
        mIsLocked = false;
    }

    public static void backgroundRefresh(Context context) {
        mIsForeground = 2;
    }

    /**
     * If no alarm was ever scheduled, alarmIntent is still null and nothing is cancelled.
     */
    public static void cancelAlarm(Context context) {

        FinLog.d(TAG, "Network state: Alarm >> cancelAlarm ");

        if (alarmManager == null) {
            alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        }

        if (alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }

    }

    @Override
    public void onReceive(Context cxt, Intent intent) {
        Trace.T(intent.getAction());
        // The core service must be initialized before CoreContext is read; without a logged-in
        // user or a client there is nothing to keep alive, so no keep-alive and no new alarm
        // follow.
        SDKApp.app().initialize_core_service(cxt.getApplicationContext());
        if (CoreContext.getInstance().mActiveUser == null || CoreContext.getInstance().mCinClient == null) {
            return;
        }
        // 确定前后台状态后发送keeplive
        prepareKeeplive();
        sendKeepAlive(mIsForeground);
    }

    /**
     * Foreground (1) always returns false. Otherwise the result is true if the main process is not
     * running, the state is background (2), or the screen is locked. So state 0 with a running
     * main process and no lock gives false.
     */
    public boolean needKeeplive(int fore, boolean locked) {

        boolean ret = false;

        // 前台状态下就不需要了
        if (fore == 1) {
            return false;
        }

        // 需要keepalive的情况：主进程不存在、切后台、锁屏

        if (!ProcessUtil.isRunning(CoreContext.getInstance().getContext(), Const.ProcessName.PROCESS_MAIN)) {
            ret = true;
            FinLog.d(TAG, "~~~FinAlarmReceiver needKeeplive main not exists  mIsForeground=" + mIsForeground);
        }

        // 切后台
        if (fore == 2) {
            ret = true;
        }

        // 锁屏
        if (locked) {
            ret = true;
            FinLog.d(TAG, "~~~FinAlarmReceiver needKeeplive locked mIsForeground=" + mIsForeground);
        }

        FinLog.d(TAG, "~~~FinAlarmReceiver needKeeplive mIsForeground=" + mIsForeground);

        return ret;

    }

    /**
     * This can only lower the state to 2 and never restores it to 1, so a background or locked
     * reading persists until foregroundRefresh runs.
     */
    public void prepareKeeplive() {

        // 主app进程不存在了，那么就后台状态
        if (!ProcessUtil.isRunning(CoreContext.getInstance().getContext(), Const.ProcessName.PROCESS_MAIN)) {
            mIsForeground = 2;
            FinLog.d(TAG, "~~~FinAlarmReceiver prepareKeeplive main not exists  mIsForeground=" + mIsForeground);
        }

        // 锁屏状态也是后台状态
        if (mIsLocked) {
            mIsForeground = 2;
            FinLog.d(TAG, "~~~FinAlarmReceiver prepareKeeplive locked mIsForeground=" + mIsForeground);
        }

        FinLog.d(TAG, "~~~FinAlarmReceiver prepareKeeplive mIsForeground=" + mIsForeground);

    }

    /**
     * A fresh broker is built for every send and given this receiver as listener, so the result
     * comes back to onKeepAliveOk or onKeepAliveFailed on this instance.
     */
    private synchronized void sendKeepAlive(int fore) {

        if (CoreContext.getInstance().mCinClient != null) {
            KeepAliveBroker keepAliveBroker = new KeepAliveBroker();
            keepAliveBroker.init(CoreContext.getInstance().mCinClient, this);
            keepAliveBroker.keepAlive(fore);
        }

    }

    public void foregroundRefresh() {
        mIsForeground = 1;
        mIsLocked = false;
        sendKeepAlive(mIsForeground);
    }

    public void backgroundRefresh() {
        mIsForeground = 2;
        sendKeepAlive(mIsForeground);
    }

    /**
     * KeepAliveBroker 回调，设置下一个keepAlive
     */
    @Override
    public void onKeepAliveOk(int response) {
        // 收到回应以后，已经是网络状态已经是好的了，那么重试次数清零
        CoreContext.netWorkState.setNetworkState((byte) 2);
        // The response is a number of seconds and the next alarm fires 60 s before it runs out.
        // For example, a response of 300 gives 300000 − 60000 = 240000 ms. A response of 60 or
        // less gives a delay of zero or less, so the alarm time is already past.
        FinAlarmReceiver.resetRetryCount();
        // 成功的返回就直接设置为下一次的alarm
        FinAlarmReceiver.setNextFinAlarm(CoreContext.getInstance().getContext(), response * 1000 - 60 * 1000);  // -60s

        // Refreshes the user settings on every successful keep-alive.
        CoreContext.getInstance().getSettingManager().getUserSetting();

    }

    /**
     * KeepAliveBroker 回调，keepAlive失败后断开连接，网络未处于bad状态时重新连接
     */
    @Override
    public void onKeepAliveFailed() {
        Trace.T();
        if (CoreContext.getInstance().mCinClient != null) {
            // The connection is dropped before deciding whether to reconnect.
            CoreContext.getInstance().mCinClient.disconnect(false);
            if (!CoreContext.netWorkState.isNetworkBad()) {// connecting
                CoreContext.netWorkState.setNetworkState((byte) 1);
                // The reconnect runs off the calling thread. It checks CoreContext, the logon
                // worker and the client again, because they may have changed by the time the
                // thread starts.
                new Thread() {
                    @Override
                    public void run() {
                        if (CoreContext.getInstance() != null && CoreContext.getInstance().mLogonWorker != null && CoreContext.getInstance().mCinClient != null) {
                            CoreContext.getInstance().mLogonWorker.connect(CoreContext.getInstance().mCinClient);
                        }
                    };
                }.start();
            } else { // network bad
                // When the network is already bad, the retry counter is reset and no reconnect is
                // attempted here.
                FinAlarmReceiver.resetRetryCount();
                CoreContext.netWorkState.setNetworkState((byte) -1);
            }
        }
    }
}
