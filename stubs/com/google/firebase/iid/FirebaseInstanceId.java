// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid, not served): the push
// registration service is a host this build does not reach, so no device token is ever issued and
// getToken answers null, as the real one does before registration has completed.
package com.google.firebase.iid;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return null;
    }
}
