/*
 * Handles broadcasts for the unread audio/video notification, which uses ID 2. NOTIFICATION_TYPE
 * selects show, cancel, go back or update. Show and update intents carry the unread total under
 * "total_count" into mUnreadCount, or -1 if it is absent. An update is done as a cancel followed
 * by a show, and only while this instance has not cancelled. During a phone call the cancel skips
 * the system call but still marks the instance as cancelled.
 */
package com.obvalin.teatalk.receiver.avchat;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;

public class AudioVideoUnreadNotificationReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String REQUEST_TYPE = "request_type";
    public static final int AUDIO_VIDEO_NOTIFICATION_ID = 2;
    public static final int TYPE_SHOW_NOTIFICATION = 20;
    public static final int TYPE_CANCLE_NOTIFICATION = 21;
    public static final int TYPE_GO_BACK = 22;
    public static final int TYPE_UPDATE_NOTIFICATION = 23;

    public static final String CALL_TYPE = "call_type";

    private Context mContext;
    private int mUnreadCount;

    private int state = 0;

    /**
     * Set by every cancleNotification call, even when a phone call prevented the real cancel.
     * After it is set, updateUnreadNotification returns early.
     */
    private boolean notificationCancelled;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        int type = intent.getIntExtra(NOTIFICATION_TYPE, -1);
        switch (type) {
        case TYPE_SHOW_NOTIFICATION:
            mUnreadCount = intent.getIntExtra("total_count", -1);
            showUnreadNotification();
            break;
        case TYPE_CANCLE_NOTIFICATION:
            cancleNotification();
            break;
        case TYPE_GO_BACK:
            cancleNotification();
            break;
        case TYPE_UPDATE_NOTIFICATION:
            mUnreadCount = intent.getIntExtra("total_count", -1);
            updateUnreadNotification();
            break;
        default:
            break;
        }
    }

    private void showUnreadNotification() {
        NotificationManager nm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

    }

    public void cancleNotification() {
        NotificationManager nm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // While a phone call is in progress, the notification is left in place.
        if (!RCSAppContext.getInstance().isInPhoneCall()) {
            if (!notificationCancelled) {
                nm.cancel(AUDIO_VIDEO_NOTIFICATION_ID);
                FinLog.d("rtm",
                        "BaseAudioVideoActivity >> AudioVideoUnreadNotificationReceiver cancleNotification >> ");
            }
        }
        notificationCancelled = true;
    }

    private void updateUnreadNotification() {
        // The cancel below sets notificationCancelled. So on one instance the first update cancels
        // and shows again, and any later update returns here without doing anything.
        if (notificationCancelled) {
            return;
        }
        cancleNotification();
        showUnreadNotification();
    }
}
