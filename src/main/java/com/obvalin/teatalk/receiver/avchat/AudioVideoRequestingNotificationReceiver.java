package com.obvalin.teatalk.receiver.avchat;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.model.NetworkState;

/**
 * Handles the incoming call request notification: show, accept, refuse, update and dismiss. It
 * uses id 1, the same id as the ongoing-call notification.
 */
public class AudioVideoRequestingNotificationReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String REQUEST_TYPE = "request_type";
    public static final int AUDIO_VIDEO_NOTIFICATION_ID = 1;
    public static final int TYPE_SHOW_NOTIFICATION = 0;
    public static final int TYPE_CANCEL_NOTIFICATION = 1;
    public static final int TYPE_ACCEPT = 2;
    public static final int TYPE_REFUSE = 3;
    public static final int TYPE_GO_BACK = 4;
    public static final int TYPE_UPDATE_NOTIFICATION = 5;

    public static final String CALL_TYPE = "call_type";

    private Context mContext;

    private int callType;

    private int state = 0;

    private boolean notificationShowing = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        int type = intent.getIntExtra(NOTIFICATION_TYPE, -1);
        switch (type) {
        case TYPE_SHOW_NOTIFICATION:
            callType = intent.getIntExtra(CALL_TYPE, -1);
            Bundle bundle = intent.getBundleExtra("session_data");
            showNotification(bundle);
            break;
        case TYPE_CANCEL_NOTIFICATION:
            cancelNotification();
            break;
        case TYPE_ACCEPT:
            // The notification is dismissed before the network check, so it goes away even when
            // answering is skipped for lack of a network.
            cancelNotification();
            if (!NetworkState.isNetworkAvailable(context)) {
                break;
            }
            Bundle data = intent.getBundleExtra("session_data");
            String key = data.getString("KEY");
            // getLong returns 0 when "user_id" is absent.
            long number = data.getLong("user_id");
            if (RCSAppContext.getInstance().getRtmManager() != null) {
                String mobile = data.getString("MOBILE_PHONE");
                RCSAppContext.getInstance().getRtmManager().answer(key, number, mobile);
            }
            break;
        case TYPE_REFUSE:
            cancelNotification();
            try {
                Bundle rdata = intent.getBundleExtra("session_data");
                String rkey = rdata.getString("KEY");
                // With an empty or missing key, nothing is refused and no UI broadcast is sent.
                if (!TextUtils.isEmpty(rkey)) {
                    if (RCSAppContext.getInstance().getRtmManager() != null) {
                        RCSAppContext.getInstance().getRtmManager().refuse(rkey);
                    }
                    RCSAppContext
                            .getInstance()
                            .getBroadcast()
                            .sendBroadcast("NOTIFY_AV_UI_REFUSE",
                                    1048577);
                }
            } catch (Exception e) {
            }
            break;
        case TYPE_GO_BACK:
            cancelNotification();
            break;
        case TYPE_UPDATE_NOTIFICATION:
            int newCallType = intent.getIntExtra("call_type", -1);
            Bundle updateData = intent.getBundleExtra("session_data");
            // Set even when the extra is missing, in which case callType becomes -1.
            callType = newCallType;
            updateNotification(updateData);
            break;
        default:
            break;
        }

    }

    private void showNotification(Bundle bundle) {


    }

    /**
     * Playback is stopped and the notification cancelled only while notificationShowing is false.
     * The flag is set to true afterwards in every case.
     */
    public void cancelNotification() {
        NotificationManager nm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (!notificationShowing) {
            if (RCSAppContext.getInstance() != null
                    && RCSAppContext.getInstance().getRtmManager() != null) {
                FinLog.d("RtmManager", "----------stopPlay Fff--");
                RCSAppContext.getInstance().getRtmManager().stopPlay();
            }
            nm.cancel(AUDIO_VIDEO_NOTIFICATION_ID);
            FinLog.d("rtm", "AudioVideoRequestingNotificationReceiver cancelNotification >> ");
        }

        notificationShowing = true;
    }

    private void updateNotification(Bundle bundle) {
        // Returns early while notificationShowing is true. Otherwise the notification is cancelled
        // and then shown again from the new bundle.
        if (notificationShowing) {
            return;
        }
        cancelNotification();
        showNotification(bundle);
    }
}
