/*
 * Defines the notify-type codes and the extra key shared by the receivers and
 * NotifyReceiverHelper, and hands each received broadcast to NotifyJobIntentService. The nested
 * NotifyService offers a second route: it runs each start intent on
 * NewAsyncTaskServices.LIMITED_TASK_EXECUTOR and, when the action is ACTION_NOTIFY, passes the
 * type code and extras to the single NotifyReceiverHelper.
 */
package com.icbc.oisc.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.imlite.core.service.NotifyJobIntentService;
import com.icbc.oisc.imlite.service.NewAsyncTaskServices;

/**
 * 描述： 消息中心回调的广播
 */
@SuppressWarnings({"unchecked", "unused"})
public class NotifyReceiver extends BroadcastReceiver {

    // The main package name is part of the action string, and dealNotify ignores any intent whose
    // action differs from it.
    public static final String ACTION_NOTIFY = "ACTION_NOTIFY:" + Constants.MAIN_PACKAGE_NAME;

    // These codes must stay distinct because NotifyReceiverHelper switches on them; they are not
    // contiguous and not declared in numeric order.
    public static final int NOTIFY_TYPE_DATA_MONITOR = 0;
    public static final int NOTIFY_TYPE_SESSION = 2;
    public static final int NOTIFY_TYPE_DELETE_PROTRAIT = 3;
    public static final int NOTIFY_TYPE_CONTACT = 5;
    public static final int NOTIFY_TYPE_GROUP = 4;
    public static final int NOTIFY_TYPE_AGREEFRIEND_SEESSION = 8;
    public static final int NOTIFY_TYPE_DELETEFRIEND_SESSION = 9;
    public static final int NOTIFY_TYPE_ADDFRIEND = 10;
    public static final int NOTIFY_TYPE_UPDATE_SYSTEMCONFIG = 11;
    public static final int NOTIFY_TYPE_REVOKE = 13;
    public static final int NOTIFY_TYPE_KICK = 16;
    public static final int NOTIFY_TYPE_ICBCMESSAGE = 21;
    public static final int NOTIFY_TYPE_REBIND = 99;
    public static final int NOTIFY_TYPE_CONNSTATUS = 22;
    public static final int NOTIFY_TYPE_LOGON_SUCCESS = 24;
    public static final int NOTIFY_TYPE_LOGON_FAILED = 25;
    public static final int NOTIFY_TYPE_LOGON_DISCONN = 26;
    public static final int NOTIFY_TYPE_LOGOUT_OK = 27;
    public static final int NOTIFY_TYPE_OISC_MESSAGE = 28;
    public static final int NOTIFY_TYPE_ADD_FRIEND_SUCCESS = 29;
    public static final int NOTIFY_TYPE_DIFFCONTACT = 17;
    // Key of the int extra holding a NOTIFY_TYPE_ code; a missing key reads as -1, which falls to
    // the helper's default case.
    public static final String EXTRA_NOTIFY_TYPE = "extra_notify_type";
    public static final int NOTIFY_TYPE_REFRESH_PUBLIC_FRIEND = 19;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Work is queued on the job service rather than done in onReceive. Any exception from
            // enqueueing is discarded, so that broadcast is lost without a log entry.
            NotifyJobIntentService.enqueueWork(context, intent);
        } catch (Exception e) {
        }
    }

    public static class NotifyService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            // Binding always throws, so this service is only reachable through start requests.
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public int onStartCommand(final Intent intent, int flags, int startId) {
            // onStartCommand returns at once while the work runs on the shared executor.
            // Exceptions from handling are printed and never reach the service.
            NewAsyncTaskServices.LIMITED_TASK_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        dealNotify(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return super.onStartCommand(intent, flags, startId);
        }

        private void dealNotify(Intent intent) {
            // A null intent, or one with any other action, is dropped.
            if (intent != null) {
                if (ACTION_NOTIFY.equals(intent.getAction())) {
                    NotifyReceiverHelper
                            .getNotifyReceiverHelper()
                            .dealNotify(intent.getIntExtra(EXTRA_NOTIFY_TYPE, -1),
                                    intent.getExtras());
                }
            }
        }
    }
}
