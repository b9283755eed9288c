// Stand-in for FlutterBoost (com.idlefish:flutter_boost, not served; the Flutter engine is a
// stand-in too): routes, events and page containers as far as the app calls them.
// Holds the delegate and the event listeners; events "from Dart" arrive through sendEventToNative.
package com.idlefish.flutterboost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoostPlugin {
    private final FlutterBoostDelegate delegate;
    private final Map<String, List<EventListener>> listenersTable = new HashMap<>();

    FlutterBoostPlugin(FlutterBoostDelegate delegate) {
        this.delegate = delegate;
    }

    public FlutterBoostDelegate getDelegate() {
        return delegate;
    }

    synchronized ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> listeners = listenersTable.get(key);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersTable.put(key, listeners);
        }
        listeners.add(listener);
        final List<EventListener> list = listeners;
        return () -> {
            synchronized (FlutterBoostPlugin.this) {
                list.remove(listener);
            }
        };
    }

    /** An event that the Dart side sends to native code. */
    public void sendEventToNative(String key, Map<String, Object> args) {
        List<EventListener> listeners;
        synchronized (this) {
            List<EventListener> list = listenersTable.get(key);
            listeners = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (EventListener listener : listeners) {
            listener.onEvent(key, args);
        }
    }
}
