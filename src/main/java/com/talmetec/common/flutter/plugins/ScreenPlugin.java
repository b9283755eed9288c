/*
 * Reads and sets the current window's brightness for Flutter over the
 * "com.talmetec/screen_brightness" channel. It converts between the 0–1 scale used on the channel
 * and the 0–255 scale of BrightnessUtils. The window comes from the Activity stored by the
 * ActivityAware callbacks, so calls need an attached Activity.
 */
package com.talmetec.common.flutter.plugins;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.BrightnessUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class ScreenPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private MethodChannel methodChannel;
    private Activity activity;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        init(binding);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

    }

    private void init(FlutterPlugin.FlutterPluginBinding binding) {
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.talmetec/screen_brightness");
        methodChannel.setMethodCallHandler(this);

    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        this.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "getBrightness":
                // The 0–255 level is divided by 255, so a level of 51 reports 0.2.
                float windowBrightness = BrightnessUtils.getWindowBrightness(activity.getWindow()) / 255f;
                result.success(windowBrightness);
                break;
            case "setBrightness":
                // The argument must arrive as a double. The product is truncated, so 0.5 sets 127
                // and 1.0 sets 255.
                double n = (double) call.arguments;
                BrightnessUtils.setWindowBrightness(activity.getWindow(), (int) (n * 255));
                result.success(null);
                break;
        }
    }
}
