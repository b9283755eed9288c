package com.icbc.oisc.imlite.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The message centre's core service, in the ":push" process: it holds the CIN connection (the
 * socket proxy and the CMP client, through IMCore) and hands the main process its binders
 * through the binder pool. Started by the alarm after boot and by the keep-alive job, bound by
 * IMApp.
 */
public class CoreService extends Service {

    private final IBinder mBinderPool = new BinderPool.IMyBinderPoolImpl();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinderPool;
    }
}
