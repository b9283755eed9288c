/*
 * Holds one unit of queued work: an id, a type number and an opaque content object. Identity rests
 * on the id alone, so equals and hashCode let a collection spot the same task twice. deleteTask
 * removes the persisted copy by that same id.
 */
package com.obvalin.teatalk.task;

import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.TaskQueueDAO;
import com.dalnetix.cinclient.CinHelper;

/**
 * 任务：类型（决定由哪个 BaseWorker 处理，见 TaskFactory）和内容。两个任务的 taskId 相同即相同。
 */
public class Task {

    public String taskId;

    public int taskType;

    public Object content;

    public Task(String taskId, int taskType, Object content) {
        this.taskId = taskId;
        this.taskType = taskType;
        this.content = content;
    }

    /**
     * 新任务，taskId 随机生成
     */
    public Task(int taskType, Object content) {
        // A random hex UUID from CinHelper becomes the id, so two tasks built this way do not
        // match even when their type and content are the same.
        this(CinHelper.getHexUUID(), taskType, content);
    }

    /**
     * 删除持久化的任务
     */
    public void deleteTask() {
        TaskQueueDAO.delete(CoreContext.getInstance().getContext().getContentResolver(), taskId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Task)) {
            return false;
        }
        // A task with a null id is equal only to itself, because the identity check above is then
        // the only path to true.
        return taskId != null && taskId.equals(((Task) o).taskId);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: every null id hashes to 0.
        return taskId != null ? taskId.hashCode() : 0;
    }
}
