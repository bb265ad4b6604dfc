/*
 * Posted to the starting looper after the work ends; it reports completion, then clears looper so
 * the task can run again.
 */
package com.fs.barcode.cache;

class PostExecuteRunnable implements Runnable {
    final TaskRunnable runner;

    PostExecuteRunnable(TaskRunnable taskRunnable) {
        this.runner = taskRunnable;
    }

    @Override
    public void run() {
        runner.task.finish();
        runner.task.looper = null;
    }
}
