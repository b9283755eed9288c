/*
 * Holds the app's current network type and connection state. It can announce a state change to the
 * rest of the app by broadcast. Setting the state schedules a notification on the main thread, and
 * several changes within 100 ms collapse into one broadcast. Two static helpers ask
 * ConnectivityManager directly and do not use the stored fields.
 */
package com.obvalin.teatalk.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalkavsdk.service.CoreService;

public class NetworkState {

    public static final String TAG = "NetworkState";

    public static final byte NETWORK_TYPE_NULL = 0;

    public static final byte NETWORK_TYPE_GPRS = 1;

    public static final byte NETWORK_TYPE_WIFI = 2;

    public static final byte NETWORK_STATE_BAD = -1;

    public static final byte NETWORK_STATE_UNCONNECT = 0;

    public static final byte NETWORK_STATE_CONNECTING = 1;

    public static final byte NETWORK_STATE_CONNECTED = 2;

    /**
     * Indexed by networkType, so getNetworkTypeString is valid only for types 0 to 2.
     */
    private static final String[] NETWORK_TYPE_NAMES = {
            "null", "gprs", "wifi",
    };

    public int getNetworkType() {
        return networkType;
    }

    public String getNetworkTypeString() {
        return NETWORK_TYPE_NAMES[networkType];
    }

    public void setNetworkType(byte networkType) {
        this.networkType = networkType;
    }

    /**
     * Always notifies listeners.
     */
    public void setNetworkState(byte state) {
        this.setNetworkState(state, true);
    }

    /**
     * Pass false to update the stored state without scheduling a broadcast.
     */
    public void setNetworkState(byte state, boolean isNotify) {
        this.networkState = state;
        if (isNotify) {
            this.notifyData();
        }
    }

    public byte getNetworkState() {
        return networkState;
    }

    /**
     * Cancels any pending notification before posting a new one. The task reads networkState when
     * it runs, so rapid changes produce a single broadcast that carries only the latest state.
     */
    public void notifyData() {
        handler.removeCallbacks(notifyTask);
        handler.postDelayed(notifyTask, 100);
    }

    public boolean isNetworkUnconnect() {
        return networkState == NETWORK_STATE_UNCONNECT;
    }

    public boolean isNetworkConnected() {
        return networkState == NETWORK_STATE_CONNECTED;
    }

    public boolean isNetworkConnecting() {
        return networkState == NETWORK_STATE_CONNECTING;
    }

    public boolean isNetworkBad() {
        return networkState == NETWORK_STATE_BAD;
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when the service or the
     * list is unavailable.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isNetworkTypeWiFi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi.getState() == NetworkInfo.State.CONNECTED;
    }

    private byte networkType = NETWORK_TYPE_NULL;

    private byte networkState = NETWORK_STATE_UNCONNECT;

    /**
     * Bound to the main looper, so notifyTask runs on the main thread whichever thread calls
     * notifyData.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Sends the state under the same action and code, both through the core context's broadcaster
     * and through CoreService.sendToMain.
     */
    private Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            FinLog.d(TAG, "Network state : " + networkState);
            Bundle bundle = new Bundle();
            bundle.putByte("network_state", networkState);
            CoreContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_NETWORK_CHANGED", 1048577,
                            bundle);
            CoreService.sendToMain("NOTIFY_NETWORK_CHANGED", 1048577,
                    bundle);
        }
    };

}
