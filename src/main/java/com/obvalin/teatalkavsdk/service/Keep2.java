/*
 * Keeps the core services running through a repeating JobScheduler job. A start command schedules
 * the job. Each job run checks whether CoreContext is initialized and, if not, starts CoreService
 * and KeepExist by intent action within this package.
 */
package com.obvalin.teatalkavsdk.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;

public class Keep2 extends JobService {
    /**
     * Static, so it restarts at 0 in each new process. The cancelAll before each schedule keeps
     * only the newest job anyway.
     */
    private static int jobIdCounter;
    @Override
    public void onCreate() {
        super.onCreate();
        Trace.T("Service created");
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Trace.T("Service destroyed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Trace.T();
        startSchedule();
        return START_STICKY;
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
        intent.setAction("com.obvalin.teatalkavsdk.service.KeepExist");
        intent.setPackage(pkgName);
        startService(intent);
    }

    protected void startSchedule() {
        Trace.T();
        ComponentName serviceName = new ComponentName(this, Keep2.class);
        int id = jobIdCounter++;
        JobInfo.Builder builder = new JobInfo.Builder(id, serviceName);
        // 间隔5s重复执行
        builder.setPeriodic(Long.valueOf("5") * 1000);
        // A persisted job stays scheduled across device reboots.
        builder.setPersisted(true);
        JobScheduler jobScheduler  = (JobScheduler)getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancels every job of this app before scheduling, so repeated start commands do not pile
        // up periodic jobs.
        jobScheduler.cancelAll();
        jobScheduler.schedule(builder.build());
    }

    private void ensureServicesAlive()
    {
        // A null context and an uninitialized context are treated the same way: both services are
        // started again.
        if (CoreContext.getInstance() == null || !CoreContext.getInstance().isInited())
        {
            Trace.T();
            
            checkCoreService();
            checkKeepService();
        }
    }

    // JobService
    @Override
    public boolean onStartJob(JobParameters params) {
        Trace.T();
        
        ensureServicesAlive();

        // false tells the scheduler the work finished inside this call, since it only requests the
        // service starts.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Trace.T();
        
        // true asks the scheduler to reschedule the job if it is stopped early.
        return true;
    }
}
