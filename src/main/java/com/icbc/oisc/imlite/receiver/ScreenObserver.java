/*
 * Forwards screen-on and screen-off broadcasts from one registered receiver to the listener set
 * last. requestScreenStateUpdate also reports the current state at once, so the listener starts
 * out in step with the screen. stopScreenStateUpdate unregisters the receiver and drops the
 * listener.
 */
package com.icbc.oisc.imlite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Watches the screen turning on and off and tells its listener; the current state is reported
 * once when the listener is set.
 */
public class ScreenObserver {

    private final Context mContext;
    private ScreenStateListener mScreenStateListener;
    private boolean mRegistered;

    private final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Once stopScreenStateUpdate has cleared the listener, a broadcast already on its way
            // is ignored.
            if (mScreenStateListener == null) {
                return;
            }
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mScreenStateListener.onScreenOff();
            }
        }
    };

    public ScreenObserver(Context context) {
        mContext = context;
    }

    public void requestScreenStateUpdate(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // A second request only swaps the listener; mRegistered keeps the receiver from being
        // registered twice.
        if (!mRegistered) {
            mContext.registerReceiver(mScreenReceiver, filter);
            mRegistered = true;
        }

        PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // Without a PowerManager the screen is taken to be on.
        if (manager == null || manager.isInteractive()) {
            listener.onScreenOn();
        } else {
            listener.onScreenOff();
        }
    }

    public void stopScreenStateUpdate() {
        // Unregistering only while registered avoids the exception unregisterReceiver throws for a
        // receiver it does not know.
        if (mRegistered) {
            mContext.unregisterReceiver(mScreenReceiver);
            mRegistered = false;
        }
        mScreenStateListener = null;
    }
}
