/*
 * Tracks phone calls and reports them in three ways at once: an optional PhoneStateListener, an
 * app-wide broadcast through RCSAppContext, and a numeric call state stored on RCSAppContext.
 * Outgoing calls are reported only when the last recorded service state and the SIM state allow a
 * call and the active network is mobile. Other broadcasts are mapped from TelephonyManager's
 * current call state to idle, off-hook or ringing. The static register and unregister helpers
 * attach a receiver for the phone-state and outgoing-call actions.
 */
package com.obvalin.teatalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;

/**
 * 电话状态监听
 * <p/>
 * <ul>
 * <li>电话接通</li>
 * <li>电话空闲</li>
 * <li>外拨电话</li>
 * <li>来电响铃</li>
 * </ul>
 */
public class PhoneStateReceiver extends BroadcastReceiver {
    private static final String TAG = "PhoneStateReceiver";
    private PhoneStateListener phoneStateListener;
    /**
     * The last "state" extra from a SERVICE_STATE broadcast; it is 0 until one arrives and is read
     * only when an outgoing call is handled.
     */
    private int serviceState = 0;

    /**
     * Callbacks run on the receiver's thread before the matching app broadcast is sent.
     */
    public interface PhoneStateListener {
        /**
         * 电话接通
         */
        void onIncomingOffHook();

        /**
         * 电话空闲
         */
        void onIncomingIdle();

        /**
         * 外拨电话
         */
        void onOutgoingCall();

        /**
         * 来电响铃
         */
        void onIncomingRing();

    }

    public PhoneStateReceiver() {
        super();
    }

    /**
     * With the no-argument constructor the listener stays null, and events are reported only
     * through the app broadcast and the call state.
     */
    public PhoneStateReceiver(PhoneStateListener phoneStateListener) {
        this.phoneStateListener = phoneStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The filter built by registePhoneStateReceiver does not include this action, so the value
        // is updated only when the receiver also gets SERVICE_STATE some other way.
        if (intent.getAction().equals("android.intent.action.SERVICE_STATE"))
        {
            serviceState = intent.getExtras().getInt("state");
            return;
        }
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            String phoneNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");

            FinLog.i(TAG, "call OUT:" + phoneNumber);

            FinLog.i(TAG, "service State:" + serviceState);

            TelephonyManager tm = (TelephonyManager) RCSAppContext.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // In ServiceState terms, 1, 2 and 3 are out of service, emergency only and power off.
            // In TelephonyManager terms, SIM states 0 and 1 are unknown and absent. Any of these
            // causes the outgoing call to be ignored.
            if ((serviceState != 1) && (serviceState != 2) && (serviceState != 3) && (tm.getSimState() != 1) && (tm.getSimState() != 0))
            {
                ConnectivityManager cm = (ConnectivityManager)RCSAppContext.getInstance().getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // Type 0 is ConnectivityManager.TYPE_MOBILE, so an outgoing call is reported only
                // while the active network is mobile data.
                if (networkInfo != null && networkInfo.getType() == 0){
                    if (this.phoneStateListener != null) {
                        this.phoneStateListener.onOutgoingCall();
                    }

                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_PHONE_NEW_OUTGOING_CALL", 1048577);
                    // Call state codes written in this class are 1 for an outgoing call, 2 for
                    // ringing, 3 for off-hook and 4 for idle.
                    RCSAppContext.getInstance().setPhoneCallState(1);
                }
            }
        }else {
            // Any action other than SERVICE_STATE or NEW_OUTGOING_CALL reaches this branch, and
            // the state comes from TelephonyManager rather than from the intent extras.
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            switch (tm.getCallState())
            {
                case TelephonyManager.CALL_STATE_IDLE: //电话空闲
                    FinLog.i(TAG, "incoming IDLE");
                    if (this.phoneStateListener != null) {
                        this.phoneStateListener.onIncomingIdle();
                    }
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_PHONE_IDLE", 1048577);
                    RCSAppContext.getInstance().setPhoneCallState(4);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://电话接通
                    FinLog.i(TAG, "incoming OFFHOOK");
                    if (this.phoneStateListener != null) {
                        this.phoneStateListener.onIncomingOffHook();
                    }

                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_PHONE_OFFHOOK", 1048577);
                    RCSAppContext.getInstance().setPhoneCallState(3);
                    break;
                case TelephonyManager.CALL_STATE_RINGING://来电
                    // The incoming number is only logged; it may be null when the broadcast does
                    // not carry it.
                    String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                    FinLog.i(TAG, "RINGING :" + phoneNumber);
                    if (this.phoneStateListener != null) {
                        this.phoneStateListener.onIncomingRing();
                    }
                    RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_PHONE_INCOMING_RINGING", 1048577);
                    RCSAppContext.getInstance().setPhoneCallState(2);
                    break;
            }
        }
    }

    /**
     * 监听呼出电话、呼入电话状态改变
     *
     * @param context
     * @param phoneStateListener
     * @return
     */
    public static PhoneStateReceiver registePhoneStateReceiver(Context context, PhoneStateListener phoneStateListener) {
        // The caller must keep the returned receiver, because unRegistPhoneStateReceiver needs
        // that same instance.
        PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver(phoneStateListener);
        phoneStateReceiver.phoneStateListener = phoneStateListener;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        intentFilter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        context.registerReceiver(phoneStateReceiver, intentFilter);
        return phoneStateReceiver;
    }

    /**
     * A null receiver is ignored, and errors from unregistering, such as a receiver that was never
     * registered, are printed rather than thrown.
     */
    public static void unRegistPhoneStateReceiver(Context context, PhoneStateReceiver phoneStateReceiver) {
        if (phoneStateReceiver != null){
            try {
                context.unregisterReceiver(phoneStateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
