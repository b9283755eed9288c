/*
 * Decides whether the app runs in English. A saved language value wins, and any saved value
 * containing 'E', such as "EN", counts as English; with nothing saved, the system locale decides.
 */
package com.talmetec.common.utils;

import com.blankj.utilcode.util.LanguageUtils;
import com.talmetec.common.BuddyApplication;

import java.util.Locale;

public class LangUtils {


  public static boolean isEn() {
      String lang = SharedPreferencesUtils.getLanguage(BuddyApplication.getInstance());

      if(lang != null) return (lang.contains("E"));
      return (isSystemLangEn())? true:false;
  }


  public static boolean isSystemLangEn() {
           return LanguageUtils.getSystemLanguage().getLanguage().equals(Locale.ENGLISH.getLanguage());
    }

}
