/*
 * Background-thread body of an AsyncRequest, run at background priority.
 */
package com.fs.barcode.cache;

import android.os.Handler;

class TaskRunnable implements Runnable {

    final AsyncRequest task;

    TaskRunnable(AsyncRequest task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            android.os.Process
                    .setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            task.runRequest();

            new Handler(task.looper).post(new PostExecuteRunnable(this));
        } catch (Exception e) {
            task.cancel();
            task.looper = null;
        }
    }
}
