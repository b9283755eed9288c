/*
 * Forwards analytics events and screen names from Flutter to Firebase Analytics over a
 * BasicMessageChannel. init caches the application context and a FirebaseAnalytics instance, and
 * the activity callbacks keep the current Activity that screen tracking needs. Events are logged
 * both to Firebase Analytics and through FirebaseUtils. No message ever gets a reply.
 */
package com.talmetec.common.flutter.plugins;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.talmetec.common.utils.firebase.FirebaseUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Map;
import java.util.Objects;

/**
 * 统计数据信息
 */
public class FirebasePlugin implements FlutterPlugin, ActivityAware, BasicMessageChannel.MessageHandler {

    private BasicMessageChannel basicMessageChannel;

    /**
     * Passed as the screen class name on every screen update.
     */
    private static final String Load = "load";
    private static final String EventParam = "自定義變量";

    private FirebaseAnalytics firebaseAnalytics;
    private Context context;
    private Activity activity;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {

        init(flutterPluginBinding);
    }


    private void init(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        this.context = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        basicMessageChannel = new BasicMessageChannel(binding.getBinaryMessenger(), "com.talmetec/fb_analytics", StandardMessageCodec.INSTANCE);
        basicMessageChannel.setMessageHandler(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        Map<String, String> map = (Map<String, String>) message;
        String method = map.get("method");
        // A message without "method" makes this switch throw NullPointerException; unknown methods
        // are ignored.
        switch (method) {
            case "logEvent":
                logEvent(map);
                break;
            case "page":
                setCurrentScreen(map);
                break;
            default:
        }

    }

    /**
     * 发布事件
     */
    private void logEvent(Map<String, String> map) {

        Bundle bundle = new Bundle();
        // Every map entry goes into the bundle as a string parameter, including "method", "event"
        // and "user_id".
        map.forEach(bundle::putString);
        // The user id is set before each event, so it follows the latest value Flutter sent.
        firebaseAnalytics.setUserId(map.get("user_id"));
        // The two literals differ, so this test is always false and the else branch is the one
        // that runs.
        if ("production".equals("DEV")) {
            FirebaseUtils.getInstance().sendEChannelEvent(Objects.requireNonNull(map.get("event")), bundle);
        } else {
            // "event" must be present; requireNonNull throws before anything is logged otherwise.
            firebaseAnalytics.logEvent(Objects.requireNonNull(map.get("event")), bundle);
            FirebaseUtils.getInstance().sendEChannelEvent(Objects.requireNonNull(map.get("event")), bundle);
        }

    }

    /**
     * 显示页面
     *
     * @param map params
     */
    private void setCurrentScreen(Map<String, String> map) {
        // this.activity stays null until onAttachedToActivity runs, so a page message that arrives
        // earlier passes null.
        firebaseAnalytics.setCurrentScreen(this.activity, map.get("pageName"), Load);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Caches the activity for screen tracking. The detach callbacks leave the old reference in
        // place.
        this.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        // Replaces the cached activity with the recreated one after a configuration change.
        this.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {

    }
}
