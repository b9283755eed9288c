/*
 * Forwards error reports from Flutter to the log and to Sentry on a method channel. Every call is
 * treated the same whatever its method name: the argument text is logged, captured as an exception
 * and answered with true.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;

import com.talmetec.common.utils.LogUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.sentry.Sentry;

/**
 * Logs errors reported from Flutter on "com.talmetec/catcher" and sends them to Sentry under their own
 * exception type.
 */
public class CatcherPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

    MethodChannel methodChannel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.talmetec/catcher");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Needs non-null arguments, since toString is called on them directly.
        LogUtil.e(call.arguments.toString());
        Sentry.captureException(new FSenrtyException(call.arguments.toString()));
        result.success(true);
    }

    private class FSenrtyException extends  Exception{
        public FSenrtyException (String message){
            super(message);
        }
    }
}
