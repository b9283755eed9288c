// Stand-in for the GCM client library's GCMBaseIntentService (Google Cloud Messaging, retired;
// no registry serves it). Member names follow the callers, which were built against a shrunk
// copy of the library: a(Context, String) error, a(Intent) message, a(String) registered,
// b(String) unregistered, a(Context) sender ids. The intents it handles are those the push
// service would send: com.google.android.c2dm.intent.REGISTRATION and .RECEIVE.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";

    private final String[] senderIds;

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
        this.senderIds = senderIds;
    }

    protected String[] a(Context context) {
        return senderIds;
    }

    protected abstract void a(Context context, String errorId);

    protected abstract void a(Intent intent);

    protected abstract void a(String registrationId);

    protected abstract void b(String registrationId);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String regId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            String unregistered = intent.getStringExtra("unregistered");
            if (regId != null) {
                GCMRegistrar.setRegistrationId(this, regId);
                a(regId);
            } else if (unregistered != null) {
                GCMRegistrar.setRegistrationId(this, "");
                b(unregistered);
            } else if (error != null) {
                a(this, error);
            }
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            a(intent);
        }
    }
}
