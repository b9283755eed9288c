/*
 * Lets Flutter ask native code to open the phone dialer. The method channel is registered when the
 * plugin attaches to the engine. The activity callbacks only record the current activity or clear
 * it. callPhone always replies with success, whether or not the dialer was opened, and any other
 * method name gets notImplemented.
 */
package com.talmetec.common.flutter.plugins;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PhoneUtils;
import com.talmetec.common.page.dialog.SliderCheckDialog;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Bridge on channel "com.talmetec/system_set". "callPhone" opens the dialer with the number Flutter
 * passes.
 */
public class SystemSetPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {

    /**
     * Holds the current activity. It is null between a configuration-change detach and the
     * reattach that follows, and after the final detach.
     */
    private Activity mActivity;
    private MethodChannel methodChannel;
    private SliderCheckDialog mSliderCheckDialog = new SliderCheckDialog();


    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        this.init(flutterPluginBinding);
    }

    private void init(FlutterPluginBinding flutterPluginBinding) {
        methodChannel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(),
                "com.talmetec/system_set");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "callPhone":
                // The argument must be a String; any other type makes this cast throw
                // ClassCastException.
                String phone = (String) call.arguments;
                // A null or empty number skips dialing, but Flutter still gets a success reply.
                if (CodeUtils.isNotEmpty(phone)) {
                    // Uri.encode percent-escapes characters such as '#' or spaces so they survive
                    // in the tel URI that opens the dialer.
                    PhoneUtils.dial(Uri.encode(phone));
                }
                result.success(null);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Keeps the activity given on attach; it is cleared when the plugin detaches.
        mActivity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        mActivity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        mActivity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        mActivity = null;
    }
}
