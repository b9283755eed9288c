/*
 * Schedules AlarmJobService through the platform JobScheduler. createAlarmJobInfo builds the job
 * description, and createAlarmJobInfo2start submits it and logs whether scheduling succeeded.
 */
package com.icbc.oisc.imlite.core.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.icbc.oisc.utils.IMLog;

public class JobSchedulerManager {

    public static void createAlarmJobInfo2start(Context context) {
        IMLog.e("oisc", "JobSchedulerManager createAlarmJobInfo2start");
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context
                .JOB_SCHEDULER_SERVICE);
        JobInfo jobInfo = createAlarmJobInfo(context);
        // getSystemService can return null; then nothing is scheduled and only an error is logged.
        if (jobScheduler != null) {
            // Scheduling again with the same job id replaces any pending job with that id, so
            // repeated calls keep a single job.
            int result = jobScheduler.schedule(jobInfo);
            if (result == JobScheduler.RESULT_SUCCESS) {
                IMLog.e("oisc", "JobSchedulerManager jobScheduler success");
            } else {
                IMLog.e("oisc", "JobSchedulerManager jobScheduler error");
            }
        } else {
            IMLog.e("oisc", "JobSchedulerManager jobScheduler error");
        }
    }
    /*设置js的属性*/
    public static JobInfo createAlarmJobInfo(Context context) {
        IMLog.e("oisc", "JobSchedulerManager createAlarmJobInfo");
        // Job id 1 identifies this job to the scheduler. Because of the override deadline below,
        // the job runs at 151 seconds even when the network condition is still unmet.
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context, AlarmJobService.class));
        //需要网络，最短延迟150秒，最迟151秒执行
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(150 * 1000)
                .setOverrideDeadline(151 * 1000);
        return builder.build();
    }



}
