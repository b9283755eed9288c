/*
 * Hosts the core side in its own service. onCreate initializes the SDK application and then
 * CoreContext, onBind hands out the core dispatcher binder, and the static sendToMain overloads
 * push notifications to the main side through that dispatcher.
 */
package com.obvalin.teatalkavsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.Const;
import com.obvalin.teatalkavsdk.SDKApp;

public class CoreService extends Service {

    /**
     * A single shared Bundle that the two-argument overloads pass when a notification has no
     * extras.
     */
    private static final Bundle		emptyExtras	= new Bundle();


    public CoreService()
    {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Trace.T();
        SDKApp.app().initialize_core_service(getApplicationContext());
        CoreContext.getInstance().init();
        
    }

    @Override
    public IBinder onBind(Intent intent) {
        return CoreContext.getInstance().mCoreDispatcher;
    }

    public static void sendToMain(String action, int type, Bundle extras) {
        // Notifications are dropped without error when the dispatcher is missing or its binder has
        // died.
        if (CoreContext.getInstance().mCoreDispatcher != null
                && CoreContext.getInstance().mCoreDispatcher.isBinderAlive()) {
            
            Trace.F(action);
            CoreContext.getInstance().mCoreDispatcher.sendToMain(action, type, extras);
        }
    }

    public static boolean isBinderAlive() {
        if (CoreContext.getInstance().mCoreDispatcher != null
                && CoreContext.getInstance().mCoreDispatcher.isBinderAlive()) {
            return true;
        }
        return false;
    }

    public static void sendToMain(String action, int type) {
        sendToMain(action, type, emptyExtras);
    }

    public static void sendToMain(String action, boolean result) {
        // Const.NOTIFY_TYPE.getResultType turns the boolean into a notification type.
        sendToMain(action, Const.NOTIFY_TYPE.getResultType(result), emptyExtras);
    }
    
    @Override
    public void onDestroy() {
        Trace.T("killProcess");
        super.onDestroy();
        // Destroying this service ends its whole process, not just the component.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Trace.T("");
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }
}
