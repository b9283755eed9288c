/*
 * Holds this module's UI text as static String fields, which initString fills through
 * NetResourceUtils.
 */
package com.talmetec.splash;

import com.talmetec.common.utils.NetResourceUtils;

public class LR {

    /**
     * Fills the fields of {@link string} with the loaded language strings.
     */
    public static void initString(){
        NetResourceUtils.initLanguageStrings(string.class);

    }
    /**
     * Each field is null until initString has run, so callers must run it before they read any
     * text.
     */
    public static final class string {
        public static String buddyAppInit_buttonReload;
        public static String buddyAppInit_buttonRemindLater;
        public static String buddyAppInit_buttonUpdateNow;
        public static String buddyAppInit_tipInitGetDataError;
        public static String buddyAppInit_tipNoNet;
        public static String buddyAppInit_tipsUpdateApp;
        public static String buddyAppInit_titleUpdateApp;
        public static String buddyFirstAdvertisement_buttonSkip;
        public static String buddyVersionGuidance_buttonSkip;
        public static String buddyVersionGuidance_buttonStartNext;
    }
}
