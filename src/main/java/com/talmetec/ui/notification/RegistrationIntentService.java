/*
 * Fetches the Firebase push token on IntentService's worker thread and hands it to
 * RegisterPushTokenPresenter for upload, with this service acting as the presenter's View. On each
 * start, onStart runs first: on Android O and later it creates a low-importance channel, and it
 * then puts the service in the foreground with notification id 2. onHandleIntent then gets the
 * token and sends it, and on O and later it raises a second channel and a foreground notification
 * with id 1. showTokenResult stores a reported success through SharedPreferencesUtils.
 */
package com.talmetec.ui.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.talmetec.contract.notification.RegisterPushTokenContract;
import com.talmetec.presenter.notification.RegisterPushTokenPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.utils.SharedPreferencesUtils;
import com.google.firebase.iid.FirebaseInstanceId;

public class RegistrationIntentService extends IntentService implements RegisterPushTokenContract.View {

    /**
     * Holds the foreground notification built in onStart; onHandleIntent builds its own local one
     * instead.
     */
    Notification notification = null;


    private static final String TAG = "RegIntentService";
    /**
     * The last token read in onHandleIntent, replaced on each handled intent.
     */
    private String token;

    public RegistrationIntentService() {
        super(TAG);

    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        // The super call queues the intent for onHandleIntent on the worker thread; the foreground
        // steps after it run at once on the calling thread.
        super.onStart(intent, startId);

        NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        int index = 2;
        // Before O there are no channels, so the builder is created without a channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "com.talmetec.initToken";
            String channelName = "driver";
            Uri notificationSound = Settings.System.DEFAULT_NOTIFICATION_URI;
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            mChannel.setDescription("description");
            mChannel.setSound(notificationSound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mManager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(this, channelId).build();
        } else {
            notification = new Notification.Builder(this).build();
        }
        startForeground(index, notification);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Any failure while fetching, sending or setting up the notification is printed and
        // dropped, and the intent is not retried.
        try {
            token = FirebaseInstanceId.getInstance().getToken();
            // The presenter gets this service as its View, whose callbacks are the methods below.
            RegisterPushTokenPresenter presenter = new RegisterPushTokenPresenter(this, ((CTMApplication) getApplication()).getCommonElements());
            presenter.sendTokenToServer(token);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "ctm_buddy";
                String CHANNEL_NAME = "ctmbuddy";
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
                Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle("")
                        .setContentText("").build();
                startForeground(1, notification);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getResString(int resId) {
        // Lets the presenter resolve string resources through the service's context.
        return getString(resId);
    }

    @Override
    public void showTokenResult() {
        SharedPreferencesUtils.sendTokenResult(this, true);
    }

    @Override
    public void onSearchError(String msg) {

    }

    @Override
    public void setPresenter(RegisterPushTokenContract.Presenter presenter) {

    }
}
