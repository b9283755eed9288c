/*
 * Thin wrappers over the utilcode AppUtils that pass the application's package name, plus
 * top-activity access and a delayed relaunch.
 */
package com.zenmeno.commonlib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;

public class AppUtils {
    public static boolean isAppDebug(Application application) {
        return com.blankj.utilcode.util.AppUtils.isAppDebug(application.getPackageName());
    }

    public static String getAppName(Application application) {
        return com.blankj.utilcode.util.AppUtils.getAppName(application.getPackageName());
    }

    public static String getAppVersionName(Application application) {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName(application.getPackageName());
    }

    public static String getAppVersionCode(Application application) {
        // The library's numeric version code is returned as its decimal string, e.g. 12 gives
        // "12".
        return String.valueOf(com.blankj.utilcode.util.AppUtils.getAppVersionCode(application.getPackageName()));
    }

    public static void exitApp() {
        com.blankj.utilcode.util.AppUtils.exitApp();
    }

    public static Activity getActivity() {
        return ActivityUtils.getTopActivity();
    }


    /**
     * 延迟800毫秒后重启App
     */
    public static void relaunchApp(){
        // The handler uses the main looper taken from the top activity, so the relaunch runs on
        // the main thread after 800 ms; true is passed to the library's relaunchApp.
        new Handler(getActivity().getMainLooper()).postDelayed(() -> {
            com.blankj.utilcode.util.AppUtils.relaunchApp(true);
        }, 800);
    }

}
