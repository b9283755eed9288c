/*
 * Maps short language keys to Locales and applies the chosen locale to an app's resources.
 * getLocaleByLanguage resolves a key, falling back to the system locale when its language is one
 * of the mapped ones, else to English; getDefaultLocaleKey goes the other way, turning the system
 * locale into a key. changeAppLanguage writes the locale into the current Resources configuration,
 * while attachBaseContext returns a new context built from it on API 24 and above and the same
 * context below that.
 */
package com.talmetec.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * 支持的语言:
 * 英文,E
 * 繁体中文,C
 * 简体中文,C_SIM
 */

public class AppLanguageUtils {

    /**
     * A HashMap's iteration order is not defined, which matters to the key-scanning loops below.
     */
    public static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(8) {{
        put("E", Locale.ENGLISH);
        put("C", Locale.TRADITIONAL_CHINESE);
        put("C_SIM", Locale.SIMPLIFIED_CHINESE);
    }};

    /**
     * 改变app语言
     *
     */
    public static void changeAppLanguage(Context context, String language) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(getLocaleByLanguage( language));
        // Pushes the changed configuration back together with the current display metrics so
        // resources reload in the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 判断是否支持这种语言
     *
     */
    private static boolean isSupportLanguage(String lang) {
        return mAllLanguages.containsKey(lang);
    }


    /**
     * 根据保存的语言key获取语言,没有则获取当前系统语言,都未匹配则返回默认语言英文
     *
     */
    public static Locale getLocaleByLanguage(String language) {
        // A key not in the map, including null, takes the fallback branch.
        if (isSupportLanguage(language)) {
            return mAllLanguages.get(language);
        } else {
            Locale defaultLocale = Locale.getDefault();
            for (String key : mAllLanguages.keySet()) {
                // Only the language part is compared, so a system locale of zh_HK matches the
                // Chinese entries and zh_HK itself is returned, while fr_FR matches nothing and
                // gives English.
                if (TextUtils.equals(mAllLanguages.get(key).getLanguage(), defaultLocale.getLanguage())) {
                    return defaultLocale;
                }
            }
            return Locale.ENGLISH;
        }
    }

    /**
     * 根据当前系统语言获取对应的语言key,没有则返回默认语言的key即 E
     *
     */
    public static String getDefaultLocaleKey() {
        Locale systemLocale = Locale.getDefault();
        for (String key : mAllLanguages.keySet()) {
            // Language and region together tell the Chinese entries apart.
            if (TextUtils.equals(mAllLanguages.get(key).getLanguage(), systemLocale.getLanguage())
                    && TextUtils.equals(mAllLanguages.get(key).getCountry(), systemLocale.getCountry())) {
                return key;
            }
        }
        for (String key : mAllLanguages.keySet()) {
            // Region is ignored here, so for any other Chinese system locale the result depends on
            // HashMap iteration order.
            if (TextUtils.equals(mAllLanguages.get(key).getLanguage(), systemLocale.getLanguage())) {
                return key;
            }
        }
        return "E";
    }


    /**
     * 7.0以上的用于修改语言
     */
    public static Context attachBaseContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below API 24 the context comes back unchanged, so the language then has to come from
            // changeAppLanguage.
            return updateResources(context, language);
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {

        Resources res = context.getResources();
        Locale locale = getLocaleByLanguage(language);
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(locale);
        // The locale list holds just this one locale, so no secondary locale takes part in
        // resource lookup.
        configuration.setLocales(new LocaleList(locale));
        // The returned context is a new one carrying the configuration; callers must use it in
        // place of the one passed in.
        context = context.createConfigurationContext(configuration);
        return context;
    }

}
