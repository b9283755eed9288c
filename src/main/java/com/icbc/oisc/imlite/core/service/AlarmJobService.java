package com.icbc.oisc.imlite.core.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.icbc.oisc.application.IMCore;

/**
 * Keeps the CMP connection alive: started when the message centre signs in and run again by
 * JobScheduler about every 150 seconds. Each run keeps the core service up and asks the CMP client
 * to check its link (a keep-alive while signed in, a reconnect when the link dropped); a job run
 * schedules the next one.
 */
public class AlarmJobService extends JobService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        keepAlive();
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        keepAlive();
        JobSchedulerManager.createAlarmJobInfo2start(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }

    private void keepAlive() {
        try {
            startService(new Intent(this, CoreService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (IMCore.getInstance() != null) {
            IMCore.getInstance().getCinClientManager().checkConnect();
        }
    }
}
