/*
 * Stand-in for com.pelsaro.pay.sdk.util.Str2Hex of the Macau pay SDK (not in this tree), the link
 * to the MPay app. Whether the app is installed and its version are read from the package
 * manager; binding its pay service is the host's part: this stand-in binds nothing and answers
 * false, so the SDK falls back to its H5 cashier.
 */
package com.pelsaro.pay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

public class Str2Hex {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean bindService(Activity activity, ServiceConnection connection) {
        return false;
    }
}
