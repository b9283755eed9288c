// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served): the
// analytics service is a host this build does not reach; events are kept in memory, in order.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> events = new ArrayList<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    }

    public synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(events);
    }
}
