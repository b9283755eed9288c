/*
 * Launches native scan screens for Flutter and returns what they produce. onMethodCall stores the
 * pending Result and starts a route with request code 801. onActivityResult, registered through
 * the activity binding, matches that code, reads the text from the intent or from SPUtils
 * depending on the result code, and answers the stored Result. The Result is then cleared, so each
 * launch is answered at most once.
 */
package com.talmetec.common.flutter.plugins;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.therouter.router.Navigator;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;
import java.util.Set;

/**
 * Opens scanner screens for Flutter on "com.talmetec/qr_scan" and answers the held Result with the
 * scanned text.
 */
public class CodeScanPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {


    private Activity activity;
    private MethodChannel methodChannel;
    /**
     * Only one pending call is held; a newer call replaces an older one before it is answered.
     */
    private MethodChannel.Result result;

    public static final String NEED_RESULT = "NEED_RESULT";

    public static final String SCAN_RESULT = "SCAN_RESULT";

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {

        init(binding);
    }

    private void init(FlutterPluginBinding binding) {

        methodChannel = new MethodChannel(binding.getBinaryMessenger(),  "com.talmetec/qr_scan");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Stored before the switch, so the most recent call is the one answered in
        // onActivityResult.
        this.result = result;
        switch (call.method){
            case "startScan":
                ARouterUtils.globalStart("/app/sadnqsdasda2bxCameraFlag/BuddyCameraScan").withBoolean(NEED_RESULT, true).navigation(activity, 801);
                break;
            case "startRectScan":
                BuddyLogsUtils.d(call.arguments);
                // If the arguments are not a Map, no screen opens.
                if (call.arguments instanceof Map) {
                    Navigator navigator = ARouterUtils.globalStart("/service/pnr");
                    Map<String, Object> routeArgs = (Map<String, Object>) call.arguments;
                    Set<String> keys = routeArgs.keySet();
                    // Only String, Integer and Boolean values become extras; for
                    // {"a":"x","n":2,"f":true,"d":1.5} the first three are passed and "d" is
                    // dropped.
                    for (String key : keys) {
                        Object value = routeArgs.get(key);
                        if (value instanceof String) {
                            navigator = navigator.withString(key, (String) value);
                        } else if (value instanceof Integer) {
                            navigator = navigator.withInt(key, (Integer) value);
                        } else if (value instanceof Boolean) {
                            navigator = navigator.withBoolean(key, (Boolean) value);
                        }
                    }
                    navigator.navigation(activity, 801);
                }
                break;
            case "startBarScan":
                ARouterUtils.globalStart("/app//BuddyBarCodeScan").navigation(activity, 801);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
        // Without this registration onActivityResult would never be called and the stored Result
        // would stay unanswered.
        binding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {

    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returning false for other request codes, or when no call is pending, leaves the result
        // to other listeners.
        if (requestCode == 801 && result != null) {
            // Flutter Result replies belong on the main thread, so the reply is posted there.
            activity.runOnUiThread(()->{
                try {
                    // 处理扫码结果
                    String scanResult = null;
                    // RESULT_OK reads SCAN_RESULT from the intent, code 1 reads "barCodeResult",
                    // code 2 reads "PNRResult" from SPUtils; any other code, such as
                    // RESULT_CANCELED, replies with an empty string.
                    if (resultCode == Activity.RESULT_OK) {
                        if(data != null){
                            scanResult = data.getStringExtra(SCAN_RESULT);
                        }
                    }else if (resultCode == 1) {
                        if(data != null) {
                            scanResult = data.getStringExtra("barCodeResult");
                        }
                    }else if (resultCode == 2) {
                        scanResult = SPUtils.getString("PNRResult");
                    }


                    // 恢复等待的结果
                    result.success(scanResult != null ? scanResult : "");


                } catch (Exception e) {
                    e.printStackTrace();
                    result.error("SCAN_ERROR", "识别失败：" + e.getMessage(), null);
                } finally {
                    // Clearing in finally means a later 801 result without a new call returns
                    // false and is not answered twice.
                    result = null;
                }
            });
            return true;
        }
        return false;
    }
}
