/*
 * Stores and reads app settings in the Blankj utility library's default SharedPreferences store,
 * with one getter and setter pair per setting key. Most keys are fixed constants. The
 * downloaded-theme JSON is keyed per theme hash, and the private-theme tip flag is keyed per
 * current service number, so entries for several themes or accounts sit side by side. When a key
 * is absent, readers fall back to the library default: an empty string for strings, false for
 * booleans, and -1 for ints. The skin-model getter turns that -1 into a value derived from the
 * home configuration held by the application.
 */
package com.talmetec.common.utils;

import android.content.Context;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.home.BuddyHomeConfigBean;
import com.zenmeno.commonlib.utils.CodeUtils;

public class SPUtils {

    public static final String HOME_DEFAULT_MENUS = "HOME_DEFAULT_MENUS";
    public static final String READ_MSG = "READ_MSG";
    public static final String OPEN_GW_APP_ID = "OPEN_GW_APP_ID";
    public static final String BUDDY_PREPAID_REMIND = "BUDDY_PREPAID_REMIND";
    public static final String BUDDY_BOTTOM_ADV_CLOSE = "BUDDY_BOTTOM_ADV_CLOSE";
    public static final String BUDDY_TOP_NOTICE_CLOSE = "BUDDY_TOP_NOTICE_CLOSE";
    public static final String FIRST_THEME = "FIRST_23";
    // 存储主题更新信息
    public static final String DOWN_THEME_JSON = "DOWN_THEME_JSON";
    public static final String USED_THEME_HASH = "USED_THEME_HASH";
    public static final String USED_PRIVATE_THEME_HASH = "USED_PRIVATE_THEME_HASH";
    public static final String CENTER_MENU = "CENTER_MENU_FLAG";
    public static final String NAVIGATE = "NAVIGATE_FLAG";
    public static final String SHOW_BIOMETRIC_TIP = "SHOW_BIOMETRIC_TIP";
    private static final String BUDDY_HOME_CONFIGS = "BUDDY_HOME_CONFIGS";
    private static final String BUDDY_SEARCH_WORDS = "BUDDY_SEARCH_WORDS";
    private static final String BUDDY_THEME_ZIP_INFO = "BUDDY_THEME_ZIP_INFO";
    private static final String BUDDY_DEFAULT_THEME = "BUDDY_DEFAULT_THEME";
    private static final String BUDDY_SKIN_MODEL = "BUDDY_SKIN_MODEL";
    private static final String BUDDY_APP_GREY = "BUDDY_APP_GREY";
    private static final String SHOW_PRIVATE_THEME_TIPS = "SHOW_PRIVATE_THEME_TIPS";
    private static final String MERCHANT_LOGIN_KEY = "merchantLoginInfo";

    // 主页是否显示精简版
    public static final String HOME_SIMPLE_VERSION_KEY = "HOME_SIMPLE_VERSION";
    public static final String APP_GOOGLE_TOKEN = "APP_GOOGLE_TOKEN";
    public static final String SEND_GOOGLE_TOKEN = "sendGoogleToken";

    public static void put(String key, String value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }

    public static void put(String key, boolean value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }

    /**
     * Returns an empty string when the key is absent, because the library's getString without a
     * default supplies one.
     */
    public static String getString(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key);
    }

    public static String getString(String key, String defaultValue) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(key, defaultValue);
    }

    /**
     * The result is boxed but never null, since the library returns a primitive with false as the
     * default.
     */
    public static Boolean getBoolean(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(key, false);
    }

    public static Boolean getBoolean(String key, boolean defaultValue) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(key, defaultValue);
    }


    public static void writeDefaultMenus(Context context, String defaultMenus) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(HOME_DEFAULT_MENUS, defaultMenus);
    }

    public static String getDefaultMenus(Context context) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(HOME_DEFAULT_MENUS, "");
    }

    public static void writeHomeSimpleVersion(Context context, boolean simpleVersion) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(HOME_SIMPLE_VERSION_KEY, simpleVersion);
    }

    public static boolean getHomeSimpleVersion(Context context) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(HOME_SIMPLE_VERSION_KEY, false);
    }

    /**
     * Passing null is accepted here because the keyed variant reads only the shared library store.
     */
    public static boolean getHomeSimpleVersion() {
        return getHomeSimpleVersion(null);
    }

    public static void writeAppGoogleToken(Context context, String token) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(APP_GOOGLE_TOKEN, token);
    }

    public static String getAppGoogleToken(Context context) {
        // Returns an empty string, not null, when no token was written.
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(APP_GOOGLE_TOKEN);
    }

    public static void writeCenterMenu(Context context, String centerMenu) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(CENTER_MENU, centerMenu);
    }

    public static String getCenterMenu(Context context) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(CENTER_MENU);
    }


    public static void writeBuddyHomeConfig(Context context, String homeConfig) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(BUDDY_HOME_CONFIGS, homeConfig);
    }

    public static String getBuddyHomeConfig(Context context) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(BUDDY_HOME_CONFIGS);
    }


    public static void writeBuddySearchWords(Context context, String words) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(BUDDY_SEARCH_WORDS, words);
    }

    public static String getBuddySearchWords(Context context) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(BUDDY_SEARCH_WORDS);
    }

    public static void writeBuddyThemeZipInfo(Context context, String info) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(BUDDY_THEME_ZIP_INFO, info);
    }

    public static String getBuddyThemeZipInfo(Context context) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(BUDDY_THEME_ZIP_INFO);

    }

    public static void writeBuddyDefaultThemeHash(String info) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(BUDDY_DEFAULT_THEME, info);
    }

    public static String getBuddyDefaultThemeHash() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(BUDDY_DEFAULT_THEME);

    }

    public static void writeBuddyThemeSkinModel(Context context, int skinModel) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(BUDDY_SKIN_MODEL, skinModel);
    }

    /**
     * Returns the stored skin model if one was written, otherwise a default derived from the
     * application's current home configuration.
     */
    public static int getBuddyThemeSkinModel(Context context) {
        int skinModel = com.blankj.utilcode.util.SPUtils.getInstance().getInt(BUDDY_SKIN_MODEL);
        // -1 is the library's getInt default, so this branch runs when no skin model was ever
        // written or -1 was written explicitly. The derived value is not stored, so it is
        // recomputed on every call until a real value is written.
        if (skinModel == -1) {
            BuddyHomeConfigBean configBean = BuddyApplication.getInstance().getBuddyHomeConfigBean();
            int def = 0;//1:CLean Mode;0:Margin model
            if (configBean != null && CodeUtils.isNotEmpty(configBean.getBuddyHomeModelVo())) {
                // Only an explicit false selects 1; a null flag, true, or a missing config or
                // model object keeps 0. For example, a config whose flag is false yields 1, while
                // no config at all yields 0.
                if (configBean.getBuddyHomeModelVo().isSkinModel() != null && !configBean.getBuddyHomeModelVo().isSkinModel()) {
                    def = 1;
                }

            }
            skinModel = def;
        }
        return skinModel;

    }

    public static void writeAppGreyEnable(boolean boo) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(BUDDY_APP_GREY, boo);
    }

    public static boolean getAppGreyEnable() {
        // Defaults to false when the flag was never written.
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean(BUDDY_APP_GREY);
    }

    public static void writeMerchantLoginInfo(String info) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(MERCHANT_LOGIN_KEY, info);
    }

    public static String getMerchantLoginInfo() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(MERCHANT_LOGIN_KEY, "");

    }

    public static String getBuddyUsedThemeHash() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(USED_THEME_HASH);
    }

    public static void writeBuddyUsedThemeHash(String hash) {
        // An empty hash is ignored, so the previously stored hash stays in place and this method
        // cannot clear the key.
        if (CodeUtils.isEmpty(hash)) {
            return;
        }
        com.blankj.utilcode.util.SPUtils.getInstance().put(USED_THEME_HASH, hash);
    }

    public static void writeUsedPrivateTheme(String hash) {
        // Same rule as the public-theme hash: an empty hash leaves the old value untouched.
        if (CodeUtils.isEmpty(hash)) {
            return;
        }
        com.blankj.utilcode.util.SPUtils.getInstance().put(USED_PRIVATE_THEME_HASH, hash);
    }

    public static String getUsedPrivateThemeHash() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(USED_PRIVATE_THEME_HASH);
    }

    /**
     * This is the only way here to clear the private-theme hash, since writeUsedPrivateTheme skips
     * empty values.
     */
    public static void removeUsedPrivateTheme() {
        com.blankj.utilcode.util.SPUtils.getInstance().remove(USED_PRIVATE_THEME_HASH);
    }

    public static void writeDownThemeJSON(String themeHash, String json) {
        // The key is the prefix plus the hash, so hash "abc" is stored under "DOWN_THEME_JSONabc".
        // Skipping an empty hash keeps anything from landing under the bare prefix.
        if (CodeUtils.isEmpty(themeHash)) {
            return;
        }
        com.blankj.utilcode.util.SPUtils.getInstance().put(DOWN_THEME_JSON + themeHash, json);
    }

    public static String getUsedDownThemeJSON(String themeHash) {
        // Returns an empty string both for an empty hash and for a hash with nothing stored, so
        // callers cannot tell the two cases apart.
        if (CodeUtils.isEmpty(themeHash)) {
            return "";
        }
        return com.blankj.utilcode.util.SPUtils.getInstance().getString(DOWN_THEME_JSON + themeHash);

    }

    public static void writeShowPrivateThemeTips(boolean show) {
        // The key is prefixed with the current service number, so the flag is kept separately per
        // account; service number 123 uses "123SHOW_PRIVATE_THEME_TIPS". The live app config must
        // already hold a value, since getValue() is dereferenced directly.
        SPUtils.put(BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo() + SHOW_PRIVATE_THEME_TIPS, show);
    }

    public static boolean getShowPrivateThemeTips() {
        // Reads the same per-service key and defaults to false when that account never wrote the
        // flag.
        return SPUtils.getBoolean(BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNo() + SHOW_PRIVATE_THEME_TIPS, false);
    }

    public static void putDefaultAssetsThemeHash(String themeHash) {
        // Stored under the literal key "localAssets", which has no constant in this class.
        SPUtils.put("localAssets", themeHash);
    }

    public static String getDefaultAssetsThemeHash() {
        return SPUtils.getString("localAssets", "");
    }


    public static void putOpenGWAppId(String appId) {
        SPUtils.put(OPEN_GW_APP_ID, appId);
    }

    public static String getOpenGWAppId() {
        return SPUtils.getString(OPEN_GW_APP_ID, "");
    }

}
