/*
 * Base for queued task workers: addTask attaches the task, doWork processes it, and handleTask
 * takes its result, deleting the stored task row on success or requeueing the task on failure.
 */
package com.obvalin.teatalk.task;

import android.content.ContentResolver;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.TaskQueueDAO;

/**
 * 任务基类
 * 
 */
public abstract class BaseWorker {

    protected Task task = null;

    public void addTask(Task task) {
        this.task = task;
    }

    /**
     * 任务处理方法，需要子类重载以处理task
     * 
     * @return boolean 是否处理成功，返回true处理成功，否则失败
     */
    public abstract boolean doWork();

    /**
     * 处理任务结果
     * 
     * @param ret 是否处理成功，true表示成功
     * @see com.obvalin.teatalk.task.BaseWorker#doWork()
     */
    public void handleTask(boolean ret) {
        // A failed task returns to the queue's tail without persisting, so no second row is
        // inserted; its row is only deleted on success.
        if (ret) {

            ContentResolver resolver = CoreContext.getInstance().getContext().getContentResolver();
            // 任务处理成功,删除任务
            TaskQueueDAO.delete(resolver, task.taskId);
        } else {
            // 任务处理失败，更新任务到任务列表里
            CoreContext.getInstance().mTaskQueue.addTask(task, false);
        }
    }

    /**
     * 获取任务的内容
     */
    protected Object getContent() {

        return task.content;
    }
}
