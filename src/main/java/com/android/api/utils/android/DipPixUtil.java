/*
 * Converts density-independent units to pixels and reads the display size from the context's
 * resources.
 */
package com.android.api.utils.android;

import android.content.Context;
import android.util.DisplayMetrics;

public class DipPixUtil {

	public static class DisplayRect {
		public int width;
		public int height;

		public DisplayRect(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 before truncating rounds positive results: 10 dip at density 2.75 gives 27.5
		// + 0.5, so 28.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static DisplayRect getWindowDiaplay(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new DisplayRect(metrics.widthPixels, metrics.heightPixels);
	}
}
