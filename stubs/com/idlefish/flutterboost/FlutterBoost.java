// Stand-in for FlutterBoost (com.idlefish:flutter_boost, not served; the Flutter engine is a
// stand-in too): routes, events and page containers as far as the app calls them.
// setup() makes the (stand-in) engine, keeps track of the top Activity, and calls back at once;
// open() hands Flutter pages to the delegate; events to Flutter are kept in order.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    public static final String ENGINE_ID = "flutter_boost_default_engine";
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterEngine engine;
    private Application application;
    private FlutterBoostPlugin plugin;
    private Activity topActivity;
    private final List<Map.Entry<String, Map<String, Object>>> eventsToFlutter = new ArrayList<>();

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        // one engine for the application (a new application, as in a new process, gets its own)
        if (engine == null || this.application != application) {
            this.application = application;
            topActivity = null;
            engine = new FlutterEngine(application);
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    topActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    topActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (topActivity == activity) {
                        topActivity = null;
                    }
                }
            });
        }
        plugin = new FlutterBoostPlugin(delegate);
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public Activity currentActivity() {
        return topActivity;
    }

    public void open(FlutterBoostRouteOptions options) {
        plugin.getDelegate().pushFlutterRoute(options);
    }

    /**
     * Unlike FlutterBoost, which pops the route on the Dart side, this only finishes the top
     * Activity when it is a FlutterBoostActivity with the same unique id. Any other id does
     * nothing.
     */
    public void close(String uniqueId) {
        Activity activity = topActivity;
        if (activity instanceof com.idlefish.flutterboost.containers.FlutterBoostActivity
                && uniqueId != null && uniqueId.equals(((com.idlefish.flutterboost.containers.FlutterBoostActivity) activity).getUniqueId())) {
            activity.finish();
        }
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        return plugin.addEventListener(key, listener);
    }

    /**
     * Unlike FlutterBoost, which delivers the event to Dart, this only records the event so that
     * getEventsSentToFlutter can return it.
     */
    public synchronized void sendEventToFlutter(String key, Map<String, Object> args) {
        eventsToFlutter.add(new AbstractMap.SimpleEntry<>(key, args));
    }

    public synchronized List<Map.Entry<String, Map<String, Object>>> getEventsSentToFlutter() {
        return new ArrayList<>(eventsToFlutter);
    }
}
