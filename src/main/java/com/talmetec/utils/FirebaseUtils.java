/*
 * Logs analytics events through one shared FirebaseAnalytics instance, which is fetched from the
 * application object when the singleton is first created. Every event is logged under the same
 * name, "Click", with the category, action, label and optional value carried as Bundle parameters.
 * The category helpers each pass a fixed category string to sendEvent, and sendAction omits the
 * category and value.
 */
package com.talmetec.utils;

import android.app.Activity;
import android.os.Bundle;

import com.talmetec.ui.CTMApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtils {
    /**
     * Public so callers can also pass these categories straight to the generic sendEvent
     * overloads.
     */
    public static final String InitCategory = "初始化";
    public static final String AdvertisementCategory = "廣告類";
    public static final String PermissionCategory = "權限類";
    public static final String SettingCategory = "設定";
    public static final String SearchCategory = "查詢類";
    public static final String PayCategory = "支付類";
    public static final String SelfServiceCategory = "自助服務";
    //給Firebase做監聽
    private static final String Click = "Click";
    /**
     * Bundle keys shared by sendEvent and sendAction, so both produce the same parameter names.
     */
    private static final String EventCategory = "EventCategory";
    private static final String EventAction = "EventAction";
    private static final String EventLabel = "EventLabel";
    private static final String EventValue = "EventValue";
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile FirebaseUtils firebaseUtils;

    private FirebaseUtils() {
        // Analytics is read once here, so the application context must already exist before the
        // first getInstance call.
        firebaseAnalytics = CTMApplication.getAppContext().getAnalytics();
    }

    public static FirebaseUtils getInstance() {
        if (firebaseUtils == null) {
            synchronized (FirebaseUtils.class) {
                // Rechecked under the lock because two threads can both pass the first null check.
                if (firebaseUtils == null) {
                    firebaseUtils = new FirebaseUtils();
                }
            }
        }
        return firebaseUtils;
    }

    public void sendSearchEvent(String action, String label) {
        sendEvent(SearchCategory, action, label);
    }

    public void sendInitEvent(String action, String label) {
        sendEvent(InitCategory, action, label);
    }

    public void sendAdvertisementEvent(String action, String label) {
        sendEvent(AdvertisementCategory, action, label);
    }

    public void sendPermissionEvent(String action, String label) {
        sendEvent(PermissionCategory, action, label);
    }

    public void sendSettingEvent(String action, String label) {
        sendEvent(SettingCategory, action, label);
    }

    public void sendPayEvent(String action, String label) {
        sendEvent(PayCategory, action, label);
    }

    public void sendSelfServiceEvent(String action, String label) {
        sendEvent(SelfServiceCategory, action, label);
    }

    public void sendSelfServiceEvent(String action, String label, String value) {
        sendEvent(SelfServiceCategory, action, label, value);
    }

    public void sendEvent(String category, String action, String label) {
        // Passes a null value, so EventValue is still put into the Bundle, mapped to null.
        sendEvent(category, action, label, null);
    }

    public void sendEvent(String category, String action, String label, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(EventCategory, category);
        bundle.putString(EventAction, action);
        bundle.putString(EventLabel, label);
        bundle.putString(EventValue, value);
        // Categories are told apart only by the EventCategory parameter, since the event name
        // never changes.
        firebaseAnalytics.logEvent(Click, bundle);
    }

    /**
     * Logs the same Click event with only action and label, leaving out the category and value
     * keys.
     */
    public void sendAction(String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString(EventAction, action);
        bundle.putString(EventLabel, label);
        firebaseAnalytics.logEvent(Click, bundle);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, screenClass);
    }

}
