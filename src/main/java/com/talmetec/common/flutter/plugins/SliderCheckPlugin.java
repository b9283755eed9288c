/*
 * Shows a slider verification dialog when Flutter calls "showSliderVerifyView" on the
 * "com.talmetec/slider_verify" channel. It answers that call with the login token the dialog
 * reports on success. One SliderCheckDialog instance lives as long as the plugin and is shown
 * through the stored Activity's fragment manager.
 */
package com.talmetec.common.flutter.plugins;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.talmetec.common.page.dialog.SliderCheckDialog;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * 滑块
 */
public class SliderCheckPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    private Activity activity;
    private MethodChannel methodChannel;
    /**
     * Created once and reused, so isAdded tells whether it is already on screen.
     */
    private SliderCheckDialog mSliderCheckDialog = new SliderCheckDialog();

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        init(binding);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {

    }

    private void init(FlutterPlugin.FlutterPluginBinding binding) {
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.talmetec/slider_verify");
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
            case "showSliderVerifyView":

                // Each call installs a new listener bound to its own Result, so the latest caller
                // receives the token.
                mSliderCheckDialog.setSliderCheckListener(new SliderCheckDialog.SliderCheckListener() {
                    @Override
                    public void onCheckSuccess(String loginToken) {
                        result.success(loginToken);
                    }
                },null);
                // If the dialog is already showing, it is not shown again; only the listener swap
                // above takes effect.
                if (!mSliderCheckDialog.isAdded()) {
                    mSliderCheckDialog.show(activity.getFragmentManager(), "SliderCheckDialog2");
                }

                break;
        }
    }


}
