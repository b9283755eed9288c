/*
 * Static holder for the Application. holdContext stores it, and getContext, getAppContext and
 * getAppPackageName read it, so holdContext must run before any of those three.
 */
package com.icbc.pay.common.utils;

import android.app.Application;
import android.content.Context;

import com.fort.andJni.JniLib1717145506;

public class ContextProvider {
    private static Application sApplication;

    private static final ContextProvider INSTANCE = new ContextProvider();

    public static Context getContext() {
        // Throws NullPointerException if holdContext has not yet stored an application.
        return sApplication.getApplicationContext();
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return getContext();
    }

    public String getAppPackageName() {
        return getContext().getPackageName();
    }

    public ContextProvider() {
        JniLib1717145506.cV(this, 205);
    }

    public static Application getApplication() {
        return (Application) JniLib1717145506.cL(206);
    }

    public static void holdContext(Application application) {
        sApplication = application;
        JniLib1717145506.cV(application, 207);
    }
}
