package com.talmetec.common.flutter.plugins;

import android.app.Activity;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

/**
 * Base of the method-channel plugins that act on the screen: keeps the activity the Flutter
 * engine is attached to in currentActivity (null while detached).
 */
public abstract class BaseMethodChannel implements ActivityAware {
    protected Activity currentActivity;

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        currentActivity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        currentActivity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        currentActivity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        currentActivity = null;
    }
}
