/*
 * Wraps one runtime receiver for screen on/off broadcasts. requestScreenStateUpdate stores the
 * listener, registers the receiver once and reports the current state; the receiver then forwards
 * later changes, and stopScreenStateUpdate unregisters it and drops the listener.
 */
package com.android.api.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Tells a listener when the screen turns on or off: at once with the current state, then on each
 * change.
 */
public class ScreenObserver {

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();
	}

	private final Context context;
	private ScreenStateListener listener;
	private boolean registered;
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// After stopScreenStateUpdate the listener is null, so a broadcast still in flight is
			// dropped.
			if (listener == null) {
				return;
			}
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				listener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				listener.onScreenOff();
			}
		}
	};

	public ScreenObserver(Context context) {
		this.context = context;
	}

	public void requestScreenStateUpdate(ScreenStateListener listener) {
		this.listener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// Repeated requests only swap the listener; the flag keeps the receiver from being
		// registered twice.
		if (!registered) {
			context.registerReceiver(receiver, filter);
			registered = true;
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// Without a PowerManager the screen is taken to be on.
		if (pm == null || pm.isInteractive()) {
			listener.onScreenOn();
		} else {
			listener.onScreenOff();
		}
	}

	public void stopScreenStateUpdate() {
		if (registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
		listener = null;
	}
}
