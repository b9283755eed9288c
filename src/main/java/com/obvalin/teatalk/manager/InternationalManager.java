/*
 * Maps a language index (default, English or Chinese) to a Locale and writes it into a Resources
 * configuration; one eagerly built instance is shared through getInstance.
 */
package com.obvalin.teatalk.manager;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class InternationalManager {
    public static final String TAG = "InternationalManager";
    private static InternationalManager instance = new InternationalManager();
    public static final int INTERNATIONAL_INDEX_DEFAULT = 0;
    public static final int INTERNATIONAL_INDEX_ENGLISH = 1;
    public static final int INTERNATIONAL_INDEX_CHINA = 2;

    public static InternationalManager getInstance() {
        return instance;
    }

    private InternationalManager() {

    }

    public Locale setAppLocale(Resources r, int country) {
        Locale locale = getLocalByLanguageIndex(country);
        applyLocale(locale, r);
        return locale;
    }

    /**
     * For the default index, a system language matching Chinese gives Locale.CHINA and any other
     * language gives ENGLISH; an index outside 0–2 returns null, so getLanguageCode then throws a
     * NullPointerException.
     */
    public Locale getLocalByLanguageIndex(int country) {
        switch (country) {
            case INTERNATIONAL_INDEX_DEFAULT:
                if (Locale.getDefault().getLanguage().equals(Locale.CHINA.getLanguage())) {
                    return Locale.CHINA;
                } else {
                    if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                        return Locale.ENGLISH;

                    } else {
                        return Locale.ENGLISH;

                    }
                }
            case INTERNATIONAL_INDEX_ENGLISH:
                return Locale.ENGLISH;

            case INTERNATIONAL_INDEX_CHINA:
                return Locale.CHINA;
            default:
                return null;
        }
    }

    public String getLanguageCode(int country) {
        return getLocalByLanguageIndex(country).getLanguage();
    }

    /**
     * Sets the locale on the configuration object that getConfiguration returns, then passes it
     * back with the current display metrics so the resources are reloaded for that locale.
     */
    private void applyLocale(Locale loc, Resources r) {
        Configuration conf = r.getConfiguration();
        DisplayMetrics dm = r.getDisplayMetrics();
        conf.locale = loc;
        r.updateConfiguration(conf, dm);
    }

}
