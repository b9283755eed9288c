// Stand-in for the parts of the BOC Macau DocPay app-to-app pay SDK (com.mo.doc.pay) that are not in
// this tree; no registry serves the SDK. The BOC Macau app it hands orders to is a payment host.
package com.mo.doc.pay.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class AppUtil {

    private AppUtil() {
    }

    /** Whether the app with this package name is installed. */
    public static boolean isInstallApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
