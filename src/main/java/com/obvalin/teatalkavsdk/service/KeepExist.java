/*
 * Starts CoreService and the Keep2 job service on every start command, each by intent action
 * limited to this app's package and each from its own short-lived thread. It returns no binder, so
 * it cannot be bound. Keep2 in turn starts this service, so each of the two can restart the other.
 */
package com.obvalin.teatalkavsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obvalin.enterprise.addin.log.Trace;

public class KeepExist extends Service {

    public KeepExist()
    {
    	
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Trace.T("");
        
        // The two starts run on separate threads, so their order is not fixed.
        new Thread() {
            @Override
            public void run() {
                checkCoreService();
            }
        }.start();
        new Thread() {
            @Override
            public void run() {
                checkKeepService();
            }
        }.start();
        // START_STICKY asks the system to recreate this service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected void checkCoreService()
    {
        Trace.T("");
        
        String pkgName = getPackageName();
        Intent intent = new Intent();
        intent.setAction("com.obvalin.teatalkavsdk.service.CoreService");
        intent.setPackage(pkgName);
        startService(intent);
    }

    protected void checkKeepService()
    {
        Trace.T("");
        
        String pkgName = getPackageName();
        Intent intent = new Intent();
        intent.setAction("com.obvalin.teatalkavsdk.service.Keep2");
        intent.setPackage(pkgName);
        startService(intent);
    }

}
