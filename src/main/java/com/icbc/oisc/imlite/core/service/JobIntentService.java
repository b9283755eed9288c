/*
 * Runs queued intents one at a time on a single worker thread, through one of two paths chosen by
 * the Android version. enqueueWork sends each item to JobScheduler as a job work item on O and
 * later, or through startService before that. onCreate builds a JobEngine only on O and later, and
 * whether mJobImpl is set decides where dequeueWork reads from. The mProcessor loop handles and
 * completes items until dequeueWork returns null, then processorFinished either starts a new
 * thread or lets the work end. mCurProcessor and mProcessorRequested are guarded by the service's
 * monitor, so ensureProcessorRunning never starts a second thread while one is alive.
 */
package com.icbc.oisc.imlite.core.service;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobServiceEngine;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Work queued from a broadcast and handled one item at a time on a background thread. From
 * Android O on, the work goes through JobScheduler: the service runs as a job and takes its items
 * from the job's parameters. Before O it is started with startService and keeps its own queue.
 * Subclasses handle each intent in onHandleWork; dequeueWork is where the next item is taken.
 */
public abstract class JobIntentService extends Service {

    interface GenericWorkItem {
        Intent getIntent();

        void complete();
    }

    private final ArrayList<GenericWorkItem> mCompatQueue = new ArrayList<>();
    private JobEngine mJobImpl;
    private Thread mCurProcessor;
    private boolean mProcessorRequested;

    /**
     * An item is completed (stopSelf or completeWork) only after onHandleWork has returned for it,
     * so the service or job is not released while an item is still being handled.
     */
    private final Runnable mProcessor = new Runnable() {
        @Override
        public void run() {
            GenericWorkItem work;
            while ((work = dequeueWork()) != null) {
                onHandleWork(work.getIntent());
                work.complete();
            }
            processorFinished();
        }
    };

    /**
     * Queues work for the service cls. Every call for one service must use the same job id.
     */
    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        if (work == null) {
            throw new IllegalArgumentException("work must not be null");
        }
        ComponentName component = new ComponentName(context, cls);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An override deadline of 0 lets the job run without waiting on constraints; enqueue
            // with an existing jobId adds the item to that job instead of scheduling a separate
            // one.
            JobInfo job = new JobInfo.Builder(jobId, component).setOverrideDeadline(0).build();
            JobScheduler scheduler = (JobScheduler) context.getApplicationContext()
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.enqueue(job, new JobWorkItem(work));
        } else {
            // The intent is copied so that setting the component does not change the caller's
            // intent.
            Intent intent = new Intent(work);
            intent.setComponent(component);
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mJobImpl = new JobEngine(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (mCompatQueue) {
            // A null intent is replaced by an empty one so onHandleWork never receives null.
            mCompatQueue.add(new CompatWorkItem(intent != null ? intent : new Intent(), startId));
        }
        ensureProcessorRunning();
        // If the process dies before an item's stopSelf(startId), the system restarts the service
        // and delivers that intent again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // On O and later the system drives the job through this binder; before O nothing binds, so
        // null is returned.
        return mJobImpl != null ? mJobImpl.getBinder() : null;
    }

    protected abstract void onHandleWork(Intent intent);

    /**
     * The next item, or null when none is left (the job then ends).
     */
    GenericWorkItem dequeueWork() {
        if (mJobImpl != null) {
            return mJobImpl.dequeueWork();
        }
        synchronized (mCompatQueue) {
            // The pre-O queue is first in, first out: the oldest start is handled first.
            return mCompatQueue.isEmpty() ? null : mCompatQueue.remove(0);
        }
    }

    /**
     * If an item arrives while a thread is already running, no second thread is started; the flag
     * records the request for processorFinished.
     */
    private synchronized void ensureProcessorRunning() {
        if (mCurProcessor == null) {
            mCurProcessor = new Thread(mProcessor, getClass().getSimpleName());
            mCurProcessor.start();
        } else {
            mProcessorRequested = true;
        }
    }

    private void processorFinished() {
        boolean requested;
        synchronized (this) {
            mCurProcessor = null;
            requested = mProcessorRequested;
            mProcessorRequested = false;
        }
        // The pre-O path looks at the queue itself: an item added after the last dequeueWork
        // returned null, but before mCurProcessor was cleared, would otherwise be left unhandled.
        if (mJobImpl == null) {
            boolean more;
            synchronized (mCompatQueue) {
                more = !mCompatQueue.isEmpty();
            }
            if (more) {
                ensureProcessorRunning();
            }
        } else if (requested) {
            ensureProcessorRunning();
        }
    }

    private final class CompatWorkItem implements GenericWorkItem {
        private final Intent mIntent;
        private final int mStartId;

        CompatWorkItem(Intent intent, int startId) {
            mIntent = intent;
            mStartId = startId;
        }

        @Override
        public Intent getIntent() {
            return mIntent;
        }

        @Override
        public void complete() {
            // stopSelf(startId) stops the service only when startId is the most recent start, so
            // the service stays up while later items are still queued.
            stopSelf(mStartId);
        }
    }

    /**
     * The job side: the system starts the job, the processor takes the job's work items.
     */
    private static final class JobEngine extends JobServiceEngine {
        private final JobIntentService mService;
        private final Object mLock = new Object();
        private JobParameters mParams;

        JobEngine(JobIntentService service) {
            super(service);
            mService = service;
        }

        @Override
        public boolean onStartJob(JobParameters params) {
            synchronized (mLock) {
                // mParams is written under mLock because the worker thread reads it in dequeueWork
                // and complete.
                mParams = params;
            }
            mService.ensureProcessorRunning();
            // Returning true tells the system the job keeps running after onStartJob returns,
            // while the worker thread takes its items.
            return true;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            synchronized (mLock) {
                // Clearing mParams makes dequeueWork return null, which ends the worker loop;
                // returning true asks the system to reschedule the job.
                mParams = null;
            }
            return true;
        }

        GenericWorkItem dequeueWork() {
            final JobWorkItem work;
            final JobParameters params;
            synchronized (mLock) {
                if (mParams == null) {
                    return null;
                }
                params = mParams;
                work = params.dequeueWork();
            }
            if (work == null) {
                return null;
            }
            // The service's class loader is set so extras holding the app's own Parcelable classes
            // can be unmarshalled.
            work.getIntent().setExtrasClassLoader(mService.getClassLoader());
            return new GenericWorkItem() {
                @Override
                public Intent getIntent() {
                    return work.getIntent();
                }

                @Override
                public void complete() {
                    synchronized (mLock) {
                        // After onStopJob has cleared mParams, the captured params are no longer
                        // completed.
                        if (mParams != null) {
                            params.completeWork(work);
                        }
                    }
                }
            };
        }
    }
}
