/*
 * Bridges Flutter calls on a method channel to the CookiesUtil helpers for deleting one cookie,
 * deleting a set of cookies and reading cookies. String arguments are pulled out by name, and the
 * result is sent back on the same call.
 */
package com.talmetec.common.flutter.plugins;

import androidx.annotation.NonNull;

import com.talmetec.common.utils.CookiesUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Exposes CookiesUtil delete and read operations to Flutter over "com.talmetec/cookies".
 */
public class CookiesPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler{
    private MethodChannel mMessageChannel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {

        init(binding.getBinaryMessenger());
    }

    private void init(BinaryMessenger binaryMessenger) {
        mMessageChannel = new MethodChannel(binaryMessenger, "com.talmetec/cookies");
        mMessageChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "deleteCookie":
                // A missing argument reaches CookiesUtil as null; the reply is true once the call
                // returns, whatever it did.
                String url = call.argument("url");
                String name = call.argument("name");
                String domain = call.argument("domain");
                String path = call.argument("path");
                CookiesUtil.deleteCookie(url, name, domain, path);
                result.success(true);
                break;

            case "deleteCookies":
                String url2 = call.argument("url");
                String domain2 = call.argument("domain");
                String path2 = call.argument("path");

                CookiesUtil.deleteCookies(url2, domain2, path2);
                result.success(true);
                break;

            case "getCookies":
                String url3 = call.argument("url");
                // Replies with whatever CookiesUtil.getCookies returns for the url, which the
                // standard codec must be able to encode.
                result.success(CookiesUtil.getCookies(url3));
                break;
            default:
                // Unknown method names get no reply at all, neither a result nor notImplemented.
                break;
        }
    }
}
