/*
 * Starts the app's core services when a broadcast arrives; the class comment describes it as a
 * boot receiver. It sends two explicit service intents, CoreService and then Keep2, both limited
 * to the app's own package.
 */
package com.obvalin.teatalk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvalin.enterprise.addin.log.Trace;

/**
 * 开机自启，同时保证coreservice打开，特殊设备不帮助coreservice自启动的情况
 *
 */
public class FastBootReceiver extends BroadcastReceiver{

    public void onReceive(Context context, Intent intent) {
        Trace.T(intent.getAction());
        this.checkCoreService(context);
    }
    
    /**
     * Both intents carry the caller's package name, so each action resolves only to a service
     * declared by this app. NetWorkChangeReceiver.checkForService sends the same pair of intents.
     */
    protected void checkCoreService(Context context) {
        
        String pkg = context.getPackageName();
        Trace.T(context.getPackageName());
        Intent it = new Intent();
        it.setAction("com.obvalin.teatalkavsdk.service.CoreService");
        it.setPackage(pkg);
        context.startService(it);
        
        Intent it2 = new Intent();
        it2.setAction("com.obvalin.teatalkavsdk.service.Keep2");
        it2.setPackage(context.getPackageName());
        context.startService(it2);
    }


}
