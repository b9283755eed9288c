/*
 * Receives maps from Flutter on a basic message channel and dispatches on their "method" entry.
 * Only "logout" is handled: it clears login data, switches the app to the not-logged-in config and
 * replies false. The activity field is kept from the attach callbacks so the plugin can serve as a
 * LifecycleOwner through that activity.
 */
package com.talmetec.common.flutter.plugins;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.service.AppConfigService;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.Map;

/**
 * Handles account messages from Flutter on the "com.talmetec/active_acct" basic channel. The
 * method-call and activity hooks other than attach are empty.
 */
public class ActiveAcctPlugin  implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, LifecycleOwner, BasicMessageChannel.MessageHandler {

    private Activity activity;
    private BasicMessageChannel basicMessageChannel;


    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {

        init(binding);

    }

    /**
     * Each engine attach registers this instance as the handler for the channel, using the
     * standard codec so Flutter maps arrive as Java Maps.
     */
    private void init(FlutterPluginBinding binding) {

        basicMessageChannel = new BasicMessageChannel<>(binding.getBinaryMessenger(),"com.talmetec/active_acct", StandardMessageCodec.INSTANCE);
        basicMessageChannel.setMessageHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {

    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

    }

    @Override
    public void onMessage(@Nullable Object message, @NonNull BasicMessageChannel.Reply reply) {
        // The message must be a Map holding a String "method"; a null method makes the String
        // switch throw.
        Map arguments = (Map) message;
        // A new service over the shared DAO session is built for each message.
        AppConfigService service = new AppConfigService(GreenDaoManager.getInstance().getDaoSession());
        switch ((String) arguments.get("method")){
            case "logout":
                // Data is cleared first, then the NO_LOGIN config is set from the database. Any
                // other method value falls through without calling reply.
                BuddyApplication.getInstance().logoutClearData();
                BuddyApplication.getInstance().setAppConfig(service.getAppConfig(AppConfig.NO_LOGIN));
                reply.reply(false);
                break;
        }
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {

        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {

    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Depends on onAttachedToActivity or onReattachedToActivityForConfigChanges having stored
        // an activity that implements LifecycleOwner.
        return ((LifecycleOwner)activity).getLifecycle();
    }
}
