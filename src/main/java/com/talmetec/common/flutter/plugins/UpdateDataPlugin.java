/*
 * Takes data from Flutter and stores it on the native side. Weather JSON is parsed and published
 * through the application's liveWeatherContent LiveData, so native observers get the update.
 * Read-message ids are saved as a raw string in shared preferences under "READ_MSG". The handler
 * keeps no state of its own, so the activity and detach callbacks are empty.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.model.home.WeatherContent;
import com.talmetec.common.utils.SPUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Bridge on channel "com.talmetec/update_data". Flutter pushes weather data and read-message ids down
 * to native code.
 */
public class UpdateDataPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    private MethodChannel methodChannel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        this.init(flutterPluginBinding);
    }

    private void init(FlutterPluginBinding flutterPluginBinding) {
        methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.talmetec/update_data");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "updateNativeWeatherData":
                try {
                    // The argument is a JSON string that fastjson maps onto WeatherContent.
                    // setValue is allowed here because method calls run on the platform main
                    // thread.
                    String json = call.arguments();
                    WeatherContent weatherContent = JSON.parseObject(json, WeatherContent.class);
                    BuddyApplication.getInstance().liveWeatherContent.setValue(weatherContent);
                    result.success(null);
                } catch (Exception e) {
                    // A parse or publish failure is logged and reported to Flutter as an error
                    // with code "updateNativeWeatherData" and the exception message.
                    LogUtils.e(e);
                    result.error("updateNativeWeatherData", e.getMessage(), null);
                }
                break;
            case "updateReadMsgID":
                String msgJson = call.arguments();
                // The string is stored as is, without being parsed, and replaces any earlier value
                // under the same key.
                SPUtils.put("READ_MSG", msgJson);
                result.success(null);
                break;
        }

    }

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
