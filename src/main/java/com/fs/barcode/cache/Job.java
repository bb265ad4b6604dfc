/*
 * Holds one request's ordered task queue, listeners, state, result and last error. runNextTask
 * removes and executes the head task, and onTaskDone reacts to its outcome: an error is recorded
 * and the next task tried, while cancellation or success ends the job. When the queue runs dry the
 * job ends as ERROR with the last recorded error, which is null if no task failed.
 */
package com.fs.barcode.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Job {

	protected CacheManager manager;

	protected Exception error;

	protected Result result;

	protected List listeners = new ArrayList();

	protected List pendingTasks = new ArrayList();

	protected RequestState state = RequestState.CREATED;

	protected Resource resource;

	public Job(CacheManager manager, Resource resource) {
		this.manager = manager;
		this.resource = resource;
	}

	public Resource getResource() {
		return resource;
	}

	public synchronized void onTaskDone(AsyncRequest task) {
		switch (task.state) {
		case ERROR:
			error = task.exception;
			runNextTask();
			break;
		case CANCELLED:
			state = RequestState.CANCELLED;
			manager.onJobFinished(this);
			break;
		case FINISHED:
			state = RequestState.FINISHED;
			result = task.response;
			manager.onJobFinished(this);
			break;
		default:
			runNextTask();
			break;
		}
	}

	public String getKey() {
		return resource.getKey();
	}

	public Result getResult() {
		return result;
	}

	public synchronized void runNextTask() {
		if (pendingTasks.isEmpty()) {
			state = RequestState.ERROR;
			manager.onJobFinished(this);
		} else {
			state = RequestState.EXECUTING;
			AsyncRequest task = (AsyncRequest) pendingTasks.get(0);
			pendingTasks.remove(0);
			task.execute();
		}
	}

	public Context getContext() {
		return getResource().getContext();
	}

}
