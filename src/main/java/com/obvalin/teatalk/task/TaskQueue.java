/*
 * Runs tasks one at a time on one background thread and pauses while the network is down.
 * Producers put tasks, optionally persisted first, into an unbounded blocking queue. The thread
 * takes each task, has TaskFactory build a worker, calls doWork then handleTask, and sleeps five
 * seconds after a failure. Network broadcasts flip the paused flag, and a latch guarded by the
 * queue's monitor lets setPause(false) wake the waiting thread.
 */
package com.obvalin.teatalk.task;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.TaskQueueDAO;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 任务队列
 * 
 */
public class TaskQueue implements IQueue, DataBroadcast.DataBroadcasterListener {
    private BroadcastReceiver networkReceiver;
    private DataBroadcast dataBroadcast;

    /**
     * 网络断开时需要暂停，当网络恢复后需要启动
     **/
    private boolean paused = false;
    /**
     * Made by the worker thread whenever it finds the queue paused and released by
     * setPause(false); both touch it under the TaskQueue monitor.
     */
    private CountDownLatch pauseLatch;

    private LinkedBlockingQueue<Task> pendingTasks = new LinkedBlockingQueue<Task>();

    private QueueThread queueThread;

    public TaskQueue(DataBroadcast dataBroadcast) {
        this.dataBroadcast = dataBroadcast;
        this.networkReceiver = this.dataBroadcast.getReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY_NETWORK_CHANGED");
        this.dataBroadcast.registerReceiver(this.networkReceiver, filter);
    }

    public void start() {
        queueThread = new QueueThread();
        // Sets the pause state before the thread starts, so its first pass already waits when
        // offline.
        if (CoreContext.netWorkState.isNetworkConnected()) {
            setPause(false);
        } else {
            setPause(true);
        }
        queueThread.start();
    }

    public void destory() {
        queueThread.interrupt();
        dataBroadcast.unregisterReceiver(networkReceiver);
    }

    private class QueueThread extends Thread {
        @Override
        public void run() {
            while (true) {
                while (true) {
                    try {
                        CountDownLatch latch = null;
                        synchronized (TaskQueue.this) {
                            // Pause is checked only before each take; a thread already blocked in
                            // take() still runs the next task even if a pause arrives meanwhile.
                            if (paused) {
                                pauseLatch = new CountDownLatch(1);
                                latch = pauseLatch;
                            }
                        }
                        if (latch != null) {
                            latch.await();//等待取消暂停
                        }
                    } catch (InterruptedException e) {
                        // An interrupt from destory ends the thread whether it is waiting to
                        // resume, waiting for a task or sleeping.
                        return;
                    }
                    try {
                        Task task = pendingTasks.take();
                        BaseWorker worker = TaskFactory.create(task);

                        boolean ret = worker.doWork();

                        worker.handleTask(ret);
                        // The worker has already requeued the failed task, so this spaces retries
                        // five seconds apart.
                        if (!ret) {
                            Thread.sleep(5000);
                        }
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    public void remove(Task task) {
        task.deleteTask();
        // Only a still-pending task is removed; one already taken by the thread keeps running.
        pendingTasks.remove(task);
    }

    public void addTop(Task task) {
        addTop(task, false);
    }

    public void addTop(Task task, boolean persist) {
        if (persist) {
            TaskQueueDAO.insert(CoreContext.getInstance().getContext().getContentResolver(), task);
        }
        // add never blocks here because the queue is unbounded; the task still goes to the tail.
        pendingTasks.add(task);

    }

    public void addTask(Task task) {
        addTask(task, false);
    }

    public void addTask(Task task, boolean persist) {
        if (persist) {
            TaskQueueDAO.insert(CoreContext.getInstance().getContext().getContentResolver(), task);
        }
        try {
            pendingTasks.put(task);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    public boolean isPause() {
        return paused;
    }

    /**
     * 暂停队列
     * 
     * @param pPause
     */
    public synchronized void setPause(boolean pPause) {
        // Resuming releases the thread if it waits on the current latch; counting down a spent
        // latch does nothing, and pausing only sets the flag for the thread's next check.
        if (!pPause && pauseLatch != null) {
            pauseLatch.countDown();
        }
        paused = pPause;
    }

    @Override
    public void onReceive(String action, int SessionId, Bundle extra) {
        if (action.equals("NOTIFY_NETWORK_CHANGED")) {
            byte networkType = extra.getByte("network_state");
            // Only a state byte of 2 resumes the queue; any other value, including a missing key
            // read as 0, pauses it.
            if (networkType == 2) {
                setPause(false);
            } else {
                setPause(true);
            }
        }
    }

    public void clear() {
        pendingTasks.clear();
    }
}
