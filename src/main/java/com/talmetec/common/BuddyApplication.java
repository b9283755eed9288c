/*
 * Holds process-wide state that other screens reach through getInstance(). onCreate records the
 * instance, fills CommonElements with the app name, version and language code, starts Fresco on an
 * OkHttp client, and installs a crash handler and a global RxJava error handler. The other methods
 * build and cache values on first use: the home config, the language pack, the theme settings and
 * the status bar height. These come from SPUtils, from files under getFilesDir() or from assets.
 * LiveDataProxy fields carry the login config, default menus, payment results and theme downloads
 * to observers. The login state lives in liveAppConfig, which initAppConfig seeds, setAppConfig
 * updates, and isLogin and initShortcut read.
 */
package com.talmetec.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BaseSdkInitApplication;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.db.model.SimplifiedPrompted;
import com.talmetec.common.db.service.AppConfigService;
import com.talmetec.common.db.service.BuddyMenuService;
import com.talmetec.common.flutter.BuddyFlutterBoostDelegate;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.app.IcbcReturnBean;
import com.talmetec.common.model.app.LangJsonObject;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.app.ThemeSettingFile;
import com.talmetec.common.model.app.down.BaseThemeZipInfo;
import com.talmetec.common.model.app.down.ThemeZipInfoBean;
import com.talmetec.common.model.common.CommonElements;
import com.talmetec.common.model.home.BuddyHomeConfigBean;
import com.talmetec.common.model.home.WeatherContent;
import com.talmetec.common.model.simservice.PortalWebViewBean;
import com.talmetec.common.page.SchemeActivity;
import com.talmetec.common.repository.MemberRepository;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.CookiesUtil;
import com.talmetec.common.utils.CrashHandler;
import com.talmetec.common.utils.ExternalMerchantSPUtils;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.utils.LogUtil;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.SharedPreferencesUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.model.pkg.LiveDataProxy;
import com.zenmeno.commonlib.utils.AppLanguageUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ResourceUtils;
import com.zenmeno.commonlib.utils.bar.StatusBarUtil;
import com.tfb.macau.tfbpaymentsdk.model.PayResp;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BuddyApplication extends BaseSdkInitApplication {

    /**
     * Filled by getLiveDefaultMenus from the database; it holds an empty list after a failed load,
     * so the next call tries again.
     */
    private LiveDataProxy<List<BuddyMenu>> LiveDefaultMenus = new LiveDataProxy<>();

    /**
     * Only ever set to true, by setLiveToMainResult; callers get it read-only through
     * getLiveToMainResult.
     */
    private LiveDataProxy<Boolean> LiveToMainResult = new LiveDataProxy<>();
    /**
     * Holds the result of the last getFontScale call, which recomputes it from the system
     * configuration every time.
     */
    public float fontScale;
    /**
     * Plain holder that other code sets and reads; it is null until setPortalWebViewBeanList is
     * called.
     */
    private List<PortalWebViewBean> portalWebViewBeanList;

    public List<PortalWebViewBean> getPortalWebViewBeanList() {
        return portalWebViewBeanList;
    }

    private List<PortalWebViewBean> josBeanList;
    /**
     * Cached home configuration, parsed once by getBuddyHomeConfigBean and kept for the life of
     * the process.
     */
    private BuddyHomeConfigBean mBuddyHomeConfigBean;

    /**
     * These file names serve both as files under getFilesDir() and as asset names; getLangPkg
     * picks one from the current language code.
     */
    private final String LANG_PKG_ZH = "langPkg_zh.json";
    private final String LANG_PKG_EN = "langPkg_en.json";
    protected CommonElements commonElements;
    /**
     * A value of 0 means the height has not been measured yet; getStatusBarHeight measures it on
     * the first call and caches it.
     */
    private int statusBarHeight;

    /**
     * Returns null until onCreate has run.
     */
    public static BuddyApplication getInstance() {
        return mBuddyApplication;
    }

    public static BuddyApplication mBuddyApplication;

    @Override
    public void onCreate() {
        // Set before super.onCreate() so that code running inside the base class's onCreate can
        // already call getInstance().
        mBuddyApplication = BuddyApplication.this;

        super.onCreate();

        // Must run early: getLangPkg reads the language code stored here, and every language-file
        // method depends on getLangPkg.
        initCommonElements();
        // Fresco loads images through a client with a 20 s connect timeout and 30 s read and write
        // timeouts; downsampling lets it decode large images at a reduced size.
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, getUnsafeOkHttpClient())
                .setDownsampleEnabled(true)
                .build());
        CrashHandler crashHandler = CrashHandler.getInstance();
        //注册crashHandler
        crashHandler.init(this);
        // RxJava sends errors that no subscriber can receive to this global handler; logging them
        // here stops RxJava from passing them on as uncaught exceptions.
        RxJavaPlugins.setErrorHandler(e -> LogUtils.e(e));
    }

    /**
     * Current login config; null until initAppConfig or setAppConfig runs, and isLogin treats null
     * as logged out.
     */
    private final LiveDataProxy<AppConfig> liveAppConfig = new LiveDataProxy<>();
    /**
     * Null until the engine callback in initFlutterEngine sets it to true; nothing here sets it
     * back to false.
     */
    private final LiveDataProxy<Boolean> flutterEngineInitialized = new LiveDataProxy<>();

    public BuddyHomeConfigBean getBuddyHomeConfigBean() {
        // Sources are tried in order: the cached bean, then the JSON stored by SPUtils, then the
        // bundled buddyHomeConfig.json. The chosen JSON is written back, so after the first asset
        // fallback later starts read the stored copy. If parsing yields null, the whole lookup
        // runs again on the next call.
        if (null == mBuddyHomeConfigBean) {
            String json = SPUtils.getBuddyHomeConfig(getInstance());
            if (CodeUtils.isEmpty(json)) {
                json = ResourceUtils.readAssets2String("buddyHomeConfig.json");
            }
            mBuddyHomeConfigBean = JSONObject.parseObject(json, BuddyHomeConfigBean.class);
            SPUtils.writeBuddyHomeConfig(getInstance(), json);
        }
        return mBuddyHomeConfigBean;
    }

    public void setPortalWebViewBeanList(List<PortalWebViewBean> portalWebViewBeanList) {
        this.portalWebViewBeanList = portalWebViewBeanList;
    }

    public List<PortalWebViewBean> getJosBeanList() {
        return josBeanList;
    }

    public void setJosBeanList(List<PortalWebViewBean> josBeanList) {
        this.josBeanList = josBeanList;
    }

    public int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        }
        return statusBarHeight;
    }

    public float getFontScale() {
        // 系统字体放大时只按八分之一的幅度放大
        float fontScale = super.getResources().getConfiguration().fontScale;
        // Above 1, only an eighth of the increase is kept: a system scale of 1.3 gives 1 + 0.3/8 =
        // 1.0375, and 2.0 gives 1.125. Below 1 the system value is used as it is, so 0.85 stays
        // 0.85.
        if (fontScale >= 1) {
            final float v = (fontScale - 1) / 8;
            this.fontScale = 1 + v;
        } else {
            this.fontScale = fontScale;
        }
        return this.fontScale;
    }

    public void initFlutterEngine() {
        // Returns early only after an earlier engine callback has finished. A second call made
        // before that callback runs is not stopped, because the flag is set inside the callback.
        if (flutterEngineInitialized.getValue() != null && flutterEngineInitialized.getValue()) {
            return;
        }

        // FlutterBoost calls the lambda with the engine once it has started. All plugins and
        // listeners are attached inside that lambda so they bind to a running engine.
        FlutterBoost.instance().setup(this, new BuddyFlutterBoostDelegate(),
                engine -> {
                    // Forwards Flutter "log" events to native logging, passing the "content"
                    // argument as text.
                    EventListener logListener = (name, arguments) -> {
                        if ("log".equals(name)) {
                            LogUtil.e(String.valueOf(arguments.get("content")));
                        }
                    };

                    // init runs before plugins and listeners are added to FlutterManage.
                    FlutterManage.getInstance().init();
                    FlutterManage.getInstance().addPlugins(engine);
                    FlutterManage.getInstance().initLogListener(logListener);

                    EventListener getMemberInfoListener = (name, arguments) -> {

                        LogUtils.d(name);
                        if ("getMemberInfo".equals(name)) {
                            // A missing or empty argument map is passed on as null rather than as
                            // an empty map, which clears the other-member data.
                            boolean isNull = null == arguments || arguments.keySet().size() == 0;
                            MemberRepository.getInstance().setOtherMemberJson(isNull ? null : arguments);
                        }
                    };
                    FlutterManage.getInstance().initListener("getMemberInfo", getMemberInfoListener);

                    // Copies only pairs whose key and value are both Strings into the Bundle;
                    // values of any other type are dropped.
                    EventListener eventListener = (name, arguments) -> {
                        Bundle bundle = new Bundle();
                        for (Object key : arguments.keySet()) {
                            Object value = arguments.get(key);
                            if (key instanceof String && value instanceof String) {
                                bundle.putString((String) key, (String) value);
                            }
                        }

                        // Opens a fixed router path with the copied extras, using this Application
                        // as the context and a StartCallback for the outcome.
                        ARouterUtils.globalStart(bundle, "/app/sasada45fdsfwbxFlutterFlag/srstegfgdfsfFlutterRouterMapFlag/FlutterGiftRedemptionDetail")
                                .navigation(this, new StartCallback());
                    };
                    FlutterManage.getInstance().initListener("replaceOtherMemberInfo", eventListener);

                    // Set last, so observers of getFlutterEngineInitialized see true only after
                    // every listener is registered.
                    flutterEngineInitialized.setValue(true);
                }
        );
    }

    /**
     * Loads the AppConfig whose key is stored under "AppConfig". If no key is stored, or the key
     * matches no row, a default config is created and saved, and the stored key is reset to
     * AppConfig.NO_LOGIN.
     */
    public void initAppConfig() {
        AppConfigService appConfigService = new AppConfigService(GreenDaoManager.getInstance().getDaoSession());
        String key = SPUtils.getString("AppConfig");
        AppConfig appConfig;
        if (CodeUtils.isEmpty(key)) {
            appConfig = AppConfig.createDefaultAppConfig();
            appConfigService.addAppConfig(appConfig);
            SPUtils.put("AppConfig", AppConfig.NO_LOGIN);
        } else {
            appConfig = appConfigService.getAppConfig(key);
            if (null == appConfig) {
                appConfig = AppConfig.createDefaultAppConfig();
                appConfigService.addAppConfig(appConfig);
                SPUtils.put("AppConfig", AppConfig.NO_LOGIN);
            }
        }

        // Uses the one-argument setValue, unlike setAppConfig, which passes a flag.
        liveAppConfig.setValue(appConfig);

        LogUtils.d(TimeUtils.getNowString());
    }

    private void initCommonElements() {
        // A new CommonElements object replaces the old one on each call. If the package lookup
        // fails, the name and version stay unset while the language is still chosen.
        commonElements = new CommonElements();
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            commonElements.setAppName(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
            commonElements.setAppVersion(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String lang = SharedPreferencesUtils.getLanguage(this);
        // Language codes are "C" or "E". With no saved preference, "E" is chosen when the system
        // language is English and "C" otherwise. A saved value gives "C" only when it equals "C"
        // ignoring case, so "c" gives "C" while "en" or "x" gives "E".
        if (StringUtils.isEmpty(lang)) {
            if (!LangUtils.isSystemLangEn()) {
                commonElements.setLang("C");
            } else {
                commonElements.setLang("E");
            }
        } else {
            if (lang.equalsIgnoreCase("C")) {
                commonElements.setLang("C");
            } else {
                commonElements.setLang("E");
            }
        }
        // Applies the chosen code to the app's locale right away.
        AppLanguageUtils.dchangeAppLanguage(commonElements.getLang());
    }

    public CommonElements getCommonElements() {
        return commonElements;
    }


    /**
     * Builds a new client on every call; Fresco keeps the instance it got in onCreate.
     */
    public OkHttpClient getUnsafeOkHttpClient() {
        // Uses the platform's default certificate and hostname verification
        return new OkHttpClient.Builder()
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .build();
    }

    public interface FlutterInitCallBack {
        void onSuccess();
    }

    /**
     * Cached language pack: setLanguage replaces it, clearLanguage drops it and getLanguage
     * reloads it from file.
     */
    private LangJsonObject langJsonObject;

    private String getLangPkg() {
        // Any code other than "C" selects the English pack file.
        if (commonElements.getLang().equals("C")) {
            return LANG_PKG_ZH;
        } else {
            return LANG_PKG_EN;
        }
    }

    /**
     * Caches the parsed pack, then replaces the file for the language active at call time. The
     * file is deleted and recreated before the write, so no old content remains.
     */
    public void setLanguage(String result) {
        langJsonObject = new LangJsonObject(result);
        final String dir = getFilesDir() + File.separator + getLangPkg();
        FileUtils.delete(dir);
        FileUtils.createOrExistsFile(dir);
        FileIOUtils.writeFileFromString(dir, result, false);
    }

    public LangJsonObject getLanguage() {
        try {
            // A cached pack is returned whatever the current language is, so clearLanguage must
            // run first for a language change to read the other file. Any read or parse exception
            // is logged, and the cached value, which may be null, is returned.
            if (CodeUtils.isNotEmpty(langJsonObject)) {
                return langJsonObject;
            }
            String lang = FileIOUtils.readFile2String(getFilesDir() + File.separator + getLangPkg());
            langJsonObject = new LangJsonObject(lang);
        } catch (Exception e) {
            e.printStackTrace();
            BuddyLogsUtils.e(e);
        }

        return langJsonObject;
    }

    /**
     * Cached theme settings; null until getThemeSettingFile parses them, and reset by clearTheme
     * and initTheme.
     */
    private ThemeSettingFile mThemeSettingFile;

    public void clearTheme() {
        mThemeSettingFile = null;
    }

    public ThemeBean getThemeBean() {
        // The light flag from Theme_C picks the light theme; otherwise the default mode from the
        // common config is used.
        if (Theme_C.getLight()) {
            return getThemeSettingFile().getCommonConfig().getLightTheme();
        }
        return getThemeSettingFile().getCommonConfig().getDefaultMode();
    }

    public ThemeSettingFile getThemeSettingFile() {
        try {
            // On a cache miss it reads the JSON file at LocalThemeUtils.getJsonPath(). On any
            // exception the error is logged and the field, still null, is returned.
            if (CodeUtils.isNotEmpty(mThemeSettingFile)) {
                return mThemeSettingFile;
            }

            String jsonFilePath = LocalThemeUtils.getJsonPath();
            final String json = FileIOUtils.readFile2String(jsonFilePath);
            LogUtils.d("使用得主题配置文件地址：" + jsonFilePath);
            mThemeSettingFile = JSONObject.parseObject(json, ThemeSettingFile.class);
        } catch (Exception e) {
            e.printStackTrace();
            BuddyLogsUtils.e(e);
        }
        return mThemeSettingFile;
    }

    public void clearLanguage() {
        langJsonObject = null;
    }

    /**
     * Copies the bundled pack from assets only when no file exists for the current language, so a
     * pack saved by setLanguage is never overwritten.
     */
    public void copyLocalLanguageFile() {
        final String langPkgPath = getFilesDir() + File.separator + getLangPkg();
        boolean fileExists = FileUtils.isFileExists(langPkgPath);
        if (!fileExists) {
            FileUtils.createOrExistsFile(langPkgPath);
            com.blankj.utilcode.util.ResourceUtils.copyFileFromAssets(getLangPkg(), langPkgPath);
        }
    }

    public LiveDataProxy<List<BuddyMenu>> getLiveDefaultMenus() {
        // Starts a database load only while the current list is empty. The proxy is returned at
        // once and receives the list later, so several calls made before a load ends each start
        // their own load.
        if (CodeUtils.isEmpty(LiveDefaultMenus.getData().getValue())) {
            // The empty string only triggers the chain: the query runs on an io thread and the
            // result is delivered on the main thread before it is set on the proxy.
            Single
                    .just("")
                    .subscribeOn(Schedulers.io())
                    .map(s -> new BuddyMenuService(GreenDaoManager.getInstance().getDaoSession()).getDefaultMenus())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(buddyMenuList -> LiveDefaultMenus.setValue(buddyMenuList, true),
                            throwable -> {
                                // On failure, an empty list is posted so observers still get a
                                // value, and the error is logged.
                                LiveDefaultMenus.setValue(new ArrayList<>(), true);
                                BuddyLogsUtils.e(BuddyApplication.class.getName(), throwable);
                            });
        }

        return LiveDefaultMenus;
    }

    /**
     * Publishes the config and stores its service number as the key initAppConfig reads on the
     * next start. When the config is not logged in, it also clears simplifiedPromptedSwitch and
     * finishes the first open activity whose class name contains "MobileServiceWebActivity".
     */
    public void setAppConfig(AppConfig appConfig) {
        liveAppConfig.setValue(appConfig, true);
        if (!appConfig.isLogin()) {
            simplifiedPromptedSwitch.setValue(null, true);
        }

        SPUtils.put("AppConfig", appConfig.getServiceNo());

        if (!appConfig.isLogin()) {
            final List<Activity> activityList = ActivityUtils.getActivityList();
            for (Activity activity : activityList) {
                if (activity.getClass().getSimpleName().contains("MobileServiceWebActivity")) {
                    activity.finish();
                    // Stops after the first match, so at most one activity is finished.
                    break;
                }
            }
        }
    }

    /**
     * Works like the one-argument version but passes the flag on to setValue and leaves all open
     * activities alone.
     */
    public void setAppConfig(AppConfig appConfig, boolean b) {
        liveAppConfig.setValue(appConfig, b);
        if (!appConfig.isLogin()) {
            simplifiedPromptedSwitch.setValue(null, true);
        }

        SPUtils.put("AppConfig", appConfig.getServiceNo());
    }

    public LiveData<AppConfig> getLiveAppConfig() {
        return liveAppConfig.getData();
    }

    public void refreshAppConfigLive() {
        // Emits the current config again, so observers rerun without a new object.
        liveAppConfig.callSelf();
    }


    /**
     * Both setAppConfig overloads reset this to null whenever the new config is not logged in.
     */
    public final LiveDataProxy<SimplifiedPrompted> simplifiedPromptedSwitch = new LiveDataProxy<>();

    /**
     * These public proxies are posted to and observed by other classes; no method here writes to
     * them.
     */
    public final LiveDataProxy<Event<IcbcReturnBean>> liveIcbcReturn = new LiveDataProxy<>(); // ICBC 支付结果
    public final LiveDataProxy<Event<PayResp>> liveTfbReturn = new LiveDataProxy<>(); // TFB 支付结果
    public final LiveDataProxy<Event<Boolean>> liveOnResume = new LiveDataProxy<>();

    public final LiveDataProxy<Event<BaseThemeZipInfo>> liveDownTheme = new LiveDataProxy<>();
    public final LiveDataProxy<Event<Boolean>> liveDownResult = new LiveDataProxy<>();

    public final LiveDataProxy<WeatherContent> liveWeatherContent = new LiveDataProxy<>();

    public void setLiveToMainResult() {
        LiveToMainResult.setValue(true);
    }

    public LiveData<Boolean> getLiveToMainResult() {
        return LiveToMainResult.getData();
    }

    public boolean isLogin() {
        // A null config counts as logged out.
        AppConfig value = liveAppConfig.getValue();
        return value != null && value.isLogin();
    }

    //登出时需要清除的数据
    public void logoutClearData() {
        // Resets stored flags, the cookies for the merchant URL at path "/", member info, merchant
        // login data and external merchant records.
        SPUtils.put("BUDDY_PREPAID_REMIND", false);
        CookiesUtil.deleteCookies(C.HKTVMALL_C.getMerchantUrl(), null, "/");
        MemberRepository.getInstance().clearMemberInfo();
        SPUtils.put("sendGoogleToken", false);
        SPUtils.writeMerchantLoginInfo("");
        ExternalMerchantSPUtils.getInstance().deleteAll();
        // Runs only when a private theme hash is stored. switchToNormalTheme rewrites the theme
        // hash first, then initTheme drops the cached settings and reapplies colours and radii.
        if (CodeUtils.isNotEmpty(SPUtils.getUsedPrivateThemeHash())) {
            switchToNormalTheme();
            initTheme();
        }

    }

    public void switchToNormalTheme() {
        // Removes the private-theme record and picks the theme hash to use. If
        // checkThemeInfoIfChange returns theme info for the stored zip info, that hash is used.
        // Otherwise the default theme hash is used, written as "localAssets" when it equals the
        // bundled assets hash.
        SPUtils.removeUsedPrivateTheme();
        ThemeZipInfoBean themeZipInfoBean = JSON.parseObject(SPUtils.getBuddyThemeZipInfo(getInstance()), ThemeZipInfoBean.class);
        BaseThemeZipInfo themeInfo = LocalThemeUtils.checkThemeInfoIfChange(themeZipInfoBean);
        if (themeInfo == null) {
            String defaultThemeHash = SPUtils.getBuddyDefaultThemeHash();
            if (SPUtils.getDefaultAssetsThemeHash().equals(defaultThemeHash)) {
                SPUtils.writeBuddyUsedThemeHash("localAssets");
            } else {
                SPUtils.writeBuddyUsedThemeHash(defaultThemeHash);
            }
        } else {
            SPUtils.writeBuddyUsedThemeHash(themeInfo.getThemeHash());
        }
    }

    public boolean isExclusiveTheme(String themeHash) {
        // Returns true only when JSON is stored for this hash and its type code is "EXCLUSIVE"; a
        // hash with no stored JSON gives false.
        String json = SPUtils.getUsedDownThemeJSON(themeHash);
        if (CodeUtils.isNotEmpty(json)) {
            ThemeZipInfoBean themeZipInfoBean = JSON.parseObject(json, ThemeZipInfoBean.class);
            return "EXCLUSIVE".equals(themeZipInfoBean.getThemeTypeCode());
        }
        return false;
    }

    public LiveData<Boolean> getFlutterEngineInitialized() {
        return flutterEngineInitialized.getData();
    }

    public void initTheme() {
        try {
            // Clears the cached settings and the light flag, then applies colours and radii from
            // the reloaded theme bean and refreshes the Flutter language. Any exception, such as a
            // missing theme file, is logged and skips the remaining steps.
            mThemeSettingFile = null;
            //重置浅色模式
            Theme_C.cleanLight();
            Theme_C.Color.initThemeColor(getInstance().getThemeBean().getStyles().getColor());
            Theme_C.Radius.initThemeRadius(getInstance().getThemeBean().getStyles().getEffect());
            FlutterManage.getInstance().initLang();
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
        }

    }

    public final boolean backstageRsBlur = false;

    /**
     * allShortcut and allShortcutIcon are parallel lists of nine entries, and an id's icon sits at
     * the same index. For example, "BuddyMainMe" at index 7 uses R.drawable.buddy_main_me, so a
     * new id needs an icon at the matching position.
     */
    final List<String> allShortcut = new ArrayList<String>() {{
        add("FlutterMyUsage");
        add("FlutterBillMain");
        add("FlutterMemberGiftSearch");
        add("BuddyICBCPaymentCode");
        add("BuddyLocalService");
        add("BuddyRoamDataService");
        add("BuddyMerchantHKTVMall");
        add("BuddyMainMe");
        add("BuddyLatestEvents");
    }};
    final List<Integer> allShortcutIcon = new ArrayList<Integer>() {{
        add(R.drawable.flutter_my_usage);
        add(R.drawable.flutter_bill_main);
        add(R.drawable.flutter_member_gift_search);
        add(R.drawable.buddy_icbc_payment_code);
        add(R.drawable.buddy_local_service);
        add(R.drawable.buddy_roam_data_service);
        add(R.drawable.buddy_merchant_hktv_mall);
        add(R.drawable.buddy_main_me);
        add(R.drawable.buddy_latest_events);
    }};

    /**
     * Builds up to four launcher shortcuts from a comma-separated id list. The list comes from the
     * system parameter "Buddy-shortcut-items" when it is set, and otherwise defaults to all nine
     * ids.
     */
    public void initShortcut() {
        String content = "FlutterMyUsage,FlutterBillMain,FlutterMemberGiftSearch,BuddyICBCPaymentCode,BuddyLocalService,BuddyRoamDataService,BuddyMerchantHKTVMall,BuddyMainMe,BuddyLatestEvents";
        if (SystemParamRepository.systemParamJsonObject != null && !CodeUtils.isEmpty(SystemParamRepository.systemParamJsonObject.getString("Buddy-shortcut-items"))) {
            content = SystemParamRepository.systemParamJsonObject.getString("Buddy-shortcut-items");
        }

        String[] items = content.split(",");

        // Zero only for input made of commas alone, such as ",,", because split drops trailing
        // empty strings.
        if (items.length != 0) {
            List<ShortcutInfo> list = new ArrayList<>();

            for (int i = 0; i < items.length; i++) {
                final String item = items[i];
                if (CodeUtils.isEmpty(item)) {
                    continue;
                }
                String s = item.trim();
                // Ids are trimmed, and blank or unknown ones are skipped, so " BuddyMainMe ,Foo"
                // yields only BuddyMainMe.
                if (CodeUtils.isEmpty(s) || !allShortcut.contains(s)) {
                    continue;
                }
                // The limit is checked after filtering, so skipped ids don't count. With the
                // default list, the first four ids that reach this check become shortcuts, up to
                // BuddyICBCPaymentCode.
                if (list.size() >= 4) {
                    break;
                }
                // The route defaults to the id itself; the branches below swap in other routes for
                // some ids.
                String url = s;
                if ("FlutterBillMain".equals(s)) {
                    url = "FlutterBillNowPaymentSC";
                }
                // For a logged-in user the route depends on the service type: postpaid and prepaid
                // each get their own route, and any other type gets no shortcut. Logged-out users
                // get a shared route.
                if ("BuddyLocalService".equals(s)) {
                    if (getInstance().isLogin()) {
                        // getValue() is not null here, because isLogin returned true only for a
                        // non-null config.
                        if (getInstance().getLiveAppConfig().getValue().getServiceNumTypeEnum() == AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID) {
                            url = "FlutterLocalServicePlanList?productId=ONLY";
                        } else if (getInstance().getLiveAppConfig().getValue().getServiceNumTypeEnum() == AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID) {
                            url = "FlutterVAS";
                        } else {
                            continue;
                        }
                    } else {
                        url = "FlutterLocalAndRoamingData";
                    }
                }

                if ("BuddyRoamDataService".equals(s)) {
                    if (getInstance().isLogin()) {
                        if (getInstance().getLiveAppConfig().getValue().getServiceNumTypeEnum() == AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID) {
                            url = "FlutterPostpaidRoamDataService";
                        } else if (getInstance().getLiveAppConfig().getValue().getServiceNumTypeEnum() == AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID) {
                            url = "FlutterPrepaidRoamDataService";
                        } else {
                            continue;
                        }
                    } else {
                        url = "FlutterLocalAndRoamingData";
                    }
                }
                String title = null;
                // Reads the title from the "BuddyShortcut" section of the language pack, keyed by
                // id. Any failure, such as no pack or no section, leaves it null, and it then
                // shows as "-".
                try {
                    title = getInstance().getLanguage().getJsonObject().getJSONObject("BuddyShortcut").getString(s);
                } catch (Exception e) {
                }

                if ("BuddyLatestEvents".equals(s)) {
                    // The title is put into the link as it stands, or "-" when it is empty.
                    url = "FlutterCommonArticle?code=BuddyLatestEvents&&title=" + (CodeUtils.isEmpty(title) ? "-" : title);
                }

                final Intent intent = new Intent(getInstance(), SchemeActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra(Uri.class.getSimpleName(), "ctmbuddy://" + url);
                intent.putExtra("FireBase", CodeUtils.isEmpty(title) ? "-" : title);
                final ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(getInstance(), s)
                        .setShortLabel(CodeUtils.isEmpty(title) ? "-" : title)
                        .setIcon(Icon.createWithResource(getInstance(), allShortcutIcon.get(allShortcut.indexOf(s)))) // 显示图标
                        .setIntent(intent)
                        .build();
                list.add(shortcutInfo);
            }


            // Replaces all earlier dynamic shortcuts; if every id was filtered out, the empty list
            // removes them all.
            getInstance().getSystemService(ShortcutManager.class).setDynamicShortcuts(list);
        }


    }
}
