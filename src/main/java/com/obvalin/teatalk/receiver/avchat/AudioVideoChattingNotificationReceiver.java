/*
 * Handles broadcasts that drive the in-call audio/video notification. The int extra under
 * NOTIFICATION_TYPE chooses the show, cancel, update or hang-up handling for one-to-one,
 * conference and VoIP calls. The session Bundle from a show intent is kept in a static field, so a
 * later update intent can rewrite its call type, and cancelNotification clears it. Hang-up types
 * cancel the notification first. They then either call the RTM manager or broadcast to the UI,
 * depending on values in the intent's session bundle.
 */
package com.obvalin.teatalk.receiver.avchat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.webrtc.AvSession;

public class AudioVideoChattingNotificationReceiver extends BroadcastReceiver {
    /**
     * Intent extra key whose int value selects the branch in onReceive. A missing extra reads as
     * -1, which falls to default and does nothing.
     */
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String CHAT_TYPE = "chat_type";
    /**
     * ID given to NotificationManager.cancel. The unread receiver uses 2, so the two notifications
     * are cancelled independently.
     */
    public static final int AUDIO_VIDEO_NOTIFICATION_ID = 1;
    public static final int TYPE_SHOW_NOTIFICATION = 0;
    public static final int TYPE_CANCEL_NOTIFICATION = 1;
    public static final int TYPE_HANG_UP = 2;
    public static final int TYPE_GO_BACK = 3;
    public static final int TYPE_UPDATE = 4;
    public static final int TYPE_SHOW_CONF_NOTIFICATION = 5;
    public static final int TYPE_CONF_GO_BACK = 6;
    public static final int TYPE_CONF_HANG_UP = 7;
    public static final int TYPE_SHOW_VOIP_NOTIFICATION = 8;
    public static final int TYPE_VOIP_GO_BACK = 9;
    public static final int TYPE_VOIP_HANG_UP = 10;
    public static final String CALL_TYPE = "call_type";

    /**
     * Stored at the start of each onReceive, and read by every helper to obtain the
     * NotificationManager, so helpers must run only after onReceive has set it.
     */
    private Context mContext;
    private int callType;

    private int state = 0;

    /**
     * Once true, later cancelNotification calls on this instance skip NotificationManager.cancel,
     * but they still clear the static notification and session data.
     */
    private boolean notificationCancelled;

    /**
     * Static, so it is shared across receiver instances. TYPE_UPDATE returns early while this is
     * null, and cancelNotification resets it to null.
     */
    private static Notification currentNotification;

    /**
     * Static session bundle from the latest show intent of any kind. TYPE_UPDATE edits this same
     * object in place.
     */
    private static Bundle currentSessionData;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        int type = intent.getIntExtra(NOTIFICATION_TYPE, -1);
        switch (type) {
        case TYPE_SHOW_NOTIFICATION:
            // Kept for later TYPE_UPDATE intents. It is -1 when the intent carries no call type.
            callType = intent.getIntExtra(CALL_TYPE, -1);
            currentSessionData = intent.getBundleExtra("session_data");
            showNotification(currentSessionData);
            break;
        case TYPE_CANCEL_NOTIFICATION:
            cancelNotification();
            break;
        // The notification is cancelled before the try block, so it goes away even if the hang-up
        // below throws. The UI broadcast is sent only when the keyed session is the current one,
        // but hangUpAndRelease runs for the key either way.
        case TYPE_HANG_UP:
            cancelNotification();
            // A missing session_data extra makes data null, so data.getString throws here. That
            // exception, like any manager failure, is only printed.
            try {
                Bundle data = intent.getBundleExtra("session_data");
                String key = data.getString("KEY");
                AvSession session = RCSAppContext.getInstance().getRtmManager()
                        .getAvSessionByKey(key);
                if (session != null
                        && session.equals(RCSAppContext.getInstance().getRtmManager()
                                .getCurrentAvSession())) {
                    RCSAppContext
                            .getInstance()
                            .getBroadcast()
                            .sendBroadcast("NOTIFY_AV_UI_HANG_UP",
                                    1048577);
                }
                RCSAppContext.getInstance().getRtmManager().hangUpAndRelease(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case TYPE_GO_BACK:
            cancelNotification();
            break;
        // Acts only while a notification is recorded, and only for a non-negative call_type.
        // Example: with call_type 1, callType becomes 1, the bundle's call_av_type is set to 1,
        // and updateNotification receives the bundle.
        case TYPE_UPDATE:
            if (currentNotification == null) {
                break;
            }
            int newCallType = intent.getIntExtra("call_type", -1);
            if (newCallType >= 0) {
                callType = newCallType;
                currentSessionData.remove("call_av_type");
                currentSessionData.putInt("call_av_type", callType);
                updateNotification(currentSessionData);
            }
            break;
        case TYPE_CONF_GO_BACK:
            cancelNotification();
            break;
        case TYPE_SHOW_CONF_NOTIFICATION:
            FinLog.i("zdtest0830", "in receiver ...TYPE_SHOW_CONF_NOTIFICATION..");
            currentSessionData = intent.getBundleExtra("session_data");
            showConfNotification(currentSessionData);
            break;
        // With conf_is_holdon false, which is also Bundle's default when the key is absent, the
        // manager ends the conference by conf_id (0 if absent). Otherwise only the UI is told by
        // broadcast.
        case TYPE_CONF_HANG_UP:
            cancelNotification();
            try {
                Bundle data = intent.getBundleExtra("session_data");
                long conf_id = data.getLong("conf_id");
                boolean is_holdon = data.getBoolean("conf_is_holdon");
                if (!is_holdon) {
                    RCSAppContext.getInstance().getRtmManagerEUT()
                            .hangUpByNotification(conf_id);
                } else {
                    RCSAppContext
                            .getInstance()
                            .getBroadcast()
                            .sendBroadcast(
                                    "NOTIFY_UI_CONF_HANGUP_BY_NOTIFICATION",
                                    1048581);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case TYPE_SHOW_VOIP_NOTIFICATION:
            currentSessionData = intent.getBundleExtra("session_data");
            showVoipNotification(currentSessionData);
            break;
        case TYPE_VOIP_GO_BACK:
            cancelNotification();
            break;
        // Same pattern as the conference hang-up, but keyed by MOBILE_PHONE, and it sends the same
        // conference broadcast when the call is on hold.
        case TYPE_VOIP_HANG_UP:
            cancelNotification();
            try {
                Bundle data = intent.getBundleExtra("session_data");
                String mobile = data.getString("MOBILE_PHONE");
                boolean is_holdon = data.getBoolean("conf_is_holdon");
                if (!is_holdon) {
                    RCSAppContext.getInstance().getRtmManagerEUT()
                            .hangUpByNotificationVOIP(mobile);
                } else {
                    RCSAppContext
                            .getInstance()
                            .getBroadcast()
                            .sendBroadcast(
                                    "NOTIFY_UI_CONF_HANGUP_BY_NOTIFICATION",
                                    1048581);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        default:
            break;
        }

    }

    private void showConfNotification(Bundle bundle) {
        FinLog.i("zdtest0830", "in receiver ...showConfNotification..");

        NotificationManager nm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        boolean show_hangup = bundle.getBoolean("conf_is_show_hangup");

    }

    private void showVoipNotification(Bundle bundle) {
        NotificationManager nm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        boolean show_hangup = bundle.getBoolean("conf_is_show_hangup");

    }

    /**
     * Returns before touching NotificationManager unless the current AV session reports busy.
     */
    private void showNotification(Bundle bundle) {
        if (!RCSAppContext.getInstance().getRtmManager().isCurAvSessionBusy()) {
            return;
        }

        NotificationManager nm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

    }

    /**
     * Public entry that also backs the go-back types. It clears the static state every time, so a
     * later TYPE_UPDATE does nothing until a show intent stores new session data.
     */
    public void cancelNotification() {
        NotificationManager nm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (!notificationCancelled) {
            nm.cancel(AUDIO_VIDEO_NOTIFICATION_ID);
            FinLog.d("rtm", "AudioVideoChattingNotificationReceiver cancelNotification >> ");
        }
        currentNotification = null;
        currentSessionData = null;
        notificationCancelled = true;
    }

    private void updateNotification(Bundle bundle) {


    }
}
