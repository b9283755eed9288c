/*
 * Acts as the central bridge between native code and the FlutterBoost engine through one
 * process-wide instance. It registers the app's plugins, pushes startup data to Flutter as named
 * events, subscribes to events from Flutter and opens Flutter pages or fragments. initLang calls
 * initParameter, which ends by calling initTheme, so one language push also resends the parameters
 * and the theme, in that order. Every page opened here carries request code 1111, which
 * BuddyFlutterBoostDelegate also uses for Flutter routes. Parameters are read from the
 * application's live AppConfig, which initParameter creates if it is missing.
 */
package com.talmetec.common.flutter;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.flutter.plugins.ActiveAcctPlugin;
import com.talmetec.common.flutter.plugins.CalendarPlugin;
import com.talmetec.common.flutter.plugins.CatcherPlugin;
import com.talmetec.common.flutter.plugins.CodeScanPlugin;
import com.talmetec.common.flutter.plugins.CookiesPlugin;
import com.talmetec.common.flutter.plugins.DBPlugin;
import com.talmetec.common.flutter.plugins.EncryptPlugin;
import com.talmetec.common.flutter.plugins.ExternalMerchantPlugin;
import com.talmetec.common.flutter.plugins.FirebasePlugin;
import com.talmetec.common.flutter.plugins.FlavorPlugin;
import com.talmetec.common.flutter.plugins.LoginPlugin;
import com.talmetec.common.flutter.plugins.MerchantPlugin;
import com.talmetec.common.flutter.plugins.NetWorkPlugin;
import com.talmetec.common.flutter.plugins.PackagePlugin;
import com.talmetec.common.flutter.plugins.PayPlugin;
import com.talmetec.common.flutter.plugins.PermissionPlugin;
import com.talmetec.common.flutter.plugins.PingPlugin;
import com.talmetec.common.flutter.plugins.ScreenPlugin;
import com.talmetec.common.flutter.plugins.SettingPlugin;
import com.talmetec.common.flutter.plugins.SliderCheckPlugin;
import com.talmetec.common.flutter.plugins.SwitchThemePlugin;
import com.talmetec.common.flutter.plugins.SystemMaintenancePlugin;
import com.talmetec.common.flutter.plugins.SystemSetPlugin;
import com.talmetec.common.flutter.plugins.UpdateDataPlugin;
import com.talmetec.common.flutter.plugins.WifiPlugin;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.net.CommonHeader;
import com.talmetec.common.utils.LangUtils;
import com.google.gson.Gson;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.ListenerRemover;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.HashMap;
import java.util.Map;

public class FlutterManage {
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static volatile FlutterManage flutterManage;
    /**
     * method manage
     */
    public static final String initParameter = "initParameter";
    public static final String initTheme = "initTheme";
    public static final String init = "init";
    public static final String getSpecialNews = "getSpecialNews";
    public static final String setBuddyPhoto = "setBuddyPhoto";
    public static final String log = "log";
    public static final String initLang = "initLang";
    public static final String reloadWebUrl = "reloadWebUrl";
    public static final String getMemberInfo = "getMemberInfo";
    public static final String replaceOtherMemberInfo = "replaceOtherMemberInfo";

    private FlutterManage() {
    }

    public static FlutterManage getInstance() {
        if (flutterManage == null) {
            synchronized (FlutterManage.class) {
                // Only the creation runs under the class lock; later calls return the stored
                // instance without locking.
                flutterManage = new FlutterManage();
            }
        }
        return flutterManage;
    }

    public void addPlugins(FlutterEngine flutterEngine) {
        // Creates a new instance of every plugin and attaches it to the given engine, so its
        // channels become available to pages on that engine.
        flutterEngine.getPlugins().add(new EncryptPlugin());
        flutterEngine.getPlugins().add(new PayPlugin());
        flutterEngine.getPlugins().add(new ScreenPlugin());
        flutterEngine.getPlugins().add(new ActiveAcctPlugin());
        flutterEngine.getPlugins().add(new FirebasePlugin());
        flutterEngine.getPlugins().add(new CodeScanPlugin());
        flutterEngine.getPlugins().add(new NetWorkPlugin());
        flutterEngine.getPlugins().add(new SliderCheckPlugin());
        flutterEngine.getPlugins().add(new PackagePlugin());
        flutterEngine.getPlugins().add(new FlavorPlugin());
        flutterEngine.getPlugins().add(new DBPlugin());
        flutterEngine.getPlugins().add(new SettingPlugin());
        flutterEngine.getPlugins().add(new WifiPlugin());
        flutterEngine.getPlugins().add(new PingPlugin());
        flutterEngine.getPlugins().add(new LoginPlugin());
        flutterEngine.getPlugins().add(new SystemSetPlugin());
        flutterEngine.getPlugins().add(new CookiesPlugin());
        flutterEngine.getPlugins().add(new MerchantPlugin());
        flutterEngine.getPlugins().add(new CatcherPlugin());

        flutterEngine.getPlugins().add(new SwitchThemePlugin());
        flutterEngine.getPlugins().add(new PermissionPlugin());
        flutterEngine.getPlugins().add(new SystemMaintenancePlugin());
        flutterEngine.getPlugins().add(new ExternalMerchantPlugin());
        flutterEngine.getPlugins().add(new UpdateDataPlugin());
        //行事历
        flutterEngine.getPlugins().add(new CalendarPlugin());

    }

    public void init() {
        // Flutter receives only the event name; the payload is an empty map.
        FlutterBoost.instance().sendEventToFlutter(init, new HashMap<>());
    }

    public void initLang() {
        // Parameters and theme are pushed first, then the full language table converted from its
        // JSON object into a map.
        initParameter();
        Map<String, Object> result = JSONObject.toJavaObject(
                BuddyApplication.getInstance().getLanguage().getAllJsonObject(), Map.class);
        sendEvent(initLang, result);
    }

    public void initParameter() {
        // Device id, app version and version code, device type and name, and OS version are read
        // from this freshly built CommonHeader.
        CommonHeader header = new CommonHeader();
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        // With no config yet, the application builds one and the value is read again; the fields
        // below assume a non-null result.
        if (appConfig == null) {
            BuddyApplication.getInstance().initAppConfig();
            appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        }
        Map<String, Object> initMap = new HashMap<>();
        // The flavor is always sent as "production", and the app name comes from the installed
        // package.
        initMap.put("flavor", "production");
        initMap.put("appName", AppUtils.getAppName());
        initMap.put("deviceId", header.getDeviceId());
        // English maps to "en-US"; every other language is sent as "zh-TW".
        initMap.put("language", LangUtils.isEn() ? "en-US" : "zh-TW");
        // The token is sent only for a logged-in user; otherwise the key is present with a null
        // value.
        initMap.put("Authorization", appConfig.isLogin() ? appConfig.getAuthorization() : null);
        initMap.put("appVersion", header.getAppVersion());
        initMap.put("deviceType", header.getDeviceType());
        initMap.put("guid", appConfig.getGuid());
        initMap.put("accountNumber", appConfig.getAccountNumber());
        initMap.put("serviceNumber", appConfig.getServiceNo());
        initMap.put("accountNumber", appConfig.getAccountNumber());
        initMap.put("serviceType", appConfig.getServiceNumType());
        initMap.put("osVersion", header.getOsVersion());
        initMap.put("versionCode", header.getAppVersionCode());
        initMap.put("memberId", appConfig.getMemberId());
        initMap.put("iv", "YOUR_AES_IV_HERE");
        initMap.put("key", "YOUR_16B_AES_KEY");
        // The second SIM type is sent as its enum's old value.
        initMap.put("secondSimShip", appConfig.getSecondSimTypeEnum().getOldValue());
        initMap.put("isVIP", appConfig.isVIP());
        initMap.put("isSubsOfCTM", appConfig.getIsSubsOfCTM());
        initMap.put("deviceName", header.getDeviceName());
        sendEvent(initParameter, initMap);
        // Every parameter push is followed by a theme push.
        initTheme();
    }

    public void initTheme() {
        ThemeBean themeBean = BuddyApplication.getInstance().getThemeBean();
        // Sets the light flag on the application's theme object itself before it is converted.
        themeBean.setLightModel(Theme_C.getLight());
        // Round-trips the bean through a fastjson string into a Gson HashMap, so numeric fields
        // reach Flutter as Double values.
        Map<String, Object> fromJson = new Gson().fromJson(JSON.toJSONString(themeBean), new HashMap<String, Object>().getClass());
        sendEvent(initTheme, fromJson);
    }

    public void sendEvent(String name, Map<String, Object> map) {
        // Forwards a named event and its map to Flutter through FlutterBoost; every push in this
        // class except init goes through here.
        FlutterBoost.instance().sendEventToFlutter(name, map);
    }

    public ListenerRemover initLogListener(EventListener eventListener) {
        // Subscribes to the "log" event from Flutter; calling the returned remover unsubscribes.
        return FlutterBoost.instance().addEventListener(log, eventListener);
    }

    public ListenerRemover initListener(String flutterEvent, EventListener eventListener) {
        // Subscribes to any named Flutter event; BuddyFlutterActivity and BuddyFlutterFragment use
        // it for their status bar events and remove the listener on teardown.
        return FlutterBoost.instance().addEventListener(flutterEvent, eventListener);
    }

    public void openRoute(String routePath, Map<String, Object> param) {
        // Opens the route for the current member, with isOtherMember false.
        openRoute(routePath, param, false);
    }

    /**
     * Opens the transit page FlutterCommonRouteTransit, which receives the target route, the
     * current member id, the other-member flag and the caller's parameters nested under "param";
     * the live AppConfig must already be set.
     */
    public void openRoute(String routePath, Map<String, Object> param, boolean isOtherMember) {
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("routePath", routePath);
        objectMap.put("memberId", appConfig.getMemberId());
        objectMap.put("isOtherMember", isOtherMember);
        objectMap.put("param", param);
        FlutterBoostRouteOptions.Builder builder = new FlutterBoostRouteOptions.Builder();
        FlutterBoostRouteOptions build = builder.pageName("FlutterCommonRouteTransit")
                .arguments(objectMap)
                .requestCode(1111)
                .build();
        FlutterBoost.instance().open(build);
    }

    public void openPage(String pageName) {
        FlutterBoostRouteOptions.Builder builder = new FlutterBoostRouteOptions.Builder();
        FlutterBoostRouteOptions build = builder.pageName(pageName).arguments(new HashMap<>())
                .requestCode(1111)
                .build();
        FlutterBoost.instance().open(build);
    }

    public void openPage(String pageName, Map<String, Object> param, String uniqueId) {
        FlutterBoostRouteOptions.Builder builder = new FlutterBoostRouteOptions.Builder();
        FlutterBoostRouteOptions build = builder.pageName(pageName).arguments(param)
                .uniqueId(uniqueId)
                .requestCode(1111)
                .build();
        FlutterBoost.instance().open(build);
    }

    public void openPage(String pageName, Map<String, Object> param) {
        // Arguments are passed as given, and unlike the overload above, no unique id is set.
        FlutterBoostRouteOptions.Builder builder = new FlutterBoostRouteOptions.Builder();

        FlutterBoostRouteOptions build = builder.pageName(pageName).arguments(param)
                .requestCode(1111)
                .build();
        FlutterBoost.instance().open(build);
    }

    public Fragment getMemberFlutterFragment() {
        // Builds a MainGiftListFragment showing the FlutterMemberGiftListMain page on the cached
        // engine.
        return new FlutterBoostFragment.CachedEngineFragmentBuilder(MainGiftListFragment.class)
                .url("FlutterMemberGiftListMain").build();
    }

    public Fragment getFlutterFragment(String pageName) {
        // Builds a BuddyFlutterFragment for the page on the cached engine; the WithParam variant
        // also passes URL parameters.
        return new FlutterBoostFragment.CachedEngineFragmentBuilder(BuddyFlutterFragment.class)
                .url(pageName).build();
    }

    public Fragment getFlutterFragmentWithParam(String pageName, Map<String, Object> param) {
        return new FlutterBoostFragment.CachedEngineFragmentBuilder(BuddyFlutterFragment.class)
                .url(pageName).urlParams(param).build();
    }
}
