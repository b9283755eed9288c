/*
 * Sends and receives the SDK's notices as broadcasts aimed at the app's own package. sendBroadcast
 * packs the action, an int type and an optional bundle into an Intent, and getReceiver unpacks
 * them into a listener call. registerReceiver and unregisterReceiver attach that receiver to the
 * same context.
 */
package com.android.api.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

/**
 * The SDK's notices between its parts (and its processes): an action, a result type and a bundle,
 * sent as a broadcast kept inside the app's package.
 */
public class DataBroadcast {

	public static final String EXTRA_TYPE = "data_broadcast_type";
	public static final String EXTRA_DATA = "data_broadcast_data";

	public interface DataBroadcasterListener {
		void onReceive(String action, int type, Bundle data);
	}

	private final Context context;

	public DataBroadcast(Context context) {
		this.context = context;
	}

	public void sendBroadcast(String action, int type) {
		sendBroadcast(action, type, null);
	}

	public void sendBroadcast(String action, int type, Bundle data) {
		Intent intent = new Intent(action);
		// Limits delivery to receivers in this app's package, so other apps do not get the notice.
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_TYPE, type);
		if (data != null) {
			intent.putExtra(EXTRA_DATA, data);
		}
		context.sendBroadcast(intent);
	}

	/**
	 * A receiver that hands each notice to the listener.
	 */
	public BroadcastReceiver getReceiver(final DataBroadcasterListener listener) {
		return new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A missing type reads as 0 and a missing bundle as null, matching a send made
				// without data.
				listener.onReceive(intent.getAction(), intent.getIntExtra(EXTRA_TYPE, 0), intent.getBundleExtra(EXTRA_DATA));
			}
		};
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From Android 13 this flag keeps other apps from sending to the receiver; earlier
			// versions take no flag.
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	public void unregisterReceiver(BroadcastReceiver receiver) {
		try {
			// Unregistering a receiver that was never registered, or was already removed, throws
			// IllegalArgumentException, which is swallowed here so a second call does nothing.
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException notRegistered) {
		}
	}
}
