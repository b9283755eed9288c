/*
 * Application entry point that only runs the shared BuddyApplication startup.
 */
package com.talmetec.splash;

import com.talmetec.common.BuddyApplication;

public class App extends BuddyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
