/*
 * Base for a request whose subclass work runs on a new background thread and whose completion is
 * reported back on the looper of the thread that started it. executeOnLooper records that looper
 * and starts a TaskRunnable, runRequest stores the result or exception and sets the state, and
 * finish or cancel then tells the owning job.
 */
package com.fs.barcode.cache;

import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class AsyncRequest {
    protected RequestState state = RequestState.CREATED;

    protected Looper looper = null;

    protected Result response;
    protected Exception exception;

    Job job;

    public AsyncRequest(Job job) {
        this.job = job;
    }

    protected abstract Result performRequest() throws CacheException,
            IOException, InterruptedException, ParseException, JSONException;

    public Job getJob() {
        return job;
    }

    public Resource getResource() {
        return job.resource;
    }

    protected void setExecuting() {
        this.state = RequestState.EXECUTING;
    }

    protected void runRequest() {
        try {
            response = performRequest();
            // A null result fails on this call, and the catch below records it as ERROR.
            response.release();
            state = RequestState.FINISHED;
        } catch (Exception e) {
            exception = e;
            Log.e(getTag(), "Error creating response for " + getResource().toString(), e);

            state = RequestState.ERROR;
        }
    }

    protected synchronized void cancel() {
        state = RequestState.CANCELLED;
        job.onTaskDone(this);
    }

    protected synchronized void finish() {
        job.onTaskDone(this);
    }

    public void execute() {
        executeOnLooper();
    }

    public void executeOnLooper() {
        // A non-null looper means a run is still in progress, so a second call is refused until
        // PostExecuteRunnable clears the field.
        if (this.looper != null) {
            Log.wtf(getTag(), "executeOnLooper: already executing");
            return;
        }

        // A thread without a looper gets one prepared here so that the completion has somewhere to
        // be posted.
        if (Looper.myLooper() == null) {
            Log.w(getTag(), "executeOnLooper: myLooper not found - calling prepare()");
            Looper.prepare();
        }

        this.looper = Looper.myLooper();
        this.setExecuting();

        new Thread(new TaskRunnable(this)).start();
    }

    public String getTag() {
        return getClass().getSimpleName();
    }
}
