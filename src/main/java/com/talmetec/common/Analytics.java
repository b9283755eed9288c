/*
 * Collects usage lines in one shared queue: start names the current screen and queues a start
 * line, trackEvent queues one line per event, and stop queues the matching stop line before
 * dispatch writes every queued line to the log and empties the queue. The alias methods only
 * forward to start or stop.
 */
package com.talmetec.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage tracking of the first-generation app: screens started and events, queued while a screen
 * is tracked and handed on (to the log) when dispatched or stopped.
 */
public class Analytics {
    private static Analytics instance;
    private final List<String> queue = new ArrayList<String>();
    private String current;

    private Analytics() {
    }

    public static synchronized Analytics getInstance(Context context) {
        // The context is not used; every caller shares one instance.
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public synchronized void start(Activity activity) {
        current = activity.getClass().getSimpleName();
        queue.add("start " + current);
    }

    public void startTracking(Activity activity) {
        start(activity);
    }

    public void startSession(Activity activity) {
        start(activity);
    }

    public void stopSession() {
        stop();
    }

    public void activityStart(Activity activity) {
        start(activity);
    }

    public synchronized void trackEvent(String screen, EventType type, String label, TrackCategory category) {
        // The line joins category, type and screen with spaces, then a colon and the label.
        queue.add(category + " " + type + " " + screen + ": " + label);
    }

    public synchronized List<String> pending() {
        return new ArrayList<String>(queue);
    }

    public synchronized void dispatch() {
        for (String event : queue) {
            Log.i("Analytics", event);
        }
        queue.clear();
    }

    public synchronized void stop() {
        // A second stop without a new start adds no stop line but still flushes the queue.
        if (current != null) {
            queue.add("stop " + current);
            current = null;
        }
        dispatch();
    }

    public void stopTracking() {
        stop();
    }

    public void activityStop() {
        stop();
    }
}
