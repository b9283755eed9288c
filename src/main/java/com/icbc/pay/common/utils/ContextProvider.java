package com.icbc.pay.common.utils;

import android.app.Application;
import android.content.Context;

import com.fort.andJni.JniLib1717145506;

public class ContextProvider {
    private static Application sApplication;

    public static Context getContext() {
        return sApplication.getApplicationContext();
    }

    public ContextProvider() {
        JniLib1717145506.cV(this, 205);
    }

    public static Application getApplication() {
        return (Application) JniLib1717145506.cL(206);
    }

    public static void holdContext(Application application) {
        JniLib1717145506.cV(application, 207);
    }
}
