/*
 * Lets Flutter list, apply and download themes. getLocalTheme answers at once with a JSON string
 * holding the current theme hash, the downloaded theme folders and the id of any download in
 * progress. applyNowTheme saves the chosen hash and restarts the app. downLoadTheme passes the
 * theme info to the application's liveDownTheme and keeps the Result open. That Result is answered
 * only when the application's liveDownResult emits, so an activity that is a LifecycleOwner must
 * be attached for the answer to reach Flutter.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.app.down.BaseThemeZipInfo;
import com.talmetec.common.service.ManagerService;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.model.pkg.Event;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bridge on channel "com.talmetec/switch_theme" for listing, applying and downloading themes. A
 * download is answered later, when liveDownResult fires, not inside onMethodCall.
 */
public class SwitchThemePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    private MethodChannel methodChannel;
    /**
     * Pending reply for the latest downLoadTheme call. Each new download call replaces it, so an
     * earlier caller whose Result was replaced never gets an answer.
     */
    private MethodChannel.Result downLoadResult;
    /**
     * Activity that scopes the liveDownResult observer, kept so onDetachedFromActivity can remove
     * that observer again.
     */
    LifecycleOwner lifecycleOwner;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        this.init(flutterPluginBinding);
    }

    private void init(FlutterPluginBinding flutterPluginBinding) {
        methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.talmetec/switch_theme");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "getLocalTheme":
                Map<String, Object> localMap = new HashMap<>();
                String restBundleId = BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId();
                // Either stored hash can mark the current bundle as a built-in theme, and both
                // cases are reported to Flutter the same way.
                String currentHash = SPUtils.getBuddyDefaultThemeHash();
                //当前是默认主题的话 返回给flutter为default
                if (currentHash.equals(restBundleId) || SPUtils.getDefaultAssetsThemeHash().equals(restBundleId)) {
                    localMap.put("currentHash", "default");
                } else {
                    localMap.put("currentHash", restBundleId);
                }
                try {
                    // Each entry in the theme directory stands for one downloaded theme and is
                    // named by its hash.
                    List<File> list = LocalThemeUtils.listFilesInDir();
                    // On a null or empty listing, "downLoadedHash" is left out of the map entirely
                    // rather than sent as an empty list.
                    if (CodeUtils.isNotEmpty(list)) {
                        List<String> hashIds = new ArrayList<>();
                        for (File file : list) {
                            //本地装饰文件返回为default
                            if ("localAssets".equals(file.getName())) {
                                hashIds.add("default");
                            } else {
                                hashIds.add(file.getName());
                            }
                        }
                        localMap.put("downLoadedHash", hashIds);
                    }
                } catch (Exception e) {
                    // A listing failure only drops "downLoadedHash"; the reply below is still
                    // sent.
                    BuddyLogsUtils.e(e);
                }
                localMap.put("downLoadingHash", ManagerService.downingID);
                // The reply is a JSON string, not a map, so Flutter must decode it, e.g.
                // {"currentHash":"default","downLoadedHash":["default","abc"],"downLoadingHash":...}.
                String json = JSON.toJSONString(localMap);
                BuddyLogsUtils.d(json);
                result.success(json);
                break;
            case "applyNowTheme":
                // The argument is a theme hash, or "default" for the built-in theme. Flutter is
                // answered before relaunchApp, so the reply is sent before the app restarts.
                String applyNowHash = call.arguments();
                //如果是原主题直接切换至原主题
                if ("default".equals(applyNowHash)) {
                    BuddyApplication.getInstance().switchToNormalTheme();
                } else {
                    //写入及时应用上的hash
                    SPUtils.writeBuddyUsedThemeHash(applyNowHash);
                    //判断下当前是普通主题还是定制主题
                    if (BuddyApplication.getInstance().isExclusiveTheme(applyNowHash)) {
                        //写入已定制主题成功
                        SPUtils.writeUsedPrivateTheme(applyNowHash);
                    } else {
                        // Clears the stored private-theme marker, so an ordinary theme does not
                        // keep an earlier exclusive one marked as in use.
                        SPUtils.removeUsedPrivateTheme();
                    }
                }
                //将结果返回flutter
                result.success(true);
                //重启APP
                AppUtils.relaunchApp();
                break;
            case "downLoadTheme":
                try {
                    String arguments = call.arguments();
                    // If parsing fails, the exception is logged and liveDownTheme is not set, but
                    // the Result is still stored below and stays unanswered until liveDownResult
                    // emits.
                    BaseThemeZipInfo baseThemeZipInfo = JSON.parseObject(arguments, BaseThemeZipInfo.class);
                    // Method calls arrive on the platform main thread, which LiveData.setValue
                    // requires.
                    BuddyApplication.getInstance().liveDownTheme.setValue(new Event<BaseThemeZipInfo>(baseThemeZipInfo));
                    //写入下载信息
                    SPUtils.writeDownThemeJSON(baseThemeZipInfo.getThemeHash(), arguments);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
                // The Result is held rather than answered here; sendDownResult completes it later.
                this.downLoadResult = result;
                break;
            default:
                break;
        }
    }


    /**
     * Answers the stored download Result with the outcome. It does nothing if no download was
     * requested, and any exception thrown while replying is logged instead of rethrown.
     */
    public void sendDownResult(boolean success) {
        try {
            if (downLoadResult != null) {
                downLoadResult.success(success);
            }
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
        }
    }


    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Only a LifecycleOwner activity gets an observer; with any other activity, download
        // results never reach Flutter.
        if (binding.getActivity() instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) binding.getActivity();
            // Clearing this owner's observers first keeps a reattach from adding a second
            // observer, which would reply twice. This also removes any other observers tied to the
            // same owner.
            BuddyApplication.getInstance().liveDownResult.removeObservers(lifecycleOwner);
            BuddyApplication.getInstance().liveDownResult.observe(lifecycleOwner, new Observer<Event<Boolean>>() {
                @Override
                public void onChanged(Event<Boolean> booleanEvent) {
                    Boolean aBoolean = booleanEvent.getValue();
                    // Events whose value is null are ignored.
                    if (aBoolean != null) {
                        sendDownResult(aBoolean);
                    }
                }
            });
        }
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // Reattaching after a configuration change registers the observer again on the new
        // activity.
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        if (lifecycleOwner != null) {
            // Removes every liveDownResult observer tied to this activity, so a result arriving
            // later is not delivered through it.
            BuddyApplication.getInstance().liveDownResult.removeObservers(lifecycleOwner);
        }
    }
}
