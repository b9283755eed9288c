package com.icbc.pay.common.utils;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device fingerprint the e-Pay requests carry. It is taken once from the build properties
 * and kept until a caller clears the returned map (ICBCPayHelper.quit does).
 */
public class DeviceUtils {

    private static final Map<String, String> fingerPrint = new LinkedHashMap<>();

    public static synchronized Map<String, String> getDeviceFingerPrint(Context context) {
        if (fingerPrint.isEmpty() && context != null) {
            fingerPrint.put("brand", Build.BRAND);
            fingerPrint.put("model", Build.MODEL);
            fingerPrint.put("osVersion", Build.VERSION.RELEASE);
            fingerPrint.put("packageName", context.getPackageName());
        }
        return fingerPrint;
    }
}
