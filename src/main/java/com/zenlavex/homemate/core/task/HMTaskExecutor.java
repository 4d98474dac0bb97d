/*
 * Runs queued HMTask objects one at a time, choosing the highest priority each round. start,
 * taskFinish (through removeTask) and the timeout message all lead to runNextTask, which picks a
 * task on a pool thread, arms a single main-thread timeout and calls execute. A task leaves the
 * queue only when it finishes or times out, so the next task starts only after that. cancelAll
 * clears the queue and the pending timeout and asks the running task to stop.
 */
package com.zenlavex.homemate.core.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HMTaskExecutor implements Handler.Callback {
    private static final int MSG_TASK_TIMEOUT = 1;
    private List<HMTask> tasks = new ArrayList<>(3);
    /**
     * Timeouts are posted to the main looper, so handleMessage runs on the main thread while tasks
     * run on pool threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    private HMTask currentTask;

    public HMTaskExecutor() {

    }

    public void cancelAll() {
        // Removing pending messages first keeps a timeout from firing and starting another task
        // after the queue is cleared.
        handler.removeCallbacksAndMessages(null);
        synchronized (tasks) {
            tasks.clear();
        }
        if (currentTask != null) {
            currentTask.stopTask();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TASK_TIMEOUT) {
            HMTask task = (HMTask) msg.obj;
            MyLogger.kLog().w("Task is timeout." + task);
            removeTask(task);
        }
        // Returning false lets the Handler's own handleMessage also see the message.
        return false;
    }

    public HMTaskExecutor start() {
        synchronized (tasks) {
            if (currentTask != null && tasks.contains(currentTask)) {
                return this;
            }
        }
        runNextTask();
        return this;
    }

    private HMTask pickHighestPriorityTask() {
        synchronized (tasks) {
            HMTask highestTask = null;
            int highestPriority = -1;
            for (HMTask task : tasks) {
                int priority = task.getPriority();
                // Strict > keeps the earliest-added task among equal priorities; tasks added as
                // NORMAL, HIGH, HIGH pick the first HIGH.
                if (priority > highestPriority) {
                    highestPriority = priority;
                    highestTask = task;
                }
            }
            return highestTask;
        }
    }

    public HMTaskExecutor addTask(HMTask homematTask) {
        if (homematTask != null) {
            homematTask.setHMTaskExecutor(this);
        }
        synchronized (tasks) {
            // A task already queued is not added twice, though it is still bound to this executor.
            if (homematTask != null && !tasks.contains(homematTask)) {
                tasks.add(homematTask);
            }
            return this;
        }
    }

    public HMTaskExecutor removeTask(HMTask hmTask) {
        if (hmTask == null) {
            MyLogger.kLog().w("hmTask is null,could not remove empty task.");
            return this;
        }
        synchronized (tasks) {
            if (!tasks.contains(hmTask)) {
                MyLogger.kLog().w("Task " + hmTask + " is no longer queued, ignore it.");
                return this;
            }
        }
        // Only one timeout is ever pending, so clearing it here ends the timer of the running
        // task.
        handler.removeMessages(MSG_TASK_TIMEOUT);
        boolean result;
        synchronized (tasks) {
            result = tasks.remove(hmTask);
        }
        MyLogger.kLog().d("Remove task " + hmTask + ",remove result is " + result);
        // If the running task is not in the queue, the first queued task is removed instead and the
        // next one is started; with an empty queue nothing runs.
        if (!result) {
            MyLogger.kLog().w("Fail to remove homemate task,try remove first task");
            if (CollectionUtils.isNotEmpty(tasks)) {
                synchronized (tasks) {
                    tasks.remove(0);
                }
                runNextTask();
            }
        } else {
            runNextTask();
        }
        return this;
    }

    private HMTaskExecutor runNextTask() {
        handler.removeMessages(MSG_TASK_TIMEOUT);
        if (CollectionUtils.isEmpty(tasks)) {
            MyLogger.kLog().i("All task finish.");
            return this;
        }
        ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
            @Override
            public void run() {
                // The queue is checked again on the pool thread because it may have been emptied
                // between submit and run.
                if (CollectionUtils.isNotEmpty(tasks)) {
                    HMTask task = pickHighestPriorityTask();
                    if (task == null) {
                        return;
                    }
                    currentTask = task;
                    scheduleTimeout(task);
                    task.execute();
                }
            }
        });
        return this;
    }

    private void scheduleTimeout(HMTask hmTask) {
        handler.removeMessages(MSG_TASK_TIMEOUT);
        Message message = handler.obtainMessage(MSG_TASK_TIMEOUT, hmTask);
        // Seconds are converted to milliseconds: the default of 10 gives a 10000 ms delay.
        handler.sendMessageDelayed(message, hmTask.getTaskTimeout() * 1000);
    }
}
