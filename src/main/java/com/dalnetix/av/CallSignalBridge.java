/*
 * Process-wide holder, created lazily with a double null check under a class lock, for one
 * CallSignalBinder that one component registers and another later fetches to start signal handling
 * with an intent.
 */
package com.dalnetix.av;

import android.content.Intent;

public class CallSignalBridge {
    private static CallSignalBridge instance;
    private CallSignalBinder callSignalBinder;

    private CallSignalBridge() {}

    public static CallSignalBridge getInstance() {
        if (instance == null) {
            synchronized (CallSignalBridge.class) {
                if (instance == null) {
                    instance = new CallSignalBridge();
                }
            }
        }
        return instance;
    }

    public CallSignalBinder getCallSignalBinder() {
        // Null until setCallSignalBinder is called; a later call replaces the earlier binder.
        return callSignalBinder;
    }

    public void setCallSignalBinder(CallSignalBinder callSignalBinder) {
        this.callSignalBinder = callSignalBinder;
    }

    public interface CallSignalBinder {
        void getSignalHandleInstance();

        void startHandleSignals(Intent binderIntent);
    }
}
