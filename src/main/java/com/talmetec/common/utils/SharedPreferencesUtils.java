/*
 * Reads and writes account-related settings in two places. A private SharedPreferences file named
 * "sp_ctm_product" holds the data-style flag, the WeChat Pay app id and a fallback account number.
 * The library store behind SPUtils holds the language. The account number and current mobile come
 * first from the application's live app config, so their results follow the login state held
 * there.
 */
package com.talmetec.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.zenmeno.commonlib.utils.CodeUtils;

public class SharedPreferencesUtils {

    private static final String ACCOUNT_NUMBER_KEY = "ACCOUNT_NUMBER";
    private static final String DATA_STYLE_MB = "DATA_STYLE_MB";
    private static final String WECHAT_PAY_APPID = "WECHAT_PAY_APPID";

    public static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences("sp_ctm_product", Context.MODE_PRIVATE);
    }

    public static boolean getDataStyleIsMb(Context context) {
        // Defaults to true when the flag was never written.
        return getSharedPreference(context).getBoolean(DATA_STYLE_MB, true);
    }

    public static void setWechatPayAppid(Context context, String appId) {
        getSharedPreference(context).edit().putString(WECHAT_PAY_APPID, appId).apply();
    }

    public static String getWechatPayAppid(Context context) {
        return getSharedPreference(context).getString(WECHAT_PAY_APPID, "");
    }


    public static String getAccountNumber(Context context) {
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        // A missing config or a logged-out state gives an empty string without reading
        // preferences.
        if(appConfig != null && appConfig.isLogin()){
            String number = appConfig.getAccountNumber();
            if(CodeUtils.isEmpty(number)){
                // Used only when the config carries no number; the stored value may itself be
                // empty, giving an empty string.
                number = getSharedPreference(context).getString(ACCOUNT_NUMBER_KEY, "");
            }
            return number;
        }
        return "";
    }

    public static void writeLanguage(Context context, String language) {
        SPUtils.put("LANGUAGE", language);
    }

    public static String getLanguage(Context context) {
        // Returns null, not an empty string, when no language was written.
        return SPUtils.getString("LANGUAGE", null);
    }

    public static String getCurrentMobile(Context context) {
        AppConfig config = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        if (config != null) {
            return config.getServiceNo();
        }
        // With no config value at all, the AppConfig.NO_LOGIN marker is returned instead of a
        // service number.
        return AppConfig.NO_LOGIN;
    }
}
