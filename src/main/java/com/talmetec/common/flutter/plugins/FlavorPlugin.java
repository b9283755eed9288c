/*
 * Answers every call on its method channel with the fixed string "production", ignoring the method
 * name and the arguments.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 渠道信息
 */
public class FlavorPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    MethodChannel methodChannel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.talmetec/flavor");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Because there is no switch on call.method, every method name, including unknown ones,
        // gets this same success value.
        result.success("production");
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    }

}
