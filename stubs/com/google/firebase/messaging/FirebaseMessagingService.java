// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging; push is a host
// service this build does not reach): the service the push service hands new tokens and received
// messages to. Nothing is delivered here unless a caller does it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
