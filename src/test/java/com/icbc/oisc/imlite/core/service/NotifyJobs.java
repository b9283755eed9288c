package com.icbc.oisc.imlite.core.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.icbc.oisc.receiver.NotifyReceiver;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * Plays the job scheduler for the message centre's notify work. NotifyReceiver queues each notify
 * broadcast as a job of NotifyJobIntentService; Robolectric keeps such jobs but never runs them,
 * so run() hands the service every notify broadcast sent since the last call, as the running job
 * would, and repeats while handling them sends more.
 */
public final class NotifyJobs {

    private static int handled;

    private NotifyJobs() {
    }

    /**
     * Broadcasts sent so far are not run.
     */
    public static void skipSent(Application app) {
        handled = shadowOf(app).getBroadcastIntents().size();
    }

    public static boolean notifyJobPending(Application app) {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        return scheduler.getPendingJob(ServiceConstants.NOTIFY_JOB_ID) != null;
    }

    public static void run(Application app) {
        NotifyJobIntentService service = Robolectric.buildService(NotifyJobIntentService.class).create().get();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        while (handled < sent.size()) {
            Intent intent = sent.get(handled++);
            if (NotifyReceiver.ACTION_NOTIFY.equals(intent.getAction())) {
                service.onHandleWork(intent);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
