/*
 * Application base that sets up app-wide SDKs in onCreate: the route interceptor first, then the
 * base application, the GreenDao database, Firebase Analytics and three payment SDKs. Each payment
 * init picks between production and test settings through a local buildType fixed to "production".
 * Sentry starts separately through initSentry, which returns early once its flag is set.
 * initSentry then fills the Sentry scope with user, theme, language, activity-stack and device
 * data taken from the loaded AppConfig.
 */
package com.talmetec.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixmeto.sdk.BocAasPayManager;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.interceptor.OnlyRouterInterceptor;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.net.HostFactory;
import com.talmetec.common.utils.LangUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.zenmeno.commonlib.application.BaseApplication;
import com.tfb.macau.tfbpaymentsdk.android.TFBPay;
import com.therouter.router.NavigatorKt;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;
import io.sentry.protocol.User;

import java.util.List;

public class BaseSdkInitApplication extends BaseApplication {

    private FirebaseAnalytics mFirebaseAnalytics;

    // The DSN comes from the hosts' setting ("buddy.sentryDsn"), so that a run points the reports at
    // the server it supplies.
    private final String SENTRY_DSN_TEST = HostFactory.createHostImpl().getSentryDsn();

    private final String SENTRY_DSN_ONLINE = HostFactory.createHostImpl().getSentryDsn();

    /**
     * Set inside the Sentry options callback; once it is true, initSentry returns without starting
     * Sentry again.
     */
    private boolean sentryInit = false;

    public FirebaseAnalytics getAnalytics(){
        return mFirebaseAnalytics;
    }

    public BocAasPayManager getBocAasPayManager() {
        return bocAasPayManager;
    }

    /**
     * Assigned in initBocAasPay during onCreate, so getBocAasPayManager returns null before
     * onCreate has run.
     */
    private BocAasPayManager bocAasPayManager;

    @Override
    public void onCreate() {
        // The interceptor is registered before super.onCreate, so it is in place before the base
        // class's setup runs.
        initTheRouter();
        super.onCreate();
        GreenDaoManager.getInstance().init();
        // getAnalytics returns null until this assignment has run.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initBocAasPay();
        initTFBPay();
        initICBC();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void initSentry(){
        if (sentryInit) {
            return;
        }
        // sentryInit is set inside the options callback, so once that callback has run, later
        // initSentry calls return at the check above.
        SentryAndroid.init(this, options -> {
            sentryInit = true;
            LogUtils.e("Sentry 初始化完畢");


            // 設置應用的版本信息
            options.setEnvironment("production");
            options.setRelease(AppUtils.getAppVersionName() + ":" + AppUtils.getAppVersionCode());

            // 啟用 TTFD 跟踪 (Time To Full Display)
            options.setEnableTimeToFullDisplayTracing(true);

            // 啟用用戶交互 Span 自動創建
            options.setEnableUserInteractionTracing(true);
            options.setAttachScreenshot(true);

            // 配置應用掛起檢測
            options.setAnrEnabled(true);

            // 啟用視圖層次結構附加
            options.setAttachViewHierarchy(true);

            // 啟用線程堆棧跟踪
            options.setAttachThreads(true);

            // With buildType fixed to "production", the online DSN is used and Sentry debug output
            // is off.
            String buildType = "production";
            if ("production".equals(buildType)){
                options.setDsn(SENTRY_DSN_ONLINE);
                options.setDebug(false);
            }else{
                options.setDsn(SENTRY_DSN_TEST);
                options.setDebug(true);
            }
        });


            // 配置 Scope: on the hub that init has just started (within the callback it would go
            // to the one init replaces)
            Sentry.configureScope(scope -> {
                // 添加用戶信息
                // The splash screen gets here before its BuddyActivity base loads the AppConfig:
                // it is loaded here the same way.
                if (BuddyApplication.getInstance().getLiveAppConfig().getValue() == null) {
                    BuddyApplication.getInstance().initAppConfig();
                }
                // config can still be null after initAppConfig; in that case no user is attached
                // to the scope.
                AppConfig config = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                // The account number serves as the id and the service number as the name.
                if (config != null) {
                    User user = new User();
                    user.setId(config.getAccountNumber());
                    user.setName(config.getServiceNo());
                    scope.setUser(user);
                }

                // 添加應用信息
                scope.setExtra("app_light_mode", String.valueOf(Theme_C.getLight()));
                scope.setExtra("app_theme_Hash", BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId());
                scope.setExtra("app_lang", LangUtils.isEn()? "en-US": "zh-TW");

                // 獲取當前活動堆棧
                List<Activity> activities = ActivityUtils.getActivityList();
                if (activities != null && !activities.isEmpty()) {
                    // 將所有活動類名連接成字符串
                    StringBuilder activityStack = new StringBuilder();
                    for (Activity activity : activities) {
                        activityStack.append(activity.getClass().getSimpleName())
                                .append(" -> ");
                    }
                    // 移除最後多餘的箭頭符號
                    if (activityStack.length() > 4) {
                        // Each entry appends " -> " (4 characters), so cutting 4 removes the
                        // trailing arrow: [MainActivity, DetailActivity] gives "MainActivity ->
                        // DetailActivity".
                        activityStack.setLength(activityStack.length() - 4);
                    }
                    scope.setExtra("activity_stack", activityStack.toString());
                }


                // 添加設備信息
                scope.setTag("app_channel", "production");
                scope.setTag("device_brand", android.os.Build.BRAND);
                scope.setTag("android_version", android.os.Build.VERSION.RELEASE);
            });
    }

    /**
     * 初始化路由拦截器
     */
    private void initTheRouter() {
        NavigatorKt.setRouterInterceptor(new OnlyRouterInterceptor());
    }

    /**
     * With buildType fixed to "production", the production environment and channel id are used,
     * and the environment is set before registerBocPay runs.
     */
    private void initBocAasPay() {
        bocAasPayManager = BocAasPayManager.getInstence(this);
        String environment;
        String buildType = "production";
        if (buildType.contains("production")) {
            environment = "https://aas.bocmacau.com/w/";
        } else {
            environment = "https://cuaas.bocmacau.com/w/";
        }
        bocAasPayManager.setEnvironment(environment);


        String channelId;
        if (buildType.contains("production")) {
            channelId = "<BOC_PAY_CHANNEL_ID>";
        } else {
            channelId = "<BOC_PAY_TEST_CHANNEL_ID>";
        }
        bocAasPayManager.registerBocPay(getApplicationContext(), channelId);
    }

    /**
     * Only the production app id is used, with the SDK's debug mode off.
     */
    private void initTFBPay() {
        String buildType = "production";
        if ("production".equals(buildType)) {
            TFBPay.getInstance().init(this, "<TFB_PAY_APP_ID>");
            TFBPay.getInstance().setDebug(false);
        } else {
            TFBPay.getInstance().init(this, "<TFB_PAY_TEST_APP_ID>");
            TFBPay.getInstance().setDebug(true);
        }
    }

    /**
     * initIM runs before the environment is chosen. In the production branch, the LogUtils switch
     * is turned off for the whole app, because LogUtils.getConfig holds a global configuration.
     */
    private void initICBC() {
        //初始化SDK
        ICBCPayHelper.initIM(this, getPackageName(), 110);
        //判断正式与测试
        String buildType = "production";
        if ("production".equals(buildType)) {
            ICBCPayHelper.setEnvironmentInit(2, this, false);
            ICBCPayHelper.epayToOpenPinningCheck(false);
            LogUtils.getConfig().setLogSwitch(false);
        } else {
            ICBCPayHelper.setEnvironmentInit(1, this, true);
            LogUtils.getConfig().setLogSwitch(true);
            ICBCPayHelper.epayToOpenPinningCheck(false);
        }
    }
}
