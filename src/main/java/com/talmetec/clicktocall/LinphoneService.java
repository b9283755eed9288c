package com.talmetec.clicktocall;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the SIP core of click-to-call alive while calls may happen; an incoming call opens the
 * call screen set by setCallActivity.
 */
public class LinphoneService extends Service {
    private static LinphoneService instance;
    private Class<? extends Activity> callActivity = InCallActivity.class;

    public static boolean isReady() {
        return instance != null;
    }

    public static LinphoneService getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LinphoneService is not running");
        }
        return instance;
    }

    public void setCallActivity(Class<? extends Activity> activity) {
        callActivity = activity;
    }

    public Class<? extends Activity> getCallActivity() {
        return callActivity;
    }

    void onIncomingReceived() {
        startActivity(new Intent(this, callActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CallHelper.createAndStart(this);
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        CallHelper.destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
