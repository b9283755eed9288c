/*
 * Reads this app's version name from the package manager, and returns an empty string when the
 * lookup of its own package fails.
 */
package com.android.api.utils.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
