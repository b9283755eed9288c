/*
 * Shows a text or string-resource toast with the long duration; callers need a thread with a
 * Looper, such as the main thread.
 */
package com.android.api.utils.android;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showLongToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
}
