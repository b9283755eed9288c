/*
 * Android service that holds the process-wide SIP core: when created it goes to the foreground
 * with an ongoing notification and has CallHelper make the core, and when destroyed it frees the
 * core. CallHelper calls onIncomingReceived when a call arrives, which starts whichever screen
 * class was last set.
 */
package com.talmetec.clicktocall;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.talmetec.R;

/**
 * Keeps the SIP core of click-to-call alive while calls may happen; an incoming call opens the
 * call screen set by setCallActivity.
 */
public class LinphoneService extends Service {
    private static final int NOTIFICATION_ID = 5228;
    private static final String CHANNEL_ID = "hotline_call";
    /**
     * Set only once the core exists and cleared before it is freed, so isReady implies a usable
     * core.
     */
    private static LinphoneService instance;
    private Class<? extends Activity> callActivity = InCallActivity.class;

    public static boolean isReady() {
        return instance != null;
    }

    public static LinphoneService getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LinphoneService is not running");
        }
        return instance;
    }

    public void setCallActivity(Class<? extends Activity> activity) {
        callActivity = activity;
    }

    public Class<? extends Activity> getCallActivity() {
        return callActivity;
    }

    void onIncomingReceived() {
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        startActivity(new Intent(this, callActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The notification comes first because a foreground service must call startForeground soon
        // after starting.
        showCallNotification();
        CallHelper.createAndStart(this);
        instance = this;
    }

    /**
     * The hotline screen of the current app (linphone.ClickToCallActivity) starts this service as
     * a foreground service, which must show its notification at once; it stays while the service
     * keeps the SIP core.
     */
    private void showCallNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android 8 a notification needs a channel; low importance keeps it silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.hotline_call_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(getString(R.string.hotline_call_notification))
                .setOngoing(true)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the foreground type is given, here a phone call.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        // Cleared before the core is freed, so callState stops reaching this service during
        // teardown.
        instance = null;
        CallHelper.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started.
        return null;
    }
}
