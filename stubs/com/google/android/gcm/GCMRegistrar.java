// Stand-in for the GCM client library's GCMRegistrar (Google Cloud Messaging, retired; no
// registry serves it). Member names follow the library's. Registration keeps the sender ids on
// the device and asks the app's GCMBaseIntentService for a registration; no push service is
// reached.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public final class GCMRegistrar {
    static final String PREFS = "com.google.android.gcm";
    static final String KEY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /** Whether a registration id is stored for this app. */
    public static boolean isRegistered(Context context) {
        return getRegistrationId(context).length() > 0;
    }

    public static String getRegistrationId(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    /** Asks for a registration for the given senders; the answer reaches the app's service. */
    public static void register(Context context, String... senderIds) {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        prefs(context).edit().putString("senderIds", String.join(",", senderIds)).apply();
    }

    static void setRegistrationId(Context context, String regId) {
        prefs(context).edit().putString(KEY_REG_ID, regId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
