/*
 * Opens the native maintenance page when Flutter asks for it. Navigation goes through an ARouter
 * path and uses whatever activity AppUtils.getActivity returns, not one stored from the binding,
 * so the activity callbacks here are empty. Unknown method names are answered with notImplemented.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;

import com.talmetec.common.arouter.ARouterUtils;
import com.zenmeno.commonlib.utils.AppUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Bridge on channel "com.talmetec/system_maintenance". Only "toMaintenance" is handled: it opens the
 * maintenance page titled with the call argument.
 */
public class SystemMaintenancePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    private MethodChannel methodChannel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        this.init(flutterPluginBinding);
    }

    private void init(FlutterPluginBinding flutterPluginBinding) {
        methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.talmetec/system_maintenance");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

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

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "toMaintenance":
                // The argument is turned into the page title with toString, so an argument of any
                // type becomes text.
                ARouterUtils.globalStart("/common/ActivitySystemMaintenance")
                        .withString("title", call.arguments.toString()).navigation(AppUtils.getActivity());
                // Success is sent as soon as navigation has been requested, not when the
                // maintenance page closes.
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
