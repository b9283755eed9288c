/*
 * Switches the app language from a short id through LanguageUtils, looking the id up in
 * mAllLanguages.
 */
package com.zenmeno.commonlib.utils;

import android.content.Context;

import com.blankj.utilcode.util.LanguageUtils;

import java.util.HashMap;
import java.util.Locale;

public class AppLanguageUtils {
    public interface ChangeLanguageAction {
        void accept(Boolean isRest);
    }

    /**
     * Same as changeAppLanguage without a forced restart.
     */
    public static void dchangeAppLanguage(String languageId) {
        changeAppLanguage(languageId, false);
    }


    /**
     * Several ids share a locale: "E" and "en" both give English, "C" and "cn" both give
     * traditional Chinese.
     */
    public static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(8) {
        {
            put("E", Locale.ENGLISH);
            put("C", Locale.TRADITIONAL_CHINESE);
            put("C_SIM", Locale.SIMPLIFIED_CHINESE);
            put("en", Locale.ENGLISH);
            put("cn", Locale.TRADITIONAL_CHINESE);

        }
    };

    public static void changeAppLanguage(String languageId, boolean isForceRestartApp) {
        Locale targetLocale = mAllLanguages.get(languageId);
        // Unknown ids, and null, change nothing.
        if (targetLocale != null) {
            //如果新语言和当前语言一致就不用改了
            if (LanguageUtils.isAppliedLanguage(targetLocale)) {
                return;
            }
            // isForceRestartApp is passed straight through as the library's restart flag.
            LanguageUtils.applyLanguage(targetLocale, isForceRestartApp);
        }
    }


    private static String locale2String(Locale locale) {
        return locale.getLanguage() + "$" + locale.getCountry();
    }

    public static Context attachBaseContext(Context newBase) {
        // Returns the context unchanged.
        return newBase;
    }

}
