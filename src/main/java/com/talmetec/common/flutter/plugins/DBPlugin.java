/*
 * Bridges Flutter method calls to local GreenDao tables: menu click history, saved login-user
 * records and advertisement content, plus a service-center menu string read through SPUtils.
 * onAttachedToEngine registers this object as the handler of one MethodChannel. onMethodCall turns
 * each call's arguments into a string, logs it except for key updates, and dispatches on the
 * method name. The login and advertisement services are created on first use from the shared
 * DaoSession, and the current service number is read from the application's live AppConfig on
 * every call. Each branch ends with result.success, and unknown methods answer 0.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.model.CheckMenuHistory;
import com.talmetec.common.db.model.LoginUserData;
import com.talmetec.common.db.service.AdvContentService;
import com.talmetec.common.db.service.CheckMenuHistoryService;
import com.talmetec.common.db.service.login.LoginUserDataService;
import com.talmetec.common.utils.SPUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;

public class DBPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {


    private MethodChannel methodChannel;
    private AdvContentService mAdvContentService;
    private LoginUserDataService mUserDataService;
    /**
     * Unlike the other two services, this one is built when the plugin object is constructed, so a
     * DaoSession is requested at that moment rather than on first use.
     */
    private final CheckMenuHistoryService checkMenuHistoryService = new CheckMenuHistoryService(GreenDaoManager.getInstance().getDaoSession());

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        init(flutterPluginBinding);
    }


    private void init(FlutterPluginBinding binding) {
        // The channel name must match the one the Dart side opens, or no calls arrive here.
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.talmetec/db");
        methodChannel.setMethodCallHandler(this);
    }

    /**
     * Creates the login service on first use and keeps it in mUserDataService. onMethodCall later
     * calls insertOrReplaceLoginUserData on that field directly, which relies on one of these
     * helpers having run first.
     */
    LoginUserData getLoginUserData(String serviceNumber) {
        if (mUserDataService == null) {
            mUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
        }
        return mUserDataService.getLoginUserData(serviceNumber);
    }

    /**
     * Same lookup keyed by the service number from the given config; data must be non-null.
     */
    LoginUserData getLoginUserData(AppConfig data) {
        if (mUserDataService == null) {
            mUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
        }
        return mUserDataService.getLoginUserData(data.getServiceNo());
    }

    /**
     * Returns every stored login record after making sure the service exists.
     */
    List<LoginUserData> queryNativeDbOfLoginUserData() {
        if (mUserDataService == null) {
            mUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
        }
        return mUserDataService.queryLoginUserData();
    }

    /**
     * Deletes the record for the given service number after making sure the service exists.
     */
    void deleteNativeDbOfLoginUserData(String serviceNumber) {
        if (mUserDataService == null) {
            mUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
        }
        mUserDataService.deleteLoginUserData(serviceNumber);
    }

    /**
     * Joins the service numbers of the matching records, each followed by a comma. Two matches
     * give "first,second," with a trailing comma, and no match gives "".
     */
    String searchLoginAccountHistory(String serviceNumber) {
        if (mUserDataService == null) {
            mUserDataService = new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession());
        }
        List<LoginUserData> result = mUserDataService.queryLoginUserData(serviceNumber);
        StringBuilder builder = new StringBuilder();
        if (CodeUtils.isNotEmpty(result)) {
            result.forEach(serviceNumberTemp -> builder.append(serviceNumberTemp.getServiceNumber()).append(","));
        }

        return builder.toString();
    }

    /**
     * Created once on first access and reused for every later advertisement query.
     */
    public AdvContentService getAdvContentService() {
        if (null == mAdvContentService) {
            mAdvContentService = new AdvContentService(GreenDaoManager.getInstance().getDaoSession());
        }
        return mAdvContentService;
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

        // Non-string arguments go through String.valueOf, so a null argument becomes the text
        // "null" and a list becomes its toString form.
        String arguments;

        if (call.arguments instanceof String) {
            arguments = (String) call.arguments;
        } else {
            arguments = String.valueOf(call.arguments);
        }

        // These two calls carry secret key values as arguments, so they are left out of the debug
        // log.
        if (!"updateBiometricSecretKey".equals(call.method) && !"updateDeviceSecretKey".equals(call.method)) {
            LogUtils.d(arguments);
        }
        // Read fresh on each call. The branches that use it call its getters, so they assume a
        // config is present.
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        switch (call.method) {
            // 更新本地数据库-HotFunction
            case "updateNativeDbOfHotFunction":
                // The argument must be decimal long text; anything else throws
                // NumberFormatException out of the handler before any reply is sent.
                long code = Long.parseLong(arguments);
                CheckMenuHistory checkMenuHistory = checkMenuHistoryService.queryCheckMenuHistory(appConfig.getServiceNo(), code);
                // The first click on a menu code creates a record with a null id and count 1. Each
                // later click adds 1 and refreshes the click time; for example a count of 3
                // becomes 4. Either way the record is written back with replace.
                if (checkMenuHistory == null) {
                    checkMenuHistory = new CheckMenuHistory(null, appConfig.getServiceNo(), Long.valueOf(code), 1, System.currentTimeMillis());
                } else {
                    checkMenuHistory.setClickCount(checkMenuHistory.getClickCount() + 1);
                    checkMenuHistory.setClickTime(System.currentTimeMillis());
                }
                checkMenuHistoryService.replaceCheckMenuHistory(checkMenuHistory);
                result.success(1);
                break;
            //指纹密钥更新
            case "updateBiometricSecretKey":
                // A record whose service number is null counts as absent, so the call answers 0
                // and stores nothing.
                LoginUserData loginUserData = getLoginUserData(appConfig);
                if (loginUserData.getServiceNumber() == null) {
                    result.success(0);
                    break;
                }
                // The raw argument string is the new biometric key.
                loginUserData.setBiometricLoginSecretKey(arguments);
                mUserDataService.insertOrReplaceLoginUserData(getLoginUserData(appConfig));
                result.success(1);
                break;
            // 设备密钥更新
            case "updateDeviceSecretKey":
                loginUserData = getLoginUserData(appConfig);
                if (loginUserData.getServiceNumber() == null) {
                    result.success(0);
                    break;
                }
                loginUserData.setDeviceLoginSecretKey(arguments);
                mUserDataService.insertOrReplaceLoginUserData(getLoginUserData(appConfig));
                result.success(1);
                break;
            //删除指纹密钥
            case "deleteBiometricSecretKey":
                // The service number comes from the call argument, not from the current config.
                // The key is cleared to an empty string and the record is written back.
                LoginUserData loginUserData1 = getLoginUserData(arguments);
                if (loginUserData1.getServiceNumber() == null) {
                    result.success(0);
                    break;
                }
                loginUserData1.setBiometricLoginSecretKey("");
                mUserDataService.insertOrReplaceLoginUserData(loginUserData1);
                result.success(1);
                break;
            // 查找历史登录账号
            case "searchLoginAccountHistory":
                // Replies with the comma-joined string, which is "" when nothing matches.
                String values = searchLoginAccountHistory(arguments);
                result.success(values);
                break;
            // 查询当前号码的登录信息
            case "getNativeDbOfCurrentNoLoginInfo":
                LoginUserData loginUserData2 = getLoginUserData(appConfig);
                // Serialized with fastjson; the reply is null only when the service returns no
                // record.
                result.success(loginUserData2 != null ? JSONObject.toJSONString(loginUserData2) : null);
                break;
            // 获取本地登录信息列表
            case "queryNativeDbOfLoginUserData":
                List<LoginUserData> userList = queryNativeDbOfLoginUserData();
                // An empty list is sent as null rather than "[]".
                result.success(CodeUtils.isNotEmpty(userList) ? JSONObject.toJSONString(userList) : null);
                break;
            // Deletes by the service number given in the argument and always answers 1.
            case "deleteNativeDbOfLoginUserData":
                deleteNativeDbOfLoginUserData(arguments);
                result.success(1);
                break;
            case "queryAdvertisement":
                // Only a List argument is passed on as the ad codes, and matches come back as a
                // JSON string. Any other argument gets "".
                if (call.arguments instanceof List) {
                    result.success(JSON.toJSONString(getAdvContentService().queryAdvByCodes((List) call.arguments)));
                } else {
                    result.success("");
                }
                break;
            case "queryServiceCenterInfo":
                // Returns the stored service-center menu JSON text unchanged.
                String menuJson = SPUtils.getCenterMenu(BuddyApplication.getInstance());
                result.success(menuJson);
                break;
            // Unknown methods answer 0 through success, not through notImplemented.
            default:
                result.success(0);
                break;
        }

    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    /**
     * The activity callbacks keep no state; nothing here uses an Activity.
     */
    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {

    }

    @Override
    public void onDetachedFromActivity() {

    }
}
