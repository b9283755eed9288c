package com.icbc.oisc.utils;

import android.os.Build;

/**
 * Which maker's system the device runs, by Build.MANUFACTURER and Build.BRAND; it decides which
 * push token the logon reports.
 */
public class RomUtils {

    public static boolean isXiaoMiDevice() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isHuaWeiDevice() {
        return is("huawei");
    }

    public static boolean isOPPODevice() {
        return is("oppo");
    }

    public static boolean isVIVODevice() {
        return is("vivo");
    }

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }
}
