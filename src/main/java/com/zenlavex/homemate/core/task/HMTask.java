/*
 * Base unit of work for HMTaskExecutor: a subclass implements execute and calls taskFinish when
 * done, which makes the owning executor drop it and start the next task. Each task carries a
 * priority, NORMAL by default, and a timeout in seconds, 10 by default, after which the executor
 * drops a task that has not finished.
 */
package com.zenlavex.homemate.core.task;

public abstract class HMTask {
    private static final int DEFAULT_TIMEOUT = 10;
    private int taskTimeout = DEFAULT_TIMEOUT;
    private int priority = TaskPriority.PRIORITY_NORMAL;

    private HMTaskExecutor mHMTaskExecutor;

    public HMTask() {

    }

    public int getPriority() {
        return priority;
    }

    public int getTaskTimeout() {
        return taskTimeout;
    }

    public void setHMTaskExecutor(HMTaskExecutor HMTaskExecutor) {
        mHMTaskExecutor = HMTaskExecutor;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTaskTimeout(int timeout) {
        // Zero or negative values fall back to 10 seconds rather than turning the timeout off.
        if (timeout <= 0) {
            this.taskTimeout = DEFAULT_TIMEOUT;
        } else {
            taskTimeout = timeout;
        }
    }

    public abstract void execute();

    public void stopTask() {
    }

    public void taskFinish() {
        // A task that was never added to an executor has no owner, so finishing it does nothing.
        if (mHMTaskExecutor != null) {
            mHMTaskExecutor.removeTask(this);
        }
    }

}
