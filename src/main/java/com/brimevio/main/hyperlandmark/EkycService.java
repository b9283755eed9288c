/*
 * Bound service that hands out itself through its binder, shares the process-wide result LiveData,
 * and launches FaceActivity from checkKey. RequestManagerImpl is initialised in onCreate and
 * stopped in onDestroy, so its lifetime follows the service.
 */
package com.brimevio.main.hyperlandmark;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.lifecycle.MutableLiveData;

import com.brimevio.main.hyperlandmark.activity.FaceActivity;

public class EkycService extends Service {
    private final IBinder mBinder = new EkycBinder();

    /**
     * Every call returns the same singleton, so all callers share one result stream.
     */
    public MutableLiveData<EkycResult> getResultLiveData() {
        return EkycResultLiveData.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void checkKey() {
        Intent intent = new Intent(EkycService.this, FaceActivity.class);
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        RequestManagerImpl.getInstance().init();
    }

    @Override
    public void onDestroy() {
        RequestManagerImpl.getInstance().stop();
        super.onDestroy();
    }

    public void checkFace() {

    }

    public void checkFaceToFace() {

    }

    // Binder handed to bound clients so they can reach this service directly
    public class EkycBinder extends Binder {
        EkycService getService() {
            return EkycService.this;
        }
    }
}
