/*
 * Maps a task's numeric type to a new worker (1 to the favourite-message worker, 2 to
 * GetUserIdWorker), attaches the task and returns it; each call builds a fresh worker.
 */
package com.obvalin.teatalk.task;

import com.obvalin.teatalk.task.worker.GetFavoriteMsgWorkTask;
import com.obvalin.teatalk.task.worker.GetUserIdWorker;

/**
 * 任务工厂
 */
class TaskFactory {

    public static BaseWorker create(Task task) {

        BaseWorker worker = null;

        switch (task.taskType) {
        case 1:

            worker = new GetFavoriteMsgWorkTask();

            break;
        case 2:
            worker = new GetUserIdWorker();
            break;
        }

        worker.addTask(task);

        return worker;
    }

}
