/*
 * Reports the device's connection type over the "com.talmetec/network" channel as one of "none",
 * "wifi" or "mobile".
 */
package com.talmetec.common.flutter.plugins;

import com.blankj.utilcode.util.NetworkUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class NetWorkPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel methodChannel;
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        init(binding);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {}

    private void init(FlutterPluginBinding binding) {
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.talmetec/network");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getNetWorkStatus":
                // The check order decides the answer: Wi-Fi is tested before mobile, so with both
                // active the reply is "wifi", and a connection that is neither also yields "none".
                if (!NetworkUtils.isConnected()) {
                    result.success("none");
                    return;
                }
                if (NetworkUtils.isWifiConnected()) {
                    result.success("wifi");
                    return;
                }
                if (NetworkUtils.isMobileData()) {
                    result.success("mobile");
                    return;
                }
                result.success("none");
                break;
        }
    }
}
