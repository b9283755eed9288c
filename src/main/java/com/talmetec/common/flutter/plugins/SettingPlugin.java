/*
 * Handles app-level settings that Flutter requests over the "com.talmetec/setting" channel. These
 * are toggling the home layout version, switching the language between two codes, opening the
 * account-switch and biometric screens, and reporting whether the device has a secure lock. Most
 * calls answer at once. "biometricCheck" keeps its Result in mResult and is answered from
 * onActivityResult when the started screen finishes. That relies on this object being registered
 * as an activity result listener in the attach callbacks. Preferences and app-wide state go
 * through BuddyApplication and the SPUtils helpers.
 */
package com.talmetec.common.flutter.plugins;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.flutter.BuddyFlutterActivity;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.SharedPreferencesUtils;
import com.zenmeno.commonlib.utils.AppLanguageUtils;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class SettingPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener{
    private Activity activity;

    private MethodChannel methodChannel;

    /**
     * Holds the biometricCheck call's Result. biometricCheck is answered later through it in onResult.
     */
    private MethodChannel.Result mResult;


    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        init(binding);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    private void init(FlutterPluginBinding binding) {
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.talmetec/setting");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

        switch (call.method) {

            /**
             * set app home UI version
             */
            case "setHomeSimpleVersion": {
                // Writes the opposite of the stored flag and sets a flag keyed by the
                // Theme_C.Theme class name before relaunching the app.
                boolean homeVersion = SPUtils.getHomeSimpleVersion(BuddyApplication.getInstance());
                SPUtils.writeHomeSimpleVersion(BuddyApplication.getInstance(), !homeVersion);
                SPUtils.put(Theme_C.Theme.class.getName(), true);
                AppUtils.relaunchApp();
                break;
            }

            /**
             * get app home UI version
             */
            case "getHomeSimpleVersion": {
                boolean homeVersion = SPUtils.getHomeSimpleVersion(BuddyApplication.getInstance());
                result.success(homeVersion);
                break;
            }

            /**
             * switch language
             */
            case "changeLangSetting": {
                String appConfigJson = (String) call.arguments;
                // A null or empty argument does nothing.
                if (CodeUtils.isNotEmpty(appConfigJson)) {
                    // isEn holds the target code: "C" when the app is currently English and "E"
                    // otherwise, so each call toggles between the two.
                    String isEn = LangUtils.isEn() ? "C" : "E";
                    try {
                        BuddyApplication.getInstance().getCommonElements().setLang(isEn);
                        SharedPreferencesUtils.writeLanguage(BuddyApplication.getInstance(), isEn);
                        SPUtils.put(AppLanguageUtils.class.getName(), true);
                        // The JSON is parsed before setLanguage, so invalid JSON throws first and
                        // setLanguage is skipped. The empty catch absorbs that, and the finally
                        // block still applies the language change.
                        JSON.parseObject(appConfigJson);
                        BuddyApplication.getInstance().setLanguage(appConfigJson);
                    } catch (Exception e) {
                    } finally {
                        // Runs whether or not the JSON was valid. It reloads the strings, clears
                        // lastNoticeUpdateTime on the live config and stores the config back, then
                        // switches the app language to the new code.
                        BuddyApplication.getInstance().clearLanguage();
                        GR.initString();
                        AppConfig appConfig_E = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                        if (appConfig_E != null) {
                            appConfig_E.setLastNoticeUpdateTime(null);
                        }
                        BuddyApplication.getInstance().setAppConfig(appConfig_E);
                        AppLanguageUtils.changeAppLanguage(isEn, true);
                    }
                }
                result.success(null);
                break;
            }

            /**
             * switch login
             */
            case "switchAccount":
                // Replies true as soon as navigation starts, without waiting for the login
                // screen's outcome.
                ARouterUtils.globalStart("/common/ActivitySwitchLogin").navigation(activity, new StartCallback());
                result.success(true);
                break;

            /**
             * use fingerprint to check user
             */
            case "biometricCheck":
                // A second call before the first screen returns replaces the stored Result, so
                // only the newer caller is answered.
                mResult = result;
                // Request code 1165 starts the screen for a result, which comes back through
                // onActivityResult below.
                ARouterUtils.globalStart("/common/ActivityBiometric").navigation(activity, 1165, new StartCallback());
                break;

            /**
             * check have password or face unlock or fingerprint
             */
            case "checkSystemLock": {
                // 管理键盘锁的对象
                KeyguardManager mKeyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
                // isDeviceSecure is true when a PIN, pattern or password protects the device. The
                // reply goes first; only a BuddyFlutterActivity host then shows the no-lock
                // dialog.
                boolean hasLock = mKeyguardManager.isDeviceSecure();
                result.success(hasLock);
                if (!hasLock && activity instanceof BuddyFlutterActivity) {
                    ((BuddyFlutterActivity) activity).showNoLockDialog();
                }
                break;
            }
        }
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
        // This registration delivers the biometric screen's outcome here; reattach also registers
        // on the new binding.
        binding.addActivityResultListener(this);
    }


    @Override
    public void onDetachedFromActivity() {

    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
        binding.addActivityResultListener(this);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        return onResult(requestCode, resultCode, data);
    }

    /**
     * Maps RESULT_OK to 1 and any other code, including a cancel, to 0. An exception while
     * replying, such as a null mResult or a Result already answered, is printed. False is returned
     * either way, so other listeners still see the result.
     */
    public boolean onResult(int requestCode, int resultCode, Intent data) {
        try {
            if (Activity.RESULT_OK == resultCode) {
                mResult.success(1);
            } else {
                mResult.success(0);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
