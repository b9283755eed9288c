/*
 * Key strings under which the splash module stores its basic state in SharedPreferences.
 */
package com.talmetec.splash;

import com.talmetec.common.BuddyApplication;
import com.zenmeno.commonlib.utils.AppUtils;

/**
 * SharedPref存储基本信息的Key值记录类
 */
public class C {

    /**
     * FIRST_LAUNCH is not a compile-time constant: it is built once, when SP_KEY is first
     * initialized, from BuddyApplication.getInstance(), so that instance is needed at that moment.
     */
    public static final class SP_KEY {

        /**
         * 首次启动的标记Key
         */
        public static final String FIRST_LAUNCH = "FirstLaunch" + AppUtils.getAppName(BuddyApplication.getInstance());

        /**
         * 版本号
         */
        public static final String VERSION = "version";
        /**
         * 是否开启开屏广告
         */
        public static final String OPEN_ADV = "OpenAdv";
    }
}
